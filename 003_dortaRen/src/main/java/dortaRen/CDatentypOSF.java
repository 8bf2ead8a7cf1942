/*
 * Holds one data-type row: ASF, ZDE, AGB, the object kind, a polygon and iAnzAA pairs of AA/WA
 * values, with unused pairs filled with "-". The row comes either from eight separate strings or
 * from a text line split into 2 * iAnzAA + iAnz1 = 11 columns. aoElemente returns the same 11-slot
 * layout, so slot order must stay in step with the string constructor.
 */
package dortaRen;

import dralaTro.CString;
import dralaTro.CStringSpalten;

import belreFen.CPolygon;

// ****************************************************************************************
 //     CDatentypOSF
// *******************************************************
public class CDatentypOSF
{
	public CString    oASF;
	public CString    oZDE;
	public CString    oAGB;
	public CString    oOA;    // Objektart
	/**
	 * Both arrays are sized by the static iAnzAA at the moment each instance is created; every
	 * loop in this class runs up to iAnzAA.
	 */
	public CString[]  aAA = new CString[iAnzAA];
	public CString[]  aWA = new CString[iAnzAA];
	public CPolygon   oPolygon;
	public boolean    bReverse;
	public static int iAnzAA = 3,
			iAnz1 = 5; // Anzahl der AA/WA-Paare bzw. der Einzelkomponenten
	public boolean    bValid;

	public CDatentypOSF(   CString o1, CString o2, CString o3, CString o4, CString o5, CString o6,
						   CString o7, CString o8)
	{
		// 1: Objektart
		// 2: AA1
		// 3: WA1
		// 4: AA2
		// 5: WA2
		// 6: ASF
		// 7: ZDE
		// 8: AGB

		bValid = true;
		bReverse = false;
		oOA = o1;
		oASF = o6;
		oZDE = o7;
		oAGB = o8;

		oPolygon = new CPolygon();

		aAA[0] = o2;
		aWA[0] = o3;

		aAA[1] = o4;
		aWA[1] = o5;

		// If the second pair (o4/o5) is not valid, filling starts at index 1 and overwrites that
		// pair with "-". With iAnzAA = 3 this fills indices 1 and 2, otherwise only index 2.
		int iStartI = 2;
		if (CString.bNichtValide(o4) || CString.bNichtValide(o5))
			iStartI = 1;

		for (int i = iStartI; i < iAnzAA; i++)
		{
			aAA[i] = new CString("-");
			aWA[i] = new CString("-");
		}
	}


	// ****************************************************************************************
	// KONSTRUKTOR MIT ANGEGEBENEM CSTRING
	// Komponenten: Prüfe auf 2 * iAnzAA + iAnz1 Spalten
	// ****************************************************************************************
	public CDatentypOSF(CString  oS)
	{
		bValid = true;
		bReverse = false;
		CStringSpalten oZeile = new CStringSpalten(oS);

		// With iAnzAA = 3 and iAnz1 = 5, the line needs exactly 11 columns. Any other count sets
		// bValid to false and leaves only an empty polygon and "-" pairs.
		if (oZeile.iAnzahl() != (2 * iAnzAA + iAnz1))
		{
			bValid = false;
			oOA = null;
			oASF = null;
			oZDE = null;
			oAGB = null;
			oPolygon = new CPolygon();
			for (int i = 0; i < iAnzAA; i++)
			{
				aAA[i] = new CString("-");
				aWA[i] = new CString("-");
			}
		}
		else
		{
			// Komponenten
			oASF = oZeile.oElement(0);
			oZDE = oZeile.oElement(1);
			oAGB = oZeile.oElement(2);
			oPolygon = new CPolygon(oZeile.oElement(3));
			oOA = oZeile.oElement(4);

			for (int i = 0; i < iAnzAA; i++)
			{
				// Pairs come after the five single columns, so pair i uses columns 5 + 2i and 6 +
				// 2i, that is 5/6, 7/8 and 9/10. Empty cells become "-".
				aAA[i] = oZeile.oElement(i * 2 + iAnz1);
				aWA[i] = oZeile.oElement(i * 2 + iAnz1 + 1);
				if (aAA[i].iAnzahl() == 0)
					aAA[i] = new CString("-");
				if (aWA[i].iAnzahl() == 0)
					aWA[i] = new CString("-");
			}
			bValid = true;
		}
	}  // CDatentypOSF

	// ****************************************************************************************
	// METHODE zum Gewinnen eines Arrays mit allen Elementen
	// Rückgabe: CS-Array
	// Komponenten: oASF, oZDE, oAGB, oOA, aAA[i], aWA[i]; das Polygon bleibt leer
	// ****************************************************************************************
	public CString[] aoElemente()
	{
		CString oS[] = new CString[ 2 * iAnzAA + iAnz1];
		oS[0] = oASF;
		oS[1] = oZDE;
		oS[2] = oAGB;
		// Slot 3 is the column the string constructor reads the polygon from.
		oS[3] = null;
		oS[4] = oOA;
		for (int i = 0; i < iAnzAA; i++)
		{
			oS[i * 2 + iAnz1]     = aAA[i];
			oS[i * 2 + iAnz1 + 1] = aWA[i];
		}
		return oS;
	} // aoElemente



} // CDatentypOSF
