/*
 * Holds one attribute condition as a name, an operator and a value, either split from a text line
 * or given directly. bWritten starts false in both constructors and is not changed here.
 */
package dortaRen;

import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CElementVAA
{
	public CString oName, oOP, oValue;
	public boolean bWritten;

	// ****************************************************************************************
	// KONSTRUKTOR
	// aus Text
	// ****************************************************************************************
	public CElementVAA(CString oText)
	{
		CStringSpalten oSplit = new CStringSpalten(oText);
		// Columns 0 and 1 of the split line are not used; name, operator and value come from
		// columns 2 to 4.
		oName = oSplit.oElement(2);
		oOP = oSplit.oElement(3);
		oValue = oSplit.oElement(4);
		bWritten = false;
	}

	// ****************************************************************************************
	// KONSTRUKTOR
	// aus Einzelelementen
	// ****************************************************************************************
	public CElementVAA(CString oAttName, CString oAttOP, CString oAttValue)
	{
		oName = oAttName;
		oOP = oAttOP;
		oValue = oAttValue;
		bWritten = false;
	}
} // CElementVAA
