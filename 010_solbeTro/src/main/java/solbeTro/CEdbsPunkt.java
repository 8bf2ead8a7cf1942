package solbeTro;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CTextDatei;

/**
 * Verarbeitung von Punkten aus einem EDBS NAS Dokument.
 *
 */
public class CEdbsPunkt {

    //Feldlaengen
    private int iLenWHF = 4;

    /**
     * Must equal the end of the last field read by CVerwaltung(CString): offset 64 + length 1 =
     * 65.
     */
    private int iLenVerwaltung = 65;

    private int iLenHinwAufMessEinh = 16;

    /**
     * Must equal the end of the last field read by CEdbsLage: offset 36 + length 9 = 45.
     */
    private int iLenLage = 45;

    private int iLenHoehe = 34;

    private int iLenSchwere = 36;

    private int iLenBemerkung = 19;

    private int iLenFestPunktVerwaltungName = 55;

    /**
     * Must equal the end of the last field read by CEdbsPosition: offset 55 + length 9 = 64.
     */
    private int iLenPosition = 64;

    /**
     * Verwaltungsdaten eines Punkts.
     */
    public class CVerwaltung {
        public CString oNBZ;

        public CString oPA;

        public CString oPNR;

        public CString oPruefzeichen;

        public CString oPST;

        public CString oZST;

        public CString oAktualitaet;

        public CString oADM;

        public CString oBZV;

        public CString oEDP;

        public CString oUDP;

        public CString oKFB;

        CVerwaltung(CString oNBZ, CString oPA, CString oPNR) {
            this.oNBZ = oNBZ;
            this.oPA = oPA;
            this.oPNR = oPNR;
            this.oPruefzeichen = null;
            this.oPST = null;
            this.oZST = null;
            this.oAktualitaet = null;
            this.oADM = null;
            this.oBZV = null;
            this.oEDP = null;
            this.oUDP = null;
            this.oKFB = null;
        }

        CVerwaltung(CString oSatz) {
            this.oNBZ = oSatz.oTeil(0, 8);
            this.oPA = oSatz.oTeil(8, 1);
            this.oPNR = oSatz.oTeil(9, 5);
            this.oPruefzeichen = oSatz.oTeil(14, 1);
            this.oPST = oSatz.oTeil(15, 1);
            this.oZST = oSatz.oTeil(16, 7);
            this.oAktualitaet = oSatz.oTeil(23, 2);
            // Columns 25 and 26 are not read, so ADM starts at 27.
            this.oADM = oSatz.oTeil(27, 3);
            this.oBZV = oSatz.oTeil(30, 4);
            this.oEDP = oSatz.oTeil(34, 15);
            this.oUDP = oSatz.oTeil(49, 15);
            this.oKFB = oSatz.oTeil(64, 1);
        }
    }

    /**
     * Ein Punktort des EDBS Punkts.
     */
    public class CEdbsLage {
        public CString oLST;

        public CString oRW;

        public CString oHW;

        public CString oLGA;

        public CString oWDL;

        public CString oLZK;

        public CString oJDB;

        public CString oAHW;

        public CEdbsLage(CString oSatz, boolean bPrefix) {
            this.oLST = oSatz.oTeil(0, 3);
            if (bPrefix) {
                // RW mit vorangestellter 3
                this.oRW = new CString("3").oAnhaengen(oSatz.oTeil(3, 10));
            } else {
                // RW unveraendert
                this.oRW = oSatz.oTeil(3, 10);
            }
            this.oHW = oSatz.oTeil(13, 10);
            this.oLGA = oSatz.oTeil(23, 1);
            this.oWDL = oSatz.oTeil(24, 8);
            this.oLZK = oSatz.oTeil(32, 1);
            this.oJDB = oSatz.oTeil(33, 3);
            this.oAHW = oSatz.oTeil(36, 9);
        }
    }

    /**
     * Lageparameter des EDBS Punkts.
     */
    public class CEdbsPosition {
        public CString oPST;

        public CString oX;

        public CString oY;

        public CString oZ;

        public CString oZDP;

        public CString oAPG;

        public CString oWPG;

        public CString oPZV;

        public CString oJDB;

        public CString oPAH;

        public CEdbsPosition(CString oSatz) {
            this.oPST = oSatz.oTeil(0, 3);
            this.oX = oSatz.oTeil(3, 10);
            this.oY = oSatz.oTeil(13, 10);
            this.oZ = oSatz.oTeil(23, 10);
            this.oZDP = oSatz.oTeil(33, 5);
            this.oAPG = oSatz.oTeil(38, 1);
            this.oWPG = oSatz.oTeil(39, 12);
            this.oPZV = oSatz.oTeil(51, 1);
            this.oJDB = oSatz.oTeil(52, 3);
            this.oPAH = oSatz.oTeil(55, 9);
        }
    }

    public enum EEdbsSatz {
        eUnbekannt, eAKN, eLOE, eEIN, eEND
    }

    // Zeile der NAS Datei in der der Punkt beginnt
    private int iZeile;

    // Inhalt des Punkts
    private EEdbsSatz eSatzType;

    private CArray<CEdbsLage> oLageList;

    private CArray<CString> oBemList;

    private CArray<CEdbsPosition> oPosList;

    // Verwaltungsdaten und Prueffelder
    private CVerwaltung oVerwaltung;

    private boolean bValid = false;

    private boolean bErrorHiP = false;

    /**
     * Konstruktor eines EDBS Punkts aus der zeichenweisen Beschreibung.
     *
     * @param oSatz
     *            Zeichenweise Beschreibung eines EDBS Punkts.
     * @param iPZeile
     *            Zeile im Dokument in der der Punkt anfaengt.
     * @param bPrefix
     *            true, wenn dem RW eine 3 vorangestellt werden soll.
     */
    public CEdbsPunkt(CString oSatz, int iPZeile, boolean bPrefix) {

        // Zeile uebernehmen
        this.iZeile = iPZeile;

        // Objekte anlegen
        this.eSatzType = EEdbsSatz.eUnbekannt;
        this.oLageList = new CArray<CEdbsLage>();
        this.oBemList = new CArray<CString>();
        this.oPosList = new CArray<CEdbsPosition>();

        // Muss EDBS Punktsatz sein
        if (!oSatz.oTeil(0, 4).bIstGleich("EDBS")) {
            // Leaves bValid false and eSatzType eUnbekannt, so the protocol reports this as an
            // unknown record type. oVerwaltung stays null.
            vWriteError("1");
            return;
        }

        // Punktsatztyp bestimmen
        // Auftragskenndatensatz
        if (oSatz.oTeil(12, 4).bIstGleich("AKND"))
            eSatzType = EEdbsSatz.eAKN;
        // Loeschsatz
        if (oSatz.oTeil(12, 4).bIstGleich("FLOE"))
            eSatzType = EEdbsSatz.eLOE;
        // Punktinhaltsdatensatz
        if (oSatz.oTeil(12, 4).bIstGleich("BSPE"))
            eSatzType = EEdbsSatz.eEIN;
        // BSPE and FEIN both count as content records and are parsed the same way.
        if (oSatz.oTeil(12, 4).bIstGleich("FEIN"))
            eSatzType = EEdbsSatz.eEIN;
        // Endesatz
        if (oSatz.oTeil(12, 4).bIstGleich("AEND"))
            eSatzType = EEdbsSatz.eEND;
        // Datensatztyp unbekannt
        if (eSatzType == EEdbsSatz.eUnbekannt) {
            // bValid stays false. Only LOE and EIN records fill oVerwaltung, so AKN and END
            // records end up valid with oVerwaltung null.
            vWriteError("2");
            return;
        }

        oSatz.oTeil(16, 6).iWert();

        // Loeschsatz
        if (eSatzType == EEdbsSatz.eLOE) {
            // muss DLPU0001 enthalten
            if (!oSatz.oTeil(28, 8).bIstGleich("DLPU0001")) {
                vWriteError("3.1");
                return;
            }
            // Werte zuweisen
            CString oNBZWert = new CString("");
            CString oPAWert = new CString("");
            CString oPNRWert = new CString("");
            // The search key is 9 characters long, so +9 points at the value. If a key is missing,
            // that value stays an empty string.
            int iErstePosition = oSatz.iErstePosition("LPU0001EQ");
            if (iErstePosition > -1)
                oNBZWert = oSatz.oTeil(iErstePosition + 9, 8);
            int iErstePositionPA = oSatz.iErstePosition("LPU0002EQ");
            if (iErstePositionPA > -1)
                oPAWert = oSatz.oTeil(iErstePositionPA + 9, 1);
            int iErstePositionPNR = oSatz.iErstePosition("LPU0003EQ");
            if (iErstePositionPNR > -1)
                oPNRWert = oSatz.oTeil(iErstePositionPNR + 9, 5);
            // Verwaltung anlegen
            this.oVerwaltung = new CVerwaltung(oNBZWert, oPAWert, oPNRWert);
        }

        // Punktinhaltsdatensatz
        if (eSatzType == EEdbsSatz.eEIN) {

            // muss ULPUNN enthalten
            if (!oSatz.oTeil(28, 8).bIstGleich("ULPUNN  ")) {
                // The two trailing spaces make the constant 8 characters, matching the width
                // compared.
                vWriteError("3.2");
                return;
            }

            // Verwaltungsdaten
            int iPosVerw = 44;
            // The administrative block starts at column 44 and is 65 characters long. Every later
            // offset depends on these two values.
            this.oVerwaltung = new CVerwaltung(oSatz.oTeil(iPosVerw, iLenVerwaltung));

            // Hilfspunkte werden nicht verarbeitet
            if (oVerwaltung.oPA.bIstGleich("7")) {
                // A hint point is still parsed in full and stays valid. Only bInsert and the
                // protocol treat it differently.
                bErrorHiP = true;
            }
            // Anzahl Hinweise auf Messungseinheit
            int iPosAnzHinw = iPosVerw + iLenVerwaltung;
            // Every later block starts right after the previous one, so the counts must be read in
            // this order. For example, with 2 hints the position count is at 44 + 65 = 109, the
            // first Lage at 109 + 4 + 2*16 + 4 = 149.
            int iAnzHinw = oSatz.oTeil(iPosAnzHinw, iLenWHF).iWert();

            // Hinweise auf Messungseinheit (ignorieren)
            int iPosAnzLage = iPosAnzHinw + iLenWHF;
            // Adding the block length once per entry skips the hints. With a count of 0 the next
            // count field follows directly after the 4-character count.
            for (int iHinw = 1; iHinw <= iAnzHinw; iHinw++)
                iPosAnzLage += iLenHinwAufMessEinh;

            // Anzahl Lageinformationen
            int iAnzLage = oSatz.oTeil(iPosAnzLage, iLenWHF).iWert();

            // Lageinformationen
            int iPosLage = iPosAnzLage + iLenWHF;
            for (int iLage = 1; iLage <= iAnzLage; iLage++) {
                // With bPrefix the RW value gets a leading "3" and becomes 11 characters instead
                // of 10.
                oLageList.vAnhaengen(new CEdbsLage(oSatz.oTeil(iPosLage, iLenLage), bPrefix));
                iPosLage += iLenLage;
            }

            // Anzahl Hoeheninformationen (ignorieren)
            int iAnzHoehe = oSatz.oTeil(iPosLage, iLenWHF).iWert();

            // Hoeheninformationen (ignorieren)
            int iPosAnzHoehe = iPosLage + iLenWHF;
            for (int iHoehe = 1; iHoehe <= iAnzHoehe; iHoehe++)
                iPosAnzHoehe += iLenHoehe;

            // Anzahl Schweremasse (ignorieren)
            int iAnzSchwere = oSatz.oTeil(iPosAnzHoehe, iLenWHF).iWert();

            // Schweremasse (ignorieren)
            int iPosAnzSchwere = iPosAnzHoehe + iLenWHF;
            for (int iSchwere = 1; iSchwere <= iAnzSchwere; iSchwere++)
                iPosAnzSchwere += iLenSchwere;

            // Anzahl Bemerkungsangaben
            int iAnzBem = oSatz.oTeil(iPosAnzSchwere, iLenWHF).iWert();

            // Bemerkungsangaben
            int iPosBem = iPosAnzSchwere + iLenWHF;
            for (int iBem = 1; iBem <= iAnzBem; iBem++) {
                // Remarks are trimmed on the right, so the fixed width padding is removed.
                oBemList.vAnhaengen(oSatz.oTeil(iPosBem, iLenBemerkung).oTrimmenR());
                iPosBem += iLenBemerkung;
            }
            // Anzahl Bemerkungsangaben fuer festgelegte Punkte
            int iAnzFest = oSatz.oTeil(iPosBem, iLenWHF).iWert();

            // Bemerkungsangaben fuer festgelegte Punkte (ignorieren)
            int iPosAnzFest = iPosBem + iLenWHF;
            for (int iFest = 1; iFest <= iAnzFest; iFest++) {
                iPosAnzFest += iLenFestPunktVerwaltungName;
            }

            // Anzahl Positionen
            int iAnzPos = oSatz.oTeil(iPosAnzFest, iLenWHF).iWert();

            // Positionen
            int iPosPos = iPosAnzFest + iLenWHF;
            for (int iPos = 1; iPos <= iAnzPos; iPos++) {
                oPosList.vAnhaengen(new CEdbsPosition(oSatz.oTeil(iPosPos, iLenPosition)));
                iPosPos += iLenPosition;
            }

        }

        this.bValid = true;
    }

    private void vWriteError(String sFehlerNr) {
    }

    /**
     * Requires oVerwaltung to be set, which happens only for LOE and EIN records. Each known type
     * sets PA to "1" and replaces all remarks with a single "1##<type>" entry. Any other value
     * leaves the point unchanged.
     */
    public void vSetArt(CString oArt) {
        if (oArt.bIstGleich("PP")) {
            oVerwaltung.oPA = new CString("1");
            oBemList.vLeeren();
            oBemList.vAnhaengen(new CString("1##PP"));
        }
        if (oArt.bIstGleich("VP")) {
            oVerwaltung.oPA = new CString("1");
            oBemList.vLeeren();
            oBemList.vAnhaengen(new CString("1##VP"));
        }
        if (oArt.bIstGleich("TP")) {
            oVerwaltung.oPA = new CString("1");
            oBemList.vLeeren();
            oBemList.vAnhaengen(new CString("1##TP"));
        }
        if (oArt.bIstGleich("AP")) {
            oVerwaltung.oPA = new CString("1");
            oBemList.vLeeren();
            oBemList.vAnhaengen(new CString("1##AP"));
        }
        if (oArt.bIstGleich("SIP")) {
            oVerwaltung.oPA = new CString("1");
            oBemList.vLeeren();
            oBemList.vAnhaengen(new CString("1##SIP"));
        }

    }

    /**
     * Fuellt ein Punkt-Objekt aus der Beschreibung eines EDBS Punkts.
     *
     * @return Punkt-Objekt
     */
    public CPunkt oPunkt() {
        return new CPunkt(CPunktMigration.oOA_Punkt_NAS(this), CPunktMigration.oPKN_NAS(this), CPunktMigration.oLand_NAS(this),
                CPunktMigration.oStelle_NAS(this), CPunktMigration.oADM_NAS(this), CPunktMigration.oZDE_NAS(this),
                CPunktMigration.oRHO_NAS(this), CPunktMigration.oSVPArt_NAS(this), CPunktMigration.oFGP_NAS(this));
    }

    /**
     * Fuellt ein Punktort-Objekt aus der Beschreibung eines EDBS Punkts.
     *
     * @param i
     *            Nummer des Punktorts (counting from zero)
     * @return Punktort-Objekt
     */
    public CPunktort oPunktort(int i) {
        // i runs from 0 to iNumberPunktorte() - 1.
        return new CPunktort(CPunktMigration.oOA_Punktort_NAS(this, i), CPunktMigration.oCRS_NAS(this, i), CPunktMigration.dE_NAS(this, i),
                CPunktMigration.dN_NAS(this, i), CPunktMigration.oGST_NAS(this, i), CPunktMigration.oVWL_NAS(this, i),
                CPunktMigration.oDEP_NAS(this, i), CPunktMigration.oZDB_NAS(this, i));
    }

    /**
     * Informiert darueber ob der Punkt Grundlage fuer einen INSERT sein kann.
     * Das ist der Fall, wenn es sich um einen gueltigen Punktinhaltsdatensatz
     * (BSPE oder FEIN) handelt, der kein Hilfspunkt ist.
     *
     * @return true, wenn Punkt eine Insert Operation ausloesen kann.
     */
    public boolean bInsert() {
        // A LOE, AKN or END record is never the basis of an insert, even when valid.
        return (this.bValid && this.eSatzType == EEdbsSatz.eEIN && !bErrorHiP);
    }

    /**
     * Gibt die Anzahl der Punktorte des Punkts zurueck.
     *
     * @return Anzahl der Punktorte des Punkts.
     */
    public int iNumberPunktorte() {
        // The number of Punktorte is the number of Lage entries. oPosList is counted separately
        // and may have a different size.
        return this.oLageList.iAnzahl();
    }

    /**
     * Schreibt ein Protokoll in eine Textdatei ueber den Verarbeitungszustand
     * des Punkts.
     *
     * @param datei
     *            Textdatei in der das Protokoll hinzugefuegt wird.
     */
    public void vWriteProtokoll(CTextDatei datei) {

        // Anfang der Ausgabe
        CString oPraefix = new CString("Zeile ").oAnhaengen(CString.oFormatI(this.iZeile, 4, '0', true));

        // Ohne Fehler
        if (this.bValid) {
            // Loeschsatz
            if (this.eSatzType == EEdbsSatz.eLOE) {
                // Reached only for LOE records, where oVerwaltung holds NBZ, PA and PNR from the
                // search keys, possibly empty.
                datei.vSchreibenZeile(oPraefix.oAnhaengen(": Warnung -> ").oAnhaengen("Loeschsatz zum Punkt ").oAnhaengen(this.oVerwaltung.oNBZ)
                        .oAnhaengen(this.oVerwaltung.oPA).oAnhaengen(this.oVerwaltung.oPNR).oAnhaengen(" wurde ignoriert"));
            }

            // Auftragskennsatz
            if (this.eSatzType == EEdbsSatz.eAKN) {
                datei.vSchreibenZeile(oPraefix.oAnhaengen(": Auftragskennsatz"));
            }

            // Punktinhaltsdatensatz
            if (this.eSatzType == EEdbsSatz.eEIN && !bErrorHiP) {
                CString oErgebnis = oPraefix.oAnhaengen(": erfolgreich verarbeitet -> ");
                oErgebnis.vAnhaengen(this.oVerwaltung.oNBZ.oAnhaengen(this.oVerwaltung.oPA).oAnhaengen(this.oVerwaltung.oPNR));
                oErgebnis.vAnhaengen(" ");
                oErgebnis.vAnhaengen(CPunktMigration.oOA_Punkt_NAS(this));
                // Punktorte anhaengen
                for (int iPunktort = 0; iPunktort < this.iNumberPunktorte(); iPunktort++) {
                    oErgebnis.vAnhaengen(" + ");
                    oErgebnis.vAnhaengen(CPunktMigration.oOA_Punktort_NAS(this, iPunktort));
                    oErgebnis.vAnhaengen("-");
                    oErgebnis.vAnhaengen((this.oLageList.oElement(iPunktort)).oLST);
                }
                // Ergebnis schreiben
                datei.vSchreibenZeile(oErgebnis);

            }

            // Endesatz
            if (this.eSatzType == EEdbsSatz.eEND) {
                datei.vSchreibenZeile(oPraefix.oAnhaengen(": Endesatz"));
            }

            // bErrorHiP is only set for content records. In that case the success line above is
            // skipped and this warning is written instead.
            if (bErrorHiP) {
                datei.vSchreibenZeile(oPraefix.oAnhaengen(": Warnung -> ").oAnhaengen("Hilfspunkt ").oAnhaengen(this.oVerwaltung.oNBZ)
                        .oAnhaengen(this.oVerwaltung.oPA).oAnhaengen(this.oVerwaltung.oPNR).oAnhaengen(" wurde ignoriert"));
            }

        }
        // Mit Fehler
        else {
            // unbekannter Satztyp
            if (this.eSatzType == EEdbsSatz.eUnbekannt) {
                // This also covers records that do not start with "EDBS".
                datei.vSchreibenZeile(oPraefix.oAnhaengen(": Fehler -> ").oAnhaengen("unbekannter Satztyp"));
                return;
            }
            // Sonstiger Fehler
            datei.vSchreibenZeile(oPraefix.oAnhaengen(": Fehler -> ").oAnhaengen("unbekannter Fehler"));
        }
    }

    // Getter

    /**
     * Objekt mit den Verwaltungsdaten des EDBS Punkts.
     *
     * @return Objekt mit den Verwaltungsdaten des EDBS Punkts.
     */
    public CVerwaltung oVerwaltung() {
        // May be null for AKN, END and rejected records.
        return oVerwaltung;
    }

    /**
     * Liste mit Bemerkungen zum EDBS Punkt.
     *
     * @return Liste mit Bemerkungen zum EDBS Punkt.
     */
    public CArray<CString> oBemList() {
        // Returns the list itself, so changes by the caller affect this point.
        return oBemList;
    }

    /**
     * Liste mit den Punktorten des EDBS Punkts.
     *
     * @return Liste mit den Punktorten des EDBS Punkts.
     */
    public CArray<CEdbsLage> oLageList() {
        return oLageList;
    }

    /**
     * Liste mit den Lageparametern des EDBS Punkts.
     *
     * @return Liste mit den Lageparametern des EDBS Punkts.
     */
    public CArray<CEdbsPosition> oPosList() {
        return oPosList;
    }

}
