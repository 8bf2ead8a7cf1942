/*
 * Converts point data from the files found under oPfad into one EDBS file whose name is oPfad with
 * "_rueckmig.edbs" appended, and does all of its work in the constructor. Each selected file goes
 * through an XSLT transform into a text file, and the lines of that file are parsed into point
 * locations (coordinate-transformed right away) and points. The source file and its text file are
 * then deleted. Finally a header record, one record per qualifying point with its own sorted
 * locations, and an end record are written in that order.
 */
package solbeTro;

import raltatec.solbetro;

import dralaTro.CArray;
import dralaTro.CDatum;
import dralaTro.CString;
import dralaTro.CTextDatei;
import dralaTro.CTool;
import dralaTro.CXslTransformation;

import galbeNia.CNasFilter;
import galbeNia.CNasObjektarten;

public class CNasEdbsKonvertierer {

	
	public CNasEdbsKonvertierer(CString oPfad, CString oGKZONE, CString oTrafoDatei, CString oXSLTDatei, boolean bFachdatenInEDBS, CString oDienststellenschluessel, CString oAGBKennzeichen) {

		
		// A missing key is asked for with a 4-character input prompt; a null answer (cancel) ends
		// the constructor before any file is read or deleted.
		if (CString.bNichtValide(oDienststellenschluessel)) {
			oDienststellenschluessel = CTool.oShowInputStellen(new CString("Dienststellenschluessel"), null, 4);
			if (oDienststellenschluessel == null) return;
		}

		if (CString.bNichtValide(oAGBKennzeichen)) {
			oAGBKennzeichen = CTool.oShowInputStellen(new CString("AGB-Kennzeichen (z.B. TV_00123_2009)"), null, 13);
			if (oAGBKennzeichen == null) return;
		}
		
		// Built from the zone string; its pps member is handed to every location's vTrafo, so all
		// locations share one transformation setup.
		solbetro oPP = new solbetro(oGKZONE.oString());
		
		CArray oPunktorte = new CArray();		
		CArray oPunkte = new CArray();
				
		CArray oDateinamenListe = new CNasFilter(oPfad).oMultiFilter((new CNasObjektarten()).oFilterPunktePunktorteAFISALKIS());
		CTextDatei oDatei = null;
		for (int i=0; i<oDateinamenListe.iAnzahl(); i++) {

			CString oQuellDatei = (CString)(oDateinamenListe.oElement(i));
			// The intermediate name is the source name plus "_jat.txt", e.g. "a.xml" becomes
			// "a.xml_jat.txt".
			CString oJatDatei = ((CString)(oDateinamenListe.oElement(i))).oAnhaengen("_jat.txt");

			CXslTransformation.vTrafo(oQuellDatei, oXSLTDatei, oJatDatei, false);
			
			CTextDatei oQuell = new CTextDatei(oJatDatei, CTextDatei.iRead);
			if (oQuell == null) return;
			
			CString oZeile = new CString("");
			
			while ((oZeile = oQuell.oLesenZeile()) != null) {
				
				// Lines starting with "#", "Delete" or "Replace" are dropped. Every other line
				// becomes a location if it contains "AX_Punktort" and a point otherwise, and only
				// objects reporting bValid() are kept.
				if ((oZeile.oLinks(1).bIstGleich("#")) || (oZeile.oLinks(6).bIstGleich("Delete")) || (oZeile.oLinks(7).bIstGleich("Replace"))) {
					//nicht übernehmen
				}
				else {
					//übernehmen
					if (oZeile.bBeinhaltet("AX_Punktort")) {
						
						CPunktort oPunktort = new CPunktort(oZeile);
						if (oPunktort.bValid()) {
							oPunktort.vTrafo(oPP.pps, oTrafoDatei, oDatei);
							oPunktorte.vAnhaengen(oPunktort);
						}
					}
					else {
						CPunkt oPunkt = new CPunkt(oZeile);
						if (oPunkt.bValid()) {					
							oPunkte.vAnhaengen(oPunkt);
						}
					}
				}
			}		
			
			oQuell.vSchliessen();
			
			// Both files are deleted once read, so a run consumes its input and cannot be repeated
			// on the same files.
			CTool.bDateiLoeschen(oQuellDatei);
			CTool.bDateiLoeschen(oJatDatei);
	
		}
		

		// The bracketed column ranges in the field comments give where each fixed-width field sits
		// in the record.
		CString oKopf = new CString("EDBS");
		oKopf.vAnhaengen("02860000"); //-Satzlaenge-																				[01-08]
		oKopf.vAnhaengen("AKND"); //-objektart																				  	[09-12]
		oKopf.vAnhaengen("000000"); //-objektID																					[13-18]
		oKopf.vAnhaengen("  "); //-sachID																						[19-20]
		oKopf.vAnhaengen("0000");//-version																					[21-24]
		oKopf.vAnhaengen("ULQA"); //-endekennzeichen																			[25-28]
		oKopf.vAnhaengen("00000001"); //-Laufende-Satznummer																	[29-36]
		oKopf.vAnhaengen("9"); //-Datenarten																					[37]
		oKopf.vAnhaengen(CString.oFormatS(oDienststellenschluessel, 4, '0', true)); //-Dienststellenschluessel												[38-41]
		oKopf.vAnhaengen(new CString(42, ' ')); //-Postfach	PLZ Ort Strasse																					[42-83]
		// Today's date, a blank and the AGB key are formatted together to 32 blank-filled
		// characters, filling the gap between columns 83 and 116.
		CString oDatum = (new CDatum()).oJahrMinusMonatMinusTag(); //-Datum
		oDatum.vAnhaengen(CString.oBlank);
		oDatum.vAnhaengen(oAGBKennzeichen);
		oKopf.vAnhaengen(CString.oFormatS(oDatum, 32, ' ', false));
		oKopf.vAnhaengen("77"); //-Schnittstellenkennzeichen																	[116-117]
		oKopf.vAnhaengen("01"); //-Teilenummer																				[118-119]
		oKopf.vAnhaengen(new CString(175,  ' ')); //-Reserve Informationelement ULIS											[120-294]
		

		
		CString oEnde = new CString("EDBS");
		oEnde.vAnhaengen("00240000"); //-Satzlaenge-																				[01-08]
		oEnde.vAnhaengen("AEND"); //-objektart																				  	[09-12]
		oEnde.vAnhaengen("000000"); //-objektID																					[13-18]
		oEnde.vAnhaengen("  "); //-sachID																						[19-20]
		oEnde.vAnhaengen("0000");//-version																					[21-24]
		oEnde.vAnhaengen("        "); //-Reserve																		        [25-32]
		
		
		// The output is opened only after all input is parsed, so an early return above leaves no
		// partial EDBS file.
		CTextDatei oZiel = new CTextDatei(oPfad.oAnhaengen("_rueckmig.edbs"), CTextDatei.iWrite);
		if (oZiel == null) return;

		oZiel.vSchreibenZeile(oKopf);
		
		CArray oPunktListe = new CArray();
		
		for (int i=0; i<oPunkte.iAnzahl(); i++) {
			
			// Point types above 7 set the flag that is passed to both the management part and the
			// location/height part of the record.
			boolean bRGV = (((CPunkt)(oPunkte.oElement(i))).iPunktTyp() > 7);
			CString oPunktID = ((CPunkt)(oPunkte.oElement(i))).oOID(); 
			
			// A point is written only if the lookup for its object type gives something other than
			// a single blank and a valid management record comes back; otherwise it is skipped
			// silently.
			boolean bPA = !CPunktMigration.oPA_EDBS(((CPunkt)(oPunkte.oElement(i))).oObjektArt()).bIstGleich(" ");
			CString oSatz = CPunktMigration.oVerwaltung_EDBS(((CPunkt)(oPunkte.oElement(i))), oDienststellenschluessel, bRGV);
			
			if ( !CString.bNichtValide(oSatz) && bPA) {
				oSatz.vAnhaengen("0000"); //ANPU

				//Punktorte des Punktes sammeln
				oPunktListe.vLeeren();
				// Locations are matched by comparing oIstTeilVon with the point's OID, which scans
				// all locations for each point.
				for (int j=0; j<oPunktorte.iAnzahl(); j++) {
					if (((CPunktort)(oPunktorte.oElement(j))).oIstTeilVon().bIstGleich(oPunktID)) 
						oPunktListe.vAnhaengen(oPunktorte.oElement(j));
				}				
				oPunktListe.vSortieren();
				
				oSatz.vAnhaengen(CPunktMigration.oLageHoehe_EDBS(oPunktListe, bFachdatenInEDBS, bRGV));			
				oSatz.vAnhaengen("0000"); //NULSATZ
				oSatz.vAnhaengen(CPunktMigration.oBemerkung_EDBS((CPunkt)(oPunkte.oElement(i))));
				oSatz.vAnhaengen("0000"); //LBSB
				oSatz.vAnhaengen("0000"); //RGV
				// The record length is set only after every part has been appended, because it
				// depends on the final content.
				oZiel.vSchreibenZeile(CPunktMigration.oSetSatzLaenge_EDBS(oSatz));
				
			}
		}
		
		// The end record is written even when no point qualified, giving a file with only the
		// header and end records.
		oZiel.vSchreibenZeile(oEnde);
		oZiel.vSchliessen();

    }


}
