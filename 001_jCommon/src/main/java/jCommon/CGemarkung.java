/*
 * Looks up one district key in a delimited reference file and keeps the five values of the first
 * matching record. Only lines with exactly six fields and the key in field 0 count. When nothing
 * matches, the values stay null and bValid stays false, so the concatenating getters can be used
 * only after a successful lookup.
 */
package jCommon;

class CGemarkung {

 public  CString  oGK;
 public  CString  oGM;
 public  CString  oVG;
 public  CString  oLK;
 public  CString  oRB;
 public  CString  oDS;
 public  boolean  bValid;

 public CGemarkung(CString oGK1,CString oFN) {

  oGK    = new CString(oGK1);
  oGM    = null;
  oVG    = null;
  oLK    = null;
  oRB    = null;
  oDS    = null;
  bValid = false;

  vInit(oFN);
 }

 private void vInit(CString oFN) {

  CTextFile oF = new CTextFile(oFN,CTextFile.iRead);
  if(oF==null) return;

  CString oZ = new CString("");
  CStringSplitter oS;

  while((oZ = oF.oReadLine())!=null) {

   if(oZ.oLeft(1).bEqual("#")) continue;

   oS = new CStringSplitter(oZ,CString.oDataDelimiter);
   if(oS.iSize()!=6) continue; // kein gueltiger Satz

   if(oS.oGet(0).bEqual(oGK)) {

    oRB = new CString(oS.oGet(1));
    oLK = new CString(oS.oGet(2));
    oVG = new CString(oS.oGet(3));
    oGM = new CString(oS.oGet(4));
    oDS = new CString(oS.oGet(5));
    bValid = true;

    oF.vClose();
    return;
   }

  }

  oF.vClose();

 }

 public CString oRBLKVG() {
  // Concatenates in the order RB, LK, VG; when bValid is false, oRB is null and the call throws a
  // NullPointerException.
  return(oRB.oAdd(oLK).oAdd(oVG));
 }

 public CString oRBLKGM() {
  return(oRB.oAdd(oLK).oAdd(oGM));
 }

}
