/*
 * Runs one full session against a local DHK server in a fixed order: log in, enter an order file,
 * list it, execute it into a result file, delete it and remove it. It then checks that a second
 * removal and a removal after logout both fail with the same message. The first entered order is
 * expected as A0000001.
 */
package jdhk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dhkserver.CDhkServer;

public class DHKKommunikatorTest
{
  @Rule public TemporaryFolder oOrdner = new TemporaryFolder();
  CDhkServer oServer;

  /**
   * Runs after each test, also a failed one; oServer stays null when the server could not be
   * started.
   */
  @After
  public void vStoppen()
  {
    if(oServer != null) oServer.vStoppen();
  }

  @Test
  public void rundgangAnmeldenEintragenAusfuehrenLoeschenEntfernenAbmelden() throws Exception
  {
    oServer = CDhkTestServer.oStarten(oOrdner.getRoot());
    File oAuftrag = oOrdner.newFile("benutzung.xml");
    Files.writeString(oAuftrag.toPath(), "<AX_Benutzungsauftrag>\n<anforderungsmerkmale>\n<wfs:Query typeName=\"AX_PunktortAU\">\n</wfs:Query>\n</anforderungsmerkmale>\n</AX_Benutzungsauftrag>\n");
    File oErgebnis = new File(oOrdner.getRoot(), "ergebnis.xml");

    DHKKommunikator oDhk = new DHKKommunikator("localhost", oServer.iPort(), "/AAA-DHK/DAVID-GeoDB");
    assertNotNull(oDhk.login("dhktest", "<PASSWORT>"));
    String sID = oDhk.auftragEintragen(oAuftrag.getPath());
    assertEquals("A0000001", sID);
    assertTrue(oDhk.auftraegeListen().contains("id=\"A0000001\" datei=\"benutzung.xml\" status=\"eingetragen\""));

    String sErgebnis = oDhk.eingetragenenAuftragAusfuehren(sID, oErgebnis.getPath());
    assertTrue(sErgebnis.contains("<anfrage typeName=\"AX_PunktortAU\"/>"));
    assertTrue(Files.readString(oErgebnis.toPath()).contains("<IB_Protokoll>"));

    // Deletion comes before removal; removing the same ID again then returns a failure message
    // instead of throwing.
    assertEquals("Auftrag A0000001 geloescht", oDhk.auftragLoeschen(sID).trim());
    assertEquals("Auftrag A0000001 entfernt", oDhk.auftragEntfernen(sID).trim());
    assertEquals("Entfernen nicht erfolgreich", oDhk.auftragEntfernen(sID));
    assertTrue(oDhk.logout().contains("abgemeldet"));
    assertEquals("Entfernen nicht erfolgreich", oDhk.auftragEntfernen("A0000002"));
  }
}
