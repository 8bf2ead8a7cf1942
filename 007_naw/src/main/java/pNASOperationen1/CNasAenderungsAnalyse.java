/*
 * Compares two NAS files by turning both into OA|OID|KEY|op|VALUE lines with the same XSL body,
 * merging them into one sorted list and grouping consecutive lines by object type and object id.
 * Each group becomes a CObjektVAA that writes its part of the _vaa.txt report and returns its
 * conflict count, which is summed into iKonflikte.
 */
package pNASOperationen1;

import java.util.HashMap;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;
import dralaTro.CTool;

import dortaRen.CAddLineVAA;
import dortaRen.CElementVAA;
import dortaRen.CObjektVAA;

/**
 * Veraenderungs- und Aktualitaets-Analyse zweier NAS-Dateien (Datei1: alter Bestand, Datei2: Fortfuehrung
 * oder neuer Bestand); Bericht als <datei2>_vaa.txt
 */
public class CNasAenderungsAnalyse
{

  /**
   * Stays 0 when either input file is missing, because the constructor then returns before any
   * report is written.
   */
  public int iKonflikte = 0;

  /**
   * @param iTyp 0 = Veraenderungen und Konflikte, 1 = Veraenderungen, 2 = Konflikte (Aktualitaet)
   */
  public CNasAenderungsAnalyse(CString oDatei1, CString oDatei2, CString oVerzeichnisIni, CString oVerzeichnisOA, int iTyp, HashMap<String,CString> oIniDateien, CString oDateiNameXslKopf)
  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
  {
    if(!CTool.bDateiVorhanden(oDatei1) || !CTool.bDateiVorhanden(oDatei2)) return;

    // Zeilen OA|OID|KEY|op|VALUE beider Dateien
    CArray<CString> oVAA = new CArray<CString>();
    CArray<CString> oZeilen1 = CNasStatistikPunktAusgabe.oZeilenXsl(oDatei1, oDateiNameXslKopf, oIniDateien.get("xsl1"));
    // The last argument marks the source of a line: false for lines of file 1, true for lines of
    // file 2.
    for(int i1=0; i1<oZeilen1.iAnzahl(); i1++) new CAddLineVAA(oZeilen1.oElement(i1), oVAA, false);
    CArray<CString> oZeilen2 = CNasStatistikPunktAusgabe.oZeilenXsl(oDatei2, oDateiNameXslKopf, oIniDateien.get("xsl1"));
    for(int i1=0; i1<oZeilen2.iAnzahl(); i1++) new CAddLineVAA(oZeilen2.oElement(i1), oVAA, true);
    // Sorting brings all lines of one object next to each other, which the grouping loop below
    // depends on; without it one object would be split into several groups.
    oVAA.vSortieren();

    String[] aoTitel = {"Veraenderungs- und Aktualitaets-Analyse","Veraenderungs-Analyse","Aktualitaets-Analyse"};
    CTextDatei oAusgabe = new CTextDatei(oDatei2.oDateinamePfadUndName().oAnhaengen("_vaa.txt"), CTextDatei.iWrite);
    // iTyp indexes the three titles, so only 0, 1 and 2 are valid; any other value throws
    // ArrayIndexOutOfBoundsException.
    oAusgabe.vSchreibenZeile(aoTitel[iTyp]);
    oAusgabe.vSchreibenZeile(new CString("Datei 1: ").oAnhaengen(oDatei1));
    oAusgabe.vSchreibenZeile(new CString("Datei 2: ").oAnhaengen(oDatei2));

    // je OA|OID ein Objekt
    CObjektVAA oObjekt = null;
    for(int i1=0; i1<oVAA.iAnzahl(); i1++)
    {
      CStringSpalten oSpalten = new CStringSpalten(oVAA.oElement(i1));
      // A new group starts when column 0 (object type) or column 1 (object id) differs from the
      // current object, and the finished object is written first.
      if(oObjekt==null || !oObjekt.oOA.bIstGleich(oSpalten.oElement(0)) || !oObjekt.oOID.bIstGleich(oSpalten.oElement(1)))
      {
        if(oObjekt!=null) iKonflikte += oObjekt.iAusgeben(oAusgabe, iTyp);
        oObjekt = new CObjektVAA(oSpalten.oElement(1), oSpalten.oElement(0));
      }
      oObjekt.vAnhaengen(new CElementVAA(oVAA.oElement(i1)));
    }
    // The last group has no following line to trigger its output, so it is written after the loop.
    if(oObjekt!=null) iKonflikte += oObjekt.iAusgeben(oAusgabe, iTyp);

    oAusgabe.vSchreibenZeile();
    oAusgabe.vSchreibenZeile(new CString("Anzahl Konflikte: ").oAnhaengen(new CString(iKonflikte)));
    oAusgabe.vSchliessen();
  }

} // Ende der Klasse
