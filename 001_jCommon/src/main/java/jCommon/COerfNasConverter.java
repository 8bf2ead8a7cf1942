/*
 * Reads polygon outlines from one of three input formats, transforms their coordinates, and writes
 * them as NAS XML features, first into one combined file and then into one file per polygon. The
 * loop for the chosen format fills aoPolygons with COerfDataSet objects, each holding attribute
 * values and a CPolygon. A shared pass then drops a repeated closing point and makes each ring
 * left-oriented. Both output phases bracket their features with vWriteNasStart and vWriteNasEnd on
 * the same CNas object, and vResetIDs is called between the two phases.
 */
package jCommon;

import raltatec.solbetro;

import java.util.ArrayList;

public class COerfNasConverter {
public void vCreate (CString sPath, int iDatenform, CString sJATNas, CString sTrafo) {
  // Exportdaten, DGK, XML, schreibt NAS-Dateien
  // iDatenform: 0 = Exportdaten, 1 = DGK, 2 = XML
  CNas.ENasType eNas = CNas.eNASTypeQuestion(true, true, false, false);
  // If no NAS type was chosen, the method returns before any file is opened or written.
  if (eNas == CNas.ENasType.eNON ) return;
  solbetro pps = new solbetro (sTrafo.oString());
  CNas oJATNas = new CNas (sJATNas, eNas);
  ArrayList aoPolygons = new ArrayList(); 
  CString sFillBefo = new CString ("");
  // Default dataset built from the CNas defaults; in mode 1 it receives any vertices read before
  // the first POLYLINE line.
  COerfDataSet oOerfData = new COerfDataSet (oJATNas.oOerfOA, oJATNas.oOerfAA, oJATNas.oOerfWA, null, null, oJATNas.oASFSchl, oJATNas.oOerfZDE, oJATNas.oFDV1030);
  CString sNENR;
  double dE = 0.0;
  double dN = 0.0;
  CPunktort oPunktort = new CPunktort();
  int iVertex = 0;
  
  CTextFile oInput = new CTextFile (sPath, CTextFile.iRead);
  if (oInput == null) return;
  CString sLine;
  // n counts polygon starts in mode 0; once it is above zero, each boundary line first flushes the
  // segments collected for the previous polygon.
  int j, n = 0;

  
  ArrayList aoLinien = new ArrayList();
  if (iDatenform == 0) { // Exportdaten
    while ( (sLine = oInput.oReadLine()) != null) {
      if ( !sLine.oSub (0,4).bEqual("EDBS") ) continue; // eDBS
      // A FEIN record with 0000 at column 65 starts a polygon, and an AEND record ends the data;
      // either one closes the polygon still pending.
      if ( ( (sLine.oSub(12, 4)).bEqual("FEIN") && (sLine.oSub(65, 4)).bEqual("0000") ) ||
         (sLine.oSub (12, 4)).bEqual("AEND") ) { // Beginn oder Ende des Polygons
        if ( n > 0 ) {// ist nicht das erste Polygon
          // Balkensegmente verbinden
          ArrayList aoSegmente = new ArrayList();
          // The chain is seeded with the first segment read, and linking proceeds from its end
          // point.
          aoSegmente.add (aoLinien.get(0));
          aoLinien.remove(0);
          while (aoLinien.size() > 0) {
            int iAnz = aoLinien.size();
            for (j=0; j<aoLinien.size(); j++) {
              // Each pass appends at most one segment: either one whose start meets the chain's
              // end (bContinues), or one whose end meets it (bContinuesRev), which is reversed
              // before it is appended.
              if ( ((CLinie)aoSegmente.get(aoSegmente.size()-1)).bContinues ( (CLinie)aoLinien.get(j) ) ) {
                aoSegmente.add (aoLinien.get(j));
                aoLinien.remove(j);
                break;
              }
              if ( ((CLinie)aoSegmente.get(aoSegmente.size()-1)).bContinuesRev ( (CLinie)aoLinien.get(j) ) ) {
                aoSegmente.add (((CLinie)aoLinien.get(j)).oReverse());
                aoLinien.remove(j);
                break;
              }
            }
            // A pass that removes nothing stops the chaining, and any leftover segments are left
            // out of the ring. Example: A(0,0→1,0), B(1,1→1,0), C(5,5→6,6) gives A then reversed
            // B, and C stays unused.
            if (aoLinien.size() == iAnz) break; // keine Fortsetzung gefunden
          }
          // Balkenverbindung ermittelt
          for (j=0; j<aoSegmente.size(); j++) {
            // Only begin points are taken, so for a closed chain the last segment's end point is
            // not added a second time.
            oPunktort = ((CLinie)aoSegmente.get(j)).oBegin();
            oPunktort.vTrafo(pps.pps);
            oOerfData.oPolygon.vAdd (oPunktort);
          }
          aoPolygons.add ( oOerfData );
          // Polygon hinzugefügt
        }// ist nicht das erste Polygon
    
        if ( (sLine.oSub(12, 4)).bEqual("FEIN") && (sLine.oSub(65, 4)).bEqual("0000") ) { // Beginn eines Polygons
          // The 7-character key at column 77 is mapped to five attribute values; a null result
          // falls back to the CNas defaults.
          CString[] asOA_WA_OERF = CMigration.oOA_WA_OERF_NAS ( sLine.oSub(77, 7) );
          if ( asOA_WA_OERF == null ) {
            oOerfData = new COerfDataSet (oJATNas.oOerfOA, oJATNas.oOerfAA, oJATNas.oOerfWA, null, null, oJATNas.oASFSchl, oJATNas.oOerfZDE, oJATNas.oFDV1030);
          } else {
            oOerfData = new COerfDataSet (asOA_WA_OERF[0], asOA_WA_OERF[1], asOA_WA_OERF[2], asOA_WA_OERF[3], asOA_WA_OERF[4], oJATNas.oASFSchl, oJATNas.oOerfZDE, oJATNas.oFDV1030);
          }
          sNENR = sLine.oSub (96, 6); // lfd. Flächenindex
          n++;
          // A fresh segment list for the new polygon, so lines from the previous polygon are not
          // reused.
          aoLinien = new ArrayList();
        } // Beginn eines Polygons
    } // Beginn oder Ende des Polygons
    
    if ( (sLine.oSub(12, 4)).bEqual("FEIN") && (sLine.oSub(65, 4)).bEqual("0001") ) { // Koordinatenzeile
      CString o1 = sLine.oSub (44, 8);
      CString o2 = sLine.oSub (52, 12);
      CString o3 = sLine.oSub (73, 8);
      CString o4 = sLine.oSub (81, 12);
      // Easting and northing digits are interleaved in two fields, and the result is in
      // thousandths. Example: o1 "35575812", o2 "345678123456" gives east "35"+"58"+"345678" →
      // 3558345.678 and north "57"+"12"+"123456" → 5712123.456.
      double dE1 = ( (o1.oSub(0, 2)).oAdd(o1.oSub(4, 2)).oAdd(o2.oSub(0, 6)) ).dValue() / 1000.0;
      double dN1 = ( (o1.oSub(2, 2)).oAdd(o1.oSub(6, 2)).oAdd(o2.oSub(6, 6)) ).dValue() / 1000.0;
      double dE2 = ( (o3.oSub(0, 2)).oAdd(o3.oSub(4, 2)).oAdd(o4.oSub(0, 6)) ).dValue() / 1000.0;
      double dN2 = ( (o3.oSub(2, 2)).oAdd(o3.oSub(6, 2)).oAdd(o4.oSub(6, 6)) ).dValue() / 1000.0;
      aoLinien.add (new CLinie (dE1, dN1, dE2, dN2) ); // aus 2 Koordinatenpaaren neues Balkensegment hinzufügen
      // Koordinatenzeile gelesen
    } // Koordinatenzeile
    }
  } // Exportdaten



  if (iDatenform == 1) { // DGK-Datei
    while ((sLine = oInput.oReadLine()) != null) {
      if ( sLine.iFirstPos("POLYLINE") != -1) { // neues Polygon
        oOerfData = new COerfDataSet (oJATNas.oOerfOA, oJATNas.oOerfAA, oJATNas.oOerfWA, null, null, oJATNas.oASFSchl, oJATNas.oOerfZDE, oJATNas.oFDV1030);
      } // neues Polygon
      
      if ( sLine.iFirstPos("VERTEX") != -1) { // neuer Stützpunkt
        iVertex = 1;
        dE = 0.0;
        dN = 0.0;
      } // neuer Stützpunkt
      
      // After a code line, the value is read from the next line, so sLine then holds that value
      // line and the later checks in this pass run against it.
      if ( sLine.iFirstPos(" 10") != -1 && iVertex != 0) { // Rechtswert
        sLine = (oInput.oReadLine()).oTrimL();
        sLine = sLine.oTrimR();
        // Commas are turned into decimal points so that dValue can parse values written with a
        // comma.
        sLine.vReplaceChar(',', '.');
        dE = sLine.dValue();
      } // Rechtswert
      
      if ( sLine.iFirstPos(" 20") != -1 && iVertex != 0) { // Hochwert
        sLine = (oInput.oReadLine()).oTrimL();
        sLine = sLine.oTrimR();
        sLine.vReplaceChar(',', '.');
        dN = sLine.dValue();
        // A point is added only when the northing arrives; resetting iVertex keeps later " 20"
        // lines outside a VERTEX from adding points.
        oPunktort = new CPunktort (dE, dN);
        oPunktort.vTrafo(pps.pps);
        oOerfData.oPolygon.vAdd (oPunktort); // hinzufügen
        iVertex = 0;
      } // Hochwert
      
      if ( sLine.iFirstPos("SEQEND") != -1) { // Ende des Polygons
        // Each POLYLINE creates a new dataset, so appending here does not change entries added
        // earlier.
        aoPolygons.add ( oOerfData );
      } // Ende des Polygons
    }
  } // DGK-Datei

  if (iDatenform == 2) { // XML-Datei
    while ((sLine = oInput.oReadLine()) != null) {
      if ( (sLine.oLeft(1)).bEqual("#") ) continue; // Kommentar
      // The dataset constructor parses each non-comment line, and only results flagged valid are
      // kept.
      oOerfData = new COerfDataSet (sLine);
      if (oOerfData.bValid) aoPolygons.add ( oOerfData );
    }
  } // XML-Datei
  
  oInput.vClose();
  

  //Bei Punktidentität den letzten Punkt entfernen
  for (j=0; j<aoPolygons.size(); j++) {
    double e1 = ((COerfDataSet)aoPolygons.get(j)).oPolygon.oAt(0).dE;
    double n1 = ((COerfDataSet)aoPolygons.get(j)).oPolygon.oAt(0).dN;
    double e2 = ((COerfDataSet)aoPolygons.get(j)).oPolygon.oAt(( (COerfDataSet)aoPolygons.get(j)).oPolygon.iSize()-1).dE;
    double n2 = ((COerfDataSet)aoPolygons.get(j)).oPolygon.oAt(( (COerfDataSet)aoPolygons.get(j)).oPolygon.iSize()-1).dN;
    // The first and last points are compared with bGeomEqual, and a closing duplicate is removed
    // so that each ring is stored open; any ring not already left-oriented is then reversed.
    if (CTool.bGeomEqual(e1, e2) && CTool.bGeomEqual(n1, n2)) ((COerfDataSet)aoPolygons.get(j)).oPolygon.vDelete(((COerfDataSet)aoPolygons.get(j)).oPolygon.iSize()-1);
    
    //Polygon links orientieren
    if ( ((COerfDataSet)aoPolygons.get(j)).oPolygon.eOrientation() != CPolygon.EOrientation.eLeft ) ((COerfDataSet)aoPolygons.get(j)).oPolygon.vChangeOrientation();
  }
  
  
  CString sDatei = new CString("");
  if (eNas == CNas.ENasType.eBDA) sDatei = new CString("_jat_OERF_BDA.xml");
  if (eNas == CNas.ENasType.eFFA) sDatei = new CString("_jat_OERF_FFA.xml");
  
  CTextFile oOutput = new CTextFile ( (sPath.oAdd(sDatei)), CTextFile.iWrite);
  if (oOutput == null) return;
  oJATNas.vWriteNasStart(oOutput, null, null, null);
  
  for (j=0; j<aoPolygons.size(); j++) {
    COerfDataSet oData = (COerfDataSet)aoPolygons.get(j);
    CPolygon[] aoPolygon = new CPolygon[1];
    aoPolygon[0] = oData.oPolygon;
    // Datasets whose OA fails bValidOA produce no feature, although they still get their own file
    // later.
    if (oJATNas.bValidOA(oData.oOA)) {
      oJATNas.vWriteFeature (oOutput, 3, oData.aoItems(), COerfDataSet.iAnzAA, CNas.ECurveType.eDiagonal, 0.0, 0.0, 0.0, 0.0, aoPolygon, CNas.ENasFunction.eONC);

      // The same polygon is written a second time with the zone OA; restoring oSGNWR afterwards
      // matters because the per-file loop below tests the OA again.
      if (oData.oOA.bEqual (oJATNas.oSGNWR)) { // WSG-Eigentümer mit OA für Zone
        oData.oOA = oJATNas.oSZone;
        oJATNas.vWriteFeature (oOutput, 3, oData.aoItems(), COerfDataSet.iAnzAA, CNas.ECurveType.eDiagonal, 0.0, 0.0, 0.0, 0.0, aoPolygon, CNas.ENasFunction.eONC);
        oData.oOA = oJATNas.oSGNWR;
      }
    }
  }
  
  oJATNas.vWriteNasEnd(oOutput, null, null, null);
  oOutput.vClose();
  
  
  // einzelne Dateien
  oJATNas.vResetIDs();
  
  // Because IDs were reset, each single file starts its numbering afresh; the file name gets j+1
  // formatted by oFormatI with width 3 and fill '0'.
  for (j=0; j<aoPolygons.size(); j++) {
    // sDatei is rebuilt on each pass because vAdd appends to it in place.
    if (eNas == CNas.ENasType.eBDA) sDatei = new CString("_jat_OERF_BDA_");
    if (eNas == CNas.ENasType.eFFA) sDatei = new CString("_jat_OERF_FFA_");
    sDatei.vAdd ( CString.oFormatI (j+1, 3, '0', true) );
    sDatei.vAdd (".xml");
    oOutput = new CTextFile ( (sPath.oAdd(sDatei)), CTextFile.iWrite);
    if (oOutput == null) return;
    COerfDataSet oData = (COerfDataSet)aoPolygons.get(j);
    CPolygon[] aoPolygon = new CPolygon[1];
    aoPolygon[0] = oData.oPolygon;
    oJATNas.vWriteNasStart(oOutput, null, null, null);
    if (oJATNas.bValidOA(oData.oOA)) {
      oJATNas.vWriteFeature (oOutput, 3, oData.aoItems(), COerfDataSet.iAnzAA, CNas.ECurveType.eDiagonal, 0.0, 0.0, 0.0, 0.0, aoPolygon, CNas.ENasFunction.eONC);

      if (oData.oOA.bEqual (oJATNas.oSGNWR)) { // WSG-Eigentümer mit OA für Zone
        // The OA is not restored here; no later code in this method reads it.
        oData.oOA = oJATNas.oSZone;
        oJATNas.vWriteFeature (oOutput, 3, oData.aoItems(), COerfDataSet.iAnzAA, CNas.ECurveType.eDiagonal, 0.0, 0.0, 0.0, 0.0, aoPolygon, CNas.ENasFunction.eONC);
      }
    }
    oJATNas.vWriteNasEnd(oOutput, null, null, null);
    oOutput.vClose();
  }
} // method

} // class
