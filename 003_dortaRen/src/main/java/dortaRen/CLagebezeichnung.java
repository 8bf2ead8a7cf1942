/*
 * Builds a location record from the attributes of a CAnalyseObjekt and chooses how to present that
 * location. The constructor joins five attribute values into one key, but only when all five are
 * present. oLage then returns either the key form or the text form in oUNV, adding the house
 * number when one exists.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;

public class CLagebezeichnung extends CObjekt implements Serializable {
	private CString oLAN;
	private CString oRBZ;
	private CString oKRS;
	private CString oGMD;
	private CString oSSS;
	private CString oHNR;
	private CString oUNV;
	private CString oLageSchluessel;
	public boolean bGehoertZuFst;
	public boolean bGehoertZuGebTurm;
	public CString oLageGGA;
	public CString oPosGGA;
	public CString oQuaGGA;
	public CString oOIDGGA;
	public CString oPosFlst;
	public CString oPosGebTurm;
	public CString oGemeindeFlst;
	public CArray<CPraesentationsobjekt> oPTOs;
	
	public CLagebezeichnung() {
		oLAN = oRBZ = oKRS = oGMD = oSSS = oHNR = oUNV = oLageSchluessel = null;
		bGehoertZuFst = bGehoertZuGebTurm = false;
		// oPTOs starts as an empty list, never null, so callers can add to it directly.
		oPTOs = new CArray<CPraesentationsobjekt>();
		oLageGGA = oPosGGA = oQuaGGA = oOIDGGA = oPosFlst = oPosGebTurm = oGemeindeFlst = null;
	}
	
	public CLagebezeichnung(CAnalyseObjekt oAnalyseObjekt) {
		super(oAnalyseObjekt);
		oLAN = oAnalyseObjekt.oValue("LBZ_LAN");
		oRBZ = oAnalyseObjekt.oValue("LBZ_RBZ");
		oKRS = oAnalyseObjekt.oValue("LBZ_KRS");
		oGMD = oAnalyseObjekt.oValue("LBZ_GME");
		oSSS = oAnalyseObjekt.oValue("LBZ_LAG");
		oHNR = oAnalyseObjekt.oValue("HNR");
		oUNV = oAnalyseObjekt.oValue("LBZ_UNV");
		oLageSchluessel = null;
		// The key is built only when all five parts exist; if any is absent it stays null,
		// bVerschluesselt is false and oLage uses oUNV instead.
		if (oLAN != null && oRBZ != null && oKRS != null && oGMD != null && oSSS != null)
			oLageSchluessel = oLAN.oAnhaengen(oRBZ).oAnhaengen(oKRS).oAnhaengen(oGMD).oAnhaengen(oSSS);
		bGehoertZuFst = bGehoertZuGebTurm = false;
		oPTOs = new CArray<CPraesentationsobjekt>();
		oLageGGA = oPosGGA = oQuaGGA = oOIDGGA = oPosFlst = oPosGebTurm = oGemeindeFlst = null;
	}
	
	public CString oLageSchluessel() {
		return oLageSchluessel;
	}
	
	/**
	 * Four cases: key and HNR give key with HNR appended directly; HNR only gives oUNV, a space,
	 * then HNR; key only gives the key; neither gives oUNV.
	 */
	public CString oLage() {
		if (bMitHNR()) 
			return bVerschluesselt() ? oLageSchluesselUndHnr() : oUNV.oAnhaengen(" ").oAnhaengen(oHNR);
		else 
			return bVerschluesselt() ? oLageSchluessel() : oUNV;
	}
	
	public CString oStrassenSchluessel() {
		return oSSS;
	}
	
	public CString oLageSchluesselUndHnr() {
		// Returns null unless both the key and a house number are present, so callers must check
		// for null.
		if (!bVerschluesselt()) return null;
		if (!bMitHNR()) return null;
		return oLageSchluessel.oAnhaengen(oHNR);
	}

	public boolean bVerschluesselt() {
		return oLageSchluessel != null ? true : false;
	}

	public boolean bUnverschluesselt() {
		return oUNV != null ? true : false;
	}
	
	public boolean bMitHNR() {
		return oHNR != null ? true : false;
	}
	
	public CString oHNR() {
		return oHNR;
	}

	public CString oUNV() {
		return oUNV;
	}
}
