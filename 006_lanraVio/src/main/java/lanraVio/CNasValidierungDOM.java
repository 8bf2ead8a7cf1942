/*
 * Validates an NAS XML file against NAS-Operationen.xsd with a Xerces DOM parser, all inside the
 * constructor. It first writes a temporary OASIS catalog beside the XML file that maps that schema
 * name to the file under basisPfad/schema. A CatalogResolver fed with that catalog then serves
 * schema lookups during parsing. CErrorHandlerDom writes each report into "<xmlPfad>_val.txt",
 * which ends with a valid/not valid line. The catalog file is deleted afterwards. The outcome
 * exists only in the report file, since nothing is returned.
 */
package lanraVio;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.util.XMLCatalogResolver;

import dralaTro.CString;
import dralaTro.CTextDatei;
import dralaTro.CTool;

/**
 * Prueft ein XML-Dokument mit einem DOM-Parser auf Validitaet, d.h. seine 
 * Strukturtreue gemaess der zugehoerigen NAS-XML-Schemadefinition. 
 */

public class CNasValidierungDOM
{
    public CNasValidierungDOM(CString xmlPfad, CString basisPfad)
    {
        // If the XML file is missing, the method returns at once and writes neither a report nor a
        // catalog.
        if (!CTool.bDateiVorhanden(xmlPfad))return;
        
        CString katalogPfad = xmlPfad.oAnhaengen("_KATALOG.XML");
        CTextDatei oFileKatalog = new CTextDatei(katalogPfad, CTextDatei.iWrite);
        if (oFileKatalog == null)return;
        
        // With basisPfad "C:\nas", this yields "C:\nas" + "schema" + separator +
        // "NAS-Operationen.xsd", so the schema must sit in a "schema" subfolder.
        CString xsdPfad = basisPfad.oAnhaengen("schema").oAnhaengen(
                CString.oFileSeperator).oAnhaengen("NAS-Operationen.xsd");
        
        // Backslashes become slashes, for example "C:\nas\schema\..." turns into
        // "C:/nas/schema/...", so the value is usable as the uri attribute in the catalog.
        xsdPfad.vErsetzen('\\', '/');
        
        oFileKatalog.vSchreibenZeile("<?xml version='1.0'?>");
        oFileKatalog.vSchreibenZeile("<catalog " +
                "xmlns=\"urn:oasis:names:tc:entity:xmlns:xml:catalog\" " +
                "prefer=\"public\">");
        // The system entry redirects any reference with systemId "NAS-Operationen.xsd", such as a
        // schemaLocation, to the absolute schema path.
        oFileKatalog.vSchreibenZeile("<system systemId=\"NAS-Operationen.xsd\"");
        oFileKatalog.vSchreiben("  uri=\"");
        oFileKatalog.vSchreiben(xsdPfad);
        oFileKatalog.vSchreibenZeile("\" />");
        oFileKatalog.vSchreibenZeile("</catalog>");
        // The catalog must be complete and closed before the parse, because the resolver reads it
        // from disk.
        oFileKatalog.vSchliessen();
        
        CTextDatei oFileW =
                new CTextDatei(xmlPfad.oAnhaengen("_val.txt"),
                        CTextDatei.iWrite);
        
        CErrorHandlerDom oErrorDom = new CErrorHandlerDom(oFileW);
        String[] catalogs = { katalogPfad.oString() };
        
        XMLCatalogResolver myResolver = new XMLCatalogResolver();
        myResolver.setPreferPublic(true);
        myResolver.setCatalogList(catalogs);
        
        try
        {
            DOMParser oDomParser = new DOMParser();
            
            // Validation, namespaces and XML Schema validation must all be on, otherwise no schema
            // errors are reported.
            oDomParser.setFeature("http://xml.org/sax/features/validation", true);
            oDomParser.setFeature("http://xml.org/sax/features/namespaces", true);
            oDomParser.setFeature("http://apache.org/xml/features/validation/schema",
                    true);
            // External entities and external DTD loading are switched off, so only the
            // catalog-resolved schema is fetched from outside the document.
            oDomParser.setFeature(
                    "http://xml.org/sax/features/external-general-entities",
                    false);
            oDomParser.setFeature(
                    "http://xml.org/sax/features/external-parameter-entities",
                    false);
            oDomParser.setFeature(
                    "http://apache.org/xml/features/nonvalidating/load-external-dtd",
                    false);
            oDomParser.setProperty(
                    "http://java.sun.com/xml/jaxp/properties/schemaLanguage",
                    "http://www.w3.org/2001/XMLSchema");
            // This routes entity and schema lookups through the catalog resolver instead of the
            // plain system identifier.
            oDomParser.setProperty(
                    "http://apache.org/xml/properties/internal/entity-resolver",
                    myResolver);
            oDomParser.setErrorHandler(oErrorDom);
            
            // The flag is reset right before parsing, so only reports from this parse decide the
            // verdict.
            oErrorDom.valiError = false;
            
            oDomParser.parse(xmlPfad.oString());
            
            if (!oErrorDom.valiError)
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
            // An I/O failure, for example an unreadable file, is written to the report and counted
            // as not valid.
            oFileW.vSchreibenZeile("\n" + oException.getMessage());
            oErrorDom.valiError = true;
            oFileW.vSchreibenZeile("\nXML-Dokument ist nicht valide!");
        }
        catch (org.w3c.dom.DOMException oException)
        {
            oFileW.vSchreibenZeile("\n+++DOM Error+++");
            oFileW.vSchreibenZeile("\n" + oException.getMessage());
            oErrorDom.valiError = true;
            oFileW.vSchreibenZeile("\nXML-Dokument ist nicht valide!");
        }
        catch (Throwable oE)
        {
            // Any other failure goes to standard error only, and the report gets just the verdict
            // line.
            oE.printStackTrace();
            oErrorDom.valiError = true;
            oFileW.vSchreibenZeile("\nXML-Dokument ist nicht valide!");
        }
        
        // Every path through the try block ends here, so the report is closed and the temporary
        // catalog is removed.
        oFileW.vSchliessen();
        CTool.bDateiLoeschen(katalogPfad);
    }
}
