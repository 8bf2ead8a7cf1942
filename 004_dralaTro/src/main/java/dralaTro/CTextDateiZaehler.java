package dralaTro;

/**
 * Counter per pattern line: every non-empty line of the file not starting with '#' becomes one
 * pattern with count 0.
 */
public class CTextDateiZaehler
{

    private CArray<CCountData> oCountList;


    private class CCountData
    {
	public CString oText;
	public int iNumber;
	// konstruktor fuer Objekt ohne Namen und Wert
	public CCountData() { oText = null; iNumber = 0; }
	public CCountData( CString oText ) { this.oText=oText; iNumber = 0; }
    }

    public CTextDateiZaehler( CString oDateiname )
    {
	super();
	oCountList = new CArray<CCountData>();

	CTextDatei datei = new CTextDatei(oDateiname,CTextDatei.iRead);
	if( datei == null ) { return; }

	CString oZeile;

	while( (oZeile=datei.oLesenZeile()) != null )
	{
	    if( oZeile.iAnzahl() == 0 ) { continue; }
	    if( oZeile.cZeichen(0) != '#' ) { oCountList.vAnhaengen( new CCountData(oZeile)); }
	}

	datei.vSchliessen();
    }

    // gibt laenge dieser liste zurueck
    public int iAnzahl()
    {
	return oCountList.iAnzahl();
    }



    // hochzaehlen des ersten passenden elements in dieser liste
    public void vHochzaehlen( CString oAbzug )
    {
	// Only the first matching pattern is counted, so the order in the file sets the priority.
	for( int i = 0; i < iAnzahl(); i++ )
	{
	    if( oAbzug.bErfuelltMuster( oElement(i).oText ) )
	    {
		oElement(i).iNumber++;
		break;
	    }
	}
    }

    /**
     * Resets all counts and keeps the patterns.
     */
    public void vAufNullSetzen()
    {
	for( int i = 0; i < iAnzahl(); i++ )
	{
	    oElement(i).iNumber = 0;
	}
    }


    // Zugriff auf ein bestimmtes element
    public CCountData oElement( int iIndex )
    {
	return oCountList.oElement(iIndex);
    }

    // gibt ein CCountData als string zurueck
    public CString oElementString( int iIndex )
    {
	// endgueltiger name mit tabellierung
	CString oErgebnis = CString.oFormatS(oElement(iIndex).oText,0x32,' ',false);
	// endgültiger Wert mit Tabellierung
	oErgebnis.vAnhaengen(":"+CString.oFormatI(oElement(iIndex).iNumber,0x0a,' ',true));

	return oErgebnis;
    }


    // schreibt die zaehler in eine textdatei und schliesst sie
    public void vProtokollAusgeben( CTextDatei datei )
    {
	// Only patterns with a count above zero are written. The file is closed afterwards, so the
	// caller cannot write more to it.
	if( datei == null ) { return; }

	// mach string aus element
	for( int i = 0; i < iAnzahl(); i++ )
	{
	    // nur elemente mit zaehler groesser null
	    if( oElement(i).iNumber > 0 )
	    {
		// schreibe werte in datei
		datei.vSchreibenZeile( oElementString(i) );
	    }
	}

	datei.vSchliessen();
    }

}
