/*
 * Runs CXslt.main with input XML, stylesheet and output path, then checks the text result. The
 * stylesheet prints each b value followed by a bar, so <a><b>x</b><b>y</b></a> yields "x|y|".
 */
package torlalio;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CXsltTest {
   @Rule public TemporaryFolder oOrdner = new TemporaryFolder();

   @Test
   public void transformiertXmlMitXsl() throws Exception {
      File oXml = oOrdner.newFile("in.xml");
      File oXsl = oOrdner.newFile("in.xsl");
      File oAus = new File(oOrdner.getRoot(), "out.txt");
      Files.writeString(oXml.toPath(), "<a><b>x</b><b>y</b></a>");
      Files.writeString(oXsl.toPath(), "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
         + "<xsl:output method=\"text\"/><xsl:template match=\"/\"><xsl:for-each select=\"a/b\"><xsl:value-of select=\".\"/>|</xsl:for-each></xsl:template></xsl:stylesheet>");
      CXslt.main(new String[] {oXml.getPath(), oXsl.getPath(), oAus.getPath()});
      // trim ignores any whitespace the transform writes around the text.
      assertEquals("x|y|", Files.readString(oAus.toPath()).trim());
   }
}
