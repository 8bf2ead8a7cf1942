/*
 * Base type for analysed objects, identified by the triple of object type (oOA), object id (oOID)
 * and position (oPOS). equals, hashCode and compareTo all work on these three fields, so objects
 * can be compared and sorted. The object built from a CAnalyseObjekt also takes its insert/replace
 * operator and its MOK value from it. The other constructors set the operator to 0, so bInsert and
 * bReplace both return false for them.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

import belreFen.CMultiFlaeche;

public class CObjekt implements Comparable, Serializable {
	private CString oOA;
	private CString oOID;
	private CString oPOS;
	private CString oMOK;
	private CString oBEM;
	private char cOperator;								// 'i' = Insert, 'r' = Replace
	public CMultiFlaeche oFlaeche;
	
	public CObjekt() {
		oOA = oOID = oPOS = oMOK = oBEM = null;
		oFlaeche = null;
		cOperator = 0;
	}

	public CObjekt(CString oOA, CString oOID, CString oPOS) {
		vAttributeSetzen(oOA, oOID, oPOS);
		oFlaeche = null;
		cOperator = 0;
		oMOK = null;
		oBEM = null;
	}
	public CObjekt(CString oOA, CString oOID, CString oPOS, CString oMOK) {
		vAttributeSetzen(oOA, oOID, oPOS);
		oFlaeche = null;
		cOperator = 0;
		this.oMOK = new CString(oMOK);
		oBEM = null;
	}
	
	public CObjekt(CString oOA, CString oOID, CMultiFlaeche oFlaeche) {
		// The position is the string form of the surface's centroid.
		vAttributeSetzen(oOA, oOID, oFlaeche.oSchwerpunktStr());
		this.oFlaeche = oFlaeche;
		cOperator = 0;
		oMOK = null;
		oBEM = null;
	}

	public CObjekt(CAnalyseObjekt oAnalyseObjekt) {
		oOA = oOID = oPOS = oMOK = null;
		vAttributeSetzen(oAnalyseObjekt.oOA(), oAnalyseObjekt.oOID(), oAnalyseObjekt.oPOS());
		CString oSPT;
		// An SPT value, when present, replaces the position taken from oPOS().
		if ((oSPT = oAnalyseObjekt.oValue("SPT")) != null) oPOS = new CString(oSPT);
		oFlaeche = new CMultiFlaeche();
		cOperator = oAnalyseObjekt.cOperator();
		oMOK = oAnalyseObjekt.oValue("MOK");
		oBEM = null;
	}

	public CObjekt oObjekt() {
		// The returned object has operator 0 and no remark (oBEM).
		return new CObjekt(oOA, oOID, oPOS, oMOK);	// Flaeche wird nicht mitgenommen
	}
	
	// true, wenn Objektart, Objektkennung und Position gleich sind
	public boolean bIstGleich(CObjekt oObjekt) {
		if (oObjekt == null) return false;
		if (oOA.bIstGleich(oObjekt.oOA) && oOID.bIstGleich(oObjekt.oOID) &&
			oPOS.bIstGleich(oObjekt.oPOS)) 
			return true;
		else 
			return false;
	}
	
	public CString oOID() {
		return oOID;
	}

	public CString oOA() {
		return oOA;
	}
	
	public CString oPOS() {
		return oPOS;
	}

	public CString oMOK() {
		return oMOK;
	}
	
	public CString oString() {
		// Joins the three parts with no separator; hashCode uses this string, so equal objects get
		// equal hashes.
		return oOA.oAnhaengen(oOID).oAnhaengen(oPOS);
	}
	
	public CString oString(CString oTrenner) {
		// The separator defaults to an underline. Underlines inside the position are replaced by
		// the chosen separator, e.g. with "-" the result reads OA-OID-POS with no underlines left
		// in the position.
		CString oUnderlineTrenner = new CString(CString.oUnderline);
		if (oTrenner != null) 
			oUnderlineTrenner = new CString(oTrenner);
		
		return new CString(oOA())
				.oAnhaengen(oUnderlineTrenner).oAnhaengen(oOID()).oAnhaengen(oUnderlineTrenner)
				.oAnhaengen(oPOS().oErsetzen(CString.oUnderline, oUnderlineTrenner));
	}
	
	public CString oArt() {
		return oOA();
	}
	
	public CString oBem() {
		return oBEM;
	}
	
	public void vPOS(CString oPOS) {
		this.oPOS = new CString(oPOS);
	}
	
	public final void vAttributeSetzen(CString oOA, CString oOID, CString oPOS) {
		// Fields are cleared first, so a null argument leaves its field null instead of keeping an
		// old value.
		this.oOA = this.oOID = this.oPOS = null;
		if (oOA != null) this.oOA = new CString(oOA);
		if (oOID != null) this.oOID = new CString(oOID);
		if (oPOS != null) this.oPOS = new CString(oPOS);

		// Everything up to and including the first ':' is dropped from the type, e.g. "abc:X"
		// becomes "X".
		int iErstePosition = this.oOA.iErstePosition(":");
		if (iErstePosition != -1) this.oOA = this.oOA.oTeil(iErstePosition + 1);
	}
	
	public boolean equals(Object o) {
		return bIstGleich((CObjekt)o);
	}
	
	public int hashCode() {
		return oString().oString().hashCode();
	}
	
	public int compareTo(Object o) {
		// A null argument sorts before this object.
		if (o == null) return 1;
		CObjekt oObjekt = (CObjekt)o;
		if (bIstGleich(oObjekt)) return 0;
		// Sort order: position first, then id, then type.
		if (!oPOS.bIstGleich(oObjekt.oPOS)) return oPOS.compareTo(oObjekt.oPOS);
		if (!oOID.bIstGleich(oObjekt.oOID)) return oOID.compareTo(oObjekt.oOID);
		if (!oOA.bIstGleich(oObjekt.oOA)) return oOA.compareTo(oObjekt.oOA);

		return 0;
	}
	
	public boolean bInsert() {
		return (cOperator == 'i') ? true : false;
	}
	
	public boolean bReplace() {
		return (cOperator == 'r') ? true : false;
	}
	
	public void vBem(CString oBem) {
		this.oBEM = new CString(oBem);
	}
}
