/*
 * Stores a line segment as start (dE1, dN1) and end (dE2, dN2). It converts to point locations and
 * three-decimal strings, and compares segments through CTool.bGeomEqual.
 */
package jCommon;

public class CLinie 
{
	public double dE1;
	public double dN1;
	public double dE2;
	public double dN2;
	
	/**
	 * False only after the no-argument constructor; the coordinate constructors set it to true and
	 * the copy constructor carries it over.
	 */
	public boolean bFlag;
	
	public CLinie()
	{
		bFlag = false;
	}
	
	public CLinie(CLinie oLinie)
	{
		dE1 = oLinie.dE1;
		dN1 = oLinie.dN1;
		dE2 = oLinie.dE2;
		dN2 = oLinie.dN2;
		
		bFlag = oLinie.bFlag;
	}
	
	public CLinie(double e1, double n1, double e2, double n2)
	{
		dE1 = e1;
		dN1 = n1;
		dE2 = e2;
		dN2 = n2;
		
		bFlag = true;
	}
	
	public CLinie(CPunktort o1, CPunktort o2)
	{
		dE1 = o1.dE();
		dN1 = o1.dN();
		dE2 = o2.dE();
		dN2 = o2.dN();
		
		bFlag = true;
	}
	
	public CString[] aoStrings()
	{
		CString[] aoL = new CString[4];
		aoL[0] = CString.oFormatD(dE1, 3);
		aoL[1] = CString.oFormatD(dN1, 3);
		aoL[2] = CString.oFormatD(dE2, 3);
		aoL[3] = CString.oFormatD(dN2, 3);
		
		return aoL;
	}
	
	public CLinie oReverse()
	{
		// Swaps start and end; the result always has bFlag true.
		CLinie oRev = new CLinie(dE2, dN2, dE1, dN1);
		return oRev;
	}
	
	public CPunktort oBegin()
	{
		CPunktort o = new CPunktort(dE1, dN1);
		return o;
	}
	
	public CPunktort oEnd()
	{
		CPunktort o = new CPunktort(dE2, dN2);
		return o;
	}

	/**
	 * Equal in either direction, so (0,0)-(1,1) matches (1,1)-(0,0).
	 */
	public boolean bEqual(CLinie oL)
	{
		boolean b1 = true;
		boolean b2 = true;
	
		if (CTool.bGeomEqual(oL.dE1, dE1) && CTool.bGeomEqual(oL.dN1, dN1) && CTool.bGeomEqual(oL.dE2, dE2) && CTool.bGeomEqual(oL.dN2, dN2)) b1 = true;
		else b1 = false;
		
		if (CTool.bGeomEqual(oL.dE1, dE2) && CTool.bGeomEqual(oL.dN1, dN2) && CTool.bGeomEqual(oL.dE2, dE1) && CTool.bGeomEqual(oL.dN2, dN1)) b2 = true;
		else b2 = false;
	
		if (b1 == false && b2 == false) return false;
		else return true;
	}
	
	/**
	 * True when oL starts where this line ends.
	 */
	public boolean bContinues(CLinie oL)
	{
		if (!CTool.bGeomEqual(oL.dE1, dE2)) return false;
		if (!CTool.bGeomEqual(oL.dN1, dN2)) return false;
		
		return true;
	}
	
	/**
	 * True when oL ends where this line ends, so oL would continue this line once reversed.
	 */
	public boolean bContinuesRev(CLinie oL)
	{
		if (!CTool.bGeomEqual(oL.dE2, dE2)) return false;
		if (!CTool.bGeomEqual(oL.dN2, dN2)) return false;
		
		return true;
	}
}
