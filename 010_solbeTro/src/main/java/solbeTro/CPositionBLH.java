/*
 * Holds three doubles B, L and H with a flag, formats them as text with 6, 6 and 3 decimals, and
 * compares two positions field by field with a tolerance.
 */
package solbeTro;

import dralaTro.CString;
import dralaTro.CTool;

public class CPositionBLH {
	public double dB;
	public double dL;
	public double dH;
	/**
	 * Set to true by both constructors and not read anywhere in this class.
	 */
	public boolean bFlag;
	
	//------------------------------------------------------------------------
	public CPositionBLH() { 
		dB = 0;
		dL = 0;
		dH = 0;
		bFlag = true;
	}
	public CPositionBLH(double dWertB, double dWertL, double dWertH) { 
		dB = dWertB;
		dL = dWertL;
		dH = dWertH;
		bFlag = true;
	}
	//------------------------------------------------------------------------
	
	public CString oB() {return CString.oFormatD(dB, 6);} //grad-kommas
	public CString oL() {return CString.oFormatD(dL, 6);} //grad-kommas
	public CString oH() {return CString.oFormatD(dH, 3);} //mm-genau
	//------------------------------------------------------------------------

	boolean bIstGleich(CPositionBLH rPosition) { //Toleranz-Vergleich
		// B and L use the tolerance 0.000005 and H uses 0.0005; all three must match for the
		// positions to count as equal.
		boolean bB = CTool.bGeomGleich(rPosition.dB, this.dB, 0.000005);
		boolean bL = CTool.bGeomGleich(rPosition.dL, this.dL, 0.000005);
		boolean bH = CTool.bGeomGleich(rPosition.dH, this.dH, 0.0005);
		return (bB && bL && bH);
	}
	
	//------------------------------------------------------------------------
}
