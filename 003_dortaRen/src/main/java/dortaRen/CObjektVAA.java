/*
 * Collects the attribute and relation entries of one object, named by oOID and oOA, and writes a
 * readable change report for it into a text file. Entries are added through vAnhaengen, which
 * drops REO and FLA entries. iAusgeben then asks iArt to classify the object by the operation
 * codes present, and picks one of six report layouts. Neighbouring entries with the same name and
 * codes 1 then 3, or 1 then 5, are read as an old/new pair. Header lines are built first but only
 * written before the first line actually emitted, so an object with nothing to report leaves the
 * file untouched.
 */
package dortaRen;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CTextDatei;

public class CObjektVAA 
{
	/**
	 * Entries stay in the order they were added. Pairing in iAusgeben depends on this order,
	 * because only direct neighbours are compared. Each entry's bWritten flag is set during output
	 * and is never reset in this class.
	 */
	private CArray<CElementVAA> oElements; 
    public CString oOID;
    public CString oOA;
    
	public CObjektVAA()
	{
		oOID = null;
		oOA = null;
		oElements = new CArray<CElementVAA>();
	}
	
	public CObjektVAA(CString oOID, CString oOA)
	{
		this.oOID = oOID;
		this.oOA = oOA;
		oElements = new CArray<CElementVAA>();
	}
	
	public void vAnhaengen(CElementVAA oV)
	{
		// REO and FLA entries are never stored, so they take no part in the classification or in
		// any report.
		if (!oV.oName.bIstGleich("REO") && !oV.oName.bIstGleich("FLA")) 
		       oElements.vAnhaengen(oV);
	}
	

	/**
	 * Maps the set of operation codes to a report kind, checked in a fixed order. Codes 1 with 5
	 * give 6, then 1 with 3 give 1, then 1 with 2 give 2, then 3 without 1 gives 3, then 2 without
	 * 1 gives 4, then 4 with none of 1, 2 or 3 gives 5. So codes {1,2,3} give 1, and {1,3,5} give
	 * 6. Other mixes, such as {1,4}, only {5}, or no entries at all, give 0, and iAusgeben writes
	 * nothing for those.
	 */
	private int iArt()
	{
		boolean bOp1 = false;
		boolean bOp2 = false;
		boolean bOp3 = false;
		boolean bOp4 = false;
		boolean bOp5 = false;
		
		for (int iElement=0; iElement < oElements.iAnzahl(); iElement++)
		{
			if (oElements.oElement(iElement).oOP.bIstGleich("1"))
				bOp1 = true;
			if (oElements.oElement(iElement).oOP.bIstGleich("2"))
				bOp2 = true;
			if (oElements.oElement(iElement).oOP.bIstGleich("3"))
				bOp3 = true;
			if (oElements.oElement(iElement).oOP.bIstGleich("4"))
				bOp4 = true;
			if (oElements.oElement(iElement).oOP.bIstGleich("5"))
				bOp5 = true;
		}

		if (bOp1 && bOp5)
		{
			return 6;
		}
		if (bOp1 && bOp3)
		{
			return 1;
		}
		else
		if (bOp1 && bOp2)
		{
			return 2;
		}
		else
		if (!bOp1 && bOp3)
		{
			return 3;
		}
		else
		if (!bOp1 && bOp2)
		{
			return 4;
		}
		else
		if (!bOp1 && !bOp2 && !bOp3 && bOp4)
		{
			return 5;
		}
		return 0;
	}

	/**
	 * Writes the report for this object and returns the number of conflicts it reported. iModus
	 * selects the content: 0 shows values and conflicts, 1 shows values only, 2 or more shows
	 * conflicts only, and negative values act like 0.
	 */
	public int iAusgeben(CTextDatei oDatei, int iModus)
	{
		boolean bHeaderAusgegeben = false;
		boolean bAnzeigeWerte = iModus < 2;
		boolean bAnzeigeKonflikte = iModus != 1;
		int iKonflikte = 0;
		int iSpalte = 30;
		// Kinds 1, 2 and 6 add more header lines below before anything is written, so the header
		// must stay unwritten until the first real output.
		CArray<CString> oHeader = new CArray<CString>();
		oHeader.vAnhaengen(CString.oEmpty);
		oHeader.vAnhaengen(new CString(90, '#'));
		oHeader.vAnhaengen(CString.oEmpty);
		oHeader.vAnhaengen(CString.oFormatS(new CString("Objekt-ID"), 15, ' ', false).oAnhaengen(oOID));
		oHeader.vAnhaengen(CString.oFormatS(new CString("Objektart"), 15, ' ', false).oAnhaengen(oOA));
		int iArt = iArt();
		if (iArt == 1)
		{
			oHeader.vAnhaengen(CString.oFormatS(new CString("Operation"), 15, ' ', false).oAnhaengen(new CString("Aendern")));
			oHeader.vAnhaengen(CString.oEmpty);
			oHeader.vAnhaengen(CString.oFormatS(new CString("Attribut/Relation"), iSpalte, ' ', false).oAnhaengen(CString.oFormatS(new CString("ALT"), iSpalte, ' ', false)).oAnhaengen(new CString("NEU")));
				// Each entry is visited once. A matched pair is handled at its first entry and
				// both entries are flagged, so the unpaired branch skips the second one when the
				// loop reaches it.
				for (int iElement=0; iElement < oElements.iAnzahl(); iElement++)
				{
					// The index test comes first, so iElement+1 is never read past the last entry.
					if ((iElement != oElements.iAnzahl()-1) &&
						oElements.oElement(iElement).oName.bIstGleich(oElements.oElement(iElement+1).oName) &&
						oElements.oElement(iElement).oOP.bIstGleich("1") &&
						oElements.oElement(iElement+1).oOP.bIstGleich("3"))
				{
					// Only for FZI do differing old and new values count as a conflict. In mode 0
					// the same pair also gets the ordinary value row below, so it appears twice:
					// once under the conflict banner and once as a plain row.
					if (oElements.oElement(iElement).oName.bIstGleich("FZI") && bAnzeigeKonflikte && !oElements.oElement(iElement).oValue.bIstGleich(oElements.oElement(iElement+1).oValue))
					{
						if (!bHeaderAusgegeben)
						{
							for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
								oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
							bHeaderAusgegeben = true;
						}
						oDatei.vSchreibenZeile();
						oDatei.vSchreibenZeile(new CString("***** Konflikt: Objekt nicht aktuell *****"));
						oDatei.vSchreibenZeile();
						oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oName, iSpalte, ' ', false));
						oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oValue, iSpalte, ' ', false));
						oDatei.vSchreibenZeile(oElements.oElement(iElement+1).oValue);
						iKonflikte++;
					}
					// A pair with equal old and new values writes no row, but it is still flagged
					// as written.
					if (bAnzeigeWerte)
					{
						if (!oElements.oElement(iElement).oValue.bIstGleich(oElements.oElement(iElement+1).oValue))
						{
							if (!bHeaderAusgegeben)
							{
								for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
									oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
								bHeaderAusgegeben = true;
							}
							oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oName, iSpalte, ' ', false));
							oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oValue, iSpalte, ' ', false));
							oDatei.vSchreibenZeile(oElements.oElement(iElement+1).oValue);
						}
					}
					oElements.oElement(iElement).bWritten = true;
					oElements.oElement(iElement+1).bWritten = true;
				}
				// An unpaired entry with code 1 prints its value in the ALT column. One with code
				// 3 leaves the ALT column blank and prints in NEU.
				if (!oElements.oElement(iElement).bWritten)
				{
					if (bAnzeigeWerte)
					{
						if (!bHeaderAusgegeben)
						{
							for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
								oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
							bHeaderAusgegeben = true;
						}
						oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oName, iSpalte, ' ', false));
						if (oElements.oElement(iElement).oOP.bIstGleich("1"))
							oDatei.vSchreibenZeile(oElements.oElement(iElement).oValue);
						if (oElements.oElement(iElement).oOP.bIstGleich("3"))
						{
							oDatei.vSchreiben(new CString(iSpalte, ' '));
							oDatei.vSchreibenZeile(oElements.oElement(iElement).oValue);
						}
					}
					// The flag is set even when values are hidden. Because the flags stay set
					// after the call, a later call on the same object writes no rows for unpaired
					// entries.
					oElements.oElement(iElement).bWritten = true;
				}
			}
		}
		// Delete report. It scans neighbouring pairs and stops at the first FZI pair with codes 1
		// then 2, or at the first LZI pair that qualifies, so at most one pair is reported. The
		// bound iAnzahl()-1 keeps iElement+1 in range, and with fewer than two entries nothing is
		// scanned.
		if (iArt == 2)
		{
			oHeader.vAnhaengen(CString.oFormatS(new CString("Operation"), 15, ' ', false).oAnhaengen(new CString("Loeschen")));
			oHeader.vAnhaengen(CString.oEmpty);
			for (int iElement=0; iElement < oElements.iAnzahl()-1; iElement++)
			{
				if (oElements.oElement(iElement).oName.bIstGleich("FZI") &&
					oElements.oElement(iElement+1).oName.bIstGleich("FZI") &&
					oElements.oElement(iElement).oOP.bIstGleich("1") &&
					oElements.oElement(iElement+1).oOP.bIstGleich("2"))
				{
					// Equal FZI values produce a single value row, in modes that show values.
					// Differing values produce a conflict, which writes its own ALT/NEU column
					// line because this kind's header has none.
					if (oElements.oElement(iElement).oValue.bIstGleich(oElements.oElement(iElement+1).oValue))
					{
						if (bAnzeigeWerte)
						{
							if (!bHeaderAusgegeben)
							{
								for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
									oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
								bHeaderAusgegeben = true;
							}
							oDatei.vSchreiben(CString.oFormatS(new CString("FZI"), iSpalte, ' ', false));
							oDatei.vSchreibenZeile(oElements.oElement(iElement).oValue);
						}
						break;
					}
					else
					if (bAnzeigeKonflikte)
					{
						if (!bHeaderAusgegeben)
						{
							for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
								oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
							bHeaderAusgegeben = true;
						}
						oDatei.vSchreiben(new CString(iSpalte, ' '));
						oDatei.vSchreiben(CString.oFormatS(new CString("ALT"), iSpalte, ' ', false));
						oDatei.vSchreibenZeile(new CString("NEU"));
						oDatei.vSchreibenZeile();
						oDatei.vSchreibenZeile(new CString("***** Konflikt: Objekt nicht aktuell *****"));
						oDatei.vSchreibenZeile();
						oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oName, iSpalte, ' ', false));
						oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oValue, iSpalte, ' ', false));
						oDatei.vSchreibenZeile(oElements.oElement(iElement+1).oValue);
						iKonflikte++;
					}
					// This break is reached for every FZI 1/2 pair, even when the current mode
					// prints nothing for it, so no later LZI pair is looked at.
					break;
				}
				else
				if (oElements.oElement(iElement).oName.bIstGleich("LZI") &&
					oElements.oElement(iElement+1).oName.bIstGleich("LZI") &&
					oElements.oElement(iElement).oOP.bIstGleich("1") &&
					oElements.oElement(iElement+1).oOP.bIstGleich("2") &&
					oElements.oElement(iElement).oValue.bIstGleich(oElements.oElement(iElement+1).oValue) &&
					bAnzeigeWerte)
				{
					if (!bHeaderAusgegeben)
					{
						for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
							oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
						bHeaderAusgegeben = true;
					}
					oDatei.vSchreiben(CString.oFormatS(new CString("LZI"), iSpalte, ' ', false));
					oDatei.vSchreibenZeile(oElements.oElement(iElement).oValue);
					break;
				}
			}
		}
		// Kinds 3 and 4 have no code-1 entry and are reported as a single "object not present"
		// conflict without entry rows. The operation line is written here instead of in the
		// header.
		if (iArt == 3 && bAnzeigeKonflikte)
		{
			if (!bHeaderAusgegeben)
			{
				for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
					oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
				bHeaderAusgegeben = true;
			}
			oDatei.vSchreiben(CString.oFormatS(new CString("Operation"), 15, ' ', false));
			oDatei.vSchreibenZeile(new CString("Aendern"));
			oDatei.vSchreibenZeile();
			oDatei.vSchreibenZeile(new CString("***** Konflikt: Objekt nicht vorhanden *****"));
			iKonflikte++;
		}
		if (iArt == 4 && bAnzeigeKonflikte)
		{
			if (!bHeaderAusgegeben)
			{
				for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
					oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
				bHeaderAusgegeben = true;
			}
			oDatei.vSchreiben(CString.oFormatS(new CString("Operation"), 15, ' ', false));
			oDatei.vSchreibenZeile(new CString("Loeschen"));
			oDatei.vSchreibenZeile();
			oDatei.vSchreibenZeile(new CString("***** Konflikt: Objekt nicht vorhanden *****"));
			iKonflikte++;
		}
		// Insert report: every stored entry, whatever its code, gets a name and value row under
		// NEU. No conflicts are counted.
		if (iArt == 5 && bAnzeigeWerte)
		{
			if (!bHeaderAusgegeben)
			{
				for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
					oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
				bHeaderAusgegeben = true;
			}
			oDatei.vSchreiben(CString.oFormatS(new CString("Operation"), 15, ' ', false));
			oDatei.vSchreibenZeile(new CString("Einfuegen"));
			oDatei.vSchreibenZeile();
			oDatei.vSchreiben(CString.oFormatS(new CString("Attribut/Relation"), iSpalte, ' ', false));
			oDatei.vSchreibenZeile(new CString("NEU"));
			for (int iElement=0; iElement < oElements.iAnzahl(); iElement++)
			{
				oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oName, iSpalte, ' ', false));
				oDatei.vSchreibenZeile(oElements.oElement(iElement).oValue);
			}
		}
		// Same layout as kind 1, but code 1 is paired with code 5, and unpaired code-5 entries go
		// into the NEU column.
		if (iArt == 6)
		{
			oHeader.vAnhaengen(CString.oFormatS(new CString("Operation"), 15, ' ', false).oAnhaengen(new CString("Bestand")));
			oHeader.vAnhaengen(CString.oEmpty);
			oHeader.vAnhaengen(CString.oFormatS(new CString("Attribut/Relation"), iSpalte, ' ', false).oAnhaengen(CString.oFormatS(new CString("ALT"), iSpalte, ' ', false)).oAnhaengen(new CString("NEU")));
				for (int iElement=0; iElement < oElements.iAnzahl(); iElement++)
				{
					if ((iElement != oElements.iAnzahl()-1) &&
						oElements.oElement(iElement).oName.bIstGleich(oElements.oElement(iElement+1).oName) &&
						oElements.oElement(iElement).oOP.bIstGleich("1") &&
						oElements.oElement(iElement+1).oOP.bIstGleich("5"))
				{
					if (oElements.oElement(iElement).oName.bIstGleich("FZI") && bAnzeigeKonflikte && !oElements.oElement(iElement).oValue.bIstGleich(oElements.oElement(iElement+1).oValue))
					{
						if (!bHeaderAusgegeben)
						{
							for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
								oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
							bHeaderAusgegeben = true;
						}
						oDatei.vSchreibenZeile();
						oDatei.vSchreibenZeile(new CString("***** Konflikt: Objekt nicht aktuell *****"));
						oDatei.vSchreibenZeile();
						oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oName, iSpalte, ' ', false));
						oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oValue, iSpalte, ' ', false));
						oDatei.vSchreibenZeile(oElements.oElement(iElement+1).oValue);
						iKonflikte++;
					}
					if (bAnzeigeWerte)
					{
						if (!oElements.oElement(iElement).oValue.bIstGleich(oElements.oElement(iElement+1).oValue))
						{
							if (!bHeaderAusgegeben)
							{
								for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
									oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
								bHeaderAusgegeben = true;
							}
							oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oName, iSpalte, ' ', false));
							oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oValue, iSpalte, ' ', false));
							oDatei.vSchreibenZeile(oElements.oElement(iElement+1).oValue);
						}
					}
					oElements.oElement(iElement).bWritten = true;
					oElements.oElement(iElement+1).bWritten = true;
				}
				if (!oElements.oElement(iElement).bWritten)
				{
					if (bAnzeigeWerte)
					{
						if (!bHeaderAusgegeben)
						{
							for (int iHeader=0; iHeader < oHeader.iAnzahl(); iHeader++)
								oDatei.vSchreibenZeile(oHeader.oElement(iHeader));
							bHeaderAusgegeben = true;
						}
						oDatei.vSchreiben(CString.oFormatS(oElements.oElement(iElement).oName, iSpalte, ' ', false));
						if (oElements.oElement(iElement).oOP.bIstGleich("1"))
							oDatei.vSchreibenZeile(oElements.oElement(iElement).oValue);
						if (oElements.oElement(iElement).oOP.bIstGleich("5"))
						{
							oDatei.vSchreiben(new CString(iSpalte, ' '));
							oDatei.vSchreibenZeile(oElements.oElement(iElement).oValue);
						}
					}
					oElements.oElement(iElement).bWritten = true;
				}
			}
		}
		// For example, kind 1 with one FZI pair holding different values returns 1 in mode 0 or 2,
		// and 0 in mode 1.
		return iKonflikte;
	}
}
