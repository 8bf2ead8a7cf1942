/*
 * Holds a building line as a polyline. The constructors without a polyline start with an empty
 * one.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

import belreFen.CLinienzug;

import solbeTro.CPositionEN;

public class CBesondereGebaeudelinie extends CObjekt implements Serializable {
    public CLinienzug oLinienzug;

    public CBesondereGebaeudelinie() {
        oLinienzug = new CLinienzug();
    }
 
    public CBesondereGebaeudelinie(CAnalyseObjekt oObjekt) {
        super(oObjekt);
        oLinienzug = new CLinienzug();
    }
    
    public CBesondereGebaeudelinie(CString oOA, CString oOID, CLinienzug oLinienzug) {
        // The position is the midpoint of the polyline's first two points, so the polyline must
        // have at least two.
        vAttributeSetzen(oOA, oOID, CPositionEN.dMittelpunkt(oLinienzug.oZeichen(0).oPosition, oLinienzug.oZeichen(1).oPosition).oPosStr());
        this.oLinienzug = new CLinienzug(oLinienzug);
    }
}
