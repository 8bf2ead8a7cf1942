/*
 * Accepts a file for a directory listing when its CString name ends in .feh or .FEH; CNaw runs
 * fault statistics on each match.
 */
package naw;

import java.io.File;
import java.io.FileFilter;

import dralaTro.CString;

class  CFehFilter implements FileFilter
{

  public CFehFilter()
  //-----------------
  {
  }



  public boolean accept(File fFile)
  //-------------------------------
  {

  CString oDateiName = new CString(fFile);
  boolean bOK;

    bOK  = oDateiName.bEndetMit(".feh");
    // The two suffix checks are ORed, so either suffix accepts the file.
    bOK |= oDateiName.bEndetMit(".FEH");
    
  return bOK;
  }



}
