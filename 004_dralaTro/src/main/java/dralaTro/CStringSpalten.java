/*
 * Splits one string into columns at a separator, by default CString.oDataDelimiter, and stores
 * them in oStrings. The accessors read that list by index, and out-of-range indexes give null or
 * are ignored. Other methods rebuild the columns as lists, joined strings, a distinct set, or maps
 * of column pairs or triples.
 */
package dralaTro;

import java.io.Serializable;

/**
 * CStringSpalten - zerlegt einen String anhand eines Trenners in Spalten
 *
 */

public class CStringSpalten implements Serializable
{
	
	private CArray<CString> oStrings;



	public CStringSpalten( CString oValue )
	{
		super();
		vInitialisieren(oValue,CString.oDataDelimiter);
	}


	public CStringSpalten( CString oString, CString oTrenner )
	{
		super();

		vInitialisieren(oString,oTrenner);		

	}

	private void vInitialisieren( CString oString, CString oTrenner )
	{
		oStrings = new CArray<CString>();

		// An empty input gives zero columns.
		if( oString.iAnzahl()==0 ) { return; }
		
		if( oString.iErstePosition(oTrenner) == -1 )
		{
			// Without a separator the whole string becomes a single column.
			oStrings.vAnhaengen( new CString(oString) );
			return;
		}
		else
		{
			int iSchenke=2;
			// A string that contains the separator but is shorter than three characters yields no
			// columns at all, e.g. "a#" with separator # gives zero.
			if( oString.iAnzahl() < (1+iSchenke) ) { return; }

			int iDelimitor = oTrenner.iAnzahl();
			if( iDelimitor < 1 ) { return; }


			int iPos;
			CString oRest = new CString(oString);
			CString oTeilstring;

			while(true)
			{
				// Each pass cuts off the text before the next separator and continues after it,
				// e.g. "x#y" gives x, then y as the last remainder.
				iPos = oRest.iErstePosition(oTrenner);
				if( iPos == -1 ) {

					oTeilstring = oRest;
					oStrings.vAnhaengen(oTeilstring);
					break;
				}

				oTeilstring = oRest.oTeil( 0, iPos );
				oStrings.vAnhaengen(oTeilstring);
				oRest = oRest.oTeil( iPos+iDelimitor );
			}

		}

	}


	public CString oElement(int iPosition)
	{
		// Index below zero or at or past iAnzahl() returns null.
		if( (iPosition<0) || ((iPosition-iAnzahl()) > -1) ) { return null; }
		return oStrings.oElement(iPosition);
	}


	public void vSetzen(int iPosition,CString oWert)
	{

		if( (iPosition<0) || ((iPosition-iAnzahl()) > -1) ) { return; }
		// Stores a copy of oWert; an out-of-range index changes nothing.
		oStrings.vSetzen( iPosition, new CString(oWert) );
		return;
	}


	public int iAnzahl()
        {
		return oStrings.iAnzahl();
        }


	public CString[] aoElemente()
	{
		CString[] asElemente = new CString[iAnzahl()];

		for(int i=0;i<iAnzahl();i++)
		{
			asElemente[i] = oElement(i);
		}
		
		return asElemente;
	}
	

	public CArray<CString> oArray()
	{
		return oArray(0);	
	}

	public CArray<CString> oArray(int iStartIndex)
	{
		CArray<CString> oList = new CArray<CString>();

		// A start index past the last column gives an empty list.
		if( iStartIndex > iAnzahl()-1 ) { return oList; }
		

		for(int i=iStartIndex;i<iAnzahl();i++)
		{
			oList.vAnhaengen( oElement(i) );
		}
		
		return oList;
	}


	public CString oKette( int iStartIndex )
	{
		CString oResult = new CString("");		
		
		for(int i=iStartIndex;i<iAnzahl();i++)
		{
			// Columns are joined with CString.oDataDelimiter, added only once the result is
			// non-empty.
			if( oResult.iAnzahl() > 0 ) { oResult.vAnhaengen(CString.oDataDelimiter); }
			oResult.vAnhaengen( oElement(i) );
		}
		
		return oResult;
	}
	public CString oKette( int iStartIndex,CString oDelimiter )
	{
		CString oResult = new CString("");		
		
		for(int i=iStartIndex;i<iAnzahl();i++)
		{			
			if( oResult.iAnzahl() > 0 ) { oResult.vAnhaengen(oDelimiter); }
			oResult.vAnhaengen( oElement(i) );
		}
		
		return oResult;
	}
	


	
	public CStringMap oStringMap()
	{
		return oStringMap(0);	
	}
	public CStringMap oStringMap(int iStartIndex)
	{
		// Repeated columns collapse into one entry of the set.
		CStringMap oList = new CStringMap(iAnzahl());

		if( iStartIndex <= iAnzahl()-1 )
		{
			for(int i=iStartIndex;i<iAnzahl();i++)
			{
				oList.vAnhaengen( oElement(i) );
			}
		}
		
		return oList;
	}

	public void vArray(CArray<CString> oList)
	{	
		for(int i=0;i<iAnzahl();i++)
		{
			oList.vAnhaengen( oElement(i) );
		}
		
	}


    public int iIndex(CString oValue)
    {
        for(int i=0;i<iAnzahl();i++)
        {
            // Returns the first matching index, or -1 when no column is equal.
            if( ((oElement(i)).bIstGleich(oValue)) ) { return i; }
        }
        return -1;
    }
  

	public CMap<CString> oMap2( int iFrom )
	{
		CMap<CString> oList = new CMap<CString>( (iAnzahl()-iFrom)/2 );
		
		// Takes columns in key/value pairs from iFrom; an odd leftover is dropped, e.g. five
		// columns from 0 give pairs 0→1 and 2→3, and column 4 is ignored.
		for(int i=0;i<(iAnzahl()-iFrom)/2;i++)
		{
			oList.vAnhaengen( oElement(iFrom+2*i), oElement(iFrom+2*i+1) );
		}
		
		return oList;
	}

	public CMap<CString[]> oMap3( int iFrom, CString oToken )
	{
		CMap<CString[]> oList = new CMap<CString[]>( (iAnzahl()-iFrom)/3 );
		
		// Takes columns in triples from iFrom, e.g. seven columns from 1 give (6)/3 = 2 triples,
		// with keys at columns 1 and 4 and values at 2,3 and 5,6.
		for(int i=0;i<(iAnzahl()-iFrom)/3;i++)
		{
			CString[] asValues = new CString[2];
			asValues[0] = oElement(iFrom+3*i+1);
			asValues[1] = oElement(iFrom+3*i+2);
			CString oKey = new CString(oElement(iFrom+3*i));
			// A leading oToken is removed from the key; other keys stay as they are.
			if( oKey.bBeginntMit(oToken) )
			{
				oKey = oKey.oTeil( oToken.iAnzahl() );
			}
			oList.vAnhaengen( oKey, asValues );
		}
		
		return oList;
	}

}
