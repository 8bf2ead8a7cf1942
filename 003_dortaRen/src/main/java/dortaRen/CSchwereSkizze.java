/*
 * Holds a heavy sketch whose only data of its own is the list of istTeilVon references, split on
 * CString.oMultiTrenner.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CSchwereSkizze extends CObjekt implements Serializable {

	public CArray<CString> oITV;

	public CSchwereSkizze() {
		oITV = new CArray<CString>();
	}

	public CSchwereSkizze(CAnalyseObjekt poAnalyseObjekt) {
		super(poAnalyseObjekt);
		oITV = new CArray<CString>();
		CString oTmp = poAnalyseObjekt.oValue("istTeilVon");
		if (oTmp != null) {
			oITV = new CStringSpalten(oTmp, CString.oMultiTrenner).oArray();
		}
	}

}
