/*
 * Does the same schema validation as the DOM variant, but with a Xerces SAX parser that only
 * streams the document and builds no tree. It writes the temporary catalog, configures the reader,
 * and parses with CErrorHandlerSax recording every report into the report file. The report then
 * ends with a verdict line. One difference is that the schema here is expected directly in
 * basisPfad, with no "schema" subfolder. The constructor performs the whole job, and its result is
 * only the report file.
 */
package lanraVio;

import org.apache.xerces.parsers.SAXParser;
import org.apache.xerces.util.XMLCatalogResolver;
import org.xml.sax.XMLReader;

import dralaTro.CString;
import dralaTro.CTextDatei;
import dralaTro.CTool;

/**
 * Prueft ein XML-Dokument mit einem SAX-Parser auf Validitaet, d.h. seine 
 * Strukturtreue gemaess der zugehoerigen NAS-XML-Schemadefinition. 
 */

public class CNasValidierungSAX
{
    /**
     * Legt einen temporaeren XML-Katalog an, der "NAS-Operationen.xsd" auf
     * die Schemadatei im Basisverzeichnis abbildet, validiert das Dokument
     * und schreibt das Ergebnis in "<xmlPfad>_val.txt".
     * 
     * @param xmlPfad    Pfad zum XML-Dokument
     * @param basisPfad  Verzeichnis, in dem die Schemadatei liegt
     */

    public CNasValidierungSAX(CString xmlPfad, CString basisPfad)
    {
        // A missing XML file ends the work silently, and no report file is created.
        if (!CTool.bDateiVorhanden(xmlPfad))return;
        
        CString katalogPfad = xmlPfad.oAnhaengen("_KATALOG.XML");
        CTextDatei oFileKatalog = new CTextDatei(katalogPfad, CTextDatei.iWrite);
        if (oFileKatalog == null)return;
        
        // With basisPfad "C:\nas", the path becomes "C:\nas" + separator + "NAS-Operationen.xsd",
        // and then "C:/nas/NAS-Operationen.xsd" after the slash replacement below.
        CString xsdPfad = basisPfad.oAnhaengen(CString.oFileSeperator).oAnhaengen(
                "NAS-Operationen.xsd");
        
        // The catalog uri needs forward slashes, so Windows separators are replaced.
        xsdPfad.vErsetzen('\\', '/');
        
        oFileKatalog.vSchreibenZeile("<?xml version='1.0'?>");
        oFileKatalog.vSchreibenZeile("<catalog " +
                "xmlns=\"urn:oasis:names:tc:entity:xmlns:xml:catalog\" " +
                "prefer=\"public\">");
        // References that name the schema by the system identifier "NAS-Operationen.xsd" are
        // mapped to the absolute path written next.
        oFileKatalog.vSchreibenZeile("<system systemId=\"NAS-Operationen.xsd\"");
        oFileKatalog.vSchreiben("  uri=\"");
        oFileKatalog.vSchreiben(xsdPfad);
        oFileKatalog.vSchreibenZeile("\" />");
        oFileKatalog.vSchreibenZeile("</catalog>");
        // The catalog is closed before the resolver is given its path, so the file is complete
        // when it is read during parsing.
        oFileKatalog.vSchliessen();
        
        CTextDatei oFileW =
                new CTextDatei(xmlPfad.oAnhaengen("_val.txt"),
                        CTextDatei.iWrite);
        
        CErrorHandlerSax oErrorSax = new CErrorHandlerSax(oFileW);
        String[] catalogs = { katalogPfad.oString() };
        
        XMLCatalogResolver myResolver = new XMLCatalogResolver();
        myResolver.setPreferPublic(true);
        myResolver.setCatalogList(catalogs);
        
        try
        {
            XMLReader oXMLReader = new SAXParser();
            // Validation against XML Schema needs validation, namespaces and the Xerces schema
            // feature all switched on together.
            oXMLReader.setFeature("http://xml.org/sax/features/validation",
                    true);
            oXMLReader.setFeature("http://xml.org/sax/features/namespaces",
                    true);
            oXMLReader.setFeature(
                    "http://apache.org/xml/features/validation/schema",
                    true);
            // External general and parameter entities and external DTDs are not loaded. Only the
            // schema that the catalog resolves is read from outside.
            oXMLReader.setFeature(
                    "http://xml.org/sax/features/external-general-entities",
                    false);
            oXMLReader.setFeature(
                    "http://xml.org/sax/features/external-parameter-entities",
                    false);
            oXMLReader.setFeature(
                    "http://apache.org/xml/features/nonvalidating/load-external-dtd",
                    false);
            oXMLReader.setProperty(
                    "http://java.sun.com/xml/jaxp/properties/schemaLanguage",
                    "http://www.w3.org/2001/XMLSchema");
            // The internal entity-resolver property hands schema lookups to the catalog resolver.
            oXMLReader.setProperty(
                    "http://apache.org/xml/properties/internal/entity-resolver",
                    myResolver);
            oXMLReader.setErrorHandler(oErrorSax);
            // The flag is cleared just before parse, so the verdict reflects only this document.
            oErrorSax.valiError = false;
            
            oXMLReader.parse(xmlPfad.oString());
            
            // The handler sets the flag on any warning, error or fatal error that the parser
            // reports.
            if (!oErrorSax.valiError)
            {
                oFileW.vSchreibenZeile("\nXML-Dokument ist valide!");
            }
            else
            {
                oFileW.vSchreibenZeile("\nXML-Dokument ist nicht valide!");
            }
        }
        catch (java.io.IOException oException)
        {
            oFileW.vSchreibenZeile("\n" + oException.getMessage());
            oErrorSax.valiError = true;
            oFileW.vSchreibenZeile("\nXML-Dokument ist nicht valide!");
        }
        catch (org.xml.sax.SAXException e)
        {
            // SAXException covers both failures from parse and unrecognized or unsupported
            // features or properties during setup, since those exceptions are SAXException
            // subclasses.
            oFileW.vSchreibenZeile("\n+++SAX Error+++");
            oFileW.vSchreibenZeile("\n" + e.getMessage());
            oErrorSax.valiError = true;
            oFileW.vSchreibenZeile("\nXML-Dokument ist nicht valide!");
        }
        catch (Throwable oE)
        {
            // Other throwables are printed to standard error, while the report records only that
            // the document is not valid.
            oE.printStackTrace();
            oErrorSax.valiError = true;
            oFileW.vSchreibenZeile("\nXML-Dokument ist nicht valide!");
        }
        
        // The report is closed and the temporary catalog deleted whether the parse succeeded or
        // ended in one of the catch blocks.
        oFileW.vSchliessen();
        CTool.bDateiLoeschen(katalogPfad);
    }
}
