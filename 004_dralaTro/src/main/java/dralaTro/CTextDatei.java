package dralaTro;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * CTextDatei: Textdatei, die direkt gelesen werden kann
 *
 */
public class CTextDatei
{

    private BufferedReader oInputStream; // Eingabestrom der Datei
    private BufferedWriter oOutputStream; // Ausgabestrom der Datei
    private CString oDateiname; // Name der Datei

    /**
     * Any other mode value opens nothing: reads then return null and writes do nothing.
     */
    public static int iRead = 0x01;
    public static int iWrite = 0x02;


    /**
     * Konstruktor: Datei zum Lesen oder Schreiben oeffnen
     *
     * @param oDateiname Name der Datei
     */
    public CTextDatei(CString oDateiname,int iSchalter)
    {
        super();


	this.oDateiname = oDateiname;


	try
	{

	    if( iSchalter == iWrite )
	    {
		try
		{
		    // FileWriter creates or truncates the file and uses the default charset. If opening
		    // fails, the writer stays null and later writes are silently ignored.
		    oOutputStream = new BufferedWriter( new FileWriter( this.oDateiname.oString()));
		}
		catch( IOException oException )
		{
		    oOutputStream = null;
		}

		oInputStream = null;
	    }

	    if( iSchalter == iRead )
	    {
		// Uses the default charset. A missing file throws FileNotFoundException, which is caught
		// below, so the first oLesenZeile already returns null.
		oInputStream = new BufferedReader( new InputStreamReader(new FileInputStream( new File(this.oDateiname.oString()))));
		oOutputStream = null;
	    }

	    return;
        }
        catch( IOException oException ) { oInputStream = null; return; }
    }


    /**
     * Konstruktor: Datei zum Lesen (ISO-8859-1) oder Schreiben oeffnen
     *
     * @param oDateiname Name der Datei
     */
    public CTextDatei(CString oDateiname,int iSchalter, boolean bWichtigNichtUtf8Charset )
    {
        super();


	this.oDateiname = oDateiname;


	try
	{

	    if( iSchalter == iWrite )
	    {
		try
		{
		    oOutputStream = new BufferedWriter( new FileWriter( this.oDateiname.oString()));
		}
		catch( IOException oException )
		{
		    oOutputStream = null;
		}

		oInputStream = null;
	    }

	    if( iSchalter == iRead )
	    {
		// Reading uses ISO-8859-1 whatever the flag's value; only the extra parameter selects this
		// constructor. Writing still uses the default charset.
		oInputStream = new BufferedReader( new InputStreamReader(new FileInputStream( new File(this.oDateiname.oString())), "ISO-8859-1"));
		oOutputStream = null;
	    }

	    return;
        }
        catch( IOException oException ) { oInputStream = null; return; }
    }



    /**
     * liest eine Zeile ein, in Return sind keine Return Charaktere enthalten.
     *
     * @return naechste Zeile der Datei, oder null am Dateiende bzw. bei Fehler
     */
    public CString oLesenZeile()
    {

	if( oInputStream != null )
	{
	    try
	    {
		// readLine strips the line terminator. A read error returns null, the same as end of file.
		String sLine = oInputStream.readLine();
		if( sLine == null ) { return null; }
		return new CString(sLine);
	    }
	    catch( IOException oException )
	    {
		return null;
	    }

	}
	return null;
    }



    /**
     * schreibt einen Text ohne Zeilenumbruch.
     *
     * @param sString Schreibt das Wort
     */
    public void vSchreiben(String sString )
    {

	if( oOutputStream != null )
	{
	    try
	    {
		// Write errors are swallowed; data may stay buffered until vSchliessen.
		oOutputStream.write(sString,0,sString.length());
	    }
	    catch( IOException oException )
	    {
	    }

	}
    }

    /**
     * schreibt einen Text ohne Zeilenumbruch.
     *
     * @param oWort Schreibt das Wort
     */
    public void vSchreiben( CString oWort )
    {
	vSchreiben( oWort.oString() );
    }

    /**
     * schreibt eine Zeile.
     *
     * @param sString Schreibt das Wort
     */
    public void vSchreibenZeile(String sString )
    {

	if( oOutputStream != null )
	{
	    try
	    {
   	        oOutputStream.write(sString,0,sString.length());
		oOutputStream.newLine();
	    }
	    catch( IOException oException )
	    {
	    }

	}
    }

    /**
     * schreibt eine Zeile.
     *
     * @param oWort Schreibt das Wort
     */
    public void vSchreibenZeile( CString oWort )
    {
	vSchreibenZeile( oWort.oString() );
    }

    /**
     * schreibt eine leere Zeile.
     */
    public void vSchreibenZeile( )
    {
	// Writes only a line separator.
	vSchreibenZeile(new CString(""));
    }


    /**
     * Datei schliessen
     */
    public void vSchliessen()
    {
	try
	{
	    // Close errors are ignored.
	    if( oOutputStream != null ) { oOutputStream.close(); }
	    if( oInputStream != null ) { oInputStream.close(); }
	}
	catch( IOException oException )
        {
        }
    }


    /**
     * Datei-Name-Funktion
     */
    public CString oDateiname() { return oDateiname; }


    /**
     * Datei neu oeffnen
     */
    public void vZuruecksetzen()
    {

	try
	{
	    // Reopening the writer truncates the file again. A reader is reopened at the start with
	    // FileReader, so it uses the default charset even if it was opened as ISO-8859-1. When
	    // both streams are null, nothing is reopened.
	    if( oOutputStream != null )
	    {
		try
		{
		    oOutputStream = new BufferedWriter( new FileWriter( this.oDateiname.oString()));
		}
		catch( IOException oException )
		{
		    oOutputStream = null;
		}

		oInputStream = null;
	    }

	    if( oInputStream != null )
	    {
		oInputStream = new BufferedReader( new FileReader( this.oDateiname.oString()));
		oOutputStream = null;
	    }

	    return;
        }
        catch( FileNotFoundException oException ) { oInputStream = null; return; }



    }


}
