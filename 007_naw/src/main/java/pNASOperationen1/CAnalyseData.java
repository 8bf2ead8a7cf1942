/*
 * Reads the profile file line by line into the given profile and function collections. PROFIL
 * lines with exactly six columns become CAnalyseProfil entries whose four paths are prefixed with
 * the ini directory. FUNKTION lines with exactly four columns add an error code, name and text to
 * oFunktionen, and the name also goes to oNamenFunktionen.
 */
package pNASOperationen1;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;
import dralaTro.CTool;

/**
 * Liest profile.ini:
 *   PROFIL|name|objektarten-verzeichnis|objektartenkatalog|xsl-kopf|schema-verzeichnis   (Pfade relativ zu ini/)
 *   FUNKTION|fehlercode|name|fehlertext
 */
public class CAnalyseData
{

  public static void vProfileFunktionenSetzen(CString oVerzeichnisIni, CString oProfileDatei, CAnalyseProfile oProfile, CAnalyseFunktionen oFunktionen, CArray oNamenFunktionen)
  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------
  {
    // A missing file leaves all three collections unchanged.
    if(!CTool.bDateiVorhanden(oProfileDatei)) return;

    CTextDatei oDatei = new CTextDatei(oProfileDatei, CTextDatei.iRead);
    CString oZeile;
    while((oZeile = oDatei.oLesenZeile()) != null)
    {
      // Invalid lines and lines starting with "#" are skipped; a matching type with a wrong column
      // count is ignored as well.
      if(CString.bNichtValide(oZeile) || oZeile.bBeginntMit("#")) continue;
      CStringSpalten oSpalten = new CStringSpalten(oZeile);

      if(oSpalten.oElement(0).bIstGleich("PROFIL") && oSpalten.iAnzahl()==6)
      {
        // Each path column is appended to oVerzeichnisIni as given, so that prefix must end with
        // the path separator it needs.
        oProfile.vAnhaengen(new CAnalyseProfil(oSpalten.oElement(1),
                                               oVerzeichnisIni.oAnhaengen(oSpalten.oElement(2)),
                                               oVerzeichnisIni.oAnhaengen(oSpalten.oElement(3)),
                                               oVerzeichnisIni.oAnhaengen(oSpalten.oElement(4)),
                                               oVerzeichnisIni.oAnhaengen(oSpalten.oElement(5))));
      }
      if(oSpalten.oElement(0).bIstGleich("FUNKTION") && oSpalten.iAnzahl()==4)
      {
        oFunktionen.vAnhaengen(oSpalten.oElement(1), oSpalten.oElement(2), oSpalten.oElement(3));
        // Names are appended in file order, so they stay in step with the entries added to
        // oFunktionen.
        oNamenFunktionen.vAnhaengen(oSpalten.oElement(2));
      }
    }
    oDatei.vSchliessen();
  }

} // Ende der Klasse
