/*
 * Holds a structure built from an analysed object: the list taken from its zeigtAuf property, and
 * a type taken from BWF, or from BKT when BWF is missing. Its methods build name strings joined by
 * CString.oUnderline, and it can produce a CGebaeudeBauteil.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CBauwerk extends CObjekt implements Serializable {
    public CArray<CString> oLMH = new CArray<CString>();
    public CString oArt;
    
    public CBauwerk () {
        oArt = null;
    }
    
    public CBauwerk(CAnalyseObjekt oObjekt) {
        super(oObjekt);
        
        CString oZeigtAuf = oObjekt.oValue("zeigtAuf");
        if (oZeigtAuf != null) {
	        // zeigtAuf holds several entries joined by CString.oMultiTrenner. Without it, oLMH
	        // stays empty.
	        CStringSpalten oVAA = new CStringSpalten(oZeigtAuf, CString.oMultiTrenner);
            oLMH = oVAA.oArray();
        }
    
        oArt = oObjekt.oValue("BWF");
        if (oArt == null) oArt = oObjekt.oValue("BKT");
        
    }
    
    public CString oString() {
        return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oArt);
    }
    
    public CGebaeudeBauteil oGebaeude() {
        CGebaeudeBauteil oGebaeudeBauteil = new CGebaeudeBauteil();
        oGebaeudeBauteil.vAttributeSetzen(oOA(), oOID(), oPOS());
        // The list and the surface are assigned, not copied, so the new part shares them with this
        // object.
        oGebaeudeBauteil.oLMH = this.oLMH;
        oGebaeudeBauteil.oFlaeche = this.oFlaeche;
        return oGebaeudeBauteil;
    }

    public CString oArt() {
        return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oArt);
    }

    /**
     * The area text is empty when there is no surface. The result is OA, OID, type and area joined
     * by oUnderline, and the type part is left out when the type is null.
     */
    public CString oArtOidFlaeche() {
        CString oFlaeche = new CString("");
    	if (this.oFlaeche != null)
			oFlaeche = new CString(this.oFlaeche.dFlaecheninhaltAmtlich(null), 1);
			
        if (this.oArt == null)
	        return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oOID()).oAnhaengen(CString.oUnderline).oAnhaengen(oFlaeche);
        else
	        return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oOID()).oAnhaengen(CString.oUnderline).oAnhaengen(oArt).oAnhaengen(CString.oUnderline).oAnhaengen(oFlaeche);
    }

}
