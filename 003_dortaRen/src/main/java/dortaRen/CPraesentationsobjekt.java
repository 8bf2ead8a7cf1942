/*
 * Holds one presentation object read from an analysis object and derives text keys from it. The
 * analysis constructor copies the SIT, SNR, ART and hat attributes, splits dientZurDarstellungVon
 * into a list, and picks the second position from POS2. The signature methods and oArt join the
 * object type from oOA() with SNR and/or ART, separated by CString.oUnderline. The b methods test
 * oOA() against fixed type names.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CPraesentationsobjekt extends CObjekt implements Serializable {
	/**
	 * Each of these string fields is null when the default constructor is used or when oValue
	 * returned null for its attribute.
	 */
	public CString oSIT;
	public CString oSNR;
	public CString oART;
	public CString oPOS2;
	public CString oHAT;
	/**
	 * List of the dientZurDarstellungVon entries; it is empty, not null, when that attribute is
	 * missing.
	 */
	public CArray<CString> oDZDV;

	public CPraesentationsobjekt() {
		oHAT = null;
		oPOS2 = null;
		oART = null;
		oSNR = null;
		oSIT = null;
		oDZDV = new CArray<CString>();
	}

	public CPraesentationsobjekt(CAnalyseObjekt poAnalyseObjekt) {
		super(poAnalyseObjekt);
		oSIT = poAnalyseObjekt.oValue("SIT");
		oSNR = poAnalyseObjekt.oValue("SNR");
		oART = poAnalyseObjekt.oValue("ART");
		oHAT = poAnalyseObjekt.oValue("hat");
		// Default for the second position is a copy of oPOS(); it is kept whenever POS2 is missing
		// or matches neither position.
		oPOS2 = new CString(oPOS());
		oDZDV = new CArray<CString>();
		CString oTmp = poAnalyseObjekt.oValue("dientZurDarstellungVon");
		if (oTmp != null) {
			// The attribute can hold several values joined by CString.oMultiTrenner; each value
			// becomes one list element.
			CStringSpalten oSpalten = new CStringSpalten(oTmp, CString.oMultiTrenner);
			oDZDV = oSpalten.oArray();
		}

		// POS2 enthält zwei Positionen; als zweite Position gilt die, die nicht oPOS() entspricht
		oTmp = poAnalyseObjekt.oValue("POS2");
		if (oTmp != null) {
			CStringSpalten oS = new CStringSpalten(oTmp, CString.oBlank);
			// Only a value with exactly four blank-separated tokens is used, read as two pairs;
			// any other count leaves the default.
			if (oS.iAnzahl() == 4) {
				CString oS1 = oS.oElement(0).oAnhaengen("_").oAnhaengen(oS.oElement(1));
				CString oS2 = oS.oElement(2).oAnhaengen("_").oAnhaengen(oS.oElement(3));
				// Example: POS2 "10 20 30 40" with oPOS() equal to "10_20" gives oS1 "10_20" and
				// oS2 "30_40", so oPOS2 becomes "30_40".
				if (oS1.bIstGleich(oPOS())) {
					oPOS2 = new CString(oS2);
				} else if (oS2.bIstGleich(oPOS())) {
					oPOS2 = new CString(oS1);
				}
			}
		}
	}

	/**
	 * Leaves oHAT and oPOS2 null and copies the three signature parts.
	 */
	public CPraesentationsobjekt(CString poOA, CString poMOK, CString poOID, CString poSIT, CString poSNR, CString poART) {
		super(poOA, poMOK, poOID);
		oHAT = null;
		oPOS2 = null;
		oDZDV = new CArray<CString>();
		oSIT = new CString(poSIT);
		oSNR = new CString(poSNR);
		oART = new CString(poART);
	}

	/**
	 * Builds OA, then oUnderline and SNR if set, then oUnderline and ART if set. For example, OA
	 * "AP_PTO" with SNR "4070" and no ART gives "AP_PTO" + oUnderline + "4070".
	 */
	public CString oSignaturString() {
		CString oTmp = new CString("");
		oTmp.vAnhaengen(oOA());
		if (oSNR != null) {
			oTmp.vAnhaengen(CString.oUnderline);
			oTmp.vAnhaengen(oSNR);
		}
		if (oART != null) {
			oTmp.vAnhaengen(CString.oUnderline);
			oTmp.vAnhaengen(oART);
		}
		return oTmp;
	}

	public CString oSignaturOaArt() {
		CString oTmp = new CString("");
		oTmp.vAnhaengen(oOA());
		if (oART != null) {
			oTmp.vAnhaengen(CString.oUnderline);
			oTmp.vAnhaengen(oART);
		}
		return oTmp;
	}

	public CString oSignaturOaSnr() {
		CString oTmp = new CString("");
		oTmp.vAnhaengen(oOA());
		if (oSNR != null) {
			oTmp.vAnhaengen(CString.oUnderline);
			oTmp.vAnhaengen(oSNR);
		}
		return oTmp;
	}

	// prüfen, ob die Präsentationsobjekte vom Typ AP_PTO sind
	public boolean bPTO() {
		if (oOA().bIstGleich("AP_PTO")) {
			return true;
		} else {
			return false;
		}
	}

	// prüfen, ob Präsentationsobjekt vom Typ AP_PTO oder AP_LTO vorliegt
	public boolean bPTOoderLTO() {
		if (oOA().bIstGleich("AP_PTO") || oOA().bIstGleich("AP_LTO")) {
			return true;
		} else {
			return false;
		}
	}

	// prüfen, ob die Präsentationsobjekte vom Typ AP_PPO sind
	public boolean bPPO() {
		if (oOA().bIstGleich("AP_PPO")) {
			return true;
		} else {
			return false;
		}
	}

	// prüfen, ob die Präsentationsobjekte vom Typ AP_LPO sind
	public boolean bLPO() {
		if (oOA().bIstGleich("AP_LPO")) {
			return true;
		} else {
			return false;
		}
	}

	// prüfen, ob die Präsentationsobjekte vom Typ AP_Darstellung sind
	public boolean bDarstellung() {
		if (oOA().bIstGleich("AP_Darstellung")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Gives the same text as oSignaturOaSnr, but returns a copy of oOA() alone when SNR is null.
	 */
	public CString oArt() {
		if (oSNR == null) {
			return new CString(oOA());
		}
		return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oSNR);
	}

}
