package jCommon;

import raltatec.solbetro;

import java.util.ArrayList;
import java.util.Collections;

public class CNasEdbsConverter
{
	public void vCreate(CString basisPfad, CString solbetroDatei, CString xsltDatei, boolean bHoehe, CString dienststelle, CString agb)
	{
		// A missing Dienststelle or AGB is asked for until its length is exactly 4 or 13.
		if (CString.bNotValid(dienststelle))
		{
			dienststelle = new CString("");
			while (dienststelle.iLen() != 4)
				dienststelle = CTool.oShowInput(new CString("vierstell. Dienststellenschluessel:"), new CString("Eingabe"));
		}
		
		if (CString.bNotValid(agb))
		{
			agb = new CString("");
			while (agb.iLen() != 13) 
				agb = CTool.oShowInput(new CString("AGB-Kennzeichen (z.B. TV_00123_2009):"), new CString("Eingabe"));
		}
		
		CString oInputNAS = basisPfad.oAdd("_jat-bda-punkte.txt");
		
		CString oTemp = basisPfad.oAdd("_jat_xslt_vorbereitet.xml");
		// The XSLT output is produced only if preparation succeeds. It is read below and deleted
		// after reading.
		if (CTool.bNASXsltVorbereiten(basisPfad, oTemp, new CString("AX_Bestandsdatenauszug")))
		{
			new CXslTransformation(oTemp, xsltDatei, basisPfad.oAdd("_jat-bda-punkte.txt"), false);
			CTool.bDeleteFile(oTemp);
		}
		
		// The header record has fixed field widths, so each padding length must stay as it is.
		CString oKS = new CString("EDBS02860000AKND000000  0000ULQA00000001");
		oKS.vAdd("9");
		oKS.vAdd(CString.oFormatS(dienststelle, 4, '0', true));
		oKS.vAdd(new CString(42, ' '));
		CString oDatum = CTool.oDateStr();
		oDatum.vAdd(CString.oBlank);
		oDatum.vAdd(agb);
		oKS.vAdd(CString.oFormatS(oDatum, 32, ' ', false));
		oKS.vAdd("77");
		oKS.vAdd("01");
		oKS.vAdd(new CString(175, ' '));
		
		CString oES = new CString("EDBS00240000AEND000000  0000        ");
		
		solbetro oPT = new solbetro(solbetroDatei.oString());
		
		CTextFile oInput = new CTextFile(oInputNAS, CTextFile.iRead);
		CTextFile oOutput = new CTextFile(basisPfad.oAdd("_rueckmig.edbs"), CTextFile.iWrite);
		if (oInput == null) return;
		if (oOutput == null) return;
		
		CString oLine = new CString("");
		ArrayList<CPunktort> oPunktortList = new ArrayList<CPunktort>();
		ArrayList<CPunkt> oPunktList = new ArrayList<CPunkt>();
		while ((oLine = oInput.oReadLine()) != null)
		{	
			// Lines starting with '#' are skipped. Lines containing AX_Punktort become transformed
			// positions; all other lines become points.
			if (oLine.oLeft(1).bEqual("#")) continue;
			
			if (oLine.iFirstPos(new CString("AX_Punktort")) != -1)
			{
				CPunktort oPunktort = new CPunktort(oLine);
				if (oPunktort.bValid())
				{
					oPunktort.vTrafo(oPT.pps);
					oPunktortList.add(oPunktort);
				}
			}
			else
			{
				CPunkt oPunkt = new CPunkt(oLine);
				if (oPunkt.bValid()) oPunktList.add(oPunkt);
			}
		}
		
		oInput.vClose();
		CTool.bDeleteFile(oInputNAS);
		
		oOutput.vWriteLine(oKS);
		
		boolean bMigrate = false;
		CString oOID;
		ArrayList<CPunktort> oLage = new ArrayList<CPunktort>();
		for (int i=0; i<oPunktList.size(); i++)
		{
			// A point type above 7 counts as festgelegt.
			boolean bFestgelegt = (((CPunkt)oPunktList.get(i)).iPunktTyp() > 7); // "festgelegter" Standpunkt...
			oOID = ((CPunkt)oPunktList.get(i)).oOID();
			bMigrate = !CMigration.oPA_EDBS(((CPunkt)oPunktList.get(i)).oObjektArt()).bEqual(" ");
			
			CString oS = CMigration.oVerwaltung_EDBS((CPunkt)oPunktList.get(i), dienststelle, bFestgelegt);
			
			// Points without an administration string are skipped. Only object types that map to a
			// non-blank EDBS value are written.
			if (CString.bNotValid(oS)) continue;
			if (bMigrate)
			{
				oS.vAdd("0000");
				
				// zugehoerige Lagen haengen
				oLage.clear();
				// Collects the positions belonging to this point's OID and sorts them before
				// height and position are formatted.
				for (int j=0; j<oPunktortList.size(); j++)
				{
					if (((CPunktort)oPunktortList.get(j)).oIstTeilVon().bEqual(oOID)) oLage.add(oPunktortList.get(j));
				}
				Collections.sort(oLage);
				
				oS.vAdd(CMigration.oLageHoehe_EDBS(oLage, bHoehe, bFestgelegt));
				
				oS.vAdd("0000");
				oS.vAdd(CMigration.oBemerkung_EDBS((CPunkt)oPunktList.get(i)));
				
				oS.vAdd("0000");
				oS.vAdd("0000");
				
				// The record length is set after every part has been appended.
				oOutput.vWriteLine(CMigration.oSetSatzLaenge_EDBS(oS));
			}
		}
		
		oOutput.vWriteLine(oES);
		oOutput.vClose();
	}
}
