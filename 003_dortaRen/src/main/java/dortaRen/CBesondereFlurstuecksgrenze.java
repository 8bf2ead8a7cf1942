/*
 * Holds a boundary item with its ARF value. When it is built from two points, it also keeps both
 * end positions as strings.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

import solbeTro.CPositionEN;

public class CBesondereFlurstuecksgrenze extends CObjekt implements Serializable {
    public CString oARF;
    public CString oPos1;
    public CString oPos2;

    public CBesondereFlurstuecksgrenze() {
        oARF = null;
        oPos1 = null;
        oPos2 = null;
    }
    
    public CBesondereFlurstuecksgrenze(CAnalyseObjekt oObjekt) {
        super(oObjekt);
        oPos1 = null;
        oPos2 = null;
        this.oARF = oObjekt.oValue("ARF");
    }

    /**
     * The object's position is the midpoint of the two end points, stored in its position-string
     * form.
     */
    public CBesondereFlurstuecksgrenze(CString oOA, CString oOID, CPositionEN oPos1, CPositionEN oPos2) {
        oARF = null;
        vAttributeSetzen(oOA, oOID, CPositionEN.dMittelpunkt(oPos1, oPos2).oPosStr());
        this.oPos1 = oPos1.oPosStr();
        this.oPos2 = oPos2.oPosStr();            
    }

    /**
     * Stores new CStrings built from both arguments and leaves ARF as it was.
     */
    public void vSetzen(CString oPos1, CString oPos2) {
        this.oPos1 = new CString(oPos1);
        this.oPos2 = new CString(oPos2);            
    }


}
