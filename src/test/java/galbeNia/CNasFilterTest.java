/*
 * Runs the NAS filter on a copy of a sample update file with the object types AX_Flurstueck and
 * AX_PunktortAU, then parses the output with namespaces and counts elements by local name in any
 * namespace. Two AX_Flurstueck and one Delete must remain, while AX_Gebaeude and
 * AX_Fortfuehrungsfall must be gone.
 */
package galbeNia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

import dralaTro.CString;
import dralaTro.CStringMap;

public class CNasFilterTest
{
  @Rule public TemporaryFolder oOrdner = new TemporaryFolder();

  @Test
  public void objektartenFilterBehaeltNurGewaehlteObjekte() throws Exception
  {
    File oNas = oOrdner.newFile("fortfuehrung.xml");
    // REPLACE_EXISTING is needed because newFile has already created an empty target file, which
    // Files.copy would otherwise reject.
    Files.copy(Path.of("src/test/resources/naw/fortfuehrung.xml"), oNas.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    File oAus = new File(oOrdner.getRoot(), "gefiltert.xml");
    new CNasFilter(new CString(oNas)).vFilterOAEinfach(new CStringMap(new String[] {"AX_Flurstueck", "AX_PunktortAU"}), new CString(oAus));

    DocumentBuilderFactory oFabrik = DocumentBuilderFactory.newInstance();
    oFabrik.setNamespaceAware(true);
    Document oDoc = oFabrik.newDocumentBuilder().parse(oAus);
    assertEquals(2, oDoc.getElementsByTagNameNS("*", "AX_Flurstueck").getLength());
    assertEquals(1, oDoc.getElementsByTagNameNS("*", "Delete").getLength());
    assertEquals(0, oDoc.getElementsByTagNameNS("*", "AX_Gebaeude").getLength());
    assertEquals(0, oDoc.getElementsByTagNameNS("*", "AX_Fortfuehrungsfall").getLength());
  }
}
