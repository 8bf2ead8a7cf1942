/*
 * Filters, splits and merges line-based NAS XML files by scanning one line at a time for block
 * opening and closing tags. vFilter and its wrappers copy the file in oFileNameXml to one output,
 * keeping only blocks whose object type or gml:id, read from the line after the opener, is in a
 * key set that may come from a text file with one key per line. oMultiFilter and oAnzahlFilter
 * split that input into several files by object type or by object count, and replay the header
 * collected before the first object into every new file. vZusammenfuegen joins such files, taking
 * header and footer from the first file only.
 */
package galbeNia;

import java.io.File;
import java.util.Map;
import java.util.Set;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CTextDatei;

/**
 * Zentrale Methoden, um Datei zu filtern
 */
public class CNasFilter
{
	/**
	 * Input file for vFilter, oMultiFilter and oAnzahlFilter, and also the prefix of the output
	 * names that the split methods build.
	 */
	private CString					oFileNameXml	= null;
	/**
	 * Object limit for oMultiFilter. One counter runs over the matched objects of all types, and
	 * reaching this value opens a new file for the type of the object that reached it.
	 */
	private static int iMaxObjects  = 20000;

	/**
	 * Konstruktor
	 */
	public CNasFilter(CString oFileNameXml)
	{
		this.oFileNameXml = oFileNameXml;
	}

	/**
	 * NAS-Änderung filtern (nur nach OA)
	 */
	public void vFilterOAEinfach(CString sInputFile, CString sOutputFile)
	{
		// Key set: every non-empty line of sInputFile becomes one key after right trimming. The
		// emptiness test runs on the untrimmed line.
		CStringMap oMap = new CStringMap(200);

		CTextDatei oDatei = new CTextDatei(sInputFile, CTextDatei.iRead);
		if (oDatei == null)
		{
			return;
		}

		CString oZeile = new CString("");
		while ((oZeile = oDatei.oLesenZeile()) != null)
		{
			if (oZeile.iAnzahl() == 0)
			{
				continue;
			}
			oMap.vAnhaengen(oZeile.oTrimmenR());
		}
		oDatei.vSchliessen();

		// sInputFile only supplies the keys; the data that gets filtered is still the file in
		// oFileNameXml.
		vFilterOAEinfach(oMap, sOutputFile);
	}

	/**
	 * NAS-Änderung filtern (nur nach OA)
	 */
	public void vFilterOAEinfach(CStringMap oMapOA, CString sOutputFile)
	{
		// Mode 1 matches object types and is never inverted here.
		vFilter(sOutputFile, oMapOA, 1, false);
	}

	/**
	 * NAS-Datei filtern (nur nach OID)
	 */
	public void vFilterOIDEinfach(CString sInputFile, CString sOutputFile, boolean bInvers)
	{
		CStringMap oMap = new CStringMap(200);

		CTextDatei oDatei = new CTextDatei(sInputFile, CTextDatei.iRead);
		if (oDatei == null)
		{
			return;
		}
		
		CString oZeile = new CString("");
		while ((oZeile = oDatei.oLesenZeile()) != null)
		{
			if (oZeile.iAnzahl() == 0)
			{
				continue;
			}
			oMap.vAnhaengen(oZeile.oTrimmenR());
		}
		oDatei.vSchliessen();

		vFilterOIDEinfach(oMap, sOutputFile, bInvers);
	}

	/**
	 * NAS-Datei filtern (nur nach OID)
	 */
	public void vFilterOIDEinfach(CStringMap oMapOID, CString sOutputFile, boolean bInvers)
	{
		// Mode 2 matches gml:id values; with bInvers, only blocks whose id is not in the map are
		// kept.
		vFilter(sOutputFile, oMapOID, 2, bInvers);
	}	
	
	/**
	 * Datei muliterstellen (nur nach Objektart)
	 */
	public CArray<CString> oMultiFilter(CStringMap oMapOA)
	{
		// Maps each object type to its output files in creation order; the last entry in each list
		// is the file currently being filled. oNeueDat collects every created name for the caller.
		CMap<CArray<CTextDatei>>oMapDat = new CMap<CArray<CTextDatei>>(oMapOA.iAnzahl());
		CArray<CString>oNeueDat			= new CArray<CString>();
		CArray<CString>oKopf			= new CArray<CString>();
		
		//Map mit Dateien befüllen
		CArray<CString>oKeys = oMapOA.oArray();
		for (int i=0; i<oKeys.iAnzahl(); i++)
		{
			// The first file per type is named from the input name, the type and the suffix _001;
			// rollover names are derived from this name.
			CString sDatei = oFileNameXml.oAnhaengen(oKeys.oElement(i)).oAnhaengen("_001");
			oNeueDat.vAnhaengen(sDatei);
			
			CTextDatei oFile = new CTextDatei(sDatei, CTextDatei.iWrite);
			if (oFile!=null)
			{
				CArray<CTextDatei>oNeueFiles = new CArray<CTextDatei>();
				oNeueFiles.vAnhaengen(oFile);
				oMapDat.vAnhaengen(oKeys.oElement(i),oNeueFiles);
			}
		}
		
		// Output files already exist before the input is read, one per key, even if no object of
		// that type occurs.
		CTextDatei		oReadFile		= new CTextDatei(oFileNameXml, CTextDatei.iRead);
		if (oReadFile 	== 	null)
			return null;
		
		CString			sZeile 			= new CString("");
		CString			sZeileA			= new CString("");
		// bSchreiben is false while inside a block of an unwanted type. bKopf stays true until the
		// first object opener, and the lines seen until then are collected as the header for
		// rollover files.
		boolean 		bSchreiben 		= true;
		boolean			bKopf			= true;
		CTextDatei		oWriteFile		= null;
		int				iAnzahlObjekte  = 0;
		while ((sZeile 		= oReadFile.oLesenZeile()) != null)
		{
			// The opener line and the element line right after it are handled together, because
			// the second line names the object type.
			if (sZeile.bBeinhaltet("<gml:featureMember") ||
				sZeile.bBeinhaltet("<wfs:Insert"))
			{
				bKopf		= false;
				//nächste Zeile lesen
				sZeileA		= oReadFile.oLesenZeile();
				//Objektart bestimmen
				CArray<CTextDatei>oFile		= oMultiFilterOA(oMapDat, sZeileA);
				//Nur wenn Objektart gefunden kann was sinnvolles kommen
				if (oFile==null)
				{
					// Unknown type: bSchreiben becomes false below, so the block is dropped up to
					// its closing tag.
					oWriteFile	= null;
					
				}
				else
				{
					// Example: the 20000th matched object resets the counter to 0 and becomes the
					// first object of the new file.
					iAnzahlObjekte++;
					if (iAnzahlObjekte == iMaxObjects)
					{
						iAnzahlObjekte = 0;
						//neue Datei erstellen
						int iAnzahlFiles 	= oFile.iAnzahl()+1;
						CString sName		= oFile.oElement(0).oDateiname();
						CString sNewName	= sName.oLinks(sName.iAnzahl()-3).oAnhaengen(CString.oFormatI(iAnzahlFiles, 3, '0', true));
						oWriteFile				= new CTextDatei(sNewName, CTextDatei.iWrite);
						oFile.vAnhaengen(oWriteFile);
						oNeueDat.vAnhaengen(sNewName);
						// The new file gets the collected header so it starts like the first one.
						for (int i=0; i<oKopf.iAnzahl(); i++)
							oWriteFile.vSchreibenZeile(oKopf.oElement(i));
					}
					else
						oWriteFile = oFile.oElement(oFile.iAnzahl()-1);
				}
				
				//Objekt schreiben?
				if (oWriteFile!=null)
				{
					bSchreiben = true;
					oWriteFile.vSchreibenZeile(sZeile);
					oWriteFile.vSchreibenZeile(sZeileA);
				}
				else
					bSchreiben = false;
			}
			else if (bSchreiben)
			{
				// Inside a kept block, lines go to that block's file. Outside any block (header,
				// lines between blocks, footer), each line goes to every file of every type, so
				// all outputs share header and footer.
				if (oWriteFile!=null)
					oWriteFile.vSchreibenZeile(sZeile);
				else
				{
					if (bKopf)
						oKopf.vAnhaengen(sZeile);
					Set<Map.Entry<?, CArray<CTextDatei>>>it = (Set) oMapDat.oSet();
					for (Map.Entry<?, CArray<CTextDatei>> entry : it)
					{
						CArray<CTextDatei>oDat = entry.getValue();
						for (int i=0; i<oDat.iAnzahl(); i++)
						{
							CTextDatei oWritten= oDat.oElement(i);
							oWritten.vSchreibenZeile(sZeile);
						}
					}
				}
			}
			
			// This runs after the writes above, so the closing line of a kept block reaches its
			// file while that of a dropped block does not.
			if (sZeile.bBeinhaltet("</gml:featureMember")||
				sZeile.bBeinhaltet("</wfs:Insert"))
			{
				bSchreiben 		= true;
				oWriteFile		= null;
			}
		}
		oReadFile.vSchliessen();
		
		Set<Map.Entry<?, CArray<CTextDatei>>>it = (Set) oMapDat.oSet();
		for (Map.Entry<?, CArray<CTextDatei>> entry : it)
		{
			CArray<CTextDatei>oDaten = entry.getValue();
			for (int i=0; i<oDaten.iAnzahl(); i++)
			{
				CTextDatei oDat	= oDaten.oElement(i);
				oDat.vSchliessen();
				
			}
		}
		
		// Holds the name of each first file and each rollover file in the order they were created.
		return oNeueDat;
	}

	
	/**
	 * Datei mehrfach erstellen (nach Anzahl der Objekte je Datei)
	 */
	public CArray<CString> oAnzahlFilter(int iAnzahlObjekte)
	{
		// Returns null without writing anything when CString.bNichtValide rejects the input name.
		if (CString.bNichtValide(oFileNameXml))
			return null;
		
		CArray<CString>oNeueDat			= new CArray<CString>();
		CArray<CString>oKopf			= new CArray<CString>();
		CArray<CTextDatei>oFiles		= new CArray<CTextDatei>();
		
		CTextDatei		oReadFile		= new CTextDatei(oFileNameXml, CTextDatei.iRead);
		if (oReadFile 	== 	null)
			return null;
		
		CString			sZeile 			= new CString("");
		boolean 		bKopf			= true;
		boolean 		bSchreibe		= false;
		int				iObjektZaehler	= 0;
		
		// The first part always ends in _000.XML. Later parts are numbered from the count of names
		// so far, giving _001, _002 and so on.
		CString sName = oFileNameXml.oAnhaengen("_000.XML");
		CTextDatei oWriteFile = new CTextDatei(sName, CTextDatei.iWrite);
		if (oWriteFile == null)
			return null;
		
		oNeueDat.vAnhaengen(sName);
		oFiles.vAnhaengen(oWriteFile);
		
		while ((sZeile = oReadFile.oLesenZeile()) != null)
		{
			if (sZeile.bBeinhaltet("<gml:featureMember") ||
				sZeile.bBeinhaltet("<wfs:Insert"))
			{
				// The opener sets bKopf false before the header collection at the end of the loop,
				// so the opener itself never enters the header.
				bKopf		= false;
				// With bSchreibe false, the current line goes only to the current part. It turns
				// true after a closing tag, so lines between blocks and the footer go to every
				// part.
				bSchreibe	= false;
				
				// A new part starts at the opener of the object that would exceed the limit.
				// Example with 2: objects 1-2 go to _000, 3-4 to _001 and 5 to _002. With 0, the
				// first opener moves straight to _001, leaving _000 with only the header, and the
				// counter never equals 0 again.
				if (iObjektZaehler == iAnzahlObjekte)
				{
					//neue Datei anlegen
					iObjektZaehler = 0;
					int iFileCounter = oNeueDat.iAnzahl();
					sName = oFileNameXml.oAnhaengen(CString.oUnderline)
										.oAnhaengen(CString.oFormatI(iFileCounter, 3, '0', true))
										.oAnhaengen(".XML");
					oWriteFile = new CTextDatei(sName, CTextDatei.iWrite);
					oNeueDat.vAnhaengen(sName);
					oFiles.vAnhaengen(oWriteFile);
					
					//Kopf wegschreiben
					for (int i=0; i<oKopf.iAnzahl(); i++)
						oWriteFile.vSchreibenZeile(oKopf.oElement(i));
				}
				
				iObjektZaehler++;
			}
			
			//Schreiben
			if (!bSchreibe)
				oWriteFile.vSchreibenZeile(sZeile);
			else
			{
				for (int i=0; i<oFiles.iAnzahl(); i++)
				{
					CTextDatei oOutputFile = oFiles.oElement(i);
					oOutputFile.vSchreibenZeile(sZeile);
				}
			}
			
			//Objekt ist durch
			if (sZeile.bBeinhaltet("</gml:featureMember")||
					sZeile.bBeinhaltet("</wfs:Insert"))
				bSchreibe = true;
			//Kopf sammeln, solange noch kein Objekt kam
			if (bKopf)
				oKopf.vAnhaengen(sZeile);
		}
		
		oReadFile.vSchliessen();
		for (int i=0; i<oFiles.iAnzahl(); i++)
		{
			CTextDatei oOutputFile = oFiles.oElement(i);
			oOutputFile.vSchliessen();
		}			
	
		return oNeueDat;
	}
	

	/**
	 * Funktionsaufruf zum Filtern nach Punktorte
	 * 
	 * @param sOutputFile Ausgabe-Datei
	 */
	public void vPunktFilter(CString sOutputFile)
	{
		// Mode 1 with the key set from CNasObjektarten: keeps only the blocks whose object type is
		// in that set.
		vFilter(sOutputFile, new CNasObjektarten().oFilterPunktePunktorteALKIS(), 1, false);
	}

	/**
	 * Zentrale Filter-Methode
	 * 
	 * @param sOutputFile Ausgabe-Datei
	 * @param oMap        Map mit Suchbegriffen
	 * @param iModus      1: Filter nach Objektart 2: Filter nach gml:id
	 * @param bInvertiert TRUE bedeutet, dass nur die Daten geschrieben werden, die NICHT mit der
	 *                    Suchanfrage übereinstimmen
	 */
	private void vFilter(CString sOutputFile, CStringMap oMap, int iModus, boolean bInvertiert)
	{
		// Reads oFileNameXml and writes the matched blocks plus every line outside blocks to
		// sOutputFile.
		CTextDatei oInputFile  = new CTextDatei(oFileNameXml, CTextDatei.iRead);
		CTextDatei oOutputFile = new CTextDatei(sOutputFile, CTextDatei.iWrite);

		if (oInputFile == null)	return;
		if (oOutputFile== null)	return;

		CString sZeile 		  = new CString("");
		CString sZeileA		  = new CString("");		
		boolean bSchreibe     = true;

		while ((sZeile = oInputFile.oLesenZeile()) != null)
		{
			if (sZeile.bBeinhaltet("<wfs:Insert") ||
				sZeile.bBeinhaltet("<wfsext:Replace") ||
				sZeile.bBeinhaltet("<gml:featureMember"))
			{
				// The element line after an Insert, Replace or featureMember opener carries the
				// object type and the gml:id; both lines are written only when the block is kept.
				sZeileA = oInputFile.oLesenZeile(); // nächste Zeile lesen
				boolean bGefunden = bFilter(oMap, sZeileA, iModus, 1); // und vergleichen

				// Ja -> schreiben, vorher Rest ignorieren
				if ((bGefunden && !bInvertiert) || (!bGefunden && bInvertiert))
				{
					bSchreibe = true;
					oOutputFile.vSchreibenZeile(sZeile);
					oOutputFile.vSchreibenZeile(sZeileA);
				}
				else
					bSchreibe = false;
			}
			else if (sZeile.bBeinhaltet("<wfs:Delete"))
			{
				boolean bGefunden = bFilter(oMap, sZeile, iModus, 2); // und vergleichen

				// Ja -> schreiben, vorher Rest ignorieren
				if ((bGefunden && !bInvertiert) || (!bGefunden && bInvertiert))
				{
					bSchreibe = true;
					oOutputFile.vSchreibenZeile(sZeile);
				}
				else
					bSchreibe = false;
				}
			else if (bSchreibe)
				oOutputFile.vSchreibenZeile(sZeile);
		
			// Checked after writing, so the closing line of a dropped block is not copied, while
			// that of a kept block is.
			if (sZeile.bBeinhaltet("</wfs:Delete") ||
				sZeile.bBeinhaltet("</wfs:Insert") ||
				sZeile.bBeinhaltet("</wfsext:Replace") ||
				sZeile.bBeinhaltet("</gml:featureMember"))
			{
				bSchreibe = true; // Block ist wieder durch -> neuer beginnt
			}
		}

		oInputFile.vSchliessen();
		oOutputFile.vSchliessen();
	}

	/**
	 * Prüft, ob die Objektart oder ID einer Zeile in der Such-Bedingung enthalten ist
	 * 
	 * @param oMap     Such-Bedingung
	 * @param sZeile   Zu untersuchende Zeile
	 * @param iModus   1: Filter nach Objektart    2: Filter nach gml:id
	 * @param iArt     1: Objekt-Zeile 2: Delete-Zeile (ID in Anführungszeichen)
	 * @return true, wenn der gefundene Wert in der Map enthalten ist
	 */
	private boolean bFilter(CStringMap oMap, CString sZeile, int iModus, int iArt)
	{
		// Mode 1 with iArt 1 takes the tag name after the first '<' up to the first blank, so
		// '<Abc gml:id="x">' gives Abc. A tag with no blank, such as '<Abc>', never matches.
		if (iModus == 1)
		{
			if (iArt == 1)
			{                                           // Objektart bestimmen
				int iPos = sZeile.iErstePosition('<');
				if (iPos == -1)
					return false;

				CString s1 = sZeile.oTeil(iPos + 1);
				int     i2 = s1.iErstePosition(' ');
				if (i2 == -1)
					return false;

				return oMap.bHat(s1.oLinks(i2));
			}
			else if (iArt == 2)
			{                                           // AAA-ID bestimmen
				// Mode 1 with iArt 2 takes the text between the first two double quotes, so
				// typeName="Abc" gives Abc. That value is looked up among the same object type
				// keys.
				int iPos = sZeile.iErstePosition('"');
				if (iPos == -1)
					return false;

				CString s1 = sZeile.oTeil(iPos + 1);
				int     i2 = s1.iErstePosition('"');
				if (i2 == -1)
					return false;
				
				return oMap.bHat(s1.oLinks(i2));
			}
		}
		if (iModus == 2 && iArt == 1)
		{
			int iPos = sZeile.iErstePosition(new CString("gml:id="));
			if (iPos == -1)
				return false;
			
			// Offset 8 skips the seven characters of gml:id= plus the opening quote, so
			// gml:id="Abc" yields Abc.
			CString s1 = sZeile.oTeil(iPos+8);
			int		i2 = s1.iErstePosition('"');
			if (i2 == -1)
				return false;
			
			return oMap.bHat(s1.oLinks(i2));
				
		}
			

		// Every other mode and iArt pair, including mode 2 with iArt 2, reports no match.
		return false;
	}

	
	/**
	 * Erkennt und liefert die Dateien, in die gespeichert werden soll
	 * 
	 * @param oMapOA   Dateien je Objektart
	 * @param sZeile   Zu untersuchende Zeile
	 * @return Dateien der Objektart oder null, wenn keine gefunden
	 */
	private CArray<CTextDatei> oMultiFilterOA(CMap<CArray<CTextDatei>> oMapOA, CString sZeile)
	{
		// Uses the same tag name parsing as bFilter mode 1, but returns the file list stored under
		// that name.
		int iPos = sZeile.iErstePosition('<');
		if (iPos == -1)
			return null;

		CString s1 = sZeile.oTeil(iPos + 1);
		int     i2 = s1.iErstePosition(' ');
		if (i2 == -1)
			return null;

		return oMapOA.oElement(s1.oLinks(i2));
	}

	
	/**
	 * Fügt Dateien zusammen
	 */
	public static void vZusammenfuegen(File[] aoDateien)
	{
		// Each File is wrapped as a CString name. A null target lets the other overload derive the
		// merged name from the first file.
		CArray<CString> oDateien = new CArray<CString>();
		for (int i=0; i<aoDateien.length; i++)
			oDateien.vAnhaengen(new CString(aoDateien[i]));
		
		vZusammenfuegen(oDateien, null);
	}

	/**
	 * Fügt Dateien zusammen
	 */
	public static void vZusammenfuegen(CArray<CString> oDateien, CString sZiel)
	{
		CString oZiel 		= null;
		CString oZeile		= null;
		CTextDatei oInput	= null;
		
		
		// Default target: the first file's name with _jat_bda.XML appended.
		if (sZiel == null)
			oZiel = oDateien.oElement(0).oAnhaengen("_jat_bda.XML");
		else
			oZiel = new CString(sZiel);
		
		CTextDatei oOutput = new CTextDatei(oZiel, CTextDatei.iWrite);
		if (oOutput == null) return;

		// The first file is copied up to its closing FeatureCollection or Transaction line. That
		// line and all lines after it are held back and appended after the blocks of the later
		// files.
		boolean bEndZeilen	= false;
		CArray<CString> oEndZeilen = new CArray<CString>();
		for (int i=0; i<oDateien.iAnzahl(); i++)
		{
			oInput = new CTextDatei(oDateien.oElement(i), CTextDatei.iRead);
			if (oInput == null) return;
			
			boolean bSchreibe   = false;
			while ((oZeile = oInput.oLesenZeile()) != null)
			{
				//Erste Datei: Groß schreiben
				if (i==0)
				{
					if (oZeile.bBeinhaltet("</wfs:FeatureCollection>") || 
						oZeile.bBeinhaltet("</wfs:Transaction>"))
					{
						bEndZeilen = true;
					}
					
					if (bEndZeilen)
						oEndZeilen.vAnhaengen(oZeile);
					else
						oOutput.vSchreibenZeile(oZeile);
				}
				//Alle Folgedateien: Klein (ohne Header/Footer) schreiben
				else
				{
					// Later files contribute only block lines. An opener sets bSchreibe; the
					// closing line is written below and then clears it, so it is written once, and
					// header and footer lines are skipped.
					if (oZeile.bBeinhaltet("<gml:featureMember") || 
						oZeile.bBeinhaltet("<wfs:Insert")        ||
						oZeile.bBeinhaltet("<wfs:Delete")        ||
						oZeile.bBeinhaltet("<wfsext:Replace"))
						bSchreibe = true;
					
					if (oZeile.bBeinhaltet("</gml:featureMember") || 
						oZeile.bBeinhaltet("</wfs:Insert")        ||
						oZeile.bBeinhaltet("</wfs:Delete")        ||
						oZeile.bBeinhaltet("</wfsext:Replace"))
					{
						oOutput.vSchreibenZeile(oZeile);
						bSchreibe = false;
					}
				}
				
				if (bSchreibe)
					oOutput.vSchreibenZeile(oZeile);
			}
			oInput.vSchliessen();
		}

		// The held-back footer of the first file closes the merged document.
		for (int i=0; i<oEndZeilen.iAnzahl(); i++)
			oOutput.vSchreibenZeile(oEndZeilen.oElement(i));
		
		oOutput.vSchliessen();
	}
}
