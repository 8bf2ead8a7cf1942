/*
 * Accepts a file for a directory listing when CString reports its extension as .xml or .XML; CNaw
 * uses it to find NAS files.
 */
package naw;

import java.io.File;
import java.io.FileFilter;

import dralaTro.CString;

class  CXmlFilter implements FileFilter
{

  public CXmlFilter()
  //-----------------
  {
  }



  public boolean accept(File fFile)
  //-------------------------------
  {

  CString oEndung = new CString(fFile);
  // Only the extension is compared, so the whole file name must end in one of the two exact forms.
  oEndung = oEndung.oDateinameExtension();
  boolean bOK;

    bOK  = oEndung.bIstGleich(".xml");
    bOK |= oEndung.bIstGleich(".XML");

  return bOK;
  }



}
