/*
 * Pairs an object type with an identifier so the pair can serve as a hash key, with equals and
 * hashCode both defined over the two parts.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

/*
 * Eine Objektart und Identifikator-Kombination.
 *
*/

public class CObjektartUndIdentifikator implements Serializable
{
	public CString oOA, oOID;

	public CObjektartUndIdentifikator(CString oOAp, CString oIDp)
	{
		oOA = null;
		oOID = null;
		if (oOAp != null)
			oOA = new CString(oOAp);
		if (oIDp != null)
			oOID = new CString(oIDp);
	}

	public CObjektartUndIdentifikator(CAnalyseObjekt oObjekt)
	{
		oOA = new CString(oObjekt.oOA());
		oOID = new CString(oObjekt.oOID());
	}

	/**
	 * Hashes the appended text, so type "AB" with id "C" and type "A" with id "BC" share a hash
	 * value. equals still tells them apart.
	 */
	public int hashCode()
	{
		return oOA.oAnhaengen(oOID).oString().hashCode();
	}

	public boolean equals(Object oObjekt)
	{
		if (this == oObjekt)
			return true;
		if (!(oObjekt instanceof CObjektartUndIdentifikator))
			return false;
		CObjektartUndIdentifikator oAnderes = (CObjektartUndIdentifikator) oObjekt;
		return bGleich(oOA, oAnderes.oOA) && bGleich(oOID, oAnderes.oOID);
	}

	/**
	 * Compares with nulls allowed: two nulls are equal, and one null against a value is not.
	 */
	private static boolean bGleich(CString oA, CString oB)
	{
		if (oA == null || oB == null)
			return oA == oB;
		return oA.bIstGleich(oB);
	}
}
