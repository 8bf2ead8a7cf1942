/*
 * Holds the MDB and MKN attribute values of an analysed object on top of the base identity kept by
 * CObjekt.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

public class CMusterstueckVergleichsstueck extends CObjekt implements Serializable {
	public CString oMDB;
	public CString oMKN;
	
	public CMusterstueckVergleichsstueck() {
		oMDB = oMKN = null;
	}
	
	/**
	 * A missing attribute leaves its field null.
	 */
	public CMusterstueckVergleichsstueck(CAnalyseObjekt oAnalyseObjekt) {
		super(oAnalyseObjekt);
		oMDB = oAnalyseObjekt.oValue("MDB");
		oMKN = oAnalyseObjekt.oValue("MKN");
	}
}
