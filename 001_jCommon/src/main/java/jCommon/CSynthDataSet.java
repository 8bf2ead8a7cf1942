/*
 * Parses one '|'-separated record of 23 fields, five leading fields followed by nine pairs, into
 * named parts, and aoItems rebuilds the same layout. Field 0 is not kept, and aoItems writes "" in
 * its place.
 */
package jCommon;

class CSynthDataSet implements Comparable
{
		public static int iAnzAA = 9;
		public static int iAnz1  = 5;
		
		public boolean  bValid;
		public CString  oFlstZ;
		public CString  oFlstN;
		public CString  oGeom;
		public CString  oOA;
		public CString[] aAA = new CString[iAnzAA];
		public CString[] aWA = new CString[iAnzAA];

		public CSynthDataSet(CString oLine)
		{
			bValid = false;

			CStringSplitter oSplit = new CStringSplitter(oLine, CString.oDataDelimiter);
			// A record with any other field count leaves bValid false and every part null.
			if (oSplit.iSize() != 2 * iAnzAA + iAnz1)
			{
				oFlstZ = null;
				oFlstN = null;
				oGeom  = null;
				oOA    = null;

				for (int iI = 0; iI < iAnzAA; iI++)
				{
					aAA[iI] = null;
					aWA[iI] = null;
				}
			}
			else
			{
				oFlstZ = oSplit.oGet(1);
				oFlstN = oSplit.oGet(2);
				oGeom  = oSplit.oGet(3);
				oOA    = oSplit.oGet(4);
				
				for (int iI = 0; iI < iAnzAA; iI++)
				{
					// Pair iI sits at fields 5+2*iI and 6+2*iI, so the last pair (iI 8) is at 21
					// and 22; empty values become "-".
					aAA[iI] = oSplit.oGet(iAnz1 + iI * 2);
					aWA[iI] = oSplit.oGet(iAnz1 + iI * 2 + 1);

					if (aAA[iI].iLen() == 0) aAA[iI] = new CString("-");
					if (aWA[iI].iLen() == 0) aWA[iI] = new CString("-");
				}
			
				bValid = true;
			}
		}
		
		public int compareTo(Object oObject)
		{
	   		int iComp = 0;
	   		
	   		// Sorts by oFlstZ and then by oFlstN, both compared case-insensitively by
	   		// CString.compareTo.
	   		iComp = oFlstZ.compareTo(((CSynthDataSet) oObject).oFlstZ);
	   		int iCompF  = oFlstN.compareTo(((CSynthDataSet) oObject).oFlstN);
	   		
	   		if (iComp != 0) return iComp;
	   		
	   		return iCompF;
		}
		
		public CString[] aoItems()
		{
			CString[] oRes = new CString[2*iAnzAA + iAnz1];

			oRes[0] = new CString(""); // Platzhalter für Datenstatus
			oRes[1] = oFlstZ;
			oRes[2] = oFlstN;
			oRes[3] = oGeom;
			oRes[4] = oOA;
			
			for (int iI = 0; iI < iAnzAA; iI++)
			{
			    oRes[iAnz1 + iI * 2]     = aAA[iI];
			    oRes[iAnz1 + iI * 2 + 1] = aWA[iI];
			}

			return oRes;
		}

}
