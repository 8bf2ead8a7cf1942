/*
 * Holds an economic unit with a list of parcel identifiers. Both constructors create that list
 * empty.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;

public class CWirtschaftlicheEinheit extends CObjekt implements Serializable {

	public CArray<CString> oFlurstuecke;

	public CWirtschaftlicheEinheit() {
		oFlurstuecke = new CArray<CString>();
	}

	public CWirtschaftlicheEinheit(CAnalyseObjekt poAnalyseObjekt) {
		super(poAnalyseObjekt);
		oFlurstuecke = new CArray<CString>();
	}

}
