/*
 * Loads names with order values and reports whether a name has order "1" and order "2". Each
 * three-column row adds the value in column 1 under the upper-cased name in column 2, together
 * with a flag taken from column 0. vOrdnung looks up the upper-cased name and writes both answers
 * into the caller's CBoolean holders.
 */
package telreVel;

import dralaTro.CBoolean;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;

public class CVerzeichnisGewaesser {
  
  // Gewaessername (Grossbuchstaben) -> Ordnungswerte
  private CMap<CMap<CBoolean>> oGewaesser;

  public CVerzeichnisGewaesser(CString path) {
    
    oGewaesser = new CMap<CMap<CBoolean>>(1000);
    
    CTextDatei oReader = new CTextDatei(path, CTextDatei.iRead);
    if (oReader == null) return;
    
    CString oCSV = new CString("");

    while ((oCSV = oReader.oLesenZeile()) != null) {
      
      if (CString.bNichtValide(oCSV)) continue;
      
      if (oCSV.cZeichen(0) == '#') continue;
      
      CStringSpalten oSpalten = new CStringSpalten(oCSV);

      if (oSpalten.iAnzahl() == 3) {
        
        // Upper-casing here and in vOrdnung makes name matching ignore case.
        CString oKey = oSpalten.oElement(2).oGrossbuchstaben();

        // The flag is true only when column 0 is exactly "S".
        CBoolean oResult  = new CBoolean(oSpalten.oElement(0).bIstGleich("S"));

        CString  oGWs     = oSpalten.oElement(1);
        CMap<CBoolean> oMap = oGewaesser.oElement(oKey);
        
        if (oMap == null) {

          oMap = new CMap<CBoolean>();
          oMap.vAnhaengen(oGWs, oResult);

          oGewaesser.vAnhaengen(oKey, oMap);
  
        }
        else 
          oMap.vAnhaengen(oGWs, oResult);
        
      }
    }
    
    oReader.vSchliessen();

  }

  
  
  /**
   * Both holders are set to false for an invalid or unknown name, so neither keeps a value from an
   * earlier call.
   */
  public void vOrdnung(CString gwName, CBoolean oO1, CBoolean oO2) {

    if (CString.bNichtValide(gwName)) {
      oO1.vSetzen(false);
      oO2.vSetzen(false);
      return;
    }
    
    CMap<CBoolean> oGWMap = oGewaesser.oElement(gwName.oGrossbuchstaben());

    if (oGWMap == null) {
      oO1.vSetzen(false);
      oO2.vSetzen(false);
      return;
    }

    // For example, a name loaded with values "1" and "3" sets oO1 to true and oO2 to false.
    oO1.vSetzen(oGWMap.bHat(new CString("1")));
    oO2.vSetzen(oGWMap.bHat(new CString("2")));
    
  }
 
  
  public int iAnzahl() {
    return oGewaesser.iAnzahl();
  }
  
}
