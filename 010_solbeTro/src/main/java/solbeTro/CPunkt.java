/*
 * Models one surveying point, built from single fields or parsed from a delimited record, together
 * with a list of CPunktort objects. The string constructor splits the record into columns, derives
 * a numeric type from the object kind, and accepts the record only if its column count matches
 * aiNumber for that type. The bValid flag gates oString, oStringABG and vWritePunktliste. The
 * cached iPunktTyp field, set in the constructors, decides which type-specific columns are read
 * and written. oString writes fields in the same column order the parser reads them; vAusgeben
 * writes a fixed-width line, optionally with the coordinates of one chosen Punktort.
 */
package solbeTro;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;

//-----------------------------------------------------------------------------

public class CPunkt
{
	// erwartete Spaltenanzahl je Punkttyp (Index = iPunktTyp)
	    static int[] aiNumber = {0,12,13,13,15, 9, 9, 9,10,10,10,10};

	/**
	 * Set to true only by the field constructors and by a fully parsed record; the copy
	 * constructor takes it over from the source.
	 */
	private boolean bValid;
	private CString oOperator;
	private CString oObjektArt;
	private CString oOID;
	private CString oLZIBeginnt;
	private CString oAnlass;
	private CString oPKN;
	private CString oLand;
	private CString oStelle;
	private CString oADM;
	private CString oRHO;
	private CString oSVPArt;
	private CString oBPN;
	private CString oFGP;
	private CString oZDE;
	private CString oZeigtAuf;
	private CString oHat;
	private CString oGZU;
	private CString oBZA;
	private CString oFDV1030;
	/**
	 * Cached result of iPunktTyp(oObjektArt), 0 for an unknown kind. It is set only in the
	 * constructors, so vSetzen and vSetSVPArt change oObjektArt without changing this value.
	 * oString, oStringABG and vWritePunktliste read this field, while the public iPunktTyp()
	 * recomputes from oObjektArt.
	 */
	private int iPunktTyp;
	/**
	 * Filled only through vAddPunktort; the index order is the insertion order, which
	 * iBestPunktort and vAusgeben rely on.
	 */
	private CArray<CPunktort> oPunktorte; // CPunktort
	
	// - - - - - - - - - -
	
	public CPunkt()
	{
		// Gives every CString field an empty value, so later bIstGleich and oAnhaengen calls on
		// fields that were never set operate on empty strings.
		vInitialisieren();
	}
	
	// - - - - - - - - - -
	
	public CPunkt(CPunkt oPt)
	{
		// The copy shares the source's CString objects by reference, so an in-place change to one
		// of them through either point is seen by both.
		this.bValid = oPt.bValid;
		this.oOperator = oPt.oOperator;
		this.oObjektArt = oPt.oObjektArt;
		this.oOID = oPt.oOID;
		this.oLZIBeginnt = oPt.oLZIBeginnt;
		this.oAnlass = oPt.oAnlass;
		this.oPKN = oPt.oPKN;
		this.oLand = oPt.oLand;
		this.oStelle = oPt.oStelle;
		this.oADM = oPt.oADM;
		this.oRHO = oPt.oRHO;
		this.oSVPArt = oPt.oSVPArt;
		this.oBPN = oPt.oBPN;
		this.oFGP = oPt.oFGP;
		this.oZDE = oPt.oZDE;
		this.oZeigtAuf = oPt.oZeigtAuf;
		this.oHat = oPt.oHat;
		this.oGZU = oPt.oGZU;
		this.oBZA = oPt.oBZA;
		this.oFDV1030 = oPt.oFDV1030;
		// oObjektArt here is the field just copied, so the type is recomputed from the source's
		// object kind rather than taken over.
		this.iPunktTyp = iPunktTyp(oObjektArt);
		// Punktorte are not copied; the new point starts with an empty list.
		this.oPunktorte = new CArray<CPunktort>();
	}
	
	// - - - - - - - - - - - -
	
	public CPunkt(CString oObjektArt, CString oOID, CString oPKN, CString oStelle)
	{
		vInitialisieren();
		this.oObjektArt = oObjektArt;
		this.oOID = oOID;
		this.oPKN = oPKN;
		// A null oStelle keeps the empty default from vInitialisieren, and the longer constructor
		// below does the same for each optional argument.
		if (oStelle != null) this.oStelle = oStelle;
		iPunktTyp = iPunktTyp(oObjektArt);
		bValid=true;
	}
	
	// - - - - - - -  - - -
	
	public CPunkt(CString oObjektArt, CString oOID, CString oPKN, CString oStelle,
	              CString oADM, CString oSVPArt, CString oBPN,
	              CString oFGP, CString oZeigtAuf, CString oHat)
	{
		vInitialisieren();
		this.oObjektArt = oObjektArt;
		this.oOID = oOID;
		this.oPKN = oPKN;
		if (oStelle   != null) this.oStelle = oStelle;
		if (oADM      != null) this.oADM = oADM;
		if (oSVPArt   != null) this.oSVPArt = oSVPArt;
		if (oBPN      != null) this.oBPN = oBPN;
		if (oFGP      != null) this.oFGP = oFGP;
		if (oZeigtAuf != null) this.oZeigtAuf = oZeigtAuf;
		if (oHat      != null) this.oHat = oHat;
		iPunktTyp = iPunktTyp(oObjektArt);
		bValid=true;
	}
	
	// - - - - - - -  - - -
	
	public CPunkt(CString oObjektArt, CString oPKN, CString oLand, CString oStelle,
	              CString oADM, CString oZDE, CString oRHO,
			      CString oSVPArt, CString oFGP)
	{
		vInitialisieren();
		this.oObjektArt = oObjektArt;
		this.oPKN = oPKN;
		// Unlike the other arguments, oLand is wrapped in a new CString, so this point does not
		// share that object with the caller. The remaining arguments are stored as given, so
		// callers pass non-null values, because bIstGleich and oString call methods on these
		// fields.
		this.oLand = new CString(oLand);
		this.oStelle = oStelle;
		this.oADM = oADM;
		this.oSVPArt = oSVPArt;
		this.oZDE = oZDE;
		this.oRHO = oRHO;
		this.oFGP = oFGP;
		iPunktTyp = iPunktTyp(oObjektArt);
		bValid=true;
	}
	
	// - - - - - - - - - - - -
	
	public CPunkt(CString oStringPunkt)
	{
		vInitialisieren();
		// The record is split into columns by CStringSpalten; the six common columns are read
		// before the type check, so a rejected record still carries its operator, kind, OID, LZI,
		// Anlass and PKN while bValid stays false.
		CStringSpalten oSpalten = new CStringSpalten(oStringPunkt);
		
		// Records with fewer than 9 columns are left fully at the defaults from vInitialisieren.
		if (oSpalten.iAnzahl() >= 9)
		{
			oOperator = oSpalten.oElement(0);
			oObjektArt = oSpalten.oElement(1);
			oOID = oSpalten.oElement(2);
			// The OID is cut to its first 16 characters, e.g. a 20-character OID keeps characters
			// 0 to 15.
			if (oOID.iAnzahl()>16) oOID = oOID.oLinks(16);
		
			oLZIBeginnt = oSpalten.oElement(3);
			oAnlass = oSpalten.oElement(4);
			oPKN = oSpalten.oElement(5);
			
			iPunktTyp = iPunktTyp(oObjektArt);	
			// aiNumber[0] is 0, so the lookup is in range for an unknown kind before the early
			// return below.
			int iAnzahlSpalten = aiNumber[iPunktTyp];
			if (iPunktTyp == 0) return;
			// The count must match exactly. For example, AX_Grenzpunkt has type 4 and needs 15
			// columns, indices 0 to 14, while types 5 to 7 need exactly 9 and have no
			// type-specific columns.
			if (oSpalten.iAnzahl() != iAnzahlSpalten) return;
			
			oLand = oSpalten.oElement(6);
			oStelle = oSpalten.oElement(7);
			oFDV1030 = oSpalten.oElement(8);
			
			// Types 8 to 11 have one extra column, index 9, read as oADM. The switch below has no
			// case for them, so nothing else is read.
			if (iPunktTyp > 7)
			{	
				oADM = oSpalten.oElement(9);
			}
			switch(iPunktTyp)
			{
				case 1: // AX_Aufnahmepunkt
					oADM = oSpalten.oElement(9);
					oRHO = oSpalten.oElement(10);

					oHat = oSpalten.oElement(11);
					break;
				case 2: // AX_Sicherungspunkt
					oADM = oSpalten.oElement(9);
					oRHO = oSpalten.oElement(10);

					oGZU = oSpalten.oElement(11);
					oBZA = oSpalten.oElement(12);
					break;
				case 3: // AX_SonstigerVermessungspunkt
					oADM = oSpalten.oElement(9);
					oRHO = oSpalten.oElement(10);

					oSVPArt = oSpalten.oElement(11);
					oHat = oSpalten.oElement(12);
					break;
				case 4: // AX_Grenzpunkt
					oADM = oSpalten.oElement(9);
					oRHO = oSpalten.oElement(10);
				
					oBPN = oSpalten.oElement(11);
					oFGP = oSpalten.oElement(12);
					oZDE = oSpalten.oElement(13);
					oZeigtAuf = oSpalten.oElement(14);
					break;
			}
			bValid=true;
			return;
		}
		
	}
	
	// - - - - - - - - - - - -
	
	private void vInitialisieren()
	{
		// Type 0 is the unknown kind; it stays 0 until a constructor derives it from oObjektArt.
		iPunktTyp = 0; // unbekannter Typ;
		oPunktorte = new CArray<CPunktort>();
		
		oOperator = new CString("");
		oObjektArt = new CString("");
		oOID = new CString("");
		oLZIBeginnt = new CString("");
		oAnlass = new CString("");
		oPKN = new CString("");
		oLand = new CString("");
		oStelle = new CString("");
		oADM = new CString("");
		oRHO = new CString("");
		oSVPArt = new CString("");
		oBPN = new CString("");
		oFGP = new CString("");
		oZDE = new CString("");
		oZeigtAuf = new CString("");
		oHat = new CString("");
		oGZU = new CString("");
		oBZA = new CString("");
		oFDV1030 = new CString("");

		// A point counts as invalid until a constructor explicitly marks it valid.
		bValid=false;
	}
	
	// - - - - - - - - - - -
	
	public void vSetzen(CString oOA, CString oPKN, CString oADM, CString oRHO, CString oSVPArt, CString oStelle, CString oFGP)
	{
		// Replaces the seven fields that bIstGleich compares, by reference, without recomputing
		// the iPunktTyp field or touching bValid.
		this.oObjektArt = oOA;
		this.oPKN = oPKN;
		this.oADM = oADM;
		this.oSVPArt = oSVPArt;
		this.oRHO = oRHO;
		this.oStelle = oStelle;
		this.oFGP = oFGP;
	}
	
	// - - - - - - - - - - -

	public void vSetSVPArt(CString oSVPArt)
	{ 
		// TP, VP and PP make the point an AX_SonstigerVermessungspunkt and keep the art. AP and
		// SIP switch to AX_Aufnahmepunkt or AX_Sicherungspunkt and clear the art. Any other value
		// leaves both fields unchanged.
		if (oSVPArt.bIstGleich("TP") || oSVPArt.bIstGleich("VP") || oSVPArt.bIstGleich("PP"))
		{
			oObjektArt = new CString("AX_SonstigerVermessungspunkt");
			this.oSVPArt = new CString(oSVPArt);
		}
		if (oSVPArt.bIstGleich("AP"))
		{
			oObjektArt = new CString("AX_Aufnahmepunkt");
			this.oSVPArt = new CString("");
		}
		if (oSVPArt.bIstGleich("SIP"))
		{
			oObjektArt = new CString("AX_Sicherungspunkt");
			this.oSVPArt = new CString("");
		}		
	}

	// - - - - - - - - - - -

	public boolean bIstGleich(CString sObjektart, CString sPKN, CString sADM,
		CString sRHO, CString sSVPArt, CString sStelle, CString sFGP)
	{
		// The checks stop at the first differing field; the order of the checks does not change
		// the result.
		if (!this.oObjektArt.bIstGleich(sObjektart)) return false;
		if (!this.oPKN.bIstGleich(sPKN)) return false;
		if (!this.oADM.bIstGleich(sADM)) return false;
		if (!this.oSVPArt.bIstGleich(sSVPArt)) return false;
		if (!this.oRHO.bIstGleich(sRHO)) return false;
		if (!this.oStelle.bIstGleich(sStelle)) return false;
		if (!this.oFGP.bIstGleich(sFGP)) return false;
		return true;
	}

	// - - - - - - - - - - -

	public void vAddPunktort(CPunktort oPunktort)
	{
		oPunktorte.vAnhaengen(oPunktort);
	}
	
	// - - - - - - - - - - -

	public int iAnzPunktorte()
	{
		return oPunktorte.iAnzahl();
	}

	// - - - - - - - - - -
	
	public int iBestPunktort()
	{
		// -1 is returned only when the list is empty, which vAusgeben takes as the signal to write
		// the line without coordinates.
		if (iAnzPunktorte() == 0) return -1;
		// Start value for the minimum search; a GST value of 9999 or more is never chosen.
		int iMinGst = 9999;
		int iBestIndex = -1;
		
		for (int iIndex = 0; iIndex < iAnzPunktorte(); iIndex++)
		{
			// Only Punktorte for which bCRS489 is true compete.
			if (oPunktort(iIndex).bCRS489() == true)
			{
				CString oGst = oPunktort(iIndex).oGST();
				int iGst;
				// A missing GST counts as 2900. Example: with Punktort 0 not matching bCRS489,
				// Punktort 1 with GST 2100 and Punktort 2 with no GST (2900), index 1 wins.
				// Because the comparison is strict, ties keep the earliest index.
				if (oGst == null) iGst = 2900; else iGst = oGst.iWert();
				if (iGst < iMinGst)
				{
					iMinGst = iGst;
					iBestIndex = iIndex;
				}
			}
		}
		// If no Punktort qualifies, the first one, index 0, is used.
		if (iBestIndex == -1) iBestIndex = 0;
		
		return iBestIndex;
	}
	
	// - - - - - - - - - -
	
	public CPunktort oPunktort(int iIndex)
	{
		return oPunktorte.oElement(iIndex);
	}
	
	// - - - - - - - - - - -
	
	private int iPunktTyp(CString oOA)
	{
		// The numbers 1 to 11 index aiNumber and select the type-specific branches in the parser
		// and in the output methods; any other kind gives 0.
		if (oOA.bIstGleich("AX_Aufnahmepunkt")) return  1;
		if (oOA.bIstGleich("AX_Sicherungspunkt")) return 2;
		if (oOA.bIstGleich("AX_SonstigerVermessungspunkt")) return 3;
		if (oOA.bIstGleich("AX_Grenzpunkt")) return 4;
	  	if (oOA.bIstGleich("AX_BesondererBauwerkspunkt")) return 5;
		if (oOA.bIstGleich("AX_BesondererGebaeudepunkt")) return 6;
		if (oOA.bIstGleich("AX_BesondererTopographischerPunkt")) return 7;
		if (oOA.bIstGleich("AX_Lagefestpunkt")) return 8;
		if (oOA.bIstGleich("AX_Hoehenfestpunkt")) return 9;
		if (oOA.bIstGleich("AX_Schwerefestpunkt")) return 10;
		if (oOA.bIstGleich("AX_Referenzstationspunkt")) return 11;
		return 0;
	}
	
	public int iPunktTyp()
	{
		// Recomputed from the current oObjektArt, so it can differ from the cached field after
		// vSetzen or vSetSVPArt.
		return iPunktTyp(this.oObjektArt);
	}
	
	// - - - - - - - - - -
	
	public CString oPunktTyp()
	{
		if (oObjektArt.bIstGleich("AX_Aufnahmepunkt")) return new CString("AP");
		if (oObjektArt.bIstGleich("AX_Sicherungspunkt")) return new CString("SiP");
	 	if (oObjektArt.bIstGleich("AX_SonstigerVermessungspunkt")) return new CString("SVP");
		if (oObjektArt.bIstGleich("AX_Grenzpunkt")) return new CString("GP");
		if (oObjektArt.bIstGleich("AX_BesondererBauwerkspunkt")) return new CString("BauP");
		if (oObjektArt.bIstGleich("AX_BesondererGebaeudepunkt")) return new CString("GebP");
		if (oObjektArt.bIstGleich("AX_BesondererTopographischerPunkt")) return new CString("TopP");
		if (oObjektArt.bIstGleich("AX_Lagefestpunkt")) return new CString("LFP");
		if (oObjektArt.bIstGleich("AX_Hoehenfestpunkt")) return new CString("HFP");
		if (oObjektArt.bIstGleich("AX_Schwerefestpunkt")) return new CString("SFP");
		if (oObjektArt.bIstGleich("AX_Referenzstationspunkt")) return new CString("RSP");
		// Unknown kinds get "-".
		return new CString("-");
	}

	// - - - - - - - - - -

	public boolean bValid()
	{
		return bValid;
	}
	
	// - - - - - - - - - -
	
	public CString oOID()
	{
		// Returns a new CString built from the OID, unlike the plain getters below, which return
		// the stored field objects themselves.
		return new CString(oOID);
	}
	
	public CString oFID()
	{
		// OID + LZI ohne ':' und '-'
		CString oLZIKurz = new CString(oLZIBeginnt);
		// The colons and hyphens are removed from a copy, so oLZIBeginnt itself is not changed.
		// Example: OID "X1" with LZI "12:34-56" gives "X1123456".
		oLZIKurz.vErsetzen(new CString(":"),new CString(""));
		oLZIKurz.vErsetzen(new CString("-"),new CString(""));
		return oOID.oAnhaengen(oLZIKurz);
	}
	
	// - - - . . .  - - -  . . . - - - -
	
	public CString oPunktID()
	{
		// Null is returned only if a field was set to null; with the defaults the result is at
		// least the underline separator.
		if ( (oObjektArt==null) || (oPKN==null) ) return null;
		return (oObjektArt.oAnhaengen(CString.oUnderline).oAnhaengen(oPKN));
	}

	// - - - . . .  - - -  . . . - - - -

	public CString oLZIBeginnt()
	{
		return oLZIBeginnt;
	}

	public CString oObjektArt()
	{
		return oObjektArt;
	}

	public CString oSVPArt()
	{
		return oSVPArt;
	}

	public CString oPKN()
	{
		return oPKN;
	}

	public CString oLand()
	{
		return oLand;
	}

	public CString oStelle()
	{
		return oStelle;
	}

	public CString oZDE()
	{
		return oZDE;
	}

	public CString oADM()
	{
		return oADM;
	}

	public CString oFGP()
	{
		return oFGP;
	}

	public CString oRHO()
	{
		return oRHO;
	}

	public CString oBPN()
	{
		return oBPN;
	}
 
	// - - - - - - - - - -

	public CString oString()
	{
		CString oString = new CString("");

		if (bValid)
		{
			// The field order matches the column indices read by the string constructor. Every
			// field, including the last one, is followed by the delimiter.
			oString.vAnhaengen(oOperator.oAnhaengen(CString.oDataDelimiter));
			oString.vAnhaengen(oObjektArt.oAnhaengen(CString.oDataDelimiter));
			oString.vAnhaengen(oOID.oAnhaengen(CString.oDataDelimiter));
			oString.vAnhaengen(oLZIBeginnt.oAnhaengen(CString.oDataDelimiter));
			oString.vAnhaengen(oAnlass.oAnhaengen(CString.oDataDelimiter));
			oString.vAnhaengen(oPKN.oAnhaengen(CString.oDataDelimiter));
			oString.vAnhaengen(oLand.oAnhaengen(CString.oDataDelimiter));
			oString.vAnhaengen(oStelle.oAnhaengen(CString.oDataDelimiter));
			oString.vAnhaengen(oFDV1030.oAnhaengen(CString.oDataDelimiter));
			
			if (iPunktTyp == 1)
			{
				oString.vAnhaengen(oADM.oAnhaengen(CString.oDataDelimiter));
				oString.vAnhaengen(oRHO.oAnhaengen(CString.oDataDelimiter));
				oString.vAnhaengen(oHat.oAnhaengen(CString.oDataDelimiter));
			}
			if (iPunktTyp == 2)
			{
				oString.vAnhaengen(oADM.oAnhaengen(CString.oDataDelimiter));
				oString.vAnhaengen(oRHO.oAnhaengen(CString.oDataDelimiter));

				oString.vAnhaengen(oGZU.oAnhaengen(CString.oDataDelimiter));
				oString.vAnhaengen(oBZA.oAnhaengen(CString.oDataDelimiter));
			}
			if (iPunktTyp == 3)
			{
				oString.vAnhaengen(oADM.oAnhaengen(CString.oDataDelimiter));
				oString.vAnhaengen(oRHO.oAnhaengen(CString.oDataDelimiter));

				oString.vAnhaengen(oSVPArt.oAnhaengen(CString.oDataDelimiter));
				oString.vAnhaengen(oHat.oAnhaengen(CString.oDataDelimiter));
			}
			if (iPunktTyp == 4)
			{
				oString.vAnhaengen(oADM.oAnhaengen(CString.oDataDelimiter));
				oString.vAnhaengen(oRHO.oAnhaengen(CString.oDataDelimiter));

				oString.vAnhaengen(oBPN.oAnhaengen(CString.oDataDelimiter));
				oString.vAnhaengen(oFGP.oAnhaengen(CString.oDataDelimiter));
				oString.vAnhaengen(oZDE.oAnhaengen(CString.oDataDelimiter));
				oString.vAnhaengen(oZeigtAuf.oAnhaengen(CString.oDataDelimiter));
			}
			// Types 5 to 7 write only the nine common columns; types 8 to 11 add the one oADM
			// column, matching aiNumber.
			if (iPunktTyp > 7)
			{
				oString.vAnhaengen(oADM.oAnhaengen(CString.oDataDelimiter));
			}
		}
		return oString;
	}	
	
	// - - - - - - - - - -

	public CString oStringABG()
	{
		CString oStringABG = new CString("");
		if (bValid)
		{
			if (iPunktTyp == 1)
			{				
				// Each attribute is added only if CString.bValide accepts it, as "|label|value".
				// Types other than 1 to 4 contribute no attributes.
				if (CString.bValide(oADM))  oStringABG.vAnhaengen(new CString("|ADM|").oAnhaengen(oADM));
				if (CString.bValide(oHat))oStringABG.vAnhaengen(new CString("|hat|").oAnhaengen(oHat));
			}
			if (iPunktTyp == 2)
			{
				if (CString.bValide(oADM)) oStringABG.vAnhaengen(new CString("|ADM|").oAnhaengen(oADM));
			}
			if (iPunktTyp == 3)
			{		
				if (CString.bValide(oADM)) oStringABG.vAnhaengen(new CString("|ADM|").oAnhaengen(oADM));
				if (CString.bValide(oSVPArt)) oStringABG.vAnhaengen(new CString("|ART|").oAnhaengen(oSVPArt));
				if (CString.bValide(oHat)) oStringABG.vAnhaengen(new CString("|hat|").oAnhaengen(oHat));
			}
			if (iPunktTyp == 4)
			{
				if (CString.bValide(oADM)) oStringABG.vAnhaengen(new CString("|ADM|").oAnhaengen(oADM));
				if (CString.bValide(oBPN)) oStringABG.vAnhaengen(new CString("|BPN|").oAnhaengen(oBPN));
				if (CString.bValide(oFGP)) oStringABG.vAnhaengen(new CString("|FGP|").oAnhaengen(oFGP));
				if (CString.bValide(oZeigtAuf)) oStringABG.vAnhaengen(new CString("|zeigtAuf|").oAnhaengen(oZeigtAuf));
			}
			
			// The Punktort texts are sorted before joining, so the order in which Punktorte were
			// added does not affect the result.
			CArray<CString> oSortierte = new CArray<CString>();
			for (int iPunktort = 0; iPunktort < oPunktorte.iAnzahl(); iPunktort++)
			{
				oSortierte.vAnhaengen(oPunktorte.oElement(iPunktort).oStringABG());			
			}
			oSortierte.vSortieren();
			
			CString oPunktorteKette = oSortierte.oKette(new CString("#"));
			// An empty attribute part is replaced by "-", so the text before the first "#" always
			// holds at least one character.
			if (oStringABG.iAnzahl() == 0) oStringABG.vAnhaengen("-");
			oStringABG.vAnhaengen("#");
			oStringABG.vAnhaengen(oPunktorteKette);
			// oTeil(1) is applied to the whole text. When attributes are present, the first
			// character is the "|" that starts the first label.
			oStringABG = oStringABG.oTeil(1);
		}
		return oStringABG;
	}	
	
	// - - - - - - - - - -

	public CString oStringPunktorteOIDs()
	{
		CString oStringOIDs = new CString("");
		for (int iPunktort = 0; iPunktort < oPunktorte.iAnzahl(); iPunktort++)
		{
				// A delimiter is added only once the text is non-empty, so no leading delimiter
				// appears. If the first OIDs are empty, the next OID also gets no delimiter before
				// it.
				if (oStringOIDs.iAnzahl() > 0)
				{
					oStringOIDs.vAnhaengen(CString.oDataDelimiter);
				}
				oStringOIDs.vAnhaengen(oPunktorte.oElement(iPunktort).oOID());
		}
		return oStringOIDs;
	}	
	
	// - - - - - - - - - -
	
	public void vWritePunktliste(CTextDatei oPunktliste)
	{
		CString oZeile = new CString("");
		// Column widths passed to CString.oFormatS: 5 for the labels and 21 or 15 for the values;
		// oObjektArt uses a fixed 35.
		int iBreiteKurz = 5;
		int iBreiteLang = 21;
		int iBreiteMittel = 15;
		
		// An invalid point writes nothing. A valid one writes three common lines, then one more
		// line for types 1 to 3 and two more for type 4; other types get only the three common
		// lines.
		if (bValid)
		{
			oZeile.vAnhaengen(CString.oFormatS(new CString("OA:"), iBreiteKurz, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(oObjektArt, 35, ' ', true));
			oZeile.vAnhaengen(CString.oFormatS(new CString(" PKN:"), iBreiteKurz, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(oPKN, iBreiteLang, ' ', true));
			oPunktliste.vSchreibenZeile(oZeile);

			CString oZeile1 = new CString("");
			oZeile1.vAnhaengen(CString.oFormatS(new CString(" OPR:"), iBreiteKurz, ' ', false));
			oZeile1.vAnhaengen(CString.oFormatS(oOperator, iBreiteLang, ' ', true));
			oZeile1.vAnhaengen(CString.oFormatS(new CString(" OID:"), iBreiteKurz, ' ', false));
			oZeile1.vAnhaengen(CString.oFormatS(oOID, iBreiteLang, ' ', true));
			oZeile1.vAnhaengen(CString.oFormatS(new CString(" LZI:"), iBreiteKurz, ' ', false));
			oZeile1.vAnhaengen(CString.oFormatS(oLZIBeginnt, iBreiteLang, ' ', true));
			oPunktliste.vSchreibenZeile(oZeile1);

			CString oZeile2 = new CString("");
			oZeile2.vAnhaengen(CString.oFormatS(new CString(" ANL:"), iBreiteKurz, ' ', false));
			oZeile2.vAnhaengen(CString.oFormatS(oAnlass, iBreiteMittel, ' ', true));
			oZeile2.vAnhaengen(CString.oFormatS(new CString(" AGB:"), iBreiteKurz, ' ', false));
			oZeile2.vAnhaengen(CString.oFormatS(oFDV1030, iBreiteMittel, ' ', true));			
			oZeile2.vAnhaengen(CString.oFormatS(new CString(" LAN:"), iBreiteKurz, ' ', false));
			oZeile2.vAnhaengen(CString.oFormatS(oLand, iBreiteMittel, ' ', true));
			oZeile2.vAnhaengen(CString.oFormatS(new CString(" DST:"), iBreiteKurz, ' ', false));
			oZeile2.vAnhaengen(CString.oFormatS(oStelle, iBreiteMittel, ' ', true));
			oPunktliste.vSchreibenZeile(oZeile2);

			if (iPunktTyp == 1) // Aufnahmepunkt
			{
				CString oZeile3 = new CString("");
				oZeile3.vAnhaengen(CString.oFormatS(new CString("VAT:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oADM, iBreiteLang, ' ', true));
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" RHO:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oRHO, iBreiteLang, ' ', true));
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" HAT:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oHat, iBreiteLang, ' ', true));
				oPunktliste.vSchreibenZeile(oZeile3);
			}
			if (iPunktTyp == 2) // Sicherungspunkt
			{
				CString oZeile3 = new CString("");
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" VAT:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oADM, iBreiteMittel, ' ', true));
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" RHO:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oRHO, iBreiteMittel    , ' ', true));
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" GZU:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oGZU, iBreiteLang, ' ', true));
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" BZA:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oBZA, iBreiteLang, ' ', true));
				oPunktliste.vSchreibenZeile(oZeile3);
			}
			if (iPunktTyp == 3) // SVP
			{
				CString oZeile3 = new CString("");
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" VAT:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oADM, iBreiteMittel, ' ', true));
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" RHO:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oRHO, iBreiteMittel, ' ', true));
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" ART:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oSVPArt, iBreiteMittel, ' ', true));
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" HAT:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oHat, iBreiteLang, ' ', true));
				oPunktliste.vSchreibenZeile(oZeile3);
			}
			if (iPunktTyp == 4) // Grenzpunkt
			{
				CString oZeile3 = new CString("");
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" ABM:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oADM, iBreiteMittel, ' ', true));
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" RHO:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oRHO, iBreiteMittel, ' ', true));
				oZeile3.vAnhaengen(CString.oFormatS(new CString(" BNR:"), iBreiteKurz, ' ', false));
				oZeile3.vAnhaengen(CString.oFormatS(oBPN, iBreiteLang, ' ', true));
				oPunktliste.vSchreibenZeile(oZeile3);

				CString oZeile4 = new CString("");
				oZeile4.vAnhaengen(CString.oFormatS(new CString(" FGP:"), iBreiteKurz, ' ', false));
				oZeile4.vAnhaengen(CString.oFormatS(oFGP, iBreiteMittel, ' ', true));
				oZeile4.vAnhaengen(CString.oFormatS(new CString(" ZDE:"), iBreiteKurz, ' ', false));
				oZeile4.vAnhaengen(CString.oFormatS(oZDE, iBreiteMittel, ' ', true));
				oZeile4.vAnhaengen(CString.oFormatS(new CString(" ZAG:"), iBreiteKurz, ' ', false));
				oZeile4.vAnhaengen(CString.oFormatS(oZeigtAuf, iBreiteLang, ' ', true));
				oPunktliste.vSchreibenZeile(oZeile4);
			}
		}
	}

	// - - - - - - - - - -

	public void vAusgeben(CTextDatei oPunkte, int iPunktort)
	{
		// wenn iPunktort != -1 werden auch die Koordinaten des Punktorts ausgegeben
		if (iPunktort!=-1)
		{
			oPunkte.vSchreiben(CString.oFormatS(oObjektArt, 35, ' ', false));
			oPunkte.vSchreiben(CString.oFormatS(oPKN, 15, ' ', false));
			oPunkte.vSchreiben(CString.oFormatS(oOID, 18, ' ', false));
			oPunkte.vSchreiben(CString.oFormatS(oPunktorte.oElement(iPunktort).oCRS(), 20, ' ', false));
			oPunkte.vSchreiben(CString.oFormatS(oPunktorte.oElement(iPunktort).oGST(), 6, ' ', false));
			oPunkte.vSchreiben(CString.oFormatS(oPunktorte.oElement(iPunktort).oKDS(), 6, ' ', false));
			// The easting is written with the text "32" in front of its formatted value; the other
			// coordinates are written without a prefix.
			oPunkte.vSchreiben(CString.oFormatS(new CString("32").oAnhaengen(new CString(oPunktorte.oElement(iPunktort).dE(),3)), 15, ' ', true));
			oPunkte.vSchreiben(CString.oFormatS(new CString(oPunktorte.oElement(iPunktort).dN(),3), 15, ' ', true));
			oPunkte.vSchreiben(CString.oFormatS(new CString(oPunktorte.oElement(iPunktort).dR(),3), 15, ' ', true));
			// vSchreibenZeile ends the line after the last coordinate; the earlier vSchreiben
			// calls keep writing on the same line.
			oPunkte.vSchreibenZeile(CString.oFormatS(new CString(oPunktorte.oElement(iPunktort).dH(),3), 15, ' ', true));
		}
		else
		{
			// Short form with only object kind, PKN and OID, used when no Punktort is selected.
			oPunkte.vSchreiben(CString.oFormatS(oObjektArt, 35, ' ', false));
			oPunkte.vSchreiben(CString.oFormatS(oPKN, 15, ' ', false));
			oPunkte.vSchreibenZeile(CString.oFormatS(oOID, 18, ' ', false));
		}
	}
	
	// . . .  - - -  . . . - - - 
	
}

//-----------------------------------------------------------------------------
