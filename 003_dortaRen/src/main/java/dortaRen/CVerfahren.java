/*
 * Adds no data of its own; it only passes the analysis object to CObjekt.
 */
package dortaRen;

import java.io.Serializable;

public class CVerfahren extends CObjekt implements Serializable {

	public CVerfahren() {
	}

	public CVerfahren(CAnalyseObjekt poAnalyseObjekt) {
		super(poAnalyseObjekt);
	}
}
