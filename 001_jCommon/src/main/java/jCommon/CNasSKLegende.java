/*
 * Reads a delimited text file line by line and writes an XML file named after the input plus
 * "_jat_skl.xml", laying out one legend row per data line. A CNas writer of type eBDA supplies the
 * start corner (dOstwert, dNordwert) and the object ids. Start and end blocks wrap the loop. Each
 * row places five label texts left of the east value, then optionally a drawn feature, and then
 * BDA and year markers chosen by whether fields 8 and 10 hold "-".
 */
package jCommon;

public class CNasSKLegende {
	
	private double dWidth = 100.0;
	private double dHeight = 20.0;

	public void vCreate(CString sInput, CString sNas) {
		CTextFile oIn = new CTextFile(sInput, CTextFile.iRead);
		CTextFile oOut = new CTextFile(sInput.oAdd("_jat_skl.xml"), CTextFile.iWrite);
		if (oIn == null) return;
		if (oOut == null) return;
		CString uLine = new CString("");
		CString oDash = new CString("-");
		CString oJat = new CString("jat");
		CNas oNas = new CNas(sNas, CNas.ENasType.eBDA);
		double dRightPos = oNas.dOstwert;
		double dTopPos = oNas.dNordwert;
		oNas.vWriteNasStart(oOut, null, null, null);
		while ((uLine = oIn.oReadLine()) != null) {

			// Lines beginning with '#' are comments and produce no row.
			if (uLine.oLeft(1).bEqual("#")) continue;

			CStringSplitter uFields = new CStringSplitter(uLine, CString.oDataDelimiter);
			
			// Index 14 is read below, so a line needs at least 15 fields; shorter lines are
			// skipped without moving the row position.
			if (uFields.iSize() <= 14) continue;
			
			// The row position drops 30 units before writing, so the first row sits 30 below
			// dNordwert, the second 60 below, and so on.
			dTopPos -= 30;
			
			// Five labels from fields 1, 13, 8, 10 and 14 go at east offsets -350, -300, -280,
			// -260 and -230 on the row's height.
			oNas.vWriteFeaturePTO(oOut, 3, dRightPos -350, dTopPos, uFields.oGet(1), new CString("4140"), oJat, 1, -1);
			oNas.vWriteFeaturePTO(oOut, 3, dRightPos -300, dTopPos, uFields.oGet(13), new CString("4140"), oJat, 1, -1);
			oNas.vWriteFeaturePTO(oOut, 3, dRightPos -280, dTopPos, uFields.oGet(8), new CString("4140"), oJat, 1, -1);
			oNas.vWriteFeaturePTO(oOut, 3, dRightPos -260, dTopPos, uFields.oGet(10), new CString("4140"), oJat, 1, -1);
			oNas.vWriteFeaturePTO(oOut, 3, dRightPos -230, dTopPos, uFields.oGet(14), new CString("4140"), oJat, 1, -1);
						
			// Field 2 equal to "K" suppresses the drawn feature; the labels and markers are still
			// written.
			if (!uFields.oGet(2).bEqual("K")) {
				
				oNas.vWriteFeature(oOut, 3, uFields.aoItems(), 2, CNas.ECurveType.eCentrical, dRightPos, dTopPos, dWidth, dHeight, null, CNas.ENasFunction.eSKL);

				// When field 3 equals oSGNWR, a second feature with oSZone in field 3 is drawn
				// into the same box.
				if (uFields.oGet(3).bEqual(oNas.oSGNWR)) {
					uFields.vSet(3, oNas.oSZone);
					oNas.vWriteFeature(oOut, 3, uFields.aoItems(), 2, CNas.ECurveType.eCentrical, dRightPos, dTopPos, dWidth, dHeight, null, CNas.ENasFunction.eSKL);
				}

			}
			
			// A "-" in field 8 or 10 marks that value as absent.
			boolean bBDA = !uFields.oGet(8).bEqual(oDash);
			boolean bJahr = !uFields.oGet(10).bEqual(oDash);
			// The value from iObjID() at this point is passed to every marker written for this
			// row.
			int iObjID = oNas.iObjID();
			
			
			//BDA ohne Jahr
			if (bBDA && !bJahr) {
				
				oNas.vWriteFeaturePPO(oOut, 3, dRightPos, dTopPos, uFields.oGet(8), uFields.oGet(9), 1.0, iObjID);
				
			}
			
			//JAHR
			if (bJahr && !bBDA) {
				
				double dAdd = 0;

				// Year placement is shifted 9 units left for code 72002 with type "P", and 9 units
				// right for code 72003.
				if (uFields.oGet(1).bEqual("72002") && uFields.oGet(2).bEqual("P")) {
					dAdd = -9.0;
				}
				
				if (uFields.oGet(1).bEqual("72003")) {
					dAdd = 9.0;
				}

				oNas.vWriteFeaturePTO(oOut, 3, dRightPos +dAdd, dTopPos, uFields.oGet(11), uFields.oGet(10), uFields.oGet(12), 2, iObjID);
				
			}
			
			//BDA mit Jahr
			if (bBDA && bJahr) {
				
				double dAdd = 0;
				
				// For codes starting with "4100", the two markers are split vertically: BDA 3.5
				// units up, year 3.5 units down.
				if (uFields.oGet(1).oLeft(4).bEqual("4100")) {
					dAdd = 3.5;
				}
				
				oNas.vWriteFeaturePPO(oOut, 3, dRightPos, dTopPos+dAdd, uFields.oGet(8), uFields.oGet(9), 1.0, iObjID);
				
				dAdd = 0;
				
				if (uFields.oGet(1).oLeft(4).bEqual("4100")) {
					dAdd = -3.5;
				}		
				
				oNas.vWriteFeaturePTO(oOut, 3, dRightPos, dTopPos+dAdd, uFields.oGet(11), uFields.oGet(10), uFields.oGet(12), 2, iObjID);
	
			}
			
		} //while Datenzeilen
		oNas.vWriteNasEnd(oOut, null, null, null);
		oIn.vClose();
		oOut.vClose();
		return;
	}
	
}
