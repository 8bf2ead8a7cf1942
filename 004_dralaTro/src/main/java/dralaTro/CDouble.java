/*
 * Wraps a mutable double that can be counted up, added to, compared and sorted through the raw
 * Comparable interface, and turned into CString text.
 */
package dralaTro;

import java.io.Serializable;

public class CDouble implements Comparable, Serializable {

    // ============================
    // Double Klasse, was auch benutzt werden kann
    // ============================

    private double dWert;

    // ===========
    // Konstruktor
    // - default Wert setzen
    // ===========

    public CDouble() {
        this.dWert = 0;
    }

    // ==========================
    // Konstruktor
    // Objekt Wert Uebernehmen
    // ==========================

    public CDouble(Double dZahl) {
        // The Double argument is unboxed, so null throws a NullPointerException.
        this.dWert = dZahl;
    }

    // ==========================
    // Konstruktor
    // CString Wert Uebernehmen
    // ==========================

    public CDouble(CString oText) {
        this.dWert = oText.dWert();
    }

    /**
     * Casts the argument to CDouble and compares with ==, so NaN never equals itself while 0.0 and
     * -0.0 count as equal.
     */
    public boolean equals(Object oOther) {
        return bIstGleich((CDouble) oOther);
    }

    public int hashCode() {
        return (new CString(this.dWert)).hashCode();
    }

    /**
     * A null argument returns 1, so this object sorts after null. When either side is NaN none of
     * the three tests holds and the final return gives 0.
     */
    public int compareTo(Object oOther) {
        if(oOther == null) {
            return 1;
        }

        double dOther = ((CDouble) oOther).dWert();

        if (dOther < this.dWert) {
            return 1;
        }
        if (this.dWert < dOther) {
            return -1;
        }
        if (this.dWert == dOther) {
            return 0;
        }
        return 0;
    }

    public boolean bIstGleich(CDouble oInteger) {
        return (this.dWert == oInteger.dWert());
    }

    public boolean bIstGleich(double dAnderesDouble) {
        return (this.dWert == dAnderesDouble);
    }

    // =========================================================
    // Setzt abhängig vom übergebenen Wert
    // =========================================================

    public void vSetzen(double dWert) {
        this.dWert = dWert;
    }

    // ===========================
    // Setzt den Wert auf 0
    // ===========================

    public void vSetzenNull() {
        this.dWert = 0;
    }

    // ===========================
    // Erhoeht den Wert um 1
    // ===========================

    public void vHochzaehlen() {
        // Adds exactly 1.0; at magnitudes of 2^53 and above the sum can round back to the same
        // value.
        this.dWert = this.dWert + 1;
    }

    // ===========================
    // Addiert einen anderen double Wert
    // ===========================

    public void vAnhaengen(double dWert) {
        // Adds dWert to the stored value; a negative argument subtracts.
        this.dWert = this.dWert + dWert;
    }

    // ============================
    // Erfragen des double Wertes
    // ============================

    public double dWert() {
        return this.dWert;
    }

    public CString oFormatD(
        int     iTextLaenge,
        char    cFuellZeichen,
        boolean bLinksbuendig) {
        return CString.oFormatS(
            new CString(this.dWert),
            iTextLaenge,
            cFuellZeichen,
            bLinksbuendig);
    }

    /**
     * Same as the three-argument form with fill character '0' and the alignment flag true.
     */
    public CString oFormatD(int iTextLaenge) {
        return CString.oFormatS(
            new CString(this.dWert),
            iTextLaenge,
            '0',
            true);
    }

    public CString oString() {
        return new CString(this.dWert);
    }

    /**
     * iNachkomma is passed to CString as the number of decimal places for the text.
     */
    public CString oString(int iNachkomma) {
        return new CString(this.dWert, iNachkomma);
    }
}
