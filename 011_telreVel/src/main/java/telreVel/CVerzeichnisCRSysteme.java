/*
 * Reads a text file into a map from a category key to a set of names. A row is kept only if, after
 * trimming, column 0 is "CS" and it has exactly three columns; column 1 is the category and column
 * 2 the name. oLageDLKM_RP selects from category "DLKM" the names equal to ETRS89_UTM32 or
 * starting with LOKAL_RP_UTM32, and returns them sorted. An empty array is returned when that
 * category is absent.
 */
package telreVel;

import java.util.Map;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;

public class CVerzeichnisCRSysteme {

  
  private CMap<CMap<CString>> oCRSysteme;
  
  
  public CVerzeichnisCRSysteme(CString path) {
    
    oCRSysteme = new CMap<CMap<CString>>(20);
    
    CTextDatei oReader = new CTextDatei(path, CTextDatei.iRead);
    if (oReader == null) return;
    
    CString oCSV = new CString("");

    while ((oCSV = oReader.oLesenZeile()) != null) {
      
      if (CString.bNichtValide(oCSV)) continue;
      
      if (oCSV.cZeichen(0) == '#') continue;
      
      // Trimming before splitting keeps surrounding blanks out of column 0, so the "CS" test can
      // match.
      oCSV = oCSV.oTrimmenR().oTrimmenL(); 
      
      CStringSpalten oSpalten = new CStringSpalten(oCSV);

      if (!oSpalten.oElement(0).bIstGleich("CS")) continue;

      if (oSpalten.iAnzahl() == 3) {

        CString oKey  = oSpalten.oElement(1);
        CString oItem = oSpalten.oElement(2);

        CMap<CString> oListe = oCRSysteme.oElement(oKey);
        
        // The inner map serves as a set: names are its keys and every value is CString.oEmpty.
        if (oListe == null) {

          oListe = new CMap<CString>();
          oListe.vAnhaengen(oItem, CString.oEmpty);
          oCRSysteme.vAnhaengen(oKey, oListe);
  
        }
        else
          oListe.vAnhaengen(oItem, CString.oEmpty);
        
      }

    }
    
    oReader.vSchliessen();


  }
  
  
  public CArray<CString> oLageDLKM_RP() {
    
    CArray<CString> oResult = new CArray<CString>();
    
    CMap<CString> oListe = oCRSysteme.oElement("DLKM");
    if (oListe == null) return oResult;

    for (Map.Entry<CString, CString> E : oListe.oSet()) { 
      
      CString oSchluessel = E.getKey();

      // ETRS89_UTM32 oder Schluessel, die mit LOKAL_RP_UTM32 beginnen

      if (oSchluessel.bIstGleich("ETRS89_UTM32") ||  
        oSchluessel.oLinks(14).bIstGleich("LOKAL_RP_UTM32")) 
      oResult.vAnhaengen(E.getKey());

      
    }

    // Sorting makes the result independent of the map's iteration order.
    oResult.vSortieren();
    
    return oResult;
    
  }

  
}
