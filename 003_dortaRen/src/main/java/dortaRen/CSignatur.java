/*
 * Holds a signature rule made of OA, SNR, ART and SIT, and builds joined keys from them for
 * lookups. bValid rejects a rule with "-" in OA, SNR or ART. The SIT value chooses the text mode:
 * "*" means any text, "-" means no text, "=" starts a list of text options, and anything else is
 * fixed text. oSchriftTeile parses the "=" form.
 */
package dortaRen;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CSignatur {
	private CString oOA;
	private CString oSNR;
	private CString oART;
	private CString oSIT;

	/**
	 * Each argument is wrapped in a new CString, so the fields do not share objects with the
	 * caller.
	 */
	public CSignatur(CString poOA, CString poSNR, CString poART, CString poSIT) {
		oOA = new CString(poOA);
		oSNR = new CString(poSNR);
		oART = new CString(poART);
		oSIT = new CString(poSIT);
	}

	public CString oOA() {
		return oOA;
	}

	public CString oART() {
		return oART;
	}

	public CString oSNR() {
		return oSNR;
	}

	public CString oSIT() {
		return oSIT;
	}

	// erzeugt die Signatur aus OA, SNR und ART
	public CString oSignaturOaSnrArt() {
		CString oTmp = new CString("");
		oTmp.vAnhaengen(oOA);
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

	// erzeugt die Signatur aus OA, SNR, ART und SIT
	public CString oSignaturOaSnrArtSit() {
		CString oTmp = new CString("");
		oTmp.vAnhaengen(oOA);
		if (oSNR != null) {
			oTmp.vAnhaengen(CString.oUnderline);
			oTmp.vAnhaengen(oSNR);
		}
		if (oART != null) {
			oTmp.vAnhaengen(CString.oUnderline);
			oTmp.vAnhaengen(oART);
		}
		if (oSIT != null) {
			oTmp.vAnhaengen(CString.oUnderline);
			oTmp.vAnhaengen(oSIT);
		}
		return oTmp;
	}

	public CString oSignaturOaArt() {
		CString oTmp = new CString("");
		oTmp.vAnhaengen(oOA);
		if (oART != null) {
			oTmp.vAnhaengen(CString.oUnderline);
			oTmp.vAnhaengen(oART);
		}
		return oTmp;
	}

	public CString oSignaturOaSnr() {
		CString oTmp = new CString("");
		oTmp.vAnhaengen(oOA);
		if (oSNR != null) {
			oTmp.vAnhaengen(CString.oUnderline);
			oTmp.vAnhaengen(oSNR);
		}
		return oTmp;
	}

	/**
	 * A rule is unusable when any of its three key parts is the placeholder "-".
	 */
	public boolean bValid() {
		if (oOA.bIstGleich("-") || oSNR.bIstGleich("-") || oART.bIstGleich("-")) {
			return false;
		} else {
			return true;
		}
	}

	public boolean bSchriftBeliebig() {
		if (oSIT.bIstGleich("*")) {
			return true;
		} else {
			return false;
		}
	}

	public boolean bSchriftNichtBelegt() {
		if (oSIT.bIstGleich("-")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Fixed text is any SIT that is not "-", not "*" and does not start with "=".
	 */
	public boolean bSchriftFest() {
		if (oSIT.bIstGleich("-")) {
			return false;
		} else if (oSIT.bIstGleich("*")) {
			return false;
		} else if (oSIT.bBeginntMit("=")) {
			return false;
		} else {
			return true;
		}
	}

	// zerlegt "=a+b;c+d" in Optionen (durch ';' getrennt) aus Teilen (durch '+' getrennt)
	public CArray<CArray<CString>> oSchriftTeile() {
		CArray<CArray<CString>> oArrayIN = new CArray<CArray<CString>>();
		// Any SIT that does not start with "=" gives an empty list.
		if (oSIT.bBeginntMit("=")) {
			// oTeil(1) drops the leading "=". For example, "=a+b;c+d" gives the options [a, b] and
			// [c, d].
			CString oTmp = oSIT.oTeil(1);
			CStringSpalten oOptionen = new CStringSpalten(oTmp, new CString(";"));
			for (int i = 0; i < oOptionen.iAnzahl(); i++) {
				CStringSpalten oS = new CStringSpalten(oOptionen.oElement(i), new CString("+"));
				CArray<CString> oSchritt = new CArray<CString>();
				for (int j = 0; j < oS.iAnzahl(); j++) {
					// Quotes are trimmed before brackets, so a part written as "[x]" ends up as x.
					oSchritt.vAnhaengen(oS.oElement(j).oTrimmenL('\"').oTrimmenR('\"').oTrimmenL('[').oTrimmenR(']'));
				}
				oArrayIN.vAnhaengen(oSchritt);
			}
		}
		return oArrayIN;
	}
}
