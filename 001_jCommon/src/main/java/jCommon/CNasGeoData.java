/*
 * Reads a coordinate file in which lines starting with '*' separate groups and may carry a name.
 * It transforms each coordinate line with solbetro's pps and writes each group as an
 * AX_SonstigesBauwerkOderSonstigeEinrichtung line feature whose name attribute is set to the group
 * name.
 */
package jCommon;

import raltatec.solbetro;

import java.util.ArrayList;

public class CNasGeoData
{
	public void vCreate(CString oInputNAS, CString oNasCfg, CString oSolbeTro)
	{
		CTextFile oInput = new CTextFile(oInputNAS, CTextFile.iRead);
		if (oInput == null) return;
		CTextFile oOutput = new CTextFile(oInputNAS.oAdd("_jat.xml"), CTextFile.iWrite);
		if (oOutput == null) return;
		
		CString oLine = new CString("");
		ArrayList<CPunktort> oPunkte = new ArrayList<CPunktort>();

		// The user picks the NAS type, and eNON ends the run.
		CNas.ENasType eNasType = CNas.eNASTypeQuestion(true, true, false, false);
		if (eNasType == CNas.ENasType.eNON) return;
		
		solbetro oPT = new solbetro(oSolbeTro.oString());
		CNas oNas = new CNas(oNasCfg, eNasType);
		
		oNas.vWriteNasStart(oOutput, null, null, null);
		
		// Triple of feature type, attribute name and attribute value; only the value changes
		// between groups.
		CString[] oMerkmal = new CString[3];
		oMerkmal[0] = new CString("AX_SonstigesBauwerkOderSonstigeEinrichtung");
		oMerkmal[1] = new CString("name");
		oMerkmal[2] = new CString("");
		
		while ((oLine = oInput.oReadLine()) != null)
		{
			// A '*' line closes the pending group. The rest of the line, left-trimmed, names the
			// next group, and a bare '*' only closes the group.
			if (oLine.oLeft(1).bEqual("*"))
			{
				if (oPunkte.size() > 0)
				{
					oNas.vWriteFeatureBauwerksLinie(oOutput, 3, oMerkmal, 1, oPunkte);
					oPunkte.clear();
					oMerkmal[2] = new CString("");	// Name
				}
				
				if (oLine.iLen() == 1) continue;
				else oMerkmal[2] = oLine.oSub(1).oTrimL();
			}
			else
			{
				// Rechtswert ab Spalte 21, Hochwert ab Spalte 33 (je 10 Zeichen)
				
				double dE = oLine.oSub(21, 10).dValue();
				double dN = oLine.oSub(33, 10).dValue();
				
				// Points with a zero coordinate, such as blank fields, are left out.
				if (dE != 0.0 && dN != 0.0)
				{
					CPunktort oPunktort = new CPunktort(dE, dN);
					oPunktort.vTrafo(oPT.pps);
					
					oPunkte.add(oPunktort);
				}
			}
		}
		
		// Writes the last group, since the file need not end with a '*' line.
		if (oPunkte.size() > 0)
		{
			oNas.vWriteFeatureBauwerksLinie(oOutput, 3, oMerkmal, 1, oPunkte);
			oPunkte.clear();
		}
		
		oInput.vClose();
		oNas.vWriteNasEnd(oOutput, null, null, null);
		oOutput.vClose();
	}
}
