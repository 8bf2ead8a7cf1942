/*
 * First loads a table of office entries from a three-field file. It then reads the input NAS lines
 * with exactly 13 fields, looks up each line's office prefix and writes NBA features to a file
 * named after the NAS type.
 */
package jCommon;

import java.util.ArrayList;

public class CNasNbaMigration
{
	/**
	 * Profile key written into the NAS header and footer.
	 */
	private CString oNBAProfilkennung = new CString("Profil Admin");
	
	public void vCreate(CString oInputNAS, CNas.ENasType eNasTyp, CString oNasCfg, CString oGlobaleEigenschaft, CString oGlobalerWert, CString oDienststelleArt)
	{
		CString oLine = new CString("");
		ArrayList<CDienststelle> oDienststellen = new ArrayList<CDienststelle>();
		
		CTextFile oDienststelleArtInput = new CTextFile(oDienststelleArt, CTextFile.iRead);
		if (oDienststelleArtInput == null) return;
		while ((oLine = oDienststelleArtInput.oReadLine()) != null)
		{
			CStringSplitter oSplit = new CStringSplitter(oLine, CString.oDataDelimiter);
			// Table lines that do not have exactly three fields are ignored.
			if (oSplit.iSize() != 3) continue;
			
			oDienststellen.add(new CDienststelle(oSplit.oGet(0), oSplit.oGet(1), oSplit.oGet(2)));
		}
		oDienststelleArtInput.vClose();

		CTextFile oOutput;
		
		CString oSpezifizierung = new CString("");
		CTextFile oInput = new CTextFile(oInputNAS, CTextFile.iRead);
		
		// Only eNBA_NBA and eERA choose an output name here.
		if (eNasTyp == CNas.ENasType.eNBA_NBA)
		{
			oSpezifizierung = oInputNAS.oAdd("_jat_NBA_NBA.xml");
		}
		if (eNasTyp == CNas.ENasType.eERA)
		{
			oSpezifizierung = oInputNAS.oAdd("_jat_NBA_ERA.xml");
		}
		
		oOutput = new CTextFile(oSpezifizierung, CTextFile.iWrite);
		if (oInput == null) return;
		if (oOutput == null) return;
		
		CNas oNas = new CNas(oNasCfg, eNasTyp);
		
		oNas.vWriteNasStart(oOutput, null, oNBAProfilkennung, null);
		
		while ((oLine = oInput.oReadLine()) != null)
		{
			if (oLine.oLeft(1).bEqual("#")) continue;
			
			CStringSplitter oSplit = new CStringSplitter(oLine, CString.oDataDelimiter);
			if (oSplit.iSize() != 13) continue;
			
			// Field 1 is formatted to four characters with '0' fill so it can match the table's
			// oWert.
			CString oDienststelle = CString.oFormatS(oSplit.oGet(1), 4, '0', true);
			CString oDienststellenPraefix = new CString("");
			// The first matching entry wins; with no match the prefix stays empty.
			for (int i=0; i<oDienststellen.size(); i++)
			{
				if (oDienststelle.bEqual(((CDienststelle)oDienststellen.get(i)).oWert))
				{
					oDienststellenPraefix = ((CDienststelle)oDienststellen.get(i)).oPrefix;
					break;
				}
			}
			
			// The whole split line is handed over, together with the prefix and the global
			// property and value pair.
			oNas.vWriteFeaturesNBA(oOutput, 3, oSplit, oDienststellenPraefix, oGlobaleEigenschaft, oGlobalerWert);
		}
		
		oNas.vWriteNasEnd(oOutput, null, oNBAProfilkennung, null);
		
		oInput.vClose();
		oOutput.vClose();
	}
}
