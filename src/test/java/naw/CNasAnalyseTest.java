/*
 * Runs the NAS analysis through the console entry point on a sample file in a prepared program
 * folder. It checks the XML error file, the error statistics, and the shapefile, index and dBase
 * files written next to the input. sBefund reduces each finding to code, object type, gml id and
 * position joined with |, so expected findings compare as one string.
 */
package naw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import static naw.CTestUmgebung.bKonsole;
import static naw.CTestUmgebung.oBeispiel;

public class CNasAnalyseTest
{
  @Rule public TemporaryFolder oOrdner = new TemporaryFolder();
  File oDaten, oNas;

  @Before
  public void vEinrichten() throws Exception
  {
    // Program folder and sample data are rebuilt in a new temporary folder for every test, so one
    // test's output cannot affect another.
    CTestUmgebung.vEinrichten(oOrdner.newFolder("programm"));
    oDaten = oOrdner.newFolder("daten");
    oNas = oBeispiel(oDaten, "analyse.xml");
  }

  static NodeList oBefunde(File oFehlerDatei) throws Exception
  {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(oFehlerDatei).getElementsByTagName("fehler");
  }

  static String sBefund(NodeList oBefunde, int i)
  {
    Element oB = (Element) oBefunde.item(i);
    return oB.getAttribute("code") + "|" + oB.getAttribute("objektart") + "|" + oB.getAttribute("gmlid") + "|" + oB.getAttribute("position");
  }

  @Test
  public void analyseFindetJeFunktionEinenBefund() throws Exception
  {
    assertTrue(bKonsole("-analyse-nas", "nas_6_0", oNas.getPath()));
    NodeList oBefunde = oBefunde(new File(oDaten, "analyse_feh.xml"));
    assertEquals(5, oBefunde.getLength());
    assertEquals("1001|AX_Unbekannt|DENW000000000010|412611.757 5702700.000", sBefund(oBefunde, 0));
    assertEquals("1002|AX_Gebaeude|DENW000000000011|351005.000 5601002.500", sBefund(oBefunde, 1));
    assertTrue(oBefunde.item(1).getTextContent().endsWith("GFK"));
    assertEquals("1003|AX_Gebaeude|DENW000000000011|351000.000 5601000.000", sBefund(oBefunde, 2));
    assertEquals("1004|AX_Flurstueck|DENW000000000012|352050.000 5602050.000", sBefund(oBefunde, 3));
    assertTrue(oBefunde.item(3).getTextContent().contains("Buch|9000.000|Karte|10000.000"));
    assertEquals("1004|AX_Flurstueck|DENW000000000013|353025.000 5603025.000", sBefund(oBefunde, 4));

    // die Fehler-Statistik liest die Fehlerdatei
    assertTrue(bKonsole("-feh-statistik", "nas_6_0", new File(oDaten, "analyse_feh.xml").getPath()));
    // The statistics file must contain a line with code 1004, spaces and the count 2, matching the
    // two 1004 findings above.
    assertTrue(Files.readString(new File(oDaten, "analyse_feh_fehstat.txt").toPath()).matches("(?s).*\\n1004 +2\\n.*"));
  }

  @Test
  public void codeUndGemarkungSchraenkenEin() throws Exception
  {
    assertTrue(bKonsole("-analyse-nas", "nas_6_0", oNas.getPath(), "-c1001,1003"));
    NodeList oBefunde = oBefunde(new File(oDaten, "analyse_feh.xml"));
    assertEquals(2, oBefunde.getLength());
    assertTrue(sBefund(oBefunde, 0).startsWith("1001|"));
    assertTrue(sBefund(oBefunde, 1).startsWith("1003|"));

    // Limits the findings to one district number, here leaving only the second parcel.
    assertTrue(bKonsole("-analyse-nas", "nas_6_0", oNas.getPath(), "-g5678"));
    oBefunde = oBefunde(new File(oDaten, "analyse_feh.xml"));
    assertEquals(1, oBefunde.getLength());
    assertEquals("1004|AX_Flurstueck|DENW000000000013|353025.000 5603025.000", sBefund(oBefunde, 0));
  }

  @Test
  public void fehlendeDateiOderProfilIstFehlerhaft() throws Exception
  {
    assertFalse(bKonsole("-analyse-nas", "nas_6_0", new File(oDaten, "fehlt.xml").getPath()));
    assertFalse(bKonsole("-analyse-nas", "kein_profil", oNas.getPath()));
  }

  @Test
  public void shapeDateienJeCodeUndKachel() throws Exception
  {
    // Both flags together split the output by code and 1 km tile; the five findings fall into five
    // code/tile pairs, e.g. 352050/5602050 into tile 352000_5602000.
    assertTrue(bKonsole("-analyse-nas", "nas_6_0", oNas.getPath(), "-s", "-p"));
    String[] asShapes = oDaten.list((d, n) -> n.endsWith(".shp"));
    assertEquals(5, asShapes.length);

    File oShp = new File(oDaten, "analyse_feh_1004_352000_5602000.shp");
    ByteBuffer oB = ByteBuffer.wrap(Files.readAllBytes(oShp.toPath()));
    // File code 9994 and, at byte 24, the length in 16-bit words, both big-endian; one point
    // record gives 100 + 8 + 20 = 128 bytes, i.e. 64 words.
    assertEquals(9994, oB.getInt(0));
    assertEquals(oShp.length(), 2L * oB.getInt(24));
    oB.order(ByteOrder.LITTLE_ENDIAN);
    assertEquals(1000, oB.getInt(28));
    assertEquals(1, oB.getInt(32));
    assertEquals(352050.0, oB.getDouble(36), 0.0);
    oB.order(ByteOrder.BIG_ENDIAN);
    // Record header: number 1 and content length 10 words, i.e. 20 bytes for the shape type plus
    // two doubles.
    assertEquals(1, oB.getInt(100));
    assertEquals(10, oB.getInt(104));
    oB.order(ByteOrder.LITTLE_ENDIAN);
    assertEquals(1, oB.getInt(108));
    assertEquals(352050.0, oB.getDouble(112), 0.0);
    assertEquals(5602050.0, oB.getDouble(120), 0.0);

    // Ostwert, dessen vertauschte Bytes ein NaN-Muster bilden
    ByteBuffer oP = ByteBuffer.wrap(Files.readAllBytes(new File(oDaten, "analyse_feh_1001_412000_5702000.shp").toPath())).order(ByteOrder.LITTLE_ENDIAN);
    // Checked as bounding-box minimum and as record easting, so both places must use the correct
    // byte order.
    assertEquals(412611.7568854838, oP.getDouble(36), 0.0);
    assertEquals(412611.7568854838, oP.getDouble(112), 0.0);

    ByteBuffer oShx = ByteBuffer.wrap(Files.readAllBytes(new File(oDaten, "analyse_feh_1004_352000_5602000.shx").toPath()));
    // 54 words = 108 bytes, the 100-byte header plus one 8-byte entry; its offset of 50 words
    // points to byte 100, where the first record starts.
    assertEquals(54, oShx.getInt(24));
    assertEquals(50, oShx.getInt(100));

    byte[] abDbf = Files.readAllBytes(new File(oDaten, "analyse_feh_1004_352000_5602000.dbf").toPath());
    ByteBuffer oD = ByteBuffer.wrap(abDbf).order(ByteOrder.LITTLE_ENDIAN);
    assertEquals(1, oD.getInt(4));
    int iKopf = oD.getShort(8), iSatz = oD.getShort(10);
    String sSatz = new String(abDbf, iKopf, iSatz, StandardCharsets.ISO_8859_1);
    // The record opens with the dBase deletion flag, a space, then the space-padded code and the
    // object type.
    assertTrue(sSatz.startsWith(" 1004      AX_Flurstueck"));
    assertTrue(sSatz.contains("DENW000000000012"));
  }
}
