/*
 * Reads point lines from the file at pfad and writes a NAS draft file "_jat_vfe.xml" with a
 * protocol file "_jat_vfe.prt". The user chooses the reference source and enters an AGB key and an
 * office key. Each line becomes a CKoliPunkt, and the valid ones widen a bounding box that is
 * transformed with solbetro's pps. For the DHK choice, a request file covering that box is first
 * written and processed through bDHKBenutzung, and a failure stops before any output is written.
 */
package jCommon;

import raltatec.solbetro;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import jdhk.DHKKommunikator;

public class CKoliVfeConverter
{
	public void vCreate(CString pfad, CString nasConfig, CString solbetro)
	{
		int iNr = 0;
		
		CString oLine;
		CTextFile oInput = new CTextFile(pfad, CTextFile.iRead);
		if (oInput == null)
			return;
		
		CString oProtokollRH = new CString("");
		CString oProtokollEN = new CString("");
		
		// Minimums start at 1e20 and maximums at 0.0, so the first valid point sets both. If a
		// value keeps its start value, no valid point was read.
		double dEMin = 1e20;
		double dEMax = 0.0;
		double dNMin = 1e20;
		double dNMax = 0.0;
		// Margin added on every side of the transformed box in the DHK request, so a minimum E of
		// 100.0 is requested as 90.0.
		double dRand = 10.0;
		
		Object[] options = { "BDA", "DHK", "Abbruch" };
		// The returned index follows the options array: 0 BDA, 1 DHK, 2 Abbruch.
		int iFormat = JOptionPane.showOptionDialog(null,
				"Auswahl des Referenzbestands zum Ableiten des Fortfuehrungsentwurfs", "Auswahl",
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		
		if (iFormat == 2) return;
		
		if (iFormat == 0)
		{
			File oFile = CTool.oFile(null, new CString("NAS-Auftrags-Datei auswaehlen"), new CString(""), new CString(""), null);
			if (oFile == null) return;
			if (!oFile.exists()) return;
			
			new CString(oFile);
		}

		CString oAGB = new CString("");
		// Asks again until exactly 13 characters are entered, as in TV_00123_2009.
		while (oAGB.iLen() != 13)
			oAGB = CTool.oShowInput(new CString("AGB-Kennzeichen (z.B. TV_00123_2009):"), new CString("jat - Eingabe, ").oAdd(pfad.oFileNameExt()));
		
		CString oDSS = new CString("");
		while (oDSS.iLen() != 4)
			oDSS = CTool.oShowInput(new CString("vierstell. Dienststellenschluessel:"), new CString("jat - Eingabe, ").oAdd(pfad.oFileNameExt()));
		
		ArrayList<CKoliPunkt> oKoliPunkte = new ArrayList<CKoliPunkt>();
		
		CKoliPunkt oPunkt;
		// Empty lines are skipped without taking a number, so iNr counts only non-empty lines.
		// Invalid points are still kept for their protocol lines but do not widen the box.
		while ((oLine = oInput.oReadLine()) != null)
		{
			if (oLine.iLen() == 0) continue;
			iNr++;
			oPunkt = new CKoliPunkt(oLine, iNr, oDSS);
			oKoliPunkte.add(oPunkt);
			if (!oPunkt.bValid()) continue;
			
			if (oPunkt.dE < dEMin) dEMin = oPunkt.dE;
			if (oPunkt.dE > dEMax) dEMax = oPunkt.dE;
			if (oPunkt.dN < dNMin) dNMin = oPunkt.dN;
			if (oPunkt.dN > dNMax) dNMax = oPunkt.dN;
		}
		oInput.vClose();
		
		solbetro oPT = new solbetro(solbetro.oString());
		CPunktort oPTMin = new CPunktort(dEMin, dNMin);
		CPunktort oPTMax = new CPunktort(dEMax, dNMax);
		
		boolean bOK = true;
		boolean bDHK = false;
		if (dEMin == 1e20 || dEMax == 0.0 || dNMin == 1e20 || dNMax == 0.0)
			bOK = false;
		else
		{
			// Only the two corners are transformed, and the box is then taken between the
			// transformed corners.
			oPTMin.vTrafo(oPT.pps);
			oPTMax.vTrafo(oPT.pps);
			
			oProtokollRH = new CString("LU: ").oAdd(CString.oFormatD(oPTMin.dR(), 3)).oAdd(" ").oAdd(CString.oFormatD(oPTMin.dH(), 3))
				.oAdd(" RO: ").oAdd(CString.oFormatD(oPTMax.dR(), 3)).oAdd(" ").oAdd(CString.oFormatD(oPTMax.dH(), 3));
			
			oProtokollEN = new CString("LU:  ").oAdd(CString.oFormatD(oPTMin.dE(), 3)).oAdd(" ").oAdd(CString.oFormatD(oPTMin.dN(), 3))
				.oAdd(" RO:  ").oAdd(CString.oFormatD(oPTMax.dE(), 3)).oAdd(" ").oAdd(CString.oFormatD(oPTMax.dN(), 3));
			
			// The transformed box must lie within E 0..999999 and N 5400000..5700000. Otherwise
			// bOK is false, no DHK request is made and no box lines go to the protocol.
			if (oPTMin.dE() < 0)	bOK = false;
			if (oPTMax.dE() > 999999)	bOK = false;
			if (oPTMin.dN() < 5400000)	bOK = false;
			if (oPTMax.dN() > 5700000)	bOK = false;
		}
		
		if (iFormat == 1)
		{
			if (bOK)	// Referenzdaten mit NAS-Klient besorgen...
			{
				CString oAuftrag = pfad.oAdd("_jat_bna.xml");
				CString oDownload = pfad.oAdd("_jat_bne.xml");
				
				CTextFile oBNA = new CTextFile(oAuftrag, CTextFile.iWrite);
				if (oBNA == null) return;
				
				CNas oNas = new CNas(nasConfig, CNas.ENasType.eBNA);
				
				oNas.vWriteNasStart(oBNA, null, null, oAGB);
				
				// Three requests, one for each location type, all over the same box widened by
				// dRand.
				oNas.vWriteAnforderungsmerkmalePunktort(oBNA, 1, new CString("AX_PunktortAU"), oPTMin.dE() - dRand, oPTMin.dN() - dRand, oPTMax.dE() + dRand, oPTMax.dN() + dRand);
				oNas.vWriteAnforderungsmerkmalePunktort(oBNA, 1, new CString("AX_PunktortAG"), oPTMin.dE() - dRand, oPTMin.dN() - dRand, oPTMax.dE() + dRand, oPTMax.dN() + dRand);
				oNas.vWriteAnforderungsmerkmalePunktort(oBNA, 1, new CString("AX_PunktortTA"), oPTMin.dE() - dRand, oPTMin.dN() - dRand, oPTMax.dE() + dRand, oPTMax.dN() + dRand);
				
				oNas.vWriteNasEnd(oBNA, null, null, oAGB);
				oBNA.vClose();
				
				// bDHK becomes true only when the request file was processed through DHK without
				// error.
				bDHK = bDHKBenutzung(oAuftrag, oDownload, oNas);
			}
			
			// With the DHK choice, a failed range check or a failed DHK exchange both end here.
			if (bDHK != true)
			{
				CTool.vShowMessage("Abbruch: Fehler bei DHK-Benutzung!");
				return;
			}
		}
		
		CTextFile oAusgabe = new CTextFile(pfad.oAdd("_jat_vfe.xml"), CTextFile.iWrite);
		CTextFile oProtokoll = new CTextFile(pfad.oAdd("_jat_vfe.prt"), CTextFile.iWrite);
		if (oAusgabe == null) return;
		if (oProtokoll == null) return;
		
		if (bOK)
		{
			oProtokoll.vWriteLine(oProtokollRH);
			oProtokoll.vWriteLine(oProtokollEN);
		}
		
		CNas oNas = new CNas(nasConfig, CNas.ENasType.eFFA);
		
		int iObjID;
		CPunktort oPunktort;
		
		oNas.vWriteNasStart(oAusgabe, null, new CString("FE"), oAGB);
		
		// Points are written in read order. A valid point gives a point feature followed by its
		// location feature, and every point, valid or not, adds a protocol line.
		for (int i=0; i<oKoliPunkte.size();i++)
		{
			oPunkt = (CKoliPunkt)oKoliPunkte.get(i);
			
			if (oPunkt.bValid())
			{
				oNas.vWriteFeaturePunkt(oAusgabe, 3, oPunkt.oPunkt());
				// Read right after the point is written, so the location feature refers to that
				// point.
				iObjID = oNas.iObjID();
				
				oPunktort = oPunkt.oPunktort();
				// The location is transformed with the same pps as the box before it is written.
				oPunktort.vTrafo(oPT.pps);
				oNas.vWriteFeaturePunktort(oAusgabe, 3, oPunktort, iObjID);
			}
			
			oPunkt.vWriteProtokoll(oProtokoll);
		}
		
		oNas.vWriteNasEnd(oAusgabe, null, new CString("FE"), oAGB);
		
		oAusgabe.vClose();
		oProtokoll.vClose();	
	}
	
	/**
	 * Logs in with the host, port, path and credentials from the NAS config, then registers oInput
	 * as an order and runs it, writing the result to oOutput. It then deletes and removes the
	 * order and logs out. Returns true only if a session id exists after login and no step throws;
	 * any exception is caught and gives false.
	 */
	private boolean bDHKBenutzung(CString oInput, CString oOutput, CNas oNas)
	{
		boolean bOK = false;
        try {
            DHKKommunikator dhk = new DHKKommunikator(oNas.oDHK_Host.toString(), oNas.oDHK_Port.iValue(), oNas.oDHK_Pfad.toString());
            dhk.login(oNas.oDHK_Login.toString(), oNas.oDHK_Passwort.toString());
            // A null session id means the login did not succeed, so nothing is sent and false is
            // returned.
            if (dhk.jsessionid != null)
            {
	            String auftragsId = dhk.auftragEintragen(oInput.oString());
	            System.out.println(auftragsId);
	            
	            String url = dhk.eingetragenenAuftragAusfuehren(auftragsId, oOutput.oString());
	            System.out.println(url);
	            
	            dhk.auftragLoeschen(auftragsId);
	            dhk.auftragEntfernen(auftragsId);
	            
	            dhk.logout();
	            
	            bOK = true;
            }
        } catch (Exception e) {
        }
		
		return bOK;
	}
}
