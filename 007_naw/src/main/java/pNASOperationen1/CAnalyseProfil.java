/*
 * Stores the five settings of one analysis profile; they are set once in the constructor and only
 * read through the getters, for example the object-type directory and catalog file that
 * CNasAnalyse takes from the profile.
 */
package pNASOperationen1;

import dralaTro.CString;

/**
 * Ein Analyse-Profil aus profile.ini: Name, Objektarten-Verzeichnis, Objektartenkatalog,
 * XSL-Kopf (xsl:stylesheet mit den Namensraeumen der NAS-Version) und Schema-Verzeichnis
 */
public class CAnalyseProfil
{

  private CString oName;
  private CString oVerzeichnisOA;
  private CString oDateiNameOK;
  private CString oDateiNameXslKopf;
  private CString oVerzeichnisSchema;


  /**
   * No argument is checked, so a null value is stored as given and returned by its getter.
   */
  public CAnalyseProfil(CString oName, CString oVerzeichnisOA, CString oDateiNameOK, CString oDateiNameXslKopf, CString oVerzeichnisSchema)
  //------------------------------------------------------------------------------------------------------------------------------------
  {
    this.oName = oName;
    this.oVerzeichnisOA = oVerzeichnisOA;
    this.oDateiNameOK = oDateiNameOK;
    this.oDateiNameXslKopf = oDateiNameXslKopf;
    this.oVerzeichnisSchema = oVerzeichnisSchema;
  }

  public CString oName()             { return(oName); }
  public CString oVerzeichnisOA()    { return(oVerzeichnisOA); }
  public CString oDateiNameOK()      { return(oDateiNameOK); }
  public CString oDateiNameXslKopf() { return(oDateiNameXslKopf); }
  public CString oVerzeichnisSchema(){ return(oVerzeichnisSchema); }

} // Ende der Klasse
