/*
 * Reads one XML configuration file, lets the user pick an office in a Swing dialog, and writes
 * text files derived from it into the XML file's directory. The constructor first fills fields
 * from the XML, then writes the output files. vSetDienststelle must run before the four oDhk
 * calls, because those look up the data-holding names stored in the chosen oDienststelle. The
 * output writers in turn read oDienststelle and oAlkis_Dhk_primaer. Each reader and some writers
 * parse the file again on their own. Parser, configuration and I/O errors are printed and leave
 * the field defaults set in the constructor.
 */
package jCommon;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CDavidIni
{
  private CString oDnr; // die Dienststellennummer
  private CString oIniAktualitaet; // aktualitaet  
  /**
   * Filled from the first version element by vSetVersion; stays the empty default if parsing
   * fails.
   */
  private CVersion oVersion;
  private CDienststelleIni oDienststelle; // Stammdaten der Dienststelle    
  /**
   * The four connection records are resolved by name from oDienststelle; each is an empty
   * CDatenhaltung when no list entry matches.
   */
  private CDatenhaltung oDhk_sekundaer;
  private CDatenhaltung oAlkis_Dhk_primaer;
  private CDatenhaltung oAfis_Dhk_primaer;
  private CDatenhaltung oVboris_Dhk_primaer;   
  /**
   * Every office of the XML in document order, unsorted; the dialog labels are sorted separately.
   */
  ArrayList<CDienststelleIni> oDienststellenList;
  ArrayList<CAnlassart> oAnlassartenList;
  
  /**
   * oDnrP only preselects an entry in the dialog; the user's choice may replace it.
   */
  public CDavidIni(CString oName, CString oDnrP)
  {
    oDnr = oDnrP;
    // Defaults keep every field non-null when a read step hits one of the caught exceptions.
    oIniAktualitaet = new CString("");
    oVersion = new CVersion();
    oDienststelle = new CDienststelleIni();
    oDhk_sekundaer = new CDatenhaltung();
    oAlkis_Dhk_primaer = new CDatenhaltung();    
    oAfis_Dhk_primaer = new CDatenhaltung();    
    oVboris_Dhk_primaer = new CDatenhaltung();        
    oDienststellenList = new ArrayList<CDienststelleIni>();
    oAnlassartenList = new ArrayList<CAnlassart>();
    // -----
    vSetVersion(oName); //ini_aktualitaet
    // Also appends to oDienststellenList, so it must run exactly once before vWriteDienststellen.
    vSetDienststelle(oName);
    vSetAnlassarten(oName);
    // -----
    oDhk_sekundaer = oDhk(oName, oDienststelle.oDhk_sekundaer, new CString("liste_datenhaltungen_sekundaer"), new CString("datenhaltung_sekundaer"));
    oAlkis_Dhk_primaer = oDhk(oName, oDienststelle.oAlkis_dhk_primaer, new CString("liste_datenhaltungen_primaer"), new CString("datenhaltung_primaer"));    
    oAfis_Dhk_primaer = oDhk(oName, oDienststelle.oAfis_dhk_primaer, new CString("liste_datenhaltungen_primaer"), new CString("datenhaltung_primaer"));        
    oVboris_Dhk_primaer = oDhk(oName, oDienststelle.oVboris_dhk_primaer, new CString("liste_datenhaltungen_primaer"), new CString("datenhaltung_primaer"));        
    // -----
    oVersion.vWrite(oName);
    vWriteDienststellen(oName);
    // Needs oDienststelle and oAlkis_Dhk_primaer already set, and re-reads the XML for the fixed
    // parameter sets.
    vWriteKA_DATA(oName);
    vWriteFesteTexteVR(oName);
    vWriteAnlassarten(oName);
  }

  // XML-Parser ohne Aufloesung externer Entitaeten
  private static DocumentBuilderFactory oFactory() throws ParserConfigurationException
  {
    // A new factory is built per parse; setFeature throws ParserConfigurationException when the
    // implementation lacks a feature, and every caller catches that.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // The external DTD is also not loaded, so a DOCTYPE with a system id needs no file or network
    // access.
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    return factory;
  }

  /**
   * Searches the first oListTag element for an oItemTag entry whose name text equals oDhkNamePar
   * and returns host, path, port and pwd from it. The first match wins, and later duplicates are
   * ignored. Example: list liste_datenhaltungen_primaer, item datenhaltung_primaer, name "X"
   * returns the first primary entry named "X". With no match or a caught exception, an empty
   * CDatenhaltung is returned.
   */
  private CDatenhaltung oDhk(CString oName, CString oDhkNamePar, CString oListTag, CString oItemTag)
  {
    try
    {
      DocumentBuilderFactory factory = oFactory();
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc = builder.parse(new File(oName.oString()));

      Element setElement = doc.getDocumentElement();
      // getElementsByTagName searches all descendants, so the list may sit at any depth; only its
      // first occurrence is used.
      Element ListElement = (Element) setElement.getElementsByTagName(oListTag.oString()).item(0);
      NodeList itemList = ListElement.getElementsByTagName(oItemTag.oString());

      for (int i = 0; i < itemList.getLength(); i++)
      {
        Element DhkElement = (Element) itemList.item(i);
        if ((itemList.item(i).getNodeType() == Node.ELEMENT_NODE) && //
            (DhkElement.getTagName().equals(oItemTag.oString()))) //
        {
          // The value is the text of the first child node of the first name descendant.
          String oNameParZw = DhkElement.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue();
          if (new CString(oNameParZw).bEqual(oDhkNamePar))
          {
            String oName_host = DhkElement.getElementsByTagName("host").item(0).getChildNodes().item(0).getNodeValue();
            String oPath_path = DhkElement.getElementsByTagName("path").item(0).getChildNodes().item(0).getNodeValue();
            String oPort_port = DhkElement.getElementsByTagName("port").item(0).getChildNodes().item(0).getNodeValue();
            String oPwd_pwd = DhkElement.getElementsByTagName("pwd").item(0).getChildNodes().item(0).getNodeValue();
            // The record takes the searched name, which bEqual found equal to the XML text.
            return new CDatenhaltung(oDhkNamePar, new CString(oName_host), new CString(oPath_path), new CString(oPort_port), new CString(oPwd_pwd));
          }
        }
      }
    } //
    catch (ParserConfigurationException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (SAXException e)
    {
      e.printStackTrace();
    }
    return new CDatenhaltung();
  }

  /**
   * Reads the first ini_aktualitaet anywhere in the document, then the nummer, david, verfahren
   * and aktualitaet texts of the first version element. Both go into the fields; on a caught
   * exception the earlier defaults remain.
   */
  private void vSetVersion(CString oName)
  {
    try
    {
      DocumentBuilderFactory factory = oFactory();
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc = builder.parse(new File(oName.oString()));
      Element setElement = doc.getDocumentElement();

      String oFirstSignIni_aktualitaet = setElement.getElementsByTagName("ini_aktualitaet").item(0).getChildNodes().item(0).getNodeValue();

      oIniAktualitaet = new CString(oFirstSignIni_aktualitaet);

      Element VersionElement = (Element) setElement.getElementsByTagName("version").item(0);

      oVersion = new CVersion( //
          new CString(VersionElement.getElementsByTagName("nummer").item(0).getChildNodes().item(0).getNodeValue()), //
          new CString(VersionElement.getElementsByTagName("david").item(0).getChildNodes().item(0).getNodeValue()), //
          new CString(VersionElement.getElementsByTagName("verfahren").item(0).getChildNodes().item(0).getNodeValue()), //
          new CString(VersionElement.getElementsByTagName("aktualitaet").item(0).getChildNodes().item(0).getNodeValue())//
      );
    }
    catch (ParserConfigurationException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (SAXException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Collects all offices, offers sorted labels in a dialog, and sets oDnr and oDienststelle from
   * the choice. If no office number equals the resulting oDnr, oDienststelle stays the empty
   * default.
   */
  private void vSetDienststelle(CString oName)
  {
    try
    {
      DocumentBuilderFactory factory = oFactory();
      ArrayList<String> oKopfzeile = new ArrayList<String>();
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc = builder.parse(new File(oName.oString()));

      Element setElement = doc.getDocumentElement();
      Element DienststellenElement = (Element) setElement.getElementsByTagName("liste_dienststellen").item(0);
      NodeList DienststellenList = DienststellenElement.getElementsByTagName("dienststelle");

      for (int i = 0; i < DienststellenList.getLength(); i++)
      {
        Element DienststellenElement2 = (Element) DienststellenList.item(i);
        if ((DienststellenList.item(i).getNodeType() == Node.ELEMENT_NODE) && //
            (DienststellenElement2.getTagName().equals("dienststelle"))) //
        {
          CString oNummer = new CString(DienststellenElement2.getElementsByTagName("nummer").item(0).getChildNodes().item(0).getNodeValue());
          CString oBezeichnung = new CString(DienststellenElement2.getElementsByTagName("bezeichnung").item(0).getChildNodes().item(0).getNodeValue());
          // Argument order follows the CDienststelleIni constructor, which differs from a purely
          // alphabetical or XML order.
          oDienststellenList.add(new CDienststelleIni( //
              oNummer, //  // stellennummer
              new CString(DienststellenElement2.getElementsByTagName("nullpunkt_ost_km").item(0).getChildNodes().item(0).getNodeValue()), //
              new CString(DienststellenElement2.getElementsByTagName("nullpunkt_nord_km").item(0).getChildNodes().item(0).getNodeValue()), //
              oBezeichnung, // stellenbezeichnung
              new CString(DienststellenElement2.getElementsByTagName("anschrift").item(0).getChildNodes().item(0).getNodeValue()), //
              new CString(DienststellenElement2.getElementsByTagName("plz").item(0).getChildNodes().item(0).getNodeValue()), //
              new CString(DienststellenElement2.getElementsByTagName("ort").item(0).getChildNodes().item(0).getNodeValue()), //
              new CString(DienststellenElement2.getElementsByTagName("dhk_sekundaer").item(0).getChildNodes().item(0).getNodeValue()), //
              new CString(DienststellenElement2.getElementsByTagName("alkis_dhk_primaer").item(0).getChildNodes().item(0).getNodeValue()), //
              new CString(DienststellenElement2.getElementsByTagName("afis_dhk_primaer").item(0).getChildNodes().item(0).getNodeValue()), //
              new CString(DienststellenElement2.getElementsByTagName("vboris_dhk_primaer").item(0).getChildNodes().item(0).getNodeValue()), //              
              new CString(DienststellenElement2.getElementsByTagName("lnk").item(0).getChildNodes().item(0).getNodeValue()) //
          ));
          // Label form is number, " - ", name; for example nummer "1234" and bezeichnung "Nord"
          // give "1234 - Nord".
          oKopfzeile.add(oNummer.oAdd(" - ").oAdd(oBezeichnung).oString());
        }
      }

      // Index 0 is preselected when no label contains oDnr.
      int iPos = 0;
      // Natural String order, so labels sort by their leading number text; indices no longer match
      // oDienststellenList.
      Collections.sort(oKopfzeile);

      for (int i = 0; i < oKopfzeile.size(); i++)
        if (new CString(oKopfzeile.get(i)).iFirstPos(oDnr) != -1)
        {
          iPos = i;
          break;
        }

      Object[] possibleValues = oKopfzeile.toArray();

      // Einlesen der vorhandenen Dienststellennummer
      Object selectedValue = JOptionPane.showInputDialog(null, //
          "Auswahl der Dienststelle", //
          "Eingabe", //
          JOptionPane.QUESTION_MESSAGE, //
          null, // Icon
          possibleValues, // Array
          possibleValues[iPos]); // vorgeblendet wird der Eintrag der bisherigen Dienststelle

      CString oErg = new CString((String) selectedValue);
      // The leading four characters are taken as the office number, e.g. "1234 - Nord" gives
      // "1234".
      oErg = oErg.oLeft(4);
      // Only a four-character result replaces oDnr; otherwise the preselected number stays.
      if (oErg.iLen() == 4)
      {
        oDnr = oErg;
      }

      // Looked up by number rather than by dialog index, because the labels were sorted separately
      // from the list.
      for (int i = 0; i < oDienststellenList.size(); i++)
      {
        CDienststelleIni oDienststelleZw = oDienststellenList.get(i);
        if (oDienststelleZw.oNummer.bEqual(oDnr))
        {
          oDienststelle = oDienststelleZw;
          break;
        }
      }
    }
    catch (ParserConfigurationException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (SAXException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Appends one CAnlassart per anlassart element in the first liste_anlassarten, using its wert,
   * prioritaet and ff_doku texts.
   */
  private void vSetAnlassarten(CString oName)
  {
    try
    {
      DocumentBuilderFactory factory = oFactory();
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc = builder.parse(new File(oName.oString()));
      Element setElement = doc.getDocumentElement();

      Element ListElement = (Element) setElement.getElementsByTagName("liste_anlassarten").item(0);
      NodeList ItemList = ListElement.getElementsByTagName("anlassart");

      for (int i = 0; i < ItemList.getLength(); i++)
      {
        Element ItemElement = (Element) ItemList.item(i);
        if ((ItemList.item(i).getNodeType() == Node.ELEMENT_NODE) && //
            (ItemElement.getTagName().equals("anlassart"))) //
          oAnlassartenList.add(new CAnlassart( //
              new CString(ItemElement.getElementsByTagName("wert").item(0).getChildNodes().item(0).getNodeValue()), //
              new CString(ItemElement.getElementsByTagName("prioritaet").item(0).getChildNodes().item(0).getNodeValue()),//
              new CString(ItemElement.getElementsByTagName("ff_doku").item(0).getChildNodes().item(0).getNodeValue())//
          ));
      }
    }
    catch (ParserConfigurationException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (SAXException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Writes _KA_DATA.txt next to the XML file. It starts with a dated header, then office-dependent
   * keys, then one block per parametersatz.
   */
  public void vWriteKA_DATA(CString oNameIn)
  {
    CTextFile oAus = new CTextFile(oNameIn.oFilePath().oAdd(CString.oFileSeperator).oAdd("_KA_DATA.txt"), CTextFile.iWrite);
    if (oAus == null)
      return;

    CString oZeile = new CString("");

    CString oZeileSt = new CString("*");

    oZeile = new CString("* Steuerdatei KA_DATA, automatisch generiert am: ");
    oZeile.vAdd(CTool.oDateStr());
    oZeile.vAdd(" ");
    oZeile.vAdd(CTool.oTimeStr());
    oAus.vWriteLine(oZeile);
    oAus.vWriteLine(oZeileSt);
    oAus.vWriteLine(new CString("* dienststellen-abhaengige Eintraege"));
    oAus.vWriteLine(oZeileSt);

    // Each key is brought to width 24 with space fill by oFormatS, and the value follows directly.
    oZeile = CString.oFormatS(new CString("KA_NAME"), 24, ' ', false);
    oZeile.vAdd(oDienststelle.oBezeichnung);
    oAus.vWriteLine(oZeile);

    oZeile = CString.oFormatS(new CString("KA_NR"), 24, ' ', false);
    oZeile.vAdd(oDienststelle.oNummer);
    oAus.vWriteLine(oZeile);
    
    // For office number "1234" the value written is "EKQK_1234".
    oZeile = CString.oFormatS(new CString("KA_PROFILKENNUNG"), 24, ' ', false);
    oZeile.vAdd("EKQK_");
    oZeile.vAdd(oDienststelle.oNummer);
    oAus.vWriteLine(oZeile);    
    
    // Host, path and port come only from the ALKIS primary record; its pwd is not written.
    oZeile = CString.oFormatS(new CString("KA_DHK_HOST"), 24, ' ', false);
    oZeile.vAdd(oAlkis_Dhk_primaer.oHost);
    oAus.vWriteLine(oZeile);

    oZeile = CString.oFormatS(new CString("KA_DHK_PATH"), 24, ' ', false);
    oZeile.vAdd(oAlkis_Dhk_primaer.oPath);
    oAus.vWriteLine(oZeile);
    
    oZeile = CString.oFormatS(new CString("KA_DHK_PORT"), 24, ' ', false);
    oZeile.vAdd(oAlkis_Dhk_primaer.oPort);
    oAus.vWriteLine(oZeile);
    
    oAus.vWriteLine(oZeileSt);
    oAus.vWriteLine(new CString("* landesweit konstante Eintraege"));

    try
    {
      DocumentBuilderFactory factory = oFactory();
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc = builder.parse(new File(oNameIn.oString()));
      Element setElement = doc.getDocumentElement();
      Element ListElement = (Element) setElement.getElementsByTagName("liste_feste_parameter").item(0);
      // Direct children only, unlike the descendant searches elsewhere; text and comment nodes are
      // skipped by the type check below.
      NodeList PS_List1 = ListElement.getChildNodes();

      for (int i = 0; i < PS_List1.getLength(); i++)
      {
        if (PS_List1.item(i).getNodeType() == Node.ELEMENT_NODE)
        {
          Element PS_Elem = (Element) PS_List1.item(i);
          if (new CString(PS_Elem.getTagName()).bEqual("parametersatz"))
          {
            oAus.vWriteLine(oZeileSt);
            // A block heading is "* " plus the parametersatz name attribute, framed by lines
            // holding only "*".
            oZeile = oZeileSt.oAdd(" ");
            oZeile.vAdd(PS_Elem.getAttribute("name"));
            oAus.vWriteLine(oZeile);
            oAus.vWriteLine(oZeileSt);

            NodeList PS_List2 = PS_List1.item(i).getChildNodes();

            for (int j = 0; j < PS_List2.getLength(); j++)
            {
              if (PS_List2.item(j).getNodeType() == Node.ELEMENT_NODE)
              {
                Element PS_Elem_i2 = (Element) PS_List2.item(j);
                CString oParameterName = CString.oFormatS(new CString(PS_Elem_i2.getTagName()), 24, ' ', false);
                String oParametervalue = PS_List2.item(j).getChildNodes().item(0).getNodeValue();
                // A value of exactly "-" writes just the padded key with no value.
                if (new CString(oParametervalue).bEqual("-") == false)
                  oParameterName.vAdd(oParametervalue);
                oAus.vWriteLine(oParameterName);
              }
            }
          }
        }
      }
    }
    catch (ParserConfigurationException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (SAXException e)
    {
      e.printStackTrace();
    }
    // The file is closed after a caught parse error too, keeping the header and office lines
    // already written.
    oAus.vClose();

  }

  /**
   * After construction this is the number chosen in the dialog, not necessarily the constructor
   * argument.
   */
  public CString oDnr()
  {
    return oDnr;
  }

  /**
   * Writes _ka100km_utm.dat with one line per office in XML order. Example: 1234, 350, 5650, Nord,
   * Weg 1, 12345, Stadt gives "1234 350 5650      ! " + Nord formatted to width 26 + "Weg 1, 12345
   * Stadt".
   */
  public void vWriteDienststellen(CString oName)
  {
    CTextFile oAus = new CTextFile(oName.oFilePath().oAdd(CString.oFileSeperator).oAdd("_ka100km_utm.dat"), CTextFile.iWrite);
    if (oAus == null)
      return;

    for (int i = 0; i < oDienststellenList.size(); i++)
    {
      // This local shadows the oDienststelle field, which the loop leaves unchanged.
      CDienststelleIni oDienststelle = oDienststellenList.get(i);
      CString Zeile = new CString(oDienststelle.oNummer);
      Zeile.vAdd(" ");
      Zeile.vAdd(oDienststelle.oNullpunkt_ost_km);
      Zeile.vAdd(" ");
      Zeile.vAdd(oDienststelle.oNullpunkt_nord_km);
      Zeile.vAdd("      ! ");
      Zeile.vAdd(CString.oFormatS(oDienststelle.oBezeichnung, 26, ' ', false));
      Zeile.vAdd(oDienststelle.oAnschrift);
      Zeile.vAdd(", ");
      Zeile.vAdd(oDienststelle.oPlz);
      Zeile.vAdd(" ");
      Zeile.vAdd(oDienststelle.oOrt);
      oAus.vWriteLine(Zeile);
    }
    oAus.vClose();
  }

  /**
   * Writes two files from oAnlassartenList in the same order. The first holds lines of wert, a
   * space and ff_doku. The second holds lines of wert with prioritaet formatted to width 3.
   */
  public void vWriteAnlassarten(CString oName)
  {
    CTextFile oAus0 = new CTextFile(oName.oFilePath().oAdd(CString.oFileSeperator).oAdd("_Fortfuehrungsdokumentation.txt"), CTextFile.iWrite);
    if (oAus0 == null)
      return;

    for (int i = 0; i < oAnlassartenList.size(); i++)
    {
      CAnlassart oAnlaufart = oAnlassartenList.get(i);
      CString Zeile = new CString(oAnlaufart.oWert);
      Zeile.vAdd(" ");
      Zeile.vAdd(oAnlaufart.oFFDoku);
      oAus0.vWriteLine(Zeile);
    }
    oAus0.vClose();

    CTextFile oAus1 = new CTextFile(oName.oFilePath().oAdd(CString.oFileSeperator).oAdd("_PrioritaetenAnlassarten.txt"), CTextFile.iWrite);
    if (oAus1 == null)
      return;

    for (int i = 0; i < oAnlassartenList.size(); i++)
    {
      CAnlassart oAnlaufart = oAnlassartenList.get(i);
      CString Zeile = new CString(oAnlaufart.oWert);
      // No separator is added; only the width-3 formatting of the priority follows wert.
      Zeile.vAdd(CString.oFormatS(oAnlaufart.oPrioritaet, 3, ' ', true));
      oAus1.vWriteLine(Zeile);
    }
    oAus1.vClose();
  }

  /**
   * Writes _Feste_Texte_AD.TXT with the text of each direct text child of the first
   * vermessungsriss_feste_texte element, one per line in document order.
   */
  public void vWriteFesteTexteVR(CString oNameIn)
  {
    CTextFile oAus = new CTextFile(oNameIn.oFilePath().oAdd(CString.oFileSeperator).oAdd("_Feste_Texte_AD.TXT"), CTextFile.iWrite);
    if (oAus == null)
      return;

    try
    {
      DocumentBuilderFactory factory = oFactory();
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc = builder.parse(new File(oNameIn.oString()));
      Element setElement = doc.getDocumentElement();
      Element ListElement = (Element) setElement.getElementsByTagName("vermessungsriss_feste_texte").item(0);
      NodeList Text_List = ListElement.getChildNodes();

      for (int i = 0; i < Text_List.getLength(); i++)
      {
        if (Text_List.item(i).getNodeType() == Node.ELEMENT_NODE)
        {
          Element Text_element = (Element) Text_List.item(i);
          if (new CString(Text_element.getTagName()).bEqual("text"))
          {
            oAus.vWriteLine(new CString(Text_List.item(i).getChildNodes().item(0).getNodeValue()));
          }
        }
      }
    }
    catch (ParserConfigurationException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (SAXException e)
    {
      e.printStackTrace();
    }
    oAus.vClose();

  }  
}
