/*
 * Wraps one nullable String in a mutable value object with helpers for substrings, searching,
 * trimming, literal and regex replacement, number parsing and formatting, and file-name splitting.
 * Most operations treat null or empty content as "not valid" and answer with an empty or
 * null-holding CString, -1, a blank character or zero instead of throwing. The o-prefixed methods
 * return new instances and leave this one unchanged, while the v-prefixed methods rewrite oStr in
 * place. The public static constants are ordinary mutable instances, so changing one through a
 * v-method changes it for every user.
 */
package dralaTro;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.Date;

public class CString implements Comparable, Serializable
{
	public static CString   oEmpty           = new CString("");
	public static CString   oBackSlash       = new CString("\\");
	public static CString   oSlash           = new CString("/");
	public static CString   oSemikolon       = new CString(";");
	public static CString   oKomma           = new CString(",");
	public static CString   oPunkt           = new CString(".");
	public static CString   oLineFeed        = new CString("\n");
	public static CString   oTabulator       = new CString("\t");
	public static CString   oBlank           = new CString(" ");
	public static CString   oHash            = new CString("#");
	public static CString   oDollar          = new CString("$");
	public static CString   oDataDelimiter   = new CString("|");
	public static CString   oUnderline       = new CString("_");

	public static CString   oMultiTrenner    = new CString("$");
	
	public static CString   oFileSeperator   = new CString(File.separatorChar);

	public static char      cFileSeperator   = File.separatorChar;
	public static char      cLineFeed        = '\n';
	public static char      cBackSlash       = '\\';
	public static char      cUnderline       = '_';
	public static char      cQuote           = '"';

	public static String    sae              = "ä";
	public static String    soe              = "ö";
	public static String    sue              = "ü";
	public static String    ssz              = "ß";

	public static String    sAe              = "Ä";
	public static String    sOe              = "Ö";
	public static String    sUe              = "Ü";


	public static String	se1              = "é";
	public static String	se2              = "è";


	/**
	 * Index n holds a string of n tabs, for n from 0 to 18, so an indentation depth can be looked
	 * up directly; a depth above 18 throws ArrayIndexOutOfBoundsException.
	 */
	public static CString[] oTabs = new CString[]
	{
		new CString(""),
		new CString("\t"),
		new CString("\t\t"),
		new CString("\t\t\t"),
		new CString("\t\t\t\t"),
		new CString("\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t\t\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t"),
		new CString("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t")
	};

	/**
	 * The wrapped text. It may be null, which bIstNull tells apart from empty; bValide treats both
	 * null and empty as invalid.
	 */
	private String oStr;

	public CString()
	{
		oStr = null;
	}

	/**
	 * An invalid source (null reference, null content or empty) gives an empty string here, not
	 * null as in the Object and String constructors.
	 */
	public CString(CString oParam)
	{
		if (bNichtValide(oParam))
		{
			oStr = new String("");
		}
		else
		{
			oStr = new String(oParam.oStr);
		}
	}
	public CString(Object oParam)
	{
		if (oParam == null)
		{
			oStr = null;
		}
		else
		{
			oStr = new String(oParam.toString());
		}
	}
	public CString(String sParam)
	{
		if (sParam == null)
		{
			oStr = null;
		}
		else
		{
			oStr = new String(sParam);
		}
	}
	public CString(File paoFile)
	{
		if (paoFile == null)
		{
			oStr = null;
		}
		else
		{
			oStr = new String(paoFile.getAbsolutePath());
		}
	}
	/**
	 * Booleans are stored as "1" or "0".
	 */
	public CString(boolean p1_bValue)
	{
		if (p1_bValue)
		{
			oStr = "1";
		}
		else
		{
			oStr = "0";
		}
	}
	public CString(char cValue)
	{
		oStr = String.valueOf((cValue));
	}
	public CString(double p1_dValue)
	{
		oStr = String.valueOf((p1_dValue));
	}

	/**
	 * Fixed number of decimals via oFormatD, e.g. (2.5, 2) gives "2.50".
	 */
	public CString(double dWert, int iNachkommaStellen)
	{
		oStr = oFormatD(dWert, iNachkommaStellen).oString();
	}

	/**
	 * Repeats the character iAnzahl times, e.g. (3, 'x') gives "xxx"; a count of zero or less
	 * gives an empty string.
	 */
	public CString(int iAnzahl, char cZeichen)
	{
		if (iAnzahl <= 0)
		{
			oStr = "";
		}
		else
		{
			String sZeichen;

			sZeichen = String.valueOf((cZeichen));
			oStr = new String(sZeichen);
			
			for (int i = 1; i < iAnzahl; i++)
			{
				oStr = oStr.concat(sZeichen);
			}
		}
	}
	public CString(int p1_iValue)
	{
		oStr = String.valueOf((p1_iValue));
	}
	public CString(long p1_lValue)
	{
		oStr = String.valueOf((p1_lValue));
	}
	/**
	 * Unlike the copy constructor, an invalid source leaves this instance holding null rather than
	 * "".
	 */
	public void vSetzen(CString sParam)
	{
		if (bNichtValide(sParam))
		{
			oStr = null;
		}
		else
		{
			oStr = new String(sParam.oStr);
		}
	}
	public void vSetzen(String sParam)
	{
		if (sParam == null)
		{
			oStr = null;
		}
		else
		{
			oStr = new String(sParam);
		}
	}

	public char[] acString()
	{
		if (bValide() == false)
		{
			return new char[0];
		}

		return oStr.toCharArray();
	}
	/**
	 * Uses the platform default charset; invalid content yields an empty array.
	 */
	public byte[] abString()
	{
		if (bValide() == false)
		{
			return new byte[0];
		}

		return oStr.getBytes();
	}

	/**
	 * Two nulls count as equal. A non-null argument is compared through its oString(), so an
	 * argument holding null is compared as "".
	 */
	public boolean bIstGleich(CString paoString)
	{
		if (oStr == null && paoString == null)
		{
			return true;
		}

		if (oStr != null && paoString == null)
		{
			return false;
		}

		if (paoString != null)
		{
			return bIstGleich(paoString.oString());
		}

		return false;
	}

	/**
	 * Exact, case-sensitive comparison through String.compareTo.
	 */
	public boolean bIstGleich(String sString)
	{
		if (oStr == null && sString == null)
		{
			return true;
		}

		if (oStr != null && sString == null)
		{
			return false;
		}

		if (oStr == null)
		{
			return false;
		}

		if (sString == null)
		{
			return false;
		}

		return oStr.compareTo(sString) == 0;
	}

	/**
	 * Cuts the leftmost pattern-length characters and compares them. "abc" begins with "ab"
	 * because oLinks(2) gives "ab"; a pattern longer than this string fails because oTeil clamps
	 * the cut to the shorter text.
	 */
	public boolean bBeginntMit(CString paoString)
	{
		CString oTest;

		oTest = new CString(oStr);
		oTest = oTest.oLinks(paoString.iAnzahl());

		return oTest.bIstGleich(paoString);
		
	}
	public boolean bBeginntMit(String psMuster)
	{
		CString oMuster;
		
		oMuster = new CString(psMuster);
		
		return bBeginntMit(oMuster);
	}
	/**
	 * oRechts(n) cuts from index length minus n, e.g. "datei.txt" with ".txt" gives oTeil(5) =
	 * ".txt". A longer pattern gives a negative index, for which oTeil returns the whole string,
	 * so the comparison fails.
	 */
	public boolean bEndetMit(CString paoString)
	{
		CString oTest;

		oTest = new CString(oStr);
		oTest = oTest.oRechts(paoString.iAnzahl());

		return oTest.bIstGleich(paoString);
		
	}
	public boolean bEndetMit(String psMuster)
	{
		CString oMuster;

		oMuster = new CString(psMuster);

		return bEndetMit(oMuster);
	}
	/**
	 * An empty pattern gives indexOf 0 and thus true whenever this string is valid.
	 */
	public boolean bBeinhaltet(String psMuster)
	{
		return iErstePosition(psMuster) != -1;
	}
	public boolean bBeinhaltet(CString psMuster)
	{
		return iErstePosition(psMuster) != -1;
	}

	/**
	 * Compares with the argument's toString(), so a plain String with the same text also counts as
	 * equal; hashCode matches String's hash for the same reason.
	 */
	public boolean equals(Object o)
	{
		return bIstGleich(o.toString());
	}
	
	public int hashCode()
	{
		return oStr.hashCode();
	}

	/**
	 * Null content sorts before any argument, and a null argument sorts after non-null content;
	 * otherwise the order is lexicographic against the argument's toString().
	 */
	public int compareTo(Object oVerg)
	{
		if (oVerg == null && oStr != null)
		{
			return 1;
		}

		if (oVerg != null && oStr == null)
		{
			return -1;
		}

		if (oVerg == null && oStr == null)
		{
			return 0;
		}
		
		return oStr.compareTo(oVerg.toString());
	}


   /**
    * Runs String.matches, which must match the whole text, on a copy in a worker thread and
    * busy-polls for at most 100 ms of wall time. If the worker has not set bValide by then, the
    * thread is interrupted and bMatch keeps its initial false.
    */
   public boolean bErfuelltMuster(CString paoLiteral)
   {
      long   lZiel;

      lZiel = new Date().getTime();

      // Shared between caller and worker; bValide is set only after bMatch has been written, so it
      // marks a finished result.
      class CResult
      {
         public boolean bMatch  = false;
         public boolean bValide = false;
      }

      class CMatch implements Runnable
      {
         public  CResult         oResult;
         private CString         oString;
         private CString         oLiteral;

         public CMatch(CString paoString, CString paoLiteral, CResult paoResult)
         {
            oResult    = paoResult;
            oLiteral   = paoLiteral;
            oString    = paoString;
         }

         public void run()
         {
            oResult.bMatch   = false;
            oResult.bValide  = false;
            oResult.bMatch   = oString.oString().matches(oLiteral.oString());
            oResult.bValide  = true;
         }
      }

      CResult result = new CResult();
      CMatch        runnable;
      Thread        thread;
      runnable = new CMatch(new CString(oStr), paoLiteral, result);
      thread = new Thread(runnable);
      thread.start();

      // Warte auf Ergebnis
      while (result.bValide == false && new Date().getTime() - lZiel < 100 /* 100 ms */)
         ;

      thread.interrupt();
      return(result.bMatch);
   }

	/**
	 * True for a null reference, null content or an empty string.
	 */
	public static boolean bNichtValide(CString oString)
	{
		if (oString == null)
		{
			return true;
		}

		if (oString.bIstNull())
		{
			return true;
		}

		if (oString.iAnzahl() == 0)
		{
			return true;
		}

		return false;
	}

	/**
	 * The exact inverse of bNichtValide.
	 */
	public static boolean bValide(CString oString)
	{
		if (oString == null)
		{
			return false;
		}

		if (oString.bIstNull())
		{
			return false;
		}

		if (oString.iAnzahl() > 0)
		{
			return true;
		}

		return false;
	}

	public boolean bIstNull()
	{
		if (oStr == null)
		{
			return true;
		}

		return false;
	}

	public boolean bValide()
	{
		if (oStr == null)
		{
			return false;
		}

		if (iAnzahl() == 0)
		{
			return false;
		}

		return true;
	}

	/**
	 * Never throws: invalid content and any index outside 0..length-1 give a blank ' '. The
	 * trimming loops and bInteger rely on this when they probe past the ends.
	 */
	public char cZeichen(int iPosition)
	{
		if (bValide() == false)
		{
			return ' ';
		}

		if (iPosition < 0)
		{
			return ' ';
		}

		if (iPosition == -1)
		{
			return ' ';
		}

		if (iPosition > iAnzahl() - 1)
		{
			return ' ';
		}

		return oStr.charAt(iPosition);
	}

	/**
	 * Returns -1 when this string is invalid; otherwise indexOf on the argument's raw content.
	 */
	public int iErstePosition(CString oPrüf)
	{
		if (bValide() == false)
		{
			return -1;
		}

		return oStr.indexOf(oPrüf.oStr);
	}

	public int iErstePosition(String sPrüf)
	{
		return iErstePosition(new CString(sPrüf));
	}

	public int iErstePosition(char cPrüf)
	{
		if (bValide() == false)
		{
			return -1;
		}

		return oStr.indexOf(cPrüf);
	}

	public int iLetztePosition(CString oPrüf)
	{
		if (bValide() == false)
		{
			return -1;
		}

		return oStr.lastIndexOf(oPrüf.oStr);
	}

	public int iLetztePosition(char cPrüf)
	{
		if (bValide() == false)
		{
			return -1;
		}

		return oStr.lastIndexOf(cPrüf);
	}

	public int iAnzahl()
	{
		if (oStr == null)
		{
			return 0;
		}

		return oStr.length();
	}

	public int iAnzahl(String oZeichen)
	{
		if (oZeichen == null)
		{
			return 0;
		}

		return iAnzahl(new CString(oZeichen));
	}

	/**
	 * Counts overlapping matches by sliding a window one character at a time, e.g. "aaa" with "aa"
	 * matches at index 0 and index 1, giving 2. If either side is invalid the count is 0.
	 */
	public int iAnzahl(CString oZeichen)
	{
		int     iAnzahl = 0;
		int     iLänge  = 0;
		int     i;

		// Die Anzahl der Vorkommen der übergebenen Zeichenfolge
		if (bValide() && bNichtValide(oZeichen) == false)
		{
			iLänge = oZeichen.iAnzahl();
			for (i = 0; i < iAnzahl() - iLänge + 1; i++)
			{
				if (oTeil(i, iLänge).bIstGleich(oZeichen) == true)
				{
					iAnzahl++;
				}
			}
		}

		return iAnzahl;
	}

	/**
	 * Appends to a copy, leaving this instance unchanged.
	 */
	public CString oAnhaengen(CString oAnhängsel)
	{
		CString oStr = new CString(this.oStr);

		oStr.vAnhaengen(oAnhängsel);
		
		return oStr;
	}

	public CString oAnhaengen(String oAnhängsel)
	{
		CString oStr = new CString(this.oStr);

		oStr.vAnhaengen(oAnhängsel);
		
		return oStr;
		
	}

	/**
	 * Returns the text from the last '.' on, dot included, e.g. "a/b.txt" gives ".txt"; with no
	 * dot the whole string comes back.
	 */
	public CString oDateinameExtension()
	{
		CString oDateiname = new CString(oStr);

		int iPos = oDateiname.iLetztePosition('.');

		if (iPos != -1)
			return oDateiname.oTeil(iPos);

		return oDateiname;
	}

	/**
	 * Drops the path and then the last extension, e.g. "/x/report.tar.gz" gives "report.tar" when
	 * the separator is '/'.
	 */
	public CString oDateinameName()
	{
		CString oHilfe = oDateinameNameExtension();

		int iPos = oHilfe.iLetztePosition('.');

		if (iPos != -1)
			return oHilfe.oTeil(0, iPos);

		return oHilfe;
	}

	/**
	 * Text after the last File.separatorChar; with no separator the whole string is returned.
	 */
	public CString oDateinameNameExtension()
	{
		CString oDateiname = new CString(oStr);

		int iPos = oDateiname.iLetztePosition(File.separatorChar);

		if (iPos != -1)
			return oDateiname.oTeil(iPos + 1);

		return oDateiname;
	}

	/**
	 * Text before the last separator, separator excluded; with no separator the whole string is
	 * returned.
	 */
	public CString oDateinamePfad()
	{
		CString oDateiname = new CString(oStr);

		int iPos = oDateiname.iLetztePosition(File.separatorChar);

		if (iPos != -1)
			return oDateiname.oTeil(0, iPos);

		return oDateiname;
	}

	/**
	 * Cuts at the last '.' anywhere in the string and keeps the path.
	 */
	public CString oDateinamePfadUndName()
	{
		CString oHilfe = new CString(oStr);

		int iPos = oHilfe.iLetztePosition('.');

		if (iPos != -1)
			return oHilfe.oTeil(0, iPos);

		return oHilfe;
	}

	/**
	 * Re-reads the platform-default bytes as ISO-8859-1, encodes them as UTF-8 and decodes those
	 * bytes with the platform default charset. Returns null if a charset is unsupported.
	 */
	public static CString oISOnachUTF8(CString oFrom)
	{
		try
		{
			String oStr = new String(oFrom.abString(), "ISO-8859-1");
			return new CString(new String(oStr.getBytes("UTF-8")));
		}
		catch (UnsupportedEncodingException e)
		{
			return null;
		}
	}

	/**
	 * Formats the decimals first, then pads the whole result to iStellenVorKomma characters, e.g.
	 * (3.5, 6, 1, '0', true) gives "3.5" and then "0003.5".
	 */
	public static CString oFormatD(double dWert, int iStellenVorKomma, int iStellenNachKomma, char cFüllzeichen, boolean bVoran)
	{
		return oFormatS(oFormatD(dWert, iStellenNachKomma), iStellenVorKomma, cFüllzeichen, bVoran);
	}

	/**
	 * Default-locale NumberFormat without grouping and with exactly iStellenNachKomma decimals; a
	 * comma decimal separator is turned into '.'. A negative value that rounds to zero, such as
	 * -0.001 with 2 digits, formats as "-0.00", matches "-0." after trailing zeros are trimmed,
	 * and is cut from index 2 to ".00".
	 */
	public static CString oFormatD(double dWert, int iStellenNachKomma)
	{
		NumberFormat    d;
		CString               oHilfe;

		d = NumberFormat.getInstance();
		d.setGroupingUsed(false);
		d.setMaximumFractionDigits(iStellenNachKomma);
		d.setMinimumFractionDigits(iStellenNachKomma);
		oHilfe = new CString(d.format(dWert).replace(',', '.'));
		if (oHilfe.oTrimmenR('0').bIstGleich("-0."))
		{
			oHilfe = oHilfe.oTeil(2);
		}
		return oHilfe;
	}

	/**
	 * Same as oFormatD, with '.' replaced by ','.
	 */
	public static CString oFormatDKomma(double dWert, int iStellenNachKomma)
	{
		CString oHilfe;
		oHilfe = oFormatD(dWert, iStellenNachKomma);
		oHilfe.vErsetzen('.', ',');
		return oHilfe;
	}

	/**
	 * Pads at the front or back to the given width, e.g. (7, 2, '0', true) gives "07"; longer
	 * numbers are never cut.
	 */
	public static CString oFormatI(int iWert, int iStellenvorKomma, char cFüllzeichen, boolean bVoran)
	{
		return oFormatS(new CString(String.valueOf((iWert))), iStellenvorKomma, cFüllzeichen, bVoran);
	}

	public static CString oFormatI(int iWert, int iStellen)
	{
		return oFormatS(new CString(String.valueOf((iWert))), iStellen, ' ', true);
	}

	/**
	 * A null input is treated as "". Fill characters go in front when bVoran is true and behind
	 * otherwise, until iStellen is reached; longer input is left as is.
	 */
	public static CString oFormatS(CString oFormatString, int iStellen, char cFuellzeichen, boolean bVoran)
	{
		String  sString;

		sString = (oFormatString == null ? "" : oFormatString.oString());

		if (bVoran)
		{
			while (sString.length() < iStellen)
			{
				sString = cFuellzeichen + sString;
			}
		}
		else
		{
			while (sString.length() < iStellen)
			{
				sString = sString + cFuellzeichen;
			}
		}

		return new CString(sString);
	}

	public static CString oFormatS(CString oFormatString, int iStellen)
	{
		return oFormatS(oFormatString, iStellen, ' ', true);
	}

	/**
	 * An empty input is shown as "-" so a column is never blank.
	 */
	public static CString oFormatS(CString oFormatString)
	{
		if (oFormatString.iAnzahl() == 0)
		{
			return new CString("-");
		}
		return oFormatString;
	}

	/**
	 * Splits milliseconds into days, hours, minutes and seconds and joins them as two-digit fields
	 * "DD:HH:MM:SS". For example, 90061000 ms is 90061 s: one day (86400) leaves 3661, one hour
	 * leaves 61, and one minute leaves 1, giving "01:01:01:01".
	 */
	public static CString oFormatZeitStempel(long lZeitdifferenz)
	{
		long    lTage;
		long    lStunden;
		long    lMinuten;
		long    lSekunden;
		long    l24Stunden;
		long    l60Minuten;
		long    l60Sekunden;
		long    l1Stunde;
		long    l1Tag;
		long    lZeit;
		CString oZeit;
		long    lMillis;

		lMillis = lZeitdifferenz;

		l24Stunden     = 24;
		l60Minuten     = 60;
		l60Sekunden    = 60;
		l1Stunde       = l60Minuten * l60Sekunden;
		l1Tag          = l1Stunde   * l24Stunden;

		// Milliseconds below a full second are dropped by the integer division.
		lZeit    = lMillis / 1000;

		lTage    = lZeit / l1Tag;
		lZeit    = lZeit - lTage * l1Tag;
		lStunden = lZeit / l1Stunde;
		lZeit    = lZeit - lStunden * l1Stunde;
		lMinuten = lZeit / l60Sekunden;
		lZeit    = lZeit - lMinuten * l60Sekunden;
		lSekunden= lZeit;

		// Überlauf der Sekunden auf Minuten, Stunden und Tage übertragen
		if (oFormatD(lSekunden, 5, 5, '0', true).bIstGleich(oFormatD(l60Sekunden, 5, 5, '0', true)))
		{
			lSekunden = 0;
			lMinuten++;
			if (lMinuten == l60Minuten)
			{
				lMinuten = 0;
				lStunden++;
				if (lStunden == l24Stunden)
				{
					lStunden = 0;
					lTage++;
				}
			}
		}

		oZeit = oFormatI((int) lTage,     2, '0', true);
		oZeit.vAnhaengen(":" + oFormatI((int) lStunden,  2, '0', true));
		oZeit.vAnhaengen(":" + oFormatI((int) lMinuten,  2, '0', true));
		oZeit.vAnhaengen(":" + oFormatI((int) lSekunden, 2, '0', true));

		return oZeit;
	}

	public CString oLinks(int iAnzahlZeichen)
	{
		return oTeil(0, iAnzahlZeichen);
	}

	public CString oKleinbuchstaben()
	{
		if (bValide() == false)
		{
			return new CString();
		}

		return new CString(oStr.toLowerCase());
	}

	public CString oRechts(int iAnzahlZeichen)
	{
		return oTeil(iAnzahl() - iAnzahlZeichen);
	}

	/**
	 * Null content becomes "", so callers never receive null.
	 */
	public String oString()
	{
		if (bValide() == false)
		{
			return new String("");
		}

		return new String(oStr);
	}

	public CString oTeil(int iStartindex)
	{
		return oTeil(iStartindex, iAnzahl() - iStartindex);
	}

	public CString oZeichen(int iIndex)
	{
		return oTeil(iIndex, 1);
	}

	/**
	 * Clamping rules: invalid content gives a null-holding CString, a negative start or negative
	 * count returns a copy of the whole string, a start past the end gives "", and a count running
	 * past the end is shortened, e.g. "abcdef".oTeil(4, 10) gives "ef".
	 */
	public CString oTeil(int iStartindex, int iAnzahlZeichen)
	{
		if (bValide() == false)
		{
			return new CString();
		}

		if (iStartindex < 0)
		{
			return new CString(oStr);
		}

		if (iStartindex > iAnzahl() - 1)
		{
			return new CString("");
		}

		if (iAnzahlZeichen < 0)
		{
			return new CString(oStr);
		}

		if (iAnzahlZeichen > iAnzahl() - iStartindex)
		{
			iAnzahlZeichen = iAnzahl() - iStartindex;
		}

		return new CString(oStr.substring(iStartindex, iStartindex + iAnzahlZeichen));
	}

	/**
	 * Expects exactly 19 characters laid out as "HH:MM:SS DD.MM.YYYY" and rearranges them into
	 * "YYYY-MM-DD HH:MM:SS". Only the separators at indexes 2, 5, 8, 11 and 14 are checked, not
	 * the digits; any mismatch gives a null-holding CString.
	 */
	public static CString oZeitstempel(CString oZeitstring)
	{
		if (oZeitstring.iAnzahl() != 19)
		{
			return new CString();
		}

		if (oZeitstring.cZeichen(2) != ':')
		{
			return new CString();
		}

		if (oZeitstring.cZeichen(5) != ':')
		{
			return new CString();
		}

		if (oZeitstring.cZeichen(8) != ' ')
		{
			return new CString();
		}

		if (oZeitstring.cZeichen(11) != '.')
		{
			return new CString();
		}

		if (oZeitstring.cZeichen(14) != '.')
		{
			return new CString();
		}

		oZeitstring = new CString(oZeitstring.oTeil(15) + "-" + oZeitstring.oTeil(12, 2) + "-" + oZeitstring.oTeil(9, 2) + " " + oZeitstring.oTeil(0, 8));

		return oZeitstring;
	}

	public CString oTrimmenL()
	{
		return oTrimmenL(' ');
	}

	/**
	 * Skips leading copies of cZeichen; if every character matches, the result is "".
	 */
	public CString oTrimmenL(char cZeichen)
	{
		int iPos;

		if (bValide() == false)
		{
			return new CString("");
		}

		iPos = 0;

		while (cZeichen(iPos) == cZeichen)
		{
			iPos++;
			if (iPos > iAnzahl() - 1)
			{
				return new CString("");
			}
		}
		return oTeil(iPos);
	}

	public CString oTrimmenR()
	{
		return oTrimmenR(' ');
	}

	/**
	 * Walks back from the last index while the character matches; if all characters match, the
	 * result is "".
	 */
	public CString oTrimmenR(char cZeichen)
	{
		int iPos;

		if (bValide() == false)
		{
			return new CString("");
		}

		iPos = iAnzahl() - 1;
		while (cZeichen(iPos) == cZeichen)
		{
		    iPos--;
            
		    if (iPos<0)
		    {
		        return new CString("");
		    }
		}
        return oTeil(0, iPos+1);
	}

	public CString oGrossbuchstaben()
	{
		if (bValide() == false)
		{
			return new CString();
		}

		return new CString(oStr.toUpperCase());
	}

	public String toString()
	{
		if (oStr == null)
		{
			return new String("");
		}

		return new String(oStr);
	}
	/**
	 * Goes through oString(), so a null-holding argument appends "".
	 */
	public void vAnhaengen(CString sParam)
	{
		if (sParam != null)
		{
			vAnhaengen(sParam.oString());
		}
	}
	/**
	 * If the current content is null, the argument becomes the whole content.
	 */
	public void vAnhaengen(String sParam)
	{
	   if (sParam != null)
	   {
	      if (oStr != null)
	      {
	         oStr = oStr + sParam;
	      }
	      else
	      {
	         oStr = new String(sParam);
	      }
	   }
	}
	public void vLeeren()
	{
		oStr = new String("");
	}

	public void vErsetzenRegulaererAusdruck(CString pre, CString post)
	{
		oStr = oStr.replaceAll(pre.oString(), post.oString());
	}

	/**
	 * Turns the escapes "^n" and "^t" into newline and tab, rewriting the caller's pre and post
	 * objects themselves, before the literal replace.
	 */
	public void vErsetzenSteuerzeichen(CString pre, CString post)
	{
		pre.vErsetzen(new CString("^n"), new CString("\n"));
		pre.vErsetzen(new CString("^t"), new CString("\t"));
		post.vErsetzen(new CString("^n"), new CString("\n"));
		post.vErsetzen(new CString("^t"), new CString("\t"));
		vErsetzen(pre, post);
	}

	/**
	 * Literal, non-regex replacement, left to right and non-overlapping. Each pass appends the
	 * text before the match plus post to oStr2 and continues after the match, so inserted text is
	 * never searched again; e.g. "a.b.c" with "." to "--" gives "a--b--c". Empty content or an
	 * empty pre leaves the string unchanged.
	 */
	public void vErsetzen(CString pre, CString post)
	{
		CString oStr1;
		CString oStr2;
		int iLänge;
		int iPosition;

		if (iAnzahl() == 0)
		{
			return;
		}

		iLänge   = pre.iAnzahl();
		if (iLänge == 0)
		{
			return;
		}

		oStr1    = new CString(oStr);
		oStr2    = new CString("");
		do
		{
			iPosition = oStr1.iErstePosition(pre);
			if (iPosition != -1)
			{
				oStr2.vAnhaengen(oStr1.oLinks(iPosition));
				oStr2.vAnhaengen(post);
				oStr1    = new CString(oStr1.oTeil(iPosition + iLänge));
			}
		}
		while (iPosition != -1);
            
		oStr = oStr2.oAnhaengen(oStr1).oString();
	}

	public CString oErsetzen(CString pre, CString post)
	{
		return oErsetzen(pre.oString(), post.oString());
	}

	/**
	 * Works on a copy; this instance is unchanged.
	 */
	public CString oErsetzen(String pre, String post)
	{
		CString oStr1;

		oStr1    = new CString(oStr);
		oStr1.vErsetzen(new CString(pre), new CString(post));

		return oStr1;
	}

	public void vErsetzen(char cVon, char cZu)
	{
		oStr = oStr.replace((cVon), (cZu));
	}

	/**
	 * Joins the left part, the new character and everything after the position, e.g. ("abc", 1,
	 * 'X') gives "aXc". A position past the end appends instead: ("abc", 5, 'X') gives "abcX".
	 */
	public void vSetzen(int iPosition, char cZeichen)
	{
		CString oStr;
               
		oStr = oLinks(iPosition);
		oStr.vAnhaengen(new CString(cZeichen));
		oStr.vAnhaengen(oTeil(iPosition + 1));
		this.oStr = oStr.oString();
	}

	/**
	 * Returns 0 whenever bInteger stores nothing.
	 */
	public int iWert()
	{
		int     iIntegerValue;
		int[]   iValue;
		iValue = new int[]
		{ 0 };

		bInteger(iValue);
		iIntegerValue = iValue[0];

		return iIntegerValue;
	}

	/**
	 * Writes the parsed value into piValue[0] and returns whether the trimmed text was a plain
	 * integer. Leading zeros are stripped ("007" gives 7, all zeros gives 0), and the parsed value
	 * must print back exactly as the stripped text. So "-07" returns false although -7 has already
	 * been stored, and overflow returns false with 0.
	 */
	public boolean bInteger(int[] piValue)
	{
		// Konvertiert String in Integer Value
		piValue[0] = 0;

		if (bValide() == false)
		{
			return false;
		}

		CString oStr = oTrimmenL().oTrimmenR();

		if (oStr.cZeichen(0) == '0')
		{
			if (oStr.oTrimmenL('0').iAnzahl() == 0)
			{
				return true;
			}
		}

		CString oTrimmenL = oStr.oTrimmenL('0');
		if (oTrimmenL.iAnzahl() == 0)
		{
			return false;
		}

		try
		{
			piValue[0] = new Integer(oTrimmenL.oString());
		}
		catch (NumberFormatException e)
		{
			return false;
		}

		if (oTrimmenL.bIstGleich(new CString(piValue[0])))
		{
			return true;
		}

		return false;
	}

	/**
	 * If a comma sits after the first character, the text is read as European format: every dot
	 * after index 0 is removed and the comma becomes '.', e.g. "1.234,5" becomes "1234.5". Null
	 * content, blank input and parse failures all give 0.
	 */
	public double dWert()
	{
		double dValue = 0;
		double dWert;

		if (bIstNull())
		{
			return dValue;
		}

		CString oString = oTrimmenL().oTrimmenR();

		if (oString.iAnzahl() == 0)
		{
			return dValue;
		}

		// Sonderfall europäisches Format
		if (oString.iErstePosition(',') > 0)
		{
			if (oString.iErstePosition('.') > 0)
			{
				int iPosition = oString.iErstePosition('.');
				while (iPosition > 0)
				{
					oString = oString.oLinks(iPosition).oAnhaengen(oString.oTeil(iPosition + 1));
					iPosition = oString.iErstePosition('.');
				}
			}
			oString.vErsetzen(',', '.');
		}
		
		try
		{
			dWert = (new Double(oString.oString()));
		}
		catch (Exception oException)
		{
			dWert = 0;
		}

		return dWert;
	}

	/**
	 * ASCII checks only, so umlauts fail; an empty string passes, and the same holds for the other
	 * b-methods below.
	 */
	public boolean bBuchstabenZiffern()
	{
		char[]  ac;
		char    c;
		
		ac = oStr.toCharArray();
		
		for (int i = 0; i < ac.length; i++)
		{
			c = ac[i];
			
			if (c >= '0' && c <= '9'
			||  c >= 'a' && c <= 'z'
			||  c >= 'A' && c <= 'Z')
			{
				continue;
			}
			return false;
		}
		
		return true;
	}
	
	public boolean bBuchstabenGrossZiffern()
	{
		char[]  ac;
		char    c;
		
		ac = oStr.toCharArray();
		
		for (int i = 0; i < ac.length; i++)
		{
			c = ac[i];
			
			if (c >= '0' && c <= '9'
			||  c >= 'A' && c <= 'Z')
			{
				continue;
			}
			return false;
		}
		
		return true;
	}
	
	public boolean bBuchstabenKleinZiffern()
	{
		char[]  ac;
		char    c;
		
		ac = oStr.toCharArray();
		
		for (int i = 0; i < ac.length; i++)
		{
			c = ac[i];
			
			if (c >= '0' && c <= '9'
			||  c >= 'a' && c <= 'z')
			{
				continue;
			}
			return false;
		}
		
		return true;
	}
	
	public boolean bBuchstaben()
	{
		char[]  ac;
		char    c;
		
		ac = oStr.toCharArray();
		
		for (int i = 0; i < ac.length; i++)
		{
			c = ac[i];
			
			if (c >= 'a' && c <= 'z'
			||  c >= 'A' && c <= 'Z')
			{
				continue;
			}
			return false;
		}
		
		return true;
	}
	
	public boolean bBuchstabenGross()
	{
		char[]  ac;
		char    c;
		
		ac = oStr.toCharArray();
		
		for (int i = 0; i < ac.length; i++)
		{
			c = ac[i];
			
			if (c >= 'A' && c <= 'Z')
			{
				continue;
			}
			return false;
		}
		
		return true;
	}
	
	public boolean bBuchstabenKlein()
	{
		char[]  ac;
		char    c;
		
		ac = oStr.toCharArray();
		
		for (int i = 0; i < ac.length; i++)
		{
			c = ac[i];
			
			if (c >= 'a' && c <= 'z')
			{
				continue;
			}
			return false;
		}
		
		return true;
	}
	
	public boolean bZiffern()
	{
		char[]  ac;
		char    c;
		
		ac = oStr.toCharArray();
		
		for (int i = 0; i < ac.length; i++)
		{
			c = ac[i];
			
			if (c >= '0' && c <= '9')
			{
				continue;
			}
			return false;
		}
		
		return true;
	}
	
	/**
	 * Encodes as UTF-8 and decodes the bytes with the platform default charset; invalid content or
	 * a failure returns a plain copy.
	 */
	public CString oUTF8()
	{
		CString oRet = null;
		
		if (bValide())
		{
			try
			{
				oRet = new CString(new String(oStr.getBytes("UTF-8")));
			}
			catch (Exception oException)
			{
			}
		}
		
		if (oRet != null)
		{
			return oRet;
		}
		
		return new CString(oStr);
	}

}
