/*
 * Holds one district row: key, name, the codes RB, LK, VG and GM, an office, two box ids, a
 * committee code and an area. The constructor wraps each argument in a new CString. The key
 * builders join these codes in a fixed order and treat a VG of "-" as absent. Getters return a new
 * CString built from the field, while oDHK1 and oDHK2 are read directly as public fields.
 */
package telreVel;

import dralaTro.CString;

public class CGemarkung {
  
  private CString oSCH;   // 6-stelliger Gemarkungsschluessel

  private CString oNAM;   // Gemarkungsbezeichnung 

  private CString oRB;    // Regierungsbezirk
  
  private CString oLK;    // Landkreis
  private CString oVG;    // Verwaltungsgemeinschaft
  private CString oGM;    // Gemeinde
	
  private CString oDST;   // Dienststelle

	public  CString oDHK1;   // primaere Horcherkennung
	public  CString oDHK2;   // sekundaere Horcherkennung

	private CString oGAA;   // Gutachterausschuss
	
	private double  dGFL;   // Flaeche in Hektar
	
	
	public CGemarkung(  CString schluessel,
                      CString name,
											CString rb, 
              				CString lk,
											CString vg,
											CString gm,
											CString dst,
                      CString dhk1,
                      CString dhk2,
                      CString gaa,
                      CString flaeche ) {

    oSCH = new CString(schluessel);

    oNAM = new CString(name);

    oRB  = new CString(rb);
    
    oLK  = new CString(lk);
    oVG  = new CString(vg);
    oGM  = new CString(gm);
    
    oDST = new CString(dst);

    oDHK1 = new CString(dhk1);
    oDHK2 = new CString(dhk2);
	
    oGAA = new CString(gaa);

    // The area stays 0.0 when the column is not valid, so a missing area reads as zero.
    dGFL = 0.0; if (flaeche.bValide()) dGFL = flaeche.dWert();

  }

  
  /**
   * A VG of "-" becomes "00". For example, RB "3", LK "12" and VG "-" give "31200".
   */
  public CString oRbzKrsVbgStellen5() {
    
    CString s = new CString(oRB);
    
    if (oVG.bIstGleich("-")) // noch keine VG ausgewiesen
      return s.oAnhaengen(oLK).oAnhaengen("00");
    else     
      return s.oAnhaengen(oLK).oAnhaengen(oVG);
    
  }
 


  /**
   * Without a VG the municipality code follows. With a VG a trailing "0" is added, so RB "3", LK
   * "12" and VG "05" give "312050".
   */
  public CString oRbzKrsVbgOderGem() {
    
    CString s = new CString(oRB);
    
    if (oVG.bIstGleich("-")) // noch keine VG ausgewiesen
      return s.oAnhaengen(oLK).oAnhaengen(oGM);
    else     
      return s.oAnhaengen(oLK).oAnhaengen(oVG).oAnhaengen("0");
    
  }

  
  public CString oRbzKrs() {
    return new CString(oRB).oAnhaengen(oLK);
  }



  /**
   * Uses the same "-" to "00" substitution as oRbzKrsVbgStellen5, then appends GM.
   */
  public CString oRbzKrsVbgGmd() {

    if (oVG.bIstGleich("-")) // noch keine VG ausgewiesen
      return oRB.oAnhaengen(oLK).oAnhaengen("00").oAnhaengen(oGM);
    else     
      return oRB.oAnhaengen(oLK).oAnhaengen(oVG).oAnhaengen(oGM);

  }

  
  public CString oRbzKrsGmd() {
    return oRB.oAnhaengen(oLK).oAnhaengen(oGM);
  }


  /**
   * The land code comes first, and CVerzeichnisGemarkungen uses this string as its municipality
   * key.
   */
  public CString oLanRbzKrsGmd(CString land) {
    return land.oAnhaengen(oRB).oAnhaengen(oLK).oAnhaengen(oGM);
  }

  
  public CString oSCH() {
    return new CString(oSCH);
  } 

  
  public CString oNAM() {
    return new CString(oNAM);
  } 

  
  public CString oRB() {
    return new CString(oRB);
  } 


  public CString oLK()  {
    return new CString(oLK);
  } 

  
  public CString oVG()  {
    return new CString(oVG);
  } 

  
  public CString oGM()  {
    return new CString(oGM);
  } 


  public CString oDST() {
    return new CString(oDST);
  } 


  public CString oGAA() {
    return new CString(oGAA);
  } 


  public double dGFL() {
    return dGFL;
  } 
  
}
