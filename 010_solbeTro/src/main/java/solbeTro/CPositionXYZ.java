/*
 * Holds three Cartesian coordinates and a flag, formats each coordinate to 3 decimals, and treats
 * two positions as equal when every axis matches within the tolerance 0.0005.
 */
package solbeTro;

import dralaTro.CString;
import dralaTro.CTool;

public class CPositionXYZ {
	public double dX;
	public double dY;
	public double dZ;
	/**
	 * Set to true by both constructors and not read anywhere in this class.
	 */
	public boolean bFlag;
	
	//------------------------------------------------------------------------
	public CPositionXYZ() { 
		dX = 0;
		dY = 0;
		dZ = 0;
		bFlag = true;
	}
	public CPositionXYZ(double dWertX, double dWertY, double dWertZ) { 
		dX = dWertX;
		dY = dWertY;
		dZ = dWertZ;
		bFlag = true;
	}
	//------------------------------------------------------------------------
	
	public CString oX() {return CString.oFormatD(dX, 3);} //mm-genau
	public CString oY() {return CString.oFormatD(dY, 3);} //mm-genau
	public CString oZ() {return CString.oFormatD(dZ, 3);} //mm-genau
	//------------------------------------------------------------------------

	boolean bIstGleich(CPositionXYZ rPosition) { //Toleranz-Vergleich
		// The same tolerance of 0.0005 is used on all three axes, and one axis outside it makes
		// the positions unequal.
		boolean bX = CTool.bGeomGleich(rPosition.dX, this.dX, 0.0005);
		boolean bY = CTool.bGeomGleich(rPosition.dY, this.dY, 0.0005);
		boolean bZ = CTool.bGeomGleich(rPosition.dZ, this.dZ, 0.0005);
		return (bX && bY && bZ);
	}
	
	//------------------------------------------------------------------------
}
