/*
 * Holds a DHK value and a Gemarkung value for one selection; instances sort by the Gemarkung
 * appended to DHK, compared as one string.
 */
package nortaNix;

import dralaTro.CString;

public class CSelektionGemarkung implements Comparable {
    public CString oGemarkung;
    public CString oDHK;

    public CSelektionGemarkung(CString oDHK, CString oGEM) {
        this.oGemarkung = new CString(oGEM);
        this.oDHK = new CString(oDHK);
    }

    // die Klasse ist vergleichbar
    public int compareTo(Object o) {
        CSelektionGemarkung oObjekt = (CSelektionGemarkung) o;
        CString oString1 = oDHK.oAnhaengen(oGemarkung);
        CString oString2 = oObjekt.oDHK.oAnhaengen(oObjekt.oGemarkung);

        return oString1.compareTo(oString2);
    }

}
