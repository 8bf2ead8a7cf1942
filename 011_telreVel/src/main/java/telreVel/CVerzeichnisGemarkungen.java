/*
 * Loads districts from an 11-column text file and answers lookups by district key, office,
 * municipality and box. Each row becomes a CGemarkung stored under column 0. Alongside that, the
 * two box ids of every district are grouped under the municipality key land+RB+LK+GM, so
 * oBoxenZurGemeinde needs no scan. Several other queries scan all districts in map order. The land
 * code given to the constructor prefixes the municipality keys built here.
 */
package telreVel;

import java.util.Map;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;

public class CVerzeichnisGemarkungen {
	
	private CMap<CGemarkung> oGemarkungen;

	/**
	 * Maps a municipality key of the form land+RB+LK+GM to the box ids of all its districts.
	 */
	private CMap<CStringMap> oGemeinden;
	
	private CString oLand;

	
	public CVerzeichnisGemarkungen(CString path, CString land) {
  
	  oGemarkungen = new CMap<CGemarkung>(3200);
  
	  oGemeinden = new CMap<CStringMap>(4000);
	  
		oLand = new CString(land);
		
	  CTextDatei oReader = new CTextDatei(path, CTextDatei.iRead);
	  if (oReader == null) return;
      
	  CString oCSV = new CString("");

	  while ((oCSV = oReader.oLesenZeile()) != null) {
	    
	    // Here only lines starting with '#' are skipped, and rows without exactly 11 columns are
	    // dropped further down.
	    if (oCSV.oLinks(1).bIstGleich("#")) continue;
	    
	    CStringSpalten oSpalten = new CStringSpalten(oCSV);

	    if (oSpalten.iAnzahl() == 11) {
        
        // The name is column 9 and the area column 10, after the office, box and committee codes.
        CGemarkung oGMK = new CGemarkung(oSpalten.oElement(0), // String schluessel,
                                         oSpalten.oElement(9), // String name,
                                         oSpalten.oElement(1), // String rb, 
                                         oSpalten.oElement(2), // String lk,
                                         oSpalten.oElement(3), // String vg,
                                         oSpalten.oElement(4), // String gm,
                                         oSpalten.oElement(5), // String dst,
                                         oSpalten.oElement(6), // String dhk1,
                                         oSpalten.oElement(7), // String dhk2,
                                         oSpalten.oElement(8), // String gaa,
                                         oSpalten.oElement(10)); // String flaeche)
	      
        oGemarkungen.vAnhaengen(oSpalten.oElement(0), oGMK);
	      
        CString oLanRbzKrsGmd = oGMK.oLanRbzKrsGmd(oLand);
	      
        // Both box ids of each district are added to the municipality's entry, whether that entry
        // is new or already exists.
        CStringMap oGemeinde = oGemeinden.oElement(oLanRbzKrsGmd);
        
        if (oGemeinde == null) {
        
          oGemeinde  = new CStringMap(2);
          oGemeinde.vAnhaengen(oGMK.oDHK1);
          oGemeinde.vAnhaengen(oGMK.oDHK2);
          
          oGemeinden.vAnhaengen(oLanRbzKrsGmd, oGemeinde);
        } 
        else { 
        	
          oGemeinde.vAnhaengen(oGMK.oDHK1);
          oGemeinde.vAnhaengen(oGMK.oDHK2);
          
        }
        
      }
	    
    } // while
	  
	  oReader.vSchliessen();
		}
 
	
	/**
	 * The key must equal column 0 of the file exactly.
	 */
	public CGemarkung oGemarkungZurNummer(CString gemnr) {
	  
		return oGemarkungen.oElement(gemnr);
		
	}



	public CString oDienststelleZurNummer(CString gemnr) {
    
	  CGemarkung oGemarkung = oGemarkungen.oElement(gemnr);
	  
	  if (oGemarkung == null)
	    return null;
	   
	  // Returns null for an unknown key, otherwise a new CString holding the office.
	  return new CString(oGemarkung.oDST());

	}

	
	/**
	 * Returns the keys of districts whose office equals dst, in map order, or an empty array if
	 * none match.
	 */
	public CArray<CString> oGemarkungsListeZurDST(CString dst) {
	
	  CArray<CString> oResult = new CArray<CString>();
	  
	  for (Map.Entry<CString, CGemarkung> E : oGemarkungen.oSet()) {
	  
	    if (E.getValue().oDST().bIstGleich(dst))
	      oResult.vAnhaengen(E.getKey());
	    
	  }

	  return oResult;
		
	}

	
	/**
	 * A district is included when its office is a key in dsts.
	 */
	public CArray<CString> oGemarkungsListeZurDST(CStringMap dsts) {
    
	  CArray<CString> oResult = new CArray<CString>();
    
    for (Map.Entry<CString, CGemarkung> E : oGemarkungen.oSet()) {
    
      if (dsts.bHat(E.getValue().oDST()))
        oResult.vAnhaengen(E.getKey());
      
    }

    return oResult;
    
  }

	
	/**
	 * Returns the office of the first district with matching RB, LK and GM in map order, or null
	 * if none matches.
	 */
	public CString oDienststelleZuRbzKrsGmd(CString rb, CString lk, CString gm) {
		
	  for (Map.Entry<CString, CGemarkung> E : oGemarkungen.oSet()) {
	  
	    CGemarkung oGemarkung = E.getValue();
	    
	    boolean iRB = oGemarkung.oRB().bIstGleich(rb);
	    boolean iLK = oGemarkung.oLK().bIstGleich(lk);
	    boolean iGM = oGemarkung.oGM().bIstGleich(gm);
	    
	    if (iRB && iLK && iGM)
	      return new CString(oGemarkung.oDST());
	    
	  }

	  return null;
	  
	}

	
	/**
	 * A district whose primary and secondary box are both dhk is listed twice.
	 */
	public CArray<CString> oGemarkungenZurBox(CString dhk) {
	  
	  CArray<CString> oResult = new CArray<CString>();
	  
	  for (Map.Entry<CString, CGemarkung> E : oGemarkungen.oSet()) {
	  
	    if (E.getValue().oDHK1.bIstGleich(dhk))
	      oResult.vAnhaengen(E.getKey());
	    
	    if (E.getValue().oDHK2.bIstGleich(dhk))
	      oResult.vAnhaengen(E.getKey());
	    
	  }

	  return oResult;

  }
	
	
	
	 /**
	  * The keys collected here are RB+LK+GM without the land prefix, unlike the keys in
	  * oGemeinden.
	  */
	 public CArray<CString> oGemeindenZurBox(CString dhk) {
	    
	    CStringMap oResult = new CStringMap(1000);
	    
	    for (Map.Entry<CString, CGemarkung> E : oGemarkungen.oSet()) {
	    
	      if (E.getValue().oDHK1.bIstGleich(dhk))
	        oResult.vAnhaengen(E.getValue().oRbzKrsGmd());
	      
	      if (E.getValue().oDHK2.bIstGleich(dhk))
	        oResult.vAnhaengen(E.getValue().oRbzKrsGmd());
	      
	    }

	    return oResult.oArray();

	  }

	 	
	/**
	 * Builds land+RB+LK+GM in the same form as the keys of oGemeinden, so the result can be passed
	 * to oBoxenZurGemeinde.
	 */
	public CString oGemeinde(CString gemnr) {
	  
	  CGemarkung oGemarkung = oGemarkungen.oElement(gemnr);
	  
	  if (oGemarkung == null)
	    return null;
	  
	  CString Key = new CString(oLand);
	  
	  Key.vAnhaengen(oGemarkung.oRB());
	  Key.vAnhaengen(oGemarkung.oLK());
	  Key.vAnhaengen(oGemarkung.oGM());

	  return Key;
	  
	} // oGemeinde
 
	
	
	/**
	 * VG is used as stored, so a district without a VG yields a key ending in "-".
	 */
	public CString oVerbandsGemeinde(CString gemnr) {
		  
	  CGemarkung oGemarkung = oGemarkungen.oElement(gemnr);
	  
	  if (oGemarkung == null)
	    return null;
	  
	  CString Key = new CString(oLand);
	  
	  Key.vAnhaengen(oGemarkung.oRB());
	  Key.vAnhaengen(oGemarkung.oLK());
	  Key.vAnhaengen(oGemarkung.oVG());

	  return Key;
		  
	}


	/**
	 * VG is inserted as stored, without the "00" substitution that CGemarkung.oRbzKrsVbgGmd
	 * applies.
	 */
	public CString oGemeindeschlusselMitVG(CString gemnr) {
	  
	  CGemarkung oGemarkung = oGemarkungen.oElement(gemnr);
	  
	  if (oGemarkung == null)
	    return null;
	  
	  CString Key = new CString(oLand);
	  
	  Key.vAnhaengen(oGemarkung.oRB());
	  Key.vAnhaengen(oGemarkung.oLK());
	  Key.vAnhaengen(oGemarkung.oVG());
	  Key.vAnhaengen(oGemarkung.oGM());

	  return Key;
	  
	}

	
	/**
	 * An unknown municipality gives an empty array, not null.
	 */
	public CArray<CString> oBoxenZurGemeinde(CString gemeinde) {  // LAN RBZ KRS GEM
		
	  CStringMap oGemeinde = oGemeinden.oElement(gemeinde);
	  
	  if (oGemeinde == null)
	    return new CArray<CString>();
	  
	  return oGemeinde.oArray();
	  
  }
	
	
	/**
	 * Returns null for an unknown key, otherwise two entries: primary box first, then secondary.
	 */
	public CArray<CString> oDHKs(CString gemnr) {
	  
	  CGemarkung oGemarkung = oGemarkungen.oElement(gemnr);
	  
	  if (oGemarkung == null)
	    return null;
	  
	  CArray<CString> oDHKs = new CArray<CString>();
	  
	  oDHKs.vAnhaengen(oGemarkung.oDHK1);
	  oDHKs.vAnhaengen(oGemarkung.oDHK2);
	 
	  return oDHKs;
	  
	}

	
	/**
	 * Keys come in map iteration order and are not sorted.
	 */
	public CArray<CString> oAlleSchluessel() {
    
	  CArray<CString> oResult = new CArray<CString>();
	  
    for (Map.Entry<CString, CGemarkung> E : oGemarkungen.oSet()) { 
      
      oResult.vAnhaengen(E.getKey());
      
    }

    return oResult;

  }

	
}
