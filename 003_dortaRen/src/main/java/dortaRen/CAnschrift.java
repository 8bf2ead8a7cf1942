/*
 * Holds an address taken from the ORP, STR, HSN and PLZ properties of an analysed object, and
 * formats it as one line.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

public class CAnschrift extends CObjekt implements Serializable {
    public CString oORP;
    public CString oSTR;
    public CString oHSN;
    public CString oPLZ;
    
    public CAnschrift() {
        oORP = null;
        oSTR = null;
        oHSN = null;
        oPLZ = null;
    }

    public CAnschrift(CAnalyseObjekt oObjekt) {
        super(oObjekt);
        this.oORP = oObjekt.oValue("ORP");
        this.oSTR = oObjekt.oValue("STR");
        this.oHSN = oObjekt.oValue("HSN");
        this.oPLZ = oObjekt.oValue("PLZ");
    }
    
    /**
     * Parts are added in the order street, house number, postcode, place. A separator (oBlank
     * before the number, oKomma before the others) is added only when text already precedes it. So
     * with no street, the result starts with the house number rather than a separator.
     */
    public CString oAusgabe() {
        
        CString oResult = new CString("");
        
        if (oSTR != null) {
	        oResult.vAnhaengen(oSTR);
	    }            

        if (oHSN != null) {
            if (oResult.iAnzahl() > 0) oResult.vAnhaengen(CString.oBlank);
	        oResult.vAnhaengen(oHSN);
	    }            
            
        if (oPLZ != null) {
            if (oResult.iAnzahl() > 0) oResult.vAnhaengen(CString.oKomma);
	        oResult.vAnhaengen(oPLZ);
	    }            
        
        if (oORP != null) {
            if (oResult.iAnzahl() > 0) oResult.vAnhaengen(CString.oKomma);
	        oResult.vAnhaengen(oORP);
	    }    
    
        return oResult;
        
    }
    
}
