/*
 * Holds a point keyed by its object type and PKN, with optional DST, best GST, ABG text and the
 * OIDs of its point locations. The getters return an empty CString in place of null, so callers
 * get no null back from them. oPunktID and oSperrbezirk build composite keys and return null when
 * a needed part is missing. A single flag can be set through vTrue and read through bTrue.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

public class CPunktMehrfachOderABG extends CObjekt implements Comparable, Serializable {
	private CString oPKN;
	private CString oDST;
	private CString oBesteGST;
	private CString oStringABG;
	private CString oPunktorteOIDs;
	private boolean bSchalter;

	public CPunktMehrfachOderABG() {
		oPKN = null;
		oDST = null;
		oStringABG = null;
		oPunktorteOIDs = null;
		oBesteGST = null;
		bSchalter = false;
	}

	/**
	 * Only PKN is taken from the analysis object; the other data fields stay null and can be set
	 * only through the full constructor.
	 */
	public CPunktMehrfachOderABG(CAnalyseObjekt poAnalyseObjekt) {
		super(poAnalyseObjekt);
		oPKN = poAnalyseObjekt.oValue("PKN");
		oDST = null;
		oStringABG = null;
		oBesteGST = null;
		oPunktorteOIDs = null;
		bSchalter = false;
	}

	/**
	 * Copies each argument that is not null; null arguments leave the field null.
	 */
	public CPunktMehrfachOderABG(CString poOA, CString poMOK, CString poOID, CString poPKN, CString poDST, CString poBesteGST, CString poStringABG, CString poPunktorteOIDs) {
		super(poOA, poMOK, poOID);
		oPKN = null;
		oDST = null;
		oBesteGST = null;
		oStringABG = null;
		oPunktorteOIDs = null;
		if (poPKN != null) {
			oPKN = new CString(poPKN);
		}
		if (poDST != null) {
			oDST = new CString(poDST);
		}
		if (poBesteGST != null) {
			oBesteGST = new CString(poBesteGST);
		}
		if (poStringABG != null) {
			oStringABG = new CString(poStringABG);
		}
		if (poPunktorteOIDs != null) {
			oPunktorteOIDs = new CString(poPunktorteOIDs);
		}
		bSchalter = false;
	}

	// erzeugt die PunktNummer aus Objektart und PKN
	public CString oPunktID() {
		if (oOA() == null || oPKN == null) {
			return null;
		} else {
			return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oPKN);
		}
	}

	// erzeugt die Sperrbezirke aus DST und PKN
	public CString oSperrbezirk() {
		// A district needs both DST and PKN, and the PKN must have exactly 13 elements by
		// iAnzahl(); the key is DST, oUnderline, then oLinks(8) of the PKN.
		if (oDST == null || oPKN == null || oPKN.iAnzahl() != 13) {
			return null;
		} else {
			return oDST.oAnhaengen(CString.oUnderline).oAnhaengen(oPKN.oLinks(8));
		}
	}

	// greift die PunktKennNummer ab
	public CString oPKN() {
		if (oPKN == null) {
			return new CString("");
		} else {
			return oPKN;
		}
	}

	// greift die BesteGST ab
	public CString oGST() {
		if (oBesteGST == null) {
			return new CString("");
		} else {
			return oBesteGST;
		}
	}

	// greift die DienststellenKennzeichen ab
	public CString oDST() {
		if (oDST == null) {
			return new CString("");
		} else {
			return oDST;
		}
	}

	// greift den String ABG ab
	public CString oStringABG() {
		if (oStringABG == null) {
			return new CString("");
		} else {
			return oStringABG;
		}
	}

	/**
	 * Puts the object's own OID first, then CString.oDataDelimiter and the stored point-location
	 * OIDs when they are present.
	 */
	public CString oOIDs() {
		if (oPunktorteOIDs != null) {
			return oOID().oAnhaengen(CString.oDataDelimiter).oAnhaengen(oPunktorteOIDs);
		} else {
			return oOID();
		}
	}

	// liefert den Inhalt des Schalters
	public boolean bTrue() {
		return bSchalter;
	}

	// setzt den Schalter auf true
	public void vTrue() {
		bSchalter = true;
	}

	/**
	 * True for any of the three listed point types; this calls oOA() without a null check.
	 */
	public boolean bNetzpunkt() {
		return (oOA().bIstGleich("AX_Aufnahmepunkt") || oOA().bIstGleich("AX_Sicherungspunkt") || oOA().bIstGleich("AX_SonstigerVermessungspunkt"));
	}
}
