/*
 * Writes one polygon ring as GML text lines. The ring is a gml:Ring holding a single gml:Curve,
 * whose segments alternate between straight parts and three-point arcs. vWriteGmlRing walks the
 * points once and collects the lines in a local list. It then copies them to the caller's list
 * and, if a file is given, to the file. oPos formats a point and vSegment wraps a position list in
 * its start and end tags.
 */
package nortaNix;

import dralaTro.CArray;
import dralaTro.CInteger;
import dralaTro.CString;
import dralaTro.CTextDatei;

import belreFen.CPolygon;

public class CNas {
   // raeumlicher Operator einer Positionsabfrage
   public static enum EPosSelektionType {eIntersects, eWithin, eOverlaps};

   /**
    * Schreibt einen Ring als gml:Ring mit einer gml:Curve; Strecken als gml:LineStringSegment,
    * Bogenpunkte des Polygons als gml:Arc (Anfang, Bogenpunkt, Ende).
    * @param oDatei  Ausgabedatei oder null: dann nur in oZeilen
    * @param oZeilen die Zeilen, an die angehaengt wird
    * @param iTabs   Einrueckung
    * @param oNr     Zaehler der gml:id
    * @param oRing   der Ring
    * @param oCRS    Koordinatenreferenzsystem oder null
    */
   public static void vWriteGmlRing(CTextDatei oDatei, CArray<CString> oZeilen, int iTabs, CInteger oNr, CPolygon oRing, CString oCRS) {
      CArray<CString> oRingZeilen = new CArray<CString>();
      // The counter is raised before it is formatted, so each call uses a new value in the curve's
      // gml:id.
      oNr.vHochzaehlen();
      CString oCurve = CString.oTabs[iTabs+2].oAnhaengen("<gml:Curve gml:id=\"A").oAnhaengen(oNr.oFormatI(5, '0', true)).oAnhaengen("\"");
      if (oCRS != null) {
         oCurve = oCurve.oAnhaengen(" srsName=\"urn:adv:crs:").oAnhaengen(oCRS).oAnhaengen("\"");
      }
      oRingZeilen.vAnhaengen(CString.oTabs[iTabs].oAnhaengen("<gml:Ring>"));
      oRingZeilen.vAnhaengen(CString.oTabs[iTabs+1].oAnhaengen("<gml:curveMember>"));
      oRingZeilen.vAnhaengen(oCurve.oAnhaengen(">"));
      oRingZeilen.vAnhaengen(CString.oTabs[iTabs+3].oAnhaengen("<gml:segments>"));

      // Beginn an einem Punkt, der kein Bogenpunkt ist
      int iAnzahl = oRing.iAnzahl();
      // Starting on a point that is not an arc point keeps the walk from beginning in the middle
      // of an arc.
      int iStart = 0;
      while (iStart < iAnzahl && oRing.oElement(iStart).bBogen()) iStart++;
      CString oStrecke = oPos(oRing, iStart);
      int iStreckenPunkte = 1;
      int i = iStart;
      // The walk takes iAnzahl steps from iStart, so it reads indices past the last element to get
      // back to the start. Example with points P0 P1 P2(arc) P3: the first segment is the line P0
      // P1, then the arc P1 P2 P3, then the line P3 and the point at index 4.
      while (i < iStart + iAnzahl) {
         // A pending line is written only when it holds at least two points. The arc's end point
         // becomes the first point of the next line.
         if (oRing.oElement(i+1).bBogen()) {
            if (iStreckenPunkte > 1) vSegment(oRingZeilen, iTabs+4, "gml:LineStringSegment interpolation=\"linear\"", "gml:LineStringSegment", oStrecke);
            CString oBogen = oPos(oRing, i).oAnhaengen(CString.oBlank).oAnhaengen(oPos(oRing, i+1)).oAnhaengen(CString.oBlank).oAnhaengen(oPos(oRing, i+2));
            vSegment(oRingZeilen, iTabs+4, "gml:Arc interpolation=\"circularArc3Points\"", "gml:Arc", oBogen);
            oStrecke = oPos(oRing, i+2);
            iStreckenPunkte = 1;
            i += 2;
         } else {
            oStrecke = oStrecke.oAnhaengen(CString.oBlank).oAnhaengen(oPos(oRing, i+1));
            iStreckenPunkte++;
            i++;
         }
      }
      // Writes the line that is still open when the walk ends.
      if (iStreckenPunkte > 1) vSegment(oRingZeilen, iTabs+4, "gml:LineStringSegment interpolation=\"linear\"", "gml:LineStringSegment", oStrecke);

      oRingZeilen.vAnhaengen(CString.oTabs[iTabs+3].oAnhaengen("</gml:segments>"));
      oRingZeilen.vAnhaengen(CString.oTabs[iTabs+2].oAnhaengen("</gml:Curve>"));
      oRingZeilen.vAnhaengen(CString.oTabs[iTabs+1].oAnhaengen("</gml:curveMember>"));
      oRingZeilen.vAnhaengen(CString.oTabs[iTabs].oAnhaengen("</gml:Ring>"));

      // Every line goes to the caller's list, and also to the file when one is given, in the same
      // order.
      for (int z = 0; z < oRingZeilen.iAnzahl(); z++) {
         oZeilen.vAnhaengen(oRingZeilen.oElement(z));
         if (oDatei != null) oDatei.vSchreibenZeile(oRingZeilen.oElement(z));
      }
   }

   /**
    * Gives the east value, a blank, then the north value.
    */
   private static CString oPos(CPolygon oRing, int i) {
      return oRing.oElement(i).oPosition.oE().oAnhaengen(CString.oBlank).oAnhaengen(oRing.oElement(i).oPosition.oN());
   }

   /**
    * Takes separate start and end tags so the start tag can carry an attribute.
    */
   private static void vSegment(CArray<CString> oZeilen, int iTabs, String sStartTag, String sEndTag, CString oPosList) {
      oZeilen.vAnhaengen(CString.oTabs[iTabs].oAnhaengen("<").oAnhaengen(sStartTag).oAnhaengen(">"));
      oZeilen.vAnhaengen(CString.oTabs[iTabs+1].oAnhaengen("<gml:posList>").oAnhaengen(oPosList).oAnhaengen("</gml:posList>"));
      oZeilen.vAnhaengen(CString.oTabs[iTabs].oAnhaengen("</").oAnhaengen(sEndTag).oAnhaengen(">"));
   }
}
