/*
 * Orders CNamensnummer objects by the text of oBBK, a blank and oLNR joined together, compared
 * with CString.compareTo.
 */
package dortaRen;

import java.util.Comparator;

import dralaTro.CString;

class CCompNMR implements Comparator<CNamensnummer>
{
	@Override
	public int compare(CNamensnummer rhs, CNamensnummer lhs)
	{
		return rhs.oBBK.oAnhaengen(CString.oBlank).oAnhaengen(rhs.oLNR).compareTo
		(lhs.oBBK.oAnhaengen(CString.oBlank).oAnhaengen(lhs.oLNR));
	} // compare()
} // CCompNMR
