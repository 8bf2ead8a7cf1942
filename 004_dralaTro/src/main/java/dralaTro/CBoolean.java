/*
 * Wraps a single mutable boolean with setters, a toggle, comparisons and text output; the text
 * form from new CString(boolean) is used by the formatting methods, equals and hashCode alike.
 */
package dralaTro;

import java.io.Serializable;

public class CBoolean implements Serializable {

    // ============================
    // Boolean Klasse, was auch benutzt werden kann
    // ============================

    private boolean bValue;

    // ===========
    // Konstruktor
    // - default Wert setzen
    // ===========

    public CBoolean() {
        // A CBoolean built without an argument starts as true, not false as a plain boolean field
        // would.
        this.bValue = true;
    }

    // ==========================
    // Konstruktor
    // Objekt Wert Uebernehmen
    // ==========================

    public CBoolean(boolean bObjekt) {
        this.bValue = bObjekt;
    }

    // ============================================
    // Konstruktor
    // Objekt Wert Uebernehmen aus CString
    // Wird auf true gesetzt, wenn Text = "true"
    // ============================================

    public CBoolean(CString oText) {
        // The flag becomes true only when bIstGleich reports the text equal to "true"; any other
        // text gives false.
        this.bValue = oText.bIstGleich("true");
    }

    public boolean bIstGleich(CBoolean oObjekt) {
        return (bValue == oObjekt.bWert());
    }

    public boolean bIstGleich(boolean bObjekt) {
        return (bValue == bObjekt);
    }

    public boolean bIstTrue() {
        return (bValue == true);
    }

    public boolean bIstFalse() {
        return (bValue == false);
    }

    // =========================================================
    // Setzt abhängig vom übergebenen Wert
    // =========================================================

    public void vSetzen(boolean bObjekt) {
        bValue = bObjekt;
    }

    // ===========================
    // Setzt den Wert auf true
    // ===========================

    public void vTrue() {
        this.bValue = true;
    }

    // ===========================
    // Setzt den Wert auf false
    // ===========================

    public void vFalse() {
        this.bValue = false;
    }

    // ===========================
    // Wert ändern
    // ===========================

    public void vUmschalten() {
        // Flips the value in place, so two calls restore the original.
        this.bValue = !this.bValue;
    }

    // ============================
    // Erfragen des Boolean Wertes
    // ============================

    public boolean bWert() {
        return this.bValue;
    }

    /**
     * Builds the text form of the flag and leaves padding and alignment to CString.oFormatS with
     * the given width, fill character and alignment flag.
     */
    public CString oFormatI(
        int     iTextLaenge,
        char    cFuellZeichen,
        boolean bLinksbuendig) {
        return CString.oFormatS(
            new CString(this.bValue),
            iTextLaenge,
            cFuellZeichen,
            bLinksbuendig);
    }

    /**
     * Same as the three-argument form with fill character '0' and the alignment flag set to true.
     */
    public CString oFormatI(int iTextLaenge) {
        return CString.oFormatS(
            new CString(this.bValue),
            iTextLaenge,
            '0',
            true);
    }

    public CString oString() {
        return new CString(this.bValue);
    }

    /**
     * Another CBoolean is compared by flag; any other object is compared by its toString against
     * this value's text form, and a null argument throws a NullPointerException from that toString
     * call.
     */
    public boolean equals(Object oOther) {
        if (oOther instanceof CBoolean) {
            return this.bValue == ((CBoolean) oOther).bValue;
        }
        return this.oString().bIstGleich(oOther.toString());
    }

    /**
     * The hash comes from the same text form equals uses, so two CBoolean objects with the same
     * flag get the same hash.
     */
    public int hashCode() {
        return this.oString().hashCode();
    }
}
