package dralaTro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Growable list of one element type. Serializing it only works if every element is serializable.
 */
public class CArray<CObjektart> implements Serializable {

    // Array, welches erweitert werden kann
    // Nur eine Objektart

    private ArrayList<CObjektart> oData;

    // ===========
    // Konstruktor
    // ===========

    public CArray() {
        this.oData = new ArrayList<CObjektart>();
    }

    // =========================================
    // Konstruktor mit einem ersten Objekt setzen
    // =========================================

    public CArray(CObjektart oObjekt) {
        this.oData = new ArrayList<CObjektart>();
        this.oData.add(oObjekt);
    }

    // ===================================================
    // Konstruktor mit einem anderen Array vorbesetzen
    // Die Elemente werden in eine neue Liste uebernommen,
    // die Objekte selbst werden nicht kopiert.
    // ===================================================

    public CArray(CArray<CObjektart> oArray) {
        this.oData = new ArrayList<CObjektart>();
        for (int iIndex = 0; iIndex < oArray.iAnzahl(); iIndex++) {
            this.oData.add(oArray.oElement(iIndex));
        }
    }

    // ========================================================================
    // Anhaengen eines Objektes an das bestehende Array (Position angehaengt)
    // ========================================================================

    public void vAnhaengen(CObjektart oObjekt) {
        this.oData.add(oObjekt);
    }

    // =====================================================================
    // Einfuegen eines Objektes an das bestehende Array (an einer Position)
    // Die Position muss kleiner oder gleich dem Anzahl sein
    // =====================================================================

    public void vEinfuegen(CObjektart oObjekt, int iPosition) {
        this.oData.add(iPosition, oObjekt);
    }

    // ===========================
    // Erfragen der Anzahl Objekte
    // ===========================

    public int iAnzahl() {
        return this.oData.size();
    }

    // ============================
    // Erfragen des Objekts an der angegebenen Position
    // Bei einer Position ausserhalb des Bereichs wird null zurückgegeben
    // ============================

    @SuppressWarnings("null")
    public CObjektart oElement(int iPosition) {
        CObjektart oObjekt;

        oObjekt = null;
        if (iAnzahl() == 0) {
            
        }
        else if (iPosition >= iAnzahl()) {
        
        }
        else {
            if (iPosition < 0) {
                
            }
            else {
                oObjekt = this.oData.get(iPosition);
            }
        }
        return oObjekt;
    }

    // ======================
    // Leeren des gesamten Arrays
    // ======================

    public void vLeeren() {
        this.oData.clear();
    }

    // ======================
    // Entfernen eines Elementes an einem Index
    // ======================

    public void vEntfernen(int iPosition) {
        // Throws IndexOutOfBoundsException outside 0 to iAnzahl() - 1. Later elements shift down
        // by one.
        this.oData.remove(iPosition);
    }

    // ======================
    // Setzen eines Objektes an einer Position
    // Kann nicht mehr hinzufuegen, nur ersetzen
    // =====================

    public void vSetzen(int iPosition, CObjektart oObjekt) {
        this.oData.set(iPosition, oObjekt);
    }

    // ===========================
    // Erfragen der Position eines Elements, -1 falls nicht enthalten
    // ===========================

    public int iIndex(CObjektart oObjekt) {
        return this.oData.indexOf(oObjekt);
    }

    // ===========================
    // Array sortieren
    // ===========================

    public void vSortieren() {
        if (iAnzahl() > 0) {
            // The raw cast sorts by natural ordering, so elements must be Comparable to each other
            // or this throws ClassCastException.
            Collections.sort((ArrayList) this.oData);
        }
    }

    public void vSortieren(Comparator<CObjektart> oComparator) {
        if (iAnzahl() > 0) {
            Collections.sort(this.oData, oComparator);
        }
    }

    // ====================================================================================
    // Erfragen einer Stringkette, indem ein seperator bei jedem Element angehaengt wird
    // ====================================================================================

    public CString oKette(CString oSep) {
        CString oKette = new CString("");

        for (int iIndex = 0; iIndex < iAnzahl(); iIndex++) {
            // The separator is added only once the result is non-empty. Leading elements that
            // print as empty text get none: "", "a", "b" with "," gives "a,b".
            if (oKette.iAnzahl() != 0) {
                oKette.vAnhaengen(oSep);
            }
            // A null element throws NullPointerException here.
            oKette.vAnhaengen(oElement(iIndex).toString());
        }
        return oKette;
    }

    public CString oKette(String sSep) {
        return oKette(new CString(sSep));
    }
}
