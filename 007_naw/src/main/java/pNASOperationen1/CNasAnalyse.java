/*
 * Reads a NAS file line by line without an XML parser, collects each object's attribute and
 * position lines, and runs the active checks on every object. bStart loads profile and functions,
 * decides which functions are active, streams the file and finally writes the shape files.
 * vObjektPruefen runs once per object, vPfadeLaden caches per object type the path map and
 * mandatory keys it needs, and vBefund writes each finding to the error file and, when a
 * coordinate exists, to a shape file chosen by code and tile. The private methods depend on fields
 * that bStart sets first.
 */
package pNASOperationen1;

import java.io.File;
import java.util.TreeMap;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;
import dralaTro.CTool;

import belreFen.CMultiFlaeche;
import belreFen.CPolygon;
import belreFen.CSchnittpunkt;
import dortaRen.CAnalyseObjekt;
import dortaRen.CFlurstueck;
import solbeTro.CPositionEN;

/**
 * NAS-Analyse einer Datei: prueft jedes Objekt mit den Funktionen des Profils und schreibt die Befunde
 * in <datei>_feh.xml und als Punkt-Shapedateien
 */
public class CNasAnalyse
{

  private CAnalyseFunktionen oFunktionen;
  private CStringMap oAktiv;                                          // Namen der auszufuehrenden Funktionen
  private CMap<CString> oKatalog;
  private CString oVerzeichnisOA;
  /**
   * Filled on demand by vPfadeLaden, one entry per object type seen; oPflicht gets its entry for
   * the same type at the same time.
   */
  private CMap<CMap<CString>> oPfade = new CMap<CMap<CString>>();     // je Objektart: XPath -> Schluessel
  private CMap<CArray<CString>> oPflicht = new CMap<CArray<CString>>();// je Objektart: Pflicht-Schluessel
  private CFehlerDatei oFehlerDatei;
  /**
   * Keyed by file suffix; as a TreeMap it yields the shape files in ascending suffix order.
   */
  private TreeMap<String,CShapeDatei> oShapes = new TreeMap<String,CShapeDatei>();
  private CAnalyseParameter oParameter;


  /**
   * @return false, wenn Profil oder Datei fehlen oder die Datei nicht gelesen werden kann
   */
  public boolean bStart(CAnalyseParameter oParameter)
  //-------------------------------------------------
  {
    this.oParameter = oParameter;
    CAnalyseProfile oProfile = new CAnalyseProfile();
    oFunktionen = new CAnalyseFunktionen();
    // Profiles and functions come from the ini file registered under the key profile; the
    // requested profile must be among them.
    CAnalyseData.vProfileFunktionenSetzen(oParameter.oVerzeichnisIni, oParameter.oIniDateien.get("profile"), oProfile, oFunktionen, new CArray());
    CAnalyseProfil oProfil = oProfile.oElement(oParameter.oProfilname);
    // Returns false before any output file exists when the profile name is unknown or the NAS file
    // is missing.
    if(oProfil==null || !CTool.bDateiVorhanden(oParameter.oEingabe)) return(false);

    oVerzeichnisOA = oProfil.oVerzeichnisOA();
    oKatalog = CNasStatistikPunktAusgabe.oKatalog(oProfil.oDateiNameOK());
    oAktiv = new CStringMap(10);
    // oCode is split at commas into a set, and null means every function is active. Example: oCode
    // "1001,1003" activates only the functions with code 1001 or 1003, whose names the checks then
    // find in oAktiv.
    CStringMap oCodes = oParameter.oCode==null ? null : new CStringMap(new CStringSpalten(oParameter.oCode, new CString(",")).oArray());
    for(int i1=0; i1<oFunktionen.iAnzahl(); i1++)
    {
      if(oCodes==null || oCodes.bHat(oFunktionen.oCode(i1))) oAktiv.vAnhaengen(oFunktionen.oName(i1));
    }

    CTextDatei oNas = new CTextDatei(oParameter.oEingabe, CTextDatei.iRead);
    CString oZeile = oNas.oLesenZeile();
    // An empty NAS file returns false before the error file is created.
    if(oZeile==null) return(false);
    oFehlerDatei = new CFehlerDatei(oParameter.oEingabe, oParameter.eFehlerdateiTyp);
    // The file length is at least 1, so the percentage below never divides by zero.
    long lGroesse = Math.max(1, new File(oParameter.oEingabe.oString()).length());
    long lGelesen = 0;

    // Objekte: nach <wfs:Insert, <wfsext:Replace oder <gml:featureMember steht in der naechsten Zeile die Objektart mit gml:id
    boolean bSucheObjekt = false;
    CString oOA = null, oOID = null, oEnde = null;
    CArray<CString> oAttributZeilen = new CArray<CString>();
    CArray<CString> oGeometrieZeilen = new CArray<CString>();
    boolean bInPosition = false;
    for(; oZeile!=null; oZeile = oNas.oLesenZeile())
    {
      // Counts characters plus one for the line break, which approximates the bytes read for the
      // progress bar. Example: 500 characters read of a 2000-byte file gives 25 percent.
      lGelesen += oZeile.iAnzahl() + 1;
      // Outside an object only start markers matter, and every such line ends with continue.
      if(oOA==null)
      {
        if(oZeile.bBeinhaltet("<wfs:Insert") || oZeile.bBeinhaltet("<wfsext:Replace") || oZeile.bBeinhaltet("<gml:featureMember"))
        {
          bSucheObjekt = true;
        }
        else if(bSucheObjekt && oZeile.bBeinhaltet("gml:id=\""))
        {
          bSucheObjekt = false;
          // The object type is the tag name between the first < and the first blank, e.g.
          // <AX_Flurstueck gml:id="..."> gives AX_Flurstueck and the end tag </AX_Flurstueck>; the
          // id is the 16 characters after gml:id=".
          CString oTag = oZeile.oTeil(oZeile.iErstePosition('<') + 1);
          oOA = oTag.oLinks(oTag.iErstePosition(' '));
          oOID = oZeile.oTeil(oZeile.iErstePosition("gml:id=\"") + 8, 16);
          oEnde = new CString("</").oAnhaengen(oOA).oAnhaengen(">");
          // New lists per object, because vObjektPruefen receives these references and lines of
          // one object must not mix into the next.
          oAttributZeilen = new CArray<CString>();
          oGeometrieZeilen = new CArray<CString>();
          if(oParameter.jFortschritt!=null)
          {
            // Progress is updated only at object starts, with the object id as bar text.
            oParameter.jFortschritt.setValue((int) (100 * lGelesen / lGroesse));
            oParameter.jFortschritt.setString(oOID.oString());
          }
        }
        continue;
      }
      // The end line itself is not kept; resetting oOA makes the scanner look for the next start
      // marker.
      if(oZeile.bBeinhaltet(oEnde))
      {
        vObjektPruefen(oOA, oOID, oAttributZeilen, oGeometrieZeilen);
        oOA = null;
        continue;
      }
      // The flag is set before and cleared after adding, so the <position> and </position> lines
      // themselves go to the geometry list as well.
      if(oZeile.bBeinhaltet("<position>")) bInPosition = true;
      if(bInPosition) oGeometrieZeilen.vAnhaengen(oZeile); else oAttributZeilen.vAnhaengen(oZeile);
      if(oZeile.bBeinhaltet("</position>")) bInPosition = false;
    }
    oNas.vSchliessen();
    // The error file is closed before the shape export, so it is complete even when writing a
    // shape file fails.
    oFehlerDatei.vSchliessen();

    // Shape-Exporte
    try
    {
      // Each shape file is named from the NAS file's path and name plus its key, e.g. _feh or
      // _feh_<code>_<tile>.
      for(String sName : oShapes.keySet()) oShapes.get(sName).vSchreiben(oParameter.oEingabe.oDateinamePfadUndName().oAnhaengen(sName));
    }
    catch(java.io.IOException e)
    {
      System.out.println(e.getMessage());
      // An IOException stops the remaining shape files and returns false; the progress bar is then
      // not set to 100.
      return(false);
    }
    if(oParameter.jFortschritt!=null) oParameter.jFortschritt.setValue(100);
    return(true);
  }


  private void vObjektPruefen(CString oOA, CString oOID, CArray<CString> oAttributZeilen, CArray<CString> oGeometrieZeilen)
  //----------------------------------------------------------------------------------------------------------------------
  {
    // Loads the path map and mandatory keys first, because CAnalyseObjekt and the
    // mandatory-attribute check both read them.
    vPfadeLaden(oOA);
    CMultiFlaeche oFlaeche = null;
    CPositionEN oPosition = null;
    if(oGeometrieZeilen.iAnzahl()>0)
    {
      CString oTyp = CTool.oGeometrieTyp(oGeometrieZeilen.oKette(""));
      // For geometry type S or MS the surface is built and its centroid is the finding position;
      // otherwise the loop below takes the first <gml:pos> value, split at a blank into E then N,
      // and stops as soon as a position is set.
      if(oTyp.bIstGleich("S") || oTyp.bIstGleich("MS"))
      {
        oFlaeche = new CMultiFlaeche(oGeometrieZeilen);
        oPosition = oFlaeche.oSchwerpunkt();
      }
      for(int i1=0; i1<oGeometrieZeilen.iAnzahl() && oPosition==null; i1++)
      {
        CString oG = oGeometrieZeilen.oElement(i1);
        int iPos = oG.iErstePosition("<gml:pos>");
        if(iPos==-1) continue;
        CStringSpalten oEN = new CStringSpalten(CTool.oXMLWert(oG, iPos + 8, oG.iErstePosition("</gml:pos>")), CString.oBlank);
        oPosition = new CPositionEN(oEN.oElement(0), oEN.oElement(1));
      }
    }

    CAnalyseObjekt oObjekt = new CAnalyseObjekt(oOA, oOID, CTool.oCRS(oGeometrieZeilen), oAttributZeilen, oFlaeche, oPfade.oElement(oOA), new CMap<CString>(), null);
    // The surface area is stored on the object as property FLA.
    if(oFlaeche!=null) oObjekt.oProperties().vAnhaengen(new CString("FLA"), new CString(oFlaeche.dFlaecheninhalt(new CArray<CString>()), 3));

    // nur Objekte der Gemarkung (aus dem Flurstueckskennzeichen)
    CFlurstueck oFlst = new CFlurstueck(oObjekt);
    // With a Gemarkung filter, objects without a parcel key are skipped, and the rest must match
    // either the Gemarkung or Land plus Gemarkung; skipped objects get no checks at all.
    if(oParameter.oGemarkungsnummer!=null)
    {
      if(oFlst.oFSK==null) return;
      if(!oFlst.oGemarkung().bIstGleich(oParameter.oGemarkungsnummer) && !oFlst.oLandGemarkung().bIstGleich(oParameter.oGemarkungsnummer)) return;
    }

    // Reports an object type that is missing from the catalog; with an empty catalog every object
    // is reported.
    if(oAktiv.bHat(new CString("Objektart")) && !oKatalog.bHat(oOA))
      vBefund("Objektart", oObjekt, oPosition, oOA);

    // Without the Pflichtattribut function an empty list makes the loop run zero times; oPflicht
    // has an entry for oOA because vPfadeLaden ran first.
    CArray<CString> oPflichtSchluessel = oAktiv.bHat(new CString("Pflichtattribut")) ? oPflicht.oElement(oOA) : new CArray<CString>();
    for(int i1=0; i1<oPflichtSchluessel.iAnzahl(); i1++)
    {
      if(oObjekt.oValue(oPflichtSchluessel.oElement(i1))==null) vBefund("Pflichtattribut", oObjekt, oPosition, oPflichtSchluessel.oElement(i1));
    }

    // Reports at most one finding per object: the first self-touching point if there is one,
    // otherwise the first self-intersection found in any ring.
    if(oAktiv.bHat(new CString("Selbstberuehrung")) && oFlaeche!=null)
    {
      CArray<CPositionEN> oBeruehrt = new CArray<CPositionEN>();
      CArray<CSchnittpunkt> oSchnitte = new CArray<CSchnittpunkt>();
      oFlaeche.bSelbstBeruehrend(oBeruehrt);
      CArray<CPolygon> oRinge = oFlaeche.oPolygone();
      for(int i1=0; i1<oRinge.iAnzahl(); i1++) oRinge.oElement(i1).bSelbstSchneidend(oSchnitte, new CArray<CSchnittpunkt>());
      if(oBeruehrt.iAnzahl()>0) vBefund("Selbstberuehrung", oObjekt, oBeruehrt.oElement(0), oBeruehrt.oElement(0).oPosStr());
      else if(oSchnitte.iAnzahl()>0) vBefund("Selbstberuehrung", oObjekt, oSchnitte.oElement(0).oPos, oSchnitte.oElement(0).oPos.oPosStr());
    }

    // Only parcels are checked, and a null deviation means there is nothing to report.
    if(oAktiv.bHat(new CString("Flaechenabweichung")) && oOA.bIstGleich("AX_Flurstueck"))
    {
      CString oAbweichung = oFlst.oFlaechenAbweichung();
      if(oAbweichung!=null) vBefund("Flaechenabweichung", oObjekt, oPosition, oAbweichung);
    }
  }

  // Befund in die Fehlerdatei und in die Shapedatei(en)
  private void vBefund(String sFunktion, CAnalyseObjekt oObjekt, CPositionEN oPosition, CString oDetail)
  //----------------------------------------------------------------------------------------------------
  {
    // Finds the function by name with a linear search; its code and error text form the finding,
    // with the detail appended after a colon.
    int iFunktion = 0;
    while(!oFunktionen.oName(iFunktion).bIstGleich(sFunktion)) iFunktion++;
    CString oCode = oFunktionen.oCode(iFunktion);
    CString oText = oFunktionen.oText(iFunktion).oAnhaengen(": ").oAnhaengen(oDetail);
    // The position is written as "E N"; without a position the XML gets an empty position and no
    // shape point is added.
    CString oPos = oPosition==null ? new CString("") : oPosition.oE().oAnhaengen(" ").oAnhaengen(oPosition.oN());
    oFehlerDatei.vFehler(oCode, oObjekt.oOA(), oObjekt.oOID(), oPos, oText);
    if(oPosition==null) return;

    // The key grows from _feh by the code when bSeperation is set and by the 1000 m tile when
    // bKachelung is set; computeIfAbsent creates one CShapeDatei per distinct key. Example: code
    // 1001 with both flags gives _feh_1001_ followed by the tile name.
    String sName = "_feh";
    if(oParameter.bSeperation) sName += "_" + oCode.oString();
    if(oParameter.bKachelung) sName += "_" + CTool.oKachel(oPosition.dE, oPosition.dN, 1000).oString();
    oShapes.computeIfAbsent(sName, s -> new CShapeDatei()).vAnhaengen(oPosition.dE, oPosition.dN, oCode, oObjekt.oOA(), oObjekt.oOID(), oText);
  }

  // <OA>.ini des Objektarten-Verzeichnisses: XPath|Schluessel[|P]
  private void vPfadeLaden(CString oOA)
  //-----------------------------------
  {
    // Each object type is loaded once; later objects of that type reuse the stored entries.
    if(oPfade.bHat(oOA)) return;
    CMap<CString> oPfadMap = new CMap<CString>();
    CArray<CString> oPflichtSchluessel = new CArray<CString>();
    CString oIni = oVerzeichnisOA.oAnhaengen(CString.oFileSeperator).oAnhaengen(oOA).oAnhaengen(".ini");
    // A missing ini still stores an empty map and list, so the file is not looked for again and no
    // key counts as mandatory.
    if(CTool.bDateiVorhanden(oIni))
    {
      CTextDatei oDatei = new CTextDatei(oIni, CTextDatei.iRead);
      CString oZeile;
      while((oZeile = oDatei.oLesenZeile()) != null)
      {
        if(oZeile.bBeginntMit("#")) continue;
        CStringSpalten oSpalten = new CStringSpalten(oZeile);
        if(oSpalten.iAnzahl()<2) continue;
        oPfadMap.vAnhaengen(oSpalten.oElement(0), oSpalten.oElement(1));
        // A third column P marks the key as mandatory. Example: XPath|name|P maps XPath to name
        // and adds name to the mandatory keys.
        if(oSpalten.iAnzahl()>2 && oSpalten.oElement(2).bIstGleich("P")) oPflichtSchluessel.vAnhaengen(oSpalten.oElement(1));
      }
      oDatei.vSchliessen();
    }
    oPfade.vAnhaengen(oOA, oPfadMap);
    oPflicht.vAnhaengen(oOA, oPflichtSchluessel);
  }

} // Ende der Klasse
