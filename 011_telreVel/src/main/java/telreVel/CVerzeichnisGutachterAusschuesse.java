/*
 * Loads a two-column code-to-name table and skips invalid lines, '#' lines and rows with any other
 * column count. It offers lookup of a name by code and a list of all codes.
 */
package telreVel;

import java.util.Map;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;

public class CVerzeichnisGutachterAusschuesse {

  private CMap<CString> oGAA;
 
  public CVerzeichnisGutachterAusschuesse(CString path) {
    
    oGAA = new CMap<CString>(40);
    
    CTextDatei oReader = new CTextDatei(path, CTextDatei.iRead);
    if (oReader == null) return;

    CString oCSV = new CString("");

    while ((oCSV = oReader.oLesenZeile()) != null) {
      
      if (CString.bNichtValide(oCSV)) continue;
      
      if (oCSV.cZeichen(0) == '#') continue;
      
      CStringSpalten oSpalten = new CStringSpalten(oCSV);

      if (oSpalten.iAnzahl() == 2) {

        oGAA.vAnhaengen(oSpalten.oElement(0), oSpalten.oElement(1));
  
      }
      
    }
    
    oReader.vSchliessen();

  }

  
  /**
   * Returns null for a null code; otherwise the name stored under the code exactly as it was
   * written in column 0.
   */
  public CString oGAAName(CString oCode) {
    
    if (oCode == null)
      return null;

    return oGAA.oElement(oCode);
    
  }
  

  /**
   * Codes come in the map's iteration order and are not sorted.
   */
  public CArray<CString> oGAACodes() {

    CArray<CString> oResult = new CArray<CString>();
    
    for (Map.Entry<CString, CString> E : oGAA.oSet()) {        
      oResult.vAnhaengen(E.getKey());
    }

    return  oResult;

  }

}
