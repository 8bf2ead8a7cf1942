/*
 * Holds a serializable easting/northing pair and a flag. It can be built from doubles, from
 * another position, from a point location, from two strings or from an "E_N" id string, and it
 * formats each coordinate to 3 decimals. It also provides plane geometry on the pair: polar
 * offset, midpoint, distance, direction, and a signed distance and along-line distance relative to
 * a line.
 */
package solbeTro;

import java.io.Serializable;

import dralaTro.CString;
import dralaTro.CTool;

public class CPositionEN implements Serializable {
	public double dE;
	public double dN;
	public boolean bFlag;
	
	//------------------------------------------------------------------------
	public CPositionEN() { 
		dE = 0;
		dN = 0;
		bFlag = true;
	}
	public CPositionEN(double dWertE, double dWertN) { 
		dE = dWertE;
		dN = dWertN;
		bFlag = true;
	}
	public CPositionEN(CPositionEN rPosition) { 
		// A null source yields the origin (0, 0) instead of throwing.
		if (rPosition == null) {
			dE = 0; dN = 0;
		}
		else {
			dE = rPosition.dE;
			dN = rPosition.dN;
		}
		bFlag = true;
	}
	public CPositionEN(CPunktort rPunktort) { 
		dE = rPunktort.dE();
		dN = rPunktort.dN();
		bFlag = true;
	}
	public CPositionEN(CString oE, CString oN) { 
		dE = oE.dWert();
		dN = oN.dWert();
		bFlag = true;
	}
	/**
	 * Splits at the first "_": "783329.191_5688041.219" gives E 783329.191 and N 5688041.219. An
	 * invalid string, or one without "_", leaves both values at 0.
	 */
	public CPositionEN(CString oPosID) { //z.B. 783329.191_5688041.219
		dE = 0;
		dN = 0;
		if (!CString.bNichtValide(oPosID)) {
			int iP = oPosID.iErstePosition("_");
			if (iP != -1) {
				dE = oPosID.oLinks(iP).dWert();
				dN = oPosID.oTeil(iP+1).dWert();
			}
		}
		bFlag = true;
	}
	//------------------------------------------------------------------------
	
	public CString oE() {return CString.oFormatD(dE, 3);} //mm-genau
	public CString oN() {return CString.oFormatD(dN, 3);} //mm-genau
	//------------------------------------------------------------------------
	
	public boolean bIstGleich(CPositionEN rPosition) { //Toleranz-Vergleich
		// Uses the default tolerance of CTool.bGeomGleich, unlike the BLH and XYZ variants, which
		// pass their own.
		boolean bE = CTool.bGeomGleich(rPosition.dE, this.dE);
		boolean bN = CTool.bGeomGleich(rPosition.dN, this.dN);
		return (bE && bN);
	}

	/**
	 * Produces the form that the id-string constructor parses back, so an object's coordinates can
	 * round-trip through this string at 3-decimal precision.
	 */
	public CString oPosStr() { //Positionen-String mit vollen (mm) Koordinaten
		return oE().oAnhaengen(CString.oUnderline).oAnhaengen(oN());
	}
	
	public CString oQuad(int iEPSG) {
		return CTool.oKachel(dE, dN, iEPSG);
	}
	
	//------------------------------------------------------------------------
	
	public CPositionEN oPolar(double dPhi, double dS) { //phi von y=N aus, im uhrzeigersinn
		// dPhi is in radians and measured clockwise from north. With dPhi 0 and dS 10, N grows by
		// 10; with dPhi π/2, E grows by 10.
		double dDx = (dS * Math.sin(dPhi));
		double dDy = (dS * Math.cos(dPhi));
		return new CPositionEN(dE + dDx, dN + dDy);
	}
	
	public CPositionEN oMittelwert(CPositionEN rPunkt) {
		return new CPositionEN((dE + rPunkt.dE) / 2, (dN + rPunkt.dN) / 2);
	}
	
	public double dStrecke(CPositionEN rPunkt) {
		return CTool.dEntfernen(dE, dN, rPunkt.dE, rPunkt.dN);
	}
	
	public double dRichtungswinkel(CPositionEN rPunkt) {
		return CTool.dArctanNE((rPunkt.dN - this.dN), (rPunkt.dE - this.dE));
	}
	
	
	//------------------------------------------------------------------------
	
	
	public static CPositionEN dMittelpunkt(CPositionEN rPunkt1, CPositionEN rPunkt2) {
		return new CPositionEN((rPunkt1.dE + rPunkt2.dE) / 2, (rPunkt1.dN + rPunkt2.dN) / 2);
	}
	
	
	/**
	 * Distance to rPoint times the sine of the angle between the line direction and the direction
	 * to the point. A point on the line gives 0, and points on opposite sides give opposite signs.
	 */
	public static double dDistancePointLine(CPositionEN rLineP0, CPositionEN rLineP1, CPositionEN rPoint) { //vorzeichenbehaftet
		double dPhi0 = CTool.dArctanNE((rLineP1.dN - rLineP0.dN), (rLineP1.dE - rLineP0.dE));
		double dPhiP = CTool.dArctanNE((rPoint.dN - rLineP0.dN), (rPoint.dE - rLineP0.dE));
		double dS = rLineP0.dStrecke(rPoint);
		return (dS * Math.sin(dPhiP - dPhi0)); //vorzeichenbehaftet
	}
	
	public static CPositionEN oOrthogonalPunktLinie(CPositionEN rLineP0, CPositionEN rLineP1, CPositionEN rPoint) { //vorzeichenbehaftet
		double dPhi0 = CTool.dArctanNE((rLineP1.dN - rLineP0.dN), (rLineP1.dE - rLineP0.dE));
		double dPhiP = CTool.dArctanNE((rPoint.dN - rLineP0.dN), (rPoint.dE - rLineP0.dE));
		double dS = rLineP0.dStrecke(rPoint);
		double dQ = dS * Math.sin(dPhiP - dPhi0);
		double dL = dS * Math.cos(dPhiP - dPhi0);
		// The result is not a position. dE holds the signed transverse distance and dN the
		// distance along the line from rLineP0.
		return new CPositionEN(dQ, dL); //vorzeichenbehaftet, Laengsdistanz
	}
	
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
}
