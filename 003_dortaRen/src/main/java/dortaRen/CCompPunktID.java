/*
 * Orders CPunktMehrfachOderABG objects by their oPunktID text with CString.compareTo. A missing ID
 * on either side is compared as an empty string instead of failing.
 */
package dortaRen;

import java.util.Comparator;

import dralaTro.CString;

public class CCompPunktID implements Comparator<CPunktMehrfachOderABG>
{
	@Override
	public int compare(CPunktMehrfachOderABG lhs, CPunktMehrfachOderABG rhs)
	{
		CString rhsS = rhs.oPunktID();
		CString thisS = lhs.oPunktID();
		// ungesetzte IDs werden als leere Strings verglichen
		if (thisS == null)
			thisS = new CString("") ;
		if (rhsS == null)
			rhsS = new CString("") ;
		return thisS.compareTo(rhsS);
	}

} // CCompPunktID
