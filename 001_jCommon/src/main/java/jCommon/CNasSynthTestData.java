/*
 * Asks for a data type and then reads data lines into CSynthDataSet records, sorted afterwards. It
 * writes a synthetic test XML file whose suffix depends on the type chosen. After the catalogue
 * and fixed standard features, records are grouped by runs of equal oFlstZ/oFlstN. Each group gets
 * one square cell of side dKante in a grid of iSpalten columns, starting at dOstwert/dNordwert,
 * with corner points, a label and a parcel feature. Each record's own feature is then drawn into
 * the current cell. iTNchecked tracks whether a group contained a TN-type record, and a TN feature
 * is added for groups that did not.
 */
package jCommon;

import java.util.ArrayList;
import java.util.Collections;

public class CNasSynthTestData {

	public void vCreate(CString sInput, CString sNas) {
		
		CNas.ENasType eType = CNas.eNASTypeQuestion(true, true, true, false);
		// eNON means the question was declined, so nothing is read or written.
		if (eType == CNas.ENasType.eNON) return;
		
		CTextFile oIn = new CTextFile(sInput, CTextFile.iRead);
		
		if (oIn == null) return;

		CString uLine = new CString("");

		ArrayList<CSynthDataSet> aoData = new ArrayList<CSynthDataSet>();
		
		while ((uLine = oIn.oReadLine()) != null) {
			
			if (uLine.oLeft(1).bEqual("#")) continue;
			CSynthDataSet oSatz = new CSynthDataSet(uLine);
			// Records that fail to parse are dropped silently.
			if (oSatz.bValid) aoData.add(oSatz);
			
		} //while

		oIn.vClose();
		
		//sort
		Collections.sort(aoData);
		
		CString oOut = new CString("");
		
		if(eType == CNas.ENasType.eBDA) oOut = new CString("_jat_STD_BDA.xml");
		if(eType == CNas.ENasType.eERA) oOut = new CString("_jat_STD_ERA.xml");
		if(eType == CNas.ENasType.eFFA) oOut = new CString("_jat_STD_FFA.xml");
		
		CTextFile oTest = new CTextFile(sInput.oAdd(oOut), CTextFile.iWrite);
		if (oTest == null) return;

		CNas oNas = new CNas(sNas, eType);
		
		oNas.vWriteNasStart(oTest, null, null, null);
		
		oNas.vWriteSTDKatalog(oTest, 3);
		
		oNas.vWriteSTDFeatureBBL(oTest, 3);
		
		oNas.vWriteSTDFeatureBST(oTest, 3);

		oNas.vWriteSTDFeatureNNR(oTest, 3);

		oNas.vWriteSTDFeaturePER(oTest, 3);

		oNas.vWriteSTDFeatureLageOhneHnr(oTest, 3);
		
		CString oFlstZLast = new CString("");
		CString oFlstNLast = new CString("");

		double dLeft = oNas.dOstwert;
		double dTop = oNas.dNordwert;
		
		// Half a cell side, used to place the corner points around a cell centre.
		double dShift = oNas.dKante/2;
		
		int iCount = 0;
		int iRow = 1;
		int iTNchecked = 0;
		
		for (int i=0; i<aoData.size(); i++) {
			
			CSynthDataSet oData = aoData.get(i);
			
			// A change in either key starts a new cell.
			if (!oData.oFlstZ.bEqual(oFlstZLast) || !oData.oFlstN.bEqual(oFlstNLast)) {

				// neue Daten
				if (i != 0) {
					// Closes the previous group: a TN feature is written into its cell if none of
					// its records passed bTNOA.
					if (iTNchecked == 0) oNas.vWriteSTDFeatureTN(oTest, 3, dLeft, dTop);
				}
				
				if (iCount != 0) {
					
					// Example with iSpalten 4: when the fifth group arrives, iCount is 4 and 4 % 4
					// == 0. The right-hand corners of the last cell are written, and the grid
					// moves one row down to the left edge. Right corners are only needed at a
					// row's end because neighbouring cells share edges. Top corners are only
					// needed in row 1 because lower rows share the upper row's bottom edge.
					if ((iCount % oNas.iSpalten) == 0) {
						if (iRow == 1) oNas.vWriteSTDFeatureGPandTA(oTest, 3, dLeft +dShift, dTop +dShift);
						oNas.vWriteSTDFeatureGPandTA(oTest, 3, dLeft +dShift, dTop -dShift);
						dTop -= oNas.dKante;
						dLeft = oNas.dOstwert;
						iRow++;
					}
					else {
						dLeft += oNas.dKante;						
					}
					
				}				
				
				oNas.vWriteSTDFeatureFLST(oTest, 3, oData.oFlstZ, oData.oFlstN, dLeft, dTop);
				
				int iParent = oNas.iObjID();

				// Every new cell writes its left-hand corners; the top-left one only in the first
				// row.
				if (iRow == 1) oNas.vWriteSTDFeatureGPandTA(oTest, 3, dLeft -dShift, dTop +dShift);
				oNas.vWriteSTDFeatureGPandTA(oTest, 3, dLeft -dShift, dTop -dShift);
				
				CString oText = new CString(oData.oFlstZ);
				
				// Label is "Z-N", for example "12" and "3" give "12-3". N is left off when it is
				// invalid or "-".
				if (!CString.bNotValid(oData.oFlstN) && !oData.oFlstN.bEqual("-")) {
					oText = oText.oAdd("-").oAdd(oData.oFlstN);
        }

				oNas.vWriteFeaturePTO(oTest, 3, dLeft, dTop, oText, new CString("4111"), new CString("ZAE_NEN"), 2, iParent);

				iCount++;
				
				iTNchecked = 0;
	
			} //neue Daten

			if (oNas.bTNOA(oData.oOA)) {
				iTNchecked = 1;
			}
			
			if (oNas.bValidOA(oData.oOA)) {
				
				// The parcel-boundary type fills the whole cell polygonally; other types are drawn
				// diagonally.
				if (oData.oOA.bEqual(oNas.oBesFlstGrenze)) {
					
					oNas.vWriteFeature(oTest, 3, oData.aoItems(), CSynthDataSet.iAnzAA, CNas.ECurveType.ePolygonal, dLeft, dTop, oNas.dKante, oNas.dKante, null, CNas.ENasFunction.eSTD);					
					
				} else {

				oNas.vWriteFeature(oTest, 3, oData.aoItems(), CSynthDataSet.iAnzAA, CNas.ECurveType.eDiagonal, dLeft, dTop, oNas.dKante, oNas.dKante, null, CNas.ENasFunction.eSTD);

					if (oData.oOA.bEqual(oNas.oSGNWR)) {
						// Changes oOA of the stored record itself, then draws a second feature as
						// oSZone.
						oData.oOA = oNas.oSZone;
						oNas.vWriteFeature(oTest, 3, oData.aoItems(), CSynthDataSet.iAnzAA, CNas.ECurveType.eDiagonal, dLeft, dTop, oNas.dKante, oNas.dKante, null, CNas.ENasFunction.eSTD);						
					}

				}
				
			}
			
			oFlstZLast = oData.oFlstZ;
			oFlstNLast = oData.oFlstN;
			
		}

		// The loop never closes the last group, so its right corners and a missing TN feature are
		// written here.
		if (aoData.size() > 0) {
			if (iCount != 0) {
				if (iRow == 1) oNas.vWriteSTDFeatureGPandTA(oTest, 3, dLeft +dShift, dTop +dShift);
				oNas.vWriteSTDFeatureGPandTA(oTest, 3, dLeft +dShift, dTop -dShift);
			}
			if (iTNchecked == 0) oNas.vWriteSTDFeatureTN(oTest, 3, dLeft, dTop);
		}

		oNas.vWriteNasEnd(oTest, null, null, null);
		oTest.vClose();
	}
	
}
