/*
 * Wraps a mutable int with counting, adding, comparison through raw Comparable, and CString
 * output; text and double inputs are converted through CString's iWert.
 */
package dralaTro;

import java.io.Serializable;

public class CInteger implements Comparable, Serializable {

    // ============================
    // Integer Klasse
    // ============================

    private int iWert;

    // ===========
    // Konstruktor
    // - default Wert setzen
    // ===========

    public CInteger() {
        this.iWert = 0;
    }

    // ============================
    // Konstruktor
    // Integer Wert Uebernehmen
    // ============================

    public CInteger(int iZahl) {
        this.iWert = iZahl;
    }

    // =============================
    // Konstruktor
    // CString Wert Uebernehmen
    // =============================

    public CInteger(CString oText) {
        this.iWert = oText.iWert();
    }

    /**
     * The double is first turned into text with zero decimal places and that text is parsed back,
     * so the rounding is whatever CString applies, not a Java cast.
     */
    public CInteger(double dZahl) {
        this.iWert = (new CString(dZahl, 0)).iWert();
    }

    /**
     * Casts the argument to CInteger and compares the int values.
     */
    public boolean equals(Object oOther) {
        return bIstGleich((CInteger) oOther);
    }

    /**
     * Hashes the decimal text of the value, so equal values give equal hashes.
     */
    public int hashCode() {
        return (new CString(this.iWert)).hashCode();
    }

    /**
     * Null returns 1, so this object sorts after null. Using comparisons instead of subtraction
     * keeps extreme pairs such as Integer.MIN_VALUE against 1 from overflowing into the wrong
     * sign.
     */
    public int compareTo(Object oOther) {
        if(oOther == null) {
            return 1;
        }

        int iOther = ((CInteger) oOther).iWert();

        if (iOther < this.iWert) {
            return 1;
        }
        if (this.iWert < iOther) {
            return -1;
        }
        if (this.iWert == iOther) {
            return 0;
        }
        return 0;
    }

    public boolean bIstGleich(CInteger oInteger) {
        return (this.iWert == oInteger.iWert());
    }

    public boolean bIstGleich(int iAndererInteger) {
        return (this.iWert == iAndererInteger);
    }

    // =========================================================
    // Setzt abhängig vom übergebenen Wert
    // =========================================================

    public void vSetzen(int iWert) {
        this.iWert = iWert;
    }

    // ===========================
    // Setzt den Wert auf 0
    // ===========================

    public void vSetzenNull() {
        this.iWert = 0;
    }

    // ===========================
    // Erhoeht den Wert um 1
    // ===========================

    public void vHochzaehlen() {
        // Plain int addition, so Integer.MAX_VALUE wraps around to Integer.MIN_VALUE.
        this.iWert = this.iWert + 1;
    }

    // ===========================
    // Addiert einen anderen int Wert
    // ===========================

    public void vAnhaengen(int iWert) {
        // Adds iWert to the stored value with the same int wraparound; a negative argument
        // subtracts.
        this.iWert = this.iWert + iWert;
    }

    // ============================
    // Erfragen des int Wertes
    // ============================

    public int iWert() {
        return this.iWert;
    }

    public CString oFormatI(
        int     iTextLaenge,
        char    cFuellZeichen,
        boolean bLinksbuendig) {
        return CString.oFormatS(
            new CString(this.iWert),
            iTextLaenge,
            cFuellZeichen,
            bLinksbuendig);
    }

    /**
     * Same as the three-argument form with fill character '0' and the alignment flag true.
     */
    public CString oFormatI(int iTextLaenge) {
        return CString.oFormatS(
            new CString(this.iWert),
            iTextLaenge,
            '0',
            true);
    }

    public CString oString() {
        return new CString(this.iWert);
    }
}
