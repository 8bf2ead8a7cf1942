package pNASOperationen1;

/**
 * NAS-Analyse einer Datei
 */
public class CNasAnalyse
{

  public boolean bStart(CAnalyseParameter oParameter)
  //-------------------------------------------------
  {
    return(false);
  }

} // Ende der Klasse
