/*
 * Fills oITV by splitting the istTeilVon value at CString.oMultiTrenner, when that key is present.
 * Both constructors start all three arrays empty.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CBoeschung extends CObjekt implements Serializable {
  public CArray<CString> oITV;
  public CArray<CString> oBoeschungsflaechen;
  public CArray<CString> oGelaendekanten;

  public CBoeschung() {
    super(  );

    oITV = new CArray();
    oBoeschungsflaechen = new CArray();
    oGelaendekanten = new CArray();
  }

  
  public CBoeschung( CAnalyseObjekt oA ) {
    super( oA );
								// Voreinstellungen
    oITV = new CArray();
    oBoeschungsflaechen = new CArray();
    oGelaendekanten = new CArray();

    // Sachdatenfeld istTeilVon abmappen
    CString sFDV;
    // A missing key leaves oITV as the empty array, never null.
    if( (sFDV = oA.oValue("istTeilVon" )) != null ) {
      oITV = new CStringSpalten( sFDV, CString.oMultiTrenner ).oArray();
    }
  }
}
