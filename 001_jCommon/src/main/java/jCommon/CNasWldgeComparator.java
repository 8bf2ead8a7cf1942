/*
 * Builds line-oriented text files from two data sources so they can be compared, and then compares
 * two such files. vConvertALB keeps selected record kinds from a fixed-column text file and blanks
 * or cuts columns that should not count. vConvertNAS prepares and XSLT-transforms an XML file,
 * then reads the result into five lists. It resolves OID references between them into list indices
 * and writes the records in text form. vCompare merges two of these outputs, cancels lines present
 * in both, and writes what is left.
 */
package jCommon;

import java.util.ArrayList;
import java.util.Collections;

public class CNasWldgeComparator {
	
	public void vConvertALB(CString sInput, CString sOutput) {
		
		CTextFile oIn = new CTextFile(sInput, CTextFile.iRead);
		CTextFile oOut = new CTextFile(sOutput, CTextFile.iWrite);
		if (oIn == null) return;
		if (oOut == null) return;
		
		CString uLine = new CString("");
		
		while ((uLine = oIn.oReadLine()) != null) {
			
			//Zeichen 24 ausblenden
			uLine.vSetAt(24, ' ');
			
			// Kind '2' records by subtype at column 26: '1' only with '0' at column 47, with
			// columns 44-45 blanked, cut to 93 characters; '2' only with "01" at column 30, cut to
			// 27; '5' and '6' cut to 53. Other subtypes are dropped.
			if (uLine.cChar(0) == '2') {
			
				if (uLine.cChar(26) == '1') {
					if (uLine.cChar(47) == '0')	{
						//Zeichen 44/45 ausblenden
						uLine.vSetAt(44, ' ');
						uLine.vSetAt(45, ' ');
						
						oOut.vWriteLine(uLine.oLeft(93).oTrimR());
					}
				}
				
				if (uLine.cChar(26) == '2') {
					if (uLine.oSub(30, 2).bEqual("01")) {
						oOut.vWriteLine(uLine.oLeft(27).oTrimR());
					}
				}
				
				if (uLine.cChar(26) == '5') {
					oOut.vWriteLine(uLine.oLeft(53).oTrimR());
				}
				
				if (uLine.cChar(26) == '6') {
					oOut.vWriteLine(uLine.oLeft(53).oTrimR());
				}
				
			}
			
			if (uLine.cChar(0) == '3') {
			
				if (uLine.cChar(26) == 'B') {
					//nur Schluessel und Zeichen 83-91 vergleichen
					if (uLine.cChar(31) != 'H') {
						// Keeps the 27-character key, then 56 blanks, then 9 characters from
						// column 83. 27 + 56 = 83, so the kept part stays at its original columns.
						oOut.vWriteLine(uLine.oLeft(27).oAdd(new CString(56, ' ')).oAdd(uLine.oSub(83, 9)));
					}
				}
				
				// Subtypes 'G' and 'P' are kept whole; 'H' only with "01" at column 30.
				if (uLine.cChar(26) == 'G') {
					oOut.vWriteLine(uLine);					
				}
				
				if (uLine.cChar(26) == 'H') {
					if (uLine.oSub(30, 2).bEqual("01")) {
						oOut.vWriteLine(uLine);
					}
				}
								
				if (uLine.cChar(26) == 'P') {
					oOut.vWriteLine(uLine);					
				}
				
			}
			
		} 
		//while
		
		oIn.vClose();
		oOut.vClose();
		
		return;
			
	}
	
	
	
	public void vConvertNAS(CString sDir, CString sOut, CString sXslt) {
		
		//TMP-DATEIEN
		CString sInput = sDir.oAdd("_jat_xslt_vorbereitet.xml");
		CString sOutput = sDir.oAdd("_jat_bda_pub.txt");

		// A failed preparation ends the conversion with no output.
		if (!CTool.bNASXsltVorbereiten(sDir,sInput,new CString("AX_Bestandsdatenauszug")))
			return;

		// The transformation runs in the constructor and writes sOutput; the object is not used
		// afterwards.
		@SuppressWarnings("unused")
		CXslTransformation oXslTransf = new CXslTransformation (sInput,sXslt,sOutput, false);
		
		CTool.bDeleteFile(sInput); // tmp-Datei loeschen
		
		//einlesen
		CTextFile oIn = new CTextFile(sOutput, CTextFile.iRead);
		if (oIn == null) {
			return;
		}		
		
		CString uLine = new CString("");
		
		ArrayList<CFlurstueck> auFST = new ArrayList<CFlurstueck>();
		ArrayList<CLage> auLBG = new ArrayList<CLage>();
		ArrayList<CBuchungsblatt> auBBL = new ArrayList<CBuchungsblatt>();
		ArrayList<CBuchungsstelle> auBST = new ArrayList<CBuchungsstelle>();
		ArrayList<CNamensnummer> auNNR = new ArrayList<CNamensnummer>();
		
		while ((uLine = oIn.oReadLine()) != null) {
			// A line is added to every list whose type name it contains.
			if (uLine.iFirstPos(new CString("AX_Flurstueck")) != -1) {
				auFST.add(new CFlurstueck(uLine));
			}
			if (uLine.iFirstPos(new CString("AX_Lagebezeichnung")) != -1) {
				auLBG.add(new CLage(uLine));
			}
			if (uLine.iFirstPos(new CString("AX_Buchungsblatt")) != -1) {
				auBBL.add(new CBuchungsblatt(uLine));
			}
			if (uLine.iFirstPos(new CString("AX_Buchungsstelle")) != -1) {
				auBST.add(new CBuchungsstelle(uLine));
			}
			if (uLine.iFirstPos(new CString("AX_Namensnummer")) != -1) {
				auNNR.add(new CNamensnummer(uLine));
			}
		}
		oIn.vClose();
		
		
		// Each OID reference is replaced by the index of the first matching entry, written as a
		// string, or by an empty string when no match is found. The index strings are read back by
		// iValue further down.
		for (int i=0; i<auFST.size(); i++) {

			CFlurstueck oFlst = auFST.get(i);
			
			boolean bFound = false;
			for (int j=0; j<auBST.size(); j++) {				
				if (oFlst.oIstGebucht.bEqual(auBST.get(j).oOID)) {
					oFlst.oIstGebucht = new CString(j);
					bFound = true;
					break;
				}
			}
			if (!bFound) {
				oFlst.oIstGebucht = new CString("");
			}
			
			for (int j=0; j<oFlst.oLagebez.size(); j++) {				
				bFound = false;
				for (int k=0; k<auLBG.size(); k++) {
					if (oFlst.oLagebez.get(j).bEqual(auLBG.get(k).oOID)) {
						oFlst.oLagebez.set(j, new CString(k));
						bFound = true;
						break;
					}
				}
				if (!bFound) {
					oFlst.oLagebez.set(j, new CString(""));
				}
			}
			
			for (int j=0; j<oFlst.oGehoertAnteiligZu.size(); j++) {				
				bFound = false;
				// Shared-ownership references point into the same parcel list.
				for (int k=0; k<auFST.size(); k++) {
					if (oFlst.oGehoertAnteiligZu.get(j).bEqual(auFST.get(k).oOID)) {
						oFlst.oGehoertAnteiligZu.set(j, new CString(k));
						bFound = true;
						break;
					}
				}
				if (!bFound) {
					oFlst.oGehoertAnteiligZu.set(j, new CString(""));
				}
			}
			
		}
		
		
		for (int i=0; i<auBST.size(); i++) {

			CBuchungsstelle oBST = auBST.get(i);
			
			boolean bFound = false;
			for (int j=0; j<auBBL.size(); j++) {				
				if (oBST.oIstBestandteilVon.bEqual(auBBL.get(j).oOID)) {
					oBST.oIstBestandteilVon = new CString(j);
					bFound = true;
					break;
				}
			}
			if (!bFound) {
				oBST.oIstBestandteilVon = new CString("");
			}
			else {
				// vSetBSTKZ_ALB runs only once oIstBestandteilVon holds a resolved index into
				// auBBL.
				oBST.vSetBSTKZ_ALB(auBBL);
			}
			
			for (int j=0; j<oBST.oAn.size(); j++) {				
				bFound = false;
				// oAn references are resolved against the Buchungsstelle list itself.
				for (int k=0; k<auBST.size(); k++) {
					if (oBST.oAn.get(j).bEqual(auBST.get(k).oOID)) {
						oBST.oAn.set(j, new CString(k));
						bFound = true;
						break;
					}
				}
				if (!bFound) {
					oBST.oAn.set(j, new CString(""));
				}
			}
			
		}
		

		for (int i=0; i<auNNR.size(); i++) {

			CNamensnummer oNNR = auNNR.get(i);
			
			boolean bFound = false;
			for (int j=0; j<auBBL.size(); j++) {				
				if (oNNR.oIstBestandteilVon.bEqual(auBBL.get(j).oOID)) {
					oNNR.oIstBestandteilVon = new CString(j);
					bFound = true;
					break;
				}
			}
			if (!bFound) {
				oNNR.oIstBestandteilVon = new CString("");
			}

		}
		
		
		// Each booked parcel adds its oFKZ_ALB to the Buchungsstelle at its resolved index;
		// parcels with an invalid index are skipped.
		for (int i=0; i<auFST.size(); i++) {
			
			if (CString.bNotValid(auFST.get(i).oIstGebucht)) continue;
			
			auBST.get(auFST.get(i).oIstGebucht.iValue()).oFST.add(auFST.get(i).oFKZ_ALB);
			
		}
		

		
		CTextFile oTest = new CTextFile(sOut, CTextFile.iWrite);
		if (oTest == null) {
			return;
		}
		
		// Output order is parcels, then name numbers, then Buchungsstellen; each writer gets the
		// lists its resolved indices refer to.
		for (int i=0; i<auFST.size(); i++) {			
			auFST.get(i).vWrite(oTest, auFST, auLBG);			
		}

		for (int i=0; i<auNNR.size(); i++) {			
			auNNR.get(i).vWrite(oTest, auBBL);
		}

		for (int i=0; i<auBST.size(); i++) {			
			auBST.get(i).vWrite(oTest, auBST);			
		}

		oTest.vClose();		
		
	}
	
	

	public void vCompare(CString sFile1, CString sFile2, CString sOutput) {
		
		CTextFile oInFile1 = new CTextFile(sFile1, CTextFile.iRead);
		if (oInFile1 == null) return;
		CString uLine = new CString("");
		
		ArrayList<CString> aoData = new ArrayList<CString>();
		
		while ((uLine = oInFile1.oReadLine()) != null) {
			// Each line is formatted to width 100 and tagged "A" for the first file or "N" for the
			// second, so the tag sits at index 100.
			aoData.add(CString.oFormatS(uLine, 100, ' ', false).oAdd("A"));
    }
		oInFile1.vClose();
		
		CTextFile oInFile2 = new CTextFile(sFile2, CTextFile.iRead);
		if (oInFile2 == null) return;
		uLine = new CString("");
		
		while ((uLine = oInFile2.oReadLine()) != null) {
			aoData.add(CString.oFormatS(uLine, 100, ' ', false).oAdd("N"));
    }
		oInFile2.vClose();
		
		// Sorting brings lines with equal content next to each other, so only neighbours need
		// comparing.
		Collections.sort(aoData);

		for (int i=0; i<aoData.size()-1; i++) {
			
			CString oLast = aoData.get(i).oLeft(100); //ohne Herkunft (A/N)
			CString oNext = aoData.get(i+1).oLeft(100); //ohne Herkunft (A/N)
			
			// Two neighbours from the same file are never paired, so duplicates within one file
			// stay in the output.
			if (aoData.get(i).oRight(1).bEqual(aoData.get(i+1).oRight(1))) continue; //nur alte mit neuen Saetzen vergleichen
			
			// A matched old/new pair is emptied in place and later dropped from the output.
			if (oLast.bEqual(oNext)) {
				
				aoData.set(i, new CString("")); 
				aoData.set(i+1, new CString("")); 
				
			} else {
				
				//bei "H   01" gilt gegenseitiges Enthaltensein des Textes ab Position 33 als gleich
				if (oLast.oSub(26, 6).bEqual("H   01") && oNext.oSub(26, 6).bEqual("H   01")) {
					oLast = oLast.oSub(33).oTrimR();
					oNext = oNext.oSub(33).oTrimR();
					if (oLast.iFirstPos(oNext) != -1 || oNext.iFirstPos(oLast) != -1) {
						aoData.set(i, new CString("")); 
						aoData.set(i+1, new CString("")); 
					}
				}
				
				
			}
			
		}

		CTextFile oTestFile = new CTextFile(sOutput, CTextFile.iWrite);
		if (oTestFile == null) return;
		// Only unmatched lines are written, each still carrying its A/N tag.
		for (int i=0; i<aoData.size(); i++) {
			if (aoData.get(i).iLen() > 0) 
				oTestFile.vWriteLine(aoData.get(i));
			}
		
		oTestFile.vClose();
		
	}
	
}
