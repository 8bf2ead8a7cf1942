/*
 * Holds a protection zone with its ZON value, its istTeilVon references and an ADF field for its
 * protected area. oString and oArt return the object type, oUnderline and ZON.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CSchutzzone extends CObjekt implements Serializable {
	public CString oZON;
	public CArray<CString> oITV;
	/**
	 * Both constructors set this to null; it is a public field and can be assigned directly.
	 */
	public CString oSchutzgebietADF;

	public CSchutzzone() {
		oZON = null;
		oSchutzgebietADF = null;
		oITV = new CArray<CString>();
	}

	public CSchutzzone(CAnalyseObjekt poAnalyseObjekt) {
		super(poAnalyseObjekt);
		oZON = poAnalyseObjekt.oValue("ZON");
		oSchutzgebietADF = null;
		oITV = new CArray<CString>();
		CString oTmp = poAnalyseObjekt.oValue("istTeilVon");
		if (oTmp != null) {
			oITV = new CStringSpalten(oTmp, CString.oMultiTrenner).oArray();
		}
	}

	public CString oString() {
		return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oZON);
	}

	public CString oArt() {
		return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oZON);
	}

}
