/*
 * Holds a closed ring of east/north points; the edge from the last point back to the first comes
 * from the index wrap-around in oAt and oAtNext. Each insert keeps a bounding box and the index of
 * the smallest-E point up to date. The orientation test and the point-in-polygon quick reject rely
 * on these values, and deletion and reversal rebuild them through vMinMax. Static helpers turn a
 * comma list of 8-character codes into transformed 1000-unit squares and merge those squares into
 * outline polygons, recording which outlines lie inside which.
 */
package jCommon;

import java.util.ArrayList;

// ******************************************************************************
// ************************************* CPolygon *******************************
// ******************************************************************************

/*

CPolygon beschreibt ein geschlossenes Polygon, das entweder im Uhrzeigersinn
(rechtsrum) oder entgegen dem Uhrzeigersinn (linksrum) orientiert ist.
Eine Linie vom ersten Punkt zum letzten Punkt wird automatisch dazugefügt.

Der Flächeninhalt ist positiv.

*/

public class CPolygon
{
	public enum EOrientation {eNon,eRight,eLeft};

	/**
	 * Sentinel magnitude: the box starts inverted (min at +1e30, max at -1e30), so the first
	 * inserted point sets all four bounds.
	 */
	private static double dMax = 1e30;
	private ArrayList<CPosition> oPolygon;					// Liste von Polygonpunkten
	/**
	 * Index of the first point with strictly smallest E; on ties the earlier index is kept, and -1
	 * means the polygon is empty.
	 */
	private int iIndexMinE;								// Punkt mit dem kleinsten E
	private EOrientation ePolyOrient;								// Orientierung
	/**
	 * Cached absolute area; a negative value means not yet computed, and inserts and deletes reset
	 * it to -1.
	 */
	private double dPolyArea;								// Fläche
	CPosition oMin;											// Minimum
	CPosition oMax;											// Maximum
	/**
	 * Indexes of polygons found inside this one, filled through vIn; in oNBZPolyToPoly they index
	 * the returned list.
	 */
	public ArrayList<Integer> oEnklaven;					// Enklaven als Index auf Polygon
	public boolean bFlag;


	public CPolygon()
	{
		vInit();
	}


	public CPolygon(ArrayList<CPosition> oA)
	{
		vInit();
		for(int i=0;i<oA.size();i++)
			vInsert(oA.get(i));
	}


	public CPolygon(CString sPolygon)
	{
		vInit();

		// Koordinatenpaare E,N durch Komma getrennt
		CStringSplitter oCSS = new CStringSplitter(sPolygon,CString.oKomma);
		// Values are read as E,N pairs; an odd trailing value is ignored because the count is
		// halved with integer division.
		for(int i=0;i<oCSS.iSize()/2;i++)
			vAdd(oCSS.oGet(i*2+0).dValue(),oCSS.oGet(i*2+1).dValue());
	}


	private void vInit()
	{
		oMin = new CPosition(dMax,dMax);
		oMax = new CPosition(-dMax,-dMax);
		iIndexMinE = -1;
		dPolyArea = -1;
		ePolyOrient = EOrientation.eNon;
		oPolygon = new ArrayList<CPosition>();
		oEnklaven = new ArrayList<Integer>();
		bFlag = true;
	}


	/**
	 * Updates the bounds incrementally instead of rescanning, so only removal and reordering need
	 * vMinMax.
	 */
	private void vInsert(CPosition oA)
	{
		oPolygon.add(oA);
		dPolyArea = -1;
		ePolyOrient = EOrientation.eNon;

		// Minimaler Punkt
		if(oA.dE<oMin.dE)
		{
			oMin.dE = oA.dE;
			iIndexMinE = iSize()-1;
		}

		// Maximaler Punkt
		if(oA.dE>oMax.dE) oMax.dE = oA.dE;
		if(oA.dN<oMin.dN) oMin.dN = oA.dN;
		if(oA.dN>oMax.dN) oMax.dN = oA.dN;
	}


	/**
	 * A full rescan is needed after removal or reordering, since the removed point may have been
	 * an extreme and indices shift.
	 */
	private void vMinMax()
	{
		iIndexMinE = -1;
		oMin = new CPosition(dMax,dMax);
		oMax = new CPosition(-dMax,-dMax);

		for(int i=0;i<iSize();i++)
		{
			// Minimaler Punkt
			if(oAt(i).dE<oMin.dE)
			{
				oMin.dE = oAt(i).dE;
				iIndexMinE = i;
			}

			// Maximaler Punkt
			if(oAt(i).dE>oMax.dE) oMax.dE = oAt(i).dE;
			if(oAt(i).dN<oMin.dN) oMin.dN = oAt(i).dN;
			if(oAt(i).dN>oMax.dN) oMax.dN = oAt(i).dN;
		}
	}


	public void vDelete(int iPos)
	{
		oPolygon.remove(iPos);
		dPolyArea = -1;
		ePolyOrient = EOrientation.eNon;
		vMinMax();
	}


	public int iSize()
	{
		return oPolygon.size();
	}


	/**
	 * Index iSize() wraps to 0 so callers can walk edges with i and i+1; any larger index returns
	 * null.
	 */
	public CPosition oAt(int iA)
	{
		if(iA>=iSize()+1) return null;
		if(iA==iSize()) iA = 0;
		return oPolygon.get(iA);
	}


	/**
	 * Returns the point after iA, with the last index wrapping to 0 to close the ring.
	 */
	public CPosition oAtNext(int iA)
	{
		if(iA>=iSize()+1) return null;
		iA++;
		if(iA==iSize()) iA = 0;
		return oPolygon.get(iA);
	}


	public CLinie oLinie(int iA)
	{
		if(iA>=iSize()) return null;
		return new CLinie(oAt(iA).dE,oAt(iA).dN,oAtNext(iA).dE,oAtNext(iA).dN);
	}


	public CString oE(int iA)
	{
		return CString.oFormatD(oAt(iA).dE,3);
	}


	public CString oN(int iA)
	{
		return CString.oFormatD(oAt(iA).dN,3);
	}


	public CString oEnklaven()
	{
		CString oS = new CString("");
		for(int i=0;i<oEnklaven.size();i++)
		{
			if(oS.iLen()>0) oS.vAdd(", ");
			oS.vAdd(new CString(oEnklaven.get(i).intValue()));
		}

		return oS;
	}


	/**
	 * Takes the turning direction from the neighbours of the smallest-E vertex, an extreme and
	 * therefore convex corner, by comparing the angles from it to the previous and to the
	 * following point. It returns eNon for an empty polygon.
	 */
	public EOrientation eOrientation()
	{
		if(ePolyOrient!=EOrientation.eNon) return ePolyOrient;
		if(iIndexMinE==-1) return EOrientation.eNon;

		// Vorhergehender Index
		int Idx1 = iIndexMinE - 1;
		// Wraps to the last point when the smallest-E point is point 0; the following neighbour
		// wraps through oAt instead.
		if(Idx1==-1) Idx1 = iSize() - 1;

		// Punkte dazu
		CPosition p1 = oAt(Idx1);
		CPosition p2 = oAt(iIndexMinE);
		CPosition p3 = oAt(iIndexMinE+1);

		// Winkel dazu
		double a1 = CTool.dArctan(p1.dN-p2.dN,p1.dE-p2.dE);
		double a2 = CTool.dArctan(p3.dN-p2.dN,p3.dE-p2.dE);

		// Vergleich der Winkel am Punkt mit dem kleinsten E ergibt die Drehrichtung
		return a2<a1 ? EOrientation.eRight : EOrientation.eLeft;
	}


	public CString oOrientation()
	{
		if(eOrientation()==EOrientation.eRight) return new CString("rechtsrum");
		if(eOrientation()==EOrientation.eLeft) return new CString("linksrum");
		return new CString("-");
	}


	/**
	 * Reverses the point order; vMinMax must run afterwards because iIndexMinE refers to the old
	 * order.
	 */
	public void vChangeOrientation()
	{
		ArrayList<CPosition> oA = new ArrayList<CPosition>();
		for(int i=iSize()-1;i>=0;i--) oA.add(oAt(i));
		oPolygon = oA;
		ePolyOrient = EOrientation.eNon;
		vMinMax();
	}


	/**
	 * Emits four strings per edge (E1, N1, E2, N2, three decimals each); the last edge ends at
	 * point 0 through oAt's wrap.
	 */
	public ArrayList<CString> oPolygonLinesStrX()
	{
		ArrayList<CString> oS = new ArrayList<CString>();
		for(int i=0;i<iSize();i++)
		{
			oS.add(oE(i));
			oS.add(oN(i));
			oS.add(oE(i+1));
			oS.add(oN(i+1));
		}

		return oS;
	}


	public void vAdd(double dE,double dN)
	{
		vInsert(new CPosition(dE,dN));
	}


	public void vAdd(CPosition oA)
	{
		vInsert(oA);
	}


	public void vAdd(CPunktort oP)
	{
		vInsert(new CPosition(oP.dE(),oP.dN()));
	}


	public void vIn(int iA)
	{
		// Polygon iA liegt in dieser Fläche

		oEnklaven.add(Integer.valueOf(iA));
	}


	/**
	 * Shoelace formula over all edges. Example: (0,0),(1,0),(1,1),(0,1) gives terms 0, -1, -1, 0,
	 * which sum to -2 and halve to -1, stored as 1; the reverse order only flips the sign before
	 * abs.
	 */
	public double dPolyArea()
	{
		if(dPolyArea<0)
		{
			// Summe
			double dA = 0;
			for(int i=0;i<iSize();i++)
			{
				double dEi = oAt(i).dE;
				double dNi = oAt(i).dN;
				double dEi1N = oAtNext(i).dE;
				double dNi1E = oAtNext(i).dN;

				dA = dA + dEi1N*dNi-dEi*dNi1E;
			}
			dA = dA / 2.00;

			// Vorzeichen hängt von der Richtung ab
			dPolyArea = Math.abs(dA);
		}

		return dPolyArea;
	}


	private boolean bPositionInOrOnBoundingBox(CPosition o)
	{
		boolean b2 = o.dE>=oMin.dE && o.dE<=oMax.dE;
		boolean b3 = o.dN>=oMin.dN && o.dN<=oMax.dN;
		if(b2 && b3) return true;
		return false;
	}


	private boolean bPolygonInOrOnBoundingBox(CPolygon o)
	{
		boolean b2 = (o.oMin.dE>=oMin.dE) && (o.oMax.dE<=oMax.dE);
		boolean b3 = (o.oMin.dN>=oMin.dN) && (o.oMax.dN<=oMax.dN);
		if(b2 && b3) return true;
		return false;
	}


	/**
	 * Casts a ray from the point toward larger N and counts edge crossings, where an odd count
	 * means inside. A point found on an edge returns true at once, and the bounding box rejects
	 * distant points before any edge is examined.
	 */
	public boolean bPositionInOrOnPolygon(CPosition o)
	{
		if(!bPositionInOrOnBoundingBox(o)) return false;

		// Anzahl Schnittpunkt mit Polygonlinien
		int I = 0;

		for(int iIndex=0;iIndex<iSize();iIndex++)
		{
			double e1P = oAt(iIndex).dE;
			double n1P = oAt(iIndex).dN;
			double e2P = oAtNext(iIndex).dE;
			double n2P = oAtNext(iIndex).dN;

			// Abstandsvektoren zum Prüfpunkt und zwischen Polygonpunkten
			double ssdE = o.dN-n1P;
			double ssdN = o.dE-e1P;
			double ssNdE = n2P-n1P;
			double ssNdN = e2P-e1P;

			// The half-open E range makes a vertex shared by two crossed edges count once. For a
			// vertical edge the range is empty, so the division by zero in bV never affects the
			// count.
			boolean bE = (e1P<=o.dE && o.dE<e2P) || (e2P<=o.dE && o.dE<e1P);
			// The N range is closed on both ends because it only serves the on-edge and boundary
			// tests.
			boolean bN = (n1P<=o.dN && o.dN<=n2P) || (n2P<=o.dN && o.dN<=n1P);
			boolean bEN = bE && bN;
			// Cross product of the edge vector and the vector from its start to the point; near
			// zero (0.001 via CTool.bGeomEqual) means collinear.
			boolean bLi = CTool.bGeomEqual(ssNdN*ssdE-ssdN*ssNdE,0.001);

			boolean bAv = CTool.bGeomEqual(e2P,e1P) && bN;
			bAv = bAv || (CTool.bGeomEqual(n2P,n1P) && bE);
			// bAv covers vertical edges spanning the point's N, horizontal edges spanning its E
			// and sloped edges spanning its N. The next line sets bV when the edge's N at the
			// point's E, n1+(E-e1)(n2-n1)/(e2-e1), exceeds the point's N, so only edges ahead on
			// the ray are counted.
			bAv = bAv || (!CTool.bGeomEqual(e2P,e1P) && !CTool.bGeomEqual(n2P,n1P) && bN);

			// Links oder rechts vom einfallenden Strahl
			boolean bV = (ssdN*ssNdE/ssNdN>ssdE);

			// Punkt liegt auf der Polygonlinie
			if(bEN && bLi) return true;

			// Randtest
			if((!bEN) && bAv && bLi) return true;

			// Schnittpunktermittlung
			if(((!bEN && !bAv) || (bEN && !bLi) || (!bEN && bAv && !bLi)) && bE && bV) I++;
		}

		// Example: for point (0.5,0.5) in the unit square only the top edge has bE and bV true, so
		// the count is 1, odd, and the result is true.
		return I%2==1;
	}


	/**
	 * Tests only the bounding box and the vertices of o; edges of o are not intersected with this
	 * polygon's edges.
	 */
	public boolean bPolygonInOrOnPolygon(CPolygon o)
	{
		if(!bPolygonInOrOnBoundingBox(o)) return false;

		for(int i=0;i<o.iSize();i++)
			if(!bPositionInOrOnPolygon(o.oAt(i))) return false;

		return true;
	}


	/**
	 * Each comma-separated token of exactly 8 characters becomes one square, and other tokens are
	 * skipped. E joins the two-character pieces at offsets 0 and 4 and N those at 2 and 6, each
	 * followed by "000", giving the square's lower-left corner.
	 */
	public static ArrayList<CPolygon> oNBZToNBZPoly(CString s,CString sGKDivTrafo)
	{
		CStringSplitter oCSS = new CStringSplitter(s,CString.oKomma);
		ArrayList<CPolygon> oP = new ArrayList<CPolygon>();
		CString s000 = new CString("000");

		for(int i=0;i<oCSS.iSize();i++)
		{
			CString s8 = new CString(oCSS.oGet(i));
			if(s8.iLen()==8)
			{
				// Konvertieren
				double dE = new CString(s8.oSub(0,2)).
								oAdd(s8.oSub(4,2)).
								oAdd(s000).
								dValue();
				double dN = new CString(s8.oSub(2,2)).
								oAdd(s8.oSub(6,2)).
								oAdd(s000).
								dValue();

				// Quadrant je  1 km
				CPunktort oP00 = new CPunktort(dE+0.0,dN+1e3);
				CPunktort oP0M = new CPunktort(dE+0.0,dN+0.0);
				CPunktort oPM0 = new CPunktort(dE+1e3,dN+0.0);
				CPunktort oPMM = new CPunktort(dE+1e3,dN+1e3);

				// Transformieren
				oP00.vTrafoBeta2007(sGKDivTrafo);
				oP0M.vTrafoBeta2007(sGKDivTrafo);
				oPM0.vTrafoBeta2007(sGKDivTrafo);
				oPMM.vTrafoBeta2007(sGKDivTrafo);

				// Quadrant speichern
				CPolygon oPo = new CPolygon();
				// Corners go in as (E,N+1000), (E,N), (E+1000,N), (E+1000,N+1000), each already
				// transformed with sGKDivTrafo.
				oPo.vAdd(oP00);
				oPo.vAdd(oP0M);
				oPo.vAdd(oPM0);
				oPo.vAdd(oPMM);
				oP.add(oPo);
			}// if(s8.iLen()==8)
		}// for(int i=0;i<oCSS.iSize();i++)

		return oP;
	}


	/**
	 * Merges squares into outlines: all edges are listed, shared edges are removed, the remaining
	 * edges are chained into closed rings, collinear points are dropped and containment between
	 * rings is recorded.
	 */
	public static ArrayList<CPolygon> oNBZPolyToPoly(ArrayList<CPolygon> oListOfPolygon)
	{
		// Flächen in Linien umwandeln
		ArrayList<CLinie> oLReduziert = new ArrayList<CLinie>();
		// Each polygon contributes one edge per point, the last closing back to point 0 through
		// oAt's wrap.
		for(int i=0;i<oListOfPolygon.size();i++)
		{
			CPolygon oP = oListOfPolygon.get(i);
			for(int jLauf=0;jLauf<oP.iSize();jLauf++)
				oLReduziert.add(new CLinie(oP.oAt(jLauf).dE,oP.oAt(jLauf).dN,oP.oAt(jLauf+1).dE,oP.oAt(jLauf+1).dN));
		}

		// Doppelte Linien rausschmeissen
		for(int i=0;i<oLReduziert.size();i++)
		{
			CLinie oI = oLReduziert.get(i);

			// Nur Linien prüfen, die nicht gelöscht wurden
			if(oI.bFlag)
			{
				// Both copies of a duplicated edge are cleared, so an edge shared by two adjacent
				// squares disappears and only the outline remains.
				for(int j=i+1;j<oLReduziert.size();j++)
				{
					CLinie oJ = oLReduziert.get(j);

					if(oI.bEqual(oJ))
					{
						oI.bFlag = false;
						oJ.bFlag = false;
					}
				}// for(int j=i+1;j<oLReduziert.size();j++)
			}// if(oI.bFlag)
		}// for(int i=0;i<oLReduziert.size();i++)

		// Linien vereinigen
		ArrayList<CPolygon> oKeim = new ArrayList<CPolygon>();
		for(int i=0;i<oLReduziert.size();i++)
		{
			CLinie oLi = oLReduziert.get(i);

			if(oLi.bFlag)
			{
				// Neues Polygon
				ArrayList<CPosition> oP = new ArrayList<CPosition>();
				oP.add(new CPosition(oLi.dE1,oLi.dN1));
				oP.add(new CPosition(oLi.dE2,oLi.dN2));
				oLi.bFlag = false;

				// Zuletzt angehängte Linie
				CLinie oLiAlt = new CLinie(oLi);
				// Chains edges: when an unused edge continues the last one, its end point is
				// appended and j is reset to i, so the scan restarts just after the seed edge.
				for(int j=i+1;j<oLReduziert.size();j++)
				{
					CLinie oLj = oLReduziert.get(j);

					if(oLj.bFlag)
					{
						// Linie passt zur letzten Linie
						if(oLiAlt.bContinues(oLj))
						{
							oP.add(new CPosition(oLj.dE2,oLj.dN2));
							oLj.bFlag = false;
							oLiAlt = new CLinie(oLj);
							j = i;
						}
					}// if(oLj.bFlag)
				}// for(int j=i+1;j<oLReduziert.size();j++)

				// Geschlossene Polygone ohne Zacken speichern
				int iAnzahlP = oP.size()-1;
				// Only a chain whose last point returns to the first becomes a polygon; otherwise
				// the outer loop is ended and no further outlines are assembled.
				if(CTool.bGeomEqual(oP.get(0).dE,oP.get(iAnzahlP).dE) &&
				   CTool.bGeomEqual(oP.get(0).dN,oP.get(iAnzahlP).dN))
				{
					// Wiederholter Startpunkt löschen
					oP.remove(iAnzahlP);

					// Alle Punkte in einer Linie löschen
					for(int iMN1=0;iMN1<oP.size();iMN1++)
					{
						// Punkte iM und iP in Vektorlinie
						int iM = iMN1+1;
						int iP = iMN1+2;
						// Indices wrap cyclically, so the last two triples use point 0 and point 1
						// as neighbours.
						if(iMN1==oP.size()-2) iP = 0;
						if(iMN1==oP.size()-1)
						{
							iM = 0;
							iP = 1;
						}
						// A middle point iM closer than 0.1 to the line through its neighbours is
						// flagged and left out of the new polygon.
						double dAbstandPG = CTool.dAbstandPunktGerade(oP.get(iMN1).dE,oP.get(iMN1).dN,
																	  oP.get( iP ).dE,oP.get( iP ).dN,
																	  oP.get( iM ).dE,oP.get( iM ).dN);
						// Zacken identifizieren
						if(dAbstandPG<0.1) oP.get(iM).bFlag = false;
					}

					// Polygon erzeugen
					CPolygon oK = new CPolygon();
					for(int iM=0;iM<oP.size();iM++)
					{
						// Falls Zacken existieren, eliminieren wir sie
						if(oP.get(iM).bFlag)
							oK.vAdd(oP.get(iM));
					}

					// Polygon sichern
					oKeim.add(oK);
				}// if(Point=Point)

				// Nicht geschlossenes Polygon: Vereinigung abbrechen
				else i = oLReduziert.size();

			}// if(oLi.bFlag)
		}// for(int i=0;i<oLReduziert.size();i++)

		// Polygon in Polygon
		for(int iIn=0;iIn<oKeim.size();iIn++)
		{
			// Each pair is tested once; when one polygon contains the other, the inner index is
			// recorded with vIn on the outer one.
			for(int iDaraufOderDrin=iIn+1;iDaraufOderDrin<oKeim.size();iDaraufOderDrin++)
			{
				if(oKeim.get(iIn).bPolygonInOrOnPolygon(oKeim.get(iDaraufOderDrin)))
					oKeim.get(iIn).vIn(iDaraufOderDrin);

				else if(oKeim.get(iDaraufOderDrin).bPolygonInOrOnPolygon(oKeim.get(iIn)))
					oKeim.get(iDaraufOderDrin).vIn(iIn);
			}// for(int iDaraufOderDrin=iIn+1;iDaraufOderDrin<oKeim.size();iDaraufOderDrin++)
		}// for(int iIn=0;iIn<oKeim.size();iIn++)

		return oKeim;
	}


}// public class CPolygon
