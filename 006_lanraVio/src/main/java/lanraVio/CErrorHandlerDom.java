/*
 * Collects parser reports for the DOM validation. Each of the three ErrorHandler callbacks sets
 * valiError, keeps the latest exception in saxParseE, and writes a heading with the line number
 * plus the message to the report file it was given. None of them rethrows, so the parser decides
 * whether parsing goes on.
 */
package lanraVio;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

import dralaTro.CTextDatei;

class CErrorHandlerDom implements ErrorHandler
{
    public boolean	     valiError;
    public SAXParseException saxParseE;
    CTextDatei		     oFileW;

    CErrorHandlerDom(CTextDatei oF)
    {
        oFileW = oF;
        valiError = false;
        saxParseE = null;
    }

    public void warning(SAXParseException saxParseE)
    {
        // Warnings set the flag as well, so a document that has only warnings is still reported as
        // not valid.
        valiError = true;
        this.saxParseE = saxParseE;
        oFileW.vSchreibenZeile("\n+++Parse Warning+++\nZeile: " +
                saxParseE.getLineNumber());

        oFileW.vSchreibenZeile(saxParseE.getMessage());
    }

    public void error(SAXParseException saxParseE)
    {
        valiError = true;
        this.saxParseE = saxParseE;
        oFileW.vSchreibenZeile("\n+++Parse Error+++\nZeile: " +
                saxParseE.getLineNumber());

        oFileW.vSchreibenZeile(saxParseE.getMessage());
    }

    public void fatalError(SAXParseException saxParseE)
    {
        valiError = true;
        this.saxParseE = saxParseE;
        oFileW.vSchreibenZeile("\n+++Parse Fatal Error+++\nZeile: "
                + saxParseE.getLineNumber());
        
        oFileW.vSchreibenZeile(saxParseE.getMessage());
    }

}
