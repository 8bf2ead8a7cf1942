/*
 * Holds one survey point record of eleven object kinds, either built from field values or parsed
 * from a delimited text line, and writes it back as such a line or as a formatted point list. The
 * object kind is mapped to a type number 1 to 11 by iPunktTyp(CString). That number indexes
 * aiNumber for the required field count and picks which type-specific fields are read, serialized
 * and printed. bValid gates all output: oString and vWritePunktliste produce nothing for an
 * invalid point.
 */
package jCommon;

public class CPunkt
{
// feste Konstanten: erwartete Feldanzahl je Punkttyp
static int aiNumber[] =
{ 0, 11, 12, 12, 14, 8, 8, 8, 10, 10, 10, 10 };

// private Variablen
private boolean bValid; // ist diese Punktbeschreibung korrekt ?
private CString oOperator; // Operator des Punktes
private CString oObjektArt; // ObjektArt
private CString oOID; // ObjektId des Punktes, hoechstens 16-stellig
private CString olZIBeginnt; // lZIBeginnt des Punktes
private CString oAnlass; // Anlass des Punktes
private CString oPKN; // PunktKennzeichnung des Punktes
private CString oLand; // Land des Punktes
private CString oStelle; // Stelle des Punktes
private CString oADM; // ADM des Punktes, in der Punktliste als VAT bzw. ABM ausgegeben
private CString oRHO; // RHO des Punktes
private CString oSVPArt; // Art
private CString oBPNR; // PunktNummer
private CString oFGP; // FGP ("true" oder "false")
private CString oZDE; // Zeitstempel der Entstehung
private CString oZeigtAuf; // Referenz auf Grenzpunkt, auf den dieser Punkt Zeigt
private CString oHat; // Referenz auf Objekt, das diesen Punkt besitzt

private CString oGZU; // GZU des Sicherungspunktes
private CString oBZA; // BZA des Sicherungspunktes

private int iPunktTyp; // Punkttyp, Index in aiNumber

/** CPunkt()
    Konstruktor ohne Parameter (Standardkonstruktor)
	erzeugt einen ungueltigen Punkt ohne Punkttyp
*/
public CPunkt()
{
// Every CString field stays null here, and because bValid is false, oString returns an empty
// string and vWritePunktliste writes nothing.
bValid = false;
iPunktTyp = 0;
}

/** CPunkt(CString oObjektArt, CString oPKN, CString oStelle, CString oADM, CString oZDE, CString oRHO, CString oSVPArt, boolean bFGP) 
    Konstruktor zum Erstellen eines neuen Punktes. 
    Operator, Anlass, BPNR, Zeiger, Hat, GZU und BZA werden erstmal auf leere Strings initialisiert
    OID und lZIBeginnt sind ebenfalls Leerstrings.
*/
public CPunkt(CString oObjektArt, CString oPKN, CString oStelle, CString oADM, CString oZDE, CString oRHO, CString  oSVPArt, boolean bFGP)
{
this.oObjektArt = oObjektArt;
this.oPKN = oPKN;
// The country code is fixed to "07" whatever the arguments are; only the parsing constructor can
// hold another value.
this.oLand = new CString("07");	// dieses Bundesland
this.oStelle = oStelle;
this.oADM = oADM;
this.oSVPArt = oSVPArt;
this.oZDE = oZDE;
this.oRHO = oRHO;
// FGP is kept as the text "true" or "false", the same form that field 11 of a parsed AX_Grenzpunkt
// line carries.
if (bFGP)
	{
	this.oFGP = new CString("true");
	}
else
	{
	this.oFGP = new CString("false");
	}
	
// These get empty strings rather than null so that oString can call oAdd on every field of the
// type without hitting a null reference.
this.oOperator = new CString("");
this.oOID = new CString("");
this.olZIBeginnt = new CString("");
this.oAnlass = new CString("");
this.oBPNR = new CString("");
this.oZeigtAuf = new CString("");
this.oHat = new CString("");
this.oGZU = new CString("");
this.oBZA = new CString("");
// A null object kind gives type 0 without calling iPunktTyp(CString), which would call bEqual on
// null; an unknown kind also yields 0.
this.iPunktTyp = oObjektArt == null ? 0 : this.iPunktTyp(oObjektArt);

// The point is marked valid without checking that the object kind is known.
this.bValid = true;
}

/** CPunkt(CString oS1)
	Konstruktor, der eine String-Beschreibung des Punktes annimmt.
	Die Beschreibung braucht mindestens 8 Felder; die genaue Anzahl
	haengt vom Punkttyp ab (siehe aiNumber).
*/
public CPunkt(CString oS1)
{
int iCount = 0;
bValid = false;

CStringSplitter oSS1 = new CStringSplitter(oS1, jCommon.CString.oDataDelimiter);
iCount = oSS1.iSize();
// With fewer than 8 fields the constructor returns before any field is assigned, so every getter
// returns null.
if (iCount < 8)
	{
	return;
	}

oOperator  = oSS1.oGet(0);
oObjektArt = oSS1.oGet(1);
oOID       = oSS1.oGet(2);
// An OID longer than 16 characters is cut to its first 16; for example, a 20-character OID keeps
// characters 1 to 16.
if (oOID.iLen() > 16)
	{
	oOID = oOID.oLeft(16);
	}
olZIBeginnt= oSS1.oGet(3);
oAnlass    = oSS1.oGet(4);
oPKN       = oSS1.oGet(5);
iPunktTyp  = this.iPunktTyp(oObjektArt);

// wir kontrollieren die Länge und Objektart des ObjektStrings
int iPruef = aiNumber[iPunktTyp];
// Example: "AX_Grenzpunkt" gives type 4, and aiNumber[4] is 14, so exactly 14 fields are needed;
// 13 or 15 are rejected. On rejection, fields 0 to 5 and iPunktTyp are already set but bValid
// stays false.
if (iPunktTyp == 0 || iCount != iPruef)
	{
	return;
	}

oLand      = oSS1.oGet(6);
oStelle    = oSS1.oGet(7);
// Types 8 to 11 take ADM and RHO here, and their switch cases add nothing. aiNumber gives them 10
// fields, so indices 8 and 9 exist.
if (iPunktTyp > 7)
	{
	oADM = oSS1.oGet(8);
	oRHO = oSS1.oGet(9);
	}

// Because the count check demanded the exact size, each case reads only indices below
// aiNumber[type]; for example, type 3 reads up to index 11 of its 12 fields.
switch (iPunktTyp)
	 {
	 case 1: // AX_Aufnahmepunkt
			 oADM   = oSS1.oGet(8);
			 oRHO   = oSS1.oGet(9);
			 oHat   = oSS1.oGet(10);
		     break;
	 case 2: // AX_Sicherungspunkt
			 oADM   = oSS1.oGet(8);
			 oRHO   = oSS1.oGet(9);
			 oGZU   = oSS1.oGet(10);
			 oBZA   = oSS1.oGet(11);
		     break;
	 case 3: // AX_SonstigerVermessungspunkt
			 oADM   = oSS1.oGet(8);
			 oRHO   = oSS1.oGet(9);
			 oSVPArt= oSS1.oGet(10);
			 oHat   = oSS1.oGet(11);
		     break;
	 case 4: // AX_Grenzpunkt
			 oADM   = oSS1.oGet(8);
			 oRHO   = oSS1.oGet(9);
			 oBPNR  = oSS1.oGet(10);
			 oFGP   = oSS1.oGet(11);
			 oZDE   = oSS1.oGet(12);
			 oZeigtAuf = oSS1.oGet(13);
		     break;
	 // Types 5 to 7 consist only of the eight common fields, matching aiNumber value 8.
	 case 5: // AX_BesondererBauwerkspunkt
	         break;
	 case 6: // AX_BesondererGebaeudepunkt
			 break;
	 case 7: // AX_BesondererTopographischerPunkt
		     break;
	 case 8: // AX_Lagefestpunkt
			 break;
	 case 9: // AX_Hoehenfestpunkt
     case 10: // AX_Schwerefestpunkt
     case 11: // AX_Referenzstationspunkt
         break;

	}

// The point is reached as valid only when the field count and the object kind both passed the
// checks above.
bValid = true;
}

/**
 * Maps an exact object-kind name, compared with bEqual, to 1 to 11 in the order of aiNumber's
 * indices; any other name gives 0.
 */
public int iPunktTyp(CString oObjektArt)
{
if (oObjektArt.bEqual("AX_Aufnahmepunkt"))
	 {
	 return 1;
	 }
if (oObjektArt.bEqual("AX_Sicherungspunkt"))
	 {
	 return 2;
	 }
if (oObjektArt.bEqual("AX_SonstigerVermessungspunkt"))
	 {
	 return 3;
	 }
if (oObjektArt.bEqual("AX_Grenzpunkt"))
	 {
	 return 4;
	 }
if (oObjektArt.bEqual("AX_BesondererBauwerkspunkt"))
	 {
	 return 5;
	 }
if (oObjektArt.bEqual("AX_BesondererGebaeudepunkt"))
	 {
	 return 6;
	 }
if (oObjektArt.bEqual("AX_BesondererTopographischerPunkt"))
	 {
	 return 7;
	 }
if (oObjektArt.bEqual("AX_Lagefestpunkt"))
	 {
	 return 8;
	 }
if (oObjektArt.bEqual("AX_Hoehenfestpunkt"))
	 {
	 return 9;
	 }
if (oObjektArt.bEqual("AX_Schwerefestpunkt"))
	 {
	 return 10;
	 }
if (oObjektArt.bEqual("AX_Referenzstationspunkt"))
	 {
	 return 11;
	 }
return 0;
}

public int iPunktTyp()
{
// Recomputes the type from the current oObjektArt instead of returning the stored iPunktTyp field.
return iPunktTyp(oObjektArt);
}

public boolean bValid() {return this.bValid;}

public CString oOID() {return this.oOID;}

public CString oLZIBeginnt() {return this.olZIBeginnt;}

public CString oObjektArt() {return this.oObjektArt;}

public CString oSVPArt() {return this.oSVPArt;}

public CString oPKN() {return this.oPKN;}

public CString oLand() {return this.oLand;}

public CString oStelle() {return this.oStelle;}

public CString oZDE() {return this.oZDE;}

public CString oADM() {return this.oADM;}

public CString oFGP() {return this.oFGP;}

public CString oRHO() {return this.oRHO;}

public CString oString()      // liefert die String-Beschreibung mit CString.oDataDelimiter als Trennzeichen
{
CString oResult = new CString("");
// An invalid point yields an empty string.
if (bValid)
	{
	// Each field is followed by the delimiter, including the last, so the result ends with a
	// delimiter. The order matches the parsing constructor's indices 0 to 7, followed by the
	// type-specific fields in the order the switch reads them.
	oResult.vAdd(oOperator.oAdd(jCommon.CString.oDataDelimiter));
	oResult.vAdd(oObjektArt.oAdd(jCommon.CString.oDataDelimiter));
	oResult.vAdd(oOID.oAdd(jCommon.CString.oDataDelimiter));
	oResult.vAdd(olZIBeginnt.oAdd(jCommon.CString.oDataDelimiter));
	oResult.vAdd(oAnlass.oAdd(jCommon.CString.oDataDelimiter));
	oResult.vAdd(oPKN.oAdd(jCommon.CString.oDataDelimiter));
	oResult.vAdd(oLand.oAdd(jCommon.CString.oDataDelimiter));
	oResult.vAdd(oStelle.oAdd(jCommon.CString.oDataDelimiter));

	if (iPunktTyp == 1) // AX_Aufnahmepunkt
		 {
		 oResult.vAdd(oADM.oAdd(jCommon.CString.oDataDelimiter));
		 oResult.vAdd(oRHO.oAdd(jCommon.CString.oDataDelimiter));
		 oResult.vAdd(oHat.oAdd(jCommon.CString.oDataDelimiter));
		 }
	if (iPunktTyp == 2) // AX_Sicherungspunkt
	     {
	   	 oResult.vAdd(oADM.oAdd(jCommon.CString.oDataDelimiter));
		 oResult.vAdd(oRHO.oAdd(jCommon.CString.oDataDelimiter));
		 oResult.vAdd(oGZU.oAdd(jCommon.CString.oDataDelimiter));
		 oResult.vAdd(oBZA.oAdd(jCommon.CString.oDataDelimiter));
	     }
	if (iPunktTyp == 3) // AX_SonstVermPkt
	     {
	   	 oResult.vAdd(oADM.oAdd(jCommon.CString.oDataDelimiter));
		 oResult.vAdd(oRHO.oAdd(jCommon.CString.oDataDelimiter));
		 oResult.vAdd(oSVPArt.oAdd(jCommon.CString.oDataDelimiter));
		 oResult.vAdd(oHat.oAdd(jCommon.CString.oDataDelimiter));
	     }
	if (iPunktTyp == 4) // AX_Grenzpunkt
	     {
	   	 oResult.vAdd(oADM.oAdd(jCommon.CString.oDataDelimiter));
	   	 oResult.vAdd(oRHO.oAdd(jCommon.CString.oDataDelimiter));
	   	 oResult.vAdd(oBPNR.oAdd(jCommon.CString.oDataDelimiter));
	   	 oResult.vAdd(oFGP.oAdd(jCommon.CString.oDataDelimiter));
	   	 oResult.vAdd(oZDE.oAdd(jCommon.CString.oDataDelimiter));
	   	 oResult.vAdd(oZeigtAuf.oAdd(jCommon.CString.oDataDelimiter));
	     }
	// Types 5 to 7 match none of these branches and get only the eight common fields.
	if (iPunktTyp > 7) // AX_Lagefestpunkt bis AX_Referenzstationspunkt
	     {
	   	 oResult.vAdd(oADM.oAdd(jCommon.CString.oDataDelimiter));
	   	 oResult.vAdd(oRHO.oAdd(jCommon.CString.oDataDelimiter));
	     }
    }	 
return oResult;
}

/**
 * Labels are padded to iLen (10) and values to iLen2 (16) through oFormatS. Two common lines are
 * always written; types 1 to 3 add one line and type 4 adds two. Types 5 to 11 add nothing, so the
 * ADM and RHO of types 8 to 11 are not printed.
 */
public void vWritePunktliste(jCommon.CTextFile oTextFile)
{
CString oMessage = new CString("");
int iLen = 10;
int iLen2 = 16;
// An invalid point writes no lines at all.
if (bValid)
	{
	// die 1. Zeile mit den grundlegenden Infos ueber den Punkt

	oMessage.vAdd(CString.oFormatS(new CString("OA:"), iLen, ' ', false));
	oMessage.vAdd(CString.oFormatS(oObjektArt, iLen2, ' ', true));
	oMessage.vAdd(CString.oFormatS(new CString(" Operator:"), iLen, ' ', false));
	oMessage.vAdd(CString.oFormatS(oOperator, iLen2, ' ', true));
	oMessage.vAdd(CString.oFormatS(new CString(" OID:"), iLen, ' ', false));
	oMessage.vAdd(CString.oFormatS(oOID, iLen2, ' ', true));
	oMessage.vAdd(CString.oFormatS(new CString(" LZI:"), iLen, ' ', false));
	oMessage.vAdd(CString.oFormatS(olZIBeginnt, iLen2, ' ', true));
	oTextFile.vWriteLine(oMessage);

	// die 2. Zeile beschreibt Anlass und PKN und L und S
	CString oMessage2 = new CString("");

	oMessage2.vAdd(CString.oFormatS(new CString("Anlass:"), iLen, ' ', false));
	oMessage2.vAdd(CString.oFormatS(oAnlass, iLen2, ' ', true));
	oMessage2.vAdd(CString.oFormatS(new CString(" PKN:"), iLen, ' ', false));
	oMessage2.vAdd(CString.oFormatS(oPKN, iLen2, ' ', true));
	oMessage2.vAdd(CString.oFormatS(new CString(" Land:"), iLen, ' ', false));
	oMessage2.vAdd(CString.oFormatS(oLand, iLen2, ' ', true));
	oMessage2.vAdd(CString.oFormatS(new CString(" Stelle:"), iLen, ' ', false));
	oMessage2.vAdd(CString.oFormatS(oStelle, iLen2, ' ', true));
	oTextFile.vWriteLine(oMessage2);

	// und jetzt kommen die typentypischen Daten
    // Aufnahmepunkt
	if (iPunktTyp == 1)
		 {
		 CString oMessage3 = new CString("");

		 oMessage3.vAdd(CString.oFormatS(new CString("VAT:"), iLen, ' ', false));
		 oMessage3.vAdd(CString.oFormatS(oADM, iLen2, ' ', true));
		 oMessage3.vAdd(CString.oFormatS(new CString(" RHO:"), iLen, ' ', false));
		 oMessage3.vAdd(CString.oFormatS(oRHO, iLen2, ' ', true));
		 oMessage3.vAdd(CString.oFormatS(new CString(" Hat:"), iLen, ' ', false));
		 oMessage3.vAdd(CString.oFormatS(oHat, iLen2, ' ', true));
         oTextFile.vWriteLine(oMessage3);
		 }
    // Sicherungspunkt
	if (iPunktTyp == 2)
		 {
		 CString oMessage3 = new CString("");

		 oMessage3.vAdd(CString.oFormatS(new CString("VAT:"), iLen, ' ', false));
		 oMessage3.vAdd(CString.oFormatS(oADM, iLen2, ' ', true));
		 oMessage3.vAdd(CString.oFormatS(new CString(" RHO:"), iLen, ' ', false));
		 oMessage3.vAdd(CString.oFormatS(oRHO, iLen2, ' ', true));
		 oMessage3.vAdd(CString.oFormatS(new CString(" GZU:"), iLen, ' ', false));
		 oMessage3.vAdd(CString.oFormatS(oGZU, iLen2, ' ', true));
		 oMessage3.vAdd(CString.oFormatS(new CString(" BZA:"), iLen, ' ', false));
		 oMessage3.vAdd(CString.oFormatS(oBZA, iLen2, ' ', true));
		 oTextFile.vWriteLine(oMessage3);

		 } 
    // SonstigerVermessungspunkt
	if (iPunktTyp == 3)
		 {
		 CString oMessage3 = new CString("");

		 oMessage3.vAdd(CString.oFormatS(new CString("VAT:"), iLen, ' ', false));
		 oMessage3.vAdd(CString.oFormatS(oADM, iLen2, ' ', true));
		 oMessage3.vAdd(CString.oFormatS(new CString(" RHO:"), iLen, ' ', false));
		 oMessage3.vAdd(CString.oFormatS(oRHO, iLen2, ' ', true));
		 oMessage3.vAdd(CString.oFormatS(new CString(" Art:"), iLen, ' ', false));
		 oMessage3.vAdd(CString.oFormatS(oSVPArt, iLen2, ' ', true));
		 oMessage3.vAdd(CString.oFormatS(new CString(" Hat:"), iLen, ' ', false));
		 oMessage3.vAdd(CString.oFormatS(oHat, iLen2, ' ', true));
		 oTextFile.vWriteLine(oMessage3);
		 }

   // Grenzpunkt
 	if (iPunktTyp == 4)
		{
		CString oMessage4 = new CString("");
		oMessage4.vAdd(CString.oFormatS(new CString("ABM:"), iLen, ' ', false));
		oMessage4.vAdd(CString.oFormatS(oADM, iLen2, ' ', true));
		oMessage4.vAdd(CString.oFormatS(new CString(" RHO:"), iLen, ' ', false));
		oMessage4.vAdd(CString.oFormatS(oRHO, iLen2, ' ', true));
		oMessage4.vAdd(CString.oFormatS(new CString(" BPNR:"), iLen, ' ', false));
		oMessage4.vAdd(CString.oFormatS(oBPNR, iLen2, ' ', true));
		oMessage4.vAdd(CString.oFormatS(new CString(" FGP:"), iLen, ' ', false));
		oMessage4.vAdd(CString.oFormatS(oFGP, iLen2, ' ', true));
	    oTextFile.vWriteLine(oMessage4);

        // AX_Grenzpunkt needs a second type-specific line to carry ZDE and ZeigtAuf.
        CString oMessage5 = new CString("");
		oMessage5.vAdd(CString.oFormatS(new CString("ZDE:"), iLen, ' ', false));
		oMessage5.vAdd(CString.oFormatS(oZDE, iLen2, ' ', true));
		oMessage5.vAdd(CString.oFormatS(new CString(" ZeigtAuf:"), iLen, ' ', false));
		oMessage5.vAdd(CString.oFormatS(oZeigtAuf, iLen2, ' ', true));
        oTextFile.vWriteLine(oMessage5);
		}
	}
}

}
