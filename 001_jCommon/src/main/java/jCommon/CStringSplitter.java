/*
 * Splits a line at every occurrence of a delimiter of any length into an ordered list; a line
 * under three characters or an empty delimiter gives no items. Adjacent or trailing delimiters
 * yield empty items, so "a||b|" gives "a", "", "b", "".
 */
package jCommon;

import java.util.ArrayList;

public class CStringSplitter
{
	private ArrayList<CString> oStrings;

	public CStringSplitter(CString oLine, CString oDelimiter)
	{
		oStrings = new ArrayList<CString>();

		if (oLine.iLen() < 3)      return;
		if (oDelimiter.iLen() < 1) return;

		CString oS = new CString(oLine);

		while (true)
		{
			int iP = oS.iFirstPos(oDelimiter);
			if (iP == -1)
			{
				oStrings.add(oS);
				break;
			}

			oStrings.add(oS.oSub(0, iP));
			oS = oS.oSub(iP + oDelimiter.iLen());
		}
	}

	public CString oGet(int iInd)
	{
		// Hands back the stored object itself, not a copy; an index out of range gives a
		// null-valued CString.
		if (iInd < 0 || iInd - iSize() > -1) return new CString();
		return (oStrings.get(iInd));
	}

	public void vSet(int iInd, CString oVal)
	{
		if (iInd < 0 || iInd - iSize() > -1) return;
		oStrings.set(iInd, new CString(oVal));
	}

	public int iSize()
	{
		return oStrings.size();
	}

	public CString[] aoItems()
	{
		CString[] oRes = new CString[iSize()];
		for (int iI = 0; iI < iSize(); iI++)
			oRes[iI] = oGet(iI);
		return oRes;
	}

}
