/*
 * Loads blocks of PKN numbers from a four-column text file, grouped under a key made from the
 * first two columns joined by CString.oUnderline. Each line adds one CPknSperre built from the
 * integer values of columns three and four. bInSperre rebuilds the same kind of key from a
 * caller's value and an OID, then asks each stored entry whether the OID's number falls inside it.
 */
package telreVel;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;


public class CVerzeichnisPknSperren {


   private CMap<CArray<CPknSperre>> oPknSperren;

   public CVerzeichnisPknSperren(CString sDatei) {


      oPknSperren = new CMap<CArray<CPknSperre>>(4000);


      CTextDatei Daten = new CTextDatei(sDatei, CTextDatei.iRead);
      if (Daten == null)
         return;

      CString sZeile = new CString("");

      while ((sZeile = Daten.oLesenZeile()) != null) {
         // Only the leading '#' is checked here. Lines with a column count other than four are
         // dropped by the next test.
         if (sZeile.oLinks(1).bIstGleich("#"))
            continue;
         CStringSpalten Sp = new CStringSpalten(sZeile);
         if (Sp.iAnzahl() != 4)
            continue;
         CString sSp1 = Sp.oElement(0);
         CString sSp2 = Sp.oElement(1);
         // This key must be built exactly like the one in bInSperre, or lookups will never match.
         CString sZl = sSp1.oAnhaengen(CString.oUnderline).oAnhaengen(sSp2);
         CArray<CPknSperre> oPknSp = oPknSperren.oElement(sZl);
         // Several lines with the same key collect their entries in one array.
         if (oPknSp == null) {
            oPknSp = new CArray<CPknSperre>();
            oPknSp.vAnhaengen(new CPknSperre(Sp.oElement(2).iWert(),
               Sp.oElement(3).iWert()));
            oPknSperren.vAnhaengen(sZl, oPknSp);
         } else
            oPknSp.vAnhaengen(new CPknSperre(Sp.oElement(2).iWert(),
               Sp.oElement(3).iWert()));
      }

      Daten.vSchliessen();

   }


   public boolean bInSperre(CString sBestSG, CString sOID) {

      if (CString.bNichtValide(sOID))
         return false;
      // Only 13-character OIDs are checked. Example: "ABCDEFGH00042" gives the key sBestSG +
      // underline + "ABCDEFGH" and the number 42 from the last five characters.
      if (sOID.iAnzahl() != 13)
         return false;

      CString sProUID10 = sOID.oLinks(8);
      CString sZl = sBestSG.oAnhaengen(CString.oUnderline).oAnhaengen(
         sProUID10);

      int iPkn =  sOID.oRechts(5).iWert();

      CArray<CPknSperre> Sp = oPknSperren.oElement(sZl);
      if (Sp == null)
         return false;
      // Returns true as soon as any entry stored under the key reports the number. It returns
      // false when none does or the key is absent.
      for (int iz = 0; iz < Sp.iAnzahl(); iz++)
         if (Sp.oElement(iz).bInSperre(iPkn))
            return true;
      return false;

   }

}
