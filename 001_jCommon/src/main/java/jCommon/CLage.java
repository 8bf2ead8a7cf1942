/*
 * Holds one location record taken from a delimited line, copying fields 1 to 5 as strings; field 0
 * is not used.
 */
package jCommon;

class CLage
{
	public CString oOID;
	public CString oLageU;
	public CString oLageV;
	public CString oLageS;
	public CString oHNR;
	
	public CLage(CString oLine)
	{
		CStringSplitter oSplit = new CStringSplitter(oLine, CString.oDataDelimiter);
		oOID = new CString(oSplit.oGet(1));
		oLageU = new CString(oSplit.oGet(2));
		oLageV = new CString(oSplit.oGet(3));
		oLageS = new CString(oSplit.oGet(4));
		oHNR = new CString(oSplit.oGet(5));
	}
}
