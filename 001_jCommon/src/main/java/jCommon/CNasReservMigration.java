/*
 * Reads delimited reservation lines and writes each line with exactly nine fields as a reservation
 * feature into an ERA-type NAS file. The file's header carries a fixed profile key and order text.
 */
package jCommon;

public class CNasReservMigration
{
	private CString oProfilkennung;
	private CString oAntragAuftrag;
	
	/**
	 * Profile key and order text are set once and used only in the header.
	 */
	public CNasReservMigration()
	{
		oProfilkennung = new CString("Profil Admin");
		oAntragAuftrag = new CString("Reservierung");
	}
	
	public void vCreate(CString oInputNAS, CString oNasCfg)
	{
		CTextFile oInput = new CTextFile(oInputNAS, CTextFile.iRead);
		CTextFile oOutput = new CTextFile(oInputNAS.oAdd("_jat_ERA_Reservierung.xml"), CTextFile.iWrite);
		if (oInput == null) return;
		if (oOutput == null) return;
		
		CNas.ENasType eNasTyp = CNas.ENasType.eERA;
		
		CNas oNas = new CNas(oNasCfg, eNasTyp);
		
		oNas.vWriteNasStart(oOutput, null, oProfilkennung, oAntragAuftrag);
		
		CString oLine = new CString("");
		
		while ((oLine = oInput.oReadLine()) != null)
		{
			// Lines starting with '#' are comments, and lines without exactly nine fields are
			// skipped.
			if (oLine.oLeft(1).bEqual("#")) continue;
			
			CStringSplitter oSplit = new CStringSplitter(oLine, CString.oDataDelimiter);
			if (oSplit.iSize() != 9) continue;

			oNas.vWriteFeatureReservierung(oOutput, 3, oSplit);
		}
		
		oNas.vWriteNasEnd(oOutput, null, null, null);
		
		oInput.vClose();
		oOutput.vClose();
	}
}
