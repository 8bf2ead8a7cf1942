/*
 * Runs the console commands of CNaw against sample NAS files and checks the report files written
 * beside them. Each test first rebuilds the program folder with CTestUmgebung.vEinrichten, which
 * reloads settings and profiles into CNaw's static fields. Calls take the form used by main: the
 * command, the profile name (nas_6_0), then one or two paths. bKonsole returns the boolean result
 * instead of exiting.
 */
package naw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static naw.CTestUmgebung.bKonsole;
import static naw.CTestUmgebung.oBeispiel;
import static naw.CTestUmgebung.sLesen;

public class CNawTest
{
  @Rule public TemporaryFolder oOrdner = new TemporaryFolder();
  File oDaten;

  /**
   * Runs before every test, so each test gets fresh program and data folders and sees no reports
   * from another test.
   */
  @Before
  public void vEinrichten() throws Exception
  {
    CTestUmgebung.vEinrichten(oOrdner.newFolder("programm"));
    oDaten = oOrdner.newFolder("daten");
  }

  @Test
  public void validierungGegenSchemaDesProfils() throws Exception
  {
    File oGut = oBeispiel(oDaten, "bestand.xml");
    File oFalsch = new File(oDaten, "falsch.xml");
    // The invalid copy differs only in its renamed root element, which the profile's schema does
    // not know.
    Files.writeString(oFalsch.toPath(), sLesen(oGut).replace("AX_Bestandsdatenauszug", "AX_Unbekannt"));

    assertTrue(bKonsole("-validierung", "nas_6_0", oGut.getPath()));
    // The call succeeds for the invalid file too; the verdict appears only in the report.
    assertTrue(bKonsole("-validierung", "nas_6_0", oFalsch.getPath()));
    // The report name appends _val.txt to the full file name, so bestand.xml gives
    // bestand.xml_val.txt.
    assertTrue(sLesen(new File(oGut.getPath() + "_val.txt")).contains("XML-Dokument ist valide!"));
    assertTrue(sLesen(new File(oFalsch.getPath() + "_val.txt")).contains("XML-Dokument ist nicht valide!"));
  }

  @Test
  public void nasStatistikBestandsdatenauszugUndFortfuehrungsauftrag() throws Exception
  {
    oBeispiel(oDaten, "bestand.xml");
    oBeispiel(oDaten, "fortfuehrung.xml");
    // A directory run writes one <name>_stat.txt per input, replacing the .xml extension.
    assertTrue(bKonsole("-nas-statistik", "nas_6_0", oDaten.getPath()));

    String sBestand = sLesen(new File(oDaten, "bestand_stat.txt"));
    assertTrue(sBestand.contains("Anzahl Objekte: 3"));
    // (?s) lets .* span line breaks; each row holds the operation (Bestand here, Replace or Delete
    // for the order), object type, code, label, then the count after padding spaces.
    assertTrue(sBestand.matches("(?s).*Bestand AX_Flurstueck 11001 Flurstueck +2\\n.*"));
    assertTrue(sBestand.matches("(?s).*Punktorte je Koordinatenreferenzsystem\\nETRS89_UTM32 +1\\n.*"));

    String sAuftrag = sLesen(new File(oDaten, "fortfuehrung_stat.txt"));
    assertTrue(sAuftrag.matches("(?s).*Replace AX_Flurstueck 11001 Flurstueck +2\\n.*"));
    assertTrue(sAuftrag.matches("(?s).*Delete AX_PunktortAU 14003 Punktort AU +1\\n.*"));
    // Header fields of the update order as read from fortfuehrung.xml.
    assertTrue(sAuftrag.contains("Antrag    : A-0001"));
    assertTrue(sAuftrag.contains("Faelle    : 1"));
    assertTrue(sAuftrag.contains("ZAA    : 05123400100001______"));
    assertTrue(sAuftrag.contains("AX_Flurstueck, ANL: 010102, Operator: r, Fallnummer: , FSK: 05123400100001______\n"));
  }

  @Test
  public void fehlerStatistikAusXmlUndTextform() throws Exception
  {
    // XML form with three errors, two of them with code 1002 on AX_Flurstueck.
    File oXml = new File(oDaten, "a_feh.xml");
    Files.writeString(oXml.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fehlerdatei>\n"
      + "<fehler code=\"1001\" objektart=\"AX_Foo\" gmlid=\"DENW1\" position=\"1 2\">Objektart</fehler>\n"
      + "<fehler code=\"1002\" objektart=\"AX_Flurstueck\" gmlid=\"DENW2\" position=\"1 2\">Pflicht</fehler>\n"
      + "<fehler code=\"1002\" objektart=\"AX_Flurstueck\" gmlid=\"DENW3\" position=\"1 2\">Pflicht</fehler>\n</fehlerdatei>\n");
    File oFeh = new File(oDaten, "b.feh");
    // Text form with pipe-separated fields: code, object type, gml id, position and message.
    Files.writeString(oFeh.toPath(), "1003|AX_Gebaeude|DENW4|1 2|Selbstberuehrung\n");

    // One directory run reads both forms; a_feh.xml gives a_feh_fehstat.txt and b.feh gives
    // b_fehstat.txt.
    assertTrue(bKonsole("-feh-statistik", "nas_6_0", oDaten.getPath()));
    String sXml = sLesen(new File(oDaten, "a_feh_fehstat.txt"));
    assertTrue(sXml.contains("Anzahl Fehler: 3"));
    // Errors are counted first per code, then per object type.
    assertTrue(sXml.matches("(?s).*\\n1002 +2\\n.*AX_Flurstueck +2\\n.*"));
    String sFeh = sLesen(new File(oDaten, "b_fehstat.txt"));
    assertTrue(sFeh.matches("(?s).*Anzahl Fehler: 1\\n.*\\n1003 +1\\n.*AX_Gebaeude +1\\n.*"));
  }

  @Test
  public void aenderungsanalyseInDenDreiModi() throws Exception
  {
    String sBestand = oBeispiel(oDaten, "bestand.xml").getPath();
    String sAuftrag = oBeispiel(oDaten, "fortfuehrung.xml").getPath();
    File oBericht = new File(oDaten, "fortfuehrung_vaa.txt");

    // All three modes write the same fortfuehrung_vaa.txt, and each run replaces it. This run
    // lists changed attributes with old and new value (10000 to 10001) plus conflicts.
    assertTrue(bKonsole("-analyse-va", "nas_6_0", sBestand, sAuftrag));
    String sVA = sLesen(oBericht);
    assertTrue(sVA.matches("(?s).*amtlicheFlaeche +10000 +10001\\n.*"));
    assertTrue(sVA.contains("Konflikt: Objekt nicht aktuell"));
    assertTrue(sVA.contains("Anzahl Konflikte: 1"));

    // The -v mode keeps the attribute changes but reports no conflicts.
    assertTrue(bKonsole("-analyse-v", "nas_6_0", sBestand, sAuftrag));
    String sV = sLesen(oBericht);
    assertTrue(sV.contains("amtlicheFlaeche"));
    assertFalse(sV.contains("Konflikt: Objekt"));
    assertTrue(sV.contains("Anzahl Konflikte: 0"));

    // The -a mode drops attribute rows but names the affected object and still finds the one
    // conflict.
    assertTrue(bKonsole("-analyse-a", "nas_6_0", sBestand, sAuftrag));
    String sA = sLesen(oBericht);
    assertFalse(sA.contains("amtlicheFlaeche"));
    assertTrue(sA.contains("DENW000000000002"));
    assertTrue(sA.contains("Anzahl Konflikte: 1"));
  }

  @Test
  public void falscherAufrufWirdAbgewiesen() throws Exception
  {
    String sBestand = oBeispiel(oDaten, "bestand.xml").getPath();
    // Rejected calls: unknown profile, missing path, only one path where two are needed, and an
    // unknown command.
    assertFalse(bKonsole("-nas-statistik", "kein_profil", sBestand));
    assertFalse(bKonsole("-validierung", "nas_6_0"));
    assertFalse(bKonsole("-analyse-va", "nas_6_0", sBestand));
    assertFalse(bKonsole("-unbekannt", "nas_6_0", sBestand));
    // Only bestand.xml remains, so none of the rejected calls wrote a report.
    assertEquals(1, oDaten.list().length);
  }
}
