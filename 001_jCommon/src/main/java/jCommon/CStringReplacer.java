/*
 * Loads search/replace pairs from a text file and applies them to lines, either as regular
 * expressions that rewrite the tail of a fixed-width record (bAlmi mode) or as plain substring
 * replacements. The constructor fills oReplaceList once; oReplace walks it in file order, and
 * vReplaceInFile runs oReplace over a whole file.
 */
package jCommon;

import java.util.ArrayList;

public class CStringReplacer
{
	  private ArrayList<CReplaceData> oReplaceList;
	  private boolean                 bAlmi;
	  
	  private class CReplaceData
	  { 
		    public CString oSearch;
		    public CString oReplace;
 	  
		    public CReplaceData()
		    {
			    oSearch  = null;
			    oReplace = null;
		    }

		    public CReplaceData(CString oS, CString oR)
		    {
			    oSearch  = oS;
			    oReplace = oR;
		    }
	  }

	  public CStringReplacer(CString oFileName, boolean bAlmiDB)
	  {
		    bAlmi        = bAlmiDB;
		    oReplaceList = new ArrayList<CReplaceData>();
		  	  
		    CTextFile oF = new CTextFile(oFileName, CTextFile.iRead);
		    if (oF == null) return;

		    // Rule lines are split at '|' in bAlmi mode and at '#' otherwise; a line starting with
		    // '#' is skipped as a comment, and only lines giving exactly two fields become rules.
		    CString oSep = (bAlmi) ? CString.oDataDelimiter : (new CString("#"));
		    
		    CString oZeile;
		    while ((oZeile = oF.oReadLine()) != null)
		    {
			    if (oZeile.iLen() == 0)    continue;
			    if (oZeile.cChar(0) == '#') continue;
			    
			    CStringSplitter oSplit = new CStringSplitter(oZeile, oSep);
			    if (oSplit.iSize() != 2) continue;
			    
			    oReplaceList.add(new CReplaceData(oSplit.oGet(0), oSplit.oGet(1)));
		    }
		    oF.vClose();
	  }

	  public CReplaceData oData(int iInd)
	  {
		  // An index outside the list gives an entry with both fields null.
		  if (iInd < 0 || iInd - iSize() > -1) return new CReplaceData();
		  return (oReplaceList.get(iInd));
	  }
	  
	  public int iSize()
	  {
		  return (oReplaceList.size());
	  }
	  
	  public CString oReplace(CString oLine)
	  {
		    CString oRes = new CString(oLine);
		    // In bAlmi mode the first rule whose pattern matches the whole line wins: the first 35
		    // characters are kept and the replacement is appended.
		    if (bAlmi)
		    {
		    	for (int iI = 0; iI < iSize(); iI++)
		    	{
		    		if (oLine.bMatches(oData(iI).oSearch))
		    		{
		    			oRes = new CString(oLine.oLeft(35));
		    			oRes.vAdd(oData(iI).oReplace);
		    			break;
		    		}
		    	}
		    }	
		    else
		    {  
		        // Rules run in order on the caller's own oLine object, so it is changed in place
		        // and later rules see earlier replacements.
		        for (int iI = 0; iI < iSize(); iI++)
		        { 
			        if (oLine.iFirstPos(oData(iI).oSearch) != -1)
			            oLine.vReplaceStr(oData(iI).oSearch, oData(iI).oReplace);
		        }
		        oRes = oLine;
		    }
		    return oRes;
	  }


	  public void vReplaceInFile(CString oFileName)
	  {
		    CTextFile oInFile = new CTextFile(oFileName, CTextFile.iRead);
		    if (oInFile == null) return;
	  
		    // Output goes to the input name with "_neu.txt" appended; empty input lines are
		    // dropped.
		    CString oOutFileName = new CString(oFileName + "_neu.txt");
		    CTextFile oOutFile = new CTextFile(oOutFileName, CTextFile.iWrite);
		    if (oOutFile == null) return;

		    CString oZeile;
		    while ((oZeile = oInFile.oReadLine()) != null)
		    {
			    if (oZeile.iLen() == 0)    continue;
			    oOutFile.vWriteLine(oReplace(oZeile));
		    }
		    oInFile.vClose();
		    oOutFile.vClose();
	  }

}
