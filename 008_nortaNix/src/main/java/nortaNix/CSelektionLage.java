/*
 * Holds a location key as six string parts, built either from copies of given parts or by cutting
 * one combined string into fixed-width pieces; the part concatenations serve as keys and as the
 * basis for ordering.
 */
package nortaNix;

import dralaTro.CString;

public class CSelektionLage implements Comparable {
    public CString oLAN;
    public CString oRBZ;
    public CString oKRS;
    public CString oGEM;
    public CString oLAG;
    public CString oDHK;

    public CSelektionLage(CString oDHK, CString oLAN, CString oRBZ, CString oKRS, CString oGEM, CString oLAG) {
        this.oDHK = new CString(oDHK);
        this.oLAN = new CString(oLAN);
        this.oRBZ = new CString(oRBZ);
        this.oKRS = new CString(oKRS);
        this.oGEM = new CString(oGEM);
        this.oLAG = new CString(oLAG);
    }

    /**
     * The start positions 0, 2, 3, 5, 8 each equal the previous start plus its count, so the five
     * pieces sit next to each other in oLage.
     */
    public CSelektionLage(CString oLage) {
        oDHK = new CString("");
        oLAN = oLage.oTeil(0, 2);
        oRBZ = oLage.oTeil(2, 1);
        oKRS = oLage.oTeil(3, 2);
        oGEM = oLage.oTeil(5, 3);
        oLAG = oLage.oTeil(8, 5);
    }

    public CString oLanRbzKrsGem() {
        CString oString = oLAN.oAnhaengen(oRBZ).oAnhaengen(oKRS).oAnhaengen(oGEM);

        return oString;
    }

    public CString oLanRbzKrsGemLag() {
        CString oString = oLAN.oAnhaengen(oRBZ).oAnhaengen(oKRS).oAnhaengen(oGEM).oAnhaengen(oLAG);

        return oString;
    }

    // die Klasse ist vergleichbar
    public int compareTo(Object o) {
        CSelektionLage oLage = (CSelektionLage) o;
        // Orders by oDHK first and then by the five location parts; the cast fails for objects of
        // other types.
        CString oString1 = oDHK.oAnhaengen(oLanRbzKrsGemLag());
        CString oString2 = oLage.oDHK.oAnhaengen(oLage.oLanRbzKrsGemLag());

        return oString1.compareTo(oString2);
    }

}
