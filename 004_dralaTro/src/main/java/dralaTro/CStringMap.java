/*
 * Keeps a set of distinct CString values by storing each one as a key of a CMap with
 * CString.oEmpty as its value. Every add path goes through a bHat check, so duplicates are
 * ignored. The read methods (oArray, vArray, oKette, aoElemente, oErster) all walk the key set of
 * that map, so they share one iteration order.
 */
package dralaTro;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * CStringMap - eindeutige Liste von Zeichenketten
 *
 */
public class CStringMap implements Serializable
{

    /**
     * Only the keys carry data; each value is CString.oEmpty.
     */
    private CMap<CString> oData;
    
    /**
     * leere liste mit kapazität
     */
    public CStringMap(int iCapacity)
    {
	super();
	// iCapacity is passed to CMap as its initial size.
	oData=new CMap<CString>(iCapacity);
    }

    public CStringMap(CString oWert)
    {
	super();
	oData=new CMap<CString>(1);
	vAnhaengen(oWert);
    }

    public CStringMap(String sWert)
    {
	super();
	oData=new CMap<CString>(1);
	vAnhaengen(new CString(sWert));
    }
    
    public CStringMap(String [] asWerte)
    {
	super();
	// The capacity equals the array length even when the array holds repeated strings, which
	// collapse into one entry.
	oData=new CMap<CString>(asWerte.length);
	int i=0;
	while( i < asWerte.length )
	{
	    vAnhaengen(new CString(asWerte[i]));
	    i++;
	}
    }
    
    public CStringMap(CArray<CString> oList)
    {
	super();
	oData=new CMap<CString>(oList.iAnzahl());
	for(int i=0;i<oList.iAnzahl();i++)
	{
	    vAnhaengen( oList.oElement(i) );
	}
    }

    @Override
    public int hashCode() { CString oErst = oErster(); return oErst == null ? 0 : oErst.hashCode(); }

    /**
     * anhaengen an die liste
     */
    public final void vAnhaengen(CString oWert)
    {

	// A value already present leaves the map unchanged.
	if( !oData.bHat(oWert) ) { oData.vAnhaengen(oWert,CString.oEmpty); }
        return;
    }

    public final void vAnhaengen(CStringMap oWert)
    {
	// Copies only the keys of the other map; keys already present are skipped by the single-value
	// overload.
	Iterator<Map.Entry<CString,CString>> iter = oWert.oSet().iterator();
	while( iter.hasNext() )
	{		
	    vAnhaengen(iter.next().getKey());
	}
    }



    /**
     * anhaengen an die liste eines urspruenglichen string wertes
     */
    public final void vAnhaengen(String sWert)
    {
	CString oWert = new CString(sWert);
	if( !oData.bHat(oWert) ) { oData.vAnhaengen(oWert,CString.oEmpty); }
        return;
    }


    /**
     * anhaengen an die liste aller werte eines array
     */
    public final void vAnhaengen(CArray<CString> oList)
    {
	for(int i=0;i<oList.iAnzahl();i++)
	{
	    vAnhaengen( oList.oElement(i) );
	}
        return;
				
    }

    /**
     * entfernen eines Wertes
     */
    final public void vEntfernen(CString oWert)
    {			
	oData.vEntfernen(oWert);
	
		
    }

    
    /**
     * prueft ob der Wert enthalten ist
     */
    public boolean bHat(CString oWert)
    {
	return oData.bHat(oWert);
    }


    /**
     * prueft ob der Wert enthalten ist
     */
    public boolean bHat(String sWert)
    {
	return oData.bHat(new CString(sWert));
    }
    

    // inhalt in liste
    public CArray<CString> oArray()
    {
	CArray<CString> oErgebnis = new CArray<CString>();
	Iterator<Map.Entry<CString,CString>> iter = oData.oSet().iterator();
	while( iter.hasNext() )
	{		
	    // A new list is filled on each call, so changes to it do not alter this set.
	    oErgebnis.vAnhaengen(iter.next().getKey());
	}
	return oErgebnis;
    }


    // inhalt in liste
    public void vArray(CArray<CString> oErgebnis)
    {
	Iterator<Map.Entry<CString,CString>> iter = oData.oSet().iterator();
	while( iter.hasNext() )
	{		
	    // Appends to the caller's list without clearing it first.
	    oErgebnis.vAnhaengen(iter.next().getKey());
	}
    }

    public CString oKette(String sVerbinder)
    {
	CString oErgebnis = new CString();
	Iterator<Map.Entry<CString,CString>> iter = oData.oSet().iterator();
	while( iter.hasNext() )
	{		
	    // The separator goes before each key only once the result is non-empty, e.g. keys a, b
	    // with "," give a,b.
	    if( oErgebnis.iAnzahl() != 0 ) { oErgebnis.vAnhaengen(sVerbinder); }
	    oErgebnis.vAnhaengen(iter.next().getKey());
	}
	return oErgebnis;
    }

    public CString oKette()
    {
	CString oErgebnis = new CString();
	Iterator<Map.Entry<CString,CString>> iter = oData.oSet().iterator();
	while( iter.hasNext() )
	{		
	    // Keys are joined with no separator at all.
	    oErgebnis.vAnhaengen(iter.next().getKey());
	}
	return oErgebnis;
    }


    // gibt String repraesentierung der Eintraege zurueck
    public String [] aoElemente() 
    {
	// The array length is fixed from iAnzahl(), and the loop fills exactly that many slots from
	// the key set.
	String [] asElemente = new String[oData.iAnzahl()];
	int i=0;
	Iterator<Map.Entry<CString,CString>> iter = oData.oSet().iterator();
	while( iter.hasNext() )
	{
	    asElemente[i++]=iter.next().getKey().oString();
	}
	return asElemente;
    }

    /**
     * leeren der liste
     */
    public void vLeeren()
    {	
	oData.vLeeren();
        return;
    }

    /**
     * anzahl in liste
     */
    public int iAnzahl()
    {
	return oData.iAnzahl();
    }

    /**
     * set
     */
    public Set<Map.Entry<CString,CString>> oSet()
    {
	return oData.oSet();
    }


    /**
     * erster im set
     */
    public CString oErster()
    {
	Iterator<Map.Entry<CString,CString>> iter = oData.oSet().iterator();
        // Returns null, not an empty string, when the set is empty.
        if( iter.hasNext() ) { return iter.next().getKey(); }
	else { return null; }
    }
   


}
