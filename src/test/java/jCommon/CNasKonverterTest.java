/*
 * Runs the converters that open no dialogs directly on the test thread and checks their NAS output
 * with the CNasTestDaten helpers. It covers a reservation migration, an NBA user-group migration
 * with a file of office prefixes, the share formatting helper and a signature-catalogue legend.
 * The first generated identifier is expected as DENWJAT000000001, both as a reservation's gml:id
 * and as the target of the NBA link.
 */
package jCommon;

import static jCommon.CNasTestDaten.iAnzahl;
import static jCommon.CNasTestDaten.oCfg;
import static jCommon.CNasTestDaten.oDatei;
import static jCommon.CNasTestDaten.oNas;
import static jCommon.CNasTestDaten.sWert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * Konverter ohne Dialoge: Reservierungen, NBA, Signaturenkatalog-Legende
 */
public class CNasKonverterTest
{
  @Rule public TemporaryFolder oOrdner = new TemporaryFolder();

  @Test
  public void reservierungenAlsEinrichtungsauftrag() throws Exception
  {
    // One valid nine-field reservation follows the # line; the two-field line zu|kurz must be
    // skipped, leaving one AX_Reservierung.
    File oEingabe = oDatei(oOrdner.getRoot(), "res.txt", "# Reservierungen\n05|0510|1300|4711|||2013-12-31|A-1|B-1\nzu|kurz\n");
    new CNasReservMigration().vCreate(new CString(oEingabe), oCfg);
    Document oNas = oNas(new File(oEingabe + "_jat_ERA_Reservierung.xml"));
    assertEquals("AX_Einrichtungsauftrag", oNas.getDocumentElement().getLocalName());
    assertEquals(1, iAnzahl(oNas, "AX_Reservierung"));
    assertEquals("4711", sWert(oNas, "nummer", 0));
    assertEquals("2013-12-31", sWert(oNas, "ablaufDerReservierung", 0));
    assertEquals("DENWJAT000000001", ((org.w3c.dom.Element) oNas.getElementsByTagNameNS("*", "AX_Reservierung").item(0)).getAttribute("gml:id"));
  }

  @Test
  public void nbaBenutzergruppeMitDienststellenPraefix() throws Exception
  {
    // Maps office 0510 to the prefix DENW; the input's 510 is expected in the output as DENW0510.
    File oStellen = oDatei(oOrdner.getRoot(), "stellen.txt", "0510|Katasteramt|DENW\n");
    File oEingabe = oDatei(oOrdner.getRoot(), "nba.txt",
      "G1|510|Gruppe 1|NBA1|1|2012-01-01|P1M|ETRS89_UTM32|350000|5600000|351000|5601000|Empfaenger 1\n");
    // The value migriert passed here is expected back in the bemerkung element.
    new CNasNbaMigration().vCreate(new CString(oEingabe), CNas.ENasType.eNBA_NBA, oCfg, new CString("bemerkung"), new CString("migriert"), new CString(oStellen));
    Document oNas = oNas(new File(oEingabe + "_jat_NBA_NBA.xml"));
    assertEquals(1, iAnzahl(oNas, "AX_BenutzergruppeNBA"));
    assertEquals("DENW0510", sWert(oNas, "zustaendigeStelle", 0));
    assertEquals("migriert", sWert(oNas, "bemerkung", 0));
    assertEquals("350000.000 5600000.000", sWert(oNas, "lowerCorner", 0));
    assertEquals("urn:adv:oid:DENWJAT000000001", ((org.w3c.dom.Element) oNas.getElementsByTagNameNS("*", "gehoertZu").item(0)).getAttribute("xlink:href"));
  }

  @Test
  public void anteilOhneNachkommaNullen()
  {
    // CNamensnummer/CBuchungsstelle (ALB-NAS-Vergleich): ganze Zahlen behalten ihre Nullen
    assertEquals("3/10", CTool.oAnteil(new CString("3"), new CString("10")).toString());
    // Trailing .000 decimals are dropped, so 3.000 and 10.000 give the same 3/10 as 3 and 10.
    assertEquals("3/10", CTool.oAnteil(new CString("3.000"), new CString("10.000")).toString());
  }

  @Test
  public void legendeMitFlaecheUndPraesentationsobjekten() throws Exception
  {
    // Felder: 1 Kennung, 2 Geometrieart, 3 Objektart, 4-7 Attribut/Wert, 8 Signatur, 9 Art, 10 Jahr, 11 Text, 12 Art, 13, 14
    File oEingabe = oDatei(oOrdner.getRoot(), "skl.txt",
      "1|41001|F|AX_Wohnbauflaeche|funktion|1000|-|-|3300|PPO|-|-|-|Wohnbau|2012\n"
      + "2|72003|F|AX_SchutzgebietNachWasserrecht|artDerFestlegung|1510|-|-|-|-|1999|Jahr|ZAE|WSG|2012\n");
    new CNasSKLegende().vCreate(new CString(oEingabe), oCfg);
    Document oNas = oNas(new File(oEingabe + "_jat_skl.xml"));
    assertEquals("AX_Bestandsdatenauszug", oNas.getDocumentElement().getLocalName());
    assertEquals(1, iAnzahl(oNas, "AX_Wohnbauflaeche"));
    assertEquals(1, iAnzahl(oNas, "AX_SchutzgebietNachWasserrecht"));
    assertEquals(1, iAnzahl(oNas, "AX_Schutzzone"));
    assertEquals(1, iAnzahl(oNas, "AP_PPO"));
    // The rectangle checked next spans 349950 to 350050 (width 100, centre 350000) and 5599960 to
    // 5599980 (height 20, centre 5599970, which is 5600000 minus 30).
    assertEquals(11, iAnzahl(oNas, "AP_PTO"));
    // Rechteck 100 x 20 um den Legendenpunkt (Ostwert, Nordwert - 30)
    assertEquals("349950.000 5599960.000 350050.000 5599960.000 350050.000 5599980.000 349950.000 5599980.000 349950.000 5599960.000", sWert(oNas, "posList", 0));
  }
}
