/*
 * Holds the attribute values of an analysed name-number object, including the share parts ANT_ZAE
 * and ANT_NEN. The constructor also splits the multi-valued "benennt" attribute into an array.
 * oBBK is never read from the analysis object and can only be set afterwards through vBBK.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CNamensnummer extends CObjekt implements Serializable {
	public CString oLNR;
	public CString oNMR;
	public CString oZAE;	// Zähler-Anteil
	public CString oNEN;	// Nenner-Anteil
	public CString oIBV;	// ist Bestandteil von
	public CString oBBK;
	public CString oARG;
	public CString oART;
	public CString oBestehtAusRV;
	public CString[] aoBenennt;
	
	public CNamensnummer() {
		oLNR = oNMR = oZAE = oNEN = oARG = oART = oIBV = oBBK = null;
		aoBenennt = null;
		oBestehtAusRV = null;
	}
	
	public CNamensnummer(CAnalyseObjekt oAnalyseObjekt) {
		super(oAnalyseObjekt);
		oLNR = oAnalyseObjekt.oValue("LNR");
		oIBV = oAnalyseObjekt.oValue("istBestandteilVon");
		oNMR = oAnalyseObjekt.oValue("NMR");
		oZAE = oAnalyseObjekt.oValue("ANT_ZAE");
		oNEN = oAnalyseObjekt.oValue("ANT_NEN");
		oARG = oAnalyseObjekt.oValue("ARG");
		oART = oAnalyseObjekt.oValue("ART");
		oBestehtAusRV = oAnalyseObjekt.oValue("bestehtAusRechtsverhaeltnissenZu");
		// oBBK is not taken from the analysis object; only vBBK fills it.
		oBBK = null;
		aoBenennt = null;

		// The "benennt" value may hold several entries; it is split on CString.oMultiTrenner into
		// aoBenennt, which stays null when the attribute is absent.
		CString oBenennt = oAnalyseObjekt.oValue("benennt");
		if (oBenennt != null)
		{
			CStringSpalten	oSpalten = new CStringSpalten(oBenennt, CString.oMultiTrenner);
			
			aoBenennt = oSpalten.aoElemente();
		}		
	}
	
	public void vBBK(CString oBBK) {
		// Stores a new CString built from the argument.
		this.oBBK = new CString(oBBK);
	}

}
