/*
 * Applies an XSLT stylesheet to an XML file and writes the result to a file with the JAXP
 * transformer. The one static method does the whole job, so nothing is prepared or kept between
 * calls.
 */
package dralaTro;

import java.io.FileOutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class CXslTransformation
  {
  /**
   * Size limit of 150,000,000 bytes.
   */
  public static final long lDateiGroesseBytesMax = 150000000; // [bytes]

  public CXslTransformation()
    {
    }

  public static void vTrafo(CString sEingabeDatei, CString sXslDatei, CString sAusgabeDatei, boolean bFehlerAusgeben)
    {
    // Returns silently, without creating the output, when the input or the stylesheet is missing.
    if((CTool.bDateiVorhanden(sEingabeDatei) == false) || (CTool.bDateiVorhanden(sXslDatei) == false)) return;

    try
      {
      // The output file is opened, and so created or emptied, before the stylesheet is compiled,
      // so a broken stylesheet still leaves an empty output.
      FileOutputStream ausgang = new FileOutputStream(sAusgabeDatei.oString());
      TransformerFactory tFactory = TransformerFactory.newInstance();
      Transformer transformer = tFactory.newTransformer(new StreamSource(sXslDatei.oString()));
      
      transformer.transform(new StreamSource(sEingabeDatei.oString()), new StreamResult(ausgang));
      ausgang.flush();
      ausgang.close();
      } // try
    catch(Exception e) { if(bFehlerAusgeben) System.out.println(e.getMessage()); }
    } // public static void vTrafo(CString sEingabeDatei, CString sXslDatei, CString sAusgabeDatei, boolean bFehlerAusgeben)
  
  } // public class CXslTransformation
