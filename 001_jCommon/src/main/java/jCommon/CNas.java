/*
 * Writes NAS files, which are XML documents with GML geometry, for the converters. The constructor
 * reads a key|value configuration that sets the namespace, the object-ID prefix, the CRS, the
 * model type, the permitted object types and the test-data values. A caller opens the document
 * with vWriteNasStart, writes objects through the vWrite… methods and closes it with vWriteNasEnd,
 * using the same order type throughout. Every object goes through vFeatureStart, which raises the
 * shared counter iID, so each object gets the next ID. Relations, geometry IDs and the synthetic
 * test-data links all depend on that counter and on the order in which objects are written.
 */
package jCommon;

import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Schreibt NAS-Dateien (XML mit GML) fuer die jCommon-Konverter: Dokumentrahmen je Auftragsart,
 * Objekte mit fortlaufenden Objektkennungen, Punkte, Punktorte, Flaechen, Linien und Praesentationsobjekte.
 * Je Zeile ein Element: Rahmen-Tag (gml:featureMember / wfs:Insert) auf einer Zeile, das Objekt mit
 * gml:id auf der naechsten, jede gml:posList auf einer Zeile.
 */
public class CNas
{
	/**
	 * Order type chosen for the whole document: it picks the root element, the wrapper for the
	 * body and whether each object sits in gml:featureMember (eBDA) or in wfs:Insert (all others).
	 */
	public enum ENasType {eNON, eBNA, eFFA, eBDA, eERA, eNBA_NBA};		// keine/Abbruch, Benutzungs-, Fortfuehrungsauftrag, Bestandsdatenauszug, Einrichtungsauftrag, NBA
	/**
	 * Selects how vWriteFeature builds geometry from a centre point, width and height when no
	 * polygons are given; any value other than eCentrical or eDiagonal gives a line.
	 */
	public enum ECurveType {eDiagonal, ePolygonal, eCentrical};		// Dreiecksflaeche, Linie auf der Diagonalen, Rechteck um den Mittelpunkt
	/**
	 * Selects where vWriteFeature finds the object type in its item array and whether the eONC
	 * metadata items are appended.
	 */
	public enum ENasFunction {eONC, eSTD, eSKL};						// OERF-Konverter, synthetische Testdaten, Signaturenkatalog-Legende

	// Werte aus der Konfigurationsdatei
	public CString oOerfOA, oOerfAA, oOerfWA, oASFSchl, oOerfZDE, oFDV1030;
	/**
	 * Remaining configuration values; each stays null if its key does not appear in the file.
	 */
	public CString oSGNWR, oSZone, oBesFlstGrenze;
	public CString oDHK_Host, oDHK_Port, oDHK_Pfad, oDHK_Login, oDHK_Passwort;
	/**
	 * Numeric configuration values; each stays 0 if its key is missing. dKante is the side length
	 * of the square test parcels and land-use areas.
	 */
	public double dOstwert, dNordwert, dKante;
	public int iSpalten;

	/**
	 * Private configuration values; they are concatenated straight into output, so the keys they
	 * need must be present in the file.
	 */
	private CString oNamensraum, oOIDPraefix, oCRS, oModellart, oLand, oGemarkung, oFlur, oSTD_TN;
	/**
	 * Object types from OA lines; duplicate lines add duplicate entries, which bValidOA does not
	 * mind.
	 */
	private ArrayList<CString> oObjektarten = new ArrayList<CString>();
	/**
	 * Subset of oObjektarten whose OA line carries "TN" in its third column.
	 */
	private ArrayList<CString> oObjektartenTN = new ArrayList<CString>();
	private ENasType eType;
	/**
	 * Last object ID handed out; vFeatureStart increments it before use, so the first object after
	 * a reset gets 1.
	 */
	private int iID = 0;
	/**
	 * IDs remembered from the synthetic test objects; the default 0 makes vRelation write nothing
	 * until the target has been written.
	 */
	private int iIDBuchungsblatt, iIDBuchungsstelle, iIDPerson, iIDLage;

	//-------------------------------------------------------------
	public CNas(CString oCfgDatei, ENasType eType)
	// liest die Konfiguration (Zeilen Schluessel|Wert, OA|Objektart[|TN])
	//-------------------------------------------------------------
	{
		// Stored first because oWurzel and every wrapper-tag decision read it later.
		this.eType = eType;
		CTextFile oCfg = new CTextFile(oCfgDatei, CTextFile.iRead);
		CString oLine;
		while ((oLine = oCfg.oReadLine()) != null)
		{
			// Lines starting with "#" are comments.
			if (oLine.oLeft(1).bEqual("#")) continue;
			CStringSplitter oSplit = new CStringSplitter(oLine, CString.oDataDelimiter);
			// A line needs both a key and a value; shorter lines are ignored.
			if (oSplit.iSize() < 2) continue;
			CString oKey = oSplit.oGet(0), oWert = oSplit.oGet(1);
			// The key checks below are independent, so if a key appears twice the last value wins,
			// and unknown keys are ignored.
			if (oKey.bEqual("OA"))
			{
				oObjektarten.add(oWert);
				// The third column is read only for OA lines and marks the object type as land
				// use.
				if (oSplit.oGet(2).bEqual("TN")) oObjektartenTN.add(oWert);
			}
			if (oKey.bEqual("Namensraum"))    oNamensraum = oWert;
			if (oKey.bEqual("OIDPraefix"))    oOIDPraefix = oWert;
			if (oKey.bEqual("CRS"))           oCRS = oWert;
			if (oKey.bEqual("Modellart"))     oModellart = oWert;
			if (oKey.bEqual("Land"))          oLand = oWert;
			if (oKey.bEqual("Gemarkung"))     oGemarkung = oWert;
			if (oKey.bEqual("Flur"))          oFlur = oWert;
			if (oKey.bEqual("OerfOA"))        oOerfOA = oWert;
			if (oKey.bEqual("OerfAA"))        oOerfAA = oWert;
			if (oKey.bEqual("OerfWA"))        oOerfWA = oWert;
			if (oKey.bEqual("ASFSchl"))       oASFSchl = oWert;
			if (oKey.bEqual("OerfZDE"))       oOerfZDE = oWert;
			if (oKey.bEqual("FDV1030"))       oFDV1030 = oWert;
			if (oKey.bEqual("SGNWR"))         oSGNWR = oWert;
			if (oKey.bEqual("SZone"))         oSZone = oWert;
			if (oKey.bEqual("BesFlstGrenze")) oBesFlstGrenze = oWert;
			if (oKey.bEqual("STD_TN"))        oSTD_TN = oWert;
			if (oKey.bEqual("DHK_Host"))      oDHK_Host = oWert;
			if (oKey.bEqual("DHK_Port"))      oDHK_Port = oWert;
			if (oKey.bEqual("DHK_Pfad"))      oDHK_Pfad = oWert;
			if (oKey.bEqual("DHK_Login"))     oDHK_Login = oWert;
			if (oKey.bEqual("DHK_Passwort"))  oDHK_Passwort = oWert;
			if (oKey.bEqual("Ostwert"))       dOstwert = oWert.dValue();
			if (oKey.bEqual("Nordwert"))      dNordwert = oWert.dValue();
			if (oKey.bEqual("Kante"))         dKante = oWert.dValue();
			if (oKey.bEqual("Spalten"))       iSpalten = oWert.iValue();
		}
		// The file is closed only after the whole loop has run.
		oCfg.vClose();
	}

	//-------------------------------------------------------------
	public static ENasType eNASTypeQuestion(boolean bBDA, boolean bFFA, boolean bERA, boolean bNBA)
	// fragt, welche der erlaubten Auftragsarten geschrieben wird; eNON bei Abbruch
	//-------------------------------------------------------------
	{
		// oNamen and oTypen stay index-aligned; "Abbruch" is added only to oNamen, so it has no
		// type.
		ArrayList<String> oNamen = new ArrayList<String>();
		ArrayList<ENasType> oTypen = new ArrayList<ENasType>();
		if (bBDA) { oNamen.add("Bestandsdatenauszug"); oTypen.add(ENasType.eBDA); }
		if (bFFA) { oNamen.add("Fortfuehrungsauftrag"); oTypen.add(ENasType.eFFA); }
		if (bERA) { oNamen.add("Einrichtungsauftrag"); oTypen.add(ENasType.eERA); }
		if (bNBA) { oNamen.add("NBA"); oTypen.add(ENasType.eNBA_NBA); }
		oNamen.add("Abbruch");
		int iAuswahl = JOptionPane.showOptionDialog(null, "Art der NAS-Datei", "NAS",
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, oNamen.toArray(), oNamen.get(0));
		// Choosing "Abbruch" returns index oTypen.size(), and closing the dialog returns -1; both
		// become eNON. Example: with only bBDA and bFFA set, "Abbruch" is index 2 and 2 >= 2.
		if (iAuswahl < 0 || iAuswahl >= oTypen.size()) return ENasType.eNON;
		return oTypen.get(iAuswahl);
	}

	//-------------------------------------------------------------
	// Dokumentrahmen
	//-------------------------------------------------------------
	private CString oWurzel()
	{
		// Only eBDA, eERA and eBNA have their own root; eFFA, eNBA_NBA and eNON fall through to
		// the Fortfuehrungsauftrag root.
		if (eType == ENasType.eBDA) return new CString("AX_Bestandsdatenauszug");
		if (eType == ENasType.eERA) return new CString("AX_Einrichtungsauftrag");
		if (eType == ENasType.eBNA) return new CString("AX_Benutzungsauftrag");
		return new CString("AX_Fortfuehrungsauftrag");
	}

	/**
	 * Writes the XML declaration, the root with its namespaces and the wrapper that vWriteNasEnd
	 * closes; the second parameter is not read.
	 */
	public void vWriteNasStart(CTextFile oFile, Object oNichtGenutzt, CString oProfilkennung, CString oNummer)
	{
		oFile.vWriteLine(new CString("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
		oFile.vWriteLine(new CString("<").oAdd(oWurzel()).oAdd(" xmlns=\"").oAdd(oNamensraum)
				.oAdd("\" xmlns:gml=\"http://www.opengis.net/gml/3.2\" xmlns:wfs=\"http://www.opengis.net/wfs\"")
				.oAdd(" xmlns:ogc=\"http://www.opengis.net/ogc\" xmlns:xlink=\"http://www.w3.org/1999/xlink\">"));
		// Order number and profile ID are optional and are skipped when invalid or "-".
		if (!CString.bNotValid(oNummer)) vElement(oFile, 1, "antragsnummer", oNummer);
		if (!CString.bNotValid(oProfilkennung)) vElement(oFile, 1, "profilkennung", oProfilkennung);
		// Body wrapper by type: eBDA puts a wfs:FeatureCollection inside enthaelt, eBNA writes the
		// CRS and opens anforderungsmerkmale for wfs:Query blocks, and all other types open a
		// wfs:Transaction for wfs:Insert objects.
		if (eType == ENasType.eBDA)
		{
			oFile.vWriteLine(CString.oTabs[1].oAdd("<enthaelt>"));
			oFile.vWriteLine(CString.oTabs[2].oAdd("<wfs:FeatureCollection>"));
		}
		else if (eType == ENasType.eBNA)
		{
			vElement(oFile, 1, "koordinatenreferenzsystem", oCRS);
			oFile.vWriteLine(CString.oTabs[1].oAdd("<anforderungsmerkmale>"));
		}
		else
		{
			oFile.vWriteLine(CString.oTabs[2].oAdd("<wfs:Transaction version=\"1.0.0\" service=\"WFS\">"));
		}
	}

	/**
	 * Must run with the same eType as vWriteNasStart, because it closes the wrapper chosen by the
	 * same branches, in reverse order, before the root.
	 */
	public void vWriteNasEnd(CTextFile oFile, Object oNichtGenutzt, CString oProfilkennung, CString oNummer)
	{
		if (eType == ENasType.eBDA)
		{
			oFile.vWriteLine(CString.oTabs[2].oAdd("</wfs:FeatureCollection>"));
			oFile.vWriteLine(CString.oTabs[1].oAdd("</enthaelt>"));
		}
		else if (eType == ENasType.eBNA) oFile.vWriteLine(CString.oTabs[1].oAdd("</anforderungsmerkmale>"));
		else oFile.vWriteLine(CString.oTabs[2].oAdd("</wfs:Transaction>"));
		oFile.vWriteLine(new CString("</").oAdd(oWurzel()).oAdd(">"));
	}

	//-------------------------------------------------------------
	// Objektkennungen und Objektarten
	//-------------------------------------------------------------
	public int iObjID()      { return iID; }
	/**
	 * Restarts numbering, so IDs already written can occur again in a later document.
	 */
	public void vResetIDs()  { iID = 0; }

	/**
	 * Builds a 16-character object ID: the prefix followed by the number padded with '0' to the
	 * remaining width. Example: a 6-character prefix and iNr 42 give the prefix plus "0000000042".
	 */
	private CString oOID(int iNr)
	{
		return oOIDPraefix.oAdd(CString.oFormatI(iNr, 16 - oOIDPraefix.iLen(), '0', true));
	}

	/**
	 * Exact membership test against the configured OA lines.
	 */
	public boolean bValidOA(CString oOA) { return oObjektarten.contains(oOA); }
	public boolean bTNOA(CString oOA)    { return oObjektartenTN.contains(oOA); }

	//-------------------------------------------------------------
	// Bausteine
	//-------------------------------------------------------------
	private void vFeatureStart(CTextFile oFile, int iTabs, CString oOA)
	{
		// The new ID must be assigned before the opening tag, because the gml:id below and any
		// geometry written later for this object use the current iID.
		iID++;
		oFile.vWriteLine(CString.oTabs[iTabs].oAdd(eType == ENasType.eBDA ? "<gml:featureMember>" : "<wfs:Insert>"));
		oFile.vWriteLine(CString.oTabs[iTabs+1].oAdd("<").oAdd(oOA).oAdd(" gml:id=\"").oAdd(oOID(iID)).oAdd("\">"));
		// The lifetime begins at the current date and time from CTool, marked with "Z".
		oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("<lebenszeitintervall><AA_Lebenszeitintervall><beginnt>")
				.oAdd(CTool.oDateStr()).oAdd("T").oAdd(CTool.oTimeStr()).oAdd("Z</beginnt></AA_Lebenszeitintervall></lebenszeitintervall>"));
		oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("<modellart><AA_Modellart><advStandardModell>").oAdd(oModellart)
				.oAdd("</advStandardModell></AA_Modellart></modellart>"));
	}

	/**
	 * Closes in reverse order of vFeatureStart; oOA must match the type that was opened.
	 */
	private void vFeatureEnde(CTextFile oFile, int iTabs, CString oOA)
	{
		oFile.vWriteLine(CString.oTabs[iTabs+1].oAdd("</").oAdd(oOA).oAdd(">"));
		oFile.vWriteLine(CString.oTabs[iTabs].oAdd(eType == ENasType.eBDA ? "</gml:featureMember>" : "</wfs:Insert>"));
	}

	// ein Element mit Wert; leere Werte und "-" werden nicht geschrieben
	private void vElement(CTextFile oFile, int iTabs, String sName, CString oWert)
	{
		// Missing values and "-" give no element at all, so optional attributes can be passed
		// without checks.
		if (CString.bNotValid(oWert) || oWert.bEqual("-")) return;
		// The value is escaped before it is written; the element name is written as given.
		oFile.vWriteLine(CString.oTabs[iTabs].oAdd("<").oAdd(sName).oAdd(">").oAdd(oXml(oWert)).oAdd("</").oAdd(sName).oAdd(">"));
	}

	private void vRelation(CTextFile oFile, int iTabs, String sName, int iZiel)
	{
		// A target below 1 means no target, so the reference is left out. This is how unset
		// test-data IDs and "none" arguments are handled.
		if (iZiel < 1) return;
		oFile.vWriteLine(CString.oTabs[iTabs].oAdd("<").oAdd(sName).oAdd(" xlink:href=\"urn:adv:oid:").oAdd(oOID(iZiel)).oAdd("\"/>"));
	}

	private static CString oXml(CString oWert)
	{
		CString oS = new CString(oWert);
		// "&" is replaced first; otherwise the "&" in the entities added for "<" and ">" would be
		// escaped again.
		oS.vReplaceStr(new CString("&"), new CString("&amp;"));
		oS.vReplaceStr(new CString("<"), new CString("&lt;"));
		oS.vReplaceStr(new CString(">"), new CString("&gt;"));
		return oS;
	}

	private static CString oPos(double dE, double dN)
	{
		// East, a blank, then north, each with three decimals, as a GML position pair.
		return CString.oFormatD(dE, 3).oAdd(" ").oAdd(CString.oFormatD(dN, 3));
	}

	private void vPunktGeometrie(CTextFile oFile, int iTabs, double dE, double dN)
	{
		oFile.vWriteLine(CString.oTabs[iTabs].oAdd("<position>"));
		// The geometry ID is "G" plus the current object ID, so this must be called between
		// vFeatureStart and vFeatureEnde of the owning object.
		oFile.vWriteLine(CString.oTabs[iTabs+1].oAdd("<gml:Point gml:id=\"G").oAdd(oOID(iID)).oAdd("\" srsName=\"urn:adv:crs:").oAdd(oCRS).oAdd("\">"));
		oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("<gml:pos>").oAdd(oPos(dE, dN)).oAdd("</gml:pos>"));
		oFile.vWriteLine(CString.oTabs[iTabs+1].oAdd("</gml:Point>"));
		oFile.vWriteLine(CString.oTabs[iTabs].oAdd("</position>"));
	}

	// Flaeche (erster Ring aussen, weitere innen) oder Linie (ein Linienzug); Ringe geschlossen
	private void vFlaechenGeometrie(CTextFile oFile, int iTabs, ArrayList<CString> oRinge, boolean bFlaeche)
	{
		oFile.vWriteLine(CString.oTabs[iTabs].oAdd("<position>"));
		// Geometry ID and srsName are shared by both branches; as in vPunktGeometrie, the ID comes
		// from the object being written.
		CString oSrs = new CString(" gml:id=\"G").oAdd(oOID(iID)).oAdd("\" srsName=\"urn:adv:crs:").oAdd(oCRS).oAdd("\">");
		// Line case: only the first entry of oRinge is written, as a single LineStringSegment.
		if (!bFlaeche)
		{
			oFile.vWriteLine(CString.oTabs[iTabs+1].oAdd("<gml:Curve").oAdd(oSrs));
			oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("<gml:segments><gml:LineStringSegment>"));
			oFile.vWriteLine(CString.oTabs[iTabs+3].oAdd("<gml:posList>").oAdd(oRinge.get(0)).oAdd("</gml:posList>"));
			oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("</gml:LineStringSegment></gml:segments>"));
			oFile.vWriteLine(CString.oTabs[iTabs+1].oAdd("</gml:Curve>"));
		}
		else
		{
			oFile.vWriteLine(CString.oTabs[iTabs+1].oAdd("<gml:Surface").oAdd(oSrs));
			oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("<gml:patches><gml:PolygonPatch>"));
			for (int i = 0; i < oRinge.size(); i++)
			{
				// The first ring is the exterior boundary and every later one is a hole.
				String sRing = i == 0 ? "exterior" : "interior";
				oFile.vWriteLine(CString.oTabs[iTabs+3].oAdd("<gml:").oAdd(sRing).oAdd("><gml:LinearRing>"));
				oFile.vWriteLine(CString.oTabs[iTabs+4].oAdd("<gml:posList>").oAdd(oRinge.get(i)).oAdd("</gml:posList>"));
				oFile.vWriteLine(CString.oTabs[iTabs+3].oAdd("</gml:LinearRing></gml:").oAdd(sRing).oAdd(">"));
			}
			oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("</gml:PolygonPatch></gml:patches>"));
			oFile.vWriteLine(CString.oTabs[iTabs+1].oAdd("</gml:Surface>"));
		}
		oFile.vWriteLine(CString.oTabs[iTabs].oAdd("</position>"));
	}

	// Rechteck um den Mittelpunkt als geschlossener Ring
	private static CString oRechteck(double dE, double dN, double dW, double dH)
	{
		// Corners from centre and size. Example: centre 100/200, width 10 and height 4 give left
		// 95, right 105, bottom 198 and top 202.
		double dL = dE - dW / 2, dR = dE + dW / 2, dU = dN - dH / 2, dO = dN + dH / 2;
		// Lower-left, lower-right, upper-right, upper-left, then lower-left again, so the ring is
		// closed with five positions.
		return oPos(dL, dU).oAdd(" ").oAdd(oPos(dR, dU)).oAdd(" ").oAdd(oPos(dR, dO)).oAdd(" ").oAdd(oPos(dL, dO)).oAdd(" ").oAdd(oPos(dL, dU));
	}

	/**
	 * Wraps one ring or line in the list form that vFlaechenGeometrie expects.
	 */
	private static ArrayList<CString> oListe(CString oRing)
	{
		ArrayList<CString> oRinge = new ArrayList<CString>();
		oRinge.add(oRing);
		return oRinge;
	}

	//-------------------------------------------------------------
	// Objekte
	//-------------------------------------------------------------

	// Objekt aus Eintraegen: Objektart (eSKL an Stelle 3, sonst 4), danach iAnzAA Paare Attribut/Wert;
	// Geometrie aus den Polygonen oder aus Kurventyp und Rechteck (Mittelpunkt dE/dN, Breite, Hoehe)
	public void vWriteFeature(CTextFile oFile, int iTabs, CString[] aoItems, int iAnzAA, ECurveType eCurve,
			double dE, double dN, double dW, double dH, CPolygon[] aoPolygone, ENasFunction eFunction)
	{
		// Object type index: 3 for eSKL, otherwise 4. Attribute name/value pairs follow it
		// directly.
		int iOA = eFunction == ENasFunction.eSKL ? 3 : 4;
		CString oOA = aoItems[iOA];
		vFeatureStart(oFile, iTabs, oOA);
		ArrayList<CString> oRinge = new ArrayList<CString>();
		boolean bFlaeche = true;
		if (aoPolygone != null)
		{
			for (CPolygon oPolygon : aoPolygone)
			{
				CString oRing = new CString("");
				// Runs one step past the last vertex; j wraps to 0 and closes the ring. Example: 3
				// vertices write vertices 0, 1, 2, 0. The coordinates are taken as text from the
				// polygon, not formatted through oPos.
				for (int i = 0; i <= oPolygon.iSize(); i++)
				{
					int j = i % oPolygon.iSize();
					oRing.vAdd((i == 0 ? new CString("") : CString.oBlank).oAdd(oPolygon.oE(j)).oAdd(" ").oAdd(oPolygon.oN(j)));
				}
				oRinge.add(oRing);
			}
		}
		else if (eCurve == ECurveType.eCentrical) oRinge.add(oRechteck(dE, dN, dW, dH));
		else if (eCurve == ECurveType.eDiagonal)
		{
			double dL = dE - dW / 2, dR = dE + dW / 2, dU = dN - dH / 2, dO = dN + dH / 2;
			// Triangle from the lower-left, lower-right and upper-right corners of the same box,
			// closed back to lower-left.
			oRinge.add(oPos(dL, dU).oAdd(" ").oAdd(oPos(dR, dU)).oAdd(" ").oAdd(oPos(dR, dO)).oAdd(" ").oAdd(oPos(dL, dU)));
		}
		else
		{
			// Any other curve type writes a line along the box diagonal from lower-left to
			// upper-right.
			bFlaeche = false;
			oRinge.add(oPos(dE - dW / 2, dN - dH / 2).oAdd(" ").oAdd(oPos(dE + dW / 2, dN + dH / 2)));
		}
		// Geometry comes before the attributes, inside the object opened above.
		vFlaechenGeometrie(oFile, iTabs + 2, oRinge, bFlaeche);
		for (int i = 0; i < iAnzAA; i++)
		{
			// Pair i has its name at iOA+1+2i and its value at iOA+2+2i. Example: eONC with iAnzAA
			// 2 reads names at 5 and 7 and values at 6 and 8.
			CString oAA = aoItems[iOA + 1 + 2 * i];
			// A pair whose name is missing or "-" is skipped without checking its value.
			if (!CString.bNotValid(oAA) && !oAA.bEqual("-")) vElement(oFile, iTabs + 2, oAA.oString(), aoItems[iOA + 2 + 2 * i]);
		}
		// Only eONC adds metadata, from items 0 to 2 ahead of the object type.
		if (eFunction == ENasFunction.eONC)
		{
			vElement(oFile, iTabs + 2, "zustaendigeStelle", aoItems[0]);
			vElement(oFile, iTabs + 2, "zeitpunktDerEntstehung", aoItems[1]);
			vElement(oFile, iTabs + 2, "fachdatenverbindung", aoItems[2]);
		}
		vFeatureEnde(oFile, iTabs, oOA);
	}

	/**
	 * Writes the point attributes only, with no geometry; the position goes into separate
	 * point-location objects from vWriteFeaturePunktort.
	 */
	public void vWriteFeaturePunkt(CTextFile oFile, int iTabs, CPunkt oPunkt)
	{
		vFeatureStart(oFile, iTabs, oPunkt.oObjektArt());
		vElement(oFile, iTabs + 2, "punktkennung", oPunkt.oPKN());
		vElement(oFile, iTabs + 2, "land", oPunkt.oLand());
		vElement(oFile, iTabs + 2, "stelle", oPunkt.oStelle());
		vElement(oFile, iTabs + 2, "abmarkung_Marke", oPunkt.oADM());
		vElement(oFile, iTabs + 2, "zeitpunktDerEntstehung", oPunkt.oZDE());
		vElement(oFile, iTabs + 2, "relativeHoehe", oPunkt.oRHO());
		vElement(oFile, iTabs + 2, "art", oPunkt.oSVPArt());
		// The established-boundary-point flag applies only to object type AX_Grenzpunkt.
		if (oPunkt.oObjektArt().bEqual("AX_Grenzpunkt")) vElement(oFile, iTabs + 2, "festgestellterGrenzpunkt", oPunkt.oFGP());
		vFeatureEnde(oFile, iTabs, oPunkt.oObjektArt());
	}

	/**
	 * iIstTeilVon is the ID of the owning point object, which must already have been written; a
	 * value below 1 leaves the link out.
	 */
	public void vWriteFeaturePunktort(CTextFile oFile, int iTabs, CPunktort oPunktort, int iIstTeilVon)
	{
		vFeatureStart(oFile, iTabs, oPunktort.oObjektArt());
		vRelation(oFile, iTabs + 2, "istTeilVon", iIstTeilVon);
		vPunktGeometrie(oFile, iTabs + 2, oPunktort.dE(), oPunktort.dN());
		vElement(oFile, iTabs + 2, "genauigkeitsstufe", oPunktort.oGST());
		vElement(oFile, iTabs + 2, "vertrauenswuerdigkeit", oPunktort.oVWL());
		vElement(oFile, iTabs + 2, "datenerhebung", oPunktort.oDEP());
		vElement(oFile, iTabs + 2, "zeitpunktDerBestimmung", oPunktort.oZDB());
		vFeatureEnde(oFile, iTabs, oPunktort.oObjektArt());
	}

	// Anforderung im Benutzungsauftrag: alle Objekte der Objektart im Rechteck
	public void vWriteAnforderungsmerkmalePunktort(CTextFile oFile, int iTabs, CString oOA, double dMinE, double dMinN, double dMaxE, double dMaxN)
	{
		oFile.vWriteLine(CString.oTabs[iTabs].oAdd("<wfs:Query typeName=\"").oAdd(oOA).oAdd("\">"));
		oFile.vWriteLine(CString.oTabs[iTabs+1].oAdd("<ogc:Filter>"));
		oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("<ogc:BBOX>"));
		oFile.vWriteLine(CString.oTabs[iTabs+3].oAdd("<ogc:PropertyName>position</ogc:PropertyName>"));
		oFile.vWriteLine(CString.oTabs[iTabs+3].oAdd("<gml:Envelope srsName=\"urn:adv:crs:").oAdd(oCRS).oAdd("\">"));
		oFile.vWriteLine(CString.oTabs[iTabs+4].oAdd("<gml:lowerCorner>").oAdd(oPos(dMinE, dMinN)).oAdd("</gml:lowerCorner>"));
		oFile.vWriteLine(CString.oTabs[iTabs+4].oAdd("<gml:upperCorner>").oAdd(oPos(dMaxE, dMaxN)).oAdd("</gml:upperCorner>"));
		oFile.vWriteLine(CString.oTabs[iTabs+3].oAdd("</gml:Envelope>"));
		oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("</ogc:BBOX>"));
		oFile.vWriteLine(CString.oTabs[iTabs+1].oAdd("</ogc:Filter>"));
		oFile.vWriteLine(CString.oTabs[iTabs].oAdd("</wfs:Query>"));
	}

	// Bauwerk als Linie: Merkmal[0] Objektart, danach iAnzAA Paare Attribut/Wert
	public void vWriteFeatureBauwerksLinie(CTextFile oFile, int iTabs, CString[] aoMerkmal, int iAnzAA, ArrayList<CPunktort> oPunkte)
	{
		// aoMerkmal[0] is the object type; pair i follows at 1+2i for the name and 2+2i for the
		// value.
		vFeatureStart(oFile, iTabs, aoMerkmal[0]);
		CString oLinie = new CString("");
		for (int i = 0; i < oPunkte.size(); i++)
			oLinie.vAdd((i == 0 ? new CString("") : CString.oBlank).oAdd(oPos(oPunkte.get(i).dE(), oPunkte.get(i).dN())));
		vFlaechenGeometrie(oFile, iTabs + 2, oListe(oLinie), false);
		// Unlike vWriteFeature, the attribute names here are not checked for "-".
		for (int i = 0; i < iAnzAA; i++) vElement(oFile, iTabs + 2, aoMerkmal[1 + 2 * i].oString(), aoMerkmal[2 + 2 * i]);
		vFeatureEnde(oFile, iTabs, aoMerkmal[0]);
	}

	// historisches Flurstueck (ALB): Kennzeichen, Flaeche, Vorgaenger, Nachfolger (je durch Komma getrennt), Entstehung
	public void vWriteFeatureHistFlstALB(CTextFile oFile, int iTabs, CString oFSK, CString oFlaeche, CString oVorgaenger, CString oNachfolger, CString oEntstehung)
	{
		CString oOA = new CString("AX_HistorischesFlurstueckALB");
		vFeatureStart(oFile, iTabs, oOA);
		vElement(oFile, iTabs + 2, "flurstueckskennzeichen", oFSK);
		vElement(oFile, iTabs + 2, "amtlicheFlaeche", oFlaeche);
		// Each comma-separated predecessor becomes its own element; empty parts are dropped by
		// vElement.
		CStringSplitter oV = new CStringSplitter(oVorgaenger, CString.oKomma);
		for (int i = 0; i < oV.iSize(); i++) vElement(oFile, iTabs + 2, "vorgaengerFlurstueckskennzeichen", oV.oGet(i));
		CStringSplitter oN = new CStringSplitter(oNachfolger, CString.oKomma);
		for (int i = 0; i < oN.iSize(); i++) vElement(oFile, iTabs + 2, "nachfolgerFlurstueckskennzeichen", oN.oGet(i));
		vElement(oFile, iTabs + 2, "zeitpunktDerEntstehungDesBezugsflurstuecks", oEntstehung);
		vFeatureEnde(oFile, iTabs, oOA);
	}

	// Reservierung: Land|Stelle|Art|Nummer|Praefix|Suffix|Ablauf|Antragsnummer|Auftragsnummer
	public void vWriteFeatureReservierung(CTextFile oFile, int iTabs, CStringSplitter oSplit)
	{
		CString oOA = new CString("AX_Reservierung");
		String[] asNamen = {"land", "stelle", "art", "nummer", "vorabeKennzeichen", "nachgestellt", "ablaufDerReservierung", "antragsnummer", "auftragsnummer"};
		vFeatureStart(oFile, iTabs, oOA);
		// Field i of the split line is written under name i, in the order given above.
		for (int i = 0; i < asNamen.length; i++) vElement(oFile, iTabs + 2, asNamen[i], oSplit.oGet(i));
		vFeatureEnde(oFile, iTabs, oOA);
	}

	// NBA-Benutzergruppe und ihr Benutzer: Kennung|Dienststelle|Bezeichnung|Profilkennung|Abgabeart|letzte Abgabe|
	// Zeitintervall|Koordinatenreferenzsystem|Ostwert min|Nordwert min|Ostwert max|Nordwert max|Empfaenger
	public void vWriteFeaturesNBA(CTextFile oFile, int iTabs, CStringSplitter oSplit, CString oDienststellenPraefix, CString oGlobaleEigenschaft, CString oGlobalerWert)
	{
		CString oOA = new CString("AX_BenutzergruppeNBA");
		vFeatureStart(oFile, iTabs, oOA);
		// The group's ID is kept so the user object written below can point back to it with
		// gehoertZu.
		int iGruppe = iID;
		vElement(oFile, iTabs + 2, "kennung", oSplit.oGet(0));
		// The office number is padded with '0' to four characters and appended to the prefix.
		// Example: "12" gives the prefix followed by "0012".
		vElement(oFile, iTabs + 2, "zustaendigeStelle", oDienststellenPraefix.oAdd(CString.oFormatS(oSplit.oGet(1), 4, '0', true)));
		vElement(oFile, iTabs + 2, "bezeichnung", oSplit.oGet(2));
		vElement(oFile, iTabs + 2, "profilkennung", oSplit.oGet(3));
		vElement(oFile, iTabs + 2, "bestandsdatenauszug", oSplit.oGet(4));
		vElement(oFile, iTabs + 2, "letzteAbgabeZugriff", oSplit.oGet(5));
		vElement(oFile, iTabs + 2, "zeitlicheBedingung", oSplit.oGet(6));
		vElement(oFile, iTabs + 2, "koordinatenreferenzsystem", oSplit.oGet(7));
		// Optional extra element, named from the configuration, shared by all groups.
		if (!CString.bNotValid(oGlobaleEigenschaft)) vElement(oFile, iTabs + 2, oGlobaleEigenschaft.oString(), oGlobalerWert);
		oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("<selektionskriterien>"));
		// The selection criterion is a BBOX query on AX_Flurstueck built from fields 8 to 11.
		vWriteAnforderungsmerkmalePunktort(oFile, iTabs + 3, new CString("AX_Flurstueck"), oSplit.oGet(8).dValue(), oSplit.oGet(9).dValue(), oSplit.oGet(10).dValue(), oSplit.oGet(11).dValue());
		oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("</selektionskriterien>"));
		vFeatureEnde(oFile, iTabs, oOA);

		CString oBenutzer = new CString("AX_Benutzer");
		vFeatureStart(oFile, iTabs, oBenutzer);
		vElement(oFile, iTabs + 2, "empfaenger", oSplit.oGet(12));
		vRelation(oFile, iTabs + 2, "gehoertZu", iGruppe);
		vFeatureEnde(oFile, iTabs, oBenutzer);
	}

	//-------------------------------------------------------------
	// synthetische Standard-Testdaten
	//-------------------------------------------------------------
	public void vWriteSTDKatalog(CTextFile oFile, int iTabs)
	{
		CString oOA = new CString("AX_Gemarkung");
		vFeatureStart(oFile, iTabs, oOA);
		// The key is written directly rather than through vElement, so oLand and oGemarkung are
		// neither escaped nor skipped when empty.
		oFile.vWriteLine(CString.oTabs[iTabs+2].oAdd("<schluessel><AX_Gemarkung_Schluessel><land>").oAdd(oLand)
				.oAdd("</land><gemarkungsnummer>").oAdd(oGemarkung).oAdd("</gemarkungsnummer></AX_Gemarkung_Schluessel></schluessel>"));
		vElement(oFile, iTabs + 2, "bezeichnung", new CString("jat-Testgemarkung"));
		vFeatureEnde(oFile, iTabs, oOA);
	}

	public void vWriteSTDFeatureBBL(CTextFile oFile, int iTabs)
	{
		CString oOA = new CString("AX_Buchungsblatt");
		vFeatureStart(oFile, iTabs, oOA);
		// Remembered for the istBestandteilVon links of the booking position and the name number,
		// so this must be written before them.
		iIDBuchungsblatt = iID;
		vElement(oFile, iTabs + 2, "buchungsblattkennzeichen", oLand.oAdd(oGemarkung).oAdd("0000001"));
		vElement(oFile, iTabs + 2, "blattart", new CString("1000"));
		vFeatureEnde(oFile, iTabs, oOA);
	}

	public void vWriteSTDFeatureBST(CTextFile oFile, int iTabs)
	{
		CString oOA = new CString("AX_Buchungsstelle");
		vFeatureStart(oFile, iTabs, oOA);
		// Remembered for the istGebucht link of the test parcel.
		iIDBuchungsstelle = iID;
		vRelation(oFile, iTabs + 2, "istBestandteilVon", iIDBuchungsblatt);
		vElement(oFile, iTabs + 2, "buchungsart", new CString("1100"));
		vElement(oFile, iTabs + 2, "laufendeNummer", new CString("1"));
		vFeatureEnde(oFile, iTabs, oOA);
	}

	public void vWriteSTDFeaturePER(CTextFile oFile, int iTabs)
	{
		CString oOA = new CString("AX_Person");
		vFeatureStart(oFile, iTabs, oOA);
		iIDPerson = iID;
		vElement(oFile, iTabs + 2, "nachnameOderFirma", new CString("Beispiel"));
		vElement(oFile, iTabs + 2, "vorname", new CString("Erika"));
		vFeatureEnde(oFile, iTabs, oOA);
	}

	public void vWriteSTDFeatureNNR(CTextFile oFile, int iTabs)
	{
		CString oOA = new CString("AX_Namensnummer");
		vFeatureStart(oFile, iTabs, oOA);
		vRelation(oFile, iTabs + 2, "istBestandteilVon", iIDBuchungsblatt);
		// If no person has been written yet, the ID that the next object will get is used. The
		// caller must then write the person directly after this name number.
		if (iIDPerson < 1) iIDPerson = iID + 1;   // die Person folgt der Namensnummer
		vRelation(oFile, iTabs + 2, "benennt", iIDPerson);
		vElement(oFile, iTabs + 2, "laufendeNummerNachDIN1421", new CString("0001"));
		vFeatureEnde(oFile, iTabs, oOA);
	}

	public void vWriteSTDFeatureLageOhneHnr(CTextFile oFile, int iTabs)
	{
		CString oOA = new CString("AX_LagebezeichnungOhneHausnummer");
		vFeatureStart(oFile, iTabs, oOA);
		// Remembered for the zeigtAuf link of the test parcel.
		iIDLage = iID;
		vElement(oFile, iTabs + 2, "unverschluesselt", new CString("jat-Testlage"));
		vFeatureEnde(oFile, iTabs, oOA);
	}

	// tatsaechliche Nutzung ueber das ganze Flurstueck (Mittelpunkt dE/dN)
	public void vWriteSTDFeatureTN(CTextFile oFile, int iTabs, double dE, double dN)
	{
		// Uses the land-use type from STD_TN and a dKante-sided square, the same square as the
		// parcel written with the same centre.
		vFeatureStart(oFile, iTabs, oSTD_TN);
		vFlaechenGeometrie(oFile, iTabs + 2, oListe(oRechteck(dE, dN, dKante, dKante)), true);
		vFeatureEnde(oFile, iTabs, oSTD_TN);
	}

	public void vWriteSTDFeatureGPandTA(CTextFile oFile, int iTabs, double dE, double dN)
	{
		CString oGP = new CString("AX_Grenzpunkt");
		vFeatureStart(oFile, iTabs, oGP);
		// The boundary point's ID is kept both for its point number and for the istTeilVon link of
		// the point location that follows.
		int iPunkt = iID;
		// Point number: land, cadastral district, then the object ID padded to nine digits.
		vElement(oFile, iTabs + 2, "punktkennung", oLand.oAdd(oGemarkung).oAdd(CString.oFormatI(iPunkt, 9, '0', true)));
		vElement(oFile, iTabs + 2, "abmarkung_Marke", new CString("1000"));
		vFeatureEnde(oFile, iTabs, oGP);
		CString oTA = new CString("AX_PunktortTA");
		vFeatureStart(oFile, iTabs, oTA);
		vRelation(oFile, iTabs + 2, "istTeilVon", iPunkt);
		// This geometry's ID comes from the point location, whose object has been opened by now.
		vPunktGeometrie(oFile, iTabs + 2, dE, dN);
		vFeatureEnde(oFile, iTabs, oTA);
	}

	public void vWriteSTDFeatureFLST(CTextFile oFile, int iTabs, CString oFlstZ, CString oFlstN, double dE, double dN)
	{
		CString oOA = new CString("AX_Flurstueck");
		vFeatureStart(oFile, iTabs, oOA);
		vFlaechenGeometrie(oFile, iTabs + 2, oListe(oRechteck(dE, dN, dKante, dKante)), true);
		// A missing denominator or "-" gives "____"; otherwise it is padded with '0' to four
		// characters.
		CString oNenner = CString.bNotValid(oFlstN) || oFlstN.bEqual("-") ? new CString("____") : CString.oFormatS(oFlstN, 4, '0', true);
		// Parcel ID: land, district, flur, numerator padded to five, denominator, then "__".
		// Example: numerator "12" and denominator "3" give …"00012"+"0003"+"__".
		vElement(oFile, iTabs + 2, "flurstueckskennzeichen", oLand.oAdd(oGemarkung).oAdd(oFlur).oAdd(CString.oFormatS(oFlstZ, 5, '0', true)).oAdd(oNenner).oAdd("__"));
		// Area is dKante squared with no decimals. Example: dKante 20 gives "400".
		vElement(oFile, iTabs + 2, "amtlicheFlaeche", CString.oFormatD(dKante * dKante, 0));
		// Both links depend on the booking position and the location having been written earlier
		// in this run; otherwise the IDs are 0 and the links are left out.
		vRelation(oFile, iTabs + 2, "istGebucht", iIDBuchungsstelle);
		vRelation(oFile, iTabs + 2, "zeigtAuf", iIDLage);
		vFeatureEnde(oFile, iTabs, oOA);
	}

	//-------------------------------------------------------------
	// Praesentationsobjekte
	//-------------------------------------------------------------
	// Text: Inhalt, Signaturnummer, Art, horizontale Ausrichtung (1 linksbuendig, 2 zentrisch, sonst rechtsbuendig),
	// dargestelltes Objekt (< 1: keins)
	public void vWriteFeaturePTO(CTextFile oFile, int iTabs, double dE, double dN, CString oText, CString oSignaturnummer, CString oArt, int iAusrichtung, int iDargestellt)
	{
		CString oOA = new CString("AP_PTO");
		vFeatureStart(oFile, iTabs, oOA);
		vElement(oFile, iTabs + 2, "schriftinhalt", oText);
		vElement(oFile, iTabs + 2, "signaturnummer", oSignaturnummer);
		vElement(oFile, iTabs + 2, "art", oArt);
		// Alignment mapping: 1 gives "linksbuendig", 2 gives "zentrisch", and any other value
		// gives "rechtsbuendig".
		vElement(oFile, iTabs + 2, "horizontaleAusrichtung", new CString(iAusrichtung == 1 ? "linksbuendig" : iAusrichtung == 2 ? "zentrisch" : "rechtsbuendig"));
		vPunktGeometrie(oFile, iTabs + 2, dE, dN);
		vRelation(oFile, iTabs + 2, "dientZurDarstellungVon", iDargestellt);
		vFeatureEnde(oFile, iTabs, oOA);
	}

	// Symbol: Signaturnummer, Art, Skalierung, dargestelltes Objekt (< 1: keins)
	public void vWriteFeaturePPO(CTextFile oFile, int iTabs, double dE, double dN, CString oSignaturnummer, CString oArt, double dSkalierung, int iDargestellt)
	{
		CString oOA = new CString("AP_PPO");
		vFeatureStart(oFile, iTabs, oOA);
		vElement(oFile, iTabs + 2, "signaturnummer", oSignaturnummer);
		vElement(oFile, iTabs + 2, "art", oArt);
		// Scale is written with one decimal, so 1 becomes "1.0" or "1,0" depending on how CString
		// formats it.
		vElement(oFile, iTabs + 2, "skalierung", CString.oFormatD(dSkalierung, 1));
		vPunktGeometrie(oFile, iTabs + 2, dE, dN);
		vRelation(oFile, iTabs + 2, "dientZurDarstellungVon", iDargestellt);
		vFeatureEnde(oFile, iTabs, oOA);
	}
}
