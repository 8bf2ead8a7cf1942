/*
 * Holds a point read from an analysis object: its PKN, its point-related attributes and the hat
 * references split into a list. It also carries lists of point locations and heavy sketches, which
 * both constructors create empty. The index of the best location is -1 until vIndexBesterPunktort
 * sets it. oPunktOAPKN and oPunkPAPKN build identifiers from the object type and the PKN.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CPunktObjekt extends CObjekt implements Serializable {
	public CString oPKN;
	public CString oZST;
	public CString oFGP;
	public CString oART;
	public CString oZDE;
	public CString oRHO;
	public CString oZeigtAuf;
	/**
	 * Starts false and only vIstSicherung sets it; nothing here clears it.
	 */
	public boolean bIstSicherung;

	public CArray<CPunktortObjekt> oPunktorte;
	public CArray<CSchwereSkizze> oSchwerenSkizzen;
	/**
	 * References from the hat attribute, split on CString.oMultiTrenner; empty when that attribute
	 * is missing.
	 */
	public CArray<CString> oHat;

	/**
	 * -1 means no best location has been recorded; the value is stored as given, with no range
	 * check.
	 */
	private int iIndexBesterPunktort;

	public CPunktObjekt() {
		oPKN = null;
		oZST = null;
		oFGP = null;
		oART = null;
		oZDE = null;
		oRHO = null;
		oZeigtAuf = null;
		bIstSicherung = false;
		oPunktorte = new CArray<CPunktortObjekt>();
		oSchwerenSkizzen = new CArray<CSchwereSkizze>();
		oHat = new CArray<CString>();
		iIndexBesterPunktort = -1;
	}

	public CPunktObjekt(CAnalyseObjekt poAnalyseObjekt) {
		super(poAnalyseObjekt);
		oPKN = poAnalyseObjekt.oValue("PKN");
		oZST = poAnalyseObjekt.oValue("ZST_DST");
		oFGP = poAnalyseObjekt.oValue("FGP");
		oART = poAnalyseObjekt.oValue("ART");
		oZDE = poAnalyseObjekt.oValue("ZDE");
		oRHO = poAnalyseObjekt.oValue("RHO");
		oZeigtAuf = poAnalyseObjekt.oValue("zeigtAuf");
		bIstSicherung = false;
		oPunktorte = new CArray<CPunktortObjekt>();
		oSchwerenSkizzen = new CArray<CSchwereSkizze>();
		oHat = new CArray<CString>();
		CString oTmp = poAnalyseObjekt.oValue("hat");
		if (oTmp != null) {
			oHat = new CStringSpalten(oTmp, CString.oMultiTrenner).oArray();
		}
		iIndexBesterPunktort = -1;
	}

	public void vIstSicherung() {
		bIstSicherung = true;
	}

	public void vIndexBesterPunktort(int piBesterPunktort) {
		iIndexBesterPunktort = piBesterPunktort;
	}

	public int iIndexBesterPunktort() {
		return iIndexBesterPunktort;
	}
	// greift die interne PunktID aus OA und PKN ab
	public CString oPunktOAPKN() {
		if (oOA() == null || oPKN == null) {
			return null;
		} else {
			return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oPKN);
		}
	}

	// greift die interne PunktID aus einem Präfix je Objektart und PKN ab
	public CString oPunkPAPKN() {
		if (oOA() == null || oPKN == null) {
			return null;
		} else {
			CString oPraefix = new CString("7");
			if (oOA().bIstGleich("AX_Aufnahmepunkt")) {
				oPraefix = new CString("1");
			}
			if (oOA().bIstGleich("AX_Sicherungspunkt")) {
				oPraefix = new CString("1");
			}
			if (oOA().bIstGleich("AX_SonstigerVermessungspunkt")) {
				oPraefix = new CString("1");
			}
			if (oOA().bIstGleich("AX_Grenzpunkt")) {
				oPraefix = new CString("2");
			}
			if (oOA().bIstGleich("AX_BesondererGebaeudepunkt")) {
				oPraefix = new CString("3");
			}
			if (oOA().bIstGleich("AX_BesondererBauwerkspunkt")) {
				oPraefix = new CString("3");
			}
			if (oOA().bIstGleich("AX_BesondererTopographischerPunkt")) {
				oPraefix = new CString("4");
			}
			return oPraefix.oAnhaengen(CString.oUnderline).oAnhaengen(oPKN);
		}
	}

	// prüfen, ob das PunktObjekt dem Modell der DLKM angehört
	public boolean bDLKM() {
		// Compares the model key from oMOK() with "DLKM"; this calls oMOK() without a null check.
		if (oMOK().bIstGleich("DLKM")) {
			return true;
		} else {
			return false;
		}
	}

}
