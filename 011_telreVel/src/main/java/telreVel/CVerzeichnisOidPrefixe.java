/*
 * Reads a text file in which each line holds an OID prefix followed by one or more DHK numbers. It
 * keeps two maps: one from a prefix to its DHK numbers, and one from each DHK number back to its
 * prefix. oDHKsZurOID looks up DHKs by a slice of an OID. oPrefixNBA builds the NBA prefix of a
 * DHK from the general constant and the stored prefix.
 */
package telreVel;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;


public class CVerzeichnisOidPrefixe {


   public static CString oPrefixDHKPAllgemein = new CString("DERPLP");
   public static CString oPrefixNBAAllgemein = new CString("DERPLN");



   private CMap<CArray<CString>> oDHKsProPrefix;



   private CMap<CString> oPrefixDerDHK;


   public CVerzeichnisOidPrefixe(CString sDatei) {


      oDHKsProPrefix = new CMap<CArray<CString>>(30);
      oPrefixDerDHK = new CMap<CString>(30);


      CTextDatei Datei = new CTextDatei(sDatei, CTextDatei.iRead);
      if (Datei == null)
         return;

      CString sZeile = new CString("");

      while ((sZeile = Datei.oLesenZeile()) != null) {
         if (CString.bNichtValide(sZeile) || (sZeile.cZeichen(0) == '#'))
            continue;
         CStringSpalten Sp = new CStringSpalten(sZeile);
         // At least two columns are needed, the prefix plus one DHK number. oArray(1) takes every
         // column from the second on.
         if (Sp.iAnzahl() <= 1)
            continue;
         CString sOidPr = Sp.oElement(0);
         CArray<CString> oDHKNrn = Sp.oArray(1);
         oDHKsProPrefix.vAnhaengen(sOidPr, oDHKNrn);
         for (int i = 0; i < oDHKNrn.iAnzahl(); i++)
            oPrefixDerDHK.vAnhaengen(oDHKNrn.oElement(i), sOidPr);
      }


      Datei.vSchliessen();

   }



   public CArray<CString> oDHKsZurOID(CString sOID) {
      // oTeil(6, 2) takes the section of the OID after its first six characters, which is the
      // length of the general prefix constants above. That section is the key matched against the
      // file's first column. Returns null when no line has that key.
      return (CArray<CString>)oDHKsProPrefix.oElement(sOID.oTeil(6, 2));
   }


   /**
    * Example: a DHK mapped to prefix "xy" yields oPrefixNBAAllgemein followed by "xy". An unknown
    * DHK number yields null.
    */
   public CString oPrefixNBA(CString sDHKNr) {
      CString sAllgemein = oPrefixDerDHK.oElement(sDHKNr);
      if (sAllgemein != null)
         return oPrefixNBAAllgemein.oAnhaengen(sAllgemein);
      else
         return null;
   }



}
