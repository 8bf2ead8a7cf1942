/*
 * Reads semicolon-separated access log lines, keeps each record whose product code is in a fixed
 * list and whose year lies from 2002 to 2008, and writes pipe-separated statistics files into the
 * directory of the (first) input file. The constructor taking several files counts accesses per
 * product and year for each file and writes one row per file. The constructor taking one file
 * builds per product and year histograms over hour, day of year, weekday and Gemarkung, plus
 * product totals, the busiest timestamps and an hour-by-day table for the detail year. Both
 * constructors first call vInit, which builds the product list that CAbruf uses to map a code to
 * its index and search flag, and the shared headline.
 */
package jCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CALBUserLogFile
{
    final int iStunden = 24;
    final int iTage = 370;
    final int iWochentage = 7;
    /**
     * Histogram sizes: a four-character Gemarkung number fits below 10000, and iTage leaves room
     * for day-of-year values up to 366.
     */
    final int iGemarkungen = 10000;
    /**
     * Must not exceed the size of oProduktListe, because vInit and the summary loop call get(k)
     * for every k below it; the list holds exactly 25 entries.
     */
    final int iProdukte = 25;

    final int iJahrAnfang = 2002;
    final int iJahrEnde = 2008;
    /**
     * Number of year slots; a record's slot is its year minus 2002, e.g. 2005 goes to slot 3 of
     * 0..6.
     */
    final int iJahre = iJahrEnde - iJahrAnfang + 1;
    /**
     * Only records of this year feed the hour-by-day detail table.
     */
    final int iJahrDetail = iJahrEnde;

    /**
     * Row labels of the weekday file; index 0 is Monday, matching CAbruf.iWochentag.
     */
    final String[] aoWochentage = { "Mo", "Di", "Mi", "Do", "Fr", "Sa", "So" };

    /**
     * Built in vInit as one column title per year slot and product; the single-file constructor
     * replaces it with the detail-table headline near its end.
     */
    public CString oHeadline;

    /**
     * One known product: oCode is compared with the third log field exactly as stored, quote
     * characters included, and bSuche routes the record into the search counters.
     */
    class CProdukt
    {
        CString oCode;
        CString oName;
        boolean bSuche;

        public CProdukt( CString oCode, CString oName, boolean bSuche )
        {
            this.oCode = oCode;
            this.oName = oName;
            this.bSuche = bSuche;
        }
    }

    /**
     * The position of a product in this list is its product number, used as array index and as
     * column order in every output file.
     */
    ArrayList<CProdukt> oProduktListe;

    /**
     * Counters for one product in one year slot, each indexed by hour, day of year, weekday
     * (Monday = 0) or Gemarkung number.
     */
    class CAbrufContainer
    {
        public int[] aiProStunde; // int[ iStunden ]
        public int[] aiProTag; // int[ iTage ]
	    public int[] aiProWochentag; // int[ iWochentage ]
	    public int[] aiProGemarkung; // int[ iGemarkungen ]

        public CAbrufContainer()
        {
            aiProStunde = new int[ iStunden ];
            aiProTag = new int[ iTage ];
	        aiProWochentag = new int[ iWochentage ];
	        aiProGemarkung = new int[ iGemarkungen ];

            for( int i=0; i<iStunden; i++ )
                aiProStunde[i] = 0;

            for( int i=0; i<iTage; i++ )
                aiProTag[i] = 0;

            for( int i=0; i<iWochentage; i++ )
                aiProWochentag[i] = 0;

            for( int i=0; i<iGemarkungen; i++ )
                aiProGemarkung[i] = 0;
        }
    }

    /**
     * One parsed log line; -1 in a numeric field means the line could not be parsed or the product
     * code is unknown.
     */
    class CAbruf
    {
        public boolean bValid;
        public int iJahr;
        public int iMonat;
        public int iTag;
        public int iStunde;
        public int iMinute;
        public int iProduktNr; // laenge: iProdukte
        public int iGemarkung;
	    public int iWochentag; // montag=0
	    public int iTagImJahr; // 1. januar=1
        public CString oDateTime; // Datum + Zeit
        public boolean bSuche;

        //--------
        public void vInit()
        {
            bValid = false;
            iJahr = -1;
            iMonat = -1;
            iTag = -1;
            iStunde = -1;
            iMinute = -1;
            iProduktNr = -1;
            iGemarkung = -1;
            iWochentag = -1;
            iTagImJahr = -1;
            oDateTime = new CString();
            bSuche = false;
        }

        //--------
        public CAbruf( CString oLine )
        {
            // Sets every field to its "not parsed" value first, so a short line leaves bValid
            // false and all numbers at -1.
            vInit();

            CStringSplitter oSt = new CStringSplitter( oLine, CString.oSemikolon );
            // At least five fields are needed: date, time, product code, a field holding the
            // Gemarkung, and one more.
            if( oSt.iSize() > 4 )
            {
                bValid = true;

                // Datum und Zeit
                CString oDate = oSt.oGet(0);
                CString oTime = oSt.oGet(1);
                // Date text followed by time text; the per-minute counting groups consecutive
                // records by this exact key.
                oDateTime = new CString( oDate.oAdd( oTime ) );

                // Uebertragung des Datums
                CString oJahr = oDate.oSub( 1,4 );
                CString oMonat = oDate.oSub( 6,2 );
                CString oTag = oDate.oSub( 9,2 );
                CString oStunde = oTime.oSub( 1,2 );
                CString oMinute = oTime.oSub( 4,2 );
                iJahr = oJahr.iValue();
                iMonat = oMonat.iValue();
                iTag = oTag.iValue();
                iStunde = oStunde.iValue();
                iMinute = oMinute.iValue();

                // Produktnummer
                for( int i=0; i<oProduktListe.size(); i++ )
                {
                    CProdukt oProdukt = oProduktListe.get(i);
                    if( oProdukt.oCode.bEqual(oSt.oGet(2)) )
                    {
                        iProduktNr = i;
                        bSuche = oProdukt.bSuche;
                        break;
                    }
                }

                // Gemarkung
                iGemarkung = oSt.oGet(3).oSub(3,4).iValue();
                if( iGemarkung<0 )
                    iGemarkung=0;

				// aktueller Wochentag
				GregorianCalendar cal = new GregorianCalendar();
				// Calendar months are zero-based, hence iMonat-1.
				cal.set( iJahr, iMonat-1, iTag );
				// montag=0
				iWochentag = cal.get( Calendar.DAY_OF_WEEK )-Calendar.MONDAY;
				if( iWochentag<0 )
					iWochentag+=7;
				// Day of year starts at 1 for January 1st, so index 0 of aiProTag is never
				// incremented.
				iTagImJahr = cal.get( Calendar.DAY_OF_YEAR );
			}
        }
    }

    /**
     * Per-file totals indexed [product number][year slot], labelled with the file name.
     */
    class CDatei
    {
        public CString oName;
        // [ iProdukte ][ iJahre ]
        public int[][] aoProdukt;

        public CDatei( CString oName )
        {
            this.oName = oName;
            aoProdukt = new int[iProdukte][iJahre];

            for( int k=0; k<iProdukte; k++ )
            {
                for( int i=0; i<iJahre; i++ )
                    aoProdukt[k][i] = 0;
            }
        }
    }

    // Jahr und Produkt
    private void vInit()
    {
        oProduktListe = new ArrayList<CProdukt>( iProdukte );

        oProduktListe.add( new CProdukt( new CString("\"35\"" ),new CString("interner Flurstuecks-/Eigentuemernw."),false) );
        oProduktListe.add( new CProdukt( new CString("\"051\""),new CString("Suche Namensanfang"),true) );
        oProduktListe.add( new CProdukt( new CString("\"30\"" ),new CString("interner Flurstuecksnachweis"),false) );
        oProduktListe.add( new CProdukt( new CString("\"20\"" ),new CString("interner Bestandsnachweis"),false) );
        oProduktListe.add( new CProdukt( new CString("\"95\"" ),new CString("Flurstuecksnachweis mit Eigentuemer"),false) );
        oProduktListe.add( new CProdukt( new CString("\"053\""),new CString("Suche Strassenname"),true) );
        oProduktListe.add( new CProdukt( new CString("\"25\"" ),new CString("interne Bestandsuebersicht"),false) );
        oProduktListe.add( new CProdukt( new CString("\"13\"" ),new CString("Vorgaenger/Nachfolger"),false) );
        oProduktListe.add( new CProdukt( new CString("\"85\"" ),new CString("Bestandsuebersicht"),false) );
        oProduktListe.add( new CProdukt( new CString("\"052\""),new CString("Suche Strassenschluessel"),true) );
        oProduktListe.add( new CProdukt( new CString("\"40\"" ),new CString("interner Eigentuemernachweis"),false) );
        oProduktListe.add( new CProdukt( new CString("\"97\"" ),new CString("Eigentuemernachweis"),false) );
        oProduktListe.add( new CProdukt( new CString("\"90\"" ),new CString("Flurstuecksnachweis"),false) );
        oProduktListe.add( new CProdukt( new CString("\"80\"" ),new CString("Bestandsnachweis"),false) );
        oProduktListe.add( new CProdukt( new CString("\"10\"" ),new CString("Flurstueckhinweise"),false) );
        oProduktListe.add( new CProdukt( new CString("\"36\"" ),new CString("Datensaetze Flurstueck-/Eigentuemernw."),false) );
        oProduktListe.add( new CProdukt( new CString("\"60\"" ),new CString("Gemeindenachweis"),false) );
        oProduktListe.add( new CProdukt( new CString("\"14\"" ),new CString("Grundstueckshinweise"),false) );
        oProduktListe.add( new CProdukt( new CString("\"50\"" ),new CString("Tabellenauszug"),false) );
        oProduktListe.add( new CProdukt( new CString("\"31\"" ),new CString("Datensaetze Flurstuecknachweis"),false) );
        oProduktListe.add( new CProdukt( new CString("\"26\"" ),new CString("Datensaetze Bestandsuebersicht"),false) );
        oProduktListe.add( new CProdukt( new CString("\"21\"" ),new CString("Datensaetze Bestandsnachweis"),false) );
        oProduktListe.add( new CProdukt( new CString("\"-\""  ),new CString("???"),false) );
        oProduktListe.add( new CProdukt( new CString("\"70\"" ),new CString("Gemarkungs-/Grundbuchbezirksnachweis"),false) );
        oProduktListe.add( new CProdukt( new CString("\"41\"" ),new CString("???"),false) );

        oHeadline = new CString();
        for( int i=0; i<iWochentage; i++ )
        {
            for( int k=0; k<iProdukte; k++ )
            {
                // Outer index i is used as a year slot, so the titles run 2002 with all 25 codes,
                // then 2003 with all codes, and so on, e.g. |2002-"35" followed by |2002-"051".
                oHeadline.vAdd( new CString( "|" ).oAdd( new CString(i+iJahrAnfang) ).oAdd( "-" ).oAdd( oProduktListe.get(k).oCode ) );
            }
        }
    }

    //--------
    public CALBUserLogFile( File[] aoFiles )
    {
        // Builds a table with one row per input file: file name followed by the count for every
        // year slot and product.
        vInit();

        // With no input files nothing is read and no output file is written.
        if( aoFiles.length<=0 )
            return;

        CTextFile cTF;
        CString oLine;

        CString oLastLine = new CString("");
	    ArrayList<CDatei> aoContainer = new ArrayList<CDatei>();
	    for( int j=0; j<aoFiles.length; j++ )
	    {
		    cTF = new CTextFile( new CString(aoFiles[j]), CTextFile.iRead );
		    if( cTF==null )
		        return;

		    // eine Datei
		    CDatei oUser = new CDatei( cTF.oFileName().oFileName() );
		    while( (oLine=cTF.oReadLine())!=null )
		    {
		        if( oLine==null )
		            continue;

			    CAbruf oAbruf = new CAbruf( oLine );
			    // Only records with a known product and a year inside the range are counted, which
			    // keeps the year slot in 0..6.
			    if( oAbruf.bValid  &&  // Vernuenftig gefuellte zeile
				    oAbruf.iProduktNr!=-1  &&  // Noch eines der betrachteten Produkte?
				    oAbruf.iJahr>=iJahrAnfang  &&  // Passt noch in unser zu betrachtendes Jahr?
				    oAbruf.iJahr<=iJahrEnde )
			    {
				    // A record from 2004 for product index 3 increments aoProdukt[3][2].
				    oUser.aoProdukt[oAbruf.iProduktNr][oAbruf.iJahr-2002] += 1;
			    }
		    }

		    cTF.vClose();
		    aoContainer.add( oUser );
	    }

	    // Dateinamen
	    CString oStatistik = new CString(aoFiles[0]).oFilePath();
	    oStatistik.vAdd( CString.oFileSeperator );

	    // Text-Datei im Verzeichnis der Eingabedatei
	    cTF = new CTextFile( oStatistik.oAdd("jat-alb-stat-user.txt"), CTextFile.iWrite );
	    if( cTF==null )
	        return;

	    // Datei-Anfang
	    cTF.vWriteLine( new CString("Auswertezeitraum: ").oAdd(new CString(iJahrAnfang)).oAdd(" bis ").oAdd(new CString(iJahrEnde)) );
	    cTF.vWriteLine();
	    cTF.vWriteLine( new CString("User").oAdd( oHeadline ) );

	    // Statistik-Zeilen
	    for( int i=0; i<aoContainer.size(); i++ )
	    {
		    CDatei oUser = aoContainer.get(i);
		    CString oAuszug = new CString(oUser.oName);
		    for( int j=0; j<iWochentage; j++ )
		    {
			    for( int k=0; k<iProdukte; k++ )
				    oAuszug.vAdd( new CString("|").oAdd(new CString(oUser.aoProdukt[k][j])) );
		    }

		    cTF.vWriteLine( oAuszug );
	    }

	    // Abschluss
	    cTF.vClose();

	    return;
    }

    //--------
    public CALBUserLogFile( CString oFile )
    {
        vInit();

        int i, k;

        // Container
        CAbrufContainer[][] aoContainer = new CAbrufContainer[iProdukte][iJahre];
        for( i=0; i<iProdukte; i++ )
        {
            for( k=0; k<iJahre; k++ )
                aoContainer[i][k] = new CAbrufContainer();
        }

        // Abrufe pro Tag pro Stunde
        int[][] aiTage = new int[iTage][iStunden];
        for( i=0; i<iTage; i++ )
        {
            for( k=0; k<iStunden; k++ )
                aiTage[i][k] = 0;
        }

        // Suchabfragen pro Tag pro Stunde
        int[][] aiTageSuche = new int[iTage][iStunden];
        for( i=0; i<iTage; i++ )
        {
            for( k=0; k<iStunden; k++ )
                aiTageSuche[i][k] = 0;
	    }

        // Produkt-Summen
        int[] aiProdukt = new int[iProdukte];
        for( i=0; i<iProdukte; i++ )
            aiProdukt[i] = 0;

        // Running state for the busiest timestamp: current counts for the current date-time key
        // and the highest counts seen with their key.
        int iMaxPerMinute = 0;
        int iAktuellePerMinute = 0;
        int iMaxSuchePerMinute = 0;
        int iAktuelleSuchePerMinute = 0;
        CString oZeitpunktPerMinute = new CString();
        CString oZeitpunktSuchePerMinute = new CString();
        CString oAktuellePerMinuteZeitpunkt = new CString();
        CString oLastLine = new CString();

        // Daten einlesen
        CTextFile cTF = new CTextFile( oFile, CTextFile.iRead );
        if( cTF==null )
            return;

        // Zeile
        CString oLine = new CString("");
        while( (oLine=cTF.oReadLine())!=null )
        {
            if( oLine==null )
                continue;

            CAbruf oAbruf = new CAbruf( oLine );
            if( oAbruf.bValid )
            {
	            // Range check guards the year slot index used on the following lines; the detail
	            // block further down has its own checks.
	            if( oAbruf.iProduktNr!=-1  &&  // Noch eines der betrachteten Produkte?
		            oAbruf.iJahr>=iJahrAnfang  &&  // Passt noch in unser zu betrachtendes Jahr?
		            oAbruf.iJahr<=iJahrEnde )
				{
					// Summen pro Produkt
					aiProdukt[oAbruf.iProduktNr] += 1;

    		        // Ab geht's in's Array
	        	    aoContainer[oAbruf.iProduktNr][oAbruf.iJahr-2002].aiProStunde[oAbruf.iStunde] += 1;
		            aoContainer[oAbruf.iProduktNr][oAbruf.iJahr-2002].aiProWochentag[oAbruf.iWochentag] += 1;
		            aoContainer[oAbruf.iProduktNr][oAbruf.iJahr-2002].aiProTag[oAbruf.iTagImJahr] += 1;
	        	    aoContainer[oAbruf.iProduktNr][oAbruf.iJahr-2002].aiProGemarkung[oAbruf.iGemarkung] += 1;

		            // Maximale Anzahl Abrufe pro Minute pruefen
					if( oAktuellePerMinuteZeitpunkt.bEqual(oAbruf.oDateTime) )
					{
						if( oAbruf.bSuche )
						{
							iAktuelleSuchePerMinute++;
							if( iAktuelleSuchePerMinute>iMaxSuchePerMinute )
							{
								iMaxSuchePerMinute = iAktuelleSuchePerMinute;
								oZeitpunktSuchePerMinute = oAktuellePerMinuteZeitpunkt;
							}
						}
						else
						{
							// oLastLine holds the previous raw line, valid or not, so only an
							// immediately repeated identical line is skipped.
							if( !oLine.bEqual(oLastLine) )  // Wenn das ein Katzensprung ist, dann nicht zaehlen
							{
								iAktuellePerMinute++;
								if( iAktuellePerMinute>iMaxPerMinute )
								{
									iMaxPerMinute = iAktuellePerMinute;
									oZeitpunktPerMinute = oAktuellePerMinuteZeitpunkt;
								}

								iAktuelleSuchePerMinute++;
								if( iAktuelleSuchePerMinute>iMaxSuchePerMinute )
								{
									iMaxSuchePerMinute = iAktuelleSuchePerMinute;
									oZeitpunktSuchePerMinute = oAktuellePerMinuteZeitpunkt;
								}
							}
						}
					}
					else
					{
						// Keeps a reference to the record's key, which is then compared with the
						// following records.
						oAktuellePerMinuteZeitpunkt = oAbruf.oDateTime;
						iAktuellePerMinute = 1;
						iAktuelleSuchePerMinute = 1;
					}
				}

                // Detail table counts need a known product and the detail year; search and
                // non-search go to separate arrays.
                if( oAbruf.iProduktNr!=-1  &&
                    oAbruf.iJahr==iJahrDetail )
                {
                    if( oAbruf.bSuche )
						aiTageSuche[oAbruf.iTagImJahr][oAbruf.iStunde] += 1;
                    else
						aiTage[oAbruf.iTagImJahr][oAbruf.iStunde] += 1;
                }
            }

	        // Updated after every line, including invalid ones, so the repeat check always
	        // compares with the line just read.
	        oLastLine = new CString(oLine);
        }

        cTF.vClose();

        // Dateinamen
        CString oStatistik = oFile.oFilePath();
        oStatistik.vAdd( CString.oFileSeperator );

        // Text-Datei im Verzeichnis der Eingabedatei
		cTF = new CTextFile( oStatistik.oAdd("jat-alb-stat-produkte.txt"), CTextFile.iWrite );
		if( cTF==null )
			return;

		cTF.vWriteLine( new CString("Auswertezeitraum: ").oAdd(new CString(iJahrAnfang)).oAdd(" bis ").oAdd(new CString(iJahrEnde)) );
		cTF.vWriteLine();
		cTF.vWriteLine( new CString("maximale Anzahl Abrufe/Minute (ohne Suche): ").oAdd( new CString(iMaxPerMinute) ) );
		cTF.vWriteLine( new CString("zugehoeriger Zeitpunkt (ohne Suche)        : ").oAdd( oZeitpunktPerMinute ) );
		cTF.vWriteLine();
		cTF.vWriteLine( new CString("maximale Anzahl Abrufe/Minute (mit Suche) : ").oAdd( new CString(iMaxSuchePerMinute) ) );
		cTF.vWriteLine( new CString("zugehoeriger Zeitpunkt (mit Suche)         : ").oAdd( oZeitpunktSuchePerMinute ) );
		cTF.vWriteLine();

        // Summen
        for( i=0; i<iProdukte; i++ )
        {
            CProdukt oProdukt = oProduktListe.get(i);
            cTF.vWriteLine( CString.oFormatS(oProdukt.oCode,5,' ',false).oAdd(" - ").oAdd(CString.oFormatS(oProdukt.oName,40,' ',false)).oAdd(": ").oAdd(CString.oFormatI(aiProdukt[i],10)) );
        }

        // Abschluss
        cTF.vClose();

        // Text-Datei im Verzeichnis der Eingabedatei
        cTF = new CTextFile( oStatistik.oAdd("jat-alb-stat-stunden.txt"), CTextFile.iWrite );
        if( cTF==null )
            return;

        // Datei-Anfang
        cTF.vWriteLine( new CString("Stunden").oAdd( oHeadline ) );

        // Statistik-Zeilen
        for( i=0; i<iStunden; i++ )
        {
            CString oAuszug = new CString(CString.oFormatI(i,4,'0',true));
            for( k=0; k<iWochentage; k++ )
            {
                for( int j=0; j<iProdukte; j++ )
                    oAuszug.vAdd( new CString("|").oAdd(new CString(aoContainer[j][k].aiProStunde[i])) );
            }

            cTF.vWriteLine( oAuszug );
        }

        // Abschluss
        cTF.vClose();

        // Text-Datei im Verzeichnis der Eingabedatei
        cTF = new CTextFile( oStatistik.oAdd("jat-alb-stat-tage.txt"), CTextFile.iWrite );
        if( cTF==null )
            return;

        // Datei-Anfang
        cTF.vWriteLine( new CString("Tage").oAdd( oHeadline ) );

        // Statistik-Zeilen
        for( i=0; i<iTage; i++ )
        {
            CString oAuszug = new CString(CString.oFormatI(i,4,'0',true));
            for( k=0; k<iWochentage; k++ )
            {
                for( int j=0; j<iProdukte; j++ )
                    oAuszug.vAdd( new CString("|").oAdd(new CString(aoContainer[j][k].aiProTag[i])) );
            }

            cTF.vWriteLine( oAuszug );
        }

        // Abschluss
        cTF.vClose();

        // Text-Datei im Verzeichnis der Eingabedatei
        cTF = new CTextFile( oStatistik.oAdd("jat-alb-stat-wochentage.txt"), CTextFile.iWrite );
        if( cTF==null )
            return;

        // Datei-Anfang
        cTF.vWriteLine( new CString("Wochentage").oAdd( oHeadline ) );

        // Statistik-Zeilen
        for( i=0; i<iWochentage; i++ )
        {
            CString oAuszug = new CString(aoWochentage[i]);
            for( k=0; k<iWochentage; k++ )
            {
                for( int j=0; j<iProdukte; j++ )
                    oAuszug.vAdd( new CString("|").oAdd(new CString(aoContainer[j][k].aiProWochentag[i])) );
            }

            cTF.vWriteLine( oAuszug );
        }

        // Abschluss
        cTF.vClose();

        cTF = new CTextFile( oStatistik.oAdd("jat-alb-stat-gemarkungen.txt"), CTextFile.iWrite );
        if( cTF==null )
            return;

        // Datei-Anfang
        cTF.vWriteLine( new CString("Gemarkungen").oAdd( oHeadline ) );

        // Statistik-Zeilen
        for( i=0; i<iGemarkungen; i++ )
        {
            CString oAuszug = new CString(CString.oFormatI(i,4,'0',true));
            for( k=0; k<iWochentage; k++ )
            {
                for( int j=0; j<iProdukte; j++ )
				{
                    oAuszug.vAdd( new CString("|").oAdd(new CString(aoContainer[j][k].aiProGemarkung[i])) );
				}
            }

            cTF.vWriteLine( oAuszug );
        }

        // Abschluss
        cTF.vClose();

        // Text-Datei im Verzeichnis der Eingabedatei
        cTF = new CTextFile( oStatistik.oAdd("jat-alb-stat-tage-stunden-detail").oAdd(new CString(iJahrDetail)).oAdd(".txt"), CTextFile.iWrite );
        if( cTF==null )
            return;

        // Datei-Anfang
        oHeadline = new CString(iJahrDetail);
        for( i=0; i<iStunden; i++ )
        {
            CString oStunde = CString.oFormatI(i,2,'0',true);
            oHeadline.vAdd( new CString("|").oAdd( oStunde ).oAdd( "-T" ) );
            oHeadline.vAdd( new CString("|").oAdd( oStunde ).oAdd( "-P" ) );
            oHeadline.vAdd( new CString("|").oAdd( oStunde ).oAdd( "-S" ) );
        }
        cTF.vWriteLine( oHeadline );

        // Statistik-Zeilen
        for( i=0; i<iTage; i++ )
        {
            CString oAuszug = new CString(CString.oFormatI(i,4,'0',true));
            for( k=0; k<iStunden; k++ )
            {
                int iWohne = aiTage[i][k];
                int iSuche = aiTageSuche[i][k];
                // For each hour, total comes first, then non-search, then search, e.g. 5
                // non-search and 2 search give |7|5|2.
                oAuszug.vAdd( new CString("|").oAdd( new CString(iWohne+iSuche)) );
                oAuszug.vAdd( new CString("|").oAdd( new CString(iWohne)) );
                oAuszug.vAdd( new CString("|").oAdd( new CString(iSuche)) );
            }
            cTF.vWriteLine( oAuszug );
        }

        // Abschluss
        cTF.vClose();
    }
}
