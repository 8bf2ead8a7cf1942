/*
 * Loads search-and-replace pairs from a rules file and applies them to single strings or to each
 * line of a text file. The constructor fills oReplaceList once, oErsetzen walks it in file order,
 * and vErsetzenInDatei passes each line of an input file through oErsetzen into a new file.
 */
package dralaTro;

public class CStringErsetzen
{
	
	
    private class CErsetzen
    {
	public CString oSearch;
	public CString oReplace;
	public CErsetzen() { oSearch = null; oReplace = null; }
	public CErsetzen( CString oSearch, CString oReplace ) { this.oSearch=oSearch; this.oReplace=oReplace; }
    }
    
    
    private boolean bAlmi;
    private CArray<CErsetzen> oReplaceList;
    

    public CStringErsetzen( CString oDateiname )
    {
	super();
	oReplaceList = new CArray<CErsetzen>();
	

	CTextDatei datei = new CTextDatei(oDateiname,CTextDatei.iRead);
	if( datei == null ) { return; }

	CString oZeile;
	CString oTrenner = new CString("#");

	while( (oZeile=datei.oLesenZeile()) != null )
	{
	    if( oZeile.iAnzahl() == 0 ) { continue; }
	    // Empty lines and lines starting with # are skipped; other lines are split on # and kept
	    // only with exactly two columns, e.g. abc#xyz gives search abc and replace xyz, while
	    // a#b#c is dropped.
	    if( oZeile.cZeichen(0) != '#' )
	    {
		CStringSpalten oSpalten = new CStringSpalten(oZeile,oTrenner);
		if( oSpalten.iAnzahl() != 2 ) { continue; }		
		oReplaceList.vAnhaengen( new CErsetzen(	oSpalten.oElement(0),
						oSpalten.oElement(1) ) );
	    }
	}

	datei.vSchliessen();
    }

    public CErsetzen oElement( int iPosition )
    {
	// An index below zero or at or past iAnzahl() yields a new pair with null search and replace.
	if( (iPosition<0) || ((iPosition-iAnzahl()) > -1) ) { return new CErsetzen(); }
	return oReplaceList.oElement(iPosition);
    }

    // anzahl der elemente der liste
    public int iAnzahl( )
    {
	return oReplaceList.iAnzahl();
    }

    // gibt neuen correcten string zurueck
    public CString oErsetzen( CString oText )
    {	
	CString oErgebnis = new CString(oText);

	if( bAlmi )
	{
	    for( int i = 0; i < iAnzahl(); i++ )
	    {
		if( oText.bErfuelltMuster( oElement(i).oSearch ) )
		{
		    oErgebnis = new CString(oText.oLinks(0x23));
		    oErgebnis.vAnhaengen( oElement(i).oReplace );
		    break;
		}
	    }
	}
	else
	{	    
	    // Every rule whose search text occurs is applied in list order, and vErsetzen is called on
	    // oText itself, which is returned here instead of the copy made above.
	    for( int i = 0; i < iAnzahl(); i++ )
	    {
		if( oText.bBeinhaltet( oElement(i).oSearch ) )
		{
		    oText.vErsetzen(oElement(i).oSearch,oElement(i).oReplace);
		}
		
	    }
	    oErgebnis = oText;
	} 

	return oErgebnis;
    }

    public void vErsetzenInDatei(CString oDateiname)
    {
	CTextDatei datei = new CTextDatei(oDateiname,CTextDatei.iRead);
	if( datei == null ) { return; }

        CString oNeuerName = new CString(oDateiname+"_neu.txt");

	CTextDatei oSchreibDatei = new CTextDatei(oNeuerName,CTextDatei.iWrite);
	if( oSchreibDatei == null ) { return; }


	
	CString oZeile;

	while( (oZeile=datei.oLesenZeile()) != null )
	{
	    // Empty input lines are not written, so the output can have fewer lines than the input.
	    if( oZeile.iAnzahl() == 0 ) { continue; }	    
	    oSchreibDatei.vSchreibenZeile( oErsetzen(oZeile) );
 	}

	datei.vSchliessen();
	oSchreibDatei.vSchliessen();	
    }

}
