/*
 * Holds one settlement: its old and new DHK numbers, its code, a display name and a position, plus
 * a flag bImBestand that starts false.
 */
package telreVel;

import dralaTro.CString;

import solbeTro.CPositionEN;


public class CWohnplatz {

   public CString oDHK1;
   public CString oDHK2;

   public CString oCode;
   public CString oName;
   public CPositionEN oPos;

   public boolean bImBestand;

   public CWohnplatz(CString DHKNr1, CString DHKNr2, CString sCode, CString sName,
      CPositionEN oPos) {
      oDHK1 = DHKNr1;
      oDHK2 = DHKNr2;
      oCode = sCode;
      oName = new CString(sName);
      // The name is cut before the first "(" and trailing spaces are trimmed, e.g. "Altdorf
      // (Pfalz)" becomes "Altdorf".
      int iPos = oName.iErstePosition("(");
      if (iPos != -1)
         oName = oName.oLinks(iPos).oTrimmenR();
      this.oPos = oPos;
      bImBestand = false;
   }

}
