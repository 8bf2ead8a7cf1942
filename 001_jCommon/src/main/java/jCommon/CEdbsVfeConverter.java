/*
 * Converts an EDBS file into an NAS XML file and writes a protocol file next to it. The user is
 * asked for a 13-character AGB identifier. Each line is then parsed into a CEdbsPunkt, and the E/N
 * extent of all location coordinates is collected. After the transformation parameters are loaded,
 * the corners of that extent are transformed and written at the head of the protocol. Then every
 * insertable point and its transformed locations are written between the NAS start and end blocks,
 * and each record's protocol line is added.
 */
package jCommon;

import raltatec.solbetro;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class CEdbsVfeConverter {

	@SuppressWarnings("ResultOfMethodCallIgnored")
	public void vCreate(CString oFileName, CString oNasName, CString oSolbetroName) {
		// Öffnen der EDBS Datei
		CTextFile file = new CTextFile(oFileName, CTextFile.iRead);
		if (file == null) return;
		
		// Initialisierungen
		int iZeile = 0;
		CString sLine = new CString("");
		CString oRHText = new CString("");
		CString oENText = new CString("");

        // Initialisierung der Bounding Box
		double dMinE = 1.e+20;
		// Minimums start very high and maximums at 0, so the first coordinate replaces each bound.
		double dMaxE = 0.;
        double dMinN = 1.e+20;
        double dMaxN = 0.;

        // AGB-Kennzeichen
        CString oAgbKennzeichen = new CString("");
        // The dialog repeats until the input is exactly 13 characters long, as in TV_00123_2009.
        while (oAgbKennzeichen.iLen() != 13)
            oAgbKennzeichen = CTool.oShowInput(new CString("AGB-Kennzeichen (z.B. TV_00123_2009):"), new CString("jat - Eingabe, ").oAdd(oFileName.oFileNameExt()));
				
        // Erzeugung der vektor Liste
		ArrayList<CEdbsPunkt> listPunkte = new ArrayList<CEdbsPunkt>();
		
		// Einlesen des EDBS Files
		while ((sLine = file.oReadLine()) != null) {
			// Zeilennummer
			iZeile++;

			// Verarbeitung des EDBS Satzes / Umwandlung
			CEdbsPunkt oP = new CEdbsPunkt(sLine, iZeile);
			// Every record is kept, including invalid ones, so the protocol has a line for each
			// input line.
			listPunkte.add(oP);

			// Bounding Box berechnen
			for (int i = 0; i < oP.iNumberPunktorte(); i++) {
				// The extent includes the locations of type 7 points as well, though they are not
				// written to the XML.
				double dEx = CMigration.dE_NAS(oP, i);
				double dNx = CMigration.dN_NAS(oP, i);

				// Berechnung der Bounding Box
                if (dEx < dMinE) dMinE = dEx;
 				if (dEx > dMaxE) dMaxE = dEx;
 				if (dNx < dMinN) dMinN = dNx;
 				if (dNx > dMaxN) dMaxN = dNx;
			}
		}
		file.vClose();

        // Laden der Tranformationsparameter
        solbetro oSolbetro = new solbetro(oSolbetroName.oString());

        // False if no location updated all four bounds, for example a file without insert records.
        // In that case no extent lines are written.
        boolean bGueltig = (dMinE != 1.e+20) && (dMaxE != 0.) && (dMinN != 1.e+20) && (dMaxN != 0.);

        // Transformation der E/N Koordinaten ins Pps
        if (bGueltig) {
            // Lower-left and upper-right corners of the extent, transformed like the individual
            // locations.
            CPunktort oPunktortLu = new CPunktort(dMinE, dMinN);
            CPunktort oPunktortRo = new CPunktort(dMaxE, dMaxN);
            oPunktortLu.vTrafo(oSolbetro.pps);
            oPunktortRo.vTrafo(oSolbetro.pps);

            // Bounding Box schreiben
            oRHText = new CString("LU: ").oAdd(CString.oFormatD(oPunktortLu.dR(), 3)).oAdd(" ").oAdd(CString.oFormatD(oPunktortLu.dH(), 3))
                    .oAdd(" RO: ").oAdd(CString.oFormatD(oPunktortRo.dR(), 3)).oAdd(" ").oAdd(CString.oFormatD(oPunktortRo.dH(), 3));
            oENText = new CString("LU:  ").oAdd(CString.oFormatD(oPunktortLu.dE(), 3)).oAdd(" ").oAdd(CString.oFormatD(oPunktortLu.dN(), 3))
                    .oAdd(" RO:  ").oAdd(CString.oFormatD(oPunktortRo.dE(), 3)).oAdd(" ").oAdd(CString.oFormatD(oPunktortRo.dN(), 3));
        }

        // Erzeugt die Ausgabe- und Protokolldatei und prüft sie
		CTextFile fileXml = new CTextFile(oFileName.oAdd("_jat_vfe.xml"), CTextFile.iWrite);
		CTextFile filePrt = new CTextFile(oFileName.oAdd("_jat_vfe.prt"), CTextFile.iWrite);
		if (fileXml == null) return;
		if (filePrt == null) return;
		if (bGueltig) {
			filePrt.vWriteLine(oRHText);
			filePrt.vWriteLine(oENText);
		}		
		CNas nas = new CNas(oNasName, CNas.ENasType.eFFA);
		int iCount = 0;
		// The NAS start and end blocks get the same arguments and frame all written features.
		nas.vWriteNasStart(fileXml, null, new CString("FE"), oAgbKennzeichen);

		// alles in FFA Schema schreiben
		for (int i = 0; i < listPunkte.size(); i++) {
			CEdbsPunkt op = listPunkte.get(i);
			if (op.bInsert()) {
				nas.vWriteFeaturePunkt(fileXml, 3, op.oPunkt());
				// Read right after the point is written; each of its locations is written with
				// this id, linking them to the point.
				int iObjID = nas.iObjID();
				for (int j = 0; j < op.iNumberPunktorte(); j++) {
					CPunktort opo = op.oPunktort(j);

                    // Transformation des Punktortes ins Pps
                    opo.vTrafo(oSolbetro.pps);

                    // Schreiben des Punktortes im NAS Schema
                    nas.vWriteFeaturePunktort(fileXml, 3, opo, iObjID);
				}
			}
			
			// Schreiben der Protokolldatei
			op.vWriteProtokoll(filePrt);
		}
		nas.vWriteNasEnd(fileXml, null, new CString("FE"), oAgbKennzeichen);

		fileXml.vClose();
		filePrt.vClose();
	}
}
