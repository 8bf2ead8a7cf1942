/*
 * Loads box records from a text file and looks them up by key. The constructor skips invalid lines
 * and lines starting with '#', and keeps only rows with exactly ten columns. Each key from column
 * 1 is zero-padded to four digits before it is stored, so lookups must use the padded form, e.g.
 * "0003" rather than "3". oAlleBoxen returns only the keys of boxes whose group is "1".
 */
package telreVel;

import java.util.Map;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;

public class CVerzeichnisAlkisBoxen {

  private CMap<CAlkisBox> oStellen;
  
  
  public CVerzeichnisAlkisBoxen(CString path) {
    
    oStellen = new CMap<CAlkisBox>(30);
    
    CTextDatei oReader = new CTextDatei(path, CTextDatei.iRead);
    if (oReader == null)
      return;

    CString oCSV = new CString("");

    CString schluessel;
    
    while ((oCSV = oReader.oLesenZeile()) != null) {
      
      if (CString.bNichtValide(oCSV))
        continue;
      
      if (oCSV.cZeichen(0) == '#')
        continue;
      
      CStringSpalten oSpalten = new CStringSpalten(oCSV);

      // Rows with any other column count are dropped without notice.
      if (oSpalten.iAnzahl() == 10) {

        // Schluessel auf 4 Stellen mit fuehrenden Nullen, z. B. 0003.
        
       schluessel = CString.oFormatS(oSpalten.oElement(1), 4, '0', true);

       // Column 0 is the group, which oAlleBoxen compares with "1".
       oStellen.vAnhaengen(schluessel, new CAlkisBox(oSpalten.oElement(0),
                                                     schluessel,
                                                     oSpalten.oElement(2), //  Abkuerzung
                                                     oSpalten.oElement(3), //  Name
                                                     oSpalten.oElement(4), //  Host des primaeren DHK-Servers
                                                     oSpalten.oElement(5), //  Portnummer des primaeren DHK-Servers
                                                     oSpalten.oElement(6), //  Adresse des primaeren DHK-Dienstes (Path)
                                                     oSpalten.oElement(7), //  Host des sekundaeren DHK-Servers
                                                     oSpalten.oElement(8), //  Portnummer des sekundaeren DHK-Servers                          
                                                     oSpalten.oElement(9))); //  Adresse des sekundaeren DHK-Dienstes (Path)                             
 
      }


    }
    
    oReader.vSchliessen();
        
  }

  
  /**
   * Returns null for a null key; any other key must be in the padded form used at load time.
   */
  public CAlkisBox oBoxZuSchluessel(CString schluessel) {
    
    if (schluessel == null) return null;
    
    return oStellen.oElement(schluessel);
    
  }

  
  /**
   * Returns null when the key is null or when no box is stored under it.
   */
  public CString oAbkuerzung(CString schluessel) {
    
    if (schluessel == null) 
      return null;

    CAlkisBox oBox = oStellen.oElement(schluessel);
    
    if (oBox != null)
      return oBox.oAbkuerzung;
    
    return null;
    
  }
  
  
  /**
   * Keys come out in the map's iteration order and are not sorted.
   */
  public CArray<CString> oAlleBoxen() {

    CArray<CString> oResult = new CArray<CString>();
    
    for (Map.Entry<CString, CAlkisBox> E : oStellen.oSet()) {        
      
      CString oSchluessel = E.getKey();
                
      if (E.getValue().oGruppe.bIstGleich("1")) 
        oResult.vAnhaengen(oSchluessel);
      
    }
    
    return oResult;
    
  }

  
}
