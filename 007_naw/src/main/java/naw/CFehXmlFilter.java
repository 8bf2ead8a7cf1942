/*
 * Accepts a file for a directory listing when its CString name ends in _feh.xml or _FEH.XML; CNaw
 * passes each match to statistics with true.
 */
package naw;

import java.io.File;
import java.io.FileFilter;

import dralaTro.CString;

class  CFehXmlFilter implements FileFilter
{

  public CFehXmlFilter()
  //--------------------
  {
  }



  public boolean accept(File fFile)
  //-------------------------------
  {

  CString oDateiName = new CString(fFile);
  boolean bOK;

    bOK  = oDateiName.bEndetMit("_feh.xml");
    // The two suffix checks are ORed, so either suffix accepts the file.
    bOK |= oDateiName.bEndetMit("_FEH.XML");

  return bOK;
  }



}
