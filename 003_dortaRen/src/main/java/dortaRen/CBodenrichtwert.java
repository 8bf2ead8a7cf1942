/*
 * Holds land-value attributes read from named properties of an analysed object, and builds a key
 * string and a value string from them.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

public class CBodenrichtwert extends CObjekt implements Serializable {
    public CString oBNUM;
    public CString oBRW;
    public CString oSTAG;
    public CString oNUTA;
    public CString oENTW;
    public CString oACZA;
    public CString oGRZA;
    
    public CBodenrichtwert () {
    	oBNUM = null;
        oBRW = null;
    	oSTAG = null;
	    oNUTA = null;
		oENTW = null;
		oACZA = null;
		oGRZA = null;
    }
    
    public CBodenrichtwert(CAnalyseObjekt oObjekt) {
        super(oObjekt);
		oBNUM = oObjekt.oValue("BNUM");
        oBRW = oObjekt.oValue("BRW");
    	oSTAG = oObjekt.oValue("STAG");
	    oNUTA = oObjekt.oValue("NUTA");
		oENTW = oObjekt.oValue("ENTW");
		oACZA = oObjekt.oValue("ACZA");
		oGRZA = oObjekt.oValue("GRZA");
    }
    
    /**
     * The key is the first four characters of BNUM, then oUnderline, then NUTA. For example, BNUM
     * "123456" and NUTA "W" give "1234", oUnderline, "W".
     */
    public CString oSchluesselLF() {
    	
    	CString oResult = new CString();
    	oResult.vAnhaengen(oBNUM.oLinks(4));
    	oResult.vAnhaengen(CString.oUnderline);
    	oResult.vAnhaengen(oNUTA);
    	
	    return oResult;
	    
    }
    
    /**
     * The value is BRW, STAG, ACZA and GRZA in that order, separated by oUnderline.
     */
    public CString oWertLF() {
    	
    	CString oResult = new CString();
    	oResult.vAnhaengen(oBRW);
    	oResult.vAnhaengen(CString.oUnderline);
    	oResult.vAnhaengen(oSTAG);
    	oResult.vAnhaengen(CString.oUnderline);
    	oResult.vAnhaengen(oACZA);
    	oResult.vAnhaengen(CString.oUnderline);
    	oResult.vAnhaengen(oGRZA);
    	
	    return oResult;
	    
    }    
 
}
