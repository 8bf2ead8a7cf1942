/*
 * Processes an NAS update-order file into point lists, statistics and a point-only extract.
 * vPunktListe1 and vStatistik first prepare the input into a temporary "_jat_xslt_vorbereitet.xml"
 * file with CTool.bNASXsltVorbereiten, run XSLT transformations with the configured stylesheet
 * names, and delete the temporary file afterwards. vPunktListe2 reads a text list of points and
 * point locations and groups the locations under their points. It transforms coordinates when the
 * constructor loaded a transformation file. vPunktFilter works directly on the original file and
 * copies only blocks that concern point object types.
 */
package jCommon;

import raltatec.solbetro;

import java.util.ArrayList;
import java.util.Collections;

public class CFortfuehrungsauftrag {

 private CString oFileName;             
 private CString oIniFileNamePunkteXslt;
 private CString oIniFileNameInhaltXslt;
 private CString oIniFileNameTrafo;
 private solbetro oPasspunkte;

 //=========================================================================

 public CFortfuehrungsauftrag(CString oFN,CString oINFXSLTInhalt,CString oINFXSLTPunkte,CString oINFTrafo) {

  oFileName              = oFN;
  oIniFileNameInhaltXslt = oINFXSLTInhalt;
  oIniFileNamePunkteXslt = oINFXSLTPunkte;
  oIniFileNameTrafo      = oINFTrafo;
  // Transformation data are loaded only when a transformation file name is given; while
  // oPasspunkte stays null, vPunktListe2 skips the transformation.
  if(oIniFileNameTrafo!=null) oPasspunkte = new solbetro(oIniFileNameTrafo.oString());
 }
 //=========================================================================

 public void vPunktListe1(CString oFile) {

  CString oT = oFileName.oAdd("_jat_xslt_vorbereitet.xml");
  
  boolean bErgebnis = CTool.bNASXsltVorbereiten(oFileName,oT,new CString("AX_Fortfuehrungsauftrag"));
 
  // The temporary file is transformed and deleted only when preparation succeeded.
  if(bErgebnis) {
   CXslTransformation oXslt = new CXslTransformation(oT,oIniFileNamePunkteXslt,oFile,false);
   CTool.bDeleteFile(oT);
  }

 }

 //=========================================================================

 public void vPunktListe2(CString oFileIn,CString oFileOut) {

  CTextFile fi = new CTextFile(oFileIn,CTextFile.iRead);
  CTextFile fo = new CTextFile(oFileOut,CTextFile.iWrite);
 
  if(fi==null) return;
  if(fo==null) return;

  ArrayList oP = new ArrayList();

  ArrayList oG = new ArrayList();

  CString oZeile = new CString("");
  
  while((oZeile = fi.oReadLine())!=null) {

   if(oZeile.oLeft(1).bEqual("#")) continue;
  
   // Lines naming AX_Punktort become point locations; every other non-comment line is tried as a
   // point.
   if(oZeile.iFirstPos(new CString("AX_Punktort"))!=-1) { // Punktort gefunden

    CPunktort oPunktort = new CPunktort(oZeile);
     
    if(oPunktort.bValid()) {

     // Coordinates are transformed before the location is stored, so all later output uses the
     // transformed values.
     if(oPasspunkte!=null) oPunktort.vTrafo(oPasspunkte.pps);

     oP.add(oPunktort);
    }   

   } else {
    CPunkt oPunkt = new CPunkt(oZeile);
    if(oPunkt.bValid()) oG.add(oPunkt);
   }

  }

  fi.vClose();

  // Each point is written, followed by every location whose istTeilVon value equals its OID.
  // Matched locations are flagged so that the closing section lists only those never matched. A
  // location matching several points is written under each of them.
  for(int i=0;i<oG.size();i++) { // nach Objekten suchen

   CString oOID = ((CPunkt)oG.get(i)).oOID();
 
   ((CPunkt)oG.get(i)).vWritePunktliste(fo);

   for(int ii=0;ii<oP.size();ii++) {

    if(((CPunktort)oP.get(ii)).oIstTeilVon().bEqual(oOID)) {

     ((CPunktort)oP.get(ii)).vSetFlag();

     ((CPunktort)oP.get(ii)).vWritePunktliste(fo);
     
     fo.vWriteLine(CString.oEmpty);
    }

   }

   fo.vWriteLine(CString.oEmpty);

  }

  fo.vWriteLine(new CString("Punktorte deren istTeilVon-Relation nicht aufgeloest werden kann:"));
  fo.vWriteLine(CString.oEmpty);

  // Only unflagged locations are written here.
  for(int ii=0;ii<oP.size();ii++) {
   if(!((CPunktort)oP.get(ii)).bFlag()) ((CPunktort)oP.get(ii)).vWritePunktliste(fo);
  }

  fo.vClose();

 }
 
 //=========================================================================

 public void vStatistik(CString oFileInhalt,CString oFileStatistik,CString oFilePunktStatistik) {

  //--- Vorbereitung

  CString oT = oFileName.oAdd("_jat_xslt_vorbereitet.xml");
  
  boolean bErgebnis = CTool.bNASXsltVorbereiten(oFileName,oT,new CString("AX_Fortfuehrungsauftrag"));
 
  // Without a prepared file, nothing is written.
  if(bErgebnis==false) return;

  //--- Inhalt

  CXslTransformation oXslt1 = new CXslTransformation(oT,oIniFileNameInhaltXslt,oFileInhalt,false);
      
  CTextFile fi = new CTextFile(oFileInhalt,CTextFile.iRead);
  if(fi==null) return;

  CString oZeile = new CString("");

  CString[] oOp = new CString[3];        oOp[0] = new CString("Insert");            oOp[1] = new CString("Replace");             oOp[2] = new CString("Delete");
    
  // Local holder for a header tag, its output label and the value read for it; the value stays
  // empty when the tag never appears.
  class CPAA {
   public CString oTag;
   public CString oLabel;
   public CString oData;
   public CPAA(String oT,String oL,String oD) { oTag = new CString(oT); oLabel = new CString(oL); oData = new CString(oD); }
  }

  CPAA[] oPAA = new CPAA[3]; oPAA[0] = new CPAA("profilkennung","Profil:","");   oPAA[1] = new CPAA("antragsnummer","Antrag:","");   oPAA[2] = new CPAA("auftragsnummer","Auftrag:","");

  ArrayList[] oList = new ArrayList[3];

  oList[0] = new ArrayList();
  oList[1] = new ArrayList();
  oList[2] = new ArrayList();
    
  while((oZeile = fi.oReadLine())!=null) {

   // Invalid lines, comment lines and lines starting with '<' carry no tag data.
   if(CString.bNotValid(oZeile)) continue;
   if(oZeile.cChar(0)=='#') continue;
   if(oZeile.cChar(0)=='<') continue;

   CStringSplitter oS = new CStringSplitter(oZeile,CString.oDataDelimiter);

   if(oS.iSize()>1) {
 
    CString oTag = oS.oGet(0);
  
    // The tags Insert, Replace and Delete add field 1 to the matching list. The header tags store
    // field 1, so a tag repeated later overwrites the earlier value.
    for(int i=0;i<3;i++) {
     if(oTag.bEqual(oOp[i])) {
      oList[i].add(oS.oGet(1));   
      break;
     }
    }

    for(int i=0;i<3;i++) {
     if(oTag.bEqual(oPAA[i].oTag)) {
      oPAA[i].oData = oS.oGet(1);   
      break;
     }
    }

   }

  }

  fi.vClose();

  CTextFile fo = new CTextFile(oFileStatistik,CTextFile.iWrite);
  if(fo!=null) {
  
   fo.vWriteLine(new CString("Datei: ").oAdd(oFileName));
   
   for(int i=0;i<3;i++) fo.vWriteLine(oPAA[i].oLabel.oAdd(CString.oBlank).oAdd(oPAA[i].oData));

   for(int i=0;i<3;i++) {

    // Empty operations get no section, which also keeps get(0) below from running on an empty
    // list.
    if(oList[i].size()<=0) continue;

    fo.vWriteLine(CString.oEmpty);

    // The header line holds the operation name padded to 55 characters, then its total count in
    // five characters.
    fo.vWriteLine(CString.oFormatS(oOp[i],55,' ',false).oAdd(CString.oFormatI(oList[i].size(),5,' ',true)));

    // Sorting puts equal values next to each other, so one pass can count runs: sorted A, A, B
    // gives "A 2" and "B 1". iCount starts at 0 because the first element is compared with itself,
    // and the line after the loop writes the last run.
    Collections.sort(oList[i]);

    CString oAktuell = (CString)oList[i].get(0);

    int iCount = 0;

    for(int ii=0;ii<oList[i].size();ii++) {
    
     if(oAktuell.bEqual((CString)oList[i].get(ii))) iCount++;
     else {

      fo.vWriteLine(CString.oFormatS(oAktuell,55,' ',false).oAdd(CString.oFormatI(iCount,5,' ',true)));
      iCount = 1;
      oAktuell = new CString((CString)oList[i].get(ii));

     }

    }

    fo.vWriteLine(CString.oFormatS(oAktuell,55,' ',false).oAdd(CString.oFormatI(iCount,5,' ',true)));

   }

   fo.vClose();

  }

  //--- Punkte

  CString oJatOut = new CString(oFileName).oAdd("_jat.xml");

  CXslTransformation oXslt2 = new CXslTransformation(oT,oIniFileNamePunkteXslt,oJatOut,false);
      
  CTextFile fi2 = new CTextFile(oJatOut,CTextFile.iRead);
  if(fi2==null) return;
  
  ArrayList oP = new ArrayList();

  oZeile = new CString("");
  
  while((oZeile = fi2.oReadLine())!=null) {

   if(oZeile.oLeft(1).bEqual("#")) continue;
  
   if(oZeile.iFirstPos(new CString("AX_Punktort"))==-1) continue; // kein Punktort gefunden

   CPunktort oPunktort = new CPunktort(oZeile);
     
   if(oPunktort.bValid()) {

    // Each location becomes one key of six fields joined by the data delimiter, in the order of
    // the header line below, so identical combinations can be counted.
    CString oAdd = new CString(CString.oFormatS(oPunktort.oOperator()));
    oAdd.vAdd(CString.oDataDelimiter); oAdd.vAdd(CString.oFormatS(oPunktort.oObjektArt()));
    oAdd.vAdd(CString.oDataDelimiter); oAdd.vAdd(CString.oFormatS(oPunktort.oCRS()));
    oAdd.vAdd(CString.oDataDelimiter); oAdd.vAdd(CString.oFormatS(oPunktort.oGST()));
    oAdd.vAdd(CString.oDataDelimiter); oAdd.vAdd(CString.oFormatS(oPunktort.oVWL()));
    oAdd.vAdd(CString.oDataDelimiter); oAdd.vAdd(CString.oFormatS(oPunktort.oKDS()));
   
    oP.add(oAdd);
   }   

  }

  fi2.vClose();

  // The intermediate point file is removed once it has been read.
  CTool.bDeleteFile(oJatOut);

  //--- Ausgabe
 
  Collections.sort(oP);

  CTextFile fo2 = new CTextFile(oFilePunktStatistik,CTextFile.iWrite);

  if(fo2!=null) {

   fo2.vWriteLine(new CString("Datei: ").oAdd(oFileName));
   fo2.vWriteLine();
   fo2.vWriteLine(new CString("# Operator|Objektart|CRS|GST|VWL|KDS"));
   fo2.vWriteLine();

   // The total and the run counts are written only when at least one location was found, which
   // also guards get(0).
   if(oP.size()>0) {

    fo2.vWriteLine(CString.oFormatS(new CString("gesamt"),55,' ',false).oAdd(CString.oFormatI(oP.size(),5,' ',true)));

    fo2.vWriteLine();
    CString oAktuell = (CString)oP.get(0);
    int iCount = 0;

    // Same run counting as for the operations above, over the sorted six-field keys.
    for(int ii=0;ii<oP.size();ii++) {
    
     if(oAktuell.bEqual((CString)oP.get(ii))) iCount++;
     else {

      fo2.vWriteLine(CString.oFormatS(oAktuell,55,' ',false).oAdd(CString.oFormatI(iCount,5,' ',true)));
      iCount = 1;
      oAktuell = new CString((CString)oP.get(ii));

     }

    }

    fo2.vWriteLine(CString.oFormatS(oAktuell,55,' ',false).oAdd(CString.oFormatI(iCount,5,' ',true)));

   }

   fo2.vClose();
  }

  //--- Ende

  CTool.bDeleteFile(oT);

 }

 //=========================================================================

 private boolean bPunktFilter(CString oZ) {

  // Returns true when the line contains any of these ten point or point-location object names as a
  // substring.
  CString[] oA = new CString[10];
        
  oA[0] = new CString("AX_Aufnahmepunkt"); 
  oA[1] = new CString("AX_Sicherungspunkt");
  oA[2] = new CString("AX_SonstigerVermessungspunkt");
  oA[3] = new CString("AX_Grenzpunkt");
  oA[4] = new CString("AX_BesondererGebaeudepunkt");
  oA[5] = new CString("AX_BesondererBauwerkspunkt");
  oA[6] = new CString("AX_BesondererTopographischerPunkt");
  oA[7] = new CString("AX_PunktortTA");
  oA[8] = new CString("AX_PunktortAG");
  oA[9] = new CString("AX_PunktortAU");

  for(int i=0;i<oA.length;i++) {
   if(oZ.iFirstPos(oA[i])!=-1) return(true);
  }

  return(false);
 }

 //=========================================================================

 public void vPunktFilter(CString oFileOut) {
 
  CTextFile fi = new CTextFile(oFileName,CTextFile.iRead);
  CTextFile fo = new CTextFile(oFileOut,CTextFile.iWrite);
 
  if(fi==null) return;
  if(fo==null) return;

  CString oZeile = new CString("");
  CString oZ2 = new CString("");

  // bWrite tracks whether the current block is copied. Lines outside any block are copied because
  // bWrite starts true and is reset at each closing tag.
  boolean bWrite = true;
  
  while((oZeile = fi.oReadLine())!=null) {

   // An opening Insert or Replace line is judged by the line that follows it, which is read here
   // and therefore consumed. Both lines are written only when that following line names a point
   // type.
   if( (oZeile.iFirstPos("<wfs:Insert")!=-1) || (oZeile.iFirstPos("<wfsext:Replace")!=-1) ) {
    oZ2 = fi.oReadLine();
    if(bPunktFilter(oZ2)) {
     bWrite = true;
     fo.vWriteLine(oZeile);
     fo.vWriteLine(oZ2);
    } else {
     bWrite = false;
    }
   } else { 

    // A Delete line is judged by its own content.
    if(oZeile.iFirstPos("<wfs:Delete")!=-1) {
     if(bPunktFilter(oZeile)) {
      bWrite = true;
      fo.vWriteLine(oZeile);
     } else {
      bWrite = false;
     }
    } else {
     if(bWrite==true) fo.vWriteLine(oZeile);
    }

   }

   // The closing tag is tested after the copy decision, so the closing tag of a skipped block is
   // not written, while the lines after it are.
   if(oZeile.iFirstPos("</wfs:Delete")!=-1) bWrite = true;
   if( (oZeile.iFirstPos("</wfs:Insert")!=-1) || (oZeile.iFirstPos("</wfsext:Replace")!=-1) ) bWrite = true;

  }

  fi.vClose();
  
  fo.vClose();

 }

}
