/*
 * Collects one record from a text source, line by line, and turns it into one delimited table row.
 * vLineProcessor is called once per line on the same object. Lines of the form 'Tag: value' fill
 * the CString fields or one of the two single positions, and lines without a colon add a
 * transformed coordinate pair to the polygon. oUeberschrift yields the header row and
 * oTabellenausgabe the data row. Both have 25 columns in the same order, so a column added to one
 * must be added to the other at the same place.
 */
package dortaRen;

import raltatec.solbetro;

import dralaTro.CString;
import dralaTro.CTextDatei;

import belreFen.CPolygon;

import solbeTro.CPositionEN;
import solbeTro.CPunktort;

/**
 * Holds the parsed values of one record and is not reset between lines. A field keeps its value
 * until a later line with the same tag overwrites it, and points appended to oPolygon stay there
 * across calls.
 */
class CBodenrichtwertBORIS {
  public CString oNull                = new CString("" );
  /**
   * Every text field starts as an empty CString rather than null, so oTabellenausgabe can call
   * bValide on each one without a null check, including fields that no input line ever sets.
   */
  public CString oGmkgnr              = new CString("" );
  public CString oGemarkung           = new CString("" );
  public CString oGmdenr              = new CString("" );
  public CString oGemeinde            = new CString("" );
  public CString oKAnr                = new CString("" );
  public CString oKA                  = new CString("" );
  public CString oWertzonennr         = new CString("" );
  /**
   * Kept as the trimmed text taken from the 'Bodenrichtwert:' line. No number is parsed here, so
   * the row shows the value exactly as it was read.
   */
  public CString oBodenrichtwert      = new CString("" );
  public CString oWaehrung            = new CString("" );
  public CString oObjektzone          = new CString("" );
  public CString oEntwicklungszustand = new CString("" );
  public CString oNutzung             = new CString("" );
  public CString oBeitragssituation   = new CString("" );
  public CString oBauweise            = new CString("" );
  public CString oGeschosszahl        = new CString("" );
  public CString oBaulNutzung_Text    = new CString("" );
  public CString oBaulNutzung_Mass    = new CString("" );
  public CString oGrundstueckstiefe   = new CString("" );
  public CString oSanierungszusatz    = new CString("" );
  public CString oGrundstuecksflaeche = new CString("" );
  public CString oAckerzahl           = new CString("" );
  public CString oWegeerschliessung   = new CString("" );
  public CString oGueteklasse         = new CString("" );
  /**
   * Filled from either the 'Haenigkeit:' or the 'Haengigkeit:' tag, whichever of the two comes
   * later in the input.
   */
  public CString oHaengigkeit         = new CString("" );

  /**
   * Transformed position from a 'Punkt:' line. It stays null until such a line with a non-empty
   * value arrives, and it is used for the POS column only while the polygon has no vertices.
   */
  public CPositionEN  oPunkt    = null;  
  /**
   * Transformed position from a 'ZPunkt:' line. It is the last fallback for the POS column, after
   * the polygon and oPunkt.
   */
  public CPositionEN  oZPunkt   = null;  
  /**
   * Gets one transformed vertex per colon-free input line, in input order. Once it has at least
   * one vertex, its oSchwerpunktStr text fills the POS column.
   */
  public CPolygon     oPolygon  = new CPolygon();
        

  //--------------
  public CBodenrichtwertBORIS( ) {
    // Both positions start null, and oTabellenausgabe relies on that to tell whether a 'Punkt:' or
    // 'ZPunkt:' line has been read.
    oZPunkt     = oPunkt    = null;  
  }
    
  //--------------
  public CString oUeberschrift() {
    // Builds the header row: 24 field titles, each followed by CString.oDataDelimiter, then POS
    // with no trailing delimiter. That gives 25 columns in the order oTabellenausgabe writes them.
    CString oUeberschrift = new CString("");
    
    oUeberschrift.vAnhaengen("GMK-NR");             oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("GMK-NAME");           oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("GMD-NR");             oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("GMD-NAME");           oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("KA-NR");              oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("KA-NAME");              oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("ZONE");               oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("BRW");                oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("WAEHRUNG");           oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("OBJEKTZONE");         oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("ENTW");               oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("NUTZUNG");            oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("BEIT");               oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("BAUW");               oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("GEZ");                oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("BN-ART");             oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("BN-MASS");            oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("TIEFE");              oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("SAN");                oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("FLAECHE");            oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("AZ");                 oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("WEGE");               oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("GUETE");              oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("HAENG");              oUeberschrift.vAnhaengen( CString.oDataDelimiter );
    oUeberschrift.vAnhaengen("POS");
    
    return oUeberschrift;
  }

  //--------------
  public CString oTabellenausgabe() {
    // Writes the fields in header order, each followed by the delimiter. A field for which bValide
    // is false is written as '-', so a missing value still fills its column and the later columns
    // do not shift left.
    CString oRueckgabe = new CString("");
    
    // For example, oGmkgnr '1234' followed by an oGemarkung that fails bValide starts the row as
    // '1234', delimiter, '-', delimiter.
    if( oGmkgnr.bValide()             ) oRueckgabe.vAnhaengen( oGmkgnr             ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oGemarkung.bValide()          ) oRueckgabe.vAnhaengen( oGemarkung          ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oGmdenr.bValide()             ) oRueckgabe.vAnhaengen( oGmdenr             ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oGemeinde.bValide()           ) oRueckgabe.vAnhaengen( oGemeinde           ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oKAnr.bValide()               ) oRueckgabe.vAnhaengen( oKAnr               ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oKA.bValide()                 ) oRueckgabe.vAnhaengen( oKA                 ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oWertzonennr.bValide()        ) oRueckgabe.vAnhaengen( oWertzonennr        ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oBodenrichtwert.bValide()     ) oRueckgabe.vAnhaengen( oBodenrichtwert     ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oWaehrung.bValide()           ) oRueckgabe.vAnhaengen( oWaehrung           ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oObjektzone.bValide()         ) oRueckgabe.vAnhaengen( oObjektzone         ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oEntwicklungszustand.bValide()) oRueckgabe.vAnhaengen( oEntwicklungszustand) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oNutzung.bValide()            ) oRueckgabe.vAnhaengen( oNutzung            ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oBeitragssituation.bValide()  ) oRueckgabe.vAnhaengen( oBeitragssituation  ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oBauweise.bValide()           ) oRueckgabe.vAnhaengen( oBauweise           ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oGeschosszahl.bValide()       ) oRueckgabe.vAnhaengen( oGeschosszahl       ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oBaulNutzung_Text.bValide()   ) oRueckgabe.vAnhaengen( oBaulNutzung_Text   ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oBaulNutzung_Mass.bValide()   ) oRueckgabe.vAnhaengen( oBaulNutzung_Mass   ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oGrundstueckstiefe.bValide()  ) oRueckgabe.vAnhaengen( oGrundstueckstiefe  ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oSanierungszusatz.bValide()   ) oRueckgabe.vAnhaengen( oSanierungszusatz   ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oGrundstuecksflaeche.bValide()) oRueckgabe.vAnhaengen( oGrundstuecksflaeche) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oAckerzahl.bValide()          ) oRueckgabe.vAnhaengen( oAckerzahl          ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oWegeerschliessung.bValide()  ) oRueckgabe.vAnhaengen( oWegeerschliessung  ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oGueteklasse.bValide()        ) oRueckgabe.vAnhaengen( oGueteklasse        ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    if( oHaengigkeit.bValide()        ) oRueckgabe.vAnhaengen( oHaengigkeit        ) ; else oRueckgabe.vAnhaengen("-");      oRueckgabe.vAnhaengen( CString.oDataDelimiter );
    // The POS column takes the first available source: the polygon's oSchwerpunktStr if it has at
    // least one vertex, else oPunkt, else oZPunkt, else '-'. No delimiter follows it, matching the
    // header. For example, a record with two coordinate lines and a 'Punkt:' line reports the
    // polygon text, not oPunkt.
    if( oPolygon.iAnzahl() > 0        ) oRueckgabe.vAnhaengen( oPolygon.oSchwerpunktStr()      ) ; else if( oPunkt != null ) oRueckgabe.vAnhaengen(oPunkt.oPosStr()); else if( oZPunkt != null ) oRueckgabe.vAnhaengen(oZPunkt.oPosStr()); else oRueckgabe.vAnhaengen("-");

    return oRueckgabe;
  }
  
  //--------------
  public void vLineProcessor( CString oZeile, solbetro oTrafoPunkte, CString sTrafo, CTextDatei oDatei ) {
    // Handles one input line and updates this record; call it for each line of a record, in order,
    // before oTabellenausgabe. A line is routed by the first match in a fixed chain: no colon
    // means a bare coordinate pair, otherwise 'ZPunkt:', 'Punkt:' and then the field tags are
    // tried in turn. Each tag is searched for in the whole line, so the first tag of the chain
    // found anywhere in the line wins. Lines matching no tag are ignored. oTrafoPunkte.pps, sTrafo
    // and oDatei are only passed on to CPunktort.vTrafo.
    int iStart, iEnd;
    
    {
      iStart = 0;
      iEnd   = 0;      
    }

    // Tag suchen; i zeigt hinter den Doppelpunkt
    int i = oZeile.iErstePosition(":")+1;  
    // i is the index just after the first colon, and the search gives -1 when there is no colon,
    // so i == 0 marks a line without any tag. Every value below is cut at this first colon, not
    // after its own tag. For example, 'Bodenrichtwert: 250' gives i = 15, oTeil(15) is ' 250', and
    // trimming leaves '250'.
    if( i == 0 ) {
      //Punkt
      int iBlank = oZeile.iErstePosition(" ");
      // The line is read as two numbers separated by its first blank. For '100.5 200.25', iBlank
      // is 5, the left part '100.5' becomes dRechts, and the rest from index 6, '200.25', becomes
      // dHoch.
      double dRechts = oZeile.oLinks(iBlank).dWert();
      double dHoch   = oZeile.oTeil(iBlank+1).dWert();
      CPunktort oPunktort = new CPunktort( dRechts, dHoch );
      // The point is transformed before its position is read, so every vertex added here is in
      // transformed coordinates.
      oPunktort.vTrafo( oTrafoPunkte.pps, sTrafo, oDatei );
      // Each such line adds one vertex at the end, so vertex order follows line order.
      oPolygon.vAnhaengen( oPunktort.oPosition(), false );
    }
    else
      // Wertzeile suchen
      if( oZeile.iErstePosition("ZPunkt:") != -1 ) {
        // 'ZPunkt:' must be tested before 'Punkt:', because 'Punkt:' is contained in 'ZPunkt:'. In
        // the other order a 'ZPunkt:' line would set oPunkt instead.
        CString oZeileWert = oZeile.oTeil(i).oTrimmenL().oTrimmenR();

        // leerer Wert
        if( CString.bNichtValide(oZeileWert) ) return;

        // Punkt
        int iBlank = oZeileWert.iErstePosition(" ");
        // An empty value has already returned above, so an earlier oZPunkt stays as it was.
        // Otherwise the value is split at its first blank, the same way a bare coordinate line is.
        double dRechts = oZeileWert.oLinks(iBlank).dWert();
        double dHoch   = oZeileWert.oTeil(iBlank+1).dWert();
        CPunktort oPunktort = new CPunktort( dRechts, dHoch );
        oPunktort.vTrafo( oTrafoPunkte.pps, sTrafo, oDatei );
        
        // A later 'ZPunkt:' line replaces this position, so only the last one is kept.
        oZPunkt = oPunktort.oPosition();
      }
      else
        // Wertzeile suchen
        if( oZeile.iErstePosition("Punkt:") != -1 ) {
          // Reached only for lines without 'ZPunkt:'. The field branches after this one store the
          // trimmed text after the first colon and replace any earlier value. Each tag includes
          // its colon, so for example 'Nutzung:' does not match a 'BaulNutzung_Text:' line.
          CString oZeileWert = oZeile.oTeil(i).oTrimmenL().oTrimmenR();

          // leerer Wert
          if( CString.bNichtValide(oZeileWert) ) return;

          // Punkt
          int iBlank = oZeileWert.iErstePosition(" ");
          double dRechts = oZeileWert.oLinks(iBlank).dWert();
          double dHoch   = oZeileWert.oTeil(iBlank+1).dWert();
          CPunktort oPunktort = new CPunktort( dRechts, dHoch );
          oPunktort.vTrafo( oTrafoPunkte.pps, sTrafo, oDatei );
          
          // Setting oPunkt leaves the polygon untouched. An empty 'Punkt:' value has already
          // returned above, so the earlier oPunkt is kept in that case.
          oPunkt = oPunktort.oPosition();
        }
        else
          // Wertzeile suchen
          if( oZeile.iErstePosition("Gmkgnr:") != -1 ) 
            // Wert eintragen
            oGmkgnr = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
          else
            // Wertzeile suchen
            if( oZeile.iErstePosition("Gemarkung:") != -1 ) 
              // Wert eintragen
              oGemarkung = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
            else
              // Wertzeile suchen
              if( oZeile.iErstePosition("Gmdenr:") != -1 ) 
                // Wert eintragen
                oGmdenr = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
              else
                // Wertzeile suchen
                if( oZeile.iErstePosition("Gemeinde:") != -1 ) 
                  // Wert eintragen
                  oGemeinde = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                else
                  // Wertzeile suchen
                  if( oZeile.iErstePosition("KAnr:") != -1 ) 
                    // Wert eintragen
                    oKAnr = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                  else
                    // Wertzeile suchen
                    if( oZeile.iErstePosition("KA:") != -1 ) 
                      // Wert eintragen
                      oKA = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                    else
                      // Wertzeile suchen
                      if( oZeile.iErstePosition("Wertzonennr:") != -1 ) 
                        // Wert eintragen
                        oWertzonennr = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                      else
                        // Wertzeile suchen
                        if( oZeile.iErstePosition("Bodenrichtwert:") != -1 ) 
                          // Wert eintragen
                          oBodenrichtwert = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                        else
                          // Wertzeile suchen
                          if( oZeile.iErstePosition("Waehrung:") != -1 ) 
                            // Wert eintragen
                            oWaehrung = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                          else
                            // Wertzeile suchen
                            if( oZeile.iErstePosition("Objektzone:") != -1 ) 
                              // Wert eintragen
                              oObjektzone = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                            else
                              // Wertzeile suchen
                              if( oZeile.iErstePosition("Entwicklungszustand:") != -1 ) 
                                // Wert eintragen
                                oEntwicklungszustand = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                              else
                                // Wertzeile suchen
                                if( oZeile.iErstePosition("Nutzung:") != -1 ) 
                                  // Wert eintragen
                                  oNutzung = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                else
                                  // Wertzeile suchen
                                  if( oZeile.iErstePosition("Beitragssituation:") != -1 ) 
                                    // Wert eintragen
                                    oBeitragssituation = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                  else
                                    // Wertzeile suchen
                                    if( oZeile.iErstePosition("Bauweise:") != -1 ) 
                                      // Wert eintragen
                                      oBauweise = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                    else
                                      // Wertzeile suchen
                                      if( oZeile.iErstePosition("Geschosszahl:") != -1 ) 
                                        // Wert eintragen
                                        oGeschosszahl = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                      else
                                        // Wertzeile suchen
                                        if( oZeile.iErstePosition("BaulNutzung_Text:") != -1 ) 
                                          // Wert eintragen
                                          oBaulNutzung_Text = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                        else
                                          // Wertzeile suchen
                                          if( oZeile.iErstePosition("BaulNutzung_Mass:") != -1 ) 
                                            // Wert eintragen
                                            oBaulNutzung_Mass = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                          else
                                            // Wertzeile suchen
                                            if( oZeile.iErstePosition("Grundstueckstiefe:") != -1 ) 
                                              // Wert eintragen
                                              oGrundstueckstiefe = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                            else
                                              // Wertzeile suchen
                                              if( oZeile.iErstePosition("Sanierungszusatz:") != -1 ) 
                                                // Wert eintragen
                                                oSanierungszusatz = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                              else
                                                // Wertzeile suchen
                                                if( oZeile.iErstePosition("Grundstuecksflaeche:") != -1 ) 
                                                  // Wert eintragen
                                                  oGrundstuecksflaeche = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                                else
                                                  // Wertzeile suchen
                                                  if( oZeile.iErstePosition("Ackerzahl:") != -1 ) 
                                                    // Wert eintragen
                                                    oAckerzahl = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                                  else
                                                    // Wertzeile suchen
                                                    if( oZeile.iErstePosition("Wegeerschliessung:") != -1 ) 
                                                      // Wert eintragen
                                                      oWegeerschliessung = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                                    else
                                                      // Wertzeile suchen
                                                      if( oZeile.iErstePosition("Gueteklasse:") != -1 ) 
                                                        // Wert eintragen
                                                        oGueteklasse = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                                      else
                                                        // Wertzeile suchen
                                                        if( oZeile.iErstePosition("Haenigkeit:") != -1 ) 
                                                          // Wert eintragen
                                                          oHaengigkeit = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
                                                        else
                                                          // Wertzeile suchen
                                                          if( oZeile.iErstePosition("Haengigkeit:") != -1 ) 
                                                            // Wert eintragen
                                                            oHaengigkeit = oZeile.oTeil(i).oTrimmenL().oTrimmenR();
  }
}
