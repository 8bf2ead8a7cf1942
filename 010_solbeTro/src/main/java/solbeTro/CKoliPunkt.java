package solbeTro;

import dralaTro.CDatum;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTool;

/**
 * One semicolon-separated input line (Artbezeichnung;Pkn;ADM;RHO;CRS;E;N;GST;VWL) turned into
 * point and Punktort attributes. Validity is fixed once in the constructor.
 */
public class CKoliPunkt {
	public enum EOperator {
		eUnbekannt, eInsert, eReplace, eDelete;
	}
	//zur Uebergabe auf Nas-Satzebene
	public CString oPunktOA;
	public CString oPunktortOA;

	public CString oSVPArt;
	
	public CString oKoliArt;
	public CString oPKN;
	public CString oADM;
	public CString oRHO;
	public CString oCRS;
	public CString oGST;
	public CString oVWL;
	public CString oLand;
	public CString oStelle;
	public CString oZDE;
	public CString oZDB;
	public CString oDEP;
	public CString oFGP;
	public CString oReplacePunktOID;
	public int iReplacePunktortIndex;
	public double dE;
	public double dN;
	
	private boolean bHatTAoderAG;
	
	private boolean bValid = false;
	private boolean bErrorFields = false;
	private boolean bErrorPKN = false;
	private boolean bErrorEast = false;
	private boolean bErrorNorth = false;
	private int iZeile;
	
	public EOperator eOperatorPunkt;
	public EOperator eOperatorPunktort;
	
	//--------------------------------------------------------------------------------
	public CKoliPunkt(CString oZeile, int iZeile, CString oLand, CString oStelle) {
		
		this.iZeile = iZeile;
		bHatTAoderAG = false;
		oReplacePunktOID = null;
		iReplacePunktortIndex = -1;
		eOperatorPunkt = EOperator.eUnbekannt;
		eOperatorPunktort = EOperator.eUnbekannt;
		
		//Artbezeichnung;Pkn;ADM;RHO;CRS;E;N;GST;VWL
		
		CStringSpalten oSpalte = new CStringSpalten(oZeile, CString.oSemikolon);
		
		// With fewer than 9 columns no field is read and vSetAttribute never runs, so the
		// attribute fields stay null and oPunktID returns null.
		if (oSpalte.iAnzahl() < 9) bErrorFields = true;
		else {
			oKoliArt = oSpalte.oElement(0);
			oPKN = oSpalte.oElement(1);
			oADM = oSpalte.oElement(2);
			oRHO = oSpalte.oElement(3);
			oCRS = oSpalte.oElement(4);
			dE = oSpalte.oElement(5).dWert();
			dN = oSpalte.oElement(6).dWert();
			oGST = oSpalte.oElement(7);
			oVWL = oSpalte.oElement(8);

			//weitere benötigte Angaben
			this.oLand = new CString(oLand);
			this.oStelle = new CString(oStelle);
			
			// Must run after the columns are read: it derives the object types from oKoliArt and
			// rewrites oPKN, oADM, oCRS and oRHO in place.
			vSetAttribute(); //Format Koli-NAS
			
			// This checks the PKN as reformatted by vSetAttribute, not the raw column.
			if (oPKN.iAnzahl() == 0) bErrorPKN = true;
				
			// Accepted East range is 2,000,000 to 33,000,000 inclusive, and North is 5,000,000 to
			// 6,000,000 inclusive.
			if (dE < 2000000) bErrorEast = true; 
			if (dE > 33000000) bErrorEast = true;
			
			if (dN < 5000000) bErrorNorth = true; 
			if (dN > 6000000) bErrorNorth = true;
		}
		// Reached on both branches, so bValid is always set before the constructor returns.
		bValid = !(bErrorPKN || bErrorFields || bErrorEast || bErrorNorth);
	}
	//--------------------------------------------------------------------------------
	
	
	// private --------------------------------------------------------------------------------------------------------------------------
	
	
	private void vSetAttribute() {

		// These are the defaults for an unknown Koli type. The ifs below are independent, but the
		// codes are distinct, so at most one overrides them.
		oPunktOA = new CString("AX_SonstigerVermessungspunkt");
		oPunktortOA = new CString("AX_PunktortAU");
		oSVPArt = new CString("");
		if (oKoliArt.bIstGleich("AP")) {
			oPunktOA = new CString("AX_Aufnahmepunkt");
			oPunktortOA = new CString("AX_PunktortAU");
		}
		if (oKoliArt.bIstGleich("SiP")) {
			oPunktOA = new CString("AX_Sicherungspunkt");
			oPunktortOA = new CString("AX_PunktortAU");
		}
		if (oKoliArt.bIstGleich("SVP")) {
			oPunktOA = new CString("AX_SonstigerVermessungspunkt");
			oPunktortOA = new CString("AX_PunktortAU");
			oSVPArt = new CString("");
		}
		if (oKoliArt.bIstGleich("TP")) {
			oPunktOA = new CString("AX_SonstigerVermessungspunkt");
			oPunktortOA = new CString("AX_PunktortAU");
			oSVPArt = new CString("TP");
		}
		if (oKoliArt.bIstGleich("VP")) {
			oPunktOA = new CString("AX_SonstigerVermessungspunkt");
			oPunktortOA = new CString("AX_PunktortAU");
			oSVPArt = new CString("VP");
		}
		if (oKoliArt.bIstGleich("PP")) {
			oPunktOA = new CString("AX_SonstigerVermessungspunkt");
			oPunktortOA = new CString("AX_PunktortAU");
			oSVPArt = new CString("PP");
		}
		if (oKoliArt.bIstGleich("GP")) {
			oPunktOA = new CString("AX_Grenzpunkt");
			oPunktortOA = new CString("AX_PunktortTA");
		}
		if (oKoliArt.bIstGleich("GebP")) {
			oPunktOA = new CString("AX_BesondererGebaeudepunkt");
			oPunktortOA = new CString("AX_PunktortAG");
		}
		if (oKoliArt.bIstGleich("BauP")) {
			oPunktOA = new CString("AX_BesondererBauwerkspunkt");
			oPunktortOA = new CString("AX_PunktortAG");
		}
		if (oKoliArt.bIstGleich("TopP")) {
			oPunktOA = new CString("AX_BesondererTopographischerPunkt");
			oPunktortOA = new CString("AX_PunktortAU");
		}
		
		
//<PKN>v999999999999</PKN> --Vermarkungsnummer: "v" + 12 Stellen
		if (oPKN.oLinks(1).bIstGleich("v")) {
			// Example: "v123" becomes "v" followed by "123" padded with blanks to 12 characters.
			oPKN = (new CString("v")).oAnhaengen(CString.oFormatS(oPKN.oTeil(1), 12, ' ', true));
		}	
			
//<ADM>1000</ADM> --Vorgabe, wenn nicht belegt
		if (	(	oPunktOA.bIstGleich("AX_Grenzpunkt") 
					|| oPunktOA.bIstGleich("AX_Aufnahmepunkt") 
					|| oPunktOA.bIstGleich("AX_Sicherungspunkt") 
					|| oPunktOA.bIstGleich("AX_SonstigerVermessungspunkt")
				) && (oADM.iAnzahl() == 0)) {
			oADM = new CString("1000");
		}

//<CRS>000</CRS> --LOKAL_RP_UTM32000
		if (oCRS.bIstGleich("000")) oCRS = new CString("LOKAL_RP_UTM32000");
		if (oCRS.bIstGleich("001")) oCRS = new CString("LOKAL_RP_UTM32001"); 
		if (oCRS.bIstGleich("002")) oCRS = new CString("LOKAL_RP_UTM32002"); 
		if (oCRS.bIstGleich("003")) oCRS = new CString("LOKAL_RP_UTM32003"); 
		if (oCRS.bIstGleich("004")) oCRS = new CString("LOKAL_RP_UTM32004");
		if (oCRS.bIstGleich("005")) oCRS = new CString("LOKAL_RP_UTM32005");
		if (oCRS.bIstGleich("006")) oCRS = new CString("LOKAL_RP_UTM32006");
		if (oCRS.bIstGleich("007")) oCRS = new CString("LOKAL_RP_UTM32007");
		if (oCRS.bIstGleich("008")) oCRS = new CString("LOKAL_RP_UTM32008");
		if (oCRS.bIstGleich("009")) oCRS = new CString("LOKAL_RP_UTM32009");
		if (!oCRS.bBeginntMit("LOKAL_RP_UTM32")) oCRS = new CString("ETRS89_UTM32");
		
		// An empty RHO is left empty. Otherwise it is rewritten with 3 decimals.
		if (oRHO.iAnzahl() > 0) oRHO = CString.oFormatD(oRHO.dWert(), 3);

//<DEP>1000</DEP>  --Lagegenauigkeit
		oDEP = new CString("1000");
		
//<FGP></FGP> --Festgestellter-grenzpunkt	("true" oder leer)	
		oFGP = new CString("");
		// FGP is "true" only for a Grenzpunkt whose GST is exactly "2000". In every other case it
		// stays empty.
		if (oPunktOA.bIstGleich("AX_Grenzpunkt") && oGST.bIstGleich("2000")) {
			oFGP = new CString("true");
		}

//<ZDE>JJJJ</ZDE> --Zeitpunkt-der-entstehung	
		if (oPunktOA.bIstGleich("AX_Grenzpunkt")) {
			// Only Grenzpunkte get a creation year, which is the current year.
			oZDE = (new CDatum()).oJahr();
		} else {
			oZDE = new CString("");
		}
		
//<ZDB>JJJJ-01-01T00:00:00Z</ZDB> --Zeitpunkt-der-Bereitstellung	
		oZDB = (new CDatum()).oJahr().oAnhaengen("-01-01T00:00:00Z");
		
	}
	// public ---------------------------------------------------------------------------------------------------------------------------
	
	public void vHatTAoderAG() {
		bHatTAoderAG = true;
		
	}

	/**
	 * Land and ZDE are not part of the comparison.
	 */
	public boolean bIstGleich(CPunkt rPunkt) {
		return rPunkt.bIstGleich(oPunktOA, oPKN, oADM, oRHO, oSVPArt, oStelle, oFGP);
	}
	
	/**
	 * With an existing point, the copy keeps its Land and ZDE and overwrites the other seven
	 * attributes. Without one, all nine come from this line.
	 */
	public CPunkt oPunkt(CPunkt rPunkt) {
		if (rPunkt != null) {
			CPunkt oPunkt = new CPunkt(rPunkt);
			oPunkt.vSetzen(oPunktOA, oPKN, oADM, oRHO, oSVPArt, oStelle, oFGP);
			return oPunkt;
		}
		else return new CPunkt(oPunktOA, oPKN, oLand, oStelle, oADM, oZDE, oRHO, oSVPArt, oFGP);
	}

	public CString oPunktID() {
		// The ID is object type, "_" and PKN. It is null when the column count was too small.
		if ((oPunktOA != null) && (oPKN != null)) return oPunktOA.oAnhaengen(CString.oUnderline).oAnhaengen(oPKN);
		else return null;
	}
	
	public CPunktort oPunktort(CPunktort rPunktort) {
		if (rPunktort != null) {
			CPunktort oPunktort = new CPunktort(rPunktort);
			oPunktort.vSetzen(oPunktortOA, oCRS, dE, dN, oGST, oVWL, oDEP, oZDB);
			return oPunktort;
		}
		else {
			// A new Punktort for a point that already has TA/AG is forced to AU. This overwrites
			// oPunktortOA for good, so the log line shows AU as well.
			if ((eOperatorPunktort == EOperator.eInsert) && (bHatTAoderAG)) {
				oPunktortOA = new CString("AX_PunktortAU");
			}
			return new CPunktort(oPunktortOA, oCRS, dE, dN, oGST, oVWL, oDEP, oZDB);
		}
	}
	
	public CString oQuad(int iEPSG) {
		return CTool.oKachel(dE, dN, iEPSG);
	}
	
	public boolean bValid() {
		return bValid;
	}
	
	public CString oProtokollZeile() {
		// The line number is zero-padded to 4 digits, for example 7 becomes "Zeile 0007".
		CString oProtokolZeile = new CString("Zeile ").oAnhaengen(CString.oFormatI(iZeile, 4, '0', true));
		if (bValid) {
			oProtokolZeile.vAnhaengen(": erfolgreich verarbeitet -> ");
			CString oTemp = new CString("");
			if (eOperatorPunkt == EOperator.eReplace) {
				oTemp.vAnhaengen("Replace ");
				oTemp.vAnhaengen(this.oPunktOA);
				oTemp.vAnhaengen(" ");
				oTemp.vAnhaengen(this.oPKN);
			}
			if (eOperatorPunkt == EOperator.eInsert) {
				oTemp.vAnhaengen("Insert  ");
				oTemp.vAnhaengen(this.oPunktOA);
				oTemp.vAnhaengen(" ");
				oTemp.vAnhaengen(this.oPKN);
			}
			// The blank is added only when a point part was written before it.
			if (oTemp.iAnzahl() > 0) oTemp.vAnhaengen(" ");
			if (eOperatorPunktort == EOperator.eReplace) {
				oTemp.vAnhaengen("Replace ");
				oTemp.vAnhaengen(this.oPunktortOA);
			}
			if (eOperatorPunktort == EOperator.eInsert) {
				oTemp.vAnhaengen("Insert ");
				oTemp.vAnhaengen(this.oPunktortOA);
			}

			// "keine Aenderung" appears only when neither operator was set.
			if ((eOperatorPunkt == EOperator.eUnbekannt) && (eOperatorPunktort == EOperator.eUnbekannt)) {
				oTemp.vAnhaengen("keine Aenderung: ");
				oTemp.vAnhaengen(this.oPunktOA);
				oTemp.vAnhaengen(" ");
				oTemp.vAnhaengen(this.oPKN);
			}			
			oProtokolZeile.vAnhaengen(oTemp);
		}
		else {
			oProtokolZeile.vAnhaengen(": fehlerhaft -> ");
			// A field error excludes the others, since no column was checked. PKN, East and North
			// errors can appear together.
			if (bErrorFields) oProtokolZeile.vAnhaengen("weniger als acht Datenelemente");		
			if (bErrorPKN) oProtokolZeile.vAnhaengen("Punktkennung nicht belegt");
			if (bErrorEast) oProtokolZeile.vAnhaengen("Ostwert nicht belegt oder nicht im Wertebereich");
			if (bErrorNorth) oProtokolZeile.vAnhaengen("Nordwert nicht belegt oder nicht im Wertebereich");

		}
		return oProtokolZeile;
	}
	
}
