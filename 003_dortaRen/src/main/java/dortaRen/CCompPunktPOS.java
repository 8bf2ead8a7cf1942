/*
 * Orders CPunktMehrfachOderABG objects by their oPOS text. Entries without a position go after
 * those with one, and two missing positions count as equal.
 */
package dortaRen;

import java.util.Comparator;

import dralaTro.CString;

public class CCompPunktPOS implements Comparator<CPunktMehrfachOderABG>
{
	@Override
	public int compare(CPunktMehrfachOderABG lhs, CPunktMehrfachOderABG rhs)
	{
		CString rhsS = rhs.oPOS();
		CString thisS = lhs.oPOS();
		if (thisS == null && rhsS != null)
			return 1; // ungesetzte POS immer nach gesetzten sortiert

		// This mirrors the previous case, which keeps the ordering antisymmetric as Comparator
		// requires.
		if (thisS != null && rhsS == null)
			return -1;

		if (thisS == null && rhsS == null)
			return 0;

		return thisS.compareTo(rhsS);
	}

} // CCompPunktPOS
