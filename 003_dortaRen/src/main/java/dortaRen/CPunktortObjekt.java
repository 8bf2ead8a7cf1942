/*
 * Holds a point location read from an analysis object: CRS, KDS, GST, VWL and DEP, plus the
 * istTeilVon references split into a list. oStringOA_CRS_GST turns the object type, CRS and GST
 * into a readable label.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CPunktortObjekt extends CObjekt implements Serializable {
	public CString oCRS;
	public CString oKDS;
	public CString oGST;
	public CString oVWL;
	public CString oDEP;
	/**
	 * List of the istTeilVon references; it is empty, not null, when that attribute is missing.
	 */
	public CArray<CString> oITV;

	public CPunktortObjekt() {
		oCRS = null;
		oKDS = null;
		oGST = null;
		oVWL = null;
		oDEP = null;
		oITV = new CArray<CString>();
	}

	public CPunktortObjekt(CAnalyseObjekt poAnalyseObjekt) {
		super(poAnalyseObjekt);
		oCRS = poAnalyseObjekt.oValue("CRS");
		oKDS = poAnalyseObjekt.oValue("KDS");
		oGST = poAnalyseObjekt.oValue("GST");
		oVWL = poAnalyseObjekt.oValue("VWL");
		oDEP = poAnalyseObjekt.oValue("DEP");
		oITV = new CArray<CString>();
		CString oTmp = poAnalyseObjekt.oValue("istTeilVon");
		if (oTmp != null) {
			oITV = new CStringSpalten(oTmp, CString.oMultiTrenner).oArray();
		}
	}

	// liefert die OA mit CRS und GST als Text
	public CString oStringOA_CRS_GST() {
		CString oTmp = new CString(oOA());
		if (oCRS != null) {
			oTmp.vAnhaengen(" CRS ");
			oTmp.vAnhaengen(oCRS);
		}
		if (oGST != null) {
			oTmp.vAnhaengen(" GST ");
			oTmp.vAnhaengen(oGST);
		}
		return oTmp;
	}
}
