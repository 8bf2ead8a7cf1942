/*
 * Splits one column line into delimited records and appends them to the caller's array. The
 * constructor does all the work, and the object keeps no state. A line that fails
 * CString.bNichtValide, or starts with '#' or '<', adds nothing. Each record joins column 2,
 * column 1, a key, the operation code and that key's value.
 */
package dortaRen;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CAddLineVAA {

    public CAddLineVAA(CString oZeile, CArray<CString> oVAA, boolean bErweitert) {
        
        if (CString.bNichtValide(oZeile)) return;
        if (oZeile.cZeichen(0) == '#') return;
        if (oZeile.cZeichen(0) == '<') return;
                
        CStringSpalten oSpalten = new CStringSpalten(oZeile);
        if (oSpalten.iAnzahl() > 0) {
        
	        CString oVorgang = oSpalten.oElement(0);
	        // Vorgangsart als Zahlencode
	        int iVorgang = 0;

	        if (oVorgang.bIstGleich("B")) {
            
                if (bErweitert == true)
                    iVorgang = 5;
                else
                    iVorgang = 1;
                    
            }
            if (oVorgang.bIstGleich("D")) iVorgang = 2;
            if (oVorgang.bIstGleich("R")) iVorgang = 3;
            if (oVorgang.bIstGleich("I")) iVorgang = 4;
	
	        CString oOID = oSpalten.oElement(1);
	        CString oOAPrefix = oSpalten.oElement(2).oAnhaengen(CString.oDataDelimiter).oAnhaengen(oOID).oAnhaengen(CString.oDataDelimiter);
	
	        // Pairs start at column 3. With 8 columns the bound is (8-3)/2 = 2, which gives pairs
	        // 3/4 and 5/6, so column 7 is not used.
	        for (int i = 1; i <= (oSpalten.iAnzahl()-3)/2; i++) {
	            CString oKey = oSpalten.oElement(i*2+1);
	            CString oValue = oSpalten.oElement(i*2+2);
	            oVAA.vAnhaengen(oOAPrefix.oAnhaengen(oKey).oAnhaengen(CString.oDataDelimiter).oAnhaengen(new CString(iVorgang)).oAnhaengen(CString.oDataDelimiter).oAnhaengen(oValue));
	        }
	
        }
    
	}

}
