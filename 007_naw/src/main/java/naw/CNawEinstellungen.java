package naw;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CTextDatei;
import dralaTro.CTool;

/**
 * Klasse für alle Programm-Einstellungen
 *
 */
public class CNawEinstellungen 
{


	private CString oAppPath = new CString("");
	private CString oVerzeichnisEingabe = new CString("");
	private CString oVerzeichnisAusgabe = new CString("");
	public CString oVerzeichnisIni;

	public HashMap<String, CString> oIniDateien;

	public static CString oNawXML;
	
	public static CString oName;
	public static CString oVersion;
	public static CString oWer;
	    
	static
	{
	    oName = new CString("NAW (NAS-Analyse-Werkzeug)");
	    oVersion = new CString("Version vom 2013-09-07, java 1.7.0_11-b21");
	    oWer = new CString("Erika Beispiel");
	    oNawXML = new CString("naw.xml");	    
	}
	
	

  /**
   * Konstruktor
   */
  public CNawEinstellungen()
  //----------------------
  {
  }
  
  
  /**
   * Setzt die Programm-Parameter für das Programmverzeichnis, Eingabe-Verzeichnis und das Ausgabe-Verzeichnis
   * @param oDirApp - Applikations-Verzeichnis 
   */
  public void vEinstellungenLaden(CString oDirApp)
  //----------------------------------------------
  {

	// The application path is joined directly with "naw.xml" and "ini", so it must already end
	// with a file separator.
	oAppPath = new CString(oDirApp);
	  
    CArray aStr = new CArray();
    
    try
    {
    	DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
    	// keine DOCTYPE-Deklarationen (externe Entitaeten) zulassen
    	oFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    	DocumentBuilder oBuilder = oFactory.newDocumentBuilder();
    	// If naw.xml is missing or cannot be parsed, the exception is swallowed. Both directories
    	// then keep their previous values (initially empty), and the ini map is still built.
    	Document xmldoc = oBuilder.parse(new File(oDirApp.oAnhaengen(oNawXML).oString()));
    	
    	oVerzeichnisEingabe = CTool.oValueXML(xmldoc, new CString("verzeichnis_eingabe"), aStr);
    	oVerzeichnisAusgabe = CTool.oValueXML(xmldoc, new CString("verzeichnis_ausgabe"), aStr);
    } 
    catch(ParserConfigurationException e)
    {
    } 
    catch(IOException e)
    {
    }
    catch(SAXException e)
    {
    }
    
    
    // ini-Dateien Verzeichnis
	oIniDateien = new HashMap<String, CString>(30);
	
	// The ini directory is always derived from the application path and is never read from
	// naw.xml.
	oVerzeichnisIni = oVerzeichnisApplikation().oAnhaengen("ini").oAnhaengen(CString.oFileSeperator);
	// Every entry in this map is checked by bIniDateienVorhanden, so adding one makes that file
	// mandatory for every operation. "profile" is read by main.
	oIniDateien.put("profile", oVerzeichnisIni.oAnhaengen("profile.ini"));
	oIniDateien.put("xsl1", oVerzeichnisIni.oAnhaengen("xsl_stat_kurz_vaa.ini"));
	oIniDateien.put("xsl12", oVerzeichnisIni.oAnhaengen("xsl_inh_fa.ini"));
    
  }

  /**
   * schreibt die Einstellungen wieder zurück in die Datei 
   */
  private void vEinstellungenSpeichern()
  //------------------------------------
  {
    
    // Overwrites naw.xml completely with the two elements that vEinstellungenLaden reads; any
    // other content of the file is lost.
    CTextDatei oDatei = new CTextDatei(oAppPath.oAnhaengen(oNawXML), CTextDatei.iWrite);
    
    if(oDatei!=null)
    {
      oDatei.vSchreibenZeile("<jat>");
      oDatei.vSchreibenZeile(new CString("\t<verzeichnis_eingabe>").oAnhaengen(oVerzeichnisEingabe).oAnhaengen("</verzeichnis_eingabe>"));
      oDatei.vSchreibenZeile(new CString("\t<verzeichnis_ausgabe>").oAnhaengen(oVerzeichnisAusgabe).oAnhaengen("</verzeichnis_ausgabe>"));
      oDatei.vSchreibenZeile("</jat>");
    }
    oDatei.vSchliessen(); 
    
  }
  
  /**
   * ermittelt den Dateisystem-Pfad, in dem das Programm liegt
   * @return Pfad des Programm-Verzeichnis als String=CString
   */
  public CString oVerzeichnisApplikation()
  //----------------------------------
  {
      return(oAppPath);
  }
  
  /**
   * ermittelt den Dateisystem-Pfad, in dem die Eingabe-Dateien liegen
   * @return Pfad des Eingabe-Verzeichnis als String=CString
   */
  public CString oVerzeichnisEingabe()
  //----------------------------------
  {
      return(oVerzeichnisEingabe);
  }

  /**
   * ermittelt den Dateisystem-Pfad, in dem die Ausgabe-Dateien liegen können
   * @return Pfad des Ausgabe-Verzeichnis als String=CString
   */
  public CString oVerzeichnisAusgabe()
  //----------------------------------
  {
      return(oVerzeichnisAusgabe);
  }

  /**
   * Setzt das Eingabe-Verzeichnis auf ein neues Verzeichnis
   * @param oValue - neues Eingabe-Verzeichnis als String=CString
   */
  public void vVerzeichnisEingabe(CString oValue)
  //---------------------------------------------
  {
      // Each setter saves immediately, so every successful file or directory selection rewrites
      // naw.xml.
      oVerzeichnisEingabe = oValue;
      vEinstellungenSpeichern();
  }

  /**
   * Setzt das Ausgabe-Verzeichnis auf ein neues Verzeichnis
   * @param oValue - neues Ausgabe-Verzeichnis als String=CString
   */
  public void vVerzeichnisAusgabe(CString oValue)
  //---------------------------------------------
  {
      oVerzeichnisAusgabe = oValue;
      vEinstellungenSpeichern();
  }


  /**
   * prüft, ob alle vom Programm benötigten ini-Dateien existieren
   * @return wenn alle ini-Dateien vorhanden sind, wird true zurückgeliefert, bei mindestens einer fehlenden Datei false
   */
  public boolean bIniDateienVorhanden()
  //-------------------------------
  {

  CString oDatei;
  boolean bAllesOK = true;


    // There is no early exit: every missing file is reported before false is returned.
    for(Map.Entry pairs : oIniDateien.entrySet())
    {
        oDatei = (CString) pairs.getValue();
        if(!CTool.bDateiVorhanden(oDatei))
        {
          CTool.vShowError(new CString("Datei \"").oAnhaengen(oDatei).oAnhaengen("\" nicht gefunden!"),new CString("Fehler"),false);
          bAllesOK = false;
        }
    }


  return(bAllesOK);
  }
  

} // Ende der Klasse
