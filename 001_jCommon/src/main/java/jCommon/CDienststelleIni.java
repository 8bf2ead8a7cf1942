/*
 * Record for one office as read from a dienststelle element: number, nullpunkt values, name,
 * address, the names of its data-holding entries and lnk. All fields are public and are read and
 * written directly by the reader and the file writers.
 */
package jCommon;

class CDienststelleIni
{
	/**
	 * Every field becomes an empty CString, so code reading the default office before one is
	 * chosen gets empty texts rather than null.
	 */
	public CDienststelleIni()
	{
    oNummer = new CString("");
    oNullpunkt_ost_km = new CString("");
    oNullpunkt_nord_km = new CString("");    
    oBezeichnung = new CString("");
    oAnschrift = new CString("");
    oPlz = new CString("");
    oOrt = new CString("");
    oDhk_sekundaer = new CString("");
    oAlkis_dhk_primaer = new CString("");
    oAfis_dhk_primaer = new CString("");
    oVboris_dhk_primaer = new CString("");
    oLnk = new CString("");            
	}
	
 	/**
 	 * Stores the given references as passed. Callers must keep this parameter order, which puts
 	 * the nullpunkt values before bezeichnung.
 	 */
 	public CDienststelleIni(CString oNummer, CString oNullpunkt_ost_km, CString oNullpunkt_nord_km, CString oBezeichnung, CString oAnschrift, CString oPlz,
                          CString oOrt, CString oDhk_sekundaer, CString oAlkis_dhk_primaer, CString oAfis_dhk_primaer, CString oVboris_dhk_primaer,
                          CString oLnk)
 	{
    this.oNummer = oNummer;
    this.oNullpunkt_ost_km  = oNullpunkt_ost_km; 
    this.oNullpunkt_nord_km  = oNullpunkt_nord_km;
    this.oBezeichnung = oBezeichnung;
    this.oAnschrift = oAnschrift;
    this.oPlz = oPlz;
    this.oOrt = oOrt;
    this.oDhk_sekundaer = oDhk_sekundaer;
    this.oAlkis_dhk_primaer = oAlkis_dhk_primaer;
    this.oAfis_dhk_primaer = oAfis_dhk_primaer;
    this.oVboris_dhk_primaer = oVboris_dhk_primaer;
    this.oLnk = oLnk;
   	}

 	public CString oNummer;
 	public CString oNullpunkt_ost_km;
 	public CString oNullpunkt_nord_km;
  public CString oBezeichnung;
  public CString oAnschrift;
  public CString oPlz;
  public CString oOrt;
  /**
   * These four hold names only; they are matched against the name text of data-holding list
   * entries to obtain connection data.
   */
  public CString oDhk_sekundaer;
  public CString oAlkis_dhk_primaer;
  public CString oAfis_dhk_primaer;  
  public CString oVboris_dhk_primaer;    
  public CString oLnk;
}
