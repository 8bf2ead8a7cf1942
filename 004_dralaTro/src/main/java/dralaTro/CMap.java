package dralaTro;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map from CString keys to values of one type. Iteration order is that of HashMap and is not
 * defined.
 */
public class CMap<CObjektart> implements Serializable {

    // Map, welche erweitert werden kann
    // Ein CString Key je Objekt

    private HashMap<CString, CObjektart> oData;

    // ===========
    // Konstruktor
    // ===========

    public CMap() {
        this.oData = new HashMap<CString, CObjektart>();
    }

    // =======================
    // Konstruktor mit einer Vorgabekapazitaet
    // =======================

    public CMap(int iKapazitaet) {
        this.oData = new HashMap<CString, CObjektart>(iKapazitaet);
    }

    // ================================================================
    // Konstruktor
    // ================================================================

    public CMap(CString oSchluessel, CObjektart oObjekt) {
        this.oData = new HashMap<CString, CObjektart>();
        this.oData.put(oSchluessel, oObjekt);
    }
    
    public int hashCode() {
        CString oSchluessel;

        // Uses only the first key in iteration order. An empty map hashes to 0.
        oSchluessel = oErster();
        return oSchluessel == null ? 0 : oSchluessel.hashCode();
    }

    // ==============================================================
    // Anhaengen eines Objektes an die bestehende Map mit Schlüssel.
    // Wenn ein bestehender Schluessel erneut verwendet wird,
    // bleibt der bestehende Eintrag unveraendert.
    // ==============================================================

    public void vAnhaengen(CString oSchluessel, CObjektart oObjekt) {
        // Adding under an existing key does nothing; vSetzen replaces instead. The stored key is a
        // new CString instance built from the argument, not the caller's object.
        if (this.oData.containsKey(oSchluessel) == false) {
            this.oData.put(new CString(oSchluessel), oObjekt);
        }
    }

    // ===========================
    // Pruefen, ob der Schluessel vorhanden ist
    // ===========================

    public boolean bHat(CString oSchluessel) {

        return this.oData.containsKey(oSchluessel);
    }

    // ===========================
    // Erfragen des Objektes am Schluessel
    // ===========================

    public CObjektart oElement(CString oSchluessel) {

        return this.oData.get(oSchluessel);
    }

    // ===========================
    // Erfragen des Objektes am Schluessel
    // ===========================

    public CObjektart oElement(String sSchluessel) {

        // The String is wrapped so lookup works against CString keys; a plain String would never
        // match.
        return this.oData.get(new CString(sSchluessel));
    }

    // ======================
    // Erfragen des gesamten Sets
    // Um darüber mit einem iterator zu traversieren
    // ======================

    public Set<Map.Entry<CString, CObjektart>> oSet() {
        // Live view of the map. Removing through its iterator removes from the map, and changing
        // the map during iteration throws ConcurrentModificationException.
        return this.oData.entrySet();
    }

    // ===========================
    // Erfragen der Anzahl Objekte
    // ===========================

    public int iAnzahl() {
        return this.oData.size();
    }

    // ======================
    // Leeren der gesamten Map
    // ======================

    public void vLeeren() {
        this.oData.clear();
    }

    // ======================
    // Entfernen eines Eintrags mit einem bestimmten CString als Schlüssel
    // ======================

    public void vEntfernen(CString oSchluessel) {
        this.oData.remove(oSchluessel);
    }

    // ===========================
    // Setzt das Objekt unter diesem Schluessel.
    // Ein bestehender Eintrag wird ersetzt.
    // ===========================

    public void vSetzen(CString oSchluessel, CObjektart oObjekt) {
        if (this.oData.containsKey(oSchluessel) == true) {
            // Removing first also replaces the stored key instance, which a plain put on an
            // existing key would keep.
            this.oData.remove(oSchluessel);
        }
        this.oData.put(new CString(oSchluessel), oObjekt);
    }

    // ===========================
    // Umwandeln in ein eindimensionales Array mit den Inhalten.
    // Der Schlüssel wird ignoriert
    // ===========================

    public CArray<CObjektart> oArray() {
        CArray<CObjektart> oArray;
        Map.Entry          oEntry;

        // Values come in the same iteration order as oArrayKey(), as long as the map is not
        // changed in between.
        oArray = new CArray<CObjektart> ();
        for (
            Iterator oIterator = this.oData.entrySet().iterator();
            oIterator.hasNext();
            ) {
            oEntry = (Map.Entry) oIterator.next();
            oArray.vAnhaengen((CObjektart) oEntry.getValue());
        }

        return oArray;
    }

    // ===========================
    // Umwandeln in ein eindimensionales Array mit den Schlüsseln
    // ===========================

    public CArray<CString> oArrayKey() {
        CArray<CString> oArray;
        Map.Entry       oEntry;

        oArray = new CArray<CString> ();
        for (
            Iterator oIterator = this.oData.entrySet().iterator();
            oIterator.hasNext();
            ) {
            oEntry = (Map.Entry) oIterator.next();
            oArray.vAnhaengen((CString) oEntry.getKey());
        }

        return oArray;
    }

    // ===========================
    // Umwandeln in eine CStringMap mit den Schlüsseln
    // ===========================

    public CStringMap oMapKey() {
        CStringMap oMap;
        Map.Entry  oEntry;

        oMap = new CStringMap(iAnzahl());
        for (
            Iterator oIterator = this.oData.entrySet().iterator();
            oIterator.hasNext();
            ) {
            oEntry = (Map.Entry) oIterator.next();
            oMap.vAnhaengen((CString) oEntry.getKey());
        }

        return oMap;
    }

    // ============================
    // Erfragen des Schlüssels vom ersten Element der Map
    // ============================

    public CString oErster() {
        Map.Entry  oEntry;
        CString    oSchluessel;

        // "First" means first in HashMap iteration order, not first inserted. An empty map gives
        // null.
        Iterator oIterator = this.oData.entrySet().iterator();
        if (oIterator.hasNext()) {
            oEntry = (Map.Entry) oIterator.next();
            oSchluessel = ((CString) oEntry.getKey());
            return oSchluessel;
        }
        return (CString) null;
    }
}
