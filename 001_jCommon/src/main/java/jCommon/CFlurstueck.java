/*
 * Turns one delimited data line into a parcel record and writes it as fixed-layout text lines,
 * each starting with "3" and a parcel key in ALB notation. The constructor splits the line,
 * derives the ALB key from the AAA key, and collects location and shared-ownership references as
 * index strings. vWrite resolves those indices against the caller's CLage and CFlurstueck lists,
 * so both lists must be in the order the indices refer to. It writes one B line, one line per
 * location and one P line per parcel this one belongs to.
 */
package jCommon;

import java.util.ArrayList;

class CFlurstueck {

 private CString oFKZ_AAA;
 public  CString oOID;
 public  CString oAFL;
 public  CString oIstGebucht;
 public  CString oFKZ_ALB;
 public  ArrayList<CString> oLagebez;
 public  ArrayList<CString> oGehoertAnteiligZu;
            
 public CFlurstueck(CString oZeile) {

  CStringSplitter oS = new CStringSplitter(oZeile,CString.oDataDelimiter);

  oOID              = new CString(oS.oGet(1));
  oFKZ_AAA          = new CString(oS.oGet(2));
  // Must follow the assignment of oFKZ_AAA, because oFKZ_ALB() reads that field.
  oFKZ_ALB          = oFKZ_ALB();
  oAFL              = new CString(oS.oGet(3));
  oIstGebucht       = new CString(oS.oGet(4));

  oLagebez = new ArrayList<CString>();
  oGehoertAnteiligZu = new ArrayList<CString>();

  CStringSplitter oLage1           = new CStringSplitter(oS.oGet(5),CString.oSemikolon);
  CStringSplitter oLage2           = new CStringSplitter(oS.oGet(6),CString.oSemikolon);
  CStringSplitter oGehoertAnteilig = new CStringSplitter(oS.oGet(7),CString.oSemikolon);

  // Both location fields are merged into one list; each entry is an index into the CLage list
  // passed to vWrite.
  for(int i=0;i<oLage1.iSize();i++) oLagebez.add(oLage1.oGet(i));
  for(int i=0;i<oLage2.iSize();i++) oLagebez.add(oLage2.oGet(i));

  for(int i=0;i<oGehoertAnteilig.iSize();i++) oGehoertAnteiligZu.add(oGehoertAnteilig.oGet(i));


 }
      
 /**
  * Builds the key from consecutive slices of the AAA key at offsets 0, 6, 9 and 14, joined by '-',
  * '-' and '/', with a fixed ".00" tail. A slice of four underscores at offset 14 becomes "000";
  * otherwise its last three characters are kept, so "0123" gives "123".
  */
 private CString oFKZ_ALB() {

  CString oRet = new CString("");

  // AAA-Kennzeichen abschnittsweise in die ALB-Schreibweise umsetzen
   
  oRet.vAdd(oFKZ_AAA.oLeft(6));
  oRet.vAdd("-");
  oRet.vAdd(oFKZ_AAA.oSub(6,3));
  oRet.vAdd("-");
  oRet.vAdd(oFKZ_AAA.oSub(9,5));
  oRet.vAdd("/");

  CString oNum = oFKZ_AAA.oSub(14,4);
  if(oNum.bEqual("____")) oRet.vAdd("000");
  else oRet.vAdd(oNum.oRight(3));

  oRet.vAdd(".00");

  return(oRet);

 }

 public void vWrite(CTextFile fALB,ArrayList<CFlurstueck> oFL,ArrayList<CLage> oLage) {

  //---- Flurstueck schreiben
  
  CString oZeile;
  
  oZeile = new CString("3");
  oZeile.vAdd(oFKZ_ALB);
  oZeile.vAdd("  B");
  oZeile.vAdd(new CString(56,' '));
  // The last three characters of the area are dropped, then the value is padded to nine characters
  // with '0'.
  oZeile.vAdd(CString.oFormatS(oAFL.oLeft(oAFL.iLen()-3),9,'0',true));
  fALB.vWriteLine(oZeile);

  for(int i=0;i<oLagebez.size();i++) {   
   
   // A reference that fails validation yields an error line naming the object id instead of a
   // location line.
   if(CString.bNotValid(oLagebez.get(i))) {
    oZeile = new CString("Fehler bei Objekt ");
    oZeile.vAdd(oOID);
    fALB.vWriteLine(oZeile);
   } else {
    oZeile = new CString("3");
    oZeile.vAdd(oFKZ_ALB);
    
    int iL = oLagebez.get(i).iValue();

    if(oLage.get(iL).oLageV.iLen()!=0) {
     oZeile.vAdd("  G   ");
     oZeile.vAdd(oLage.get(iL).oLageV);
     oZeile.vAdd("    ");
     oZeile.vAdd(CString.oFormatS(oLage.get(iL).oLageS,5,'0',true));
     if(oLage.get(iL).oHNR.iLen()!=0) {
      oZeile.vAdd(":");
      CString oHNR = oLage.get(iL).oHNR;
      CString oH = CString.oFormatI(oHNR.iValue(),4,'0',true);
      // The house number counts as numeric when formatting its integer value and formatting the
      // text itself give the same four characters.
      if(oH.bEqual(CString.oFormatS(oHNR,4,'0',true))) {
       // numerisch
       oZeile.vAdd(oH);
      } else {
       // Splits at the first blank; without one, everything but the last character is the number,
       // so "12a" gives the number part "12" followed by a blank and "a".
       int iP = oHNR.iFirstPos(' ');
       if(iP==-1) iP = oHNR.iLen()-1;
        // alphanumerisch
       oZeile.vAdd(CString.oFormatS(oHNR.oLeft(iP),4,'0',true));
       oZeile.vAdd(" ");
       oZeile.vAdd(oHNR.oRight(1));
      }

     }
    } 

    // Appended even when oLageV was empty, in which case the line carries only the H part.
    if(oLage.get(iL).oLageU.iLen()!=0) {
     oZeile.vAdd("  H   01 ");
     oZeile.vAdd(oLage.get(iL).oLageU);
    }

    fALB.vWriteLine(oZeile);

   }

  }

  for(int i=0;i<oGehoertAnteiligZu.size();i++) {   

   if(CString.bNotValid(oGehoertAnteiligZu.get(i))) {
    oZeile = new CString("Fehler bei Objekt ");
    oZeile.vAdd(oOID);
    fALB.vWriteLine(oZeile);
   } else {

    oZeile = new CString("3");
    // The index selects the parcel this one belongs to; that parcel's key comes first and this
    // parcel's key last.
    oZeile.vAdd(oFL.get(oGehoertAnteiligZu.get(i).iValue()).oFKZ_ALB);
    oZeile.vAdd("  P   4 ");
    oZeile.vAdd(oFKZ_ALB);

    fALB.vWriteLine(oZeile);
   }

  }

 }
 
}
