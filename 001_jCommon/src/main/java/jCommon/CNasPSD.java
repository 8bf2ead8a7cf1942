/*
 * Converts process-control data in both directions. vCreateProjSteuArt reads a delimiter-separated
 * list of GSB, GPA, ANLA and OA codes with their GSB_GPA, GPA_ANLA and GPA_OA assignments, and
 * writes an HTML overview, an XML code list of the ANLA codes starting with RP, and a NAS XML
 * order. vExtractProjSteuArt scans such XML line by line and writes the data back as a
 * pipe-separated list. Both methods name each output by appending a suffix to the constructor's
 * file name. Assignments are resolved only after the whole input is read, so their input order
 * does not matter.
 */
package jCommon;

/**
 * Erzeugung einer NAS-Prozess-Steuerungsdatei (Funktion: vCreateProjSteuArt)
 *
 */
public class CNasPSD {

   // Name der Eingabedatei
   private CString oFileName;

   // GSB, GPA, ANLA
   private class CItem{
      /**
       * Meaning depends on the list. In the extractor, GSB and GPA items hold gml:id, code and
       * text, and assignment items hold the owner's code and the referenced id or value. In the
       * creator, items hold code and text, and ANLA items add the menu entry as the third string.
       */
      public CString oString1;
      public CString oString2;
      public CString oString3;

      /**
       * Two-value form for assignments and plain code/text entries; the third string is an empty
       * CString, never null, so a table cell or line that writes it always has a value.
       */
      public CItem(final CString oPar1, final CString oPar2){
         oString1=oPar1;
         oString2=oPar2;
         oString3=new CString("");
      }

      public CItem(final CString oPar1, final CString oPar2, final CString oPar3){
         oString1=oPar1;
         oString2=oPar2;
         oString3=oPar3;
      }
   }

   /**
    * Only stores the input name; nothing is read until one of the two methods runs, and either may
    * be called on the same instance.
    */
   public CNasPSD(final CString oPar){
      oFileName = oPar;
   }

   /**
    * Scans with plain substring searches, not an XML parser, so each tag must sit on one line
    * together with its closing tag, as vCreateProjSteuArt writes them. All items are gathered
    * first, and <input>_jat.txt is written afterwards.
    */
   public void vExtractProjSteuArt(){
      final CString oSDatum = new CString("Stand: ").oAdd(CTool.oDateStr());
      CTextFile oFile=new CTextFile(oFileName,CTextFile.iRead);
      if (oFile == null) return;

      CString    oZeile = new CString("");
      // Current GSB or GPA id, kept across lines until the next AA_Antragsart or
      // AA_Projektsteuerungsart start tag.
      CString    oGsbI  = new CString("");
      // Code of the most recent name other than Explizit; every later assignment line is filed
      // under this code, so an object's name line must precede its assignment lines.
      CString    oGsbN  = new CString("");
      CString    oZGpaI = new CString("");
      int iZaehlerGsb   = 0;
      int iZaehlerGpa   = 0;
      // 1 = Antragsart, 2 = Projektsteuerungsart
      int iIndexStart2  = 0;
      // 1 while inside an XML comment; all tag scanning is suspended then.
      int iKommentar    = 0;
      
      java.util.ArrayList oReihen;
      oReihen = new java.util.ArrayList();
      // One list per record kind, filled while scanning and written only after the whole file has
      // been read.
      final java.util.ArrayList oGpa     = new java.util.ArrayList();
      final java.util.ArrayList oGsb     = new java.util.ArrayList();
      final java.util.ArrayList oGsbGpa  = new java.util.ArrayList();
      final java.util.ArrayList oAnla    = new java.util.ArrayList();
      final java.util.ArrayList oObjekt  = new java.util.ArrayList();
      final java.util.ArrayList oMenue   = new java.util.ArrayList();
      
      while ((oZeile = oFile.oReadLine()) != null){

         // Flag für Kommentarzeilen
         if (oZeile.iFirstPos(new CString("<!--")) != -1){
            iKommentar = 1;
         }
         // The close check runs after the open check, so a line holding both, such as a tag
         // followed by a trailing comment as the creator writes it, ends with the flag cleared and
         // is still scanned; in a comment over several lines the opening line is skipped but the
         // closing line is scanned.
         if (oZeile.iFirstPos(new CString("-->")) != -1){
            iKommentar = 0;
         }

         if (iKommentar == 0){

            // Gid
            int iIndexStart;
            int iIndexEnd;
            iIndexStart = oZeile.iFirstPos(new CString("<AA_Antragsart gml:id="));
            if (iIndexStart != -1){
               // The search text is 22 characters, so start+23 skips the opening quote; the next
               // 16 characters are the id, the length of DE_GSB00000000 plus the two-character
               // position field the creator writes.
               oGsbI = oZeile.oSub(iIndexStart+23, 16);
               iZaehlerGsb = iZaehlerGsb + 1;
               // Switches the context so that following name and projektsteuerungsart lines are
               // filed as GSB data.
               iIndexStart2= 1;
            }
            iIndexStart = oZeile.iFirstPos(new CString("<AA_Projektsteuerungsart gml:id="));
            if (iIndexStart != -1){
               // The search text is 32 characters, so +33 again skips the quote; the creator
               // builds GPA ids from DE_GPA00 and an 8-character field, 16 characters in all.
               oGsbI = oZeile.oSub(iIndexStart+33, 16);
               iZaehlerGpa = iZaehlerGpa + 1;
               // Switches the context to GPA; it stays 2 through the AA_VorgangInProzess and
               // AA_Vorgangsart blocks that follow each GPA in the creator's output.
               iIndexStart2= 2;
            }

            // GSB, GPA
            iIndexStart = oZeile.iFirstPos(new CString("<name>"));
            if (iIndexStart != -1){
               iIndexEnd = oZeile.iFirstPos(new CString("</name"));
               // Takes the text between <name> (6 characters) and </name; both are searched from
               // the line start, so the name tag is expected once per line.
               final CString oTmp = oZeile.oSub(iIndexStart + 6, iIndexEnd - iIndexStart - 6);
               // Names equal to Explizit come from the AA_Vorgangsart blocks; skipping them keeps
               // oGsbN on the preceding GPA code.
               if (oTmp.bEqual("Explizit") == false){
                  // A name is split at its first blank into code and text, e.g. 12 Teilung gives
                  // code 12 and text Teilung, the form code-blank-text in which the creator writes
                  // names.
                  final int iIndex = oTmp.iFirstPos(CString.oBlank);
                  oGsbN = oTmp.oLeft(iIndex);
                  final CString oZGpaN = oTmp.oSub(iIndex + 1);
                  // Before any start tag iIndexStart2 is 0, so such a name line updates oGsbN but
                  // stores no item.
                  if (iIndexStart2 == 1){
                     final CItem oElem1 = new CItem(oGsbI, oGsbN, oZGpaN);
                     oGsb.add(oElem1);
                  }
                  if (iIndexStart2 == 2){
                     final CItem oElem2 = new CItem(oGsbI, oGsbN, oZGpaN);
                     oGpa.add(oElem2);
                  }
               }
            }

            // Zuordnung GSB/GPA
            iIndexStart = oZeile.iFirstPos(new CString("<projektsteuerungsart xlink:href="));
            // Only inside an AA_Antragsart; the pair is the GSB code and the referenced GPA id.
            if (iIndexStart != -1 && iIndexStart2 == 1){
               // Offset 46 is the 33-character search text, the quote and the 12-character
               // urn:adv:oid: prefix the creator writes; the 16 characters after it are the GPA
               // id.
               oZGpaI = oZeile.oSub(iIndexStart + 46, 16);
               final CItem oElem3 = new CItem(oGsbN, oZGpaI);
               oGsbGpa.add(oElem3);
            }

            // GPA/ANLA
            iIndexStart = oZeile.iFirstPos(new CString("<erlaubterFortfuehrungsanlass>"));
            if (iIndexStart != -1 && iIndexStart2 == 2){
               iIndexEnd = oZeile.iFirstPos(new CString("</erlaubterFortfuehrungsanlass"));
               // 30 is the length of <erlaubterFortfuehrungsanlass>; the value between the tags is
               // stored under the current GPA code, including 9999, which gets every ANLA code in
               // the creator's output.
               final CItem oElem5 = new CItem(oGsbN, oZeile.oSub(iIndexStart + 30, iIndexEnd - iIndexStart - 30));
               oAnla.add(oElem5);
            }

            // GPA/Objekt
            iIndexStart = oZeile.iFirstPos(new CString("<fortfuehrbareObjektarten>"));
            // Same scheme with the 26-character <fortfuehrbareObjektarten>, stored under the
            // current GPA code.
            if (iIndexStart != -1 && iIndexStart2 == 2){
               iIndexEnd = oZeile.iFirstPos(new CString("</fortfuehrbareObjektarten"));
               final CItem oElem6 = new CItem(oGsbN, oZeile.oSub(iIndexStart + 26, iIndexEnd - iIndexStart - 26));
               oObjekt.add(oElem6);
            }

            // Menue
            iIndexStart = oZeile.iFirstPos(new CString("<menuebelegung>"));
            // 15 is the length of <menuebelegung>; menu values keep only their file order, because
            // the output pairs them by position with the Anlass entries of GPA 9999.
            if (iIndexStart != -1 && iIndexStart2 == 2){
               iIndexEnd = oZeile.iFirstPos(new CString("</menuebelegung"));
               final CItem oElem7 = new CItem(oGsbN, oZeile.oSub(iIndexStart + 15, iIndexEnd - iIndexStart - 15));
               oMenue.add(oElem7);
            }

         } // Kommentar

      } // Zeilenlesen

      // Ausgabe
      oFile.vClose();
      // Each line begins with the record type that vCreateProjSteuArt reads, followed by values
      // separated by |.
      oFile=new CTextFile(oFileName.oAdd("_jat.txt"),CTextFile.iWrite);
      if (oFile == null) return;

      oFile.vWriteLine(new CString("# ").oAdd(oSDatum));

      // Selects assignment mode 1 in vCreateProjSteuArt, matching the GPA_OA lines written below.
      oZeile = new CString("FFBOA=GPA_OA");
      oFile.vWriteLine(oZeile);
      oZeile = new CString("##################################################");
      oFile.vWriteLine(oZeile);
      // GSB lines carry code and text only; the gml id is dropped because the creator rebuilds GSB
      // ids from the row position.
      for (int i = 0 ; i < oGsb.size() ; i++){
         final CItem oElem = (CItem)oGsb.get(i);
         oZeile = new CString ("GSB|");
         oZeile.vAdd(oElem.oString2.oAdd("|"));
         oZeile.vAdd(oElem.oString3);
         oFile.vWriteLine(oZeile);
      }
      oZeile = new CString("##################################################");
      oFile.vWriteLine(oZeile);
      for (int i = 0 ; i < oGpa.size() ; i++){
         final CItem oElem = (CItem)oGpa.get(i);
         // 9999 is left out because vCreateProjSteuArt appends that GPA itself after reading.
         if (oElem.oString2.bEqual("9999") == false){
            oZeile = new CString ("GPA|");
            oZeile.vAdd(oElem.oString2.oAdd("|"));
            oZeile.vAdd(oElem.oString3);
            oFile.vWriteLine(oZeile);
         }
      }
      oZeile = new CString("##################################################");
      oFile.vWriteLine(oZeile);
      for (int i = 0 ; i < oGsbGpa.size() ; i++){
         final CItem oElemGsbGpa = (CItem)oGsbGpa.get(i);
         CString oIdx2 = new CString("-");
         // Turns the stored GPA id back into a GPA code by finding the GPA item with that id; - is
         // written when none matches.
         for (int n = 0 ; n < oGpa.size() ; n++){
            final CItem oElemGpa = (CItem)oGpa.get(n);
            if (oElemGpa.oString1.bEqual(oElemGsbGpa.oString2)){
               oIdx2 = oElemGpa.oString2;
               break;
            }
         }
         oZeile = new CString ("GSB_GPA|");
         oZeile.vAdd(oElemGsbGpa.oString1.oAdd("|"));
         oZeile.vAdd(oIdx2);
         oFile.vWriteLine(oZeile);
      }
      oZeile = new CString("##################################################");
      oFile.vWriteLine(oZeile);
      for (int i = 0 ; i < oAnla.size() ; i++){
         final CItem oElem = (CItem)oAnla.get(i);
         // Anlass entries of ordinary GPAs become GPA_ANLA lines; those of 9999 are written
         // further down as ANLA lines.
         if (oElem.oString1.bEqual("9999") == false){
            oZeile = new CString ("GPA_ANLA|");
            oZeile.vAdd(oElem.oString1.oAdd("|"));
            oZeile.vAdd(oElem.oString2);
            oFile.vWriteLine(oZeile);
         }
      }
      oZeile = new CString("##################################################");
      oFile.vWriteLine(oZeile);
      for (int i = 0 ; i < oObjekt.size() ; i++){
         final CItem oElem = (CItem)oObjekt.get(i);
         oZeile = new CString ("GPA_OA|");
         oZeile.vAdd(oElem.oString1.oAdd("|"));
         oZeile.vAdd(oElem.oString2);
         oFile.vWriteLine(oZeile);
      }
      oZeile = new CString("##################################################");
      oFile.vWriteLine(oZeile);
      // Index into oMenue: the k-th Anlass of 9999 gets the k-th menuebelegung value, the order in
      // which the creator writes both lists, so there must be at least as many menu values as such
      // Anlass entries.
      int iZaehler = 0;
      for (int i = 0 ; i < oAnla.size() ; i++){
         final CItem oElem = (CItem)oAnla.get(i);
         if (oElem.oString1.bEqual("9999")){
            oZeile = new CString ("ANLA|");
            oZeile.vAdd(oElem.oString2.oAdd("|"));
            // The text column is -, because the Anlass text sits only in the trailing XML comment,
            // which the scan does not read.
            oZeile.vAdd("-|");
            final CItem oElemMenue = (CItem)oMenue.get(iZaehler);
            oZeile.vAdd(oElemMenue.oString2);
            iZaehler = iZaehler + 1;
            oFile.vWriteLine(oZeile);
         }
      }

      oFile.vClose();
      oFile=null;

      return;
   }

   /**
    * Reads the list into one list per record type, then writes three files in sequence:
    * <input>_jat.htm, the RP code list and <input>_jat.xml. Each file is closed before the next
    * one is opened.
    */
   public void vCreateProjSteuArt(){
      final CString oSDatum = new CString("Stand: ").oAdd(CTool.oDateStr());
      CTextFile oFile=new CTextFile(oFileName,CTextFile.iRead);
      if (oFile == null) return;

      CString oZeile;

      final java.util.ArrayList oGsb = new java.util.ArrayList();
      final java.util.ArrayList oGpa = new java.util.ArrayList();
      final java.util.ArrayList oObjekt = new java.util.ArrayList();
      final java.util.ArrayList oAnla = new java.util.ArrayList();
      final java.util.ArrayList oGsbGpa = new java.util.ArrayList();
      final java.util.ArrayList oGpaAnla = new java.util.ArrayList();
      final java.util.ArrayList oGpaObjekt = new java.util.ArrayList();

      int iFFBOA = 0;

      while ((oZeile = oFile.oReadLine()) != null){
         if (oZeile.iLen() == 0)  continue;
         // Empty lines and lines starting with #, such as the date header and separator lines the
         // extractor writes, are ignored.
         if (oZeile.cChar(0) == '#') continue;

         // Test, ob FFBOA eingeladen werden soll
         if (iFFBOA == 0){
            // Only the first FFBOA line counts: FFBOA=GPA_OA gives mode 1, object types per GPA_OA
            // assignment; FFBOA=OA gives mode 2, every OA for each GPA. With neither, the
            // object-type output stays empty.
            if (oZeile.iFirstPos(new CString("FFBOA=GPA_OA")) != -1){
               iFFBOA = 1;
            }
            if (oZeile.iFirstPos(new CString("FFBOA=OA")) != -1){
               iFFBOA = 2;
            }
         }

         // The extractor separates with |, so its list reads back only where
         // CString.oDataDelimiter splits on |.
         final CStringSplitter oSplitter=new CStringSplitter(oZeile,CString.oDataDelimiter);
         // Lines with fewer than three fields (type plus two values) are dropped after the FFBOA
         // check.
         if (oSplitter.iSize() < 3) continue;
         if (oSplitter.oGet(0).bEqual("ANLA")){
            // ANLA records carry a third value, the menu entry, as in the ANLA|code|-|menu lines
            // the extractor writes.
            final CItem oElem = new CItem(oSplitter.oGet(1), oSplitter.oGet(2), oSplitter.oGet(3));
            oAnla.add(oElem);
         }
         if (oSplitter.oGet(0).bEqual("GSB")){
            final CItem oElem = new CItem(oSplitter.oGet(1), oSplitter.oGet(2));
            oGsb.add(oElem);
         }
         if (oSplitter.oGet(0).bEqual("GPA")){
            final CItem oElem = new CItem(oSplitter.oGet(1), oSplitter.oGet(2));
            oGpa.add(oElem);
         }
         if (oSplitter.oGet(0).bEqual("OA")){
            final CItem oElem = new CItem(oSplitter.oGet(1), oSplitter.oGet(2));
            oObjekt.add(oElem);
         }
         // Assignment records keep codes only; the referenced entries are looked up while writing,
         // so they may appear anywhere in the file.
         if (oSplitter.oGet(0).bEqual("GSB_GPA")){
            final CItem oElem = new CItem(oSplitter.oGet(1), oSplitter.oGet(2));
            oGsbGpa.add(oElem);
         }
         if (oSplitter.oGet(0).bEqual("GPA_ANLA")){
            final CItem oElem = new CItem(oSplitter.oGet(1), oSplitter.oGet(2));
            oGpaAnla.add(oElem);
         }
         if (oSplitter.oGet(0).bEqual("GPA_OA")){
            final CItem oElem = new CItem(oSplitter.oGet(1), oSplitter.oGet(2));
            oGpaObjekt.add(oElem);
         }
      }

      // Standard-Eintrag Anlass - Menü Zuordnung
      final CItem oElemStandard = new CItem(new CString("9999"), new CString("Zuordnung Anlassarten - Men\u00c3\u00bcs"));
      // Appended after reading, so 9999 is always added and is the last GPA in every loop below;
      // it receives every ANLA and every menu entry.
      oGpa.add(oElemStandard);

      oFile.vClose();
      oFile=null;

      final CString oStab = new CString("<table border=\"1\" BORDERCOLOR=\"#000000\" CELLPADDING=\"2\" CELLSPACING=\"0\">");
      final CString oSEtab = new CString("</table");
      final CString oSZeiA = new CString("<tr>");
      final CString oSZeiE = new CString("</tr>");
      final CString oSSaA  = new CString("<td>");
      final CString oSSaE  = new CString("</td>");

      oFile=new CTextFile(oFileName.oAdd("_jat.htm"),CTextFile.iWrite);
      if (oFile == null) return;

      oZeile=new CString("<html>");
      oFile.vWriteLine(oZeile);
      oZeile=new CString("<head></head>");
      oFile.vWriteLine(oZeile);
      oZeile=new CString("<body>");
      oFile.vWriteLine(oZeile);
      oZeile=new CString("<h1>DAVID-Prozess-Steuerung</h1>");
      oFile.vWriteLine(oZeile);

      oZeile=new CString("<h2>Geschaeftssachenbereiche - GSB (Nr., Code, Bezeichnung)</h2>");
      oFile.vWriteLine(oZeile);
      oFile.vWriteLine(oStab);
      for (int i = 0 ; i < oGsb.size() ; i++){
         final CItem oElem = (CItem)oGsb.get(i);
         oFile.vWriteLine(oSZeiA);
         // The first column is the 1-based row number, formatted by CString.oFormatI to width 2
         // with '0' as fill.
         oFile.vWriteLine(oSSaA.oAdd(CString.oFormatI(i + 1, 2, '0', true)).oAdd(oSSaE));
         oFile.vWriteLine(oSSaA.oAdd(oElem.oString1).oAdd(oSSaE));
         oFile.vWriteLine(oSSaA.oAdd(oElem.oString2).oAdd(oSSaE));
         oFile.vWriteLine(oSZeiE);
      }
      oFile.vWriteLine(oSEtab);

      oZeile=new CString("<h2>Geschaeftsprozessarten - GPA (Code, Bezeichnung)</h2>");
      oFile.vWriteLine(oZeile);
      oFile.vWriteLine(oStab);
      for (int i = 0 ; i < oGpa.size() ; i++){
         final CItem oElem = (CItem)oGpa.get(i);
         oFile.vWriteLine(oSZeiA);
         oFile.vWriteLine(oSSaA.oAdd(oElem.oString1).oAdd(oSSaE));
         oFile.vWriteLine(oSSaA.oAdd(oElem.oString2).oAdd(oSSaE));
         oFile.vWriteLine(oSZeiE);
      }
      oFile.vWriteLine(oSEtab);

      oZeile=new CString("<h2>Anlassarten - ANLA (Code, Bezeichnung, Menuebelegung)</h2>");
      oFile.vWriteLine(oZeile);
      oFile.vWriteLine(oStab);
      for (int i = 0 ; i < oAnla.size() ; i++){
         final CItem oElem = (CItem)oAnla.get(i);
         oFile.vWriteLine(oSZeiA);
         oFile.vWriteLine(oSSaA.oAdd(oElem.oString1).oAdd(oSSaE));
         oFile.vWriteLine(oSSaA.oAdd(oElem.oString2).oAdd(oSSaE));
         oFile.vWriteLine(oSSaA.oAdd(oElem.oString3).oAdd(oSSaE));
         oFile.vWriteLine(oSZeiE);
      }
      oFile.vWriteLine(oSEtab);

      oZeile=new CString("<h2>Geschaeftssachenbereiche / Geschaeftsprozessarten</h2>");
      oFile.vWriteLine(oZeile);
      oFile.vWriteLine(oStab);
      // For each GSB in list order, every GSB_GPA row with its code is written with the GSB
      // number, code and text, the GPA code, and the GPA text, or an empty cell when no GPA has
      // that code.
      for (int i = 0 ; i < oGsb.size() ; i++){
         final CItem oElemGsb = (CItem)oGsb.get(i);
         for (int n = 0 ; n < oGsbGpa.size() ; n++){
            final CItem oElemGsbGpa = (CItem)oGsbGpa.get(n);
            if (oElemGsbGpa.oString1.bEqual(oElemGsb.oString1)){
               CString oIdx2 = new CString("");
               for (int j = 0 ; j < oGpa.size() ; j++){
                  final CItem oElemGpa = (CItem)oGpa.get(j);
                  if (oElemGpa.oString1.bEqual(oElemGsbGpa.oString2)){
                     oIdx2 = oElemGpa.oString2;
                     break;
                  }
               }
               oFile.vWriteLine(oSZeiA);
               oFile.vWriteLine(oSSaA.oAdd(CString.oFormatI(i + 1, 2, '0', true)).oAdd(oSSaE));
               oFile.vWriteLine(oSSaA.oAdd(oElemGsb.oString1).oAdd(oSSaE));
               oFile.vWriteLine(oSSaA.oAdd(oElemGsb.oString2).oAdd(oSSaE));
               oFile.vWriteLine(oSSaA.oAdd(oElemGsbGpa.oString2).oAdd(oSSaE));
               oFile.vWriteLine(oSSaA.oAdd(oIdx2).oAdd(oSSaE));
               oFile.vWriteLine(oSZeiE);
            }
         }
      }
      oFile.vWriteLine(oSEtab);

      oZeile=new CString("<h2>Geschaeftsprozessarten / Anlassarten</h2>");
      oFile.vWriteLine(oZeile);
      oFile.vWriteLine(oStab);
      for (int i = 0 ; i < oGpa.size() ; i++){
         final CItem oElemGpa = (CItem)oGpa.get(i);
         for (int n = 0 ; n < oGpaAnla.size() ; n++){
            final CItem oElemGpaAnla = (CItem)oGpaAnla.get(n);
            if (oElemGpaAnla.oString1.bEqual(oElemGpa.oString1)){
               // Placeholder so that an unknown ANLA code shows - as its text.
               CItem oElemAnla = new CItem(new CString("-"), new CString("-"), new CString("-"));
               for (int j = 0 ; j < oAnla.size() ; j++){
                  if (((CItem)oAnla.get(j)).oString1.bEqual(oElemGpaAnla.oString2)){
                     oElemAnla = (CItem)oAnla.get(j);
                     break;
                  }
               }
               oFile.vWriteLine(oSZeiA);
               oFile.vWriteLine(oSSaA.oAdd(oElemGpa.oString1).oAdd(oSSaE));
               oFile.vWriteLine(oSSaA.oAdd(oElemGpa.oString2).oAdd(oSSaE));
               oFile.vWriteLine(oSSaA.oAdd(oElemGpaAnla.oString2).oAdd(oSSaE));
               oFile.vWriteLine(oSSaA.oAdd(oElemAnla.oString2).oAdd(oSSaE));
               oFile.vWriteLine(oSZeiE);
            }
         }
      }
      oFile.vWriteLine(oSEtab);
     
      oZeile=new CString("<h2>Geschaeftsprozessarten / Objektarten</h2>");
      oFile.vWriteLine(oZeile);
      oFile.vWriteLine(oStab);
      for (int i = 0 ; i < oGpa.size() ; i++){
         final CItem oElemGpa = (CItem)oGpa.get(i);
         // Mode 1 lists only the OA codes assigned through GPA_OA, with - for an unknown code;
         // mode 2 writes every OA for each GPA, 9999 included.
         if (iFFBOA == 1){
            for (int n = 0 ; n < oGpaObjekt.size() ; n++){
               final CItem oElemGpaObjekt = (CItem)oGpaObjekt.get(n);
               if (oElemGpaObjekt.oString1.bEqual(oElemGpa.oString1)){
                  CItem oElemObjekt = new CItem(new CString("-"), new CString("-"), new CString("-"));
                  for (int j = 0 ; j < oObjekt.size() ; j++){
                     if (((CItem)oObjekt.get(j)).oString1.bEqual(oElemGpaObjekt.oString2)){
                        oElemObjekt = (CItem)oObjekt.get(j);
                        break;
                     }
                  }
                  oFile.vWriteLine(oSZeiA);
                  oFile.vWriteLine(oSSaA.oAdd(oElemGpa.oString1).oAdd(oSSaE));
                  oFile.vWriteLine(oSSaA.oAdd(oElemGpa.oString2).oAdd(oSSaE));
                  oFile.vWriteLine(oSSaA.oAdd(oElemGpaObjekt.oString2).oAdd(oSSaE));
                  oFile.vWriteLine(oSSaA.oAdd(oElemObjekt.oString2).oAdd(oSSaE));
                  oFile.vWriteLine(oSZeiE);
               }
            }
         }
         if (iFFBOA == 2){
            for (int n = 0 ; n < oObjekt.size() ; n++){
               final CItem oElemObjekt = (CItem)oObjekt.get(n);
               oFile.vWriteLine(oSZeiA);
               oFile.vWriteLine(oSSaA.oAdd(oElemGpa.oString1).oAdd(oSSaE));
               oFile.vWriteLine(oSSaA.oAdd(oElemGpa.oString2).oAdd(oSSaE));
               oFile.vWriteLine(oSSaA.oAdd(oElemObjekt.oString1).oAdd(oSSaE));
               oFile.vWriteLine(oSSaA.oAdd(oElemObjekt.oString2).oAdd(oSSaE));
               oFile.vWriteLine(oSZeiE);
            }
         }
      }
      oFile.vWriteLine(oSEtab);

      oZeile=new CString("</body>");
      oFile.vWriteLine(oZeile);
      oZeile=new CString("</html>");
      oFile.vWriteLine(oZeile);
      oFile.vClose();
      oFile=null;

      // External Codes
      oFile=new CTextFile(oFileName.oAdd("_jat_AAA-Fachschema_ExternalCodeLists_RP.xml"),CTextFile.iWrite);
      if (oFile == null) return;
      oFile.vWriteLine(new CString("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
      oFile.vWriteLine(new CString("<!-- AAA-Fachschema_ExternalCodeLists_RP.xml -->"));
      oFile.vWriteLine(new CString("<!-- ").oAdd(oSDatum).oAdd(" -->"));
      oFile.vWriteLine(new CString("<Dictionary gml:id=\"ExternalCodeLists\""));
      oFile.vWriteLine(new CString("\txmlns=\"http://www.opengis.net/gml\" xmlns:gml=\"http://www.opengis.net/gml\""));
      oFile.vWriteLine(new CString("\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""));
      oFile.vWriteLine(new CString("\txsi:schemaLocation=\"http://www.opengis.net/gml gml/3.0.0/base/gml3nas.xsd\">"));
      oFile.vWriteLine(new CString("\t<description>RP-spezifische Externe Codelisten von Anwendungsschema AFIS-ALKIS-ATKIS Fachschema</description>"));
      oFile.vWriteLine(new CString("\t<name>AFIS-ALKIS-ATKIS Fachschema</name>"));
      oFile.vWriteLine(new CString("\t<dictionaryEntry>"));
      oFile.vWriteLine(new CString("\t\t<DefinitionCollection gml:id=\"AA_Anlassart\">"));
      oFile.vWriteLine(new CString("\t\t\t<description>").oAdd(oSDatum).oAdd("</description>"));
      oFile.vWriteLine(new CString("\t\t\t<name>AA_Anlassart</name>"));
      for (int i = 0 ; i < oAnla.size() ; i++){
         final CItem oElem = (CItem)oAnla.get(i);
         // Only ANLA codes whose first two characters are RP get a Definition, with the code in
         // gml:id and name and the text as description.
         if (oElem.oString1.oLeft(2).bEqual("RP")){
            oFile.vWriteLine(new CString("\t\t\t<definitionMember>"));
            oFile.vWriteLine(new CString("\t\t\t\t<Definition gml:id=\"AA_Anlassart_").oAdd(oElem.oString1).oAdd("\">"));
            oFile.vWriteLine(new CString("\t\t\t\t\t<description>").oAdd(oElem.oString2).oAdd("</description>"));
            oFile.vWriteLine(new CString("\t\t\t\t\t<name codeSpace=\"urn:adv:AA_Anlassart\">").oAdd(oElem.oString1).oAdd("</name>"));
            oFile.vWriteLine(new CString("\t\t\t\t</Definition>"));
            oFile.vWriteLine(new CString("\t\t\t</definitionMember>"));
         }
      }
      oFile.vWriteLine(new CString("\t\t</DefinitionCollection>"));
      oFile.vWriteLine(new CString("\t</dictionaryEntry>"));
      oFile.vWriteLine(new CString("</Dictionary>"));
      oFile.vClose();
      
      // XML NASPSD
      oFile=new CTextFile(oFileName.oAdd("_jat.xml"),CTextFile.iWrite);
      if (oFile == null) return;
      
      // Fixed AX_Fortfuehrungsauftrag header, then a wfs:Transaction with one insert per GSB and
      // three per GPA, then fixed trailing settings.
      oFile.vWriteLine(new CString("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
      oFile.vWriteLine(new CString("<!--  EK/QK-PROZESS-STEUERUNGS-DATEI -->"));
      oFile.vWriteLine(new CString("<!-- ").oAdd(oSDatum).oAdd(" -->"));
      oFile.vWriteLine(new CString("<AX_Fortfuehrungsauftrag"));
      oFile.vWriteLine(new CString("\txmlns=\"http://www.adv-online.de/namespaces/adv/gid/6.0\""));
      oFile.vWriteLine(new CString("\txmlns:adv=\"http://www.adv-online.de/namespaces/adv/gid/6.0\""));
      oFile.vWriteLine(new CString("\txmlns:gco=\"http://www.isotc211.org/2005/gco\""));
      oFile.vWriteLine(new CString("\txmlns:gmd=\"http://www.isotc211.org/2005/gmd\""));
      oFile.vWriteLine(new CString("\txmlns:gml=\"http://www.opengis.net/gml/3.2\""));
      oFile.vWriteLine(new CString("\txmlns:ows=\"http://www.opengis.net/ows\""));
      oFile.vWriteLine(new CString("\txmlns:wfs=\"http://www.adv-online.de/namespaces/adv/gid/wfs\""));
      oFile.vWriteLine(new CString("\txmlns:wfsext=\"http://www.adv-online.de/namespaces/adv/gid/wfsext\""));
      oFile.vWriteLine(new CString("\txmlns:xlink=\"http://www.w3.org/1999/xlink\""));
      oFile.vWriteLine(new CString("\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""));
      oFile.vWriteLine(new CString("\txmlns:ogc=\"http://www.adv-online.de/namespaces/adv/gid/ogc\""));
      oFile.vWriteLine(new CString("\txsi:schemaLocation=\"http://www.adv-online.de/namespaces/adv/gid/6.0 NAS-Operationen.xsd\">"));
      oFile.vWriteLine(new CString("\t<empfaenger>"));
      oFile.vWriteLine(new CString("\t\t<AA_Empfaenger>"));
      oFile.vWriteLine(new CString("\t\t\t<direkt>true</direkt>"));
      oFile.vWriteLine(new CString("\t\t</AA_Empfaenger>"));
      oFile.vWriteLine(new CString("\t</empfaenger>"));
      oFile.vWriteLine(new CString("\t<ausgabeform>application/xml</ausgabeform>"));
      oFile.vWriteLine(new CString("\t<profilkennung>ibR Geoinformation</profilkennung>"));
      oFile.vWriteLine(new CString("\t<antragsnummer>Prozess</antragsnummer>"));
      oFile.vWriteLine(new CString("\t<auftragsnummer>10</auftragsnummer>"));
      oFile.vWriteLine(new CString("\t<koordinatenangaben>"));
      oFile.vWriteLine(new CString("\t\t<AA_Koordinatenreferenzsystemangaben>"));
      oFile.vWriteLine(new CString("\t\t\t<crs>urn:adv:crs:DE_DHDN_3GK2_RP180</crs>"));
      oFile.vWriteLine(new CString("\t\t\t<anzahlDerNachkommastellen>3</anzahlDerNachkommastellen>"));
      oFile.vWriteLine(new CString("\t\t\t<standard>true</standard>"));
      oFile.vWriteLine(new CString("\t\t</AA_Koordinatenreferenzsystemangaben>"));
      oFile.vWriteLine(new CString("\t</koordinatenangaben>"));
      oFile.vWriteLine(new CString("\t<geaenderteObjekte>"));
      oFile.vWriteLine(new CString("\t\t<wfs:Transaction version=\"1.0.0\" service=\"WFS\">"));
      
      for (int i = 0 ; i < oGsb.size() ; i++){
         oFile.vWriteLine(new CString("\t\t<wfs:Insert>"));
         oFile.vWrite(new CString("\t\t\t<AA_Antragsart gml:id=\"DE_GSB00000000"));
         // GSB ids come from the position, not the code: DE_GSB00000000 plus this two-character
         // field gives the 16 characters the extractor reads, so reordering GSB lines changes the
         // ids.
         oFile.vWrite(CString.oFormatI(i + 1, 2, '0', true));
         oFile.vWriteLine(new CString("\">"));
         oFile.vWrite(new CString("\t\t\t\t<name>"));
         final CItem oElemGsb = (CItem)oGsb.get(i);
         oFile.vWrite(oElemGsb.oString1.oAdd(" ").oAdd(oElemGsb.oString2));
         oFile.vWriteLine(new CString("</name>"));
         for (int n = 0 ; n < oGsbGpa.size() ; n++){
            final CItem oElemGsbGpa = (CItem)oGsbGpa.get(n);
            if (oElemGsbGpa.oString1.bEqual(oElemGsb.oString1)){
               CString oGpaTxt = new CString("");
               for (int j = 0 ; j < oGpa.size() ; j++){
                  final CItem oElemGpa = (CItem)oGpa.get(j);
                  if (oElemGpa.oString1.bEqual(oElemGsbGpa.oString2)){
                     oGpaTxt = oElemGpa.oString2;
                     break;
                  }
               }               
               // For a two-character code such as 12 this reads urn:adv:oid:DE_GPA0000000012, the
               // 16-character id the extractor cuts out at offset 46; the GPA text goes into a
               // comment that the extractor does not read.
               oFile.vWriteLine(new CString("\t\t\t\t<projektsteuerungsart ").oAdd("xlink:href=\"urn:adv:oid:DE_GPA00000000").oAdd(oElemGsbGpa.oString2).oAdd("\"").oAdd("/> <!-- ").oAdd(oGpaTxt).oAdd(" -->"));
            }
         }
         oFile.vWriteLine(new CString("\t\t\t</AA_Antragsart>"));
         oFile.vWriteLine(new CString("\t\t</wfs:Insert>"));
      }

      for (int i = 0 ; i < oGpa.size() ; i++){
         final CItem oElemGpa = (CItem)oGpa.get(i);
         oFile.vWriteLine(new CString("\t\t<wfs:Insert>"));
         // The id is DE_GPA00 plus the code formatted by oFormatS to 8 characters with '0' as
         // fill; the name is code, blank, text, which the extractor splits again at the first
         // blank.
         oFile.vWriteLine(new CString("\t\t\t<AA_Projektsteuerungsart gml:id=\"DE_GPA00").oAdd(CString.oFormatS(oElemGpa.oString1, 8, '0', true)).oAdd(new CString("\">")));
         oFile.vWrite(new CString("\t\t\t\t<name>"));
         oFile.vWrite(oElemGpa.oString1.oAdd(" ").oAdd(oElemGpa.oString2));
         oFile.vWriteLine(new CString("</name>"));
         // 9999 is allowed every ANLA code; other GPAs only those assigned through GPA_ANLA, with
         // the Anlass text, or an empty one if unknown, in a comment.
         if (oElemGpa.oString1.bEqual("9999")){
            for (int n = 0 ; n < oAnla.size() ; n++){
               final CItem oElemAnla = (CItem)oAnla.get(n);
               oFile.vWriteLine(new CString("\t\t\t\t<erlaubterFortfuehrungsanlass>").oAdd(oElemAnla.oString1).oAdd("</erlaubterFortfuehrungsanlass> <!-- ").oAdd(oElemAnla.oString2).oAdd(" -->"));
            }
         }else{
            for (int n = 0 ; n < oGpaAnla.size() ; n++){
               final CItem oElemGpaAnla = (CItem)oGpaAnla.get(n);
               if (oElemGpaAnla.oString1.bEqual(oElemGpa.oString1)){
                  CString oAnlaTxt = new CString("");
                  for (int j = 0 ; j < oAnla.size() ; j++){
                     final CItem oElemAnla = (CItem)oAnla.get(j);
                     if (oElemAnla.oString1.bEqual(oElemGpaAnla.oString2)){
                        oAnlaTxt = oElemAnla.oString2;
                        break;
                     }
                  }
                  oFile.vWriteLine(new CString("\t\t\t\t<erlaubterFortfuehrungsanlass>").oAdd(oElemGpaAnla.oString2).oAdd("</erlaubterFortfuehrungsanlass> <!-- ").oAdd(oAnlaTxt).oAdd(" -->"));
               }
            }
         }
      
         // Built from the padded code like the GPA id, so each GPA gets its own pair, linked GPA
         // to vorgang to artVorgang through the two inserts below.
         CString oVorgIP = new CString("DE_VIP00").oAdd(CString.oFormatS(oElemGpa.oString1, 8, '0', true));
         CString oArtVor = new CString("DE_VA000").oAdd(CString.oFormatS(oElemGpa.oString1, 8, '0', true));
         oFile.vWriteLine(new CString("\t\t\t\t<vorgang xlink:href=\"urn:adv:oid:").oAdd(oVorgIP).oAdd("\"/>"));

         if (oElemGpa.oString1.bEqual("9999")){
            for (int n = 0 ; n < oAnla.size() ; n++){
               final CItem oElemAnla = (CItem)oAnla.get(n);
               // Written in the same ANLA order as the erlaubterFortfuehrungsanlass lines of 9999
               // above; the extractor relies on this order to pair them again.
               oFile.vWriteLine(new CString("\t\t\t\t<menuebelegung>").oAdd(((CItem)oAnla.get(n)).oString3).oAdd("</menuebelegung> <!-- ").oAdd(oElemAnla.oString1).oAdd(", ").oAdd(oElemAnla.oString2).oAdd(" -->"));
            }
         }else{
            // Non-9999 GPAs get object types according to the FFBOA mode; with mode 0 none are
            // written.
            if (iFFBOA == 1){
               for (int n = 0 ; n < oGpaObjekt.size() ; n++){
                  final CItem oElemGpaObjekt = (CItem)oGpaObjekt.get(n);
                  if (oElemGpaObjekt.oString1.bEqual(oElemGpa.oString1)){
                     CString oObjektTxt = new CString("");
                     for (int j = 0 ; j < oObjekt.size() ; j++){
                        final CItem oElemObjekt = (CItem)oObjekt.get(j);
                        if (oElemObjekt.oString1.bEqual(oElemGpaObjekt.oString2)){
                           oObjektTxt = oElemObjekt.oString2;
                           break;
                        }
                     }
                     oFile.vWriteLine(new CString("\t\t\t\t<fortfuehrbareObjektarten>").oAdd(oElemGpaObjekt.oString2).oAdd("</fortfuehrbareObjektarten> <!-- ").oAdd(oObjektTxt).oAdd(" -->"));
                  }
               }
            }
            if (iFFBOA == 2){
               for (int n = 0 ; n < oObjekt.size() ; n++){
                  final CItem oElemObjekt = (CItem)oObjekt.get(n);
                  oFile.vWriteLine(new CString("\t\t\t\t<fortfuehrbareObjektarten>").oAdd(oElemObjekt.oString1).oAdd("</fortfuehrbareObjektarten> <!-- ").oAdd(oElemObjekt.oString2).oAdd(" -->"));
               }
            }
         }
         oFile.vWriteLine(new CString("\t\t\t</AA_Projektsteuerungsart>"));
         oFile.vWriteLine(new CString("\t\t</wfs:Insert>"));
         
         // Vorgang im Prozess
         oFile.vWriteLine(new CString("\t\t<wfs:Insert>"));
         oFile.vWriteLine(new CString("\t\t\t<AA_VorgangInProzess gml:id=\"").oAdd(oVorgIP).oAdd("\">"));
         oFile.vWriteLine(new CString("\t\t\t\t<artVorgang xlink:href=\"urn:adv:oid:").oAdd(oArtVor).oAdd("\"/>"));
         oFile.vWriteLine(new CString("\t\t\t</AA_VorgangInProzess>"));
         oFile.vWriteLine(new CString("\t\t</wfs:Insert>"));

         // Vorgangsart
         oFile.vWriteLine(new CString("\t\t<wfs:Insert>"));
         oFile.vWriteLine(new CString("\t\t\t<AA_Vorgangsart gml:id=\"").oAdd(oArtVor).oAdd("\">"));
         // Every Vorgangsart is named Explizit, and the extractor skips that name so it does not
         // replace the current GPA code.
         oFile.vWriteLine(new CString("\t\t\t\t<name>Explizit</name>"));
         oFile.vWriteLine(new CString("\t\t\t\t<reihenfolge>1</reihenfolge>"));
         oFile.vWriteLine(new CString("\t\t\t</AA_Vorgangsart>"));
         oFile.vWriteLine(new CString("\t\t</wfs:Insert>"));
      }

      oFile.vWriteLine(new CString("\t\t</wfs:Transaction>"));
      oFile.vWriteLine(new CString("\t</geaenderteObjekte>"));
      // Fixed processing settings that close the order; none of them depend on the input list.
      oFile.vWriteLine(new CString("\t<verarbeitungsart>1000</verarbeitungsart>"));
      oFile.vWriteLine(new CString("\t<geometriebehandlung>false</geometriebehandlung>"));
      oFile.vWriteLine(new CString("\t<mitTemporaeremArbeitsbereich>false</mitTemporaeremArbeitsbereich>"));
      oFile.vWriteLine(new CString("\t<mitObjektenImFortfuehrungsgebiet>false</mitObjektenImFortfuehrungsgebiet>"));
      oFile.vWriteLine(new CString("\t<mitFortfuehrungsnachweis>false</mitFortfuehrungsnachweis>"));
      oFile.vWriteLine(new CString("</AX_Fortfuehrungsauftrag>"));
      oFile.vClose();

      return;
   }

}
