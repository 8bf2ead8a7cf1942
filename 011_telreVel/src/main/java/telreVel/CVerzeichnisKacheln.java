/*
 * Builds two lookup tables from a text file of two-column lines that pair a DHK number with a tile
 * number. One table lists the tiles for each DHK, and the other lists the DHKs for each tile. Both
 * are filled in one pass in the constructor and are only read afterwards. Lines that are invalid,
 * start with '#' or do not have exactly two columns are skipped.
 */
package telreVel;

import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;

import solbeTro.CPositionEN;


public class CVerzeichnisKacheln {


   private CMap<CStringMap> oKachelnProDHK;


   private CMap<CStringMap> oDHKsProKachel;


   public CVerzeichnisKacheln(CString sDatei) {


      oKachelnProDHK = new CMap<CStringMap>(30);
      oDHKsProKachel = new CMap<CStringMap>(23000);


      CTextDatei Datei = new CTextDatei(sDatei, CTextDatei.iRead);
      if (Datei == null)
         return;

      CString sZeile = new CString("");

      while ((sZeile = Datei.oLesenZeile()) != null) {
         if (CString.bNichtValide(sZeile) || (sZeile.cZeichen(0) == '#'))
            continue;
         CStringSpalten Sp = new CStringSpalten(sZeile);
         if (Sp.iAnzahl() != 2)
            continue;
         // The DHK number is formatted to four characters with '0' fill, so callers of
         // oKachelnProDHK must pass it in that same form. The tile number is stored unchanged.
         CString sDHKNr = CString.oFormatS(Sp.oElement(0), 4, '0', true);
         CString sKachelNr = Sp.oElement(1);

         // The first line for a key creates a CStringMap seeded with the value. Later lines append
         // to it. The reverse table below follows the same pattern.
         CStringMap oKNStr = (CStringMap)oKachelnProDHK.oElement(sDHKNr);
         if (oKNStr != null)
            oKNStr.vAnhaengen(sKachelNr);
         else {
            oKNStr = new CStringMap(sKachelNr);
            oKachelnProDHK.vAnhaengen(sDHKNr, oKNStr);
         }

         oKNStr = (CStringMap)oDHKsProKachel.oElement(sKachelNr);
         if (oKNStr != null)
            oKNStr.vAnhaengen(sDHKNr);
         else {
            oKNStr = new CStringMap(sDHKNr);
            oDHKsProKachel.vAnhaengen(sKachelNr, oKNStr);
         }

      }

      Datei.vSchliessen();

   }


   /**
    * Returns null when no line named this DHK number.
    */
   public CStringMap oKachelnProDHK(CString sDHKNr) {
      return (CStringMap)oKachelnProDHK.oElement(sDHKNr);
   }

   public CStringMap oDHKsProKachel(CString sKachelNr) {
      return (CStringMap)oDHKsProKachel.oElement(sKachelNr);
   }

   public CStringMap oDHKsProPosition(CPositionEN oPosEN) {
      final int iEdgeKm = 1000;
      // The tile key comes from oQuad with edge 1000 and must match the tile numbers written in
      // the file. Returns null when no tile entry exists.
      CString sKachelNr = oPosEN.oQuad(iEdgeKm);
      return (CStringMap)oDHKsProKachel.oElement(sKachelNr);
   }

}
