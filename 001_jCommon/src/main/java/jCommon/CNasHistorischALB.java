/*
 * Converts each non-comment line with exactly five delimited fields into one historical ALB parcel
 * feature in a NAS file of the user's chosen type.
 */
package jCommon;

public class CNasHistorischALB
{
	public void vCreate(CString oInputNAS, CString oNasCfg)
	{
		CTextFile oInput = new CTextFile(oInputNAS, CTextFile.iRead);
		CTextFile oOutput = new CTextFile(oInputNAS.oAdd("_jat_HistFlstALB.xml"), CTextFile.iWrite);
		
		if (oInput == null) return;
		if (oOutput == null) return;
		
		CNas.ENasType eNasType = CNas.eNASTypeQuestion(true, true, true, false);
		if (eNasType == CNas.ENasType.eNON) return;
		
		CNas oNas = new CNas(oNasCfg, eNasType);
		
		oNas.vWriteNasStart(oOutput, null, null, null);
		
		CString oLine;
		while ((oLine = oInput.oReadLine()) != null)
		{
			// Lines starting with '#' are comments.
			if (oLine.oLeft(1).bEqual("#")) continue;
			
			CStringSplitter oSplit = new CStringSplitter(oLine, CString.oDataDelimiter);
			// Lines with any other field count are skipped silently.
			if (oSplit.iSize() != 5) continue;
			
			oNas.vWriteFeatureHistFlstALB(oOutput, 3, oSplit.oGet(0), oSplit.oGet(1), oSplit.oGet(2), oSplit.oGet(3), oSplit.oGet(4));
		}
		
		oNas.vWriteNasEnd(oOutput, null, null, null);
		oInput.vClose();
		oOutput.vClose();
	}
}
