/*
 * Tests the query lines that CNasQuery builds. A within-area query for a shape with one arc point
 * and one hole is parsed as namespace-aware XML, checked for its WFS and filter elements, and then
 * read back into an area with the same size. A location query is checked for the key literal it
 * builds from its parts.
 */
package nortaNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import belreFen.CFlaeche;
import belreFen.CPolygon;
import dralaTro.CArray;
import dralaTro.CInteger;
import dralaTro.CString;

public class CNasQueryTest {

   @Test
   public void positionsabfrageIstVollstaendigeWfsQuery() throws Exception {
      CPolygon oRing = new CPolygon();
      oRing.vAnhaengen(500000.0, 5700000.0, false);
      oRing.vAnhaengen(500100.0, 5700000.0, false);
      oRing.vAnhaengen(500150.0, 5700050.0, true);      // Bogenpunkt
      oRing.vAnhaengen(500100.0, 5700100.0, false);
      oRing.vAnhaengen(500000.0, 5700100.0, false);
      CPolygon oLoch = new CPolygon();
      oLoch.vAnhaengen(500010.0, 5700010.0, false);
      oLoch.vAnhaengen(500020.0, 5700010.0, false);
      oLoch.vAnhaengen(500020.0, 5700020.0, false);
      // The first polygon is the outer ring and the second is the hole, which gives the two
      // gml:Ring elements and the one gml:Arc asserted below.
      CFlaeche oFlaeche = new CFlaeche(new CPolygon[] {oRing, oLoch});

      CNasQuery oQuery = CNasQuery.oQueryPositionFlaeche(new CString("AX_Flurstueck"), null, null, null, null, oFlaeche, false,
                                                         CNas.EPosSelektionType.eWithin, new CInteger(0), 0, new CString("ETRS89_UTM32"));
      // The root declares the wfs, ogc and gml prefixes so the concatenated query lines parse as
      // one namespace-aware document.
      StringBuilder oText = new StringBuilder("<r xmlns:wfs=\"http://www.opengis.net/wfs\" xmlns:ogc=\"http://www.opengis.net/ogc\" xmlns:gml=\"http://www.opengis.net/gml\">\n");
      for (int i = 0; i < oQuery.oZeilen.iAnzahl(); i++) oText.append(oQuery.oZeilen.oElement(i)).append('\n');
      DocumentBuilderFactory oFabrik = DocumentBuilderFactory.newInstance();
      oFabrik.setNamespaceAware(true);
      Document oDoc = oFabrik.newDocumentBuilder().parse(new ByteArrayInputStream(oText.append("</r>").toString().getBytes(StandardCharsets.UTF_8)));

      // The first child is the newline text after the root tag, so its next sibling is the first
      // element of the query.
      assertEquals("wfs:Query", oDoc.getDocumentElement().getFirstChild().getNextSibling().getNodeName());
      assertEquals(1, oDoc.getElementsByTagName("ogc:Within").getLength());
      assertEquals(2, oDoc.getElementsByTagName("gml:Ring").getLength());
      assertEquals(1, oDoc.getElementsByTagName("gml:Arc").getLength());
      assertEquals("urn:adv:crs:ETRS89_UTM32", ((org.w3c.dom.Element) oDoc.getElementsByTagName("gml:Curve").item(0)).getAttribute("srsName"));

      // die geschriebenen Ringe ergeben dieselbe Flaeche, wieder eingelesen
      CFlaeche oGelesen = new CFlaeche(oQuery.oZeilen);
      // Reading the written lines back must give the same area within 0.001, with the arc and the
      // hole kept.
      assertEquals(oFlaeche.dFlaecheninhalt(new CArray<CString>()), oGelesen.dFlaecheninhalt(new CArray<CString>()), 0.001);
      assertEquals(1, oGelesen.iAnzahlBogen());
      assertEquals(1, oGelesen.iAnzahlInterior());
   }

   @Test
   public void lageabfrageMitDienststelleBehaeltLandesschluessel() {
      CSelektionLage oLage = new CSelektionLage(new CString("DHK1"), new CString("05"), new CString("3"), new CString("15"), new CString("000"), new CString("01234"));
      CArray<CNasQuery> oQueries = CNasQuery.oQueriesLAG(oLage, null);
      StringBuilder oText = new StringBuilder();
      for (int i = 0; i < oQueries.oElement(3).oZeilen.iAnzahl(); i++) oText.append(oQueries.oElement(3).oZeilen.oElement(i));

      // The literal is the parts "05", "3", "15", "000" and "01234" joined in order, which gives
      // 0531500001234; the "DHK1" value does not appear in it.
      assertTrue(oText.toString(), oText.toString().contains("<ogc:Literal>0531500001234</ogc:Literal>"));
   }
}
