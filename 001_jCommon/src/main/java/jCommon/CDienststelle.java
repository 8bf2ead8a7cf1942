/*
 * Bundles three public CString fields, oWert, oName and oPrefix, filled by its constructor.
 */
package jCommon;

class CDienststelle
{
 	// Konstruktor
 	public CDienststelle(CString oWertNew, CString oNameNew, CString oPrefixNew)
 	{
 		oWert = oWertNew;
    oName = oNameNew;
    oPrefix = oPrefixNew;
 	}

  public CString oWert;
  public CString oName;
  public CString oPrefix;  
}
