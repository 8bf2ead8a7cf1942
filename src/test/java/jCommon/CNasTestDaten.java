/*
 * Shared helpers for the converter tests: they write input and control-point files into a given
 * folder. They also read the written NAS output back as a namespace-aware DOM whose elements are
 * counted or read by local name in any namespace.
 */
package jCommon;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Eingaben und Nachlesen fuer die Tests der jCommon-Konverter
 */
class CNasTestDaten
{
  /**
   * Resolved against the working directory, so the tests must run from the directory that contains
   * 001_jCommon.
   */
  static final CString oCfg = new CString(new File("001_jCommon/cfg/nas.cfg").getAbsolutePath());

  static File oDatei(File oOrdner, String sName, String sInhalt) throws IOException
  {
    File oDatei = new File(oOrdner, sName);
    Files.writeString(oDatei.toPath(), sInhalt);
    return oDatei;
  }

  // Passpunkte (34-Zeichen-Saetze) fuer ein Kilometerquadrat: Zielkoordinate = Quelle + Verschiebung [mm]
  static File oPasspunkte(File oOrdner, long lOstKm, long lNordKm, long lVerschiebung) throws IOException
  {
    StringBuilder oSaetze = new StringBuilder();
    long[][] alEcken = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
    for(long[] alEcke : alEcken)
    {
      long lOst = lOstKm + alEcke[0], lNord = lNordKm + alEcke[1];
      // Each record is 32 characters plus CRLF, 34 in all; e.g. corner (0,0) with 32350, 5600 and
      // -29000000000 gives 323505600, 3350000000 and 5600000000.
      oSaetze.append(String.format("%9d %11d %10d\r\n", lOst * 10000 + lNord, lOst * 1000000 + lVerschiebung, lNord * 1000000));
    }
    return oDatei(oOrdner, "passpunkte.txt", oSaetze.toString());
  }

  // die geschriebene NAS-Datei, als XML gelesen (wohlgeformt, mit Namensraeumen)
  static Document oNas(File oDatei) throws Exception
  {
    DocumentBuilderFactory oFabrik = DocumentBuilderFactory.newInstance();
    oFabrik.setNamespaceAware(true);
    return oFabrik.newDocumentBuilder().parse(oDatei);
  }

  static int iAnzahl(Document oNas, String sObjektart)
  {
    return oNas.getElementsByTagNameNS("*", sObjektart).getLength();
  }

  static String sWert(Document oNas, String sElement, int i)
  {
    // item returns null past the last match, so a missing element ends in a NullPointerException
    // rather than an assertion failure.
    return oNas.getElementsByTagNameNS("*", sElement).item(i).getTextContent();
  }
}
