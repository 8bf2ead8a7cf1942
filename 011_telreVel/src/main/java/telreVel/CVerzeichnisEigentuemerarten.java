/*
 * Maps text to an integer code, using '*' wildcards at the start and/or end of a pattern. The
 * constructor sorts each two-column row into one of four maps by wildcard position and stores the
 * pattern with its stars removed. oEigentuemerart tries an exact match first, then both-sided
 * patterns (contains), then leading-star patterns (suffix), then trailing-star patterns (prefix).
 * It returns the first hit, or null if none matches.
 */
package telreVel;

import java.util.Map;

import dralaTro.CInteger;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;

public class CVerzeichnisEigentuemerarten {

  private CMap<CInteger> oLinks;
  private CMap<CInteger> oRechts;
  private CMap<CInteger> oBeide;
  private CMap<CInteger> oOhne;

  public CVerzeichnisEigentuemerarten(CString path) {
    
    oLinks  = new CMap<CInteger>(1000);
    oRechts = new CMap<CInteger>(1000);
    oBeide  = new CMap<CInteger>(1000);
    oOhne   = new CMap<CInteger>(1000);

    CTextDatei oReader = new CTextDatei(path, CTextDatei.iRead);
    if (oReader == null) return;
   
    CString oCSV = new CString("");

    while ((oCSV = oReader.oLesenZeile()) != null) {
      
      if (CString.bNichtValide(oCSV)) continue;
      
      if (oCSV.cZeichen(0) == '#') continue;
      
      CStringSpalten oSpalten = new CStringSpalten(oCSV);
       
     if (oSpalten.iAnzahl() == 2) {

        CString oEigTxt = oSpalten.oElement(0);
        
        CInteger oResult = new CInteger(oSpalten.oElement(1));

        // Platzhalter '*' am Anfang und/oder Ende des Textes
        boolean bWCL = (oEigTxt.oLinks(1).bIstGleich("*"));
        boolean bWCR = (oEigTxt.oRechts(1).bIstGleich("*"));
        
        // Exactly one of these four tests holds. For example, "*ABC*" goes into oBeide as "ABC",
        // "*ABC" into oLinks, "ABC*" into oRechts, and "ABC" into oOhne.
        if (bWCL &&  bWCR) oBeide.vAnhaengen (oEigTxt.oTeil(1, oEigTxt.iAnzahl() - 2), oResult);
        if (!bWCL && !bWCR) oOhne.vAnhaengen (oEigTxt, oResult);
        if (bWCL && !bWCR) oLinks.vAnhaengen (oEigTxt.oTeil(1, oEigTxt.iAnzahl() - 1), oResult);
        if (!bWCL && bWCR) oRechts.vAnhaengen(oEigTxt.oTeil(0, oEigTxt.iAnzahl() - 1), oResult);

     }
      
    }
    
    oReader.vSchliessen();

  }
  
  
  /**
   * Returns null for null text or when no pattern fits.
   */
  public CInteger oEigentuemerart(CString oEigTxt) {
    
    if (oEigTxt == null)
      return null;

    CInteger oResult = oOhne.oElement(oEigTxt);
    
    if (oResult != null)
      return oResult;

    for (Map.Entry<CString, CInteger> E : oBeide.oSet()) {  
      
      CString  k = E.getKey();
      CInteger r = E.getValue();

      // When several patterns fit, the first in the map's iteration order wins; the same holds in
      // the two loops below.
      if (oEigTxt.bBeinhaltet(k)) 
        return r;
      
    }

    for (Map.Entry<CString, CInteger> E : oLinks.oSet()) {  
      
      CString  k = E.getKey();
      CInteger r = E.getValue();

      // A leading-star pattern matches text that ends with it, so "*ABC" matches "XABC".
      if (oEigTxt.oRechts(k.iAnzahl()).bIstGleich(k)) 
        return r;
      
    }

    for (Map.Entry<CString, CInteger> E : oRechts.oSet()) {  
      
      CString  k = E.getKey();
      CInteger r = E.getValue();

      // A trailing-star pattern matches text that starts with it, so "ABC*" matches "ABCX".
      if (oEigTxt.oLinks(k.iAnzahl()).bIstGleich(k)) 
        return r;
      
    }

    return null;
    
  }

  
}
