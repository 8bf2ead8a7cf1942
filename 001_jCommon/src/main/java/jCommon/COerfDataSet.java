/*
 * Holds one record: an OA code, the fields oStelle, oZDE and oAGB, a polygon, and iAnzAA pairs of
 * AA/WA values, with "-" for unused values. A record is built either from given values or by
 * parsing a delimited line of exactly 11 fields. aoItems flattens it back into that field order.
 */
package jCommon;

class COerfDataSet {
	
	/**
	 * Together these fix the expected line length: 3 * 2 + 5 = 11 fields.
	 */
	public static int iAnzAA = 3;		//Anzahl moeglicher AA an einem Objekt
	public static int iAnz1  = 5;		// Anzahl der Dateifelder vor den AA/WA-Blöcken

	//Nutzdaten
	public boolean bValid;
	public boolean bReverse;
	public CString oOA;
	public CString oStelle;
	public CString oZDE;
	public CString oAGB;
	public CPolygon oPolygon;
	public CString[] aAA = new CString[iAnzAA];
	public CString[] aWA = new CString[iAnzAA];

	public COerfDataSet(CString oOA,
			                  CString sAA0, CString sWA0,
			                  CString sAA1, CString sWA1,
			                  CString oStelle, CString oZDE,
	                      CString oAGB) {
		
		bValid=true;
		bReverse=false;
		
		this.oOA      = oOA;
		this.oStelle  = oStelle;
		this.oZDE     = oZDE;
		this.oAGB     = oAGB;

		this.oPolygon = new CPolygon();
			
		aAA[0] = sAA0;
		aWA[0] = sWA0;
		aAA[1] = sAA1;
		aWA[1] = sWA1;

		// The third pair is always "-". The second pair also becomes "-" when sAA1 or sWA1 is
		// invalid, overwriting the values just stored.
		int iIndex1 = 2;
		if (CString.bNotValid(sAA1) || CString.bNotValid(sWA1))
			iIndex1 = 1;
			
		for (int i=iIndex1; i<iAnzAA; i++) {
			aAA[i]   = new CString("-");
			aWA[i]   = new CString("-");
		}
	}
	
	
	public COerfDataSet(CString uLine) {
		
		bValid=true;
		bReverse=false;
		
		CStringSplitter oV = new CStringSplitter(uLine, CString.oDataDelimiter);
		
		// A wrong field count yields an invalid record with null strings, an empty polygon and all
		// pairs "-".
		if (oV.iSize() != (iAnzAA*2) + iAnz1) {		// nicht genau 11 Elemente gefunden...
			
			bValid   = false;
			oOA      = null;
			oStelle  = null;
			oZDE     = null;
			oAGB     = null;

			oPolygon = new CPolygon();

			for (int i=0; i<iAnzAA; i++) {
				aAA[i]   = new CString("-");
				aWA[i]   = new CString("-");
			}
			return;
      }

		oStelle     = oV.oGet(0);
		oZDE        = oV.oGet(1);
		oAGB        = oV.oGet(2);
    oPolygon    = new CPolygon(oV.oGet(3));
    oOA         = oV.oGet(4);

		for (int i=0; i<iAnzAA; i++) {
			// Pair i lies at fields 5 + 2i and 6 + 2i, for example 9 and 10 for i = 2. Empty
			// values become "-".
			aAA[i]   = oV.oGet(i*2+iAnz1);
			aWA[i]   = oV.oGet(i*2+iAnz1+1);
			if (aAA[i].iLen() == 0) aAA[i]   = new CString("-");
			if (aWA[i].iLen() == 0) aWA[i]   = new CString("-");
			}

		bValid=true;

		}
	
	
	public CString[] aoItems() {
		CString[] aItems = new CString[(iAnzAA*2)+iAnz1];
		
		aItems[0] = oStelle;
		aItems[1] = oZDE;
		aItems[2] = oAGB;
		// The polygon slot is left null rather than turned back into text.
		aItems[3] = null;
		aItems[4] = oOA;
		
		for (int i=0; i<iAnzAA; i++) {
			aItems[i*2+iAnz1]   = aAA[i];
			aItems[i*2+iAnz1+1] = aWA[i];
		}

		return aItems;
	}
	
				
}
