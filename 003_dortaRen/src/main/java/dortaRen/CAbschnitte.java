package dortaRen;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringMap;

/**
 * Collects one record's usages plus three text sections. "-" stands for an empty section until the
 * first value arrives.
 */
public class CAbschnitte {
    public CString oHinweise;
    public CString oSchaetzungen;
    public CString oBewertungen;
    public CStringMap oNutzungen;

    public CAbschnitte() {
        oHinweise = new CString("-");
        oNutzungen = new CStringMap(5);
        oSchaetzungen = new CString("-");
        oBewertungen = new CString("-");
    }

    /**
     * True as soon as one usage key, cut before its '(', is found in oFilter. The -1 also drops
     * the character just ahead of the bracket.
     */
    public boolean bNutzungImFilter(CStringMap oFilter) {
    
        Set oSet = oNutzungen.oSet();
        Iterator oIter = oSet.iterator();
        
        while (oIter.hasNext()) {
    
            Map.Entry oEntry = (Map.Entry) oIter.next();
            CString oNutzung = (CString) oEntry.getKey();
        
            if (oFilter.bHat(oNutzung.oLinks(oNutzung.iErstePosition('(') - 1)) == true) {
              
                return true;
          	
            }
        
        }
        
        return false;        
        
    }

    public void vAddNutzungen(CString oNutzungen) {
        this.oNutzungen.vAnhaengen(oNutzungen);
    }

    /**
     * The first value replaces the "-" placeholder and later ones follow after ", ". For example
     * "A" then "B" gives "A, B".
     */
    public void vAddHinweise(CString oHinweise) {
        if (this.oHinweise.bIstGleich("-"))
	        this.oHinweise.vSetzen(oHinweise);
        else {
	        this.oHinweise.vAnhaengen(", ");
	        this.oHinweise.vAnhaengen(oHinweise);
	    }
    }

    public void vAddSchaetzungen(CString oSchaetzungen) {
        if (this.oSchaetzungen.bIstGleich("-"))
	        this.oSchaetzungen.vSetzen(oSchaetzungen);
        else {
	        this.oSchaetzungen.vAnhaengen(", ");
	        this.oSchaetzungen.vAnhaengen(oSchaetzungen);
	    }
    }

    public void vAddBewertungen(CString oBewertungen) {
        if (this.oBewertungen.bIstGleich("-"))
	        this.oBewertungen.vSetzen(oBewertungen);
        else {
	        this.oBewertungen.vAnhaengen(", ");
	        this.oBewertungen.vAnhaengen(oBewertungen);
	    }
    }

    /**
     * Fields are joined by the data delimiter in a fixed order: sorted usages joined by ", ", then
     * Hinweise, Schaetzungen, Bewertungen.
     */
    public CString oString() {
        CString oResult = new CString("");

        CArray oNutzungsListe = oNutzungen.oArray();
	    oNutzungsListe.vSortieren();
        oResult.vAnhaengen(oNutzungsListe.oKette(new CString(", ")));
        oResult.vAnhaengen(CString.oDataDelimiter);
        oResult.vAnhaengen(oHinweise);
        oResult.vAnhaengen(CString.oDataDelimiter);
        oResult.vAnhaengen(oSchaetzungen);
        oResult.vAnhaengen(CString.oDataDelimiter);
        oResult.vAnhaengen(oBewertungen);

        return oResult;
    }

}
