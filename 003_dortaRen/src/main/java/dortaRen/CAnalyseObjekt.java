/*
 * Holds one analysed object: its OA and OID, a map of named property values, a position, a remark
 * and an optional surface. It is filled either from one column line through vSetzen, or from the
 * XML lines of one object. vSetzen also derives the operator and the AFIS, ALKIS and height flags.
 * The XML path maps tag paths to property names instead, and it leaves the operator and flags at
 * their defaults. Accessors and the oString variants then read these fields.
 */
package dortaRen;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;
import dralaTro.CTool;

import belreFen.CMultiFlaeche;

public class CAnalyseObjekt implements Serializable {
	private CString oOA;
	private CString oOID;
	private CString oPos;
	private CString oBem;
	/**
	 * Maps property names to values. It is null after the no-argument constructor, so the property
	 * accessors need one of the other constructors first.
	 */
	private CMap<CString> oProperties;
	private char cOperator;
	private CMultiFlaeche oFlaeche;
	private boolean bAFIS;
	private boolean bALKIS;
	private boolean bHoehe;
	
	public CAnalyseObjekt() {
        oProperties = null;
        oOA = null;
        oOID = null;
        oBem = null;
        oPos = null;
		bAFIS = false;
		bALKIS = false;
		cOperator = 0;
		bHoehe = false;
		oFlaeche = null;
	}
	
	public CAnalyseObjekt(CString oZeile) {
        vSetzen(oZeile);
	}
	
	/**
	 * Refills the object from a column line. OA is column 1, OID is column 2, and the properties
	 * come from oMap2(3). SPT is preferred over POS for the position, and a present but empty
	 * position becomes "0.000_0.000".
	 */
	public void vSetzen(CString oZeile) {
        this.oFlaeche = null;
	    CStringSpalten oSS = new CStringSpalten(oZeile);
	    oProperties = oSS.oMap2(3);
        oOA         = oSS.oElement(1);
        oOID        = oSS.oElement(2);                  
        oPos        = null;
        oBem        = null;
        oPos        = (CString) oProperties.oElement("SPT");
        if (oPos == null)
		    oPos = (CString) oProperties.oElement("POS");
        if (oPos != null)
		    if (oPos.iAnzahl() == 0) oPos = new CString("0.000_0.000");
		
		// A missing MOK counts as empty, so both flags end up false. For example, MOK "DKKM" sets
		// only bALKIS.
		CString oMOK = (CString) oProperties.oElement("MOK");
		if (oMOK == null) oMOK = new CString ("");
		bAFIS = oMOK.bBeinhaltet("DFGM");
		bALKIS = oMOK.bBeinhaltet("DLKM") || oMOK.bBeinhaltet("DKKM");
		
		// The operator is read from the raw line's first two characters, so a line starting "R|"
		// gives 'r'. Any other prefix leaves cOperator unchanged.
		if (oZeile.oLinks(2).bIstGleich("I|")) cOperator = 'i';
		if (oZeile.oLinks(2).bIstGleich("R|")) cOperator = 'r';
		if (oZeile.oLinks(2).bIstGleich("D|")) cOperator = 'd';
		if (oZeile.oLinks(2).bIstGleich("F|")) cOperator = 'f';
		bHoehe = false;
		// A position without '_' counts as a height: "12.5" sets bHoehe, while "3.0_4.0" does not.
		// A null position leaves the flag false.
		if (oPos != null) if (oPos.iErstePosition("_") == -1) bHoehe = true;
	}

	/**
	 * Builds the object from one XML element per array line and keeps the current tag path in
	 * oAktPath. Each value or link is stored under the name that oAltPathMap gives for its tag
	 * path, or oPathMap if that has none. A path found in neither map is dropped.
	 */
	public CAnalyseObjekt(CString oOA, CString oOID, CString oCRS, CArray<CString> oArray, CMultiFlaeche oFlaeche, CMap<CString> oPathMap, CMap<CString> oAltPathMap, CTextDatei oFile) {
    
    		CString oAktPath = new CString("");
        
            oProperties = new CMap<CString>();
                
            this.oOA = new CString(oOA);
            this.oOID = new CString(oOID);
            this.oFlaeche = oFlaeche;
            
            if (oCRS != null)
                oProperties.vAnhaengen(new CString("CRS"), oCRS);
                
            for(int i=0; i<oArray.iAnzahl(); i++) {
    
                CString oLine = (CString) oArray.oElement(i);
                if (oLine.bBeinhaltet("><"))  {
                      oLine = oLine.oErsetzen("><", "/");
                }
                if (oLine.bBeinhaltet("></"))  {
                      oLine = oLine.oErsetzen("></", "/");
                }
                // These positions are taken after both replacements, so they refer to the
                // rewritten line.
                int iPosStart = oLine.iErstePosition('<');
                int iPosEndStart = oLine.iErstePosition("</");
                int iPosEnd = oLine.iErstePosition('>');
                int iPosEndEnd = oLine.iErstePosition("/>");
                int iPosHref = -1;
                
                // bCloseTag and bWithValue share one condition, so every line containing "</" runs
                // both blocks below. A self-closing line with xlink:href sets only bHasLink.
                boolean bOpenTag = (iPosStart != -1) && (iPosEndStart == -1) && (iPosEnd != -1) && (iPosEndEnd == -1);
                boolean bCloseTag = (iPosStart != -1) && (iPosEndStart != -1) && (iPosEnd != -1) && (iPosEndEnd == -1);
                boolean bWithValue = (iPosStart != -1) && (iPosEndStart != -1) && (iPosEnd != -1) && (iPosEndEnd == -1);
                boolean bHasLink = false;
                     
                if ((iPosStart != -1) && (iPosEndStart == -1) && (iPosEnd != -1) && (iPosEndEnd != -1)){
                    iPosHref = oLine.iErstePosition("xlink:href=\"");
                    if (iPosHref != -1) bHasLink = true;
                
                }

                CString oXMLTag = CTool.oXMLTag(oLine, iPosStart, iPosEnd);
    
                // An open tag extends the path: a path of "A" followed by "<B>" gives "A/B".
                if (bOpenTag == true) {
                	if (oAktPath.iAnzahl() > 0) oAktPath.vAnhaengen("/");
                    oAktPath.vAnhaengen(oXMLTag);
                }
                // This close block runs before the value block. For "<c>5</c>" under path "A/B",
                // the path stays as it is because it doesn't end with "c", and the value path
                // becomes "A/B/c". A line "</B>" cuts "B" and then the trailing '/' from "A/B".
                if (bCloseTag == true) {
                    if (oAktPath.bEndetMit(oXMLTag)) oAktPath = oAktPath.oLinks(oAktPath.iAnzahl() - oXMLTag.iAnzahl());
                    oAktPath = oAktPath.oTrimmenR('/');
                }
                if (bWithValue == true) {
                    CString oXPath = new CString(oAktPath);
                    if (oXPath.iAnzahl() > 0) oXPath.vAnhaengen("/");
                    oXPath.vAnhaengen(oXMLTag);                    
                    CString oWert = CTool.oXMLWert(oLine, iPosEnd, iPosEndStart);
                   
                    CString oDefinedPath = (CString) oAltPathMap.oElement(oXPath);
                    if (oDefinedPath == null) oDefinedPath = (CString) oPathMap.oElement(oXPath);
                    // When a mapped path repeats, its values are joined with "$" by appending to
                    // the CString the map returned. For example, "5" followed by "7" gives "5$7".
                    if (oDefinedPath != null) {
						CString oZugehoerigerWert = (CString) oProperties.oElement(oDefinedPath);
                        if (oZugehoerigerWert == null)
							oProperties.vAnhaengen(oDefinedPath,oWert);
						else {
							oZugehoerigerWert.vAnhaengen("$");
							oZugehoerigerWert.vAnhaengen(oWert);
							}

                    }
                }
                if (bHasLink == true) {
                    CString oXPath = new CString(oAktPath);
                    if (oXPath.iAnzahl() > 0) oXPath.vAnhaengen("/");
                    oXPath.vAnhaengen(oXMLTag);                    
                    CString oWert = CTool.oXMLLink(oLine, iPosHref);
                   
                    CString oDefinedPath = (CString) oAltPathMap.oElement(oXPath);
                    if (oDefinedPath == null) oDefinedPath = (CString) oPathMap.oElement(oXPath);
                    // Links are added without the "$" joining that values get.
                    if (oDefinedPath != null) {
                       oProperties.vAnhaengen(oDefinedPath,oWert);
                    }
                     
                }
                   
            }   
        
    }

	/**
	 * The hash depends only on the text of OA, OID and the position, so property values never
	 * change it.
	 */
	public int hashCode() {
	    return oString().oString().hashCode();	
	}

	public CString oValue(String oName) {
        return (CString) oProperties.oElement(new CString(oName));
	}
    
    public CString oValue(CString oName) {
        return (CString) oProperties.oElement(oName);
    }

	public CString oMOK() {
        return (CString) oProperties.oElement("MOK");
	}
    
    public CString oOA() {
        return oOA;
    }

    public CString oOID() {
        return oOID;
    }

    public CString oPOS() {
        return oPos;
    }
    
    public CString oBem() {
        return oBem;
    }

    public void vPos(CString oPos) {
        this.oPos = new CString(oPos);
    }
    
    public void vBem(CString oBem) {
        this.oBem = new CString(oBem);
    }
    
    public CMap<CString> oProperties() {
        return oProperties;
    }
    
    public void vAddNamen(CStringMap oCStringMap) {
        
        Set oSet = oProperties.oSet();
        Iterator oIter = oSet.iterator();
        
        while (oIter.hasNext()) {
    
            Map.Entry oEntry = (Map.Entry) oIter.next();
        
            oCStringMap.vAnhaengen((CString) oEntry.getKey());
            
        }

    }

    /**
     * Writes OA and OID, then each property as a name column and a value column, in the map's
     * iteration order.
     */
    public CString oStringAlles() {

		CString oS = new CString(oOA.oAnhaengen(CString.oDataDelimiter).oAnhaengen(oOID));
        
		Set oSet = oProperties.oSet();
		Iterator oIter = oSet.iterator();
        
		while (oIter.hasNext()) {

			Map.Entry oEntry = (Map.Entry) oIter.next();
	        
			oS.vAnhaengen(CString.oDataDelimiter);
			oS.vAnhaengen ((CString) oEntry.getKey());
			oS.vAnhaengen(CString.oDataDelimiter);
	        oS.vAnhaengen((CString) oEntry.getValue());

	        
	    }

		return oS;
    }
    
    public CString oString() {
    	return new CString(oOA.oAnhaengen(CString.oDataDelimiter).oAnhaengen(oOID).oAnhaengen(CString.oDataDelimiter).oAnhaengen(oPos));
    }

    /**
     * Adds one column per requested name, in the given order, with "-" for a missing value. For
     * example, names {"MOK", "XYZ"} with MOK "DLKM" give OA, OID, DLKM and - joined by the
     * delimiter.
     */
    public CString oString(String oNames[]) {
        CString oS = new CString(oOA.oAnhaengen(CString.oDataDelimiter).oAnhaengen(oOID));
    	for(int i=0; i<oNames.length; i++) {
        	CString oValue = (CString) oProperties.oElement(new CString(oNames[i]));
			oS.vAnhaengen(CString.oDataDelimiter);
        	if (oValue != null)
				oS.vAnhaengen(oValue);
			else oS.vAnhaengen("-");
        }
        return oS;
    }

    public boolean bIsOA(String oOA) {
		return this.oOA.bIstGleich(oOA);
	}
	
	public boolean bAFIS() {
		return bAFIS;
	}
	
	public boolean bALKIS() {
		return bALKIS;
	}
	
	public boolean bInsert() {
		return (cOperator == 'i');
	}
	
	public boolean bReplace() {
		return (cOperator == 'r');
	}
	
	public boolean bDelete() {
		return (cOperator == 'd');
	}
		
	public boolean bHoehe() {
		return bHoehe;
	}
	
	public char cOperator() {
		return cOperator;
	}
	
    /**
     * True only for insert, replace and delete; the 'f' operator does not count.
     */
    public Boolean bFortfuehrung() {
	    return (cOperator == 'i') || (cOperator == 'r') || (cOperator == 'd');
    }
    
}
