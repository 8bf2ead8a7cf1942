/*
 * Applies an XSL stylesheet to an XML file and writes the result to an output file. All the work
 * happens inside the constructor, so creating the object runs the whole job and keeps no state.
 * The inputs are checked, parsed for well-formedness and then passed to the platform's XSLT
 * transformer. Progress and errors are printed only when the verbose flag is set.
 */
package jCommon;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;

public class CXslTransformation
{
  public CXslTransformation(CString sPathXmlFile, CString sPathXslFile, CString sPathOutputFile, boolean bVerbose)
  {
    // Hilfsobjekte erzeugen
    File fXml = new File(sPathXmlFile.oString());
    File fXsl = new File(sPathXslFile.oString());

    DocumentBuilder docBuilder = null;

    // Dateien lesbar ?
    if (!fXml.exists()) return;
    if (!fXsl.exists()) return;
    if (!fXml.canRead()) return;
    if (!fXsl.canRead()) return;

    try
    {
      if(bVerbose) System.out.println("Instanzierung des Parsers");
      docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

      // Parsen der Dateien
      if(bVerbose) System.out.println("Parsen der XML-Datei " + new CString(fXml));
      // The parse results are discarded; these calls only serve to make a malformed XML or XSL
      // file throw SAXException before the output file is opened.
      docBuilder.parse(fXml);
      if(bVerbose) System.out.println("Parsen der XSL-Datei " + new CString(fXsl));
      docBuilder.parse(fXsl);

      // Objekte erzeugen
      if(bVerbose) System.out.println("Vorbereiten der XML-Datei");
      StreamSource stXmlSource = new StreamSource(fXml);
      if(bVerbose) System.out.println("Vorbereiten der XSL-Datei");
      StreamSource stXslSource = new StreamSource(fXsl);
      if(bVerbose) System.out.println("Instanzierung der Transformation");
      Transformer tFormer = TransformerFactory.newInstance().newTransformer(stXslSource);
      // FileWriter creates or truncates the output file at this point, so a transformation error
      // below can leave an empty or partial file behind.
      FileWriter fw = new FileWriter(sPathOutputFile.oString());
      BufferedWriter bw = new BufferedWriter(fw);
      StreamResult streamResult = new StreamResult(bw);

      // Ausgabe in Datei
      if(bVerbose) System.out.println("Durchfuehren der Transformation");
      tFormer.transform(stXmlSource, streamResult);
      if(bVerbose) System.out.println("Ausgabe in Datei " + sPathOutputFile);
      String s = streamResult.toString();
      bw.write(s,0,s.indexOf("javax"));
      bw.flush();
      bw.close();
    }
    catch (TransformerException e)
    {
      // Checked failures end in these handlers and are only printed when verbose, so the caller
      // gets no exception and cannot tell success from failure.
      if (bVerbose) System.out.println(e.getMessage());
    }
    catch (ParserConfigurationException e)
    {
      if (bVerbose) System.out.println(e.getMessage());
    }
    catch (SAXException e)
    {
      if (bVerbose) System.out.println(e.getMessage());
    }
    catch (IOException e)
    {
      if (bVerbose) System.out.println(e.getMessage());
    }

  }

}
