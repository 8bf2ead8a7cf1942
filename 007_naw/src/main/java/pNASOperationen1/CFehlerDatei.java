/*
 * Writes analysis findings as XML elements inside one fehlerdatei root element and builds count
 * tables from such a file. The constructor creates the file and writes the prolog and the opening
 * root tag, vFehler adds one element per finding, and vSchliessen writes the closing tag and
 * closes the file, so it must come last and only once. vStatistikDatei needs no instance: it reads
 * an existing XML or text error file and writes counts per code and per object type, using
 * vTabelle, which the short NAS statistics reuse.
 */
package pNASOperationen1;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;

/**
 * Fehlerdatei der NAS-Analyse
 *   XML (<datei>_feh.xml): <fehler code="" objektart="" gmlid="" position="">text</fehler> je Befund
 *   Text (<datei>.feh):    code|objektart|gml:id|position|text je Zeile
 */
public class CFehlerDatei
{

  public static enum ETyp { eXML };

  private CTextDatei oAusgabe;
  public CString oDateiname;


  /**
   * Legt die Fehlerdatei zur NAS-Datei an: <datei>_feh.xml
   */
  public CFehlerDatei(CString oNasDatei, ETyp eTyp)
  //-----------------------------------------------
  {
    // The output name is the NAS file's path and name from oDateinamePfadUndName with _feh.xml
    // appended.
    oDateiname = oNasDatei.oDateinamePfadUndName().oAnhaengen("_feh.xml");
    oAusgabe = new CTextDatei(oDateiname, CTextDatei.iWrite);
    oAusgabe.vSchreibenZeile("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    // The NAS file name is escaped as well, because it ends up in an attribute value.
    oAusgabe.vSchreibenZeile(new CString("<fehlerdatei nas=\"").oAnhaengen(oXml(oNasDatei)).oAnhaengen("\">"));
  }

  /**
   * Ein Befund
   */
  public void vFehler(CString oCode, CString oObjektart, CString oGmlId, CString oPosition, CString oText)
  //------------------------------------------------------------------------------------------------------
  {
    // All five values pass through oXml, so a null field becomes an empty attribute or text, for
    // example position="" when no coordinate was found.
    oAusgabe.vSchreibenZeile(new CString("<fehler code=\"").oAnhaengen(oXml(oCode))
      .oAnhaengen("\" objektart=\"").oAnhaengen(oXml(oObjektart))
      .oAnhaengen("\" gmlid=\"").oAnhaengen(oXml(oGmlId))
      .oAnhaengen("\" position=\"").oAnhaengen(oXml(oPosition))
      .oAnhaengen("\">").oAnhaengen(oXml(oText)).oAnhaengen("</fehler>"));
  }

  public void vSchliessen()
  //-----------------------
  {
    oAusgabe.vSchreibenZeile("</fehlerdatei>");
    oAusgabe.vSchliessen();
  }

  /**
   * Replaces & first, because doing it later would turn the &lt; produced for < into &amp;lt;.
   * Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
   */
  private static CString oXml(CString oText)
  //----------------------------------------
  {
    if(oText==null) return(new CString(""));
    return(oText.oErsetzen("&", "&amp;").oErsetzen("<", "&lt;").oErsetzen(">", "&gt;").oErsetzen("\"", "&quot;"));
  }


  /**
   * Statistik einer Fehlerdatei: Befunde je Fehlercode und je Objektart, als <datei>_fehstat.txt
   * @param oDatei Fehlerdatei
   * @param bXml   true fuer *_feh.xml, false fuer *.feh
   */
  public static void vStatistikDatei(CString oDatei, boolean bXml)
  //--------------------------------------------------------------
  {
    TreeMap<String,Integer> oJeCode = new TreeMap<String,Integer>();
    TreeMap<String,Integer> oJeObjektart = new TreeMap<String,Integer>();
    int iAnzahl = 0;

    if(bXml)
    {
      try
      {
        // Parses the whole file with DOM; every fehler element counts once, and a missing code or
        // objektart attribute is counted under the empty key because getAttribute then returns an
        // empty string.
        Document oDokument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(oDatei.oString()));
        NodeList oFehler = oDokument.getElementsByTagName("fehler");
        for(int i1=0; i1<oFehler.getLength(); i1++)
        {
          Element oElement = (Element) oFehler.item(i1);
          oJeCode.merge(oElement.getAttribute("code"), 1, Integer::sum);
          oJeObjektart.merge(oElement.getAttribute("objektart"), 1, Integer::sum);
          iAnzahl++;
        }
      }
      catch(Exception e)
      {
        // On any parse or read error only the message is printed and no _fehstat.txt is written.
        System.out.println(oDatei.oString()+": "+e.getMessage());
        return;
      }
    }
    else
    {
      CTextDatei oEingabe = new CTextDatei(oDatei, CTextDatei.iRead);
      CString oZeile;
      while((oZeile = oEingabe.oLesenZeile()) != null)
      {
        CStringSpalten oSpalten = new CStringSpalten(oZeile);
        // Lines with fewer than five columns are skipped; column 0 holds the code and column 1 the
        // object type.
        if(oSpalten.iAnzahl()<5) continue;
        oJeCode.merge(oSpalten.oElement(0).oString(), 1, Integer::sum);
        oJeObjektart.merge(oSpalten.oElement(1).oString(), 1, Integer::sum);
        iAnzahl++;
      }
      oEingabe.vSchliessen();
    }

    // TreeMap iterates its keys in ascending string order, so both tables come out sorted by code
    // and by object type.
    CTextDatei oAusgabe = new CTextDatei(oDatei.oDateinamePfadUndName().oAnhaengen("_fehstat.txt"), CTextDatei.iWrite);
    oAusgabe.vSchreibenZeile(new CString("Fehler-Statistik: ").oAnhaengen(oDatei));
    oAusgabe.vSchreibenZeile(new CString("Anzahl Fehler: ").oAnhaengen(new CString(iAnzahl)));
    vTabelle(oAusgabe, "Fehler je Fehlercode", oJeCode);
    vTabelle(oAusgabe, "Fehler je Objektart", oJeObjektart);
    oAusgabe.vSchliessen();
  }

  /**
   * Writes a blank line, the title and one line per map entry, so an empty map yields only the
   * title; it is package-private so CNasStatistikPunktAusgabe can reuse it.
   */
  static void vTabelle(CTextDatei oAusgabe, String sTitel, TreeMap<String,Integer> oZaehler)
  //---------------------------------------------------------------------------------------
  {
    oAusgabe.vSchreibenZeile();
    oAusgabe.vSchreibenZeile(sTitel);
    for(Map.Entry<String,Integer> oEintrag : oZaehler.entrySet())
    {
      // Each key is formatted by oFormatS to width 50 with blanks, followed by a blank and the
      // count.
      oAusgabe.vSchreibenZeile(CString.oFormatS(new CString(oEintrag.getKey()), 50, ' ', false).oAnhaengen(" ").oAnhaengen(new CString(oEintrag.getValue().intValue())));
    }
  }

} // Ende der Klasse
