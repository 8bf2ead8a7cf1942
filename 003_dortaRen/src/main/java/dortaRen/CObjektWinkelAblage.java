/*
 * Object that adds an angle dWinkel and an offset dAblage to the CObjekt data. Both default to 0.0
 * when not given.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;
import dralaTro.CTool;

public class CObjektWinkelAblage extends CObjekt implements Serializable
{
	public double dWinkel, dAblage;
	
	public CObjektWinkelAblage()
	{
        dWinkel = 0.0;
        dAblage = 0.0;
	}

	public CObjektWinkelAblage(CString oArt, CString oId, CString oV)
	{
		super(oArt, oId, oV);
        dWinkel = 0.0;
        dAblage = 0.0;
    }

	public CObjektWinkelAblage(CString oArt, CString oId, CString oV, double dW, double dA)
	{
		super(oArt, oId, oV);
        dWinkel = dW;
        dAblage = dA;
    }

	/**
	 * Two objects are equal when type, id and position match and the angles agree according to
	 * CTool.bGeomGleich. dAblage is not compared, and a null argument gives false.
	 */
	public boolean bIstGleich(CObjektWinkelAblage oO)
	{
		if (oO == null)
			return false;
		if (oOA().bIstGleich(oO.oOA()) && oOID().bIstGleich(oO.oOID()) && oPOS().bIstGleich(oO.oPOS()) && CTool.bGeomGleich(dWinkel, oO.dWinkel))
			return true;
		return false;
	}
}
