/*
 * Holds the analysis functions as three parallel lists, so index i gives the code, the name and
 * the error text of the same function; CNasAnalyse activates functions by code and looks them up
 * by name.
 */
package pNASOperationen1;

import dralaTro.CArray;
import dralaTro.CString;

/**
 * Die Pruefungen der NAS-Analyse aus profile.ini: je Funktion Fehlercode, Name und Fehlertext
 */
public class CAnalyseFunktionen
{

  private CArray<CString> oCodes = new CArray<CString>();
  private CArray<CString> oNamen = new CArray<CString>();
  private CArray<CString> oTexte = new CArray<CString>();


  /**
   * Appends to all three lists together, which keeps them the same length and aligned by index.
   */
  public void vAnhaengen(CString oCode, CString oName, CString oText)
  //-----------------------------------------------------------------
  {
    oCodes.vAnhaengen(oCode);
    oNamen.vAnhaengen(oName);
    oTexte.vAnhaengen(oText);
  }

  public int iAnzahl()              { return(oCodes.iAnzahl()); }
  public CString oCode(int i)       { return(oCodes.oElement(i)); }
  public CString oName(int i)       { return(oNamen.oElement(i)); }
  public CString oText(int i)       { return(oTexte.oElement(i)); }

} // Ende der Klasse
