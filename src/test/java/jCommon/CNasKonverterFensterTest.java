/*
 * Drives the file converters end to end through their Swing dialogs. Each test writes its input,
 * and most also a control-point file, into a temporary folder, then starts the converter in a
 * background thread. The test thread answers the dialogs via CDialoge in the order the converter
 * opens them, joins the thread and checks the written NAS or protocol files with the CNasTestDaten
 * helpers. The dialog helpers wait without limit, so each test's timeout ends a run whose expected
 * dialog never appears.
 */
package jCommon;

import static jCommon.CNasTestDaten.iAnzahl;
import static jCommon.CNasTestDaten.oCfg;
import static jCommon.CNasTestDaten.oDatei;
import static jCommon.CNasTestDaten.oNas;
import static jCommon.CNasTestDaten.oPasspunkte;
import static jCommon.CNasTestDaten.sWert;
import static naw.CDialoge.vDateiWaehlen;
import static naw.CDialoge.vEingeben;
import static naw.CDialoge.vMeldungSchliessen;
import static naw.CDialoge.vWaehlen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * Konverter mit Dialogen (Auftragsart, AGB-Kennzeichen, Dateiauswahl); braucht eine Anzeige, z.B. Xvfb
 */
public class CNasKonverterFensterTest
{
  @Rule public TemporaryFolder oOrdner = new TemporaryFolder();

  // startet den Konverter im Hintergrund, die Dialoge beantwortet der Test
  static Thread oStarten(Runnable oKonverter)
  {
    // The converter blocks on modal dialogs, so it must run off the test thread, which stays free
    // to find and answer them; callers join the returned thread before reading any output.
    Thread oThread = new Thread(oKonverter);
    oThread.start();
    return oThread;
  }

  static String sBreite(String sText, int iBreite)
  {
    // Left-justifies the text in a field of iBreite characters, e.g. sBreite("EDBS", 12) gives
    // EDBS plus eight spaces; longer text is returned whole, not cut.
    return String.format("%-" + iBreite + "s", sText);
  }

  @Test(timeout = 20000)
  public void oerfPolygoneAusPipeZeilen() throws Exception
  {
    File oPP = oPasspunkte(oOrdner.getRoot(), 32350, 5600, -29000000000L);
    // Only the first line, with eleven fields and a four-point ring, is valid, so exactly one
    // protected area and one zone are expected.
    File oEingabe = oDatei(oOrdner.getRoot(), "oerf.txt", "# OERF\n"
      + "0510|2012-01-01|AGB1|350000,5600000,350100,5600000,350100,5600100,350000,5600100|AX_SchutzgebietNachWasserrecht|artDerFestlegung|1510|zone|1010|-|-\n"
      + "0510|2012-01-01|AGB1|350000,5600000,350100,5600000|AX_SchutzgebietNachWasserrecht|artDerFestlegung|1510|zone\n");   // 8 Felder: ungueltig
    Thread oLauf = oStarten(() -> new COerfNasConverter().vCreate(new CString(oEingabe), 2, oCfg, new CString(oPP)));
    // Must be answered before join, because the converter thread waits on this choice and joining
    // first would block until the timeout.
    vWaehlen("Bestandsdatenauszug");
    oLauf.join();
    Document oNas = oNas(new File(oEingabe + "_jat_OERF_BDA.xml"));
    assertEquals(1, iAnzahl(oNas, "AX_SchutzgebietNachWasserrecht"));
    assertEquals(1, iAnzahl(oNas, "AX_Schutzzone"));
    assertEquals("1010", sWert(oNas, "zone", 0));
    // The four input corners come back with three decimals, and the first point is repeated at the
    // end to close the ring, giving five pairs.
    assertEquals("350000.000 5600000.000 350100.000 5600000.000 350100.000 5600100.000 350000.000 5600100.000 350000.000 5600000.000", sWert(oNas, "posList", 0));
    assertEquals(2, iAnzahl(oNas(new File(oEingabe + "_jat_OERF_BDA_001.xml")), "featureMember"));
  }

  // EDBS-Koordinatenpaar der Exportdaten: OOHHOOHH OOOOOOHHHHHH (Ost/Hoch in mm)
  static String sEdbsPaar(String sOst, String sHoch)
  {
    // Interleaves two-digit chunks and then appends both tails: sEdbsPaar("3500100000",
    // "5600100000") gives 35, 56, 00, 00, 100000, 100000, i.e. 35560000100000100000.
    return sOst.substring(0, 2) + sHoch.substring(0, 2) + sOst.substring(2, 4) + sHoch.substring(2, 4) + sOst.substring(4) + sHoch.substring(4);
  }

  @Test(timeout = 20000)
  public void oerfPolygonAusExportdatenMitLoseremSegment() throws Exception
  {
    File oPP = oPasspunkte(oOrdner.getRoot(), 3500, 5600, 29000000000L);
    // Segments one, three and four form a closed triangle from 100/100 via 200/100 and 200/200
    // back to the start; segment two touches none of them.
    String[][] aasSegmente = {{"3500100000", "5600100000", "3500200000", "5600100000"}, {"3500300000", "5600300000", "3500400000", "5600400000"},
      {"3500200000", "5600100000", "3500200000", "5600200000"}, {"3500200000", "5600200000", "3500100000", "5600100000"}};
    // Header record padded to 102 characters by nested sBreite calls: EDBS at column 0, FEIN at
    // 12, 0000 at 65 and 000001 at 96.
    StringBuilder oSaetze = new StringBuilder(sBreite(sBreite(sBreite(sBreite("EDBS", 12) + "FEIN", 65) + "0000", 96) + "000001", 102) + "\n");
    // One data record per segment, with the start pair at column 44, then a nine-character
    // separator, the end pair and nine spaces.
    for(String[] asS : aasSegmente)
      oSaetze.append(sBreite(sBreite("EDBS", 12) + "FEIN", 44) + sEdbsPaar(asS[0], asS[1]) + " 0001    " + sEdbsPaar(asS[2], asS[3]) + sBreite("", 9) + "\n");
    File oEingabe = oDatei(oOrdner.getRoot(), "oerf.edbs", oSaetze + sBreite(sBreite("EDBS", 12) + "AEND", 102) + "\n");
    Thread oLauf = oStarten(() -> new COerfNasConverter().vCreate(new CString(oEingabe), 0, oCfg, new CString(oPP)));
    vWaehlen("Bestandsdatenauszug");
    oLauf.join();
    // Only the ring from the connected segments is expected here, as four points; the input
    // easting 3500100000 comes back as 500100.000.
    assertEquals("500100.000 5600100.000 500200.000 5600100.000 500200.000 5600200.000 500100.000 5600100.000",
      sWert(oNas(new File(oEingabe + "_jat_OERF_BDA.xml")), "posList", 0));
  }

  @Test(timeout = 20000)
  public void edbsPunkteAlsFortfuehrungsentwurf() throws Exception
  {
    File oPP = oPasspunkte(oOrdner.getRoot(), 32350, 5600, -29000000000L);
    // The expected point identifier 3235056000001 is the leading 32350560 followed by 00001; the
    // single 2 between them is not part of it.
    String sVerwaltung = "32350560" + "2" + "00001" + "0" + " " + "0000510" + "00" + "  " + "000" + "0000" + sBreite("2012", 15) + sBreite("", 15) + " ";
    // After 489 come the easting 0350100000 and the northing 5600200000, which are expected back
    // as 350100.000 and 5600200.000.
    String sLage = "489" + "0350100000" + "5600200000" + "1" + sBreite("", 8) + "1" + "012" + sBreite("", 9);
    String sSatz = sBreite("EDBS", 12) + "FEIN" + "000200" + sBreite("", 6) + "ULPUNN  " + sBreite("", 8) + sVerwaltung + "0000" + "0001" + sLage + "0000" + "0000" + "0000";
    File oEingabe = oDatei(oOrdner.getRoot(), "punkte.edbs", sSatz + "\n");
    Thread oLauf = oStarten(() -> new CEdbsVfeConverter().vCreate(new CString(oEingabe), oCfg, new CString(oPP)));
    vEingeben("TV_00123_2012");
    oLauf.join();
    Document oNas = oNas(new File(oEingabe + "_jat_vfe.xml"));
    assertEquals("AX_Fortfuehrungsauftrag", oNas.getDocumentElement().getLocalName());
    assertEquals("TV_00123_2012", sWert(oNas, "antragsnummer", 0));
    assertEquals(1, iAnzahl(oNas, "AX_Grenzpunkt"));
    assertEquals("3235056000001", sWert(oNas, "punktkennung", 0));
    assertEquals(1, iAnzahl(oNas, "AX_PunktortTA"));
    assertEquals("350100.000 5600200.000", sWert(oNas, "pos", 0));
    assertEquals("2000", sWert(oNas, "genauigkeitsstufe", 0));
  }

  @Test(timeout = 20000)
  public void koliPunkteMitBestandsdatenauszug() throws Exception
  {
    File oPP = oPasspunkte(oOrdner.getRoot(), 32350, 5600, -29000000000L);
    File oEingabe = oDatei(oOrdner.getRoot(), "punkte.koli", "GP;3235056000002;;;32350150.000;5600250.000;2000;1100\nAP;;;;1;2;;\n");
    Thread oLauf = oStarten(() -> new CKoliVfeConverter().vCreate(new CString(oEingabe), oCfg, new CString(oPP)));
    // The answers must follow the order in which the converter opens its dialogs, as each helper
    // waits for the next matching dialog.
    vWaehlen("BDA");
    vDateiWaehlen(oEingabe);
    vEingeben("TV_00123_2012");
    vEingeben("0510");
    oLauf.join();
    Document oNas = oNas(new File(oEingabe + "_jat_vfe.xml"));
    assertEquals(1, iAnzahl(oNas, "AX_Grenzpunkt"));
    assertEquals("true", sWert(oNas, "festgestellterGrenzpunkt", 0));
    assertEquals("350150.000 5600250.000", sWert(oNas, "pos", 0));
    assertTrue(sLesen(new File(oEingabe + "_jat_vfe.prt")).contains("Zeile 0002: fehlerhaft"));
    // With a single point, the lower-left and upper-right corners in the protocol are the same
    // coordinate.
    assertTrue(sLesen(new File(oEingabe + "_jat_vfe.prt")).contains("LU:  350150.000 5600250.000 RO:  350150.000 5600250.000"));
  }

  // KOLI-Konverter im DHK-Modus gegen den Stand-in (Port aus der Konfiguration, Passwort wie angegeben)
  File oKoliDhk(dhkserver.CDhkServer oServer, String sPasswort, boolean bAbbruch) throws Exception
  {
    File oPP = oPasspunkte(oOrdner.getRoot(), 32350, 5600, -29000000000L);
    File oEingabe = oDatei(oOrdner.getRoot(), "punkte.koli", "GP;3235056000002;;;32350150.000;5600250.000;2000;1100\nGP;kurz\n");
    // Copies the configuration with the DHK port set to the one the running server reports and the
    // password replaced; both replacements need those exact lines in nas.cfg.
    String sCfg = java.nio.file.Files.readString(new File(oCfg.oString()).toPath())
      .replace("DHK_Port|8443", "DHK_Port|" + oServer.iPort()).replace("DHK_Passwort|<PASSWORT>", "DHK_Passwort|" + sPasswort);
    File oCfgDhk = oDatei(oOrdner.getRoot(), "dhk_nas.cfg", sCfg);
    Thread oLauf = oStarten(() -> new CKoliVfeConverter().vCreate(new CString(oEingabe), new CString(oCfgDhk), new CString(oPP)));
    vWaehlen("DHK");
    vEingeben("TV_00123_2012");
    vEingeben("0510");
    // With a rejected login the converter shows a message that must be closed, or its thread would
    // not end before join.
    if(bAbbruch) vMeldungSchliessen();
    oLauf.join();
    return oEingabe;
  }

  @Test(timeout = 30000)
  public void koliPunkteMitDhkBenutzung() throws Exception
  {
    // Each DHK test gets its own server in a fresh folder; the finally block stops it even when an
    // assertion fails.
    dhkserver.CDhkServer oServer = jdhk.CDhkTestServer.oStarten(oOrdner.newFolder("dhk"));
    try
    {
      File oEingabe = oKoliDhk(oServer, "<PASSWORT>", false);
      Document oAuftrag = oNas(new File(oEingabe + "_jat_bna.xml"));
      assertEquals("AX_Benutzungsauftrag", oAuftrag.getDocumentElement().getLocalName());
      // The lower corner is the point 350150/5600250 less 10 in each axis, i.e. 350140/5600240.
      assertEquals(3, iAnzahl(oAuftrag, "Query"));
      assertEquals("350140.000 5600240.000", sWert(oAuftrag, "lowerCorner", 0));
      assertTrue(sLesen(new File(oEingabe + "_jat_bne.xml")).contains("<anfrage typeName=\"AX_PunktortTA\"/>"));
      assertEquals(1, iAnzahl(oNas(new File(oEingabe + "_jat_vfe.xml")), "AX_PunktortTA"));
    }
    finally
    {
      oServer.vStoppen();
    }
  }

  @Test(timeout = 30000)
  public void dhkAnmeldungAbgewiesen() throws Exception
  {
    dhkserver.CDhkServer oServer = jdhk.CDhkTestServer.oStarten(oOrdner.newFolder("dhk"));
    try
    {
      File oEingabe = oKoliDhk(oServer, "falsch", true);
      // A rejected login still leaves the order file on disk, but no update draft is written.
      assertTrue(new File(oEingabe + "_jat_bna.xml").exists());
      assertFalse(new File(oEingabe + "_jat_vfe.xml").exists());
    }
    finally
    {
      oServer.vStoppen();
    }
  }

  static String sLesen(File oDatei) throws Exception
  {
    return java.nio.file.Files.readString(oDatei.toPath());
  }

  @Test(timeout = 20000)
  public void geodatenLinienAusGaussKrueger() throws Exception
  {
    File oPP = oPasspunkte(oOrdner.getRoot(), 3500, 5600, 29000000000L);
    // Blocks open with an asterisk line giving the name, and coordinate lines are indented by 21
    // spaces; both blocks must become objects.
    File oEingabe = oDatei(oOrdner.getRoot(), "geo.txt", "*Mauer\n"
      + sBreite("", 21) + "3500100.00  5600100.00\n" + sBreite("", 21) + "3500200.00  5600150.00\n*Zaun\n"
      + sBreite("", 21) + "3500300.00  5600300.00\n" + sBreite("", 21) + "3500400.00  5600300.00\n");   // letzter Block ohne Schlusszeile
    Thread oLauf = oStarten(() -> new CNasGeoData().vCreate(new CString(oEingabe), oCfg, new CString(oPP)));
    vWaehlen("Fortfuehrungsauftrag");
    oLauf.join();
    Document oNas = oNas(new File(oEingabe + "_jat.xml"));
    assertEquals(2, iAnzahl(oNas, "AX_SonstigesBauwerkOderSonstigeEinrichtung"));
    assertEquals("Mauer", sWert(oNas, "name", 0));
    assertEquals("500100.000 5600100.000 500200.000 5600150.000", sWert(oNas, "posList", 0));
    assertEquals("Zaun", sWert(oNas, "name", 1));
  }

  @Test(timeout = 20000)
  public void historischeFlurstueckeAusAlb() throws Exception
  {
    // One record after the # line; its successor field lists two parcel identifiers separated by a
    // comma, hence two successors below.
    File oEingabe = oDatei(oOrdner.getRoot(), "alb.txt", "# FSK|Flaeche|Vorgaenger|Nachfolger|Entstehung\n"
      + "05123400100001______|500|05123400100009______|05123400100011______,05123400100012______|1980-01-01\n");
    Thread oLauf = oStarten(() -> new CNasHistorischALB().vCreate(new CString(oEingabe), oCfg));
    vWaehlen("Einrichtungsauftrag");
    oLauf.join();
    Document oNas = oNas(new File(oEingabe + "_jat_HistFlstALB.xml"));
    assertEquals("AX_Einrichtungsauftrag", oNas.getDocumentElement().getLocalName());
    assertEquals(1, iAnzahl(oNas, "AX_HistorischesFlurstueckALB"));
    assertEquals(2, iAnzahl(oNas, "nachfolgerFlurstueckskennzeichen"));
  }

  @Test(timeout = 20000)
  public void synthetischeTestdatenJeFlurstueck() throws Exception
  {
    // Nr|Zaehler|Nenner|Geometrie|Objektart|9 Paare Attribut/Wert
    String sPaare = "|funktion|1000|-|-|-|-|-|-|-|-|-|-|-|-|-|-|-|-";
    // Each valid line has 23 fields: number, numerator, denominator, geometry kind F or L, object
    // type and nine attribute/value pairs.
    File oEingabe = oDatei(oOrdner.getRoot(), "synth.txt", "1|1|-|F|AX_Wohnbauflaeche" + sPaare + "\n"
      + "2|2|-|F|AX_SchutzgebietNachWasserrecht" + sPaare + "\n" + "3|2|-|L|AX_BesondereFlurstuecksgrenze" + sPaare + "\n"
      + "4|3|-|F\n\n");   // falsche Feldzahl und Leerzeile: ungueltig
    Thread oLauf = oStarten(() -> new CNasSynthTestData().vCreate(new CString(oEingabe), oCfg));
    vWaehlen("Bestandsdatenauszug");
    oLauf.join();
    Document oNas = oNas(new File(oEingabe + "_jat_STD_BDA.xml"));
    // The three valid lines carry only the numerators 1 and 2, and two parcels are expected; the
    // first identifier ends in 00001 and underscores.
    assertEquals(2, iAnzahl(oNas, "AX_Flurstueck"));
    assertEquals("05123400100001______", sWert(oNas, "flurstueckskennzeichen", 0));
    assertEquals(1, iAnzahl(oNas, "AX_Wohnbauflaeche"));
    assertEquals(1, iAnzahl(oNas, "AX_Landwirtschaft"));     // Flurstueck 2 ohne tatsaechliche Nutzung
    assertEquals(1, iAnzahl(oNas, "AX_Schutzzone"));
    assertEquals(1, iAnzahl(oNas, "AX_BesondereFlurstuecksgrenze"));
    assertEquals(6, iAnzahl(oNas, "AX_Grenzpunkt"));
    assertEquals(2, iAnzahl(oNas, "AP_PTO"));
    // The person's gml:id must be the target of the first benennt link, with urn:adv:oid: in
    // front.
    String sPerson = ((org.w3c.dom.Element) oNas.getElementsByTagNameNS("*", "AX_Person").item(0)).getAttribute("gml:id");
    assertEquals("urn:adv:oid:" + sPerson, ((org.w3c.dom.Element) oNas.getElementsByTagNameNS("*", "benennt").item(0)).getAttribute("xlink:href"));
  }
}
