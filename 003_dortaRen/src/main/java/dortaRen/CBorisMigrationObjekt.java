/*
 * Turns one source land-value record into a set of public target attributes, logging every missing
 * or unaccepted value to a text file. Callers first pass the input lines through vLineProcessor,
 * which fills the private record oBoris, and then call bMigration once. bMigration looks up the
 * district and valuation committee, checks the required attributes, maps the coded source values
 * to target codes and texts, orients the polygon, and checks zonal against point geometry. The
 * target fields and oBoris are shared state, so bZonal, oArt and the log prefixes only show
 * migrated results after bMigration has run.
 */
package dortaRen;

import raltatec.solbetro;

import dralaTro.CString;
import dralaTro.CTextDatei;

import belreFen.CPolygon;

import solbeTro.CPositionEN;

import telreVel.CGemarkung;
import telreVel.CVerzeichnisGemarkungen;
import telreVel.CVerzeichnisGutachterAusschuesse;

/*------------------------------------ CBorisMigrationObjekt -----------------------------------*\
|*																		*|
|*							CBorisMigrationObjekt								*|
|*																		*|
|*		Kapselt Migration von Boris-Export zu normalem BoRIS-Bestand						*|
|*																		*|
\*----------------------------------------------------------------------------------------------*/
 public class CBorisMigrationObjekt {
	
/*--------------------------------------------- Klassendaten -----------------------------------------------*/

	public static CString oBFLF = new CString("Besondere Fl").oAnhaengen(CString.sae).oAnhaengen("che der Land- und Forstwirtschaft").oUTF8();

/*---------------------------------------- Methoden zur Abarbeitung ----------------------------------------*/

	public void vLineProcessor(CString sZeile, solbetro punkte, CString sTyp, CTextDatei datei)
		{
			// Each input line, with its points and type, goes straight to the source record.
			// Everything bMigration reads comes from what these calls stored, so all lines must be
			// processed before migrating.
			oBoris.vLineProcessor(sZeile, punkte, sTyp, datei);
		}
		
	public CString oBorisUeberschrift()
		{
			// The header and the table text come unchanged from the source record, not from the
			// migrated target fields.
			return(oBoris.oUeberschrift());
		}
	
	public CString oBorisTabellenausgabe()
		{
			return(oBoris.oTabellenausgabe());
		}

/*---------------------------------------------- Methoden -------------------------------------------------*/

	public CString oID()
		{
			// Builds an eight-character key from the district number and the zone number, each
			// formatted to four characters with '0' fill. The left trim in bMigration shows that
			// the fill is leading, so district "123" and zone "5" give "01230005".
			return(CString.oFormatS(oBoris.oGmkgnr, 4, '0', true).oAnhaengen(CString.oFormatS(oBoris.oWertzonennr, 4, '0', true)));		
		}
	
	public CString oGemarkungsnummer()
		{
			return(CString.oFormatS(oBoris.oGmkgnr, 4, '0', true));		
		}

	public CString oArt()
		{
			// Reads oENTW and oNUTA, which bMigration sets; before that call the result is just
			// "-". For building land the usage codes W, M, G and S collapse to their prefix,
			// dropping any further usage letters, so "B-WA" becomes "B-W".
			CString oArt = new CString(oENTW).oAnhaengen("-").oAnhaengen(oNUTA);
			if (oArt.bBeginntMit("B-W")) oArt = new CString("B-W");
			if (oArt.bBeginntMit("B-M")) oArt = new CString("B-M");
			if (oArt.bBeginntMit("B-G")) oArt = new CString("B-G");
			if (oArt.bBeginntMit("B-S")) oArt = new CString("B-S");
			return(oArt);
		}
		
	/**
	 * Processing continues after each problem, so one call reports every fault of the record, each
	 * line tagged with iNummer. Returns true only when no error-type message was logged. The
	 * VermKA mismatch message is only a warning and leaves the result unchanged.
	 */
	public boolean bMigration(int iNummer, CTextDatei oFile, CVerzeichnisGemarkungen oGemarkungen, CVerzeichnisGutachterAusschuesse ausschuesse)
		{
		/*==============================================================================================================*\
		|	Klasse, die entweder Fehler (bError = true) oder Warnungen protokolliert (bError = false)
		\*==============================================================================================================*/
			class CError {
			/*------------------------------------------- Klassendaten -----------------------------------------------*/			
				private CTextDatei	 	oFile;
				/**
				 * iNumber is prefixed to every log line. bError turns true with the first
				 * error-type message and is returned negated by bMigration.
				 */
				private int	iNumber;
				public boolean bError;
			/*------------------------------------------- Konstruktor -------------------------------------------------*/			
				public CError(int iNummer, CTextDatei oFile)
					{
						// Every migration builds a fresh CError, so bError starts false and errors
						// never carry over between calls.
						this.oFile = oFile;
 						bError = false;
 						iNumber = iNummer;
					}
			/*------------------------------------------- Protokoll -----------------------------------------------------*/			
				public void vAttribute(CString sAttribut)
					{
						// All messages share one prefix: the object number, the committee key
						// oGASL and the district and zone from the source record. oGASL is still
						// empty, or holds an earlier value, when the district lookup failed.
						oFile.vSchreiben("Objekt Nummer: "); oFile.vSchreiben(new CString(iNumber)); oFile.vSchreiben(", GAA: "); oFile.vSchreiben(oGASL); oFile.vSchreiben(", Gemarkung: "); oFile.vSchreiben(new CString(oBoris.oGmkgnr)); oFile.vSchreiben(", Wertzone: "); oFile.vSchreiben(oBoris.oWertzonennr);
						oFile.vSchreiben(", Fehler bei Attribut "); oFile.vSchreiben(sAttribut);
						oFile.vSchreibenZeile(", nicht belegtes Pflichtattribut");
						bError = true;
					}
				public void vValue(CString sAttribut, CString sWert)
					{
						oFile.vSchreiben("Objekt Nummer: "); oFile.vSchreiben(new CString(iNumber)); oFile.vSchreiben(", GAA: "); oFile.vSchreiben(oGASL); oFile.vSchreiben(", Gemarkung: "); oFile.vSchreiben(new CString(oBoris.oGmkgnr)); oFile.vSchreiben(", Wertzone-Nummer: "); oFile.vSchreiben(oBoris.oWertzonennr);
						oFile.vSchreiben(", Fehler bei Attribut "); oFile.vSchreiben(sAttribut); oFile.vSchreiben(", Wert nicht zulaessig: "); oFile.vSchreibenZeile(sWert);
						bError = true;
					}
				public void vZonalOhnePolygon()
					{
						oFile.vSchreiben("Objekt Nummer: "); oFile.vSchreiben(new CString(iNumber)); oFile.vSchreiben(", GAA: "); oFile.vSchreiben(oGASL); oFile.vSchreiben(", Gemarkung: "); oFile.vSchreiben(new CString(oBoris.oGmkgnr)); oFile.vSchreiben(", Wertzone-Nummer: "); oFile.vSchreiben(oBoris.oWertzonennr);
						oFile.vSchreibenZeile(", zonaler BRW ohne Polygon");
						bError = true;
					}
				public void vNichtZonalMitPolygon()
					{
						oFile.vSchreiben("Objekt Nummer: "); oFile.vSchreiben(new CString(iNumber)); oFile.vSchreiben(", GAA: "); oFile.vSchreiben(oGASL); oFile.vSchreiben(", Gemarkung: "); oFile.vSchreiben(new CString(oBoris.oGmkgnr)); oFile.vSchreiben(", Wertzone-Nummer: "); oFile.vSchreiben(oBoris.oWertzonennr);
						oFile.vSchreibenZeile(", nicht zonaler BRW mit Polygon");
						bError = true;
					}
				public void vNichtZonalOhnePunkt()
					{
						oFile.vSchreiben("Objekt Nummer: "); oFile.vSchreiben(new CString(iNumber)); oFile.vSchreiben(", GAA: "); oFile.vSchreiben(oGASL); oFile.vSchreiben(", Gemarkung: "); oFile.vSchreiben(new CString(oBoris.oGmkgnr)); oFile.vSchreiben(", Wertzone-Nummer: "); oFile.vSchreiben(oBoris.oWertzonennr);
						oFile.vSchreibenZeile(", nicht zonaler BRW ohne Punkt");
						bError = true;
					}
				public void vZonalMitPunkt()
					{
						oFile.vSchreiben("Objekt Nummer: "); oFile.vSchreiben(new CString(iNumber)); oFile.vSchreiben(", GAA: "); oFile.vSchreiben(oGASL); oFile.vSchreiben(", Gemarkung: "); oFile.vSchreiben(new CString(oBoris.oGmkgnr)); oFile.vSchreiben(", Wertzone-Nummer: "); oFile.vSchreiben(oBoris.oWertzonennr);
						oFile.vSchreibenZeile(", zonaler BRW mit Punkt");
						bError = true;
					}
				public void vPolygonUngueltig()
					{
						oFile.vSchreiben("Objekt Nummer: "); oFile.vSchreiben(new CString(iNumber)); oFile.vSchreiben(", GAA: "); oFile.vSchreiben(oGASL); oFile.vSchreiben(", Gemarkung: "); oFile.vSchreiben(new CString(oBoris.oGmkgnr)); oFile.vSchreiben(", Wertzone-Nummer: "); oFile.vSchreiben(oBoris.oWertzonennr);
						oFile.vSchreibenZeile(", Polygon ungueltig");
						bError = true;
					}
					
				public void vGemarkungVermKA(CString sGemarkung, CString sIst, CString sSoll)
					{
						// Prints the padded district number passed in rather than the raw source
						// value. It does not set bError, so this message does not make bMigration
						// fail.
						oFile.vSchreiben("Objekt Nummer: "); oFile.vSchreiben(new CString(iNumber)); oFile.vSchreiben(", GAA: "); oFile.vSchreiben(oGASL); oFile.vSchreiben(", Gemarkung: "); oFile.vSchreiben(sGemarkung); oFile.vSchreiben(", Wertzone-Nummer: "); oFile.vSchreiben(oBoris.oWertzonennr);
						oFile.vSchreiben(", VermKA-Ist "); oFile.vSchreiben(sIst); oFile.vSchreiben(", VermKA-Soll "); oFile.vSchreiben(sSoll);
						oFile.vSchreibenZeile(": Gemarkung liegt in anderem VermKA; VermKA-Soll uebernommen");
					}
					
				public void vFreiText(CString sText)
					{
						// Used for lookup failures that fit no fixed message; it counts as an
						// error.
						oFile.vSchreiben("Objekt Nummer: "); oFile.vSchreiben(new CString(iNumber)); oFile.vSchreiben(", GAA: "); oFile.vSchreiben(oGASL); oFile.vSchreiben(", Gemarkung: "); oFile.vSchreiben(new CString(oBoris.oGmkgnr)); oFile.vSchreiben(", Wertzone-Nummer: "); oFile.vSchreiben(oBoris.oWertzonennr);
						oFile.vSchreiben(", "); oFile.vSchreibenZeile(sText);
						bError = true;
					}
					
			};
			
			// Created per call and bound to the given file, so the log for each object goes where
			// the caller chose.
			CError oError = new CError(iNummer, oFile);
					
		
		/*==============================================================================================================*\
		|	Gemarkungsattribute /
		|	Gemarkungsnummer befuellen und Berechtigung zur Pararbeitung feststellen /	liegt in der Gemarkung ein Gutachterausschuss
		\*==============================================================================================================*/
			CString sGmkgnr = CString.oFormatS(oBoris.oGmkgnr, 4, '0', true);
				// The lookup uses the four-digit padded number. If it fails, oGASL and oGABE are
				// not set, and the VermKA comparison further down is skipped because item stays
				// null.
				CGemarkung item = oGemarkungen.oGemarkungZurNummer(sGmkgnr);
					if (item == null)
						{
							oError.vFreiText(new CString("Gemarkungsnummer unbekannt"));
						}
					else
						{
							oGASL = item.oGAA();
							// The committee name is resolved from the district's committee key. If
							// the key is not in the directory, an error is logged and oGABE keeps
							// the null result.
							oGABE = ausschuesse.oGAAName(item.oGAA());
							if (oGABE == null)
								{
									oError.vFreiText(new CString("Gutachterausschuss unbekannt"));
								}
						}
	
		/*==============================================================================================================*\
		|	Notwendigkeitsprüfungen fuer das Quellobjekt
		\*==============================================================================================================*/
			if (CString.bNichtValide(oBoris.oGmkgnr)) {oError.vAttribute(new CString("Gmkgnr"));}
			// Each required attribute is checked separately, so a nearly empty record produces one
			// log line per missing attribute rather than stopping at the first.
			if (CString.bNichtValide(oBoris.oKAnr)) {oError.vAttribute(new CString("KAnr"));}
			if (CString.bNichtValide(oBoris.oWertzonennr)) {oError.vAttribute(new CString("Wertzonennr"));}
			if (CString.bNichtValide(oBoris.oBodenrichtwert)) {oError.vAttribute(new CString("Bodenrichtwert"));}
			if (CString.bNichtValide(oBoris.oObjektzone)) {oError.vAttribute(new CString("Objektzone"));}
						
			if (CString.bNichtValide(oBoris.oWaehrung)) {oError.vAttribute(new CString("Waehrung"));}			
			if (CString.bNichtValide(oBoris.oEntwicklungszustand)) {oError.vAttribute(new CString("Entwicklungszustand"));}

			CString	sENTW = oBoris.oEntwicklungszustand;
				// A missing development state is replaced by "-" locally so the comparison can
				// run. Only "BFLF" exempts a record from needing a usage.
				if (CString.bNichtValide(sENTW)) sENTW = new CString("-");
			if (CString.bNichtValide(oBoris.oNutzung) && !sENTW.bIstGleich("BFLF")) 				
				{
					oError.vAttribute(new CString("Nutzung"));
				}						

			// Only the currency code "EUR" is accepted; any other value is logged along with the
			// offending text.
			if (!oBoris.oWaehrung.bIstGleich("EUR")) {oError.vValue(new CString("Waehrung"), oBoris.oWaehrung);}			

		/*==============================================================================================================*\
		|	Direkt durchreichen Gebietskennzeichen
		\*==============================================================================================================*/
			oGENU = sGmkgnr.oTrimmenL('0');
			oGEMA = oBoris.oGemarkung;
			
		/*==============================================================================================================*\
			(n) Nummer, Art, Wert und Stichtag des Bodenrichtwerts festlegen
		\*==============================================================================================================*/
			oBNUM = oGENU.oAnhaengen(oBoris.oWertzonennr);
			// oBNUM joins the trimmed district number with the zone number: "0123" trimmed to
			// "123" plus zone "5" gives "1235". Object zone "1" marks zonal (oBART "1") and "0"
			// marks non-zonal ("2"). Any other value leaves oBART unchanged, and bZonal tests this
			// field.
			if (oBoris.oObjektzone.bIstGleich("0")) oBART = new CString("2");
			if (oBoris.oObjektzone.bIstGleich("1")) oBART = new CString("1");
			// The land value is parsed as a number and written with three decimals.
			oBRW = CString.oFormatD(oBoris.oBodenrichtwert.dWert(), 3);
			oBEDW = oBoris.oNull;
			oSTAG = new CString("2012-01-01");

		/*==============================================================================================================*\
		(n) VermKA-Nummer feststellen
		\*==============================================================================================================*/
			oVermKA = CString.oFormatS(oBoris.oKAnr,4, '0', true);
			// The office number is padded to four digits. When the district directory names a
			// different office, a warning is logged and the directory's value replaces the source
			// value. This check is skipped for unknown districts.
			if (item != null && !oVermKA.bIstGleich(item.oDST()))
				{
					oError.vGemarkungVermKA(sGmkgnr, oVermKA, item.oDST());
					oVermKA = new CString(item.oDST());
				}

		/*==============================================================================================================*\
		(n) Gemeindeschluessel zerlegen bzw. korrigieren
		\*==============================================================================================================*/
			CString sGmdenr = new CString(oBoris.oGmdenr);
			// A seven-digit key beginning with '7' gets a leading '0'. The eight-digit key is then
			// split into 2+1+2+3 characters: "07123456" gives "07", "1", "23", "456". Keys of any
			// other length leave oLAN, oRBZ, oKRS and oGEM unset.
			if ((sGmdenr.iAnzahl() == 7) && (sGmdenr.cZeichen(0) == '7')) {sGmdenr = new CString("0").oAnhaengen(sGmdenr);}
			if (!CString.bNichtValide(oBoris.oGmdenr) && (sGmdenr.iAnzahl() == 8))
				{
					oLAN = sGmdenr.oTeil(0, 2);
					oRBZ = sGmdenr.oTeil(2, 1);
					oKRS = sGmdenr.oTeil(3, 2);
					oGEM = sGmdenr.oTeil(5, 3);
				}

			oGENA = oBoris.oGemeinde;
			oORT = oBoris.oNull; 
			oPLZ = oBoris.oNull;
			oBASBE = new CString("Liegenschaftskarte"); 
			oBASMA = new CString("1000"); 
		
		
		/*==============================================================================================================*\
		(n) Entwicklungszustand anwenden. Fehler bei anderen Zustandswerten
		\*==============================================================================================================*/
			oENUTA = oBoris.oNull;
			// "BFLF" becomes "LF", and oENUTA gets the long text from oBFLF. Only R, E, B and LF
			// pass; any other value is logged and cleared to "". A missing source value leaves
			// oENTW as it was.
			if (!CString.bNichtValide(oBoris.oEntwicklungszustand))
				{
					oENTW = oBoris.oEntwicklungszustand;
					if (oENTW.bIstGleich("BFLF")) {oENTW = new CString("LF"); oENUTA = new CString(oBFLF);}
					if (!oENTW.bIstGleich("R") && !oENTW.bIstGleich("E") && !oENTW.bIstGleich("B") && !oENTW.bIstGleich("LF")) 
						{
							oError.vValue(new CString("Entwicklungszustand"), oENTW);
							oENTW = new CString("");
						}
				}
			
		/*==============================================================================================================*\
		(n) Beitragssituation anwenden
		\*==============================================================================================================*/
			if (CString.bNichtValide(oBoris.oBeitragssituation))
				{
					// Must run after the development-state step, because the default depends on
					// oENTW. A missing contribution status gives "1" for building land "B" and ""
					// otherwise. A given "ebpf" maps to "3"; any other given value leaves oBEIT
					// untouched and logs nothing.
					if (oENTW.bIstGleich("B"))
						{
							oBEIT = new CString("1");
						}
					else
						{
							oBEIT = new CString("");
						}
				}
			else
				{
					if (oBoris.oBeitragssituation.bIstGleich("ebpf")) oBEIT = new CString("3");
				}

		/*==============================================================================================================*\
		(n) Nutzungsart anwenden.
		\*==============================================================================================================*/
			oNUTA = oBoris.oNutzung;
			// A missing usage becomes "-", which oArt shows. This value also fails the A/GR test
			// for the Ackerzahl further down.
			if (CString.bNichtValide(oNUTA)) oNUTA = new CString("-");

		/*==============================================================================================================*\
		(n) Bauweise anwenden. Fehler bei anderer Bauweise 
		\*==============================================================================================================*/
			if (!CString.bNichtValide(oBoris.oBauweise))
				{
					oBAUW = oBoris.oBauweise;
					// Only the building types "o", "g" and "a" pass. Others are logged and cleared
					// to "".
					if (!oBAUW.bIstGleich("o") && !oBAUW.bIstGleich("g") && !oBAUW.bIstGleich("a")) 
						{
							oError.vValue(new CString("Bauweise"), oBAUW);
							oBAUW = new CString("");
						}
				}

		/*==============================================================================================================*\
		(n) Geschosszahl, GFZ, GRZ oder BMZ anwenden.
		\*==============================================================================================================*/
				oGEZ = oBoris.oGeschosszahl;
			
				if (!CString.bNichtValide(oBoris.oBaulNutzung_Text))
					{
						// The measure is formatted with three decimals and stored in exactly one
						// of oGFZ, oGRZ or oBMZ, chosen by its label. An unknown label is logged
						// and the measure is dropped.
						CString oBaul = CString.oFormatD(oBoris.oBaulNutzung_Mass.dWert(), 3);
							
						if (oBoris.oBaulNutzung_Text.bIstGleich("GFZ"))
							oGFZ = oBaul;
						else
							if (oBoris.oBaulNutzung_Text.bIstGleich("GRZ"))
								oGRZ = oBaul;
							else
								if (oBoris.oBaulNutzung_Text.bIstGleich("BMZ"))
									oBMZ = oBaul;
								else 
									oError.vValue(new CString("BaulNutzung_Text"), oBoris.oBaulNutzung_Text);
					}

		/*==============================================================================================================*\
		(n) Grundstuecksgroesse und Grundstuecktiefe: natuerliche Zahlen - keine Pruefung
		\*==============================================================================================================*/
			if (!CString.bNichtValide(oBoris.oGrundstuecksflaeche))
				oFLAE = new CString(oBoris.oGrundstuecksflaeche.iWert());
			// Area and depth are passed through iWert and stored as integer text; a missing value
			// leaves the target unchanged.
			if (!CString.bNichtValide(oBoris.oGrundstueckstiefe))
				oGTIE = new CString(oBoris.oGrundstueckstiefe.iWert());

			oGBREI = oBoris.oNull;
			oBOD = oBoris.oNull;

		/*==============================================================================================================*\
		(n) Bodenkennzahl (Ackerzahl oder Gruenlandgrundzahl); nicht auf Grundzahlen Pruefen
		\*==============================================================================================================*/
			oACZA = oBoris.oNull;
			oGRZA = oBoris.oNull;
			// The single source field Ackerzahl is routed by usage: "A" goes to oACZA and "GR" to
			// oGRZA. Any other usage, including the "-" default, logs the combined value, e.g. "45
			// + W". This step relies on oNUTA being set above.
			if (!CString.bNichtValide(oBoris.oAckerzahl))	
				if (oNUTA.bIstGleich("A"))
					oACZA = new CString(oBoris.oAckerzahl.iWert());
				else
					if (oNUTA.bIstGleich("GR"))
						oGRZA = new CString(oBoris.oAckerzahl.iWert());
					else
						oError.vValue(new CString("Ackerzahl + Nutzung"), oBoris.oAckerzahl.oAnhaengen(" + ").oAnhaengen(oNUTA));
			
		/*==============================================================================================================*\
		(n) bewertungsrelevanter Aufwuchs 
		\*==============================================================================================================*/
			oAUFW = oBoris.oNull;
			
		/*==============================================================================================================*\
		(n) Erreichbarkeit
		\*==============================================================================================================*/
			oERVE = oBoris.oNull;
			// Access codes map as follows: "kE" gives oWEER "false" and oERVE "2"; "eE" gives
			// "true" with oERVE left null; "zE" gives "true" and oERVE "1". Any other code is
			// logged and oWEER is left unchanged.
			if (!CString.bNichtValide(oBoris.oWegeerschliessung))
				{
					if (oBoris.oWegeerschliessung.bIstGleich("kE"))
						{
							oWEER = new CString("false");
							oERVE = new CString("2");
						}
					else
						if (oBoris.oWegeerschliessung.bIstGleich("eE"))
							oWEER = new CString("true");
						else
							if (oBoris.oWegeerschliessung.bIstGleich("zE"))
								{
									oWEER = new CString("true");
									oERVE = new CString("1");
								}
							else
								oError.vValue(new CString("Wegeerschliessung"), oBoris.oWegeerschliessung);
				}

			
		/*==============================================================================================================*\
		(n) Sanierungszusatz
		\*==============================================================================================================*/
			if (!CString.bNichtValide(oBoris.oSanierungszusatz))
				{
					// Each known code sets a pair: "A" gives San/A, "N" gives San/E, "AE" gives
					// Entw/A and "NE" gives Entw/E. Unknown codes are logged and both fields stay
					// unchanged.
					if (oBoris.oSanierungszusatz.bIstGleich("A"))
						{
							oVERA = new CString("San");
							oVERZ = new CString("A");
						}
					else 
						if (oBoris.oSanierungszusatz.bIstGleich("N"))
							{
								oVERA = new CString("San");
								oVERZ = new CString("E");
							}
						else
							if (oBoris.oSanierungszusatz.bIstGleich("AE"))
								{
									oVERA = new CString("Entw");
									oVERZ = new CString("A");
								}
							else
								if (oBoris.oSanierungszusatz.bIstGleich("NE"))
									{
										oVERA = new CString("Entw");
										oVERZ = new CString("E");
									}
								else
									oError.vValue(new CString("Sanierungszusatz"), oBoris.oSanierungszusatz);
				}

		/*==============================================================================================================*\
		(n) Bemerkung
		\*==============================================================================================================*/
			oBEM = oBoris.oNull;

		/*==============================================================================================================*\
		(n) Lage in... und Lage nach...
		\*==============================================================================================================*/
			CString sGueteklasse = null;
			CString sHaengigkeit = null;
			
			if (!CString.bNichtValide(oBoris.oGueteklasse))
				{
					// The label is built with the umlaut constant and converted to UTF-8, so "g"
					// gives "gute Güteklasse". An unrecognised code yields the bare label.
					CString sText = new CString(); CString sLabel = new CString("G").oAnhaengen(CString.sue).oAnhaengen("teklasse");
						if (oBoris.oGueteklasse.bIstGleich("g")) sText = new CString("gute ");
						if (oBoris.oGueteklasse.bIstGleich("d")) sText = new CString("durchschnittliche ");
						if (oBoris.oGueteklasse.bIstGleich("m")) sText = new CString("m").oAnhaengen(CString.sae).oAnhaengen(CString.ssz).oAnhaengen("ige ");
					sGueteklasse = sText.oAnhaengen(sLabel).oUTF8();
				}
				
			// Only FL, HL and STL produce text. Any other code gives an empty string, which is
			// still appended to oLANG below.
			if (!CString.bNichtValide(oBoris.oHaengigkeit))
				{
					CString sText = new CString();
						if (oBoris.oHaengigkeit.bIstGleich("FL")) sText = new CString("Flachlage");
						if (oBoris.oHaengigkeit.bIstGleich("HL")) sText = new CString("Hanglage");
						if (oBoris.oHaengigkeit.bIstGleich("STL")) sText = new CString("Steillage (30)");
					sHaengigkeit = new CString(sText);
				}
			
			if (sGueteklasse != null) {oLANG.vAnhaengen(sGueteklasse);}
			// The separator is added only when oLANG already holds text, so both parts give e.g.
			// "gute Güteklasse, Hanglage". oLANG is appended to here and not reset within this
			// method.
			if (sHaengigkeit != null) {if (oLANG.iAnzahl() > 0) oLANG.vAnhaengen(", "); oLANG.vAnhaengen(sHaengigkeit);}
			
			oLiegtIn = oBoris.oNull;

		/*==============================================================================================================*\
		(1)	Polygon linksherum orientieren
		\*==============================================================================================================*/
			oBoris.oPolygon.vFirstLast();
				// vFirstLast runs before the orientation test. The ring is then reversed whenever
				// its orientation is not eLinksherum, so later readers of oPolygon see one
				// orientation.
				if (oBoris.oPolygon.eOrientierung() != CPolygon.EOrientierung.eLinksherum)
					{
						oBoris.oPolygon.vOrientierungWechseln();
					}

		/*==============================================================================================================*\
			Verifizieren, ob Daten für die Objektart vollständig sind und ansonsten Fehler protokollieren
		\*==============================================================================================================*/
			if (bZonal())
				if (oBoris.oPolygon.iAnzahl() == 0)
					{
						// A zonal value (oBART "1") needs at least three polygon points: zero
						// points logs a missing polygon, and one or two logs an invalid one.
						oError.vZonalOhnePolygon();
					}
				else
					if (oBoris.oPolygon.iAnzahl() < 3)
						{
							oError.vPolygonUngueltig();
						}
					else {}
			else
				{
					// For non-zonal values the two checks are independent, so a record with a
					// polygon and no point logs both errors.
					if (oBoris.oPolygon.iAnzahl() > 0)
						{
							oError.vNichtZonalMitPolygon();
						}
					if (oBoris.oPunkt == null)
						{
							oError.vNichtZonalOhnePunkt();
						}
				}

		/*==============================================================================================================*\
		|	 Methodenergebnis
		\*==============================================================================================================*/
			return(!oError.bError);
	}


/*---------------------------------------------- Lesezugriff ----------------------------------------------*/

	public CPolygon oPolygon()
		{
			// Returns the source record's polygon object itself, as oriented by bMigration.
			return(oBoris.oPolygon);
		}
		

	public CPositionEN oPosition()
		{
			// Prefers oZPunkt over oPunkt. When neither is set, a newly constructed default
			// position is returned instead of null.
			if (oBoris.oZPunkt != null) return(oBoris.oZPunkt);
			if (oBoris.oPunkt != null) return(oBoris.oPunkt);
			return(new CPositionEN());
		}
		

	public boolean bZonal()
		{ // wahr, wenn BoRIS-Daten ohne vorherige Erfolgskontrolle ein Polygon/eine Zone darstellen			
			// Reads oBART, which is set only by bMigration. Before that call oBART is "", so the
			// result is false.
			return(oBART.bIstGleich("1"));
		}
		

	public boolean bPunkthaft()
		{ // wahr, wenn BoRIS-Daten ohne vorherige Erfolgskontrolle einen Punkt darstellen muessen
			// True whenever the polygon has no points, regardless of oBART; it can therefore
			// disagree with bZonal.
			return(oBoris.oPolygon.iAnzahl() == 0);
		}
		

/*---------------------------------------------- Datenelemente -----------------------------------------------*/
/*----------------------------------------- Quelldaten (lesend) ----------------------------------------------*/

	private CBodenrichtwertBORIS	oBoris = new CBodenrichtwertBORIS();
	
/*---------------------------------------- Zieldaten (schreibend) ---------------------------------------------*/

	public CString	oBNUM = new CString(""),
					oBART = new CString(""),
					oBRW = new CString(""),
					oBEDW = new CString(""),
					oSTAG = new CString(""),
					oGASL = new CString(""),
					oGABE = new CString(""),
				
					oLAN = new CString(""),
					oRBZ = new CString(""),
					oKRS = new CString(""),
					oGEM = new CString(""),
					oGENA = new CString(""),
					oORT = new CString(""),
					oGENU = new CString(""),
					oGEMA = new CString(""),
					oPLZ = new CString(""),
					oBASBE = new CString(""),
					oBASMA = new CString(""),

					oENTW = new CString(""),
					oBEIT = new CString(""),
					oNUTA = new CString(""),
					oENUTA = new CString(""),
					oBAUW = new CString(""),
					oGEZ = new CString(""),
					oGFZ = new CString(""),
					oGRZ = new CString(""),
					oBMZ = new CString(""),
					oFLAE = new CString(""),
					oGTIE = new CString(""),
					oGBREI = new CString(""),
					oERVE = new CString(""),
					oBOD = new CString(""),
					oACZA = new CString(""),
					oGRZA = new CString(""),
					oAUFW = new CString(""),
				
					oWEER = new CString(""),
					oBEM = new CString(""),
				
					oLANG = new CString(""),
					oLiegtIn = new CString(""),
					oVERA = new CString(""),
					oVERZ = new CString(""),
								
					oVermKA = new CString("");
		
}
