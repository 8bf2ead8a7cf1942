/*
 * Loads a set of office keys, one per line, and answers whether a key is known. Each valid line
 * not starting with '#' is stored whole as a key with a null value, without trimming or splitting
 * into columns.
 */
package telreVel;

import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CTextDatei;

public class CVerzeichnisDienststellenSchluessel {

  private CMap<CString> oKatalog;

  public CVerzeichnisDienststellenSchluessel(CString path) {
    
    oKatalog = new CMap<CString>(250);
    
    CTextDatei oReader = new CTextDatei(path, CTextDatei.iRead);
    if (oReader == null) return;
    
    CString oCSV = new CString("");

    while ((oCSV = oReader.oLesenZeile()) != null) {
      
      if (CString.bNichtValide(oCSV)) continue;
      
      if (oCSV.cZeichen(0) == '#') continue;
      
      oKatalog.vAnhaengen(oCSV, null);
      
    }
    
    oReader.vSchliessen();
  }

  
  /**
   * The whole stored line must match, so blanks in the file must also appear in the caller's key.
   */
  public boolean bValide(CString oSchluessel) {
    
    return oKatalog.bHat(oSchluessel);
    
  }
  
  
  public int iAnzahl() {
    
    return oKatalog.iAnzahl();
    
  }

  
  
}
