/*
 * Holds one parcel selection made of an operator, a DHK value and an FSK value, each wrapped in a
 * new CString. Instances sort by the string formed by appending FSK to DHK, so two selections
 * differing only in their operator compare as equal.
 */
package nortaNix;

import dralaTro.CString;

public class CSelektionFlurstueck implements Comparable {
    public CString oOperator;
    public CString oDHK;
    public CString oFSK;

    public CSelektionFlurstueck(CString oOperator, CString oDHK, CString oFSK) {
        this.oOperator = new CString(oOperator);
        this.oFSK = new CString(oFSK);
        this.oDHK = new CString(oDHK);
    }

    public CSelektionFlurstueck(CString oLAN, CString oOperator, CString oDHK, CString oFSK) {
        this.oOperator = new CString(oOperator);
        this.oFSK = new CString(oFSK);
        this.oDHK = new CString(oDHK);
    }

    // die Klasse ist vergleichbar
    public int compareTo(Object o) {
        CSelektionFlurstueck oFlurstueck = (CSelektionFlurstueck) o;
        CString oString1 = oDHK.oAnhaengen(oFSK);
        CString oString2 = oFlurstueck.oDHK.oAnhaengen(oFlurstueck.oFSK);

        return oString1.compareTo(oString2);
    }

}
