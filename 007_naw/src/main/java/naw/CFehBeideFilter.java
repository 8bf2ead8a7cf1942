/*
 * Accepts a file for a directory listing when its CString name ends in .feh, .FEH, _feh.xml or
 * _FEH.XML; CNaw uses it to collect both kinds of fault file.
 */
package naw;

import java.io.File;
import java.io.FileFilter;

import dralaTro.CString;

class  CFehBeideFilter implements FileFilter
{

  public CFehBeideFilter()
  //--------------------
  {
  }



  public boolean accept(File fFile)
  //-------------------------------
  {

  CString oDateiName = new CString(fFile);
  boolean bOK;

    bOK  = oDateiName.bEndetMit(".feh");
    bOK |= oDateiName.bEndetMit(".FEH");
    // Each check is ORed into bOK, so one matching suffix is enough to accept the file.
    bOK |= oDateiName.bEndetMit("_feh.xml");
    bOK |= oDateiName.bEndetMit("_FEH.XML");

  return bOK;
  }



}
