/*
 * Holds an OA, AA, WA triple used as a selection, set either from three values or by splitting one
 * string into columns. bValid reports whether all three parts are set, and oString joins them with
 * CString.oUnderline, which is also the sort key.
 */
package nortaNix;

import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CSelektionOAW implements Comparable {
    public CString oOA;
    public CString oAA;
    public CString oWA;

    public CSelektionOAW(CString oOA, CString oAA, CString oWA) {
        this.oOA = new CString(oOA);
        this.oAA = new CString(oAA);
        this.oWA = new CString(oWA);
    }

    /**
     * Any column count other than exactly 3 leaves all three fields null, so bValid returns false;
     * oString and compareTo need a valid object.
     */
    public CSelektionOAW(CString oBASString) {
        oOA = null;
        oAA = null;
        oWA = null;

        CStringSpalten oSpalten = new CStringSpalten(oBASString);
        if (oSpalten.iAnzahl() == 3) {
            oOA = new CString(oSpalten.oElement(0));
            oAA = new CString(oSpalten.oElement(1));
            oWA = new CString(oSpalten.oElement(2));
        }
    }

    public CString oString() {
        CString oString = oOA.oAnhaengen(CString.oUnderline).oAnhaengen(oAA).oAnhaengen(CString.oUnderline).oAnhaengen(oWA);

        return oString;
    }

    public boolean bValid() {
        if ((oOA == null) || (oAA == null) || (oWA == null))
            return false;
        else
            return true;
    }

    // die Klasse ist vergleichbar
    public int compareTo(Object o) {
        CSelektionOAW oSelektionOAW = (CSelektionOAW) o;
        CString oString1 = oString();
        CString oString2 = oSelektionOAW.oString();

        return oString1.compareTo(oString2);
    }

}
