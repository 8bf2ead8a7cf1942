/*
 * Parses one fixed-column EDBS record line into a record type, the point's administrative data, a
 * list of location sections and a list of remarks. The constructor does all the parsing and sets
 * bValid only when it gets to the end. The later calls only read that state: bInsert,
 * iNumberPunktorte, oPunkt, oPunktort and vWriteProtokoll. oPunkt and oPunktort hand this object
 * to static CMigration methods, which build the output point and its locations from it.
 */
package jCommon;

import java.util.ArrayList;

/**
 * Hilfsklasse zum Abarbeiten eines Punkts
 */
public class CEdbsPunkt {
	// Feldlängen im EDBS-Satz
	private int iLenWHF = 4;
	/**
	 * Length of the administrative block that CVerwaltung(CString) cuts apart; its last field ends
	 * at offset 64+1 = 65.
	 */
	private int iLenVerwaltung = 65;
	private int iLenHinwAufMessEinh = 16;
	/**
	 * Length of one location section; the CLage offsets end at 36+9 = 45.
	 */
	private int iLenLage = 45;
	/**
	 * Height and gravity sections are only skipped over, so only their lengths matter.
	 */
	private int iLenHoehe = 34;
	private int iLenSchwere = 36;
	private int iLenBemerkung = 19;
	
	// Klasse zum Speichern der Verwaltungsdaten des Punkts
	@SuppressWarnings("UnusedDeclaration")
    public class CVerwaltung {
		CString oNBZ;
		CString oPA;
		CString oPNR;
		CString oPruefzeichen;
		CString oPST;
		CString oZST;
		CString oAktualitaet;
		CString oADM;
		CString oBZV;
		CString oEDP;
		CString oUDP;
		CString oKFB;

		// Konstruktor, initialisiert nur Nummerierungsbezirk, Punktart und Punktnummer
		CVerwaltung(CString oNBZ, CString oPA, CString oPNR) {
			// Used for delete records, where only these three key fields are read from the line;
			// all other fields stay null.
			this.oNBZ = oNBZ;
			this.oPA = oPA;
			this.oPNR = oPNR;
			oPruefzeichen = null;
			oPST = null;
			oZST = null;
			oAktualitaet = null;
			oADM = null;
			oBZV = null;
			oEDP = null;
			oUDP = null;
			oKFB = null;
		}

		// Konstruktor, erzeugt Objekt komplett aus dem Textabschnitt
		CVerwaltung(CString oText) {
			// Offsets are relative to the start of the 65-character administrative block, which
			// begins at offset 44 of an insert record; characters 25 and 26 are not read.
			oNBZ = oText.oSub(0, 8);
			oPA = oText.oSub(8, 1);
			oPNR = oText.oSub(9, 5);
			oPruefzeichen = oText.oSub(14, 1);
			oPST = oText.oSub(15, 1);
			oZST = oText.oSub(16, 7);
			oAktualitaet = oText.oSub(23, 2);
			oADM = oText.oSub(27, 3);
			oBZV = oText.oSub(30, 4);
			oEDP = oText.oSub(34, 15);
			oUDP = oText.oSub(49, 15);
			oKFB = oText.oSub(64, 1);
		}
	}
	
    // Klasse zum Speichern der Lage-Daten jedes Punktorts
	@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
    public class CLage {
		@SuppressWarnings("UnusedDeclaration")
        public CString oLST;
		@SuppressWarnings("WeakerAccess")
        public CString oRW;
        @SuppressWarnings("WeakerAccess")
        public CString oHW;
		@SuppressWarnings("UnusedDeclaration")
        public CString oLGA;
		@SuppressWarnings("UnusedDeclaration")
        public CString oWDL;
		@SuppressWarnings("UnusedDeclaration")
        public CString oLZK;
		@SuppressWarnings("UnusedDeclaration")
        public CString oJDB;
		@SuppressWarnings("UnusedDeclaration")
        public CString oAHW;
		
		// Konstruktor, erzeugt Objekt komplett aus dem Textabschnitt
		public CLage(CString oText) {
			// Fields lie back to back: LST 0–2, RW 3–12, HW 13–22, then single and short fields up
			// to AHW at 36–44.
			oLST = oText.oSub(0, 3);
			oRW = oText.oSub(3, 10);
			oHW = oText.oSub(13, 10);
			oLGA = oText.oSub(23, 1);
			oWDL = oText.oSub(24, 8);
			oLZK = oText.oSub(32, 1);
			oJDB = oText.oSub(33, 3);
			oAHW = oText.oSub(36, 9);
		}
	}
	
	// Satztypen
	@SuppressWarnings("UnusedDeclaration")
    public enum EEdbsSatz {
		/**
		 * eNON stays set when the line lacks the EDBS prefix or has none of the five known type
		 * codes.
		 */
		eNON, eAKN, eLOE, eEIN, eEND
	}
	
	// Membervariablen
	private EEdbsSatz eSatzType;
	private ArrayList<CLage> oLageList;
	private ArrayList<CString> oBemList;
	private CVerwaltung oVerwaltung;
	/**
	 * Set to true only at the end of the constructor; every early return leaves it false.
	 */
	private boolean bValid = false;
	/**
	 * Set for point type 7; such a record is parsed but never inserted.
	 */
	private boolean bErrorHiP = false;
	/**
	 * Line number in the input file, printed four digits wide with zero padding in the protocol.
	 */
	private int iZeile;

    public CEdbsPunkt(CString oSatz, int iZeile) {

		// Zeilennummer, für Verarbeitungsprotokoll
		this.iZeile = iZeile;

		// Initialisierung der Datenfelder des Objekts
		eSatzType = EEdbsSatz.eNON;
		// Lists exist even for records that fail, so iNumberPunktorte returns 0 for them instead
		// of failing.
		oLageList = new ArrayList<>();
		oBemList = new ArrayList<>();
		
		// Satz muss mit EDBS beginnen, sonst ist es kein Punkt
		if (!oSatz.oSub(0, 4).bEqual("EDBS")) {
			// A missing prefix returns with eSatzType still eNON, so the protocol reports an
			// unknown record type.
			vWriteError("1");
			return;
		}
		
		// Satztyp Auftragskennsatz
		if (oSatz.oSub(12, 4).bEqual("AKND"))
			eSatzType = EEdbsSatz.eAKN;

		// Satztyp Löschsatz
		if (oSatz.oSub(12, 4).bEqual("FLOE"))
			eSatzType = EEdbsSatz.eLOE;
		
		// Satztyp Einfügesatz (BSPE)
		if (oSatz.oSub(12, 4).bEqual("BSPE"))
			eSatzType = EEdbsSatz.eEIN;
				
		// Satztyp Einfügesatz (FEIN)
		if (oSatz.oSub(12, 4).bEqual("FEIN"))
			eSatzType = EEdbsSatz.eEIN;

		// Satztyp Endesatz
		if (oSatz.oSub(12, 4).bEqual("AEND"))
			eSatzType = EEdbsSatz.eEND;
		
		// Satz muss Satztyp enthalten
		if (eSatzType == EEdbsSatz.eNON) {
			// Reached when the four characters at offset 12 match none of the known type codes.
			vWriteError("2");
			return;
		}
		
		// Satzlänge (wird nicht weiter ausgewertet)
		oSatz.oSub(16, 6).iValue();
		
		// DLPU sind Löschsätze
		if (eSatzType == EEdbsSatz.eLOE) {
			// A delete record must name DLPU0001 at offset 28, otherwise it counts as invalid.
			if (!oSatz.oSub(28, 8).bEqual("DLPU0001")) {
				vWriteError("3.1");
				return;
			}
			CString sNBZ = new CString("");
			CString sPA = new CString("");
			CString sPNR = new CString("");
			// Each key is searched anywhere in the line and the value starts 9 characters after
			// it, past the key itself. If the key sits at position 50, NBZ is read from 59 to 66.
			// A key that is absent leaves an empty value.
			int iFirstPos = oSatz.iFirstPos("LPU0001EQ");
			if (iFirstPos > -1) {
				sNBZ = oSatz.oSub(iFirstPos + 9, 8);
			}
			iFirstPos = oSatz.iFirstPos("LPU0002EQ");
			if (iFirstPos > -1) {
				sPA = oSatz.oSub(iFirstPos + 9, 1);
			}
			iFirstPos = oSatz.iFirstPos("LPU0003EQ");
			if (iFirstPos > -1) {
				sPNR = oSatz.oSub(iFirstPos + 9, 5);
			}
			oVerwaltung = new CVerwaltung(sNBZ, sPA, sPNR);
		}
		
		// ULPUNN sind Einfügesätze
		if (eSatzType == EEdbsSatz.eEIN) {
			// The two trailing blanks are part of the 8-character compare.
			if (!oSatz.oSub(28, 8).bEqual("ULPUNN  ")) {
				vWriteError("3.2");
				return;
			} else {

				// erzeuge Verwaltungsdaten
				int iPos = 44;
				oVerwaltung = new CVerwaltung(oSatz.oSub(iPos, iLenVerwaltung));
				// After the administrative block iPos is 44 + 65 = 109, where the 4-digit count of
				// measurement-unit hints starts.
				iPos += iLenVerwaltung;
				
				// Punktart 7 = Hilfspunkt -> wird nicht übernommen, Warnung im Protokoll
				if (oVerwaltung.oPA.bEqual("7"))
					bErrorHiP = true;

				// Hinweise auf Messeinheit (werden übersprungen)
				int iAnzahlHinw = oSatz.oSub(iPos, iLenWHF).iValue();
				iPos += iLenWHF;
				// The hints are skipped, not read. For example, 2 hints move iPos from 113 to 145,
				// where the location count is read.
				for (int i = 1; i <= iAnzahlHinw; i++) {
					iPos += iLenHinwAufMessEinh;
				}

				// Lage
                int iAnzahlLage = oSatz.oSub(iPos, iLenWHF).iValue();
				// Each count field is 4 characters, followed by that many fixed-length sections.
				// Every later offset depends on the earlier counts being right.
				iPos += iLenWHF;
				for (int i = 1; i <= iAnzahlLage; i++) {
					// One CLage is stored for each location section. Its list index is the iIndex
					// later given to oPunktort.
					oLageList.add(new CLage(oSatz.oSub(iPos, iLenLage)));
					iPos += iLenLage;
				}
				
				// Höhe
                int iAnzahlHoehe = oSatz.oSub(iPos, iLenWHF).iValue();
				iPos += iLenWHF;
				for (int i = 1; i <= iAnzahlHoehe; i++) {
					iPos += iLenHoehe;
				}
				
				// Schwere
                int iAnzahlSchwere = oSatz.oSub(iPos, iLenWHF).iValue();
				iPos += iLenWHF;
				for (int i = 1; i <= iAnzahlSchwere; i++) {
					iPos += iLenSchwere;
				}
				
				// Bemerkung
                int iAnzahlBem = oSatz.oSub(iPos, iLenWHF).iValue();
				iPos += iLenWHF;
				for (int i = 1; i <= iAnzahlBem; i++) {
					// Remarks are stored without trailing blanks.
					oBemList.add(oSatz.oSub(iPos, iLenBemerkung).oTrimR());
					iPos += iLenBemerkung;
				}
							
			}
		}

		// alles ok
		bValid = true;
	}
	
	/**
	 * The error code is not passed on. Errors reach the protocol only through bValid and
	 * eSatzType.
	 */
	private void vWriteError(@SuppressWarnings("UnusedParameters") String s) {
	}

	public CPunkt oPunkt() {
		// Each point attribute is derived by CMigration from this record's parsed data.
		return new CPunkt(
				CMigration.oOA_Punkt_NAS(this),
				CMigration.oPKN_NAS(this),
				CMigration.oStelle_NAS(this),
				CMigration.oADM_NAS(this),
				CMigration.oZDE_NAS(this),
				CMigration.oRHO_NAS(this),
				CMigration.oSVPArt_NAS(this),
				CMigration.bFGP_NAS(this));
	}
	
	public CPunktort oPunktort(int iIndex) {
		// iIndex selects the entry in oLageList and must lie between 0 and iNumberPunktorte() - 1.
		return new CPunktort(
				CMigration.oOA_Punktort_NAS(this, iIndex),
				CMigration.oCRS_NAS(this, iIndex),
				CMigration.dE_NAS(this, iIndex),
				CMigration.dN_NAS(this, iIndex),
				CMigration.oGST_NAS(this, iIndex),
				CMigration.oVWL_NAS(this, iIndex),
				CMigration.oDEP_NAS(this, iIndex),
				CMigration.oZDB_NAS(this, iIndex));
	}
	
	public boolean bInsert() {
		// True only for valid insert records that are not of point type 7.
		return bValid && (eSatzType == EEdbsSatz.eEIN) && !bErrorHiP;
	}
	
	public int iNumberPunktorte() {
		// Non-zero only for insert records with location sections; all other types return 0.
		return oLageList.size();
	}
	
	// Ausgabe des Protokolls
	public void vWriteProtokoll(CTextFile file) {
		
		// Vorbereitung der Protokollzeile
		CString oZeile = new CString("Zeile ").oAdd(CString.oFormatI(iZeile, 4, '0', true));
		
		// korrekt verarbeitet
		if (bValid) {
			
			// Warnungen für ignorierte Sätze (Loeschsätze)
			if (eSatzType == EEdbsSatz.eLOE)
				file.vWriteLine(oZeile.oAdd(": Warnung -> ").oAdd("Loeschsatz zum Punkt ").oAdd(oVerwaltung.oNBZ).oAdd(oVerwaltung.oPA).oAdd(oVerwaltung.oPNR).oAdd(" wurde ignoriert"));

			// Auftragskennsatz
			if (eSatzType == EEdbsSatz.eAKN) 
				file.vWriteLine(oZeile.oAdd(": Auftragskennsatz"));

			// korrekt verarbeitet
			if (eSatzType == EEdbsSatz.eEIN && !bErrorHiP) {
				// The line lists the point key NBZ+PA+PNR and its object id, then one entry per
				// location.
				CString oAusgabe = oZeile.oAdd(": erfolgreich verarbeitet -> ");
				oAusgabe.vAdd(oVerwaltung.oNBZ.oAdd(oVerwaltung.oPA).oAdd(oVerwaltung.oPNR));
				oAusgabe.vAdd(" ");
				oAusgabe.vAdd(CMigration.oOA_Punkt_NAS(this));

				// Punktortausgabe
				for (int i = 0; i < iNumberPunktorte(); i++) {
					// Each location adds " + ", its object id, "-" and its LST value.
					oAusgabe.vAdd(" + ");
					oAusgabe.vAdd(CMigration.oOA_Punktort_NAS(this, i));
					oAusgabe.vAdd("-");
					oAusgabe.vAdd(oLageList.get(i).oLST);
				}
				file.vWriteLine(oAusgabe);
			}

			// Endesatz
			if (eSatzType == EEdbsSatz.eEND)
				file.vWriteLine(oZeile.oAdd(": Endesatz"));
							
			// Warnung für Hilfspunkt
			if (bErrorHiP)
				file.vWriteLine(oZeile.oAdd(": Warnung -> ").oAdd("Hilfspunkt ").oAdd(oVerwaltung.oNBZ).oAdd(oVerwaltung.oPA).oAdd(oVerwaltung.oPNR).oAdd(" wurde ignoriert"));
		}
		
		// Protokoll von fehlerhafter Verarbeitung
		else {
			// A record without the EDBS prefix also ends here, because its type was never set.
			if (eSatzType == EEdbsSatz.eNON) {
				file.vWriteLine(oZeile.oAdd(": Fehler -> ").oAdd("unbekannter Satztyp"));
				return;
			}
			// Delete or insert records whose key at offset 28 did not match end here.
			file.vWriteLine(oZeile.oAdd(": Fehler -> ").oAdd("unbekannter Fehler"));
		}
	}

	public CVerwaltung oVerwaltung() {
		return oVerwaltung;
	}

	/**
	 * Returns the list held by this object, so a caller's changes reach it.
	 */
	public ArrayList<CString> oBemList() {
		return oBemList;
	}

	public ArrayList<CLage> oLageList() {
		return oLageList;
	}
}
