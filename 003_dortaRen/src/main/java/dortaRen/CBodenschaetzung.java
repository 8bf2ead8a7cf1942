/*
 * Fills an object from the key-value data of a CAnalyseObjekt and derives label texts from it. The
 * second constructor reads FDV, KUL, KN1, KN2, KN3, MDB and BED by key and keeps the defaults for
 * any key that is missing. oArt and oKulKn1Kn2Kn3 then build their texts from those fields.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CBodenschaetzung extends CObjekt implements Serializable {
  public CString oFDV = null;
  public CString oKUL;
  public CString oKN1;
  public CString oKN2;
  public CArray<CString> oKN3;
  public int iBED;
  public int iMDB;
  public boolean bSonderFlaeche;
  public int iAnzGL;

  public CBodenschaetzung() {
    super(  );
    
    oKUL = null;
    oKN1 = null;
    oKN2 = null;
    oKN3 = null;

    iAnzGL = 0;
    iBED = 0;
    iMDB = 0;
    bSonderFlaeche = false;
  }

  
  public CBodenschaetzung( CAnalyseObjekt oA, CString oDummy ) {
    super( oA );
								// Voreinstellungen
    iAnzGL = 0;
    iBED = 0;
    iMDB = 0;
    bSonderFlaeche = false;

    CStringSpalten oStr = null;
	
      // FDV-String ermitteln
      CString sFDV;
      CString[] sISO;
      if( (sFDV  = oA.oValue("FDV"  )) != null ) {
        // FDV is split at CString.oMultiTrenner and the entry under key '1910' is looked up. oFDV
        // is set only when that entry has exactly two parts, and it takes the second part.
        sISO = (CString[]) new CStringSpalten( sFDV, CString.oMultiTrenner ).oMap3(0, oDummy ).oElement("1910");
        if( sISO != null && sISO.length == 2 ) {
          oFDV = sISO[1];
          // bSonderFlaeche becomes true only when oFDV.oTeil(25,2) equals '03'; otherwise it keeps
          // false.
          bSonderFlaeche = oFDV.oTeil(25,2).bIstGleich("03");
        }
      }

    // restliche Sachdaten zuweisen
    oKUL = oA.oValue("KUL");
    oKN1 = oA.oValue("KN1");
    oKN2 = oA.oValue("KN2");
    if( (sFDV  = oA.oValue("KN3" )) != null ) {
      oKN3 = new CStringSpalten( sFDV, CString.oMultiTrenner ).oArray();
    }
    if( (sFDV  = oA.oValue("MDB" )) != null ) {
      iMDB = sFDV.iWert();
    }
    if( (sFDV  = oA.oValue("BED" )) != null ) {
      iBED = sFDV.iWert();
    }
  }

  //--------------
  @Override public CString oArt() {
    // The priority is MDB, then BED, then KUL. For iMDB 0 and iBED 7, the label is oOA() plus
    // CString.oUnderline plus '7', whatever KUL holds.
    if( iMDB > 0 ) {
      return oOA().oAnhaengen( CString.oUnderline ).oAnhaengen( new CString(iMDB) );
    }
    else
    if( iBED > 0 ) {
      return oOA().oAnhaengen( CString.oUnderline ).oAnhaengen( new CString(iBED) );
    }
    else
    if( oKUL != null ) {
      return oOA().oAnhaengen( CString.oUnderline ).oAnhaengen( oKUL );
    }
    else return oOA();
  }

  //----------------------------
  public CArray<CString> oKulKn1Kn2Kn3( ) {
    CString oStr;                     // Kennung für einen Kultureneintrag      
    CArray<CString> oKulKn;         // Array mit allen Kulturen an einer Fläche

    oKulKn = new CArray();
								// Kennung für einen Kultureneintrag jetzt zusammensetzen
    oStr = new CString( "" );

    // Parts are joined with '_' only after a non-empty prefix. KUL 'A', no KN1, KN2 'B' and no KN3
    // give the single entry 'KUL_A_KN2_B'. With every part null, the array holds one empty string.
    if( oKUL != null ) {                    // Kultur
      oStr.vAnhaengen("KUL_"); oStr.vAnhaengen( oKUL );
    }
    if( oKN1 != null ) {
      if( oStr.iAnzahl() > 0) oStr.vAnhaengen("_");
      oStr.vAnhaengen("KN1_");  oStr.vAnhaengen( oKN1 );
    }
    if( oKN2 != null ) {
      if( oStr.iAnzahl() > 0) oStr.vAnhaengen("_");
      oStr.vAnhaengen("KN2_"); oStr.vAnhaengen( oKN2 );
    }
    if( oKN3 != null ) {
      if( oStr.iAnzahl() > 0) oStr.vAnhaengen("_");
      oStr.vAnhaengen("KN3_"); 
      for( int i=0; i<oKN3.iAnzahl(); i++ ) 
        oKulKn.vAnhaengen( oStr.oAnhaengen( oKN3.oElement(i) ) );
    }
    else
      oKulKn.vAnhaengen( oStr );

    return oKulKn;
  }
}
