/*
 * Drives a session with a remote component over HTTPS. The constructor builds one SSL socket
 * factory and one hostname verifier, and every request reuses them. Login posts the credentials
 * and stores the session ID taken from the Set-Cookie header; the other calls list, submit,
 * execute, delete and remove jobs under that ID. Each operation has a full variant taking
 * protocol, host, port, path and session ID, and a short variant that fills these from the
 * object's fields. Listing, logout, deleting and removing buffer the response in a fixed-name file
 * in the working directory and read it back through dateiZuString, which joins the lines without
 * line breaks. Login must run first, because the short variants and these four full variants read
 * the jsessionid field it sets.
 */
package jdhk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Kommuniziert per HTTPS mit einer Datenhaltungskomponente (DHK):
 * Login, Auftraege listen, eintragen, ausfuehren, loeschen, entfernen und Logout.
 *
 * Die Methoden ohne explizite Ansteuerungsdaten verwenden Host, Port, Pfad und
 * Session-ID dieses Objekts.
 */

public class DHKKommunikator 
{

  /**
   * Socket factory built once in the constructor and set on every connection this class opens.
   */
  public SSLSocketFactory sslSocketFactory = null;
  /**
   * Hostname verifier created in the constructor and set on every connection together with
   * sslSocketFactory.
   */
  public DHKHostnameVerifier aktHostnameVerifier; 
  public   String dhkHost=null;
  public   int httpsPort; 
  public   String dhkPfad; 		
  /**
   * Session ID written by login only when the response carries a Set-Cookie header; it stays null
   * until then, which main uses to test whether login worked. The short variants pass it on, and
   * listing, logout, deleting and removing read it directly when building the cookie or the URL.
   */
  public   String jsessionid=null;

	  
 /**
  * Konstruktor mit Vorgabe der zu adressierenden DHK bei Nutzung der Methoden
  * ohne explizite Ansteuerungssdaten
  *
  * @param dhkHost Host, auf dem die DHK laeuft
  * @param httpsPort Port, auf den die DHK angesprochen wird
  * @param dhkPfad Pfadteil des Programms der DHK
  */
  public DHKKommunikator (String dhkHost
			  , int httpsPort
			  , String dhkPfad
			  ) {
    // Only stores the addressing data; no connection is made until login or another request method
    // runs.
    this.dhkHost = dhkHost;
    this.httpsPort = httpsPort;
	this.dhkPfad	= dhkPfad;		
	
    // --- Einrichten des SSL-Contexts ---------------------------------------------------     
    TrustManager[]          allTrustManagers ={new DHKTrustManager()};
    SSLContext              sc = null;
    try{
      sc = SSLContext.getInstance("SSL");
    }
    catch (NoSuchAlgorithmException ex){
      Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
    }
    try{
      // The context is initialised with no key managers, the DHKTrustManager as its only trust
      // manager and a fresh SecureRandom; the factory taken from it below is shared by all
      // requests of this object.
      sc.init(null, allTrustManagers, new SecureRandom());
    }
    catch(KeyManagementException ex){
      Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
    }
    sslSocketFactory  = sc.getSocketFactory();
    aktHostnameVerifier = new DHKHostnameVerifier();
   }




  /**
   * Short variant: logs in at the stored host, port and path; storing the session ID in jsessionid
   * happens in the full variant.
   */
  public  String login(
			String   j_username
			,String   j_password
			)  {

	  return   this.login(dhkHost
			  , httpsPort
			  , dhkPfad		
			  , j_username
			  , j_password);
  }



  /**
   * Einloggen unter dem aktuellen Benutzer - ihm wird eine JSESSION-ID zugeteilt
   *
   * @param dhkHost Host, auf dem die DHK laeuft
   * @param httpsPort Port, auf den die DHK angesprochen wird
   * @param dhkPfad Pfadteil der DHK
   * @param j_username Benutzername
   * @param j_password Passwort
   * @return JsessionId, im Fehlerfall "nicht belegt"
   *
   */
  public  String login(
			String dhkHost
			,int httpsPort
			,String dhkPfad
			,String   j_username
			,String   j_password
			)  {

    // The protocol is fixed here; unlike the other operations, login has no protocol parameter.
    String protokoll="https";

      URL url;
      HttpsURLConnection httpsURLConnection;
      OutputStream os;
      OutputStreamWriter osr;
      InputStream httpsURLConnectionErrorStream = null;
      BufferedReader input = null;
      // Returned unchanged when no Set-Cookie header arrives or an IOException occurs, so callers
      // must compare against this text rather than against null.
      String jsessionId = "nicht belegt";
      String feld[];
      String paramFeld[];
      String zeile;
      System.out.println("Login bei "+dhkHost+":"+httpsPort+dhkPfad+" wird durchgefuehrt. ------------------");
        try{
          url = new URL(protokoll+"://"+dhkHost+":"+Integer.toString(httpsPort)+dhkPfad);
          httpsURLConnection = (HttpsURLConnection) url.openConnection();
          httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
          httpsURLConnection.setHostnameVerifier(aktHostnameVerifier);
          // Output must be enabled before connect so the form body can be written with POST.
          httpsURLConnection.setDoOutput(true);
          httpsURLConnection.setRequestMethod("POST");
          httpsURLConnection.connect();
          os = httpsURLConnection.getOutputStream();
          osr = new OutputStreamWriter(os);
          // The body is key=value pairs joined by &; user name and password are URL-encoded with
          // the platform default charset, so an & or = inside the password does not split a field.
          osr.write("Funktion=login"
        		  +"&j_username="+URLEncoder.encode(j_username, Charset.defaultCharset().name())
        		  +"&j_password="+URLEncoder.encode(j_password, Charset.defaultCharset().name()));
          // Closing the writer ends the body; the response is only requested afterwards by
          // getErrorStream and getHeaderField.
          osr.close();
          // When the connection supplies an error stream, its lines are printed to standard
          // output, and the cookie is still examined afterwards.
          httpsURLConnectionErrorStream = httpsURLConnection.getErrorStream();
          if (httpsURLConnectionErrorStream != null) {
            input = new BufferedReader(new InputStreamReader(httpsURLConnectionErrorStream));
            while ((zeile = input.readLine()) != null) {
              System.out.println(zeile);
            }
            input.close();
          }
          // Only one Set-Cookie value is examined. Example: "JSESSIONID=ab12; Path=/p" splits on
          // ";" into "JSESSIONID=ab12", then on "=" into [JSESSIONID, ab12], giving ab12. The
          // first part of the cookie must therefore have the form name=value.
          String cookie = httpsURLConnection.getHeaderField("Set-Cookie");
          if (cookie != null) {
            feld = cookie.split(";");
            paramFeld = feld[0].split("=");
            jsessionId = paramFeld[1];
            // The ID is both returned and stored in the field, so later short-variant calls use
            // it.
            jsessionid = jsessionId;
          }
        }
        catch (IOException ex){
          Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally {
          // input is non-null only if an error stream was read, and it was already closed there;
          // closing a BufferedReader a second time has no effect.
          try {
            if (input != null) {
              input.close();
            }
          }
          catch (IOException ex) {
            Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
          }
        }
    return jsessionId;
  }



  /**
   * Listet die Auftraege der DHK. Verwendet wird die Session-ID dieses Objekts.
   *
   * @return Antwort der DHK ohne Zeilenumbrueche
   */
  public  String auftraegeListen(String protokoll,
	  String dhkHost, int httpsPort,
	  String dhkPfad, String jsessionId
	  )
  {

  	// The response is buffered in puffer.tmp in the current working directory and read back
  	// afterwards, so concurrent listings started from one directory write the same file.
  	File puffer = null;

	// Temporaerer Zwischenspeicher fuer die Antwort
	String ergBlock="" ;
	puffer = new File("puffer.tmp");

    URL url;
    URLConnection urlConnec;
    HttpsURLConnection httpsURLConnection=null;
    InputStream inputStream = null;
    InputStream httpsURLConnectionErrorStream = null;
    PrintStream printStream = null;
    BufferedReader input;

    String zeile;

    // Any protocol other than https is replaced, so the empty string passed by the short variant
    // also becomes https.
    if ( ! protokoll.equals("https")) {
    	protokoll="https";
    }

    System.out.println("Auftraege werden gelistet. ------------------");
    try{
      // The function is selected by the query parameter Funktion=listen appended to the path.
      url = new URL(protokoll+"://"+dhkHost+":"+Integer.toString(httpsPort)+dhkPfad+"?Funktion=listen");
      try{
        urlConnec = url.openConnection();
        httpsURLConnection = (HttpsURLConnection) urlConnec;
        httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
        httpsURLConnection.setHostnameVerifier(aktHostnameVerifier);
        httpsURLConnection.setRequestProperty("Cookie", "JSESSIONID=" + jsessionid);
        httpsURLConnection.connect();
        // Lines from an error stream go to standard error; reading the normal input stream is
        // still attempted afterwards.
        httpsURLConnectionErrorStream = httpsURLConnection.getErrorStream();
        if (httpsURLConnectionErrorStream != null) {
          input = new BufferedReader(new InputStreamReader(httpsURLConnectionErrorStream));
          while ((zeile = input.readLine()) != null) {
            System.err.println(zeile);
          }
          input.close();
        }
        // PrintStream creates or empties puffer.tmp; each response line is written with a line
        // separator, which dateiZuString drops again.
        printStream = new PrintStream(puffer);
        inputStream = urlConnec.getInputStream();
        input = new BufferedReader(new InputStreamReader(inputStream));
        while ((zeile = input.readLine()) != null) {
          printStream.println(zeile);
        }
        printStream.close();
      }
      catch (IOException ex){
        Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
    catch (MalformedURLException ex){
      Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
    }

	// Reading the buffer back joins the lines without separators; if the request failed before the
	// buffer file was created, the FileReader fails and the result is an empty string.
	ergBlock = dateiZuString(puffer);
	// The buffer is deleted after reading; delete only returns false if the file was never
	// created.
	puffer.delete();

    return ergBlock;
  }

	
	 /**
	  * Short variant: the full variant turns the empty protocol into https and uses the stored
	  * host, port, path and session ID.
	  */
	 public   String auftraegeListen() {
	    	return  auftraegeListen(
						  	""							
						  , dhkHost
						  , httpsPort
						  , dhkPfad		
						  , jsessionid);
	    	
	    }

  
  /**
   * Reicht eine Auftragsdatei per multipart-POST bei der DHK ein.
   *
   * @param protokoll Protokoll, es wird immer https verwendet
   * @param dhkHost Host, auf dem die DHK laeuft
   * @param httpsPort Port, auf den die DHK angesprochen wird
   * @param dhkPfad Pfadteil der DHK
   * @param jsessionId SessionId, die mit der Anmeldung mitgeteilt wurde
   * @param dateiName Pfad der einzureichenden Auftragsdatei
   *
   * @return ID, unter der der Auftrag in der DHK zur Abarbeitung steht, sonst eine Fehlermeldung
   *
   */

  public  String auftragEintragen(String protokoll,
  	  String dhkHost, int httpsPort,
  	  String dhkPfad, String jsessionId,
  	    String dateiName
  	)  {

      // Only https is used; any other protocol argument is overwritten.
      if ( ! protokoll.equals("https")) {
      	protokoll="https";
      }

      String lineEnd = "\r\n";
      String twoHyphens = "--";
      // A new boundary is generated for each request; it must appear both in the Content-Type
      // header and around the part in the body.
      String boundary =  createRandomBoundary();
      BufferedReader input = null;

      URL url;
      HttpsURLConnection connection =null;
      OutputStreamWriter outputStream = null;
      BufferedReader auftragLeser = null;
      FileInputStream fileInputStream = null;
      InputStream inputStream;

      String auftragZeile ;

      String fehlermeldung="Auftrags-ID konnte nicht vergeben werden.";
      DocumentBuilder docBuilder;
      Document dokument;
      org.w3c.dom.Element rootElement;
      NodeList fehlerObjekte;
      String fehlerNummerString;
      String fehlerBeschreibung;
      Element fehlerObjekt;
      NodeList inhaltlicheBeschreibung;
      String worte[] ;

        System.out.println("Auftrag "+dateiName+" wird eingetragen. ------------------");
     try{
        url = new URL(protokoll+"://"+dhkHost+":"+Integer.toString(httpsPort)+dhkPfad+"?Funktion=eintragen");
        connection = (HttpsURLConnection) url.openConnection();
        connection.setSSLSocketFactory(sslSocketFactory);
        connection.setHostnameVerifier(aktHostnameVerifier);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        // Here the cookie is built from the jsessionId argument, so the short variant supplies the
        // field value through that argument.
        connection.setRequestProperty("Cookie", "JSESSIONID=" + jsessionId);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.connect();

        outputStream = new OutputStreamWriter(connection.getOutputStream());

        // Body layout: "--" plus boundary, the part header, an empty line, the file content, a
        // line break, and "--" plus boundary plus "--" to close. With the 42-character boundary,
        // each delimiter line starts with 44 hyphens-and-characters before the closing dashes.
        outputStream.write(twoHyphens + boundary + lineEnd);
        // Only the last path component is sent as filename, so /a/b/job.xml is sent as job.xml.
        outputStream.write("Content-Disposition: form-data; name=\"Datei\"; filename=\""+
        		                  new File(dateiName).getName()+"\""+
        		                  "; type=\"text/xml\"" + lineEnd);

        outputStream.write(lineEnd);

        // The file is read with the platform default charset and written through the writer's
        // default charset.
        fileInputStream = new FileInputStream(dateiName);
        auftragLeser = new BufferedReader(new InputStreamReader(fileInputStream));

        // Zeilen werden ohne Zeilenumbruch uebertragen
        auftragZeile = auftragLeser.readLine();
        // Because each line is written without its terminator, the lines "<a>" and "<b/></a>"
        // arrive as "<a><b/></a>".
        while  (auftragZeile != null) {
          outputStream.write(auftragZeile);
          auftragZeile = auftragLeser.readLine();
        }
        auftragLeser.close();
        outputStream.write(lineEnd);
        outputStream.write(twoHyphens + boundary + twoHyphens + lineEnd);
        outputStream.close();


        // getResponseCode completes the request. Only status 500 is handled here; other error
        // codes make getInputStream throw, which ends in the IOException handler and returns the
        // default message.
        int fehlerCode = connection.getResponseCode();
        if (fehlerCode != 500) {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            try {
              inputStream =  connection.getInputStream();
              // Externe Entitaeten und DTDs der Antwort nicht laden
              docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
              docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
              docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
              docBuilder = docFactory.newDocumentBuilder();
              try {
                // The system ID "/" serves as the base for any relative URIs met while parsing.
                dokument = docBuilder.parse(inputStream, "/");
                rootElement = dokument.getDocumentElement();
                // The ID is only taken from a response whose root is IB_Fehlerliste with exactly
                // one fehlerobjekt carrying the expected fehlernummer; any other IB_Fehlerliste
                // content keeps the default message.
                if ( rootElement.getTagName().equals("IB_Fehlerliste")) {
                  fehlerObjekte = dokument.getElementsByTagName("fehlerobjekt");
                  if (fehlerObjekte.getLength() == 1) {
                    fehlerObjekt = (Element) fehlerObjekte.item(0);
                    fehlerNummerString = fehlerObjekt.getAttribute("fehlernummer");
                    //Zur Erlangung der ID bei Erfolg
                    if (fehlerNummerString.equals("2380")) {

                      inhaltlicheBeschreibung = fehlerObjekt.getElementsByTagName(
                          "fehlerbeschreibung");

                      if (inhaltlicheBeschreibung.getLength() == 1) {
                        fehlerBeschreibung = inhaltlicheBeschreibung.item(0).getTextContent();
                        // The ID is the eighth space-separated word (index 7) of the description,
                        // so the description needs at least eight words; for words w0 to w9 the
                        // result is w7.
                        worte = fehlerBeschreibung.split(" ");
                        fehlermeldung = worte[7];
                      }
                    }
                  }
                }
                else {
                  fehlermeldung = "Die DHK hat nicht mit einer Auftrags-ID geantwortet";
                }
              } catch (SAXException ex) {
                // A response that is not well-formed XML is only logged, and the default message
                // is returned.
                Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
              }
            } catch (ParserConfigurationException ex) {
              Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        else {
          // Status 500 skips parsing entirely, and this message is returned in place of an ID.
          fehlermeldung = "!!!!!!!!Fehler 500 bei Eintragen !!!!!!!!!!!!!";
          System.err.println(fehlermeldung);
        }
      } catch (IOException ex) {
        Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
      }
      finally {
        try {
          if (input != null) {
            input.close();
          }
        }
        catch (IOException ex) {
          Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
        }

      }
      return fehlermeldung;
    }
    
  	/**
  	 * Short variant using the stored host, port, path and session ID.
  	 */
  	public  String auftragEintragen(String dateiName) {
    	return auftragEintragen("https"
				  , dhkHost
				  , httpsPort
				  , dhkPfad		
				  , jsessionid
				  , dateiName);       
    }


  /**
   * Reicht eine Auftragsdatei bei der DHK ein, laesst sie sofort ausfuehren
   * und schreibt die Antwort in die Ergebnisdatei.
   *
   * @param protokoll Protokoll, es wird immer https verwendet
   * @param dhkHost Host, auf dem die DHK laeuft
   * @param httpsPort Port, auf den die DHK angesprochen wird
   * @param dhkPfad Pfadteil der DHK
   * @param jsessionId SessionId, die mit der Anmeldung mitgeteilt wurde
   * @param dateiName Pfad der einzureichenden Auftragsdatei
   * @param ergebnisDateiName Datei, in die die Antwort der DHK geschrieben wird
   *
   * @return Erlaeuterung aus dem Protokoll, Inhalt der Ergebnisdatei oder eine Fehlermeldung
   *
   */

  public  String auftragEintragenAusfuehren(String protokoll,  String dhkHost, 
		  int httpsPort, 	String dhkPfad, 
		  String jsessionId, String dateiName, String  ergebnisDateiName
  	)
  {      
      // Any protocol argument other than https is replaced by https.
      if ( ! protokoll.equals("https")) {
      	protokoll="https";
      }

      System.out.println("Auftrag "+dateiName+" wird eingetragen und ausgefuehrt. ------------------");
      String lineEnd = "\r\n";
      String twoHyphens = "--";
      String boundary =  createRandomBoundary();
      int bytesRead;
      // Chunk size for copying the job file; this method sends the file with its line breaks
      // intact, unlike auftragEintragen.
      int maxBufferSize = 40000;

      HttpsURLConnection connection =null;
      OutputStreamWriter outputStream = null;
      BufferedReader antwortLeser = null;
      BufferedReader dateiLeser;
      FileInputStream fileInputStream = null;

      char[] zeichenPuffer = new char[maxBufferSize];
      PrintStream ergFileStream =null;
      File ergFile ;

      String erlaeuterung = "";
      String erfolgsmeldung="";
      String text;
      XMLInputFactory xmlFactory;
      FileReader ergDateiLeser;
      XMLEventReader xmlLeser;
      XMLEvent xmlEreignis;
      String zustand;

      // The result file is opened before the request, so an unwritable path is reported without
      // contacting the server; PrintStream empties an existing file.
      ergFile = new File(ergebnisDateiName);
      try {
        ergFileStream = new PrintStream(ergFile);
      }
      catch (FileNotFoundException ex) {
        Logger.getLogger(DHKKommunikator.class.getName())
            .log(Level.SEVERE, "Ergebnisdatei " + ergebnisDateiName + " konnte nicht geoeffnet werden.", ex);
        return "Ergebnisdatei " + ergebnisDateiName + " konnte nicht geoeffnet werden.";
      }

      try{
        URL url = new URL(protokoll+"://"+dhkHost+":"+Integer.toString(httpsPort)+dhkPfad+"?Funktion=ausfuehren");
        connection = (HttpsURLConnection) url.openConnection();
        connection.setSSLSocketFactory(sslSocketFactory);
        connection.setHostnameVerifier(aktHostnameVerifier);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Cookie", "JSESSIONID=" + jsessionId);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.connect();

        outputStream = new OutputStreamWriter(connection.getOutputStream());

        outputStream.write(twoHyphens + boundary + lineEnd);
        outputStream.write("Content-Disposition: form-data; name=\"Datei\"; filename=\""+new File(dateiName).getName()+"\"" +"; type=\"text/xml\"" + lineEnd);

        outputStream.write(lineEnd);
        fileInputStream = new FileInputStream(dateiName);
        dateiLeser  = new BufferedReader(new InputStreamReader(fileInputStream));

        // bytesRead starts at 1 only to enter the loop. read returns up to 40000 characters and -1
        // at the end, so 95000 characters are sent as 40000, 40000 and 15000 before -1 stops the
        // loop.
        bytesRead = 1;
        while (bytesRead > 0)
          {
            bytesRead = dateiLeser.read(zeichenPuffer, 0, maxBufferSize);
            if (bytesRead > 0) {
              outputStream.write(zeichenPuffer, 0, bytesRead);
            }
          }
        dateiLeser.close();

        outputStream.write(lineEnd);
        outputStream.write(twoHyphens + boundary + twoHyphens + lineEnd);
        outputStream.close();

        // getResponseCode completes the upload. Only 500 is handled here; other error codes make
        // getInputStream throw, which ends in the IOException handler with an empty result.
        if (connection.getResponseCode() != 500) {
            antwortLeser  = new BufferedReader(new InputStreamReader(connection.getInputStream()));

        	// The response is copied line by line into the result file, and the file must be
        	// closed before it is reopened for parsing below.
        	while ((text = antwortLeser.readLine()) != null)
        		ergFileStream.println(text);

        	antwortLeser.close();
        	ergFileStream.close();

        	xmlFactory = XMLInputFactory.newInstance();
        	// Externe Entitaeten der Antwort nicht aufloesen
        	xmlFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        	// The response is parsed from the copy on disk, so the parsed content and the saved
        	// file are identical.
        	ergDateiLeser = new FileReader(ergFile);
        	try{
        		xmlLeser = xmlFactory.createXMLEventReader(ergDateiLeser);

        		// Ein AX_-Element gefolgt von <erlaeuterung> ist ein Protokoll,
        		// ein IB_-Wurzelelement eine Meldung der DHK, alles andere ist unerwartet
        		zustand = "";
        		// Only start elements are examined. Example: <AX_x><erlaeuterung>ok</erlaeuterung>
        		// sets AX_ at the first element and yields ok at the second; <IB_Protokoll> gives
        		// IB_ at once; <AX_x><AX_y> or <foo> give unerwartet. The & and | operands have no
        		// side effects, so they act like && and ||.
        		while (xmlLeser.hasNext()) {
        			xmlEreignis = xmlLeser.nextEvent();
        			if (!xmlEreignis.isStartElement()) {
        				continue;
        			}
        			text = xmlEreignis.asStartElement().getName().getLocalPart();
        			if (text.startsWith("AX_") & zustand.equals("")) {
        				zustand = "AX_";
        				continue;
        			}
        			if ((text.equals("IB_Protokoll") | text.equals("IB_Fehlerliste"))
        					& zustand.equals("")) {
        				zustand = "IB_";
        			}
        			else if (text.equals("erlaeuterung") & zustand.equals("AX_")) {
        				erlaeuterung = xmlLeser.getElementText();
        				zustand = "mitProtokollBeendet";
        			}
        			else {
        				zustand = "unerwartet";
        			}
        			// The loop stops once a decision is made; if the document has no start element
        			// at all, zustand stays empty and the method returns an empty string.
        			break;
        		}
        		ergDateiLeser.close();
        		if (zustand.equals("unerwartet")) {
        			erfolgsmeldung = "Die Datenhaltungskomponente hat ein unerwartetes Ergebnis geliefert";
        		}
        		if (zustand.equals("mitProtokollBeendet")) {
        			erfolgsmeldung = erlaeuterung;
        		}
        		if (zustand.equals("IB_")) {
        			// For IB_ responses the whole result file is returned, joined into one line by
        			// dateiZuString.
        			erfolgsmeldung = dateiZuString(ergFile);
        		}
        	} catch (XMLStreamException exc) {
        		// A parse error leaves erfolgsmeldung empty, while the raw response remains in the
        		// result file.
        		Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, exc);
        	}
        }
        else {
        	// On status 500 nothing is written to the result file, so it stays empty.
        	erfolgsmeldung = "!!!!!!!!Fehler 500 bei Eintragen und Ausfuehren !!!!!!!!!!!!!";
        }
      } catch (IOException e)
      {
        Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, e);
      }
      finally
        {
          try
            {
              if ( antwortLeser!= null)
                {
                  antwortLeser.close();
                }

            }
          catch (IOException ex)
            {
              Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

      return erfolgsmeldung;

    }
  
  
    /**
     * Short variant that passes https and the stored host, port, path and session ID.
     */
    public   String auftragEintragenAusfuehren(  String dateiName, String ergebnisDateiName) {
    	return auftragEintragenAusfuehren("https"
				  , dhkHost
				  , httpsPort
				  , dhkPfad		
				  , jsessionid, dateiName,  ergebnisDateiName    );       
    }

    /**Liest eine Datei in einen String ein.
     *
     * Zeilenumbrueche gehen dabei verloren.
     *
     * @param datei Datei, die eingelesen werden soll
     * @return Inhalt der Datei, bei Fehlern der bis dahin gelesene Teil
     */
    private  String dateiZuString(File datei)
    {
    	
      // Lines are appended without separators, so a file with the lines "<a>" and "</a>" yields
      // "<a></a>".
      StringWriter inhalt = new StringWriter();

      // A null file yields an empty string without touching the file system.
      if (datei != null) {
    	  
    	  String text =null ;
    	  
    	  try {        	  
    	      BufferedReader leser = new BufferedReader(new FileReader(datei));

    	      while ( (text = leser.readLine()) != null)
    	        inhalt.append(text);
    	      leser.close();
    	    }
    	  catch (IOException e) {
    		  // On a read error the text collected so far is kept, since writing an empty string
    		  // adds nothing; a missing file therefore gives an empty result.
    		  inhalt.write("");
    	    }
      	
    	  
    	  return inhalt.toString();
      }
      return "";
    }

  /**
   * Veranlasst die DHK zur Abarbeitung eines bereits eingetragenen Auftrags
   * und schreibt die Antwort in die Ergebnisdatei.
   *
   * @param protokoll Protokoll, es wird immer https verwendet
   * @param dhkHost Host, auf dem die DHK laeuft
   * @param httpsPort Port, auf den die DHK angesprochen wird
   * @param dhkPfad Pfadteil der DHK
   * @param jsessionId SessionId, die mit der Anmeldung mitgeteilt wurde
   * @param dateiName ID, unter der der Auftrag bereits eingetragen wurde
   * @param ergebnisDateiName Datei, in die die Antwort der DHK geschrieben wird
   *
   * @return Erlaeuterung aus dem Protokoll, Inhalt der Ergebnisdatei oder eine Fehlermeldung
   *
   */

  public  String eingetragenenAuftragAusfuehren(
	  String protokoll, String dhkHost, 
	  int httpsPort, String dhkPfad, 
	  String jsessionId, String dateiName, String ergebnisDateiName
	  )
  {
      // As in the other job calls, any protocol argument other than https is replaced.
      if ( ! protokoll.equals("https")) {
      	protokoll="https";
      }

      System.out.println("Auftrag mit ID "+dateiName+" wird ausgefuehrt. ------------------");

	  String erfolgsmeldung="";
      String erlaeuterung = "";
      URL url;
      HttpsURLConnection connection =null;

      BufferedReader antwortLeser  = null;
      
      PrintStream ergFileStream =null;
      File ergFile ;

      XMLInputFactory xmlFactory;
      FileReader ergDateiLeser;
      XMLEventReader xmlLeser;
      XMLEvent xmlEreignis;
      String text;
      String zustand;

      // As in auftragEintragenAusfuehren, the result file is opened and emptied before the request
      // is sent.
      ergFile = new File(ergebnisDateiName);
      try {
        ergFileStream = new PrintStream(ergFile);
      }
      catch (FileNotFoundException ex) {
        Logger.getLogger(DHKKommunikator.class.getName())
            .log(Level.SEVERE, "Ergebnisdatei " + ergebnisDateiName + " konnte nicht geoeffnet werden.", ex);
        return "Ergebnisdatei " + ergebnisDateiName + " konnte nicht geoeffnet werden.";
      }

      try{
        // The job ID is appended to the query unencoded, so it must consist of characters allowed
        // there; ID 42 gives ...?Funktion=ausfuehren&AuftrID=42. No body is sent, only a GET.
        String urlText = protokoll+"://"+dhkHost+":"+Integer.toString(httpsPort)+dhkPfad+"?Funktion=ausfuehren&AuftrID="+dateiName;
        url = new URL(urlText);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setSSLSocketFactory(sslSocketFactory);
        connection.setHostnameVerifier(aktHostnameVerifier);
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Cookie", "JSESSIONID=" + jsessionId);
        connection.connect();

        // Response handling, including the state machine on the first start elements, matches
        // auftragEintragenAusfuehren, and so does the text of the 500 message.
        if (connection.getResponseCode() != 500) {
            antwortLeser  = new BufferedReader(new InputStreamReader(connection.getInputStream()));

        	while ((text = antwortLeser.readLine()) != null)
        		ergFileStream.println(text);

        	antwortLeser.close();
        	ergFileStream.close();

        	xmlFactory = XMLInputFactory.newInstance();
        	// Externe Entitaeten der Antwort nicht aufloesen
        	xmlFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        	ergDateiLeser = new FileReader(ergFile);
        	try{
        		xmlLeser = xmlFactory.createXMLEventReader(ergDateiLeser);

        		// Ein AX_-Element gefolgt von <erlaeuterung> ist ein Protokoll,
        		// ein IB_-Wurzelelement eine Meldung der DHK, alles andere ist unerwartet
        		zustand = "";
        		while (xmlLeser.hasNext()) {
        			xmlEreignis = xmlLeser.nextEvent();
        			if (!xmlEreignis.isStartElement()) {
        				continue;
        			}
        			text = xmlEreignis.asStartElement().getName().getLocalPart();
        			if (text.startsWith("AX_") & zustand.equals("")) {
        				zustand = "AX_";
        				continue;
        			}
        			if ((text.equals("IB_Protokoll") | text.equals("IB_Fehlerliste"))
        					& zustand.equals("")) {
        				zustand = "IB_";
        			}
        			else if (text.equals("erlaeuterung") & zustand.equals("AX_")) {
        				erlaeuterung = xmlLeser.getElementText();
        				zustand = "mitProtokollBeendet";
        			}
        			else {
        				zustand = "unerwartet";
        			}
        			break;
        		}
        		ergDateiLeser.close();
        		if (zustand.equals("unerwartet")) {
        			erfolgsmeldung = "Die Datenhaltungskomponente hat ein unerwartetes Ergebnis geliefert";
        		}
        		if (zustand.equals("mitProtokollBeendet")) {
        			erfolgsmeldung = erlaeuterung;
        		}
        		if (zustand.equals("IB_")) {
        			erfolgsmeldung = dateiZuString(ergFile);
        		}
        	} catch (XMLStreamException e) {
        		Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, e);
        	}
        }
        else {
        	erfolgsmeldung = "!!!!!!!!Fehler 500 bei Eintragen und Ausfuehren !!!!!!!!!!!!!";
        }

      } catch (IOException e)
      {
        Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, e);
      }
      finally
        {
          try
            {
              if ( antwortLeser!= null)
                {
                  antwortLeser.close();
                }
            }
          catch (IOException ex)
            {
              Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

      return erfolgsmeldung;
  }
  
  /**
   * Short variant; the dateiName argument is the job ID returned by auftragEintragen.
   */
  public   String eingetragenenAuftragAusfuehren(   String dateiName, String ergebnisDateiName) {
    	return eingetragenenAuftragAusfuehren(
    										"https"
									  		, dhkHost
									  		, httpsPort
									  		, dhkPfad		
									  		, jsessionid, dateiName,  ergebnisDateiName    );       
    }

  /**
   * Meldet die Session ab. Die Session-ID dieses Objekts wird in der URL uebergeben.
   *
   * @return Antwort der DHK ohne Zeilenumbrueche
   */
  public  String logout(
		  String protokoll, String dhkHost, 
		  int httpsPort, String dhkPfad, 
		  String jsessionId)
  {
	 	// The answer is buffered in logoutPuffer.tmp in the working directory and returned as one
	 	// line.
	 	File puffer = null;

		puffer = new File("logoutPuffer.tmp");

	    URL url;
	    URLConnection urlConnec;
	    HttpsURLConnection httpsURLConnection;
	    InputStream inputStream = null;
	    InputStream httpsURLConnectionErrorStream = null;
	    PrintStream printStream = null;
	    BufferedReader input;

	    String zeile;
	    String ergBlock="";

		    System.out.println("Logout wird durchgefuehrt. ------------------");
		    try{
		      // Unlike the other operations, the protocol argument is used as given, and the
		      // session ID travels as a ;jsessionid= path parameter instead of a cookie: ab12
		      // gives .../p;jsessionid=ab12?Funktion=logout.
		      url = new URL(protokoll+"://"+dhkHost+":"+Integer.toString(httpsPort)+dhkPfad+";jsessionid="+jsessionid+"?Funktion=logout");
		      try{
		        urlConnec = url.openConnection();
		        httpsURLConnection = (HttpsURLConnection) urlConnec;
		        httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
		        httpsURLConnection.setHostnameVerifier(aktHostnameVerifier);
		        httpsURLConnection.connect();
		        httpsURLConnectionErrorStream = httpsURLConnection.getErrorStream();
		        if (httpsURLConnectionErrorStream != null) {
		          input = new BufferedReader(new InputStreamReader(httpsURLConnectionErrorStream));
		          while ((zeile = input.readLine()) != null) {
		            System.err.println(zeile);
		          }
		          input.close();
		        }
		        // The buffer is only created after the connection succeeded; otherwise reading it
		        // back below yields an empty string.
		        printStream = new PrintStream(puffer);
		        inputStream = urlConnec.getInputStream();
		        input = new BufferedReader(new InputStreamReader(inputStream));
		        while ((zeile = input.readLine()) != null) {
		          printStream.println(zeile);
		        }
		        printStream.close();
		      }
		      catch (IOException ex){
		        Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
		      }
		    }
		    catch (MalformedURLException ex){
		      Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
		    }
		  
			ergBlock = dateiZuString(puffer);

		    if (puffer != null)
		    	puffer.delete();
		return ergBlock;
  	
  }
   
  /**
   * Short variant; it passes https explicitly, because the full logout does not replace the
   * protocol.
   */
  public  String logout() {
		  return logout(
				     "https", dhkHost, 
					 httpsPort, dhkPfad, 
					 jsessionid);
  	
  }

  /**
   * Loescht einen Auftrag. Verwendet wird die Session-ID dieses Objekts.
   *
   * @return Antwort der DHK ohne Zeilenumbrueche
   */
  public  String auftragLoeschen(
		  String protokoll, String dhkHost, 
		  int httpsPort, String dhkPfad, 
		  String jsessionId, 
		  String auftrID
  										)
  {
		
	  URL url;
	  URLConnection urlConnec;
	  HttpsURLConnection httpsURLConnection;
	  InputStream inputStream = null;
	  InputStream httpsURLConnectionErrorStream = null;
	  PrintStream printStream = null;
	  BufferedReader input;
	  String zeile;
	  // This initial text is always overwritten by the dateiZuString result, so a failed request
	  // returns an empty string rather than this message.
	  String ergBlock="Loeschen nicht erfolgreich";
	  File puffer = null;
	
	  if ( ! protokoll.equals("https")) {
		  protokoll="https";
	  }
  	
    	// loeschPuffer.tmp in the working directory holds the answer until it is read back.
    	puffer = new File("loeschPuffer.tmp");

	    
	    try{
	      // The job ID is appended unencoded after Funktion=loeschen&AuftrID=.
	      url = new URL(protokoll+"://"+dhkHost+":"+Integer.toString(httpsPort)
	    		  +dhkPfad+"?Funktion=loeschen"
	    		  +"&AuftrID="+auftrID);
	    				  
	      try{
	        urlConnec = url.openConnection();
	        httpsURLConnection = (HttpsURLConnection) urlConnec;
	        httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
	        httpsURLConnection.setHostnameVerifier(aktHostnameVerifier);
	        httpsURLConnection.setRequestProperty("Cookie", "JSESSIONID=" + jsessionid);
	        httpsURLConnection.connect();
	        httpsURLConnectionErrorStream = httpsURLConnection.getErrorStream();
	        if (httpsURLConnectionErrorStream != null) {
	          input = new BufferedReader(new InputStreamReader(httpsURLConnectionErrorStream));
	          while ((zeile = input.readLine()) != null) {
	            System.err.println(zeile);
	          }
	          input.close();
	        }
	        printStream = new PrintStream(puffer);
	        inputStream = urlConnec.getInputStream();
	        input = new BufferedReader(new InputStreamReader(inputStream));
	        while ((zeile = input.readLine()) != null) {
	          printStream.println(zeile);
	        }
	        printStream.close();
	      }
	      catch (IOException ex){
	        Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
	      }
	    }
	    catch (MalformedURLException ex){
	      Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
	    }
	  

		ergBlock = dateiZuString(puffer);

		puffer.delete();
		
	return ergBlock;
	  
  }

  /**
   * Short variant using https and the stored host, port, path and session ID.
   */
  public  String auftragLoeschen(String auftrID ) {
	  
	  return auftragLoeschen("https", dhkHost, 
			  httpsPort, dhkPfad, 
			  jsessionid,
			  auftrID);
  	
  }

  /**
   * Entfernt einen Auftrag von der DHK. Verwendet wird die Session-ID dieses Objekts.
   *
   * @return Antwort der DHK ohne Zeilenumbrueche, bei leerer Antwort eine Fehlermeldung
   */
  public  String auftragEntfernen(String protokoll, String dhkHost, 
		  int httpsPort, String dhkPfad, 
		  String jsessionId, 
		  String auftrID
											)
	  {
			
		  URL url;
		  URLConnection urlConnec;
		  HttpsURLConnection httpsURLConnection;
		  InputStream inputStream = null;
		  InputStream httpsURLConnectionErrorStream = null;
		  PrintStream printStream = null;
		  BufferedReader input;
		  String zeile;
		  // Overwritten by the dateiZuString result; the same text is returned below when that
		  // result is empty.
		  String ergBlock="Entfernen nicht erfolgreich";
		  File puffer = null;
		
		  if ( ! protokoll.equals("https")) {
			  protokoll="https";
		  }
	  	
	    	puffer = new File("entfPuffer.tmp");

		    System.out.println("Auftrag  mit ID "+auftrID+" wird von der DHK entfernt. ------------------");
		    try{
		      // This request names the function with the parameter cmd=entfernen, followed by the
		      // unencoded job ID.
		      url = new URL(protokoll+"://"+dhkHost+":"+Integer.toString(httpsPort)
		    		  +dhkPfad+"?cmd=entfernen"
		    		  +"&AuftrID="+auftrID);
		    				  
		      try{
		        urlConnec = url.openConnection();
		        httpsURLConnection = (HttpsURLConnection) urlConnec;
		        httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
		        httpsURLConnection.setHostnameVerifier(aktHostnameVerifier);
		        httpsURLConnection.setRequestProperty("Cookie", "JSESSIONID=" + jsessionid);
		        httpsURLConnection.connect();
		        httpsURLConnectionErrorStream = httpsURLConnection.getErrorStream();
		        if (httpsURLConnectionErrorStream != null) {
		          input = new BufferedReader(new InputStreamReader(httpsURLConnectionErrorStream));
		          while ((zeile = input.readLine()) != null) {
		            System.err.println(zeile);
		          }
		          input.close();
		        }
		        printStream = new PrintStream(puffer);
		        inputStream = urlConnec.getInputStream();
		        input = new BufferedReader(new InputStreamReader(inputStream));
		        while ((zeile = input.readLine()) != null) {
		          printStream.println(zeile);
		        }
		        printStream.close();
		      }
		      catch (IOException ex){
		        Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
		      }
		    }
		    catch (MalformedURLException ex){
		      Logger.getLogger(DHKKommunikator.class.getName()).log(Level.SEVERE, null, ex);
		    }
		  

			ergBlock = dateiZuString(puffer);

			// An empty answer, including one from a request whose buffer was never written, is
			// reported as the failure text.
			if (ergBlock.equals("") ) {

			return "Entfernen nicht erfolgreich";
		    
		    }
			puffer.delete();
		    return ergBlock;
	      }

  /**
   * Short variant using https and the stored host, port, path and session ID.
   */
  public  String auftragEntfernen(String auftrID ) 
  {
	  
	  return auftragEntfernen("https"
			    		, dhkHost
						, httpsPort
						, dhkPfad
						, jsessionid, auftrID);
  	
  }

  /**
   * Erzeugt eine Multipart-Boundary aus 27 Bindestrichen und 15 zufaelligen
   * Ziffern bzw. Kleinbuchstaben.
   *
   * @return Boundary
   */
  private String createRandomBoundary() {

  	// Collects 42 characters: 27 hyphens followed by 15 random characters.
  	StringBuffer grenze = new StringBuffer();

  	grenze.append("---------------------------");

  	double zufall;

  	int zufallZahl;

  	for(int i = 0; i < 15; i++) {

  		// Math.random() lies in [0,1), so zufall lies in [0,35) and its integer part in 0..34; the
  		// letters y and z never appear.
  		zufall = (Math.random() * 35);

  		zufallZahl = (int) zufall;

  		// Comparing the double with 10 matches comparing the truncated value, because zufall is
  		// never negative. Examples: 3.7 appends the digit 3; 12.2 appends 'W'+12, which is 'c'.
  		if ( zufall < 10 ) {

  			grenze.append(zufallZahl);

  		}
  		else {

  			// 10..34 ergibt 'a'..'x'
  			grenze.append((char)('W'+zufallZahl));

  		}

  	}

  	return grenze.toString();

  }

  	/**
	   * Test-Hauptfunktion, die die Verwendung der Methoden nacheinander durchprobiert
	   *
	   * @throws NoSuchAlgorithmException
	   * @throws KeyManagementException
	   * @throws NoSuchProviderException
	   * @throws KeyStoreException
	   * @throws CertificateException
	   */
  		public  static void main(String[] args   )
  			    throws NoSuchAlgorithmException, KeyManagementException,
  			    NoSuchProviderException, KeyStoreException, CertificateException {

  			String    dhkHost 		=		"dhk-server.example";
  			int       dhkPort 		=			8443;
  			String     dhkPfad 		=		"/AAA-DHK/DAVID-GeoDB";
  			String    einlogName 		 =				"dhktest"; 
  			String    einlogPassw	     =			"<PASSWORT>";
  			String     ergebnisDateiName ="/local/tmp/test/dhk/ergebnisEA.xml";
  			String     dateiName 	=		"/local/tmp/nb-workspace/vor-aaa/benutz_vorxxx.xml";

  			DHKKommunikator kommunikator;

  			// Runs the whole cycle; login comes first, because every later call depends on
  			// jsessionid.
  			kommunikator = new DHKKommunikator(dhkHost, dhkPort, dhkPfad);
        	kommunikator.login(einlogName, einlogPassw);

        	// jsessionid stays null when login received no Set-Cookie header, and in that case the
        	// rest of the cycle is skipped.
        	if (kommunikator.jsessionid != null) {
        		System.out.println("ermittelter Session-ID: " + kommunikator.jsessionid);
        		String auftragsListe = kommunikator.auftraegeListen("https", kommunikator.dhkHost, kommunikator.httpsPort,
        				kommunikator.dhkPfad, kommunikator.jsessionid);
        		System.out.println("Hier kommt die Auftragsliste:\n" + auftragsListe);
        		// The returned string is passed on as the job ID to the execute, delete and remove
        		// calls that follow.
        		String auftrID = kommunikator.auftragEintragen("https", kommunikator.dhkHost, kommunikator.httpsPort,
        				kommunikator.dhkPfad, kommunikator.jsessionid, dateiName);
        		System.out.println("Auftrag wurde unter der ID " + auftrID
        				+ " eingetragen. ---------------------------------------");
        		// Full and short variants are mixed here; both end up with the same host, port,
        		// path and stored session ID.
        		String ausfuehrErgebnis = kommunikator.eingetragenenAuftragAusfuehren(auftrID, ergebnisDateiName);
        		System.out.println(ausfuehrErgebnis);
        		String loeschErgebnis = kommunikator.auftragLoeschen(auftrID);
        		System.out.println("Ergebnis des Loeschens: ------------------\n" + loeschErgebnis);
        		String entfernErgebnis = kommunikator.auftragEntfernen("https", kommunikator.dhkHost, kommunikator.httpsPort,
        				kommunikator.dhkPfad, kommunikator.jsessionid, auftrID);
        		System.out.println("Meldung zum Entfernen des Auftrags " + auftrID + "\n" + entfernErgebnis);
        		String logoutErgebnis = kommunikator.logout("https", kommunikator.dhkHost, kommunikator.httpsPort,
        				kommunikator.dhkPfad, kommunikator.jsessionid);
        		System.out.println("Logout fuehrte zu folgendem Ergebnis: ------------------\n" + logoutErgebnis);
        	}
  		}

}
