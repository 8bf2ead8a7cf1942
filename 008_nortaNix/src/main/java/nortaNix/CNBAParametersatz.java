/*
 * Parses one parameter record from a single CString line into named CString fields, a list of
 * Gemarkung values and a validity flag. The constructor splits the line into columns and maps the
 * short letter codes for delivery kind and interval to fixed values. It sets bValide only when the
 * column count matches, and records sort by their formatted DST value.
 */
package nortaNix;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CNBAParametersatz implements Comparable {
    public CString oLNR;
    public CString oDST;
    public CString oName;
    public CString oProfil;
    public CString oBEZ;
    public CString oFormat;
    public CString oObjektarten;
    public CString oKM2;
    public CString oPortion;
    public CString oAbgabeart;
    public CString oErsterStichtag;
    public CString oIntervall;
    public CArray<CString> oGemarkungen;
    public boolean bValide;

    public CNBAParametersatz(CString oSatz) {
        // The flag stays false, and every field except oGemarkungen stays null, unless the line
        // has exactly 13 columns.
        bValide = false;
        oGemarkungen = new CArray<CString>();

        CStringSpalten oSpalten = new CStringSpalten(oSatz);
        if (oSpalten.iAnzahl() == 13) {
            oLNR = oSpalten.oElement(0);
            // DST is passed through oFormatS with width 4 and fill character '0' before storing,
            // so comparisons use this normalized form.
            oDST = CString.oFormatS(oSpalten.oElement(1), 4, '0', true);
            oName = oSpalten.oElement(2);
            oProfil = oSpalten.oElement(3);
            oBEZ = oSpalten.oElement(4);
            oFormat = oSpalten.oElement(5);
            oObjektarten = oSpalten.oElement(6);
            oKM2 = oSpalten.oElement(7);
            CString oGemarkungenListe = oSpalten.oElement(8);
            // A single "-" means no Gemarkungen and leaves the list empty; otherwise the column is
            // split at commas into it.
            if (!oGemarkungenListe.bIstGleich("-")) {
                CStringSpalten oGemarkungenSpalten = new CStringSpalten(oGemarkungenListe, CString.oKomma);
                oGemarkungenSpalten.vArray(oGemarkungen);
            }
            oPortion = oSpalten.oElement(9);
            CString oAAA = oSpalten.oElement(10);
            // "1000" is the default for letter a or any unknown letter, while b, c and d map to
            // 1100, 3000 and 3100.
            oAbgabeart = new CString("1000");
            if (oAAA.bIstGleich("b")) {
                oAbgabeart = new CString("1100");
            }
            if (oAAA.bIstGleich("c")) {
                oAbgabeart = new CString("3000");
            }
            if (oAAA.bIstGleich("d")) {
                oAbgabeart = new CString("3100");
            }
            oErsterStichtag = oSpalten.oElement(11);
            CString oInterval = oSpalten.oElement(12);
            // The letter becomes an ISO 8601 duration: one day by default, b 14 days, c one month,
            // d two, e three, f six months, g one year.
            oIntervall = new CString("P0Y0M1DT0H0M0S");
            if (oInterval.bIstGleich("b")) {
                oIntervall = new CString("P0Y0M14DT0H0M0S");
            }
            if (oInterval.bIstGleich("c")) {
                oIntervall = new CString("P0Y1M0DT0H0M0S");
            }
            if (oInterval.bIstGleich("d")) {
                oIntervall = new CString("P0Y2M0DT0H0M0S");
            }
            if (oInterval.bIstGleich("e")) {
                oIntervall = new CString("P0Y3M0DT0H0M0S");
            }
            if (oInterval.bIstGleich("f")) {
                oIntervall = new CString("P0Y6M0DT0H0M0S");
            }
            if (oInterval.bIstGleich("g")) {
                oIntervall = new CString("P1Y0M0DT0H0M0S");
            }
            bValide = true;
        }
    }

    // die Klasse ist vergleichbar
    public int compareTo(Object o) {
        // Only valid records should be compared, since oDST is null otherwise; an argument of
        // another type fails this cast.
        CNBAParametersatz oParameter = (CNBAParametersatz) o;
        return oDST.compareTo(oParameter.oDST);
    }

}
