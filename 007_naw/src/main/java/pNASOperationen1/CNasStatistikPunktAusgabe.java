/*
 * Produces a short statistics text for a NAS file and holds the XSL and catalog helpers that
 * CNasAnalyse and CNasAenderungsAnalyse reuse. Each transform joins the profile's XSL head with an
 * XSL body into a temporary stylesheet next to the NAS file, runs it and deletes the temporary
 * files. The statistics count the resulting column lines by operation and object type and, for
 * point object types, by coordinate reference system.
 */
package pNASOperationen1;

import java.util.HashMap;
import java.util.TreeMap;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;
import dralaTro.CTool;
import dralaTro.CXslTransformation;

import dortaRen.CFortfuehrungsauftrag;
import galbeNia.CNasObjektarten;

/**
 * Kurz-Statistik einer NAS-Datei als <datei>_stat.txt
 */
public class CNasStatistikPunktAusgabe
{

  /**
   * Objekte je Operation und Objektart, Punkte und Punktorte je Koordinatenreferenzsystem;
   * bei einem Fortfuehrungsauftrag auch dessen Inhalt
   */
  public static void vStatistikKurz(CString oNasDatei, CString oDateiNameOK, CString oVerzeichnisOA, HashMap<String,CString> oIniDateien, CString oDateiNameXslKopf)
  //-------------------------------------------------------------------------------------------------------------------------------------------------------------
  {
    // A missing NAS file returns without writing _stat.txt.
    if(!CTool.bDateiVorhanden(oNasDatei)) return;

    CArray<CString> oZeilen = oZeilenXsl(oNasDatei, oDateiNameXslKopf, oIniDateien.get("xsl1"));
    CMap<CString> oKatalog = oKatalog(oDateiNameOK);
    CNasObjektarten oObjektarten = new CNasObjektarten();
    CStringMap oPunkteUndPunktorte = oObjektarten.oFilterPunktePunktorteAFISALKIS();

    TreeMap<String,Integer> oJeObjektart = new TreeMap<String,Integer>();
    TreeMap<String,Integer> oPunkteJeCRS = new TreeMap<String,Integer>();
    CString oWurzel = new CString("");
    int iAnzahl = 0;

    for(int i1=0; i1<oZeilen.iAnzahl(); i1++)
    {
      CString oZeile = oZeilen.oElement(i1);
      // A line starting with # carries the root element name; a later such line replaces an
      // earlier one.
      if(oZeile.bBeginntMit("#")) { oWurzel = oZeile.oTeil(1); continue; }
      CStringSpalten oSpalten = new CStringSpalten(oZeile);
      // Column 0 is the operation letter and column 2 the object type; shorter lines are ignored.
      if(oSpalten.iAnzahl()<3) continue;

      CString oOA = oSpalten.oElement(2);
      CString oName = oKatalog.oElement(oOA);
      String sOA = oOA.oString() + (oName==null ? " (nicht im Katalog)" : " "+oName.oString());
      oJeObjektart.merge(oOperation(oSpalten.oElement(0))+" "+sOA, 1, Integer::sum);
      iAnzahl++;

      if(oPunkteUndPunktorte.bHat(oOA))
      {
        int iCRS = oSpalten.iIndex(new CString("CRS"));
        // The CRS value is the column after the one reading CRS; a marker in column 0 or with no
        // column after it falls back to ohne CRS.
        String sCRS = (iCRS>0 && iCRS+1<oSpalten.iAnzahl()) ? oSpalten.oElement(iCRS+1).oString() : "ohne CRS";
        oPunkteJeCRS.merge(sCRS, 1, Integer::sum);
      }
    }

    CTextDatei oAusgabe = new CTextDatei(oNasDatei.oDateinamePfadUndName().oAnhaengen("_stat.txt"), CTextDatei.iWrite);
    oAusgabe.vSchreibenZeile(new CString("NAS-Statistik: ").oAnhaengen(oNasDatei));
    oAusgabe.vSchreibenZeile(new CString("NAS-Operation: ").oAnhaengen(oWurzel));
    oAusgabe.vSchreibenZeile(new CString("Anzahl Objekte: ").oAnhaengen(new CString(iAnzahl)));
    CFehlerDatei.vTabelle(oAusgabe, "Objekte je Operation und Objektart", oJeObjektart);
    CFehlerDatei.vTabelle(oAusgabe, "Punkte und Punktorte je Koordinatenreferenzsystem", oPunkteJeCRS);

    if(oWurzel.bIstGleich("AX_Fortfuehrungsauftrag"))
    {
      CString oInhalt = oNasDatei.oAnhaengen("_inh.tmp");
      vXslTrafo(oNasDatei, oDateiNameXslKopf, oIniDateien.get("xsl12"), oInhalt);
      CArray<CString> oProtokoll = new CFortfuehrungsauftrag(oInhalt, oObjektarten.oObjektartenTNG().oArray()).oProtokoll();
      oAusgabe.vSchreibenZeile();
      oAusgabe.vSchreibenZeile("Inhalt des Fortfuehrungsauftrags");
      for(int i1=0; i1<oProtokoll.iAnzahl(); i1++) oAusgabe.vSchreibenZeile(oProtokoll.oElement(i1));
      CTool.bDateiLoeschen(oInhalt);
    }
    oAusgabe.vSchliessen();
  }


  /**
   * Wendet XSL-Kopf des Profils mit dem XSL-Rumpf auf die NAS-Datei an und liefert die Textzeilen
   */
  static CArray<CString> oZeilenXsl(CString oNasDatei, CString oDateiNameXslKopf, CString oXslRumpf)
  //-----------------------------------------------------------------------------------------------
  {
    // The temporary text file sits next to the NAS file and is deleted after reading, so only the
    // returned lines remain.
    CString oTxt = oNasDatei.oAnhaengen("_naw.tmp");
    vXslTrafo(oNasDatei, oDateiNameXslKopf, oXslRumpf, oTxt);

    CArray<CString> oZeilen = new CArray<CString>();
    CTextDatei oDatei = new CTextDatei(oTxt, CTextDatei.iRead);
    CString oZeile;
    while((oZeile = oDatei.oLesenZeile()) != null)
    {
      // Lines that CString.bNichtValide rejects are dropped.
      if(!CString.bNichtValide(oZeile)) oZeilen.vAnhaengen(oZeile);
    }
    oDatei.vSchliessen();
    CTool.bDateiLoeschen(oTxt);
    return(oZeilen);
  }

  private static void vXslTrafo(CString oNasDatei, CString oDateiNameXslKopf, CString oXslRumpf, CString oAusgabe)
  //------------------------------------------------------------------------------------------------------------
  {
    CString oXsl = oNasDatei.oAnhaengen("_naw.xsl");
    // The head comes first, so the profile's stylesheet head with its namespace declarations
    // precedes the body.
    CTool.vDateienVerketten(oDateiNameXslKopf, oXslRumpf, oXsl);
    CXslTransformation.vTrafo(oNasDatei, oXsl, oAusgabe, true);
    CTool.bDateiLoeschen(oXsl);
  }

  // Objektartenkatalog: Objektart|Kennung|Bezeichnung
  static CMap<CString> oKatalog(CString oDateiNameOK)
  //---------------------------------------------------------
  {
    CMap<CString> oKatalog = new CMap<CString>();
    // A missing catalog gives an empty map, so every object type counts as not in the catalog,
    // here and in CNasAnalyse.
    if(!CTool.bDateiVorhanden(oDateiNameOK)) return(oKatalog);
    CTextDatei oDatei = new CTextDatei(oDateiNameOK, CTextDatei.iRead);
    CString oZeile;
    while((oZeile = oDatei.oLesenZeile()) != null)
    {
      CStringSpalten oSpalten = new CStringSpalten(oZeile);
      // Only lines with exactly three columns and no leading # are used; the value joins Kennung
      // and Bezeichnung with a blank.
      if(oSpalten.iAnzahl()==3 && !oZeile.bBeginntMit("#")) oKatalog.vAnhaengen(oSpalten.oElement(0), oSpalten.oElement(1).oAnhaengen(" ").oAnhaengen(oSpalten.oElement(2)));
    }
    oDatei.vSchliessen();
    return(oKatalog);
  }

  private static String oOperation(CString oOp)
  //-------------------------------------------
  {
    // Maps the single operation letters to words; any other value is returned unchanged.
    if(oOp.bIstGleich("B")) return("Bestand");
    if(oOp.bIstGleich("I")) return("Insert");
    if(oOp.bIstGleich("R")) return("Replace");
    if(oOp.bIstGleich("D")) return("Delete");
    return(oOp.oString());
  }

} // Ende der Klasse
