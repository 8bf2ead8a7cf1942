/*
 * Holds one update case: its number and the FF attributes collected for it. FFN and LFD keep the
 * last value given, while UIV, ZAA and ZAN keep every value. ZAA and ZAN hold object identifiers
 * that the order resolves once reading is done.
 */
package dortaRen;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringMap;

public class CFortfuehrungsfall
{
	public int
		iFallNummer=0;
	public CStringMap
		oUIV=new CStringMap(10);
	public CArray<CString>
		oZAA=new CArray(),
		oZAN=new CArray();
	public CString
		oFFN=new CString("0"),
		oLFD=null;
	
// Konstruktor ------------------------------------------------------------------------
public CFortfuehrungsfall(){}

public CFortfuehrungsfall(CFortfuehrungsobjekt oFObjekt,int iFallNr_)
{
	iFallNummer=iFallNr_;
}

public void	vAttribut(CString oAttribut,CString oWert)
{
	if (oAttribut.bIstGleich("FFN"))	oFFN=oWert;	
	if (oAttribut.bIstGleich("LFD"))	oLFD=oWert;

	if (oAttribut.bIstGleich("UIV")) 	oUIV.vAnhaengen(oWert);
	if (oAttribut.bIstGleich("ZAA"))	oZAA.vAnhaengen(oWert);
	if (oAttribut.bIstGleich("ZAN"))	oZAN.vAnhaengen(oWert);
}

// End of Class ------------------------------------------------------------------------
}
