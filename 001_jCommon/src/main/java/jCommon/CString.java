/*
 * Wraps a nullable String in a mutable holder whose helpers treat null and empty text alike:
 * bValid fails for both, oString returns "" for both, and most accessors then return an empty or
 * null-valued CString instead of throwing. Mutators such as vAdd, vReplaceStr and vSetAt change
 * the held text in place, while the o-prefixed instance methods build new objects. Trimming,
 * file-name parts, padding and number parsing are all built from oSub, iFirstPos, iLastPos and
 * cChar, so a change to their bounds rules affects every caller. Shared constants and the oTabs
 * table give reusable separators and indentation.
 */
package jCommon;

import java.io.File;
import java.text.NumberFormat;

public class CString implements Comparable
{
	public static CString  oEmpty         = new CString("");
	public static CString  oBackSlash     = new CString("\\");
	public static CString  oSemikolon     = new CString(";");
	public static CString  oKomma         = new CString(",");
	public static CString  oLineFeed      = new CString("\n");
	public static CString  oBlank         = new CString(" ");
	public static CString  oDataDelimiter = new CString("|");
	public static CString  oUnderline     = new CString("_");
	public static CString  oFileSeperator = new CString(File.separatorChar);
	
	public static char     cFileSeperator = File.separatorChar;
	public static char     cLineFeed      = '\n';
	public static char     cBackSlash     = '\\';
	public static char     cQuote         = '\"';
	//
	//  Tabs
	public static CString[] oTabs = 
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
		new CString("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t"),
	};
	
	/**
	 * Held text; null means no value, and bValid also treats "" as invalid.
	 */
	private String oStr;
	//
	//  Konstruktoren
	//
	public CString()
	{
		oStr = null;
	}
	
	/**
	 * Copying an empty source yields a null-valued CString, not an empty one.
	 */
	public CString(CString oStr) 
	{
		if (!oStr.bValid())
			this.oStr = null;
	    else
	    	this.oStr = new String(oStr.oStr);
	}

	public CString(String pzStr)
	{
		if (pzStr == null)
		    oStr = null; 
		else
		    oStr = new String(pzStr);
	}

	public CString(File oFile)
	{
		oStr = new String(oFile.getAbsolutePath());
	}

	public CString(boolean bVar)
	{
		if (bVar) oStr = "1";
		else      oStr = "0";
	}

	public CString(char cChar)
	{
		oStr = String.valueOf(cChar);
	}

	public CString(double dValue)
	{
		oStr = String.valueOf(dValue);
	}

	/**
	 * Builds a run of iAnz copies of cChar, e.g. (3, '-') gives "---"; a zero or negative count
	 * gives "".
	 */
	public CString(int iAnz, char cChar)
	{
		if (iAnz <= 0)
		{
		    oStr = "";
		}
		else
		{
		    String zChar = String.valueOf(cChar);
			oStr = new String(zChar);

			for (int iI = 1; iI < iAnz; iI++)
			    oStr = oStr.concat(zChar);
		}
	}

	public CString(int iValue)
	{
		oStr = String.valueOf(iValue);
	}
	
	//
	//  Memberfunktionen
	//
	public char[] acString() 
    {
		if (!bValid())
			return new char[0];
		return oStr.toCharArray();
	}
	
	public boolean bEqual(CString oStr)
	{
		return bEqual(oStr.oString());
	}
	
	public boolean bEqual(String zStr)
	{
		if (oStr == null && zStr == null) return true;
	    if (oStr == null || zStr == null) return false;
	    return oStr.compareTo(zStr) == 0;
	}
	
	/**
	 * Compares against the other object's toString, so a CString equals a String with the same
	 * text; unlike compareTo, this check is case-sensitive.
	 */
	public boolean equals(Object oObject)
	{
		return bEqual(oObject.toString());
	}
	
	public int hashCode()
	{
		if (oStr == null) return 0;
		return oStr.hashCode();
	}
	
	/**
	 * Orders case-insensitively by the other object's toString; a null-valued CString sorts before
	 * any non-null object.
	 */
	public int compareTo(Object oObject)
	{
		if (oObject == null && oStr != null) return +1;
		if (oObject != null && oStr == null) return -1;
		if (oObject == null && oStr == null) return 0;
		
		return oStr.compareToIgnoreCase(oObject.toString());
	}
	
	public boolean bMatches(CString oRegExp)
	{
		return oStr.matches(oRegExp.oString());
	}	
	
	/**
	 * True for a null reference, a null-valued CString or empty text.
	 */
	public static boolean bNotValid(CString oStr)
	{
		if (oStr == null)
		    return true;
	    if (oStr.bNull())
		    return true;
	    if (oStr.iLen() == 0)
		    return true;
	    return false;
	}
	
	public boolean bNull()
	{
		return oStr == null;
	}

	private boolean bValid()
	{
		if (oStr == null)
		    return false;
	    if (iLen() == 0)
		    return false;
	    return true;
	}
	
	/**
	 * Position -1 and positions past the end give a blank instead of throwing, e.g. "ab".cChar(5)
	 * is ' '.
	 */
	public char cChar(int iPos)
	{
		if (!bValid()) return ' ';
        if (iPos == -1) return ' ';
		if (iPos > iLen() - 1) return ' ';

		return oStr.charAt(iPos);
	}
	
	public int iFirstPos(CString oSubStr)
	{
		if (!bValid()) return -1;
	    return oStr.indexOf(oSubStr.oStr);
	}
	
	public int iFirstPos(String zSubStr)
	{
		return iFirstPos(new CString(zSubStr));  
	}
	
	public int iFirstPos(char cChar)
	{
		if (!bValid()) return -1;
	    return oStr.indexOf(cChar);
	}
	
	public int iLastPos(CString oSubStr)
	{
		if (!bValid()) return -1;
	    return oStr.lastIndexOf(oSubStr.oStr);
	}
	
	public int iLastPos(char cChar)
	{
		if (!bValid()) return -1;
	    return oStr.lastIndexOf(cChar);
	}
	
	public int iLen()
	{
		if (oStr == null) return 0;

		return oStr.length();
	}
	
	public CString oAdd(CString oHinzu)
	{
		CString oRes = new CString(oStr);
		oRes.vAdd(oHinzu);
		return oRes;
	}

	
	public CString oAdd(String zHinzu)
	{
		CString oRes = new CString(oStr);
		oRes.vAdd(zHinzu);
		return oRes;
	}
	
	/**
	 * Returns the text from the last dot on, dot included, e.g. "dir/a.txt" gives ".txt"; the last
	 * dot is searched in the whole text, and without a dot the whole text comes back.
	 */
	public CString oFileExt()
	{
		CString oRes  = new CString(oStr);
		int     iLast = oRes.iLastPos('.'); 
		
	  	if (iLast != -1)
	     return oRes.oSub(iLast);

	    return oRes;
	}

	/**
	 * Drops the path with oFileNameExt and then cuts at the last dot, so "dir/a.txt" gives "a".
	 */
	public CString oFileName()
	{
		CString oRes   = oFileNameExt();
		int     iLastP = oRes.iLastPos('.');
 
	  	if (iLastP != -1)
	     return oRes.oSub(0, iLastP);
	
	  	return oRes;
	}
	
	/**
	 * Splits only at the platform's File.separatorChar, so paths written with the other slash
	 * style are returned whole.
	 */
	public CString oFileNameExt()
	{
		CString oRes   = new CString(oStr);
		int     iLastP = oRes.iLastPos(File.separatorChar);

	  	if (iLastP != -1)
	     return oRes.oSub(iLastP + 1);
	
	  	return oRes;
	}
	
	public CString oFilePath()
	{
		CString oRes   = new CString(oStr);
		int     iLastP = oRes.iLastPos(File.separatorChar);

	  	if (iLastP != -1)
	     return oRes.oSub(0, iLastP);
	  	
	    return oRes;
	}
	
	/**
	 * Cuts at the last dot anywhere in the text and keeps the directory part: "dir/a.txt" gives
	 * "dir/a".
	 */
	public CString oFilePathName()
	{
		CString oRes  = new CString(oStr);
		int     iLast = oRes.iLastPos('.');

	  	if (iLast != -1)
	     return oRes.oSub(0, iLast);
			
	  	return oRes;
	}

	
	public static CString oFormatD(double dWert,
						    	   int iLen, int iNachk,
		 						   char cFuell, boolean bLinks)
	{
		// Formats to iNachk decimals first and then pads to iLen; a number longer than iLen is not
		// shortened.
		return oFormatS(oFormatD(dWert, iNachk), iLen, cFuell, bLinks);
	}

	/**
	 * NumberFormat uses the default locale with grouping off, and a comma decimal separator is
	 * turned into a dot, so 3.14159 with iNachk 2 gives "3.14" whether the locale uses a dot or a
	 * comma.
	 */
	public static CString oFormatD(double dWert, int iNachk)
	{
		NumberFormat oF = NumberFormat.getInstance();
		oF.setGroupingUsed(false);
		oF.setMaximumFractionDigits(iNachk);
		oF.setMinimumFractionDigits(iNachk);
		CString oErg =  new CString(oF.format(dWert).replace(',','.'));
		if (oErg.oTrimR('0').bEqual("-0.")) oErg = oErg.oSub(2);
		return oErg;
	}
	
	public static CString oFormatI(int iWert, int iLen, char cFuell, boolean bLinks)
	{
		return oFormatS(new CString(String.valueOf(iWert)), iLen, cFuell, bLinks);
	}
	
	public static CString oFormatI(int iWert, int iLen)
	{
		return oFormatS(new CString(String.valueOf(iWert)), iLen, ' ', true);
	}

	/**
	 * Pads with cFuell until iLen is reached, on the left when bLinks is true and otherwise on the
	 * right; text already at or over iLen is returned unchanged. Example: oFormatI(42, 5, '0',
	 * true) gives "00042".
	 */
	public static CString oFormatS(CString oStr, int iLen, char cFuell, boolean bLinks)
	{
		String zErg;

		zErg = oStr.oString();
		if (bLinks)
			while (zErg.length() < iLen)
				zErg = cFuell + zErg;
		else
		    while (zErg.length() < iLen) 
		    	zErg = zErg + cFuell;
		return new CString(zErg);
	}
	
	public static CString oFormatS(CString oStr, int iLen)
	{
		return oFormatS(oStr, iLen, ' ', true);
	}

    /**
     * Substitutes "-" for empty or null-valued text so an output field is never blank.
     */
    public static CString oFormatS(CString oText)
    {
       if (oText.iLen() == 0) return new CString("-");
       return oText;
    }
	
	/**
	 * Divides the input by 1000 before splitting it into days, hours, minutes and seconds, so it
	 * takes milliseconds: 90061000 gives 90061 seconds, that is 1 day, 1 hour, 1 minute and 1
	 * second, printed "01:01:01:01". The day field is padded to two digits but widens past 99.
	 */
	public static CString oFormatTimeStamp(long lSec)
	{
		long lSecInd = 1; // Sekunden
		long lMinInd = 60L * lSecInd;  
		long lStdInd = 60L * lMinInd;
		long lTagInd = 24L * lStdInd;
		
		long   lTage = (lSec / 1000) / lTagInd;
		long   lRes  = (lSec / 1000) - (lTage * lTagInd); 
		long   lStd  = (lRes / lStdInd);
		     lRes    = lRes - (lStd * lStdInd);
		long   lMin = (lRes/ lMinInd);
		     lRes    = lRes - (lMin * lMinInd);
		long   lSek = lRes;              
		//
		//  Kontrolle Rundungsfehler oben
		//		
		if (oFormatD(lSek, 5, 5, '0', true).bEqual(oFormatD(lMinInd, 5, 5, '0', true)))
		{
			// When the seconds, formatted to five decimals, match a full minute, they roll over
			// into the minutes, and a full hour or day rolls further up.
			lSek = 0;
			lMin += 1;
			if (lMin == 60)
			{
				lMin = 0;
				lStd += 1;
				if (lStd == 24)
				{
					lStd = 0;
					lTage += 1;
				}
			}
		}
		
		CString oRes = oFormatI((int) lTage, 2, '0', true);
		    oRes.vAdd(":"+oFormatI((int)lStd, 2, '0', true));
		    oRes.vAdd(":"+oFormatI((int)lMin, 2, '0', true));
		    oRes.vAdd(":"+oFormatI((int)lSek, 2, '0', true));
		
		return (oRes);
	}

	public CString oLeft(int iLen)
	{
		return oSub(0, iLen);
	}
	
	public CString oLower()
	{
		if (!bValid())
		    return new CString();
		return new CString(oStr.toLowerCase());
	}
	
	public CString oRight(int iLen)
	{
		// Takes the last iLen characters through oSub; asking for more than the length gives a
		// negative start, which oSub answers with the whole text, e.g. "abc".oRight(5) is "abc".
		return oSub(iLen() - iLen);
	}

	public String oString() 
	{
	    // Always hands back a fresh non-null String, "" for null or empty values.
	    if (!bValid()) 
	    	return new String("");
		else
		    return new String(oStr);
	}
	
	public CString oSub(int iPos)
	{
		return oSub(iPos, iLen() - iPos);
	}
		
	/**
	 * A negative iPos returns a copy of the whole text, a start past the end gives "", and an
	 * overlong iLen is clamped, so "abcdef".oSub(2, 10) gives "cdef".
	 */
	public CString oSub(int iPos, int iLen)
	{
		if (!bValid())       return new CString();
		if (iPos < 0)        return new CString(oStr);
		if (iPos > iLen()-1) return new CString("");
		if (iLen > iLen() - iPos)
		    iLen = iLen() - iPos;
		
		return new CString(oStr.substring(iPos, iPos + iLen));
	}
	
	public static CString oTimeStampStr(CString oTimeStamp)
	{
		// Umwandlung "hh:mm:ss dd.mm.yyyy" -> "yyyy-mm-dd hh:mm:ss"
		if (oTimeStamp.iLen() != 19) return new CString();
		// Each separator position of the 19-character input is checked before reordering, and a
		// mismatch returns a null-valued CString; oSub(15) then takes the four-character year at
		// the end.
		if (oTimeStamp.cChar(2) != ':') return new CString();
		if (oTimeStamp.cChar(5) != ':') return new CString();
		if (oTimeStamp.cChar(8) != ' ') return new CString();
		if (oTimeStamp.cChar(11) != '.') return new CString();
		if (oTimeStamp.cChar(14) != '.') return new CString();
		
		return(new CString(oTimeStamp.oSub(15) + "-" +
				           oTimeStamp.oSub(12, 2) + "-" +
				           oTimeStamp.oSub(9, 2) + " " +
				           oTimeStamp.oSub(0, 8)));
	}
	
	public CString oTrimL()
	{
		return oTrimL(' ');
	}
	
	/**
	 * Skips leading cChar characters; if every character matches the result is "", otherwise oSub
	 * cuts off the rest.
	 */
	public CString oTrimL(char cChar)
	{
		if (!bValid())    return new CString();
		int iI = 0;
		while (cChar(iI) == cChar)
		{
			iI++;
		    if (iI > (iLen() - 1)) return new CString("");
		}
		return oSub(iI);
	}

    public CString oTrimR()
    {
    	return oTrimR(' ');
    }
    
	/**
	 * Mirror of oTrimL working from the end: "12.500".oTrimR('0') gives "12.5".
	 */
	public CString oTrimR(char cChar)
	{
		if (!bValid()) return new CString();
	
		int iI = iLen() - 1;
		while (cChar(iI) == cChar)
		{
			iI--;
			if (iI < 0) return new CString("");
		}
		
		return oSub(0, iI + 1);
	}
	
	public CString oUpper()
	{
		if (!bValid()) return new CString();
		return new CString(oStr.toUpperCase());
	}
	
	public String toString()
	{
		if (oStr == null) return "";
		return new String(oStr);
	}
	
	public void vAdd(CString oHinzu)
	{
		vAdd(oHinzu.oString());
	}
	
	/**
	 * Appends in place; a null argument is ignored, and a null-valued CString takes the argument
	 * as its whole text.
	 */
	public void vAdd(String zHinzu)
	{
		if (zHinzu == null) return;
		
		if (oStr != null)
		    oStr = oStr + zHinzu;
		else
		    oStr = new String(zHinzu);
	}
	
	public void vClear()
	{
		oStr = new String("");
	}
	
    public void vReplaceReg(CString oReg, CString oRep)
    {
    	oStr = oStr.replaceAll(oReg.oString(), oRep.oString());
    }
   
    /**
     * Turns the pairs ^n and ^t into newline and tab in both arguments before replacing, so the
     * caller's oAlt and oNeu objects are changed too.
     */
    public void vReplaceStrControl(CString oAlt, CString oNeu)
	{
		oAlt.vReplaceStr(new CString("^n"), new CString("\n"));
		oAlt.vReplaceStr(new CString("^t"), new CString("\t"));

		// replace control sequences ^n and ^t in oNeu
		oNeu.vReplaceStr(new CString("^n"), new CString("\n"));
		oNeu.vReplaceStr(new CString("^t"), new CString("\t"));
		
		vReplaceStr(oAlt, oNeu);
	}
    
	/**
	 * Replaces every occurrence from left to right, and inserted text is never searched again, so
	 * replacing "a" with "aa" in "aaa" ends as "aaaaaa".
	 */
	public void vReplaceStr(CString oAlt, CString oNeu)
	{
		if (iLen() == 0) return; 

		int iAltLen = oAlt.iLen();
		// An empty pattern would be found at position 0 on every pass, so the loop below would
		// never end.
		if (iAltLen == 0) return;

		CString oQuell = new CString(oStr);
		CString oZiel = new CString("");

		int iStart;
		do
		{
			// Once the remainder is empty, iFirstPos answers -1 through bValid, which also ends
			// the loop.
			iStart = oQuell.iFirstPos(oAlt);
			if (iStart != -1)
			{
				oZiel.vAdd(oQuell.oLeft(iStart));
				oZiel.vAdd(oNeu);
				oQuell = new CString(oQuell.oSub(iStart + iAltLen));
			}

		}
		while (iStart != -1);

		oZiel = oZiel.oAdd(oQuell);
		oStr  = oZiel.oString();
	}
	
	public void vReplaceChar(char cAlt, char cNeu)
	{
		oStr = oStr.replace(cAlt, cNeu);
	}
	
	/**
	 * Rebuilds the text around the position, e.g. "abc".vSetAt(1, 'X') gives "aXc"; because oLeft
	 * and oSub clamp, a position at or past the end appends the character.
	 */
	public void vSetAt(int iPos, char cChar)
	{
		CString oVor = oLeft(iPos);
		oVor.vAdd(new CString(cChar));
        oVor.vAdd(oSub(iPos + 1));
        oStr = oVor.oString();
	}
	
	/**
	 * Returns whatever bInt left in its slot, 0 for null, empty or unparsable text.
	 */
	public int iValue()
	{
		int[] iVTmp = new int[1]; 
	    bInt(iVTmp);
	    return iVTmp[0];
	}
	
	/**
	 * Trims blanks and leading zeros, parses, and then requires the value printed back to equal
	 * the trimmed text, so "  007 " yields 7 and true while "+5" returns false; iV must have at
	 * least one slot.
	 */
	public boolean bInt(int iV[])
	{
		iV[0] = 0;
		if (!bValid()) return false;
		CString oStr2 = oTrimL().oTrimR();

		// An all-zero string such as "000" would be trimmed to nothing below, so it is accepted
		// here as 0.
		if (oStr2.cChar(0) == '0' && oStr2.oTrimL('0').iLen() == 0) return true;

		oStr2 = oStr2.oTrimL('0');
		if (oStr2.iLen() == 0) return false;
		
		try { iV[0] = (new Integer(oStr2.oString())); }
		catch (NumberFormatException e) { return false; }
		if (oStr2.bEqual(new CString(iV[0])))
	   	    return true;
		return false;
	}
	
	public double dValue()
	{
		double dVal = 0.0;
		if (bNull()) return dVal;
		CString oStr2 = oTrimL().oTrimR();
		if (oStr2.iLen() == 0) return dVal;
		
		// A comma after the first character marks a comma-decimal number: dots are removed as
		// grouping marks and the comma becomes the decimal point, so "1.234,5" gives 1234.5. Text
		// without such a comma goes straight to Double parsing.
		if (oStr2.iFirstPos(',') > 0)
		{
			if (oStr2.iFirstPos('.') > 0)
			{
				int iPos = oStr2.iFirstPos('.');
				while (iPos > 0)
				{
				    oStr2 = oStr2.oLeft(iPos).oAdd(oStr2.oSub(iPos+1));
				    iPos = oStr2.iFirstPos('.');
				}
			}
			oStr2.vReplaceChar(',', '.');
		}
	
		// Any parse failure yields 0.0, so a result of 0.0 does not prove the text was zero.
		try { dVal = new Double(oStr2.oString()); }
		catch (Exception e)  { dVal = 0.0; }
	
		return dVal;
	}
}
