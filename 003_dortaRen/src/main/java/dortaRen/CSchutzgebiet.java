/*
 * Holds a protected area with its ADF value and a list of protection zones, which both
 * constructors create empty. oString and oArt build the same key: the object type, oUnderline and
 * ADF.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;

public class CSchutzgebiet extends CObjekt implements Serializable {
	public CString oADF;
	/**
	 * Both constructors create this list empty; neither one fills it.
	 */
	public CArray<CString> oSchutzzonen;

	public CSchutzgebiet() {
		oADF = null;
		oSchutzzonen = new CArray<CString>();
	}

	public CSchutzgebiet(CAnalyseObjekt poAnalyseObjekt) {
		super(poAnalyseObjekt);
		oADF = poAnalyseObjekt.oValue("ADF");
		oSchutzzonen = new CArray<CString>();
	}

	public CString oString() {
		return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oADF);
	}

	public CString oArt() {
		return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oADF);
	}

}
