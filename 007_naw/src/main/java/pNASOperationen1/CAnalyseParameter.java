package pNASOperationen1;

import java.util.HashMap;

import javax.swing.JProgressBar;

import dralaTro.CArray;
import dralaTro.CString;

/**
 * Parameter einer NAS-Analyse
 */
public class CAnalyseParameter
{

  public static enum ETyp { eAlles };

  public CString oEingabe;                        // NAS-Datei
  public CString oProfilname;
  public ETyp eTyp;
  public CArray<CString> oFunktionen;             // auszufuehrende Funktionen, null = alle
  public CString oVerzeichnisIni;
  public HashMap<String,CString> oIniDateien;

  public CFehlerDatei.ETyp eFehlerdateiTyp = CFehlerDatei.ETyp.eXML;
  public boolean bKachelung = false;              // Shape-Export je 1-km-Kachel
  public boolean bSeperation = false;             // Shape-Export je Fehlercode
  public CString oCode = null;                    // Fehlercodes, durch Komma getrennt; null = alle
  public CString oGemarkungsnummer = null;        // nur Objekte dieser Gemarkung; null = alle
  public JProgressBar jFortschritt = null;        // null in der Konsole


  public CAnalyseParameter(CString oEingabe, CString oProfilname, ETyp eTyp, CArray<CString> oFunktionen, CString oVerzeichnisIni, HashMap<String,CString> oIniDateien)
  //------------------------------------------------------------------------------------------------------------------------------------------------------------------
  {
    this.oEingabe = oEingabe;
    this.oProfilname = oProfilname;
    this.eTyp = eTyp;
    this.oFunktionen = oFunktionen;
    this.oVerzeichnisIni = oVerzeichnisIni;
    this.oIniDateien = oIniDateien;
  }

} // Ende der Klasse
