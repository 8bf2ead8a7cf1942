/*
 * Writes a small pipe-separated district list that includes a comment line and a row with too few
 * fields. It loads the list with CVerzeichnisGemarkungen, passing the second argument "05", and
 * checks the lookups. These cover the office for a district number, null for an unknown number,
 * the districts of one office, and a district's name.
 */
package telreVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dralaTro.CString;

public class CVerzeichnisGemarkungenTest
{
  @Rule public TemporaryFolder oOrdner = new TemporaryFolder();

  @Test
  public void gemarkungenJeDienststelle() throws Exception
  {
    // Schluessel|RB|LK|VG|GM|DST|DHK1|DHK2|GAA|Name|Flaeche
    File oDatei = oOrdner.newFile("gemarkungen.txt");
    Files.writeString(oDatei.toPath(), "# Gemarkungen\n"
      + "1234|1|23|00|045|0510|H1|H2|G1|Musterdorf|1000\n"
      + "1235|1|23|00|045|0510|H1|H3|G1|Nachbarort|500\n"
      + "2001|2|11|00|001|0520|H4|H5|G2|Anderswo|700\n"
      + "kaputt|zu|wenig\n");
    // Loading must get past the "#" line and the three-field row for the lookups below to run.
    CVerzeichnisGemarkungen oVerzeichnis = new CVerzeichnisGemarkungen(new CString(oDatei), new CString("05"));
    assertEquals("0510", oVerzeichnis.oDienststelleZurNummer(new CString("1235")).oString());
    assertNull(oVerzeichnis.oDienststelleZurNummer(new CString("9999")));
    // Districts 1234 and 1235 both list office 0510.
    assertEquals(2, oVerzeichnis.oGemarkungsListeZurDST(new CString("0510")).iAnzahl());
    assertEquals("Anderswo", oVerzeichnis.oGemarkungZurNummer(new CString("2001")).oNAM().oString());
  }
}
