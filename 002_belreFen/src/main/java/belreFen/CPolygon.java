package belreFen;

import java.io.Serializable;
import java.util.TreeMap;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;
import dralaTro.CTool;

import solbeTro.CPositionEN;
import solbeTro.CPunktort;

/**
 * Diese Klasse implementiert die grundlegenden
 * Funktionen eines Linienzuges oder des
 * Randes einer Flaeche fuer die Vektorkarto-
 * graphie mit Feldern fuer Min/Max und jeweils
 * die naechste bzw. die vorherige Strecke. Es
 * werden Funktionen zum Anfuegen, Einfuegen,
 * Loeschen und Orientieren realisiert. Die
 * allgemeine Flaecheninhaltsberechnung und die
 * Schnittpunktberechnung werden realisiert. Die
 * Lage eines Polygones zu einem anderen
 * Polygon wird berechnet. Konvertierungen in
 * unterschiedliche Datenformen und Funktionen aus
 * den geodaetischen Problemloesungen werden realisiert.
 */
public class CPolygon implements Serializable
{
	/**
	 * Liste aller Lagebeziehungen eines Punktes zur
	 * Flaeche.
	 */
	public enum ELagePunkt {
		eUnbekannt,
		/** liegt innen */
		eLiegtInnen,
		/** liegt aussen */
		eLiegtAussen,
		/** beruehrt Eckpunkt */
		eBeruehrtPunkt,
		/** beruehrt Linie */
		eBeruehrtLinie,
		/** schneidet beliebig */
		eSchnittpunkt
	};


	/**
	 * Liste aller Lagebeziehungen zwischen Flaechen.
	 */
	public enum ELagePolygon {
		/**
		 * Results of eLage(CPolygon), read as the position of the argument relative to this
		 * polygon. dFlaechenverschneidung relies on this: for eLiegtInnen it returns the
		 * argument's area.
		 */
		eUnbekannt,
		eIstGleich,
		eLiegtInnen,
		eLiegtAussen,
		eLiegtInnenBeruehrt,
		eLiegtAussenBeruehrt,
		eSchneidet
	};

	/**
	 * Sehr grosse Zahl als Anfang der Minimalwertsuche
	 */
	private static double        dMax = 1.E30;
	/** kleiner Flaechenwert fuer Beruecksichtigung von Flaeche */
	public static double         dSmallArea = 0.005;
	/**
	 * Index des Polygonpunktes mit dem minimalen E- (bzw. X-) Wertes
	 */
	private int                  iIndexMinE;
	/** Flaecheninhalt des Polygones */
	private double               dPolyArea;
	/** kleinste Pfeilhoehe aller Bogen im Polygon */
	private double               dMinPfeilhoehe;

	/**
	 * Mögliche Orientierungen eines Polygones. Orientierung ist der Drehsinn
	 * des Polygones: links- oder rechtsdrehend.
	 */
	public enum EOrientierung { eUnbekannt, eRechtsherum, eLinksherum };
	/**
	 * Orientierung des Polygones
	 */
	private EOrientierung        ePolyOrient;
	/**
	 * minimale Koordinaten ueber das Polygon
	 */
	public CPositionEN           oMin;
	/**
	 * maximale Koordinaten ueber das Polygon
	 */
	public CPositionEN           oMax;
	/**
	 * Schwerpunktkoordinaten ueber das Polygon
	 */
	private CPositionEN          oSchwerpunkt;
	/**
	 * Die Polygonpunkte als Liste
	 */
	private CArray<CPolygonPunkt> oPolygon;
	/**
	 * Innenliegende Polygone als Indizes im Polygonarray
	 */
	public CArray<Integer>       oEnklaven;
	/**
	 * Merker fuer das Polygon
	 */
	public boolean               bFlag;


	/**
	 * Erstelle ein Polygon ohne Punkte
	 */
	public CPolygon() { vInitialisieren(); };

	/**
	 * Definiere Polygon aus einer Liste von Polygonpunkten
	 * @param oPos Polygonpunkte
	 */
	public CPolygon(CArray<CPolygonPunkt> oPos) {
	
		vInitialisieren();
		for(int i=0; i<oPos.iAnzahl(); i++)
			vAnhaengen(oPos.oElement(i));
		};

	/**
	 * Definiere ein Polygon als Kopie eines
	 * bestehenden Polygons
	 * @param oPoly zu Kopierendes Polygon
	 */
	public CPolygon(CPolygon oPoly) {
	
		vInitialisieren();
		for(int k=0; k<oPoly.iAnzahl(); k++)
			vAnhaengen(oPoly.oElement(k));
		};

	/**
	 * Erzeuge ein Polygon aus einem String, in dem die Koordinatenwerte durch
	 * Kommas getrennt sind.
	 * @param oString String, der die Koordinaten enthält
	 */
	public CPolygon(CString oString) {
	
		vInitialisieren();
		// Values are taken in pairs as E,N; an odd trailing value is ignored. For example,
		// "1,2,3,4,5" gives (1,2) and (3,4), both as straight points.
		CStringSpalten oSpalten = new CStringSpalten(oString, CString.oKomma);
		for(int k=0; k<oSpalten.iAnzahl()/2; k++)
			vAnhaengen(oSpalten.oElement((k*2)+0).dWert(), oSpalten.oElement((k*2)+1).dWert(), false);
		};




	/**
	 * Initialisiere ein leeres Polygon.
	 */
	private void vInitialisieren() {
	
		oMin             = new CPositionEN(dMax, dMax);
		oMax             = new CPositionEN(-dMax, -dMax);
		oSchwerpunkt     = null;
		iIndexMinE       = -1;
		dPolyArea        = -1.;
		dMinPfeilhoehe   = dMax;
		ePolyOrient      = EOrientierung.eUnbekannt;
		oPolygon         = new CArray<CPolygonPunkt>();
		oEnklaven        = new CArray<Integer>();
		bFlag            = true;
		};


	/**
	 * Liest E- und N-Wert aus einem durch Underline getrennten String.
	 * Die Werte werden nicht uebernommen.
	 * @param oString String mit E- und N-Wert
	 */
	public void vSet1000(CString oString) {
	
	   CStringSpalten oS = new CStringSpalten(oString, CString.oUnderline);

	   double dE  = oS.oElement(0).dWert();
	   double dN  = oS.oElement(1).dWert();
	   }



	/**
	 * Zaehlt die Anzahl der Bogen im Polygon
	 * @return Anzahl der Bogen
	 */
	public int iAnzahlBogen() {
	
		int iBogen = 0;
		for(int i=0; i<oPolygon.iAnzahl(); i++)
			if(oPolygon.oElement(i).bBogen())
				iBogen++;

		return iBogen;
		};




	/**
	 * Anfuegen eines Polygonpunktes an das Polygon.
	 * @param oPP Punkt, der anzufuegen ist.
	 */
	private void vAnhaengen(CPolygonPunkt oPP) {
	
		oPolygon.vAnhaengen(oPP);

		dPolyArea   = -1.;
		ePolyOrient = EOrientierung.eUnbekannt;
		// A strict comparison, so on equal E values the first such point stays the minimum.
		if(oPP.oPosition.dE<oMin.dE) {
			oMin.dE     = oPP.oPosition.dE;
			iIndexMinE  = iAnzahl()-1; }

		if(oPP.oPosition.dE>oMax.dE)
			oMax.dE = oPP.oPosition.dE;

		if(oPP.oPosition.dN<oMin.dN)
			oMin.dN = oPP.oPosition.dN;

		if(oPP.oPosition.dN>oMax.dN)
			oMax.dN = oPP.oPosition.dN;

		oSchwerpunkt = null;
		};


	/**
	 * Einfuegen eines Polygonpunktes in das Polygon.
	 * @param oPP Punkt, der einzufuegen ist.
	 * @param iIndex Position des Punktes
	 */
	private void vAnhaengen(CPolygonPunkt oPP, int iIndex) {
	
		oPolygon.vEinfuegen(oPP, iIndex);

		dPolyArea   = -1.;
		ePolyOrient = EOrientierung.eUnbekannt;
		// An insertion at or before the current minimum shifts it one place to the right, so its
		// index is moved along.
		if(oPP.oPosition.dE<oMin.dE) {
			oMin.dE     = oPP.oPosition.dE;
			iIndexMinE  = iIndex; }
		else if(iIndex<=iIndexMinE)
			iIndexMinE++;

		if(oPP.oPosition.dE>oMax.dE)
			oMax.dE = oPP.oPosition.dE;

		if(oPP.oPosition.dN<oMin.dN)
			oMin.dN = oPP.oPosition.dN;

		if(oPP.oPosition.dN>oMax.dN)
			oMax.dN = oPP.oPosition.dN;

		oSchwerpunkt = null;
		};


	/**
	 * Bestimme die Min/Max-Werte des Polygones neu.
	 */
	private void vMinMax() {
	
		// With no points, the box stays at the inverted sentinels and the index at -1.
		iIndexMinE   = -1;
		oMin         = new CPositionEN(dMax, dMax);
		oMax         = new CPositionEN(-dMax, -dMax);

		for(int i=0; i<iAnzahl(); i++) {
			if(oElement(i).oPosition.dE<oMin.dE) {
				oMin.dE     = oElement(i).oPosition.dE;
				iIndexMinE  = i; }

			if(oElement(i).oPosition.dE>oMax.dE)
				oMax.dE = oElement(i).oPosition.dE;

			if(oElement(i).oPosition.dN<oMin.dN)
				oMin.dN = oElement(i).oPosition.dN;

			if(oElement(i).oPosition.dN>oMax.dN)
				oMax.dN = oElement(i).oPosition.dN; }
		};



	/**
	 * Entfernt Punkt an der Stelle.
	 * @param iIndex Index des Punktes
	 */
	public void vDelete(int iIndex) {
	
		oPolygon.vEntfernen(iIndex);

		dPolyArea   = -1.;
		ePolyOrient = EOrientierung.eUnbekannt;

		// A full rescan is needed because the removed point may have defined the box or the
		// minimum index.
		vMinMax();

		oSchwerpunkt = null;
		};

	/**
	 * Entfernt den letzten Punkt, wenn er mit dem Anfangspunkt
	 * identisch ist.
	 */
	public void vFirstLast() {
	
		// Compares coordinates rounded to three decimals, so points that agree to the millimetre
		// count as equal.
		if(iAnzahl()>0)
			if(oE(0).bIstGleich(oE(iAnzahl()-1)))
				if(oN(0).bIstGleich(oN(iAnzahl()-1)))
					oPolygon.vEntfernen(iAnzahl()-1);
		};


	/**
	 * Zeige die Anzahl der Polygonpunkte.
	 * @return Anzahl der Polygonpunkte
	 */
	public int iAnzahl() {
	
		return oPolygon.iAnzahl();
		};


	/**
	 * Zeige den Polygonpunkt mit dem Index <i>i</i>
	 * an.<p>
	 * @param i Index
	 */
	public CPolygonPunkt oElement(int i) {
	
		// Wraps the index once in either direction. With 4 points, 4→0, 5→1, -1→3, while 9 and -5
		// stay out of range and give null. An empty polygon always gives null.
		if(i>=iAnzahl())
			i -= iAnzahl();

		if(i<0)
			i += iAnzahl();

		if(i<0 || i>=iAnzahl())
			return null;

		return oPolygon.oElement(i);
		};

	/**
	 * Zeige den naechsten Polygonpunkt zum gesuchten
	 * Polygonpunkt an.
	 * @param i Index des Bezugs-Polygonpunktes.
	 */
	public CPolygonPunkt oNaechstesElement(int i) {
	
		return oElement(i + 1);
		}

	/**
	 * Zeige die Position des Polygonpunktes mit dem Index <i>i</i>
	 * an.<p>
	 * @param i Index
	 */
	public CPositionEN oPos(int i) {
	
		return oElement(i).oPosition;
		};



	/**
	 * Kachelt die Randlinie des Polygones ueber alle Kurven.
	 * @param oMapIn Vorhandene Quadtiles
	 * @param iStufe hochsummierte Stufe
	 */
	public void vKachelnRand(CStringMap oMapIn, int iStufe) {

		CArray<CString> oMap  = new CArray<CString>();

		CArray<CKurve> oKurve = oKurven();
		for(int k=0; k<oKurve.iAnzahl(); k++)
			oKurve.oElement(k).vKachel(oMapIn, oMap, iStufe);

 		};


	/**
	 * Funktion zum Erkennen von Quads, die fuer das Flaechenraster
	 * nicht gerastert sind. Diese werden in der Hash <code>oMapOut</code>
	 * gesammelt und nachtraeglich in die Hash <code>oMapIn</code>
	 * eingetragen.
	 * @param oMapIn   Vorhandene Quadtiles
	 * @param iStufe Stufe, zugleich Kantenlaenge der Quads
	 */
	public void vKachelnFlaeche(CStringMap oMapIn, int iStufe) {

		CArray<CString> oMap = new CArray<CString>();

		CArray<CKurve> oKurve = oKurven();
		for(int k=0; k<oKurve.iAnzahl(); k++)
			oKurve.oElement(k).vKachel(oMapIn, oMap, iStufe);

		// After sorting, keys of one column follow each other, and gaps in the second value can be
		// filled between neighbours.
		oMap.vSortieren();

		double dKantenLaenge = 1.*iStufe;
		CStringMap oMapOut = new CStringMap(10);

		double dFirst1 = 0.;
		double dFirst2 = 0.;
		for(int k=0; k<oMap.iAnzahl(); k++) {

			CStringSpalten oZahlen = new CStringSpalten(oMap.oElement(k), CString.oUnderline);
			double dZahl1 = oZahlen.oElement(0).dWert();
			double dZahl2 = oZahlen.oElement(1).dWert();

			if(k>0 && dFirst1 == dZahl1)
				if(dZahl2-dFirst2 > dKantenLaenge) {
					// Number of quads spanned by the gap. With edge length 100, 200 → 600 gives 4
					// quads, starting at 200, 300, 400 and 500.
					int iAnz = (int) ((dZahl2-dFirst2)/dKantenLaenge);

					for(int x=0; x<iAnz; x++) {
						CPositionEN oP = new CPositionEN(dZahl1, dFirst2+x*dKantenLaenge);
						CString oQuad = oP.oQuad(iStufe);

						// Quads already in either map are skipped, so each quad is added once.
						if(!oMapOut.bHat(oQuad))
							if(!oMapIn.bHat(oQuad))
								oMapOut.vAnhaengen(oQuad);

						}
					}

			dFirst1 = dZahl1;
			dFirst2 = dZahl2;
			}

		// New quads go into oMapIn only after the scan, so the oMapIn check above sees only quads
		// that existed before.
		CArray<CString> oLP = oMapOut.oArray();
		for(int l=0; l<oLP.iAnzahl(); l++)
			oMapIn.vAnhaengen(oLP.oElement(l));


		};




	/**
	 * Letzter Polygonpunkt
	 * @return letzter Polygonpunkt oder null
	 */
	public CPolygonPunkt oLast() {
	
		if(iAnzahl()==0)
			return null;

		return oPolygon.oElement(iAnzahl()-1);
		};


	/**
	 * Polygon als Liste von Kurven (Strecken und Bogen)
	 * @return Polygondefinition als Kurven
	 */
	public CArray<CKurve> oKurven() {
	
		CArray<CKurve> oKurve = new CArray<CKurve>();
		// Arc points start no curve of their own. A straight point followed by an arc point yields
		// the three-point curve k, k+1, k+2. Wrapping in oElement makes the last point connect to
		// the first.
		for(int k=0; k<iAnzahl(); k++) {
			if(oElement(k).bBogen() == false)
				if(oElement(k+1).bBogen() == true)
					oKurve.vAnhaengen(new CKurve(oElement(k).oPosition, oElement(k+1).oPosition, oElement(k+2).oPosition));
				else
					oKurve.vAnhaengen(new CKurve(oElement(k).oPosition, oElement(k+1).oPosition)); }

		return oKurve;
	};


	/**
	 * Zeige den E-Wert mit den Nachkommastellen fuer <i>i</i>
	 * an.
	 * @param i Index
	 */
	public CString oE(int i) {

		return CString.oFormatD(oElement(i).oPosition.dE, 3);
		};


	/**
	 * Zeige den N-Wert mit den Nachkommastellen fuer <i>i</i>
	 * an.
	 * @param i Index
	 */
	public CString oN(int i) {

		return CString.oFormatD(oElement(i).oPosition.dN, 3);
		};


	/**
	 * Zeige den Schwerpunkt des Polygons an.
	 * @return Schwerpunktstring des Polygones.
	 */
	public CString oSchwerpunktStr() {

		// Output has the form E_N with three decimals.
		CString oS = new CString("");
		CPositionEN oSp = oSchwerpunkt();

		oS.vAnhaengen(CString.oFormatD(oSp.dE, 3));
		oS.vAnhaengen(CString.oUnderline);
		oS.vAnhaengen(CString.oFormatD(oSp.dN, 3));

		return oS;
		};


	/**
	 * Ermittle den Schwerpunkt des Polygones.
	 * <i>Der Schwerpunkt muss innerhalb des Polygones liegen!</i>
	 * @return Schwerpunktkoordinaten des Polygones.
	 */
	public CPositionEN oSchwerpunkt() {
	
		if(oSchwerpunkt==null) {
			// Computes area and centroid when stale; this also refreshes the cached centroid.
			dFlaecheSchwerpunktBogen(null); }

		// Falls back to the box centre when no centroid is available.
		if(oSchwerpunkt==null)
			return new CPositionEN((oMax.dE+oMin.dE)/2., (oMax.dN+oMin.dN)/2.);


		// Liegt der Schwerpunkt innerhalb des Polygones, so kann das Suchen
		// auf der Winkelhalbierenden eingespart werden.
		if(eLage(oSchwerpunkt)==ELagePunkt.eLiegtInnen)
			return oSchwerpunkt;

		// The centroid lies outside or on the boundary, so a substitute point is built on the
		// bisector at the nearest corner.
		double dMinStrecke = dMax;
		int iMinEckPoint  = -1;

		// Suche der naehesten Ecke vom Schwerpunkt des Polygones
		for(int i=0;i<iAnzahl();i++) {

			double dStreckeVerb = oSchwerpunkt.dStrecke(oElement(i).oPosition);

			if(dStreckeVerb<dMinStrecke) {
				dMinStrecke = dStreckeVerb;
				iMinEckPoint = i; }
			}

		// Ermitteln eines Schwerpunktangebotes auf der Winkelhalbierenden
		// des Winkels des naehesten Eckpunktes.
		int iUrgh = 1;
		// Neighbours are swapped for clockwise polygons. The angle from before to after is then
		// taken on the same side for both orientations.
		if (eOrientierung() == EOrientierung.eRechtsherum) { iUrgh = -1; }
		CPositionEN oVor     = oElement(iMinEckPoint -(1 * iUrgh)).oPosition;
		CPositionEN oAct     = oElement(iMinEckPoint).oPosition;
		CPositionEN oNachher = oElement(iMinEckPoint +(1 * iUrgh)).oPosition;

		double dRichtungswinkelNachher  = oAct.dRichtungswinkel(oNachher);
		double dRichtungswinkelVorher   = oAct.dRichtungswinkel(oVor);
		double dRichtungswinkelBetween  = dRichtungswinkelNachher - dRichtungswinkelVorher;

		// Normalises the angle into [0, 2*PI). For example, after=1.0 and before=5.0 give
		// -4.0+2*PI≈2.28, so the bisector lies at 5.0+1.14.
		if(dRichtungswinkelBetween<0.)
			dRichtungswinkelBetween += 2.*Math.PI;

		// Provisional point one unit along the bisector; it is kept when no edge crosses the ray.
		oSchwerpunkt = oAct.oPolar(dRichtungswinkelVorher + dRichtungswinkelBetween/2., 1.);


		// ____________________________________
		//
		// Messen der Schnittdistanz des Halbstrahls auf der Winkelhalbierenden
		// mit den Polygonkanten

		CPositionEN oHS = oAct.oPolar(dRichtungswinkelVorher + dRichtungswinkelBetween/2., 1000.);
		// Ray of length 1000 from the corner. Edges are taken between consecutive points, so arc
		// points act as plain vertices. The nearest proper crossing limits the final point.
		CKurve oKHS  = new CKurve(oAct, oHS);
		double dSchnittWert = dMax;

		for(int i=0;i<iAnzahl();i++) {

			CArray<CSchnittpunkt> oSchnittpunkte = new CArray<CSchnittpunkt>();
			CKurve oK    = new CKurve(oElement(i).oPosition, oNaechstesElement(i).oPosition);
			CKurve.ELage oL = oK.eLage(oKHS, oSchnittpunkte);
			if(oL == CKurve.ELage.eSchneidetInnen) {
				double dD = oAct.dStrecke(oSchnittpunkte.oElement(0).oPos);
	        	 if(dD<dSchnittWert)
	        		 dSchnittWert = dD; }
	         }

		// _____________________________________
		//
		// Neupositionierung des Schwerpunktes auf halber Schnittdistanz

		if(dSchnittWert!=dMax)
			oSchwerpunkt = oAct.oPolar(dRichtungswinkelVorher + dRichtungswinkelBetween/2., dSchnittWert/2.);
		// The substitute overwrites the cached centroid, so later calls start from it instead of
		// the area centroid.
		return oSchwerpunkt;
		};


	/**
	 * Ermittelt, ob ein Polygon i.S. eines Uhreigers (rechtsherum) oder
	 * gegen den Uhrzeiger (linksherum) gefuehrt wird.
	 * Verwendet wird hier die Seite zum E-minimalen Wert.
	 * @return Orientierung des Polygones
	 */
	public EOrientierung eOrientierung() {
	
		if(iAnzahl() == 0) {

			return EOrientierung.eUnbekannt;
			}

		if(ePolyOrient != EOrientierung.eUnbekannt) {
			return ePolyOrient; }

		// iIndexMinE is -1 only when no point has been stored since the last reset.
		if(iIndexMinE == -1) {
			return EOrientierung.eUnbekannt; }

		// The minimum-E point is an extreme vertex, so the turn there gives the turning sense of
		// the whole ring. The -2 case wraps explicitly; -1 is wrapped by oElement.
		int iVor2Index = iIndexMinE-2;
		if(iVor2Index==-2)
			iVor2Index = iAnzahl()-2;

		int iVor1Index = iIndexMinE-1;
		if(iVor1Index==-1)
			iVor1Index = iAnzahl()-1;

		CPositionEN oVor2 = oElement(iVor2Index).oPosition;
		CPositionEN oVor1 = oElement(iVor1Index).oPosition;

		CPositionEN oMin  = oElement(iIndexMinE).oPosition;
		CPositionEN oNach = oElement(iIndexMinE+1).oPosition;
		CPositionEN oNach2 = oElement(iIndexMinE+2).oPosition;

		double dVor = oMin.dRichtungswinkel(oVor1);
		double dNach  = oMin.dRichtungswinkel(oNach);

		// If the point before is an arc point, the tangent azimuth of that arc at the minimum
		// point replaces the chord direction.
		if(oElement(iVor1Index).bBogen() == true) {
			CKurve oKU = new CKurve(oMin, oVor1, oVor2);
			dVor = oKU.dTangentenAzimut; }

		// If the point after is an arc point, the direction to the point beyond the arc is used.
		if(oElement(iIndexMinE+1).bBogen() == true)
			dNach  = oMin.dRichtungswinkel(oNach2);

		if(dNach<dVor)
			return EOrientierung.eRechtsherum;
		else
			return EOrientierung.eLinksherum;
		};


	/**
	 * Zeigt die Orientierung als Text an.
	 * @see #eOrientierung
	 */
	public CString oOrientierung() {
	
		if(eOrientierung() == EOrientierung.eRechtsherum)
			return new CString("rechtsrum");
		else if(eOrientierung() == EOrientierung.eLinksherum)
			return new CString("linksrum");
		else
			return new CString("-");
		}


	/**
	 * Kehrt die Reihenfolge der Polygonpunkte um.
	 * Anschliessend werden die Min/Max-Grenzen ermittelt.
	 */
	public void vOrientierungWechseln() {
	
		if(iAnzahl() == 0) {
			return; }

		// Hilfsvektor
		CArray<CPolygonPunkt> oHilfsPunkte = new CArray<CPolygonPunkt>();

		int i = iAnzahl()-1;
		while (i >= 0) {
			oHilfsPunkte.vAnhaengen(oElement(i));
			i--; }

		// Umgekehrte Punktfolge uebernehmen
		oPolygon = oHilfsPunkte;

		ePolyOrient = EOrientierung.eUnbekannt;
		vMinMax();
		};


	/**
	 * Fuege Wert an das Ende des Geometriefeldes an.
	 * @param dE E(X)-Werte
	 * @param dN N(Y)-Werte
	 * @param bBogen Punkt ist Bogenpunkt
	 */
	public void vAnhaengen(double dE, double dN, boolean bBogen) {
	
		vAnhaengen(new CPolygonPunkt(new CPositionEN(dE, dN), bBogen));
		};


	/**
	 * Fuege Wert an das Ende des Geometriefeldes an.
	 * @param oPosition Position
	 * @param bBogen Punkt ist Bogenpunkt
	 */
	public void vAnhaengen(CPositionEN oPosition, boolean bBogen) {
	
		vAnhaengen(new CPolygonPunkt(oPosition, bBogen));
		};


	public void vAnhaengen(CPunktort oPunktort, boolean bBogen) {
	
		vAnhaengen(new CPolygonPunkt(new CPositionEN(oPunktort.dE(), oPunktort.dN()), bBogen));
		};


	/**
	 * Inserts a straight point at iAt; the cached area, orientation and centroid are reset as on
	 * appending.
	 */
	public void vAddAt(CPositionEN oPosition, int iAt) {

		vAnhaengen(new CPolygonPunkt(oPosition, false), iAt);

		}


	/**
	 * Ein Polygon beschreibt eine Enklave eines
	 * anderen Polygones. Diese Funktion fuegt den
	 * Index einer Enklave an.
	 * @param iInnen Positionsindex der inneren Flaeche
	 */
	public void vIn(int iInnen) {
	
		// Stores an index into the caller's polygon list, not a polygon.
		oEnklaven.vAnhaengen(Integer.valueOf(iInnen));
		};


	/**
	 * Liefere den Winkel am Polygonpunkt.
	 * @param iIndex Index des Polygonpunktes
	 * @return Winkel in Gon
	 */
	public double dWinkel(int iIndex) {
	
		return oElement(iIndex).dWinkel;
		};


	/**
	 * Gebe die Ablage des Stuetzpunktes von der Geraden
	 * zwischen vorheriger und folgender Position zurueck.
	 * Der Wert ist nicht richtungssicher.
	 * @param iIndex Index des Polygonpunktes
	 * @return Ablage
	 */
	public double dAblage(int iIndex) {
		
		return oElement(iIndex).dAblage;
		}



	/**
	 * Errechne den Winkel (in Gon) und die Ablage an jedem Polygonpunkt.
	 */
	public void vWinkelBerechnen() {

		// Must run first, because it sets eBogen and oBogenmittelpunkt on the arc points used
		// below.
		dFlaecheSchwerpunktBogen(null);
		boolean bLinksrum = (eOrientierung() == EOrientierung.eLinksherum);

		for(int i=0; i<iAnzahl(); i++) {

			// Vorherige Polygonpunktposition
			int iVoPlus1 = i-1;

			// Nachherige Polygonpunktposition
			int iNaMinus1 = i+1;

			// For clockwise or unknown orientation the neighbours are swapped, so the angle is
			// measured on the same side as for counterclockwise rings.
			if(!bLinksrum) {
				iVoPlus1 = i+1;
				iNaMinus1 = i-1; }

			// Winkeldistanzen an den Elementen
			double dWinkel   = 0.;
			double dAblage	 = 0.;

			// An arc point lies on a smooth curve, so it gets PI, which is 200 gon.
			if(oElement(i).bBogen())
				dWinkel = Math.PI;
			else {
				CPositionEN oPreElement  = oElement(iVoPlus1).oPosition;
				CPositionEN oEcke        = oElement(i).oPosition;
				CPositionEN oAftElement  = oElement(iNaMinus1).oPosition;

				double dRichtungswinkelPre  = oEcke.dRichtungswinkel(oPreElement);
				double dRichtungswinkelAft  = oEcke.dRichtungswinkel(oAftElement);
				dAblage = CPositionEN.dDistancePointLine(oPreElement, oAftElement, oEcke);

				// A neighbouring arc replaces the chord direction by the tangent: the radius
				// direction plus or minus PI/2, with the sign chosen by eBogen.
				if(oElement(iNaMinus1).bBogen()) {
					double dRichtungswinkelBogen = oEcke.dRichtungswinkel(oElement(iNaMinus1).oBogenmittelpunkt);
					double dZuschlag = 1.;
					if(oElement(iNaMinus1).eBogen == CKurve.EBogen.eInnen)
						dZuschlag = -1;
					dWinkel = (dRichtungswinkelBogen + dZuschlag*Math.PI/2.) - dRichtungswinkelPre; }
				else if(oElement(iVoPlus1).bBogen()	) {
					double dRichtungswinkelBogen = oEcke.dRichtungswinkel(oElement(iVoPlus1).oBogenmittelpunkt);
					double dZuschlag = 1.;
					if(oElement(iVoPlus1).eBogen == CKurve.EBogen.eAussen)
						dZuschlag = -1;
					dWinkel = dRichtungswinkelAft	- (dRichtungswinkelBogen + dZuschlag*Math.PI/2.);}
				else
					dWinkel = dRichtungswinkelAft - dRichtungswinkelPre;
				}

			// Radians to gon, corrected once into [0, 400]. For example, -PI/2 becomes -100 and
			// then 300.
			dWinkel = dWinkel*200/Math.PI;
			if(dWinkel < 0.) dWinkel += 400.;
			if(dWinkel > 400.) dWinkel -= 400.;

			oElement(i).dWinkel = dWinkel;
			oElement(i).dAblage = dAblage;
			}
		}


	/**
	 * Errechnet den Flaecheninhalt und den Schwerpunkt des Polygones.
	 * Es werden Kreisbogen als Polygonpunkte mit Vorzeichen beruecksichtigt.
	 * Das Ergebnis wird bis zur naechsten Aenderung zwischengespeichert.
	 * @param  oProtokoll String-Vektor fuer Berechnungs-Ausgaben oder null
	 * @return Flaecheninhalt
	 */
	public double dFlaecheSchwerpunktBogen(CArray<CString> oProtokoll) {
	
		// A negative area marks the cache as stale; every mutator sets it to -1. A zero result is
		// cached like any other value.
		if(dPolyArea<0.) {
			double a=0.;
			double ab=0.;
			double dSchwerpunktX = 0.;
			double dSchwerpunktY = 0.;
			boolean mBo = false;

			for(int i=0; i<iAnzahl(); i++) {
				double dX0 = oElement(i).oPosition.dE;
				double dY0 = oElement(i).oPosition.dN;

				double dX1 = oNaechstesElement(i).oPosition.dE;
				double dY1 = oNaechstesElement(i).oPosition.dN;

				// Shoelace term with the sign opposite to the usual x0*y1-x1*y0. Unit square
				// (0,0),(1,0),(1,1),(0,1) gives terms 0,-1,-1,0, so a=-2 and area |a/2|=1.
				double dAI = dX1*dY0-dX0*dY1;
				a+= dAI;
				dSchwerpunktX += ((dX0+dX1)*dAI);
				dSchwerpunktY += ((dY0+dY1)*dAI);

				// Each arc point forms a curve with its two neighbours. Its segment area minus the
				// triangle area is added to or subtracted from the chord polygon area.
				if(oElement(i).bBogen()==true) {
					mBo = true;
					CKurve oKU = new CKurve(oElement(i-1).oPosition, oElement(i).oPosition, oElement(i+1).oPosition);

					// Innen
					boolean mIn = false;

					// Whether the arc bulges inward depends on the sign of dBogenpunkthoehe
					// together with the orientation. The result is stored in eBogen and
					// oBogenmittelpunkt, which vWinkelBerechnen reads.
					if (eOrientierung() == EOrientierung.eLinksherum) {
						if(oKU.dBogenpunkthoehe < 0.)
							mIn = true;
						else mIn = false; }

					if (eOrientierung() == EOrientierung.eRechtsherum) {
						if(oKU.dBogenpunkthoehe < 0.)
							mIn =false;
						else mIn = true; }

					if(mIn) {
						oElement(i).eBogen = CKurve.EBogen.eInnen; }
					else {
						oElement(i).eBogen = CKurve.EBogen.eAussen; }

					double dV = 1.;
					if(mIn) dV=-1.;
					double dLocA = dV * (oKU.dFlaecheninhaltBogen -
						oKU.dFlaecheninhaltDreieck);

					oElement(i).oBogenmittelpunkt = oKU.oPosM;

					// dMinPfeilhoehe is only updated here, so it stays at 1.E30 for a polygon
					// without arcs.
					if(dMinPfeilhoehe>oKU.dPfeilhoehe) {
						dMinPfeilhoehe=oKU.dPfeilhoehe; }

					ab += dLocA;
					}
				}

			dPolyArea = Math.abs(a/2.);

			// Centroid is sum((x0+x1)*term)/(6A). For the unit square, dSchwerpunktX is (2*-1 +
			// 1*-1)/6 = -0.5, and Math.abs turns it into 0.5. The chord polygon through the arc
			// points is used here; arc segments do not shift the centroid.
			dSchwerpunktX  = Math.abs(dSchwerpunktX/(dPolyArea*6.));
			dSchwerpunktY = Math.abs(dSchwerpunktY/(dPolyArea*6.));

			if(mBo) {
				if(oProtokoll != null) { oProtokoll.vAnhaengen(new CString("Fs:").oAnhaengen(new CString(dPolyArea,3))); }
				if(oProtokoll != null) { oProtokoll.vAnhaengen(new CString("Ks:").oAnhaengen(new CString(ab,3))); }
				// Arc corrections are added only after the centroid has been divided by the
				// chord-polygon area. Protocol lines are written only when arcs exist.
				dPolyArea += ab; }

			oSchwerpunkt = new CPositionEN(dSchwerpunktX, dSchwerpunktY);
			}

		return dPolyArea;
		};


	/**
	 * Berechnet den Flaecheninhalt unter Beruecksichtigung der
	 * Abbildungsverzerrung.
	 * @param  oProtokoll String-Vektor fuer Berechnungs-Ausgaben oder null
	 * @return Korrigierter Flaecheninhalt
	 */
	public double dFlaecheninhaltAmtlich(CArray<CString> oProtokoll) {
	
		double dFlaeche = dFlaecheSchwerpunktBogen(oProtokoll);

		// A * (1 + 1/m^2 * ((1-m^2) - (E-500000)^2/R^2))
		double dMeuprime2 = Math.pow(0.9996, 2);

		// Mittlerer E-Wert, ggf. ohne vorangestellte Zonenkennzahl
		double dEfak = (oMax.dE+oMin.dE)/2.;
		// Removes a leading zone number 32 from E. For example, 32600000 becomes 600000.
		if(dEfak > 32000000.0)
			dEfak -= 32000000.0;

		double dEHoch2 = Math.pow(dEfak - 500000.0, 2);
		double dR      = 6381800.0;
		double dRmalR2 = Math.pow(dR, 2);

		// With m=0.9996 and R=6381800, a mean E of 600000 gives (1e5)^2/R^2≈2.455e-4 and
		// 1-m^2≈7.998e-4. The factor is then 1+(5.543e-4/0.9992)≈1.000555, so 1000 becomes about
		// 1000.555.
		double dAreaRealer2 = dFlaeche*(1.+(1./dMeuprime2)*((1-dMeuprime2)-(dEHoch2/dRmalR2)));

		return dAreaRealer2;
		};



	/**
	 * Berechnet die Ueberlappungsflaeche zwischen beiden Polygonen.
	 * @param oCompare anderes Polygon
	 * @param bDrucken Zwischenergebnisse auf der Konsole ausgeben
	 * @return Die Überlappungsfläche
	 */
	public double dFlaechenverschneidung (CPolygon oCompare, boolean bDrucken, CString oS1, CString oS2) {

	   double dFinal = 0.;

	   CPolygon oP1= new CPolygon (oPolygon);
	   CPolygon oP2 = oCompare;

	   // Both directions are needed. When this polygon lies inside oCompare, this call reports the
	   // argument as outside, and only the reverse call says inside.
	   ELagePolygon eLageP2zuP1 = oP1.eLage(oP2, null, null);
	   ELagePolygon eLageP1zuP2 = oP2.eLage(oP1, null, null);

	   if(bDrucken) {
		   System.out.print("eLageP2zuP1 ");
		   System.out.println(eLageP2zuP1);
		   System.out.print("eLageP1zuP2 ");
		   System.out.println(eLageP1zuP2);
		   }

	   if(eLageP2zuP1 == ELagePolygon.eIstGleich)
		   return oP1.dFlaecheSchwerpunktBogen(null);

	   if(eLageP2zuP1 == ELagePolygon.eLiegtInnen)
		   return oP2.dFlaecheSchwerpunktBogen(null);

	   // interior touches also correct
	   if(eLageP2zuP1 == ELagePolygon.eLiegtInnenBeruehrt)
		   return oP2.dFlaecheSchwerpunktBogen(null);

	   else if(eLageP2zuP1 == ELagePolygon.eLiegtAussen) {
	     // This polygon lies inside oCompare, so the overlap is this polygon's own area.
	     if(eLageP1zuP2 == ELagePolygon.eLiegtInnen)
	        return oP1.dFlaecheSchwerpunktBogen(null);
	     else
	        return 0.; }

	   // exterior touch seems also correct
	   else if(eLageP2zuP1 == ELagePolygon.eLiegtAussenBeruehrt) {
	     // This polygon lies inside oCompare and touches it from inside.
	     if(eLageP1zuP2 == ELagePolygon.eLiegtInnenBeruehrt)
	        return oP1.dFlaecheSchwerpunktBogen(null);
	     else
	        return 0.; }

	   // Horten multipler Flaechenschnittpolygone in einem Vektor

	    else if(eLageP2zuP1 == ELagePolygon.eSchneidet) {

	      // Die Kanten beider Polygone werden an den Schnittpunkten aufgeteilt
	      // und in ein gemeinsames Liniennetz eingefuegt.

	      CLinienNetz oNetz = new CLinienNetz(1000);
	      // Edges are split at intersection points so that the net's faces follow both boundaries.
	      CArray<CKurve> oKP1 = oP1.oKurven();
	      CArray<CKurve> oKP2 = oP2.oKurven();

	      boolean[] bMerker1 = new boolean[oKP1.iAnzahl()];
	      boolean[] bMerker2 = new boolean[oKP2.iAnzahl()];

	      for(int i=0; i<oKP1.iAnzahl(); i++)
	    	  bMerker1[i] = false;

	      for(int k=0; k<oKP2.iAnzahl(); k++)
	    	  bMerker2[k] = false;

	      for(int i=0; i<oKP1.iAnzahl(); i++) {
	    	  for(int k=0; k<oKP2.iAnzahl(); k++) {

	    		  CKurve oK1 = oKP1.oElement(i);
	    		  CKurve oK2 = oKP2.oElement(k);
	    		  CArray<CSchnittpunkt> oaSchnittpunkte = new CArray<CSchnittpunkt>();
	    		  CKurve.ELage eLage = oK1.eLage(oK2, oaSchnittpunkte);

	    		  boolean bFlaggen = false;
	    		  // Only the first intersection point of each edge pair is used to split both
	    		  // edges.
	    		  if(eLage == CKurve.ELage.eSchneidetInnen) {
	    			  bFlaggen = true;
	    			  CPositionEN oPos = oaSchnittpunkte.oElement(0).oPos;
	    			  oNetz.vAnhaengen(new CKurve(oK1.oPosA, oPos));
	    		      oNetz.vAnhaengen(new CKurve(oK1.oPosE, oPos));
	    			  oNetz.vAnhaengen(new CKurve(oK2.oPosA, oPos));
	    		      oNetz.vAnhaengen(new CKurve(oK2.oPosE, oPos)); }

	    		  // At a touching point only this polygon's edge is split; the other edge enters
	    		  // whole.
	    		  if(eLage == CKurve.ELage.eBeruehrtLinie) {
	    			  bFlaggen = true;
	    			  CPositionEN oPos = oaSchnittpunkte.oElement(0).oPos;
	    			  oNetz.vAnhaengen(new CKurve(oK1.oPosA, oPos));
	    		      oNetz.vAnhaengen(new CKurve(oK1.oPosE, oPos));
	    		      oNetz.vAnhaengen(oK2); }

	    		  // Edges touching at an end point enter the net unchanged.
	    		  if(eLage == CKurve.ELage.eBeruehrtAnfangEnde) {
	    			  bFlaggen = true;
	    		      oNetz.vAnhaengen(oK1); oNetz.vAnhaengen(oK2); }

	    		  if(bFlaggen == true) {
	    			  bMerker1[i] = true;
	    			  bMerker2[k] = true;
	    			  }
	    		  } //For
	    	  } // For
	     // ---------------
	      // nicht geschnittene Kurven hinzufügen:
	      for(int i=0; i<oKP1.iAnzahl(); i++)
	    	  if(bMerker1[i] == false)
	    		  oNetz.vAnhaengen(oKP1.oElement(i));

	      for(int k=0; k<oKP2.iAnzahl(); k++)
	    	  if(bMerker2[k] == false)
	    		  oNetz.vAnhaengen(oKP2.oElement(k));



	      // ---------------------------------------------------
	      // Flaechen heraussuchen, die in der Flaeche liegen

	      CArray<CFlaeche> oFlaechen = new CArray<CFlaeche>();
	      // Faces of the net are candidates for the overlap; the second list passed here is not
	      // read afterwards.
	      oNetz.vPolygoneFinden(oFlaechen, new CArray<CFlaeche>());

	      CString oArtDerFestlegungShort = new CString("AX_SonstigesRecht");
	      String cArtDerFestlegungShort[][] = {{"artDerFestlegung",  "7300"}};

	      CString oAlleAux = new CString("RP0006");
	      CArray <CString> oAus = null;

	      if(bDrucken) {
	    	  System.out.print("Anzahl Trefferpolygone: ");
	    	  System.out.println(oFlaechen.iAnzahl());
	    	  }


	   	  for(int k=0; k<oFlaechen.iAnzahl(); k++) {

	    	  // die Teilflaeche muss in beiden Polygonen liegen
	    	  ELagePolygon eLageP1pos = oP1.eLage(oFlaechen.oElement(k).oExterior(), null, null);
	    	  ELagePolygon eLageP2pos = oP2.eLage(oFlaechen.oElement(k).oExterior(), null, null);

	    	  if(bDrucken) {
	    		  System.out.println(eLageP1pos);
	    		  System.out.println(eLageP2pos); }

	    	  boolean bP1Ok = false;
	    	  // A face belongs to the overlap only if it is equal to, inside, or inside-touching
	    	  // both polygons. Its corrected area is summed.
	    	  if(eLageP1pos == ELagePolygon.eIstGleich ||
	    	     eLageP1pos == ELagePolygon.eLiegtInnen ||
	    	     eLageP1pos == ELagePolygon.eLiegtInnenBeruehrt)
	    		bP1Ok = true;

	    	  boolean bP2Ok = false;
	    	  if(eLageP2pos == ELagePolygon.eIstGleich ||
		   	     eLageP2pos == ELagePolygon.eLiegtInnen ||
		   	     eLageP2pos == ELagePolygon.eLiegtInnenBeruehrt)
		   	    bP2Ok = true;

		      if(bP1Ok && bP2Ok) {

		    	  dFinal += oFlaechen.oElement(k).dFlaecheninhaltAmtlich(null);
		    	  }}}


	   return dFinal;
	   }


	/**
	 * Liefert die kleinste Pfeilhoehe aller Bogen im Polygon.
	 * @return Wert der minimalen Pfeilhoehe
	 */
	public double dMinPfeilhoehe() {
	
		dFlaecheSchwerpunktBogen(null);
		return dMinPfeilhoehe;
		};


	/**
	 * Prueft, ob die Position ausserhalb des Min/Max-Rechtecks
	 * des Polygones liegt.
	 * @param oPosition Koordinaten der Position
	 */
	private boolean bLiegtAussen(CPositionEN oPosition){

		// Ermitteln der Flächenminimal- und Flaechenmaximalwerte
		double e1tg4 = oMin.dE;
		double e2tg4 = oMax.dE;
		double n1tg5 = oMin.dN;
		double n2tg5 = oMax.dN;

		// Points on the box border count as not outside.
		boolean b1 = oPosition.dE > e2tg4; // rechts
		boolean b2 = oPosition.dE < e1tg4; // links
		boolean b3 = oPosition.dN > n2tg5; // oben
		boolean b4 = oPosition.dN < n1tg5; // unten

		return b1 || b2 || b3 || b4;
     	}



	/**
	 * Prueft, ob das Min/Max-Rechteck des Vergleichspolygones ausserhalb
	 * des eigenen Min/Max-Rechtecks liegt.
	 * @param oCompare Vergleichspolygon
	 */
	private boolean bLiegtAussen(CPolygon oCompare) {
	
		// Ermitteln der Flächenminimal- und Flaechenmaximalwerte
		double e1tg4 = oMin.dE;
		double e2tg4 = oMax.dE;
		double n1tg5 = oMin.dN;
		double n2tg5 = oMax.dN;

		// Vergleichsflächenminimal- und -flaechenmaximalwerte
		double e1th4 = oCompare.oMin.dE;
		double e2th4 = oCompare.oMax.dE;
		double n1th5 = oCompare.oMin.dN;
		double n2th5 = oCompare.oMax.dN;

		// Boxes that only share a border count as not outside.
		boolean b1 = e1th4 > e2tg4; // rechts von der Fläche
		boolean b2 = e2th4 < e1tg4; // links  von der Fläche
		boolean b3 = n1th5 > n2tg5; // oben   von der Fläche
		boolean b4 = n2th5 < n1tg5; // unten  von der Fläche

		return b1 || b2 || b3 || b4;
     	}


	/**
	 * Prueft, ob das Min/Max-Rechteck des Vergleichspolygones innerhalb
	 * des eigenen Min/Max-Rechtecks liegt.
	 * @param  oCompare vergleichendes Polygon
	 * @return true, wenn das Rechteck innen liegt
	 */
	private boolean bIstGleichOderLiegtInnenOderSchneidetOderBeruehrtInnen(CPolygon oCompare) {
	
		// Minimale Stutzstellenkoordinate ueber Fläche
		double e1tg4 = oMin.dE;
		double e2tg4 = oMax.dE;
		double n1tg5 = oMin.dN;
		double n2tg5 = oMax.dN;

		// Vergleichsflächenminimal- und -flaechenmaximalwerte
		double e1th4 = oCompare.oMin.dE;
		double e2th4 = oCompare.oMax.dE;
		double n1th5 = oCompare.oMin.dN;
		double n2th5 = oCompare.oMax.dN;

		// Containment is inclusive, so equal boxes also qualify.
		boolean b1 = (e1th4 >= e1tg4) && (e2th4 <= e2tg4);
		boolean b2 = (n1th5 >= n1tg5) && (n2th5 <= n2tg5);

		return b1&&b2;
     	}



	/**
	 * Ermittelt die Lage eines Punktes zum Polygon.
	 * @param oPosition Koordinaten des Testpunktes
	 */
	public ELagePunkt eLage(CPositionEN oPosition){

		/*
		Strahlverfahren: ein senkrechter Strahl durch den Punkt wird mit allen
		Kanten geschnitten. Ungerade Anzahl von Schnitten oberhalb des Punktes:
		innen, gerade Anzahl: aussen. Punkte auf Ecken oder Kanten werden
		gesondert erkannt.
		*/
		
		boolean bTest = false;
		if(bTest) System.out.println("P01");

		// gebe Lageaussen zurueck
		if(bLiegtAussen(oPosition) == true) {
			// Outside the min/max box means outside; no edge needs testing. An empty polygon keeps
			// its sentinel box (min 1.E30, max -1.E30), so every point is reported outside.
			return ELagePunkt.eLiegtAussen; }

	    if(bTest) System.out.println("P02");

		// zählt Polygonschnitte
		int iPolygonUeberschnitte = 0;
		int iSelbstBeruehrend = 0;

		//Initialisiere Anfangsindex
		int iIndexCompare = 1;

		// Durchsuchen von Polygonpunkten
		while(iIndexCompare <= iAnzahl())
		{
		   // Index des Streckenanfangs
		   int iIndex = iIndexCompare-1;

		   // Segments ending at an arc point are skipped here. The arc is handled once, when
		   // iIndexCompare is the point after it and iIndex is the arc point. The loop runs to
		   // iAnzahl(), which oElement wraps to 0, so the closing edge is tested as well.
		   if(!oElement(iIndexCompare).bBogen())
		   {
			   if(oElement(iIndex).bBogen() == true)
				   {
				   if(bTest) System.out.println("bogen");
				   double dXp1 = oElement(iIndex-1).oPosition.dE; double dYp1 = oElement(iIndex-1).oPosition.dN;
				   double dXp2 = oElement(iIndex).oPosition.dE; double dYp2 = oElement(iIndex).oPosition.dN; // Bogenpunkt...
				   double dXp3 = oElement(iIndexCompare).oPosition.dE; double dYp3 = oElement(iIndexCompare).oPosition.dN;

				   boolean bPolyEqualE1 = CTool.bGeomGleich(oPosition.dE, dXp1);
				   boolean bPolyEqualN1 = CTool.bGeomGleich(oPosition.dN, dYp1);

				   boolean bPolyEqualE2 = CTool.bGeomGleich(oPosition.dE, dXp2);
				   boolean bPolyEqualN2 = CTool.bGeomGleich(oPosition.dN, dYp2);

				   boolean bPolyEqualE3 = CTool.bGeomGleich(oPosition.dE, dXp3);
				   boolean bPolyEqualN3 = CTool.bGeomGleich(oPosition.dN, dYp3);


				   // A hit on the arc's middle point counts as touching the line, not a corner,
				   // because that point lies inside the curve.
				   if(bPolyEqualE2 && bPolyEqualN2)
						return ELagePunkt.eBeruehrtLinie;

					if((bPolyEqualE1 && bPolyEqualN1) || (bPolyEqualE3 && bPolyEqualN3))
						return ELagePunkt.eBeruehrtPunkt;

					CKurve oBo = new CKurve(oElement(iIndex-1).oPosition, oElement(iIndex).oPosition, oElement(iIndexCompare).oPosition);

					if(oBo.bAufKurve(oPosition))
						{
						return ELagePunkt.eBeruehrtLinie;
						}

					// Test ray from N-1000 to N+1000 through the point. Only intersections above
					// the point's N are counted.
					CKurve oK = new CKurve(oPosition.dE, oPosition.dN-1000, oPosition.dE, oPosition.dN+1000);
					bTest = false;

					CArray<CSchnittpunkt> oaSchnittpunktr = new CArray<CSchnittpunkt>();
					CKurve.ELage oLageBo = oBo.eLage(oK, oaSchnittpunktr);
					if(bTest) System.out.print("Lage Punkt im Polygon ");
					if(bTest) System.out.println(oLageBo);
					if(oLageBo == CKurve.ELage.eTangiertBogen) {
						}

					// Kreisbogen und Strahl schneiden sich einmal
					else if(oLageBo == CKurve.ELage.eSchneidetBogenEinmal)
						{
						// Schnittpunkt auf Hoehe des Testpunktes: Punkt liegt auf dem Bogen
						if(CTool.bGeomGleich(oaSchnittpunktr.oElement(0).oPos.dN, oPosition.dN))
							{
							return ELagePunkt.eBeruehrtLinie;
							}
						else if(oaSchnittpunktr.oElement(0).oPos.dN > oPosition.dN) {
							iPolygonUeberschnitte++; }}
					else if(oLageBo == CKurve.ELage.eSchneidetBogenZweimal)
						{
						if(oaSchnittpunktr.oElement(0).oPos.dN > oPosition.dN)
							iPolygonUeberschnitte++;
						if(oaSchnittpunktr.oElement(1).oPos.dN > oPosition.dN)
							iPolygonUeberschnitte++;
						}}	// bogen
			    else
			    	{
			    	// dErr (0.001) governs vertex and on-segment hits. dToleranz (0.0005) governs
			    	// the between and collinearity tests below.
			    	double dErr = 0.001;

		    		double dXa = oElement(iIndex).oPosition.dE;
		    		double dYa = oElement(iIndex).oPosition.dN;

		    		double dXe = oNaechstesElement(iIndex).oPosition.dE;
		    		double dYe = oNaechstesElement(iIndex).oPosition.dN;

		    		boolean bPolyEqualEa = CTool.bGeomGleich(oPosition.dE, dXa, dErr);
		    		boolean bPolyEqualNa = CTool.bGeomGleich(oPosition.dN, dYa, dErr);

		    		boolean bPolyEqualEe = CTool.bGeomGleich(oPosition.dE, dXe, dErr);
		    		boolean bPolyEqualNe = CTool.bGeomGleich(oPosition.dN, dYe, dErr);

			    	if((bPolyEqualEa && bPolyEqualNa) || (bPolyEqualEe && bPolyEqualNe) )
	         			{
	         			return ELagePunkt.eBeruehrtPunkt;
						}

			    	CKurve oAuf = new CKurve(oElement(iIndex).oPosition, oNaechstesElement(iIndex).oPosition);

			    	boolean bB = oAuf.bAufKurve(oPosition, dErr);

			    	if(bB)
			    		return ELagePunkt.eBeruehrtLinie;


				double dToleranz = 0.0005;

	         	boolean bPolyEqualX = CTool.bGeomGleich(oPosition.dE, dXa, dErr);

	         	boolean bStartEqual = false;

	         	// Marks a crossing at a segment end with the same E as the point; these are the
	         	// ones halved before the parity test.
	         	if(bPolyEqualX || CTool.bGeomGleich(oPosition.dE, dXe, dErr))
	         	{ bStartEqual = true;
	         	if(bTest) System.out.println("bGleichE"); }


         	// dZ1 and dZ2 are the point's offsets from the segment start; dN2 and dB2 are the
         	// segment's E and N extent. The test below counts a crossing when the segment's N at
         	// the point's E, ya+dZ2*dB2/dN2, lies above the point. Example: segment (0,0)-(10,10)
         	// and point (5,2) give 5*10/10=5 > 2, so one crossing.
         	double dZ1 = (oPosition.dN - dYa);
         	double dZ2 = (oPosition.dE - dXa);
         	double dN2 = (dXe - dXa);
         	double dB2 = (dYe - dYa);
         	boolean bSelectedCandidate = CTool.bZwischenGleich(oPosition.dE, dXa, dXe, dToleranz) || CTool.bZwischenGleich(oPosition.dE, dXe, dXa, dToleranz);

         	boolean bSelectedCandidateN = CTool.bZwischenGleich(oPosition.dN, dYa, dYe, dToleranz) || CTool.bZwischenGleich(oPosition.dN, dYe, dYa, dToleranz);

         	boolean bPolyBoolEqual1 = (bSelectedCandidate && bSelectedCandidateN);

	          // Punkt liegt auf der Geraden durch die Strecke
	         	boolean bPolyBoolLiegt = CTool.bGeomGleich(((dZ1*dN2 - dZ2*dB2)),0,dToleranz);

	         	boolean bPolyXEqualXg = CTool.bGeomGleich(dXe, dXa, dToleranz);
	         	boolean bPolyYEqualYg = CTool.bGeomGleich(dYe, dYa, dToleranz);



	         	// Punkt liegt auf der Strecke
	         	if(bPolyBoolLiegt && (bPolyBoolEqual1 || (bPolyXEqualXg && bSelectedCandidateN) || (bPolyYEqualYg && bSelectedCandidate) ))
	         		{
	         		return ELagePunkt.eBeruehrtLinie;
	         		}

	         	boolean bSelectedCandidate3 = ((bPolyXEqualXg && bSelectedCandidateN) || (bPolyYEqualYg && bSelectedCandidate) || (!bPolyXEqualXg && !bPolyYEqualYg && bSelectedCandidateN));

	          // Strahl schneidet die Strecke oberhalb des Punktes
		 	if(((!bPolyBoolEqual1 && !bSelectedCandidate3) || (bPolyBoolEqual1 && !bPolyBoolLiegt) || (!bPolyBoolEqual1 && bSelectedCandidate3 && !bPolyBoolLiegt))
		 		&& bSelectedCandidate && ((dZ2 * dB2) / dN2) > dZ1)
		 		{
				 iPolygonUeberschnitte++;
				 if(bStartEqual)
				 	iSelbstBeruehrend++;
				}
				}
				}

		   // Vorschieben der Linienkoordinate durch Polygon!
		   iIndexCompare += 1;

		   }


        // Gerade Anzahl von Schnitten: Punkt liegt aussen
		if(bTest) System.out.println(iPolygonUeberschnitte);
		if(bTest) System.out.println(iSelbstBeruehrend);
		// A vertex on the ray's E line is reached from both adjacent segments, so half of the
		// crossings flagged in iSelbstBeruehrend are subtracted before the parity test. Integer
		// division applies: 3 crossings with 2 flagged give 3-1=2, even, so outside.
		if((iPolygonUeberschnitte-iSelbstBeruehrend/2) % 2 == 0)
			return ELagePunkt.eLiegtAussen;
		else
			return ELagePunkt.eLiegtInnen;
	}


	/**
	 * Hilfsfunktion zum Finden von Kreuzungen zwischen zwei Polygonen. Ein
	 * Schnittpunktvektor wird gefuellt und als Ergebnis wird die Frage nach
	 * der Existenz von Schnitten beantwortet.
	 * @param oPoly2 Das zu vergleichende Polygon
	 * @param oSchnittpunkte Schnittpunkte zwischen beiden Gebilden
	 * @return Der Rueckgabewert gibt an, ob Schnittpunkte existieren
	 */
	private boolean bSchneidendeKurven(CPolygon oPoly2, CArray<CSchnittpunkt> oSchnittpunkte) {

		CArray<CKurve> oaKurve1 = this.oKurven();
		CArray<CKurve> oaKurve2 = oPoly2.oKurven();

		for(int i=0; i<oaKurve1.iAnzahl(); i++)
			for(int k=0; k<oaKurve2.iAnzahl(); k++) {
				CKurve oK1 = oaKurve1.oElement(i);
				CKurve oK2 = oaKurve2.oElement(k);
				CKurve.ELage eLage = oK1.eLage(oK2, oSchnittpunkte);

				// Returns at the first proper crossing; touching alone does not count.
				if(eLage == CKurve.ELage.eSchneidetInnen || eLage == CKurve.ELage.eSchneidetBogenEinmal ||
				   eLage == CKurve.ELage.eSchneidetBogenZweimal)
					return true;
				}

		return false;
	}




	/**
	 * Ermittelt die allgemeine Lage eines Polygones zu
	 * einem anderen Polygon.
	 * @param oCompare Vergleichspolygon
	 * @param oELage Lagewerte der Punkte oder null
	 * @param oSchnittpunkte Schnittpunkte oder null
	 */
	public ELagePolygon eLage(CPolygon oCompare, CArray<ELagePunkt> oELage, CArray<CSchnittpunkt> oSchnittpunkte)	{

		// Disjoint boxes are decided without point tests. An empty oCompare has the inverted
		// sentinel box and always ends here as eLiegtAussen.
		if(bLiegtAussen(oCompare) == true)
			return ELagePolygon.eLiegtAussen;

	    // Only proper crossings count here. Touching edges fall through to the point tests, which
	    // separate inside-touching from outside-touching.
	    if(bSchneidendeKurven(oCompare, oSchnittpunkte)) {
	    	return ELagePolygon.eSchneidet; }

		int iInnen 	= 0;
		int iAussen 	= 0;
		int iAnteil 	= 0;
		int iZaehlen    = 0;
		int iLoop = oCompare.iAnzahl();

		ELagePunkt eLagerPoint;

		for(int k=0; k<iLoop; k++) {

			eLagerPoint = eLage(oCompare.oElement(k).oPosition);
			if(oELage != null)
				oELage.vAnhaengen(eLagerPoint);

			if (eLagerPoint == ELagePunkt.eLiegtInnen) iInnen++;
			if (eLagerPoint == ELagePunkt.eLiegtAussen) iAussen++;
			if (eLagerPoint == ELagePunkt.eBeruehrtPunkt) iAnteil++;
			if (eLagerPoint == ELagePunkt.eBeruehrtLinie) iAnteil++;
			iZaehlen++;


			// Streckenmitte zusaetzlich pruefen
			if((oCompare.oElement(k).bBogen() == false) && (oCompare.oElement(k+1).bBogen() == false))
				{
				// Straight-edge midpoints are tested as well. A chord whose two ends both touch
				// the boundary gives no inside or outside vote from its vertices, but its midpoint
				// does. oELage receives only the vertex results.
				CPositionEN oPosition = oCompare.oElement(k).oPosition.oMittelwert(oCompare.oElement(k+1).oPosition);
				eLagerPoint = eLage(oPosition);
				if (eLagerPoint == ELagePunkt.eLiegtInnen) iInnen++;
				if (eLagerPoint == ELagePunkt.eLiegtAussen) iAussen++;
				if (eLagerPoint == ELagePunkt.eBeruehrtPunkt) iAnteil++;
				if (eLagerPoint == ELagePunkt.eBeruehrtLinie) iAnteil++;
				iZaehlen++; }}


		// zugleich innen und aussen: schneidet
		if (iInnen > 0 && iAussen > 0)
			return ELagePolygon.eSchneidet;

		// alle Punkte innen
		if(iInnen == iZaehlen && iAussen == 0 && iAnteil == 0)
			return ELagePolygon.eLiegtInnen;

		// Equality is checked only after the inside cases. Two identical squares make all eight
		// tests touch, with iInnen 0, and are then caught by bIstGleich.
		if(iInnen > 0 && iAussen == 0 && iAnteil > 0)
			return ELagePolygon.eLiegtInnenBeruehrt;

		// ist gleich
		if (bIstGleich(oCompare) == true)
			return ELagePolygon.eIstGleich;

		if (iInnen == 0) {
			if(iAussen == iZaehlen && iAnteil == 0)
				return ELagePolygon.eLiegtAussen;
			else if(iAussen > 0 && iAnteil > 0)
				return ELagePolygon.eLiegtAussenBeruehrt; }

		// Only reached when every tested point touches the boundary and bIstGleich is false.
		return ELagePolygon.eUnbekannt;
		}


	/**
	 * zum Erzeugen eines Polygones einer quadratischen BBOX.
	 * Weist die Vierecksgeometrie des Polygones zu.
	 * @param oLeftDown Start-Eck
	 * @param dSeitenlaenge Kantenlaenge
	 */
	public static CPolygon oBBOX(CPositionEN oLeftDown, double dSeitenlaenge) {
	
		// Corner order is top-left, bottom-left, bottom-right, top-right; the same order is used
		// in oNBZPolygon and vPolygonKachel.
		CPositionEN oNeu1 = new CPositionEN(oLeftDown.dE + 0, oLeftDown.dN +dSeitenlaenge);
		CPositionEN oNeu2 = new CPositionEN(oLeftDown.dE + 0, oLeftDown.dN + 0);
		CPositionEN oNeu3 = new CPositionEN(oLeftDown.dE +dSeitenlaenge, oLeftDown.dN + 0);
		CPositionEN oNeu4 = new CPositionEN(oLeftDown.dE +dSeitenlaenge, oLeftDown.dN +dSeitenlaenge);

		CPolygon oMyQuad = new CPolygon();
		oMyQuad.vAnhaengen(oNeu1, false);
		oMyQuad.vAnhaengen(oNeu2, false);
		oMyQuad.vAnhaengen(oNeu3, false);
		oMyQuad.vAnhaengen(oNeu4, false);

		return oMyQuad;
		}



	/**
	 * Erzeugt aus einer achtstelligen NBZ-Kachelbezeichnung ein transformiertes
	 * Quadrat mit 1000 m Kantenlaenge oder null.
	 * @param oNBZ4km NBZ-Kachelbezeichnung
	 * @param oAHO Parameter fuer vTrafo
	 * @param oXHO Parameter fuer vTrafo
	 * @return Kachelpolygon oder null
	 */
	public static CPolygon oNBZPolygon(CString oNBZ4km, TreeMap oAHO, CString oXHO) {
		
		if(oNBZ4km != null)
			if(oNBZ4km.iAnzahl() == 8)
			{
				// E is built from characters 0-1 and 4-5, N from characters 2-3 and 6-7, each
				// followed by "000". For example, "12345678" gives E=1256000 and N=3478000.
				CString oZero = new CString("000");
				CString oString1 = new CString(oNBZ4km.oTeil(0, 2));
				CString oString2 = new CString(oNBZ4km.oTeil(4, 2));
				CString oString = oString1.oAnhaengen(oString2);
				oString = oString.oAnhaengen(oZero);
				double dXHO = oString.dWert();

				oString1 = new CString(oNBZ4km.oTeil(2, 2));
				oString2 = new CString(oNBZ4km.oTeil(6, 2));
				oString = oString1.oAnhaengen(oString2);
				oString = oString.oAnhaengen(oZero);
				double dYHO = oString.dWert();

				CPunktort oPureQuad1 = new CPunktort(dXHO+0, dYHO+1000);
				CPunktort oPureQuad2 = new CPunktort(dXHO+0, dYHO+0);
				CPunktort oPureQuad3 = new CPunktort(dXHO+1000, dYHO+0);
				CPunktort oPureQuad4 = new CPunktort(dXHO+1000, dYHO+1000);

				// Each corner is transformed on its own, so the resulting polygon need not be a
				// square.
				oPureQuad1.vTrafo(oAHO, oXHO, (CTextDatei) null);
				oPureQuad2.vTrafo(oAHO, oXHO, (CTextDatei) null);
				oPureQuad3.vTrafo(oAHO, oXHO, (CTextDatei) null);
				oPureQuad4.vTrafo(oAHO, oXHO, (CTextDatei) null);

				CPolygon oKachel = new CPolygon();
				oKachel.vAnhaengen(oPureQuad1, false);
				oKachel.vAnhaengen(oPureQuad2, false);
				oKachel.vAnhaengen(oPureQuad3, false);
				oKachel.vAnhaengen(oPureQuad4, false);
				return oKachel; }

		return null;
		}



	/**
	 * Erzeugt ein Quadratpolygon aus einer 14-stelligen Kachelbezeichnung.
	 *
	 * @param oDecimalquad Datenstring des Vierecks
	 * @param dOrdinate    Kantenlaenge
	 * @return Quadratpolygon, leer bei ungueltiger Bezeichnung
	 */
	public static CPolygon oPolygonKachel(CString oDecimalquad, double dOrdinate) {

		CPolygon oQuad = new CPolygon();
		vPolygonKachel(oDecimalquad, dOrdinate, oQuad);
		return oQuad;
		}


	/**
	 * Haengt die Ecken eines Quadrats aus einer 14-stelligen Kachelbezeichnung
	 * an das uebergebene Polygon an.
	 *
	 * @param oDecimalquad Datenstring des Vierecks
	 * @param dOrdinate    Kantenlaenge
	 * @param oQuad        Polygon, an das angehaengt wird
	 */
	public static void vPolygonKachel(CString oDecimalquad, double dOrdinate, CPolygon oQuad) {
	
		if(oDecimalquad != null)
			if(oDecimalquad.iAnzahl() == 14) {

				// E is taken from the left 6 characters and N from the right 7, so the character
				// between them is ignored. If the length is not 14, oQuad is left unchanged.
				double dXHO = oDecimalquad.oLinks(6).dWert();
				double dYHO = oDecimalquad.oRechts(7).dWert();

				CPunktort oPureQuad1 = new CPunktort(dXHO+0, dYHO+dOrdinate);
				CPunktort oPureQuad2 = new CPunktort(dXHO+0, dYHO+0);
				CPunktort oPureQuad3 = new CPunktort(dXHO+dOrdinate, dYHO+0);
				CPunktort oPureQuad4 = new CPunktort(dXHO+dOrdinate, dYHO+dOrdinate);

				// Points are appended after any points oQuad already holds.
				oQuad.vAnhaengen(oPureQuad1, false);
				oQuad.vAnhaengen(oPureQuad2, false);
				oQuad.vAnhaengen(oPureQuad3, false);
				oQuad.vAnhaengen(oPureQuad4, false); }
		}




	/**
	 * Erzeugt aus einem String mit mehreren, durch Komma getrennten
	 * NBZ-Bezeichnungen eine Liste von Polygonen.
	 * @param oNBZ4kmListe NBZ-Bezeichnungen
	 * @param oAHO		  Parameter fuer vTrafo
	 * @param oXHO		  Parameter fuer vTrafo
	 * @return Mehrere Quad-Polygone
	 */
	public static CArray<CPolygon> oNBZPolygonList(CString oNBZ4kmListe, TreeMap oAHO, CString oXHO) {

		CArray<CPolygon> oPL = new CArray<CPolygon>();

		CStringSpalten oSpalten = new CStringSpalten(oNBZ4kmListe, CString.oKomma);
		for(int k=0; k<oSpalten.iAnzahl(); k++) {

			CString oS = new CString(oSpalten.oElement(k));
			CPolygon oPoly = oNBZPolygon(oS, oAHO, oXHO);
			// Entries that are not 8 characters long give null and are dropped.
			if(oPoly != null)
				oPL.vAnhaengen(oPoly); }

		return oPL;
		}


	/**
	 * Fasst alle Nachbarpolygone zu einem oder mehreren Polygonen zusammen.
	 * Die in Flächen enthaltenen Polygone werden als Interior der Flächen
	 * verwendet.
	 *
	 * @param oPL Vektor aller bekannten Polygone
	 * @param bFlag fast gerade Zwischenpunkte entfernen
	 * @return    Vektor aller lückenlosen Flächen ohne innere Polygonkreuzungen.
	 */
	public static CArray<CFlaeche> oPolygonAggregation(CArray<CPolygon> oPL, boolean bFlag) {

		// Sammeln der Polygonkanten; doppelte Kanten heben sich auf
		CMap oP = new CMap(5000);

		for(int p=0; p<oPL.iAnzahl(); p++) {
			CArray<CKurve> oaKanten = oPL.oElement(p).oKurven();

			for(int k=0; k<oaKanten.iAnzahl(); k++) {
				CKurve oKurve = oaKanten.oElement(k);
				CString oSchluessel = oKurve.oStringOrientiertMillimeter();

				// A key seen again removes the stored edge instead of adding a second copy. An
				// edge therefore survives only if its key occurs an odd number of times, which
				// removes edges shared by two polygons.
				if(oP.oElement(oSchluessel) != null)
					oP.vEntfernen(oSchluessel);
				else
					oP.vAnhaengen(oSchluessel, oKurve);
				}}

		CArray<CKurve> oKurven = oP.oArray();

		CArray<CPolygon> oPL2 = new CArray<CPolygon>();

		// Zusammensetzung der Polygonkanten in zusammenhaengende Polygone
		for(int i=0; i<oKurven.iAnzahl(); i++) {
			CKurve oA = oKurven.oElement(i);

			// bFlag marks edges not yet used in a chain.
			if(oA.bFlag) {

				// Bilden der Polygonkantenkette
				CArray<CPolygonPunkt> oKette = new CArray<CPolygonPunkt>();
				oKette.vAnhaengen(new CPolygonPunkt(oA.oPosA));
				if (oA.bBogen()) {
					oKette.vAnhaengen(new CPolygonPunkt(oA.oPosB, true)); }
				oKette.vAnhaengen(new CPolygonPunkt(oA.oPosE));

				oA.bFlag = false;

				CKurve oB = new CKurve(oA);
				for(int k=0; k<oKurven.iAnzahl(); k++) {
					oA = oKurven.oElement(k);

					// The ring is closed when a continuing edge ends at the chain's first point.
					// That end point is not appended again, because it equals point 0.
					if(oA.bFlag && oB.bSetztFort(oA)) {
						boolean bSchluss1 = CTool.bGeomGleich(oKette.oElement(0).oPosition.dE, oA.oPosE.dE);
						boolean bSchluss2 = CTool.bGeomGleich(oKette.oElement(0).oPosition.dN, oA.oPosE.dN);
						boolean bSchluss = bSchluss1 && bSchluss2;

						if(bSchluss) {

							if (oA.bBogen())
								oKette.vAnhaengen(new CPolygonPunkt(oA.oPosB, true));

							// neues Polygon erzeugen
							CPolygon oPolygon = new CPolygon();

							// fast gerade Zwischenpunkte aussortieren
							if(bFlag)
							for(int m=0; m<oKette.iAnzahl(); m++) {
								// mN is tested against the line from m to mV, with indices
								// wrapping at the chain end. With 5 points, m=3 tests 4 against
								// 3-0, and m=4 tests 0 against 4-1.
								int mV = m+2;
								int mN = m+1;

								// Indizes am Kettenende umbrechen
								if(m==oKette.iAnzahl()-2) {	// vorletzter Punkt
									mV = 0;
									}
								if(m == oKette.iAnzahl()-1) { // letzter Punkt
									mN = 0;
									mV = 1; }

								// Mittelpunkt entfernen, wenn er fast auf der Geraden liegt
								if(!oKette.oElement(m).bBogen() &&
									!oKette.oElement(mN).bBogen() &&
									!oKette.oElement(mV).bBogen()) {

									double dAblageTemp = CPositionEN.dDistancePointLine(oKette.oElement(m).oPosition, oKette.oElement(mV).oPosition, oKette.oElement(mN).oPosition);
									dAblageTemp = Math.abs(dAblageTemp);
									dAblageTemp = Math.abs(dAblageTemp);
									// Decisions use the original neighbours, so two consecutive
									// nearly straight points can both be dropped.
									if(dAblageTemp < 0.1)
										oKette.oElement(mN).bFlag = false; }
								}

							for(int m=0; m<oKette.iAnzahl(); m++)
								if(oKette.oElement(m).bFlag)
									oPolygon.vAnhaengen(oKette.oElement(m).oPosition, oKette.oElement(m).bBogen());

							oPL2.vAnhaengen(oPolygon);
							// Ends the scan for this ring.
							k = oKurven.iAnzahl();
							}
						else { // Kette weiter knoepfen
							if (oA.bBogen())
								oKette.vAnhaengen(new CPolygonPunkt(oA.oPosB, true));
							oKette.vAnhaengen(new CPolygonPunkt(oA.oPosE));
							oA.bFlag = false;
							oB = new CKurve(oA);
							// After an edge is appended, the scan starts over the edge list again
							// to find the next continuation.
							k = 0; }
						}
					}
				}
			}

		boolean[] bEnclave = new boolean[oPL2.iAnzahl()];

		for(int p=0; p<bEnclave.length; p++)
			bEnclave[p] = false;

		// Erzeuge eine Polygon-Enklaven-Hierarchie
		for(int i=0; i<oPL2.iAnzahl(); i++)
			for(int k=i+1; k<oPL2.iAnzahl(); k++) {
				CPolygon oO = oPL2.oElement(i);
				CPolygon oI = oPL2.oElement(k);

				// Each pair is tested both ways. An inner polygon is recorded as an enclave of the
				// outer one and excluded as an outer boundary below.
				ELagePolygon eLage = oO.eLage(oI, null, null);

				// Polygon k enclavisieren
				if(eLage == ELagePolygon.eLiegtInnen || eLage == ELagePolygon.eLiegtInnenBeruehrt) {
					oPL2.oElement(i).vIn(k);
					bEnclave[k] = true; }
				else {
					eLage = oI.eLage(oO, null, null);

					if(eLage == ELagePolygon.eLiegtInnen || eLage == ELagePolygon.eLiegtInnenBeruehrt) {
						oPL2.oElement(k).vIn(i);
						bEnclave[i] = true; }}
				}

		// Flaechen aus allen Polygonen bilden, die keine Enklaven sind
		CArray<CFlaeche> oFL = new CArray<CFlaeche>();
		for(int i=0; i<oPL2.iAnzahl(); i++)
			if(bEnclave[i] == false) {
				CPolygon oP2 = oPL2.oElement(i);
				if(oP2.bFlag) {
					oP2.bFlag = false;

					CFlaeche oF2 = new CFlaeche(oP2);

					for(int k=0; k<oP2.oEnklaven.iAnzahl(); k++) {
						int iEnk = oP2.oEnklaven.oElement(k).intValue();
						CPolygon oPE = oPL2.oElement(iEnk);
						// Clearing bFlag keeps an enclave from being used as an outer boundary
						// later.
						oPE.bFlag = false;
						oF2.vAnhaengenInterior(oPE); }

					oFL.vAnhaengen(oF2); }}

		return oFL;
		}


	/**
	 * Hilfsmethode zum Testen der Gleichheit von Polygonen.
	 * @param oPoly zu testendes Polygon
	 * @return Boolsche Angabe der Gleichheit
	 */
	public boolean bIstGleich(CPolygon oPoly) {
	
		if(oPoly.iAnzahl() != iAnzahl())
			return false;

		if(!oPoly.oMin.bIstGleich(this.oMin))
			return false;

		if(!oPoly.oMax.bIstGleich(this.oMax))
			return false;

		if(oPoly.eOrientierung() != this.eOrientierung())
			return false;

		// Areas are compared exactly, so both polygons must yield bit-identical values.
		if(oPoly.dFlaecheSchwerpunktBogen(null) != this.dFlaecheSchwerpunktBogen(null))
			return false;

		// Points are compared starting from each polygon's minimum-E vertex. If this polygon's
		// minimum is at 1 and the other's at 3, point i is compared with point i+2 of the other,
		// wrapped by oElement.
		int iA = iIndexMinE;
		int iB = oPoly.iIndexMinE;

		for(int i=0; i<iAnzahl(); i++)
			{
			if(!oElement(i).oPosition.bIstGleich(oPoly.oElement(i + iB - iA).oPosition))
				return false;
			}

		return true;
	};



	/**
	 * Compares with tolerance 0.1 only the box corners, the centroid (after any interior
	 * adjustment in oSchwerpunkt), and the corrected area; no vertices are compared.
	 */
	public boolean bIstGleichRobust(CPolygon oPoly) {
		
		if(oPoly.oMin.dStrecke(this.oMin) > 0.1)
			return false;

		if(oPoly.oMax.dStrecke(this.oMax) > 0.1)
			return false;

		if(oPoly.oSchwerpunkt().dStrecke(this.oSchwerpunkt()) > 0.1)
			return false;

		if(Math.abs(oPoly.dFlaecheninhaltAmtlich(null) - this.dFlaecheninhaltAmtlich(null)) > 0.1)
			return false;

		return true;
		}


	/**
	 * Fills oBeruehrPkt with straight points whose position string occurred earlier. A position
	 * seen three times is added twice. A closing point equal to point 0 counts too, unless
	 * vFirstLast removed it.
	 */
	public boolean bSelbstBeruehrend(CArray<CPositionEN> oBeruehrPkt) {
	
		oBeruehrPkt.vLeeren();

		CStringMap oStr = new CStringMap(iAnzahl());

		for(int i=0; i<iAnzahl(); i++)
			{
			if(!oElement(i).bBogen())
				{
				CString oPos = oElement(i).oPosition.oPosStr();
				if(oStr.bHat(oPos))
					oBeruehrPkt.vAnhaengen(oElement(i).oPosition);
				else
					oStr.vAnhaengen(oPos);
				}
			}

		int i = oBeruehrPkt.iAnzahl();
		if(i > 0)
			return true;

		return false;
		}



	/**
	 * Straight crossings go to oSchnittpunkte and arc crossings to oSP2. Neither list is cleared,
	 * so existing entries also make the result true.
	 */
	public boolean bSelbstSchneidend(CArray<CSchnittpunkt> oSchnittpunkte, CArray<CSchnittpunkt> oSP2) {

		CArray<CKurve> oKE = new CArray<CKurve>();
		CArray<CKurve> oKB = new CArray<CKurve>();

		for(int i=0; i<this.iAnzahl(); i++) {

			if(this.oElement(i).bBogen() == false && this.oElement(i+1).bBogen() ==  false) {

				CKurve oK = new CKurve(this.oElement(i).oPosition, oElement(i+1).oPosition);
				oKE.vAnhaengen(oK); }

			if(this.oElement(i).bBogen() == true) {
				CKurve oK = new CKurve(this.oElement(i-1).oPosition, oElement(i).oPosition, oElement(i+1).oPosition);
				oKB.vAnhaengen(oK); }}

		int iKE = oKE.iAnzahl();
		int iKB = oKB.iAnzahl();

		// Schnitt zwischen nicht benachbarten Strecken des Polygones

		for(int i=1; i<=iKE-2; i++) {
			// Indices are 1-based. k starts at i+2 so neighbouring edges, which share a point, are
			// skipped, and the pair first/last is skipped because the ring closes between them.
			for(int k=i+2; k<=iKE; k++) {

				// Die Erste und Letzte Linie darf sich beruehren!
				if(!(i==1&&k==iKE)) {
					CArray<CSchnittpunkt> oL = new CArray<CSchnittpunkt>();
					CKurve oK1 = oKE.oElement(i-1);
					CKurve oK2 = oKE.oElement(k-1);
					CKurve.ELage eLage = oK1.eLage(oK2, oL);
					if(eLage == CKurve.ELage.eSchneidetInnen || eLage == CKurve.ELage.eBeruehrtLinie) {
						CSchnittpunkt oAux = new CSchnittpunkt(oL.oElement(0));
						oSchnittpunkte.vAnhaengen(oAux); }}
				}}

		for(int l=1; l<=iKB-2; l++)
			for(int m=l+2; m<=iKB; m++) {

				// Der erste und der letzte Bogen duerfen sich beruehren!
				if(!(l==1&&m==iKB)) {
					CArray<CSchnittpunkt> oL = new CArray<CSchnittpunkt>();
					CKurve oK1 = oKB.oElement(l-1);
					CKurve oK2 = oKB.oElement(m-1);
					CKurve.ELage eLage = oK1.eLage(oK2, oL);
					if(eLage == CKurve.ELage.eSchneidetBogenEinmal) {
						CSchnittpunkt oAux = new CSchnittpunkt(oL.oElement(0));
						oSP2.vAnhaengen(oAux); }
					if(eLage == CKurve.ELage.eSchneidetBogenZweimal) {
						CSchnittpunkt oA1 = new CSchnittpunkt(oL.oElement(0));
						oSP2.vAnhaengen(oA1);
						CSchnittpunkt oA2 = new CSchnittpunkt(oL.oElement(1));
						oSP2.vAnhaengen(oA2); }}
				}

		// Every arc is tested against every straight edge; only arc crossing results are recorded.
		for(int i=0; i<iKE; i++)
			for(int k=0; k<iKB; k++) {
				CArray<CSchnittpunkt> oL = new CArray<CSchnittpunkt>();
				CKurve oK1 = oKB.oElement(k);
				CKurve oK2 = oKE.oElement(i);
				CKurve.ELage eLage = oK1.eLage(oK2, oL);
				if(eLage == CKurve.ELage.eSchneidetBogenEinmal) {
					CSchnittpunkt oA1 = new CSchnittpunkt(oL.oElement(0));
					oSP2.vAnhaengen(oA1); }
				if(eLage == CKurve.ELage.eSchneidetBogenZweimal) {
					CSchnittpunkt oA1 = new CSchnittpunkt(oL.oElement(0));
					oSP2.vAnhaengen(oA1);
					CSchnittpunkt oA2 = new CSchnittpunkt(oL.oElement(1));
					oSP2.vAnhaengen(oA2); }}

		if(oSchnittpunkte.iAnzahl() + oSP2.iAnzahl() > 0)
			return true;

		return false;
		}




	public void vAusgeben(CTextDatei oDatei, CString oHeader1, CString oHeader2) {
	
		oDatei.vSchreibenZeile(oHeader1);
		oDatei.vSchreibenZeile(oHeader2);

	   // Runs to iAnzahl() inclusive; oElement wraps that index to 0, so the first point is
	   // written again and closes the ring.
	   for(int i=0; i<=iAnzahl(); i++) {
		   oDatei.vSchreibenZeile(oElement(i).oPosition.oE().oAnhaengen(CString.oDataDelimiter).oAnhaengen(oElement(i).oPosition.oN()));
	   		}
		}


	/**
	 * For each curve shorter than the limit, its midpoint and its length with three decimals are
	 * appended, keeping the two lists parallel.
	 */
	public void vKurzeKurven(double dStreckeHoeherBegrenzung, CArray<CString> oAusgabeMittelPoly, CArray<CString> oKurze) {

		CArray<CKurve> oLPX = this.oKurven();

		for(int k=0; k<oLPX.iAnzahl(); k++) {
			double dV = oLPX.oElement(k).dLaenge();

			if(dV < dStreckeHoeherBegrenzung) {
				oAusgabeMittelPoly.vAnhaengen(oLPX.oElement(k).oMittelwert().oPosStr());
				oKurze.vAnhaengen(new CString(dV, 3)); } }
	        }
	}
