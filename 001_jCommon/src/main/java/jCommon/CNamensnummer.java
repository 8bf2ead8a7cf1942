/*
 * Parses a name-number record from a delimited line, mapping the owner type for ALB and building
 * the share from numerator and denominator. vWrite turns the record into one ALB output line,
 * taking the sheet key from the record it belongs to.
 */
package jCommon;

import java.util.ArrayList;

class CNamensnummer
{
	public CString oOID;
	public CString oLnr;
	public CString oNr;
	private CString oZaehler;
	private CString oNenner;
	private CString oEArt;		// intern
	public CString oEArt_ALB;	// fuer ALB-Schnittstelle
	public CString oAnteil;
	public CString oIstBestandteilVon;
	
	public CNamensnummer(CString oLine)
	{
		CStringSplitter oSplit = new CStringSplitter(oLine, CString.oDataDelimiter);
		
		oOID = new CString(oSplit.oGet(1));
		oLnr = new CString(oSplit.oGet(2));
		oNr = new CString(oSplit.oGet(3));
		oZaehler = new CString(oSplit.oGet(4));
		oNenner = new CString(oSplit.oGet(5));
		oEArt = new CString(oSplit.oGet(6));
		oEArt_ALB = CMigration.oEigentuemerArt_ALB(oEArt);
		oIstBestandteilVon = new CString(oSplit.oGet(7));
		
		oAnteil = CTool.oAnteil(oZaehler, oNenner);
	}
	
	public void vWrite(CTextFile oAusgabe, ArrayList<CBuchungsblatt> oBBLList)
	{
		// Without a parent reference, only an error line with the OID is written.
		if (CString.bNotValid(oIstBestandteilVon))
		{
			CString oMessage = new CString("Fehler bei Objekt ");
			oMessage.vAdd(oOID);
			oAusgabe.vWriteLine(oMessage);
			
			return;
		}
		
		// oIstBestandteilVon is used as an index into oBBLList, so it must be a number within the
		// list's range.
		CString oBBLKZ = oBBLList.get(oIstBestandteilVon.iValue()).oBBLKZ_ALB;
		
		// Layout: "2", sheet key, 12 spaces, then "2" when there is no running number; otherwise
		// "1", the number, 4 spaces, "0 ", owner type, a space and the share.
		CString oLine = new CString("2");
		oLine.vAdd(oBBLKZ);
		oLine.vAdd(new CString(12, ' '));
		
		if (CString.bNotValid(oLnr))
			oLine.vAdd("2");
		else
		{
			oLine.vAdd("1");
			
			oLine.vAdd(oLnr);
			oLine.vAdd(new CString(4, ' '));
			
			oLine.vAdd("0 ");
			oLine.vAdd(oEArt_ALB);
			
			oLine.vAdd(" ");
			oLine.vAdd(oAnteil);
		}
		
		oAusgabe.vWriteLine(oLine);
	}
}
