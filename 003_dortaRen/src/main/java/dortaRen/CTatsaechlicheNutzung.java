/*
 * Builds a land-use key from the object type and one attribute value. It uses the first of VEG,
 * FKT, AGT and LGT that is set, in that order.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CInteger;
import dralaTro.CMap;
import dralaTro.CString;

public class CTatsaechlicheNutzung extends CObjekt implements Serializable {
	public CString oTN;

	/**
	 * Both constructors create this map empty.
	 */
	public CMap<CInteger> oGebaeude;

	public CTatsaechlicheNutzung() {
		oTN = null;
		oGebaeude = new CMap<CInteger>();
	}

	public CTatsaechlicheNutzung(CAnalyseObjekt poAnalyseObjekt) {
		super(poAnalyseObjekt);
		CString oVEG = poAnalyseObjekt.oValue("VEG");
		CString oFKT = poAnalyseObjekt.oValue("FKT");
		CString oAGT = poAnalyseObjekt.oValue("AGT");
		CString oLGT = poAnalyseObjekt.oValue("LGT");

		oTN = new CString(oOA());
		// Only one attribute is appended. For example, with VEG missing and FKT "2000", the key is
		// the object type + oUnderline + "2000".
		if (oVEG != null) {
			oTN.vAnhaengen(CString.oUnderline.oAnhaengen(oVEG));
		} else if (oFKT != null) {
			oTN.vAnhaengen(CString.oUnderline.oAnhaengen(oFKT));
		} else if (oAGT != null) {
			oTN.vAnhaengen(CString.oUnderline.oAnhaengen(oAGT));
		} else if (oLGT != null) {
			oTN.vAnhaengen(CString.oUnderline.oAnhaengen(oLGT));
		}
		oGebaeude = new CMap<CInteger>();
	}

	/**
	 * Returns the stored oTN object itself, not a copy, so changes made to the result also change
	 * this object.
	 */
	public CString oString() {
		return oTN;
	}

	// greift die Art ab
	public CString oArt() {
		return oTN;
	}

}
