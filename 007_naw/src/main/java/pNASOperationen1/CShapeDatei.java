/*
 * Collects finding points with four text attributes in memory and writes them as a point
 * shapefile: a main file with the points, an index with one record per point and a dBASE table
 * whose rows match the points by order. vAnhaengen keeps coordinates and attributes in parallel
 * lists, vSchreiben computes the bounding box and writes all three files in one call, and vKopf
 * supplies the 100-byte header that .shp and .shx share.
 */
package pNASOperationen1;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import dralaTro.CArray;
import dralaTro.COutputStream;
import dralaTro.CString;

/**
 * Punkt-Shapedatei (.shp, .shx, .dbf) der Befunde einer NAS-Analyse;
 * Attribute: CODE, OA (Objektart), GMLID, TEXT
 */
public class CShapeDatei
{

  private static final String[] asFelder = { "CODE", "OA", "GMLID", "TEXT" };
  /**
   * Field widths in characters, parallel to asFelder; longer values are cut to these widths when
   * written.
   */
  private static final int[] aiLaengen = { 10, 40, 20, 120 };

  private CArray<double[]> oPunkte = new CArray<double[]>();
  private CArray<CString[]> oAttribute = new CArray<CString[]>();


  public void vAnhaengen(double dE, double dN, CString oCode, CString oObjektart, CString oGmlId, CString oText)
  //-----------------------------------------------------------------------------------------------------------
  {
    oPunkte.vAnhaengen(new double[] { dE, dN });
    oAttribute.vAnhaengen(new CString[] { oCode, oObjektart, oGmlId, oText });
  }

  /**
   * Schreibt <oName>.shp, .shx und .dbf
   */
  public void vSchreiben(CString oName) throws IOException
  //-----------------------------------------------------
  {
    int iAnzahl = oPunkte.iAnzahl();
    // Starts at extreme values, so the first point sets all four bounds in the order min E, min N,
    // max E, max N.
    double[] adBox = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
    for(int i1=0; i1<iAnzahl; i1++)
    {
      double[] adP = oPunkte.oElement(i1);
      adBox[0] = Math.min(adBox[0], adP[0]); adBox[1] = Math.min(adBox[1], adP[1]);
      adBox[2] = Math.max(adBox[2], adP[0]); adBox[3] = Math.max(adBox[3], adP[1]);
    }

    // Hauptdatei und Index: je Punkt 4 Worte Satzkopf und 10 Worte Inhalt
    COutputStream oShp = new COutputStream(new FileOutputStream(oName.oAnhaengen(".shp").oString()));
    COutputStream oShx = new COutputStream(new FileOutputStream(oName.oAnhaengen(".shx").oString()));
    // Lengths count 16-bit words: 50 for the 100-byte header plus 14 per point record, 4 for the
    // record header and 10 for type and two doubles. Example: 3 points give 92 words in .shp and
    // 62 in .shx, where each index record is 4 words.
    vKopf(oShp, 50 + 14 * iAnzahl, adBox);
    vKopf(oShx, 50 + 4 * iAnzahl, adBox);
    for(int i1=0; i1<iAnzahl; i1++)
    {
      // Record number and content length are big-endian, shape type and coordinates little-endian,
      // so the mode is switched inside every record.
      oShp.setLittleEndianMode(false);
      oShp.writeInt(i1 + 1);
      oShp.writeInt(10);
      oShp.setLittleEndianMode(true);
      oShp.writeInt(1);
      oShp.writeDouble(oPunkte.oElement(i1)[0]);
      oShp.writeDouble(oPunkte.oElement(i1)[1]);
      oShx.setLittleEndianMode(false);
      // The index stores each record's offset in words: the header's 50 plus 14 for every earlier
      // point.
      oShx.writeInt(50 + 14 * i1);
      oShx.writeInt(10);
    }
    oShp.close();
    oShx.close();

    // dBASE-Tabelle
    COutputStream oDbf = new COutputStream(new FileOutputStream(oName.oAnhaengen(".dbf").oString()));
    oDbf.setLittleEndianMode(true);
    Calendar oHeute = Calendar.getInstance();
    // dBASE header: version byte 3, the date of writing as year minus 1900, month and day, then
    // the record count.
    oDbf.writeByte(3);
    oDbf.writeByte(oHeute.get(Calendar.YEAR) - 1900);
    oDbf.writeByte(oHeute.get(Calendar.MONTH) + 1);
    oDbf.writeByte(oHeute.get(Calendar.DAY_OF_MONTH));
    oDbf.writeInt(iAnzahl);
    int iSatzLaenge = 1;
    // The record length is one flag byte plus the field widths: 1+10+40+20+120 = 191.
    for(int i1=0; i1<aiLaengen.length; i1++) iSatzLaenge += aiLaengen[i1];
    // The header length is 32 bytes of main header, 32 per field descriptor and one terminator
    // byte, 161 for four fields; 20 reserved zero bytes follow the record length.
    oDbf.writeShort(32 + 32 * asFelder.length + 1);
    oDbf.writeShort(iSatzLaenge);
    oDbf.write(new byte[20]);
    for(int i1=0; i1<asFelder.length; i1++)
    {
      // Each 32-byte descriptor: name zero-padded to 11 bytes, type C, 4 reserved bytes, width,
      // zero decimals, 14 reserved bytes.
      oDbf.writeBytes(CString.oFormatS(new CString(asFelder[i1]), 11, '\0', false).oString());
      oDbf.writeBytes("C");
      oDbf.write(new byte[4]);
      oDbf.writeByte(aiLaengen[i1]);
      oDbf.writeByte(0);
      oDbf.write(new byte[14]);
    }
    oDbf.writeByte(0x0D);
    for(int i1=0; i1<iAnzahl; i1++)
    {
      // A blank flag marks the record as not deleted; each value is padded and then cut to its
      // field width, so every record is exactly iSatzLaenge bytes.
      oDbf.writeBytes(" ");
      CString[] aoWerte = oAttribute.oElement(i1);
      for(int i2=0; i2<aoWerte.length; i2++) oDbf.writeBytes(CString.oFormatS(aoWerte[i2], aiLaengen[i2], ' ', false).oLinks(aiLaengen[i2]).oString());
    }
    // 0x1A ends the dBASE file after the last record.
    oDbf.writeByte(0x1A);
    oDbf.close();
  }

  private static void vKopf(COutputStream oAusgabe, int iLaengeWorte, double[] adBox) throws IOException
  //----------------------------------------------------------------------------------------------------
  {
    // Writes the 100-byte header: file code 9994, five unused ints and the length in words, all
    // big-endian, then version 1000, shape type, bounding box and zeroed Z and M ranges,
    // little-endian.
    oAusgabe.setLittleEndianMode(false);
    oAusgabe.writeInt(9994);
    for(int i1=0; i1<5; i1++) oAusgabe.writeInt(0);
    oAusgabe.writeInt(iLaengeWorte);
    oAusgabe.setLittleEndianMode(true);
    oAusgabe.writeInt(1000);
    oAusgabe.writeInt(1);                                   // Punkt
    for(int i1=0; i1<4; i1++) oAusgabe.writeDouble(adBox[i1]);
    for(int i1=0; i1<4; i1++) oAusgabe.writeDouble(0.0);   // Z und M
  }

} // Ende der Klasse
