/*
 * Stand-in fuer die DHK (AAA-Datenhaltungskomponente), ein Datenbank-Server, der hier nicht zu haben ist.
 * Ein schlichter HTTPS-Server (JDK HttpsServer), der die Anfragen von jdhk.DHKKommunikator beantwortet:
 * Anmelden (JSESSIONID), Auftraege listen, eintragen, ausfuehren (IB_Protokoll mit Auftrag und Anfragen),
 * loeschen, entfernen, abmelden. Benutzer, Port, Pfad und Schluesselspeicher stehen in einer Einstellungsdatei.
 *
 *   java -cp target/naw.jar dhkserver.CDhkServer dhk.ini
 */
package dhkserver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class CDhkServer
{
  private Map<String, String> oEinstellungen = new HashMap<String, String>();
  private Map<String, String> oBenutzer = new HashMap<String, String>();
  private Map<String, String> oSitzungen = new HashMap<String, String>();             // Sitzung -> Benutzer
  private Map<String, String[]> oAuftraege = new LinkedHashMap<String, String[]>();     // ID -> Sitzung, Datei, Inhalt, Status
  private int iAuftragsNummer = 0;
  private HttpsServer oServer;

  public static void main(String[] asParameter) throws Exception
  {
    CDhkServer oDhk = new CDhkServer(Path.of(asParameter.length > 0 ? asParameter[0] : "dhk.ini"));
    System.out.println("DHK-Stand-in auf Port " + oDhk.iPort() + ", Pfad " + oDhk.oEinstellungen.get("Pfad"));
  }

  /**
   * Liest die Einstellungen (Schluessel|Wert, Benutzer|Name|Passwort; Pfade relativ zur Datei) und startet den Server
   */
  public CDhkServer(Path oIni) throws Exception
  {
    for(String sZeile : Files.readAllLines(oIni))
    {
      String[] asSpalten = sZeile.split("\\|");
      if(sZeile.startsWith("#") || asSpalten.length < 2) continue;
      if(asSpalten[0].equals("Benutzer") && asSpalten.length == 3) oBenutzer.put(asSpalten[1], asSpalten[2]);
      else oEinstellungen.put(asSpalten[0], asSpalten[1]);
    }
    char[] acPasswort = oEinstellungen.get("Schluesselspeicherpasswort").toCharArray();
    KeyStore oSpeicher = KeyStore.getInstance("PKCS12");
    try(InputStream oEin = new FileInputStream(oIni.toAbsolutePath().resolveSibling(oEinstellungen.get("Schluesselspeicher")).toFile()))
    {
      oSpeicher.load(oEin, acPasswort);
    }
    KeyManagerFactory oSchluessel = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    oSchluessel.init(oSpeicher, acPasswort);
    SSLContext oTls = SSLContext.getInstance("TLS");
    oTls.init(oSchluessel.getKeyManagers(), null, new SecureRandom());

    oServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(oEinstellungen.get("Port"))), 0);
    oServer.setHttpsConfigurator(new HttpsConfigurator(oTls));
    oServer.createContext(oEinstellungen.get("Pfad"), this::vAnfrage);
    oServer.start();
  }

  public int iPort()     { return oServer.getAddress().getPort(); }
  public void vStoppen() { oServer.stop(0); }

  private synchronized void vAnfrage(HttpExchange oAnfrage) throws IOException
  {
    try
    {
      String sPfad = oAnfrage.getRequestURI().getRawPath();
      Map<String, String> oParameter = oParameter(oAnfrage.getRequestURI().getRawQuery());
      byte[] abKoerper = oAnfrage.getRequestBody().readAllBytes();
      String sFunktion = oParameter.containsKey("cmd") ? oParameter.get("cmd") : oParameter.get("Funktion");
      if(sFunktion == null)
      {
        oParameter.putAll(oParameter(new String(abKoerper, StandardCharsets.UTF_8)));
        sFunktion = oParameter.get("Funktion");
      }
      if("login".equals(sFunktion))
      {
        String sPasswort = oBenutzer.get(oParameter.get("j_username"));
        if(sPasswort == null || !sPasswort.equals(oParameter.get("j_password")))
        {
          vAntwort(oAnfrage, 401, "Anmeldung abgewiesen");
          return;
        }
        String sSitzung = Long.toHexString(new SecureRandom().nextLong()).toUpperCase();
        oSitzungen.put(sSitzung, oParameter.get("j_username"));
        oAnfrage.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sSitzung + "; Path=" + oEinstellungen.get("Pfad"));
        vAntwort(oAnfrage, 200, "<html><body>angemeldet</body></html>");
        return;
      }

      // alle weiteren Funktionen nur mit gueltiger Sitzung (Cookie oder ;jsessionid= im Pfad)
      String sSitzung = null;
      String sCookie = oAnfrage.getRequestHeaders().getFirst("Cookie");
      if(sCookie != null && sCookie.startsWith("JSESSIONID=")) sSitzung = sCookie.substring(11);
      if(sPfad.contains(";jsessionid=")) sSitzung = sPfad.substring(sPfad.indexOf(";jsessionid=") + 12);
      if(sSitzung == null || !oSitzungen.containsKey(sSitzung))
      {
        vAntwort(oAnfrage, 403, "Sitzung unbekannt");
        return;
      }

      String sID = oParameter.get("AuftrID");
      String[] asAuftrag = sID == null ? null : oAuftraege.get(sID);
      boolean bMitAuftrag = asAuftrag != null && asAuftrag[0].equals(sSitzung);
      switch(sFunktion == null ? "" : sFunktion)
      {
        case "listen":
          StringBuilder oListe = new StringBuilder("<Auftragsliste>");
          for(Map.Entry<String, String[]> oEintrag : oAuftraege.entrySet())
            if(oEintrag.getValue()[0].equals(sSitzung))
              oListe.append("<Auftrag id=\"").append(oEintrag.getKey()).append("\" datei=\"").append(oEintrag.getValue()[1])
                    .append("\" status=\"").append(oEintrag.getValue()[3]).append("\"/>");
          vAntwort(oAnfrage, 200, oListe.append("</Auftragsliste>").toString());
          return;
        case "eintragen":
          vAntwort(oAnfrage, 200, "<IB_Fehlerliste><fehlerobjekt fehlernummer=\"2380\"><fehlerbeschreibung>Der Auftrag wurde erfolgreich unter der Auftragsnummer "
                   + sEintragen(sSitzung, abKoerper, oAnfrage.getRequestHeaders().getFirst("Content-Type")) + " eingetragen.</fehlerbeschreibung></fehlerobjekt></IB_Fehlerliste>");
          return;
        case "ausfuehren":
          if(sID == null && oAnfrage.getRequestMethod().equals("POST"))
          {
            sID = sEintragen(sSitzung, abKoerper, oAnfrage.getRequestHeaders().getFirst("Content-Type"));
            asAuftrag = oAuftraege.get(sID);
            bMitAuftrag = true;
          }
          if(!bMitAuftrag) break;
          asAuftrag[3] = "ausgefuehrt";
          StringBuilder oProtokoll = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<IB_Protokoll>\n");
          oProtokoll.append("<auftrag id=\"").append(sID).append("\" datei=\"").append(asAuftrag[1]).append("\" benutzer=\"").append(oSitzungen.get(sSitzung)).append("\"/>\n");
          Matcher oAnfragen = Pattern.compile("<wfs:Query typeName=\"([^\"]+)\"").matcher(asAuftrag[2]);
          while(oAnfragen.find()) oProtokoll.append("<anfrage typeName=\"").append(oAnfragen.group(1)).append("\"/>\n");
          oProtokoll.append("<meldung>Auftrag ").append(sID).append(" ausgefuehrt</meldung>\n</IB_Protokoll>\n");
          vAntwort(oAnfrage, 200, oProtokoll.toString());
          return;
        case "loeschen":
          if(!bMitAuftrag) break;
          asAuftrag[3] = "geloescht";
          vAntwort(oAnfrage, 200, "Auftrag " + sID + " geloescht");
          return;
        case "entfernen":
          if(!bMitAuftrag) break;
          oAuftraege.remove(sID);
          vAntwort(oAnfrage, 200, "Auftrag " + sID + " entfernt");
          return;
        case "logout":
          oSitzungen.remove(sSitzung);
          vAntwort(oAnfrage, 200, "<html><body>abgemeldet</body></html>");
          return;
        default:
          vAntwort(oAnfrage, 400, "Funktion unbekannt");
          return;
      }
      vAntwort(oAnfrage, 404, "Auftrag unbekannt");
    }
    catch(RuntimeException e)
    {
      vAntwort(oAnfrage, 500, e.toString());
    }
  }

  // Auftragsdatei aus dem Multipart-Feld "Datei" uebernehmen; liefert die neue Auftrags-ID
  private String sEintragen(String sSitzung, byte[] abKoerper, String sTyp)
  {
    String sKoerper = new String(abKoerper, StandardCharsets.UTF_8);
    String sGrenze = "--" + sTyp.substring(sTyp.indexOf("boundary=") + 9);
    Matcher oDatei = Pattern.compile("name=\"Datei\"; filename=\"([^\"]*)\"").matcher(sKoerper);
    String sName = oDatei.find() ? oDatei.group(1) : "";
    int iStart = sKoerper.indexOf("\r\n\r\n") + 4;
    String sInhalt = sKoerper.substring(iStart, sKoerper.indexOf("\r\n" + sGrenze, iStart));
    String sID = String.format("A%07d", ++iAuftragsNummer);
    oAuftraege.put(sID, new String[] {sSitzung, sName, sInhalt, "eingetragen"});
    return sID;
  }

  private static Map<String, String> oParameter(String sText)
  {
    Map<String, String> oWerte = new HashMap<String, String>();
    if(sText == null) return oWerte;
    for(String sPaar : sText.split("&"))
    {
      int i = sPaar.indexOf('=');
      if(i > 0) oWerte.put(sPaar.substring(0, i), URLDecoder.decode(sPaar.substring(i + 1), StandardCharsets.UTF_8));
    }
    return oWerte;
  }

  private static void vAntwort(HttpExchange oAnfrage, int iStatus, String sText) throws IOException
  {
    byte[] abText = sText.getBytes(StandardCharsets.UTF_8);
    oAnfrage.sendResponseHeaders(iStatus, abText.length == 0 ? -1 : abText.length);
    try(OutputStream oAus = oAnfrage.getResponseBody())
    {
      oAus.write(abText);
    }
  }
}
