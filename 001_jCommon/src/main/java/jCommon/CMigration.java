/*
 * Converts point data between two record formats in both directions. The _NAS methods read a
 * CEdbsPunkt: its oVerwaltung() fields, the CLage entries of oLageList() and the first oBemList()
 * remark. From these they return type names, code strings, coordinates and timestamps. The _EDBS
 * methods take a CPunkt and its CPunktort list and assemble fixed-position text fields, and many
 * of them invert a _NAS mapper, such as oLGA_EDBS for oGST_NAS and oVAT_EDBS for oADM_NAS.
 * oSetSatzLaenge_EDBS fills the length slot that oVerwaltung_EDBS leaves in the record header. No
 * fields are declared and all methods are static.
 */
package jCommon;

import java.util.ArrayList;

public class CMigration {
  
  /**
   * Builds the five-slot result used by oOA_WA_OERF_NAS: object type, first attribute code and
   * value, then '-' in both second-attribute slots, so every result has length five and callers
   * can read index 3 and 4 without a length check.
   */
  private static CString[] oaOAStr( String Objektart, String Attribut1Code, String Attribut1Value ) {
    
    CString[] oaArt = new CString[5];
    oaArt[0] = new CString(Objektart);
    oaArt[1] = new CString(Attribut1Code);
    oaArt[2] = new CString(Attribut1Value);
    oaArt[3] = new CString("-");
    oaArt[4] = new CString("-");
    
    return oaArt;
  }
  
  /**
   * Variant for rows that need a second attribute, with its code and value in slots 3 and 4, as
   * used by the 'zone' rows of AX_SchutzgebietNachWasserrecht.
   */
  private static CString[] oaOAStr( String Objektart, String Attribut1Code, String Attribut1Value, String Attribut2Code, String Attribut2Value ) {
    
    CString[] oaArt = new CString[5];
    oaArt[0] = new CString(Objektart);
    oaArt[1] = new CString(Attribut1Code);
    oaArt[2] = new CString(Attribut1Value);
    oaArt[3] = new CString(Attribut2Code);
    oaArt[4] = new CString(Attribut2Value);
    
    return oaArt;
  }

  /**
   * Maps a seven-character code to an object type plus attribute pairs. The checks run top to
   * bottom and the first equal code returns. Several codes share one target: 0375310 and 0375350
   * both give artDerFestlegung 1634. Any code not listed returns null, so callers must test for
   * null before indexing the array.
   */
  public static CString[] oOA_WA_OERF_NAS( CString cOERF ) {
   
    if ( cOERF.bEqual("0311500") ) { return oaOAStr("AX_BauRaumOderBodenordnungsrecht", "artDerFestlegung", "1760"); }

    if ( cOERF.bEqual("0320900") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2899"); }
    if ( cOERF.bEqual("0322100") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2110"); }
    if ( cOERF.bEqual("0322210") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2120"); }
    if ( cOERF.bEqual("0322220") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2130"); }
    if ( cOERF.bEqual("0322410") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2410"); }
    if ( cOERF.bEqual("0322420") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2420"); }
    if ( cOERF.bEqual("0322430") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2430"); }
    if ( cOERF.bEqual("0322440") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2440"); }
    if ( cOERF.bEqual("0322450") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2450"); }
    if ( cOERF.bEqual("0322510") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2200"); }
    if ( cOERF.bEqual("0322610") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2310"); }
    if ( cOERF.bEqual("0322620") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2320"); }
    if ( cOERF.bEqual("0322630") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2330"); }
    if ( cOERF.bEqual("0322640") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2340"); }
    if ( cOERF.bEqual("0322650") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2350"); }
    if ( cOERF.bEqual("0322660") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2360"); }
    if ( cOERF.bEqual("0322670") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2370"); }
    if ( cOERF.bEqual("0322710") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2510"); }
    if ( cOERF.bEqual("0322720") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2520"); }
    if ( cOERF.bEqual("0322730") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2530"); }
    if ( cOERF.bEqual("0322810") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2800"); }
    if ( cOERF.bEqual("0322910") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2610"); }
    if ( cOERF.bEqual("0322920") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2620"); }
    if ( cOERF.bEqual("0322930") ) { return oaOAStr("AX_Bewertung", "klassifizierung", "2630"); }

    if ( cOERF.bEqual("0330000") ) { return oaOAStr("AX_KlassifizierungNachStrassenrecht", "artDerFestlegung", "1110"); }
    if ( cOERF.bEqual("0330000") ) { return oaOAStr("AX_KlassifizierungNachStrassenrecht", "artDerFestlegung", "1120"); }
    if ( cOERF.bEqual("0330000") ) { return oaOAStr("AX_KlassifizierungNachStrassenrecht", "artDerFestlegung", "1130"); }
    if ( cOERF.bEqual("0330000") ) { return oaOAStr("AX_KlassifizierungNachStrassenrecht", "artDerFestlegung", "1140"); }
    if ( cOERF.bEqual("0330000") ) { return oaOAStr("AX_KlassifizierungNachStrassenrecht", "artDerFestlegung", "1150"); }
    if ( cOERF.bEqual("0330000") ) { return oaOAStr("AX_KlassifizierungNachStrassenrecht", "artDerFestlegung", "1180"); }

    if ( cOERF.bEqual("0344100") ) { return oaOAStr("AX_KlassifizierungNachWasserrecht", "artDerFestlegung", "1310"); }
    if ( cOERF.bEqual("0344200") ) { return oaOAStr("AX_KlassifizierungNachWasserrecht", "artDerFestlegung", "1320"); }
    if ( cOERF.bEqual("0344300") ) { return oaOAStr("AX_KlassifizierungNachWasserrecht", "artDerFestlegung", "1330"); }
    if ( cOERF.bEqual("0344400") ) { return oaOAStr("AX_KlassifizierungNachWasserrecht", "artDerFestlegung", "1340"); }

    if ( cOERF.bEqual("0361500") ) { return oaOAStr("AX_BauRaumOderBodenordnungsrecht", "artDerFestlegung", "1750"); }
    if ( cOERF.bEqual("0365100") ) { return oaOAStr("AX_BauRaumOderBodenordnungsrecht", "artDerFestlegung", "2100"); }
    if ( cOERF.bEqual("0366500") ) { return oaOAStr("AX_SonstigesRecht", "artDerFestlegung", "4720"); }

    if ( cOERF.bEqual("0370926") ) { return oaOAStr("AX_SonstigesRecht", "artDerFestlegung", "7000"); }
    if ( cOERF.bEqual("0370927") ) { return oaOAStr("AX_SonstigesRecht", "artDerFestlegung", "7100"); }
    if ( cOERF.bEqual("0370928") ) { return oaOAStr("AX_SonstigesRecht", "artDerFestlegung", "7300"); }

    if ( cOERF.bEqual("0370931") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1610"); }
    if ( cOERF.bEqual("0370932") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1612"); }
    if ( cOERF.bEqual("0370933") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1642"); }

    if ( cOERF.bEqual("0372200") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1621"); }
    if ( cOERF.bEqual("0372500") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1622"); }
    if ( cOERF.bEqual("0372600") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1653"); }
    if ( cOERF.bEqual("0372900") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1656"); }

    if ( cOERF.bEqual("0373200") ) { return oaOAStr("AX_Denkmalschutzrecht", "artDerFestlegung", "2910"); }
    if ( cOERF.bEqual("0373300") ) { return oaOAStr("AX_Denkmalschutzrecht", "artDerFestlegung", "2930"); }

    // Two-attribute rows: artDerFestlegung picks the group and zone is set per code, so 0374320
    // gives 1520 with zone 1020 and 0374130 gives 1510 with zone 1030.
    if ( cOERF.bEqual("0374110") ) { return oaOAStr("AX_SchutzgebietNachWasserrecht", "artDerFestlegung", "1510", "zone", "1010" ); }
    if ( cOERF.bEqual("0374120") ) { return oaOAStr("AX_SchutzgebietNachWasserrecht", "artDerFestlegung", "1510", "zone", "1020" ); }
    if ( cOERF.bEqual("0374130") ) { return oaOAStr("AX_SchutzgebietNachWasserrecht", "artDerFestlegung", "1510", "zone", "1030" ); }
    if ( cOERF.bEqual("0374310") ) { return oaOAStr("AX_SchutzgebietNachWasserrecht", "artDerFestlegung", "1520", "zone", "1010" ); }
    if ( cOERF.bEqual("0374320") ) { return oaOAStr("AX_SchutzgebietNachWasserrecht", "artDerFestlegung", "1520", "zone", "1020" ); }
    if ( cOERF.bEqual("0374330") ) { return oaOAStr("AX_SchutzgebietNachWasserrecht", "artDerFestlegung", "1520", "zone", "1030" ); }
    if ( cOERF.bEqual("0374340") ) { return oaOAStr("AX_SchutzgebietNachWasserrecht", "artDerFestlegung", "1520", "zone", "1040" ); }
    // Back to the one-attribute form, so slots 3 and 4 hold '-'.
    if ( cOERF.bEqual("0374500") ) { return oaOAStr("AX_AndereFestlegungNachWasserrecht", "artDerFestlegung", "1441" ); }

    if ( cOERF.bEqual("0375310") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1634"); }
    if ( cOERF.bEqual("0375320") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1641"); }
    if ( cOERF.bEqual("0375330") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1662"); }
    if ( cOERF.bEqual("0375340") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1632"); }
    if ( cOERF.bEqual("0375350") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1634"); }
    if ( cOERF.bEqual("0375360") ) { return oaOAStr("AX_NaturUmweltOderBodenschutzrecht", "artDerFestlegung", "1632"); }

    if ( cOERF.bEqual("0620238") ) { return oaOAStr("AX_SonstigesRecht", "artDerFestlegung", "9700"); }

    // Null, not an empty array, is the signal that the code has no mapping.
    return null;
  }
  
  /**
   * Derives the object type name from the point class in oPA and, for classes 1 and 2, from the
   * first remark only; later remarks are never consulted. For class 1, '1##SIP' gives
   * AX_Sicherungspunkt, while an unknown remark such as '1##XY' or an empty list gives
   * AX_Aufnahmepunkt. A class other than 1 to 4 yields an empty string, which matches none of the
   * types tested by oOA_Punktort_NAS or bFGP_NAS.
   */
  public static CString oOA_Punkt_NAS( CEdbsPunkt cPunkt ) {
    
    if ( cPunkt.oVerwaltung().oPA.bEqual("1") ) {
      // The size check guards get(0); without it a point with no remarks would throw.
      if ( cPunkt.oBemList().size() > 0 ) {
        if      ( ((CString) cPunkt.oBemList().get(0)).bEqual("1##AP" ) ) { return new CString("AX_Aufnahmepunkt");
        } else if ( ((CString) cPunkt.oBemList().get(0)).bEqual("1##SIP") ) { return new CString("AX_Sicherungspunkt");
        } else if ( ((CString) cPunkt.oBemList().get(0)).bEqual("1##TP" ) ) { return new CString("AX_SonstigerVermessungspunkt");
        } else if ( ((CString) cPunkt.oBemList().get(0)).bEqual("1##VP" ) ) { return new CString("AX_SonstigerVermessungspunkt");
        } else if ( ((CString) cPunkt.oBemList().get(0)).bEqual("1##PP" ) ) { return new CString("AX_SonstigerVermessungspunkt");
        }
      }
      // Reached when the list is empty or the first remark matches none of the five patterns.
      return new CString("AX_Aufnahmepunkt");
      
    } else if ( cPunkt.oVerwaltung().oPA.bEqual("2") ) {         
      // Class 2 is reclassified only for a '1##VP' remark; the && short-circuit keeps get(0) from
      // running on an empty list.
      if ( cPunkt.oBemList().size() > 0 && ((CString) cPunkt.oBemList().get(0)).bEqual("1##VP") ) {
        return new CString("AX_SonstigerVermessungspunkt");
      }
      return new CString("AX_Grenzpunkt");
      
    } else if ( cPunkt.oVerwaltung().oPA.bEqual("3") ) {
      return new CString("AX_BesondererGebaeudepunkt");
      
    } else if ( cPunkt.oVerwaltung().oPA.bEqual("4") ) {
      return new CString("AX_BesondererTopographischerPunkt");
    }
    
    // Empty result for an unknown class, not null, so callers can call bEqual on it directly.
    return new CString("");
  }
  
  /**
   * Chooses the location type for the entry at iIndex. The loop counts entries whose LST is 180 or
   * 489 and remembers the one with the lowest GST value from oGST_NAS. Only that entry can become
   * AX_PunktortTA (for AX_Grenzpunkt) or AX_PunktortAG (for AX_BesondererGebaeudepunkt). Every
   * other entry, every other object type and every other LST give AX_PunktortAU.
   */
  public static CString oOA_Punktort_NAS( CEdbsPunkt cPunkt, int iIndex ) {
    
    int iNumValid489 = 0;
    int iIndexOf489WithBestGST = 0;
    // Starting at Integer.MAX_VALUE makes the first qualifying entry win its comparison, so
    // iIndexOf489WithBestGST points at a real entry whenever iNumValid489 > 0.
    int iBestGST = Integer.MAX_VALUE;

    for ( int i = 0; i < cPunkt.oLageList().size(); i++ ) {
      
      if ( ((CEdbsPunkt.CLage) cPunkt.oLageList().get(i)).oLST.bEqual("180") ||
           ((CEdbsPunkt.CLage) cPunkt.oLageList().get(i)).oLST.bEqual("489") ) {
        iNumValid489++;
        CString cGST = oGST_NAS( cPunkt, i );
        // An empty GST (LGA 0, 9, blank or unlisted) is ranked as 2400, between 2300 and 3000.
        // Entries with LGA 3 (2200) and LGA 0 (2400) select the first, while LGA 5 (3000) and LGA
        // 0 select the empty one. The strict < keeps the earlier entry on a tie.
        if ( cGST.iLen() == 0 ) cGST = new CString("2400");
        if ( cGST.iValue() < iBestGST ) {
          iBestGST = cGST.iValue();
          iIndexOf489WithBestGST = i;
        }
      }
    }
    
    // The scan alone decides which index is best; the object type only decides whether that index
    // gets TA, AG or AU.
    CString cOA_Punkt = oOA_Punkt_NAS( cPunkt );
    // iIndex must be a valid position in oLageList, otherwise get throws.
    CString cLST = ((CEdbsPunkt.CLage) cPunkt.oLageList().get(iIndex)).oLST;
    
    if ( cLST.bEqual("180") || cLST.bEqual("489") ) {      
      // With exactly one 180/489 entry the current one must be it, since its LST was just checked,
      // so the best-index test is unnecessary here.
      if ( iNumValid489 == 1 ) {
        if ( cOA_Punkt.bEqual("AX_Grenzpunkt") )            return new CString("AX_PunktortTA");
        if ( cOA_Punkt.bEqual("AX_BesondererGebaeudepunkt") ) return new CString("AX_PunktortAG");
      } else {
        if ( iIndex == iIndexOf489WithBestGST ) {
          if ( cOA_Punkt.bEqual("AX_Grenzpunkt") )            return new CString("AX_PunktortTA");
          if ( cOA_Punkt.bEqual("AX_BesondererGebaeudepunkt") ) return new CString("AX_PunktortAG");
        }
      }
    }
    return new CString("AX_PunktortAU");
  }
  
  /**
   * True only for an AX_Grenzpunkt with at least one location in system 180 or 489 whose LGA is
   * '1', the value oGST_NAS maps to 2000. The loop stops at iNumberPunktorte(), not
   * oLageList().size(), and returns at the first match.
   */
  public static boolean bFGP_NAS( CEdbsPunkt cPunkt ) {
    
    if ( oOA_Punkt_NAS(cPunkt).bEqual("AX_Grenzpunkt") == false ) return false;
    
    for ( int i = 0; i < cPunkt.iNumberPunktorte(); i++ ) {
      
      if ( ((CEdbsPunkt.CLage) cPunkt.oLageList().get(i)).oLST.bEqual("180") || ((CEdbsPunkt.CLage) cPunkt.oLageList().get(i)).oLST.bEqual("489") ) {
        if ( ((CEdbsPunkt.CLage) cPunkt.oLageList().get(i)).oLGA.bEqual("1") ) {
          return true;
        }
      }
    }
    
    return false;
  }
  
  /**
   * Returns the TP, VP or PP suffix of the first remark, otherwise an empty string; oBEM_EDBS puts
   * it back behind '##' when writing.
   */
  public static CString oSVPArt_NAS( CEdbsPunkt cPunkt ) {
    
    if ( cPunkt.oBemList().size() > 0 ) {
      
      if      ( ((CString) cPunkt.oBemList().get(0)).bEqual("1##TP") ) { return new CString("TP");
      } else if ( ((CString) cPunkt.oBemList().get(0)).bEqual("1##VP") ) { return new CString("VP");
      } else if ( ((CString) cPunkt.oBemList().get(0)).bEqual("1##PP") ) { return new CString("PP");
      }
    }
    
    return new CString("");
  }

  /**
   * Returns the oSub(3,4) slice of the ZST field; nothing is validated here.
   */
  public static CString oStelle_NAS( CEdbsPunkt cPunkt ) {

    return cPunkt.oVerwaltung().oZST.oSub(3,4);
  }
  
  /**
   * Keeps oSub(0,4) of the EDP field as the ZDE value.
   */
  public static CString oZDE_NAS( CEdbsPunkt cPunkt ) {
    
    return cPunkt.oVerwaltung().oEDP.oSub( 0, 4 );
  }
  
  /**
   * Joins NBZ and PNR into the point number. When it starts with '8000', the rest is stripped of
   * leading zeros, formatted by oFormatS to 13 characters with blanks and prefixed with 'v'. For
   * example, NBZ '80000000' with PNR '00042' leaves '42' before padding. oVerwaltung_EDBS returns
   * null for numbers starting with 'v', so such points are not written back.
   */
  public static CString oPKN_NAS( CEdbsPunkt cPunkt ) {
    
    CString cPKN = cPunkt.oVerwaltung().oNBZ.oAdd(cPunkt.oVerwaltung().oPNR);
    
    if ( cPKN.oLeft(4).bEqual("8000") ) {
      cPKN = new CString("v").oAdd(CString.oFormatS(cPKN.oSub(4).oTrimL('0'), 13, ' ', true));
    } 
    
    return cPKN;
  }

  /**
   * Maps the three-character ADM code to a four-character authority code. Ranges of source codes
   * collapse onto one value: 010 to 014 all give 1100, so oVAT_EDBS can only return one
   * representative (010) on the way back.
   */
  public static CString oADM_NAS( CEdbsPunkt cPunkt ) {
    
    CString cADM = cPunkt.oVerwaltung().oADM;
    
    if ( cADM.bEqual("000") ) { return new CString("1000");
    } else if ( cADM.bEqual("010") ) { return new CString("1100"); // Bezirksregierung 010
    } else if ( cADM.bEqual("011") ) { return new CString("1100"); // Bezirksregierung 011
    } else if ( cADM.bEqual("012") ) { return new CString("1100"); // Bezirksregierung 012
    } else if ( cADM.bEqual("013") ) { return new CString("1100"); // Bezirksregierung 013
    } else if ( cADM.bEqual("014") ) { return new CString("1100"); // Bezirksregierung 014
    } else if ( cADM.bEqual("015") ) { return new CString("1190"); // L-Komm 015
    } else if ( cADM.bEqual("016") ) { return new CString("1190"); // L-Komm 016
    } else if ( cADM.bEqual("017") ) { return new CString("1190"); // L-Komm 017
    } else if ( cADM.bEqual("018") ) { return new CString("1190"); // L-Komm 018
    } else if ( cADM.bEqual("019") ) { return new CString("1190"); // L-Komm 019
    } else if ( cADM.bEqual("020") ) { return new CString("1210");
    } else if ( cADM.bEqual("021") ) { return new CString("1210");
    } else if ( cADM.bEqual("022") ) { return new CString("1210");
    } else if ( cADM.bEqual("023") ) { return new CString("1210");
    } else if ( cADM.bEqual("024") ) { return new CString("1210");
    } else if ( cADM.bEqual("025") ) { return new CString("1140");
    } else if ( cADM.bEqual("026") ) { return new CString("1140");
    } else if ( cADM.bEqual("027") ) { return new CString("1140");
    } else if ( cADM.bEqual("028") ) { return new CString("1140");
    } else if ( cADM.bEqual("029") ) { return new CString("1140");
    } else if ( cADM.bEqual("030") ) { return new CString("1500");
    } else if ( cADM.bEqual("031") ) { return new CString("1500");
    } else if ( cADM.bEqual("035") ) { return new CString("1620"); // NLWKN 035
    } else if ( cADM.bEqual("036") ) { return new CString("1620"); // NLWKN 036
    } else if ( cADM.bEqual("038") ) { return new CString("1620"); // NLWKN 038
    } else if ( cADM.bEqual("040") ) { return new CString("1310"); // Generaldirektion 040
    } else if ( cADM.bEqual("041") ) { return new CString("1310"); // Generaldirektion 041
    } else if ( cADM.bEqual("043") ) { return new CString("1310"); // Generaldirektion 043
    } else if ( cADM.bEqual("050") ) { return new CString("1670");
    } else if ( cADM.bEqual("051") ) { return new CString("1670");
    } else if ( cADM.bEqual("052") ) { return new CString("1670");
    } else if ( cADM.bEqual("053") ) { return new CString("1670");
    } else if ( cADM.bEqual("054") ) { return new CString("1670");
    } else if ( cADM.bEqual("055") ) { return new CString("1200"); // Vermessungs- und Katasteramt (Katasterverwaltung) 055
    } else if ( cADM.bEqual("056") ) { return new CString("1200"); // dito 056
    } else if ( cADM.bEqual("057") ) { return new CString("1200"); // dito 057
    } else if ( cADM.bEqual("058") ) { return new CString("1200"); // dito 058
    } else if ( cADM.bEqual("059") ) { return new CString("1200"); // dito 059
    } else if ( cADM.bEqual("060") ) { return new CString("1400");
    } else if ( cADM.bEqual("061") ) { return new CString("1400");
    } else if ( cADM.bEqual("063") ) { return new CString("1400");
    } else if ( cADM.bEqual("065") ) { return new CString("1310"); // Generaldirektion 065
    } else if ( cADM.bEqual("066") ) { return new CString("1310"); // Generaldirektion 066
    } else if ( cADM.bEqual("068") ) { return new CString("1310"); // Generaldirektion 068
    } else if ( cADM.bEqual("070") ) { return new CString("1700");
    } else if ( cADM.bEqual("071") ) { return new CString("1700");
    } else if ( cADM.bEqual("073") ) { return new CString("1700");
    } else if ( cADM.bEqual("090") ) { return new CString("9500");
    } else if ( cADM.bEqual("091") ) { return new CString("9500");
    } else if ( cADM.bEqual("092") ) { return new CString("9500");
    } else if ( cADM.bEqual("093") ) { return new CString("9500");
    } else if ( cADM.bEqual("094") ) { return new CString("9500");
    } else if ( cADM.bEqual("099") ) { return new CString("9998");
    } else if ( cADM.bEqual("111") ) { return new CString("2110");
    } else if ( cADM.bEqual("114") ) { return new CString("2140");
    } else if ( cADM.bEqual("115") ) { return new CString("2150");
    } else if ( cADM.bEqual("116") ) { return new CString("2160");
    } else if ( cADM.bEqual("117") ) { return new CString("2170");
    } else if ( cADM.bEqual("118") ) { return new CString("2180");
    } else if ( cADM.bEqual("120") ) { return new CString("2200");
    } else if ( cADM.bEqual("121") ) { return new CString("2210");
    } else if ( cADM.bEqual("122") ) { return new CString("2220");
    } else if ( cADM.bEqual("123") ) { return new CString("2230");
    } else if ( cADM.bEqual("124") ) { return new CString("2240");
    } else if ( cADM.bEqual("125") ) { return new CString("2250");
    } else if ( cADM.bEqual("130") ) { return new CString("2300");
    } else if ( cADM.bEqual("132") ) { return new CString("2320");
    } else if ( cADM.bEqual("155") ) { return new CString("2550");
    } else if ( cADM.bEqual("160") ) { return new CString("2600");
    } else if ( cADM.bEqual("161") ) { return new CString("2610");
    } else if ( cADM.bEqual("164") ) { return new CString("2640");
    } else if ( cADM.bEqual("170") ) { return new CString("2700");
    } else if ( cADM.bEqual("175") ) { return new CString("2750");
    } else if ( cADM.bEqual("176") ) { return new CString("2760");
    } else if ( cADM.bEqual("177") ) { return new CString("2770");
    } else if ( cADM.bEqual("180") ) { return new CString("2800");
    } else if ( cADM.bEqual("181") ) { return new CString("2810");
    } else if ( cADM.bEqual("182") ) { return new CString("2820");
    } else if ( cADM.bEqual("183") ) { return new CString("2830");
    } else if ( cADM.bEqual("184") ) { return new CString("2840");
    } else if ( cADM.bEqual("185") ) { return new CString("2850");
    } else if ( cADM.bEqual("186") ) { return new CString("2860");
    } else if ( cADM.bEqual("187") ) { return new CString("2870");
    } else if ( cADM.bEqual("188") ) { return new CString("2880");
    } else if ( cADM.bEqual("189") ) { return new CString("2890");
    } else if ( cADM.bEqual("190") ) { return new CString("2940");
    } else if ( cADM.bEqual("192") ) { return new CString("2920");
    } else if ( cADM.bEqual("193") ) { return new CString("2930");
    } else if ( cADM.bEqual("221") ) { return new CString("3210");
    } else if ( cADM.bEqual("223") ) { return new CString("3230");
    } else if ( cADM.bEqual("229") ) { return new CString("3290");
    } else if ( cADM.bEqual("280") ) { return new CString("1670"); // Bodenverband 280
    } else if ( cADM.bEqual("282") ) { return new CString("3820"); // Bodenverband 282
    }

    // Default for any ADM not matched above, the same value as '000'.
    return new CString("1000");
  }
  
  /**
   * Reads BZV with trailing blanks trimmed, divides by 100 and formats with one decimal via
   * oFormatD. Zero gives an empty string and positive values get an explicit '+', so '250' gives
   * 2.5 with a leading '+'. oBZV_EDBS reverses this.
   */
  public static CString oRHO_NAS( CEdbsPunkt cPunkt ) {
    
    double rho = cPunkt.oVerwaltung().oBZV.oTrimR().dValue() / 100.0;
 
    if ( rho == 0 ) return new CString("");
    
    if ( rho > 0 ) return new CString("+").oAdd(CString.oFormatD(rho, 1));

    return CString.oFormatD(rho, 1);
  }

  /**
   * Maps the LGA of the location at iIndex to a four-digit GST string. LGA 0, 9, blank and any
   * unlisted value all give an empty string, and D to G share 5000. When reversing, oLGA_EDBS
   * turns empty into '0' and 5000 into 'D'. oOA_Punktort_NAS ranks locations by the numeric value
   * of this result.
   */
  public static CString oGST_NAS( CEdbsPunkt cPunkt, int iIndex ) {
    
    CString cLGA = ((CEdbsPunkt.CLage) cPunkt.oLageList().get(iIndex)).oLGA;
    
    if      ( cLGA.bEqual("0") ) return new CString("");
    else if ( cLGA.bEqual("1") ) return new CString("2000");
    else if ( cLGA.bEqual("2") ) return new CString("2100");
    else if ( cLGA.bEqual("3") ) return new CString("2200");
    else if ( cLGA.bEqual("4") ) return new CString("2300");
    else if ( cLGA.bEqual("5") ) return new CString("3000");
    else if ( cLGA.bEqual("6") ) return new CString("3100");
    else if ( cLGA.bEqual("7") ) return new CString("3200");
    else if ( cLGA.bEqual("8") ) return new CString("3300");
    else if ( cLGA.bEqual("9") ) return new CString("");
    else if ( cLGA.bEqual("D") ) return new CString("5000");
    else if ( cLGA.bEqual("E") ) return new CString("5000");
    else if ( cLGA.bEqual("F") ) return new CString("5000");
    else if ( cLGA.bEqual("G") ) return new CString("5000");
    else if ( cLGA.bEqual(" ") ) return new CString("");
    
    return new CString("");
  }

  /**
   * Maps LZK 1 to 4 onto 1100 to 1400; blank and any other value give an empty string, which
   * oLZK_EDBS and oHZK_EDBS turn into '0'.
   */
  public static CString oVWL_NAS( CEdbsPunkt cPunkt, int iIndex ) {
    
    CString cLZK = ((CEdbsPunkt.CLage) cPunkt.oLageList().get(iIndex)).oLZK;
    
    if      ( cLZK.bEqual(" ") ) return new CString("");
    else if ( cLZK.bEqual("1") ) return new CString("1100");
    else if ( cLZK.bEqual("2") ) return new CString("1200");
    else if ( cLZK.bEqual("3") ) return new CString("1300");
    else if ( cLZK.bEqual("4") ) return new CString("1400");
    
    return new CString("");
  }
  
  /**
   * Groups the same LGA field that oGST_NAS reads into three outcomes: 9998 for '0' and blank,
   * 1000 for 1 to 5 and 9, and 4200 for 6 to 8 and D to G. Any other character returns an empty
   * string rather than a default.
   */
  public static CString oDEP_NAS( CEdbsPunkt cPunkt, int iIndex ) {
    
    CString cLGA = ((CEdbsPunkt.CLage) cPunkt.oLageList().get(iIndex)).oLGA;
    
    if      ( cLGA.bEqual("0") ) return new CString("9998");
    else if ( cLGA.bEqual("1") ) return new CString("1000");
    else if ( cLGA.bEqual("2") ) return new CString("1000");
    else if ( cLGA.bEqual("3") ) return new CString("1000");
    else if ( cLGA.bEqual("4") ) return new CString("1000");
    else if ( cLGA.bEqual("5") ) return new CString("1000");
    else if ( cLGA.bEqual("6") ) return new CString("4200");
    else if ( cLGA.bEqual("7") ) return new CString("4200");
    else if ( cLGA.bEqual("8") ) return new CString("4200");
    else if ( cLGA.bEqual("9") ) return new CString("1000");
    else if ( cLGA.bEqual("D") ) return new CString("4200");
    else if ( cLGA.bEqual("E") ) return new CString("4200");
    else if ( cLGA.bEqual("F") ) return new CString("4200");
    else if ( cLGA.bEqual("G") ) return new CString("4200");
    else if ( cLGA.bEqual(" ") ) return new CString("9998"); // Punkte ohne Koordinaten (Bezugspunkte)

    return new CString("");
  }
  
  /**
   * Turns the three-digit JDB into a timestamp on January 1st. Values above 200 get 1000 added and
   * all others 2000, so '987' gives 1987 and '015' gives 2015, producing '1987-01-01T00:00:00Z'.
   * oJDB_EDBS recovers the three digits from characters 1 to 3 of this string.
   */
  public static CString oZDB_NAS( CEdbsPunkt cPunkt, int iIndex  ) {
    
    int iJDB = ((CEdbsPunkt.CLage) cPunkt.oLageList().get(iIndex)).oJDB.iValue();
    
    if ( iJDB > 200 ) {
      iJDB += 1000;
    } else {
      iJDB += 2000;
    }
    
    return new CString(iJDB).oAdd("-01-01T00:00:00Z");
  }
  
  /**
   * LST 180 and 489 both map to ETRS89_UTM32, so the difference between them is lost here; the
   * bPrimaer flag of oLST_EDBS chooses between them again. Any other LST is appended to
   * 'LOKAL_RP_UTM32', so '003' gives LOKAL_RP_UTM32003.
   */
  public static CString oCRS_NAS( CEdbsPunkt cPunkt, int iIndex  ) {
       
    CString cLST = ((CEdbsPunkt.CLage) cPunkt.oLageList().get(iIndex)).oLST;
    
            if ( cLST.bEqual("180") || cLST.bEqual("489") ) { return new CString("ETRS89_UTM32");
    } else {
                                                              return new CString("LOKAL_RP_UTM32").oAdd(cLST);
    }
  }

  /**
   * RW is stored in thousandths; dividing by 1000.0 gives whole units, and oLage_EDBS multiplies
   * dE() by 1000 again when writing.
   */
  public static double dE_NAS( CEdbsPunkt cPunkt, int iIndex  ) {

    return ((CEdbsPunkt.CLage) cPunkt.oLageList().get(iIndex)).oRW.dValue() / 1000.0;
  }
  
  /**
   * Same scaling for HW as dE_NAS applies to RW.
   */
  public static double dN_NAS( CEdbsPunkt cPunkt, int iIndex  ) {

    return ((CEdbsPunkt.CLage) cPunkt.oLageList().get(iIndex)).oHW.dValue() / 1000.0;
  }
  
  /**
   * Builds the 14-character point key checked by oPZ_EDBS. The b8Stellen form starts with four
   * blanks and the first four PKN characters, the other form with the first eight PKN characters.
   * Both then add the class digit from oPA_EDBS and the last five PKN characters, giving 8 + 1 + 5
   * characters when PKN is long enough; these are positions 0 to 13 that oPZ_EDBS reads.
   */
  private static CString oPKZ_EDBS( CPunkt cPunkt, boolean b8Stellen ) {
    
    CString result = new CString("");
    if (b8Stellen) {
      result = (new CString(4,' ')).oAdd(cPunkt.oPKN().oLeft(4));
      result.vAdd(oPA_EDBS(cPunkt.oObjektArt()));
      result.vAdd(cPunkt.oPKN().oRight(5));
    } else {
      result = cPunkt.oPKN().oLeft(8);
      result.vAdd(oPA_EDBS(cPunkt.oObjektArt()));
      result.vAdd(cPunkt.oPKN().oRight(5));
    }
    return result;
  }
  
  // Prüfziffer: gewichtete Quersumme Modulo 11
  private static CString oPZ_EDBS( CString cPKZ ) {
    
    CString cPZ = new CString();
    
    // Weights 2,3,4,5,6,7 repeat leftward from the rightmost of the 14 characters: position 13
    // gets 2, position 8 gets 7, position 7 starts again at 2 and position 0 ends at 3. Each
    // character is read with iValue().
    int iValue = 
        (cPKZ.oSub(13,1).iValue()*2) + 
        (cPKZ.oSub(12,1).iValue()*3) + 
        (cPKZ.oSub(11,1).iValue()*4) + 
        (cPKZ.oSub(10,1).iValue()*5) + 
        (cPKZ.oSub( 9,1).iValue()*6) + 
        (cPKZ.oSub( 8,1).iValue()*7) + 
        (cPKZ.oSub( 7,1).iValue()*2) + 
        (cPKZ.oSub( 6,1).iValue()*3) + 
        (cPKZ.oSub( 5,1).iValue()*4) + 
        (cPKZ.oSub( 4,1).iValue()*5) + 
        (cPKZ.oSub( 3,1).iValue()*6) + 
        (cPKZ.oSub( 2,1).iValue()*7) + 
        (cPKZ.oSub( 1,1).iValue()*2) + 
        (cPKZ.oSub( 0,1).iValue()*3);
    
    // A sum of 95 leaves 95 % 11 = 7 and gives check digit 4. Sums leaving 0 or 1 give 11 or 10,
    // which do not fit one digit and become 0.
    iValue = iValue % 11;
    iValue = 11-iValue;
    
    if ( iValue > 9 ) {
      iValue = 0;
    }
    
    cPZ = new CString(iValue);
    
    return cPZ;
  }
  
  /**
   * Inverse of oCRS_NAS. ETRS89_UTM32 becomes 180 when bPrimaer and 489 otherwise, and
   * LOKAL_RP_UTM32101 becomes 101 or 401; 000 to 009 keep their suffix regardless of bPrimaer. Any
   * other CRS leaves three blanks, which oLageHoehe_EDBS treats as a location not to write. The
   * ifs test distinct literals, so at most one applies.
   */
  public static CString oLST_EDBS( CString cCRS, boolean bPrimaer ) {

    CString result = new CString("   ");
    if ( cCRS.bEqual("ETRS89_UTM32") ) {
      if (bPrimaer) {
        result = new CString("180");
      } else {
        result = new CString("489");
      }
    }
    if ( cCRS.bEqual("LOKAL_RP_UTM32101") ) {
      if (bPrimaer) {
        result = new CString("101");
      } else {
        result = new CString("401");
      }
    }
    if ( cCRS.bEqual("LOKAL_RP_UTM32000") ) result = new CString("000");
    if ( cCRS.bEqual("LOKAL_RP_UTM32001") ) result = new CString("001");
    if ( cCRS.bEqual("LOKAL_RP_UTM32002") ) result = new CString("002");
    if ( cCRS.bEqual("LOKAL_RP_UTM32003") ) result = new CString("003");
    if ( cCRS.bEqual("LOKAL_RP_UTM32004") ) result = new CString("004");
    if ( cCRS.bEqual("LOKAL_RP_UTM32005") ) result = new CString("005");
    if ( cCRS.bEqual("LOKAL_RP_UTM32006") ) result = new CString("006");
    if ( cCRS.bEqual("LOKAL_RP_UTM32007") ) result = new CString("007");
    if ( cCRS.bEqual("LOKAL_RP_UTM32008") ) result = new CString("008");
    if ( cCRS.bEqual("LOKAL_RP_UTM32009") ) result = new CString("009");
    
    return result;
  }

  /**
   * Only DE_DHHN92_NH yields a height system ('160'); any other CRS gives three blanks, and
   * oLageHoehe_EDBS writes height blocks only for non-blank results.
   */
  private static CString oHST_EDBS( CString cCRS ) {

    CString result = new CString("   ");
    
    if ( cCRS.bEqual("DE_DHHN92_NH") ) result = new CString("160");
    
    return result;
  }
  
  /**
   * Reverse of oGST_NAS: empty becomes '0', 2000 to 3300 become 1 to 8, 5000 becomes 'D' and any
   * other value a single blank.
   */
  private static CString oLGA_EDBS( CString cGST ) {

    CString result = new CString(" ");
    
    if ( cGST.bEqual("") )   result = new CString("0");
    if ( cGST.bEqual("2000") ) result = new CString("1");
    if ( cGST.bEqual("2100") ) result = new CString("2");
    if ( cGST.bEqual("2200") ) result = new CString("3");
    if ( cGST.bEqual("2300") ) result = new CString("4");
    if ( cGST.bEqual("3000") ) result = new CString("5");
    if ( cGST.bEqual("3100") ) result = new CString("6");
    if ( cGST.bEqual("3200") ) result = new CString("7");
    if ( cGST.bEqual("3300") ) result = new CString("8");
    if ( cGST.bEqual("5000") ) result = new CString("D");

    return result;
  }
  
  /**
   * Maps GST to a height accuracy digit. Without bPrimaer, empty gives '0' and an unlisted value a
   * blank. With bPrimaer the default is '5', so empty, 2200 and unlisted values all give '5'. In
   * both modes 2100 maps to '7' and 2200 to '5', so the digits do not follow the code order.
   */
  private static CString oHGA_EDBS( CString cGST, boolean bPrimaer ) {

    CString result = new CString(" ");
    
    if (bPrimaer==false) {
      if ( cGST.bEqual("")    ) result = new CString("0");
      if ( cGST.bEqual("1000")) result = new CString("1");
      if ( cGST.bEqual("1100")) result = new CString("2");
      if ( cGST.bEqual("1200")) result = new CString("3");
      if ( cGST.bEqual("2000")) result = new CString("4");
      if ( cGST.bEqual("2100")) result = new CString("7");
      if ( cGST.bEqual("2200")) result = new CString("5");
      if ( cGST.bEqual("2300")) result = new CString("6");
    	
    } else {
      
      result = new CString("5");
      if ( cGST.bEqual("1000")) result = new CString("1");
      if ( cGST.bEqual("1100")) result = new CString("2");
      if ( cGST.bEqual("1200")) result = new CString("3");
      if ( cGST.bEqual("2000")) result = new CString("4");
      if ( cGST.bEqual("2100")) result = new CString("7");
      if ( cGST.bEqual("2300")) result = new CString("6");
    }

    return result;
  }

  /**
   * Writes GWT into eight characters via oFormatD with no decimals and blank padding; an invalid
   * GWT gives eight blanks so the field width stays fixed.
   */
  private static CString oWGL_EDBS( CString cGWT ) {

    if ( CString.bNotValid(cGWT) == false ) {
      
      return CString.oFormatD( cGWT.dValue(), 8, 0, ' ', true );
    }
    
    return new CString( 8, ' ');
  }
  
  /**
   * Like oWGL_EDBS, but scales GWT by 10 into four characters, so 1.5 becomes 15; invalid input
   * gives four blanks.
   */
  private static CString oWGH_EDBS( CString cGWT ) {

    if ( CString.bNotValid(cGWT) == false ) {
      
      return CString.oFormatD( cGWT.dValue()*10.0, 4, 0, ' ', true );
    }
    
    return new CString( 4, ' ');
  }
  
  /**
   * Reverse of oVWL_NAS: empty becomes '0', 1100 to 1400 become 1 to 4 and anything else a blank.
   */
  private static CString oLZK_EDBS( CString cVWL ) {

    CString result = new CString(" ");
    if ( cVWL.bEqual("") )   result = new CString("0");
    if ( cVWL.bEqual("1100") ) result = new CString("1");
    if ( cVWL.bEqual("1200") ) result = new CString("2");
    if ( cVWL.bEqual("1300") ) result = new CString("3");
    if ( cVWL.bEqual("1400") ) result = new CString("4");

    return result;
  }
  
  /**
   * Same mapping as oLZK_EDBS, used in the height block instead of the location block.
   */
  private static CString oHZK_EDBS( CString cVWL ) {

    CString result = new CString(" ");
    if ( cVWL.bEqual("") )   result = new CString("0");
    if ( cVWL.bEqual("1100") ) result = new CString("1");
    if ( cVWL.bEqual("1200") ) result = new CString("2");
    if ( cVWL.bEqual("1300") ) result = new CString("3");
    if ( cVWL.bEqual("1400") ) result = new CString("4");

    return result;
  }
  
  /**
   * Reverse of oADM_NAS, returning one representative where several ADM codes were merged: 013
   * became 1100 and comes back as 010. Invalid or unlisted input gives '099', the same as 9998.
   */
  private static CString oVAT_EDBS( CString cADM ) {

    CString result = new CString("099");
    
    if (CString.bNotValid(cADM)) return result;
    
    if ( cADM.bEqual("1000") ) result = new CString("000");
    if ( cADM.bEqual("1100") ) result = new CString("010");
    if ( cADM.bEqual("1140") ) result = new CString("025");
    if ( cADM.bEqual("1190") ) result = new CString("015");
    if ( cADM.bEqual("1200") ) result = new CString("055");
    if ( cADM.bEqual("1210") ) result = new CString("020");
    if ( cADM.bEqual("1211") ) result = new CString("020");
    if ( cADM.bEqual("1220") ) result = new CString("055");
    if ( cADM.bEqual("1230") ) result = new CString("055");
    if ( cADM.bEqual("1310") ) result = new CString("040");
    if ( cADM.bEqual("1400") ) result = new CString("060");
    if ( cADM.bEqual("1500") ) result = new CString("030");
    if ( cADM.bEqual("1620") ) result = new CString("035");
    if ( cADM.bEqual("1670") ) result = new CString("050");
    if ( cADM.bEqual("1700") ) result = new CString("070");
    if ( cADM.bEqual("2100") ) result = new CString("110");
    if ( cADM.bEqual("2110") ) result = new CString("111");
    if ( cADM.bEqual("2111") ) result = new CString("111");
    if ( cADM.bEqual("2140") ) result = new CString("114");
    if ( cADM.bEqual("2150") ) result = new CString("115");
    if ( cADM.bEqual("2160") ) result = new CString("116");
    if ( cADM.bEqual("2170") ) result = new CString("117");
    if ( cADM.bEqual("2180") ) result = new CString("118");
    if ( cADM.bEqual("2200") ) result = new CString("120");
    if ( cADM.bEqual("2210") ) result = new CString("121");
    if ( cADM.bEqual("2220") ) result = new CString("122");
    if ( cADM.bEqual("2230") ) result = new CString("123");
    if ( cADM.bEqual("2240") ) result = new CString("124");
    if ( cADM.bEqual("2250") ) result = new CString("125");
    if ( cADM.bEqual("2300") ) result = new CString("130");
    if ( cADM.bEqual("2320") ) result = new CString("132");
    if ( cADM.bEqual("2550") ) result = new CString("155");
    if ( cADM.bEqual("2600") ) result = new CString("160");
    if ( cADM.bEqual("2610") ) result = new CString("161");
    if ( cADM.bEqual("2640") ) result = new CString("164");
    if ( cADM.bEqual("2700") ) result = new CString("170");
    if ( cADM.bEqual("2750") ) result = new CString("175");
    if ( cADM.bEqual("2760") ) result = new CString("176");
    if ( cADM.bEqual("2770") ) result = new CString("177");
    if ( cADM.bEqual("2800") ) result = new CString("180");
    if ( cADM.bEqual("2810") ) result = new CString("181");
    if ( cADM.bEqual("2820") ) result = new CString("182");
    if ( cADM.bEqual("2830") ) result = new CString("183");
    if ( cADM.bEqual("2840") ) result = new CString("184");
    if ( cADM.bEqual("2850") ) result = new CString("185");
    if ( cADM.bEqual("2860") ) result = new CString("186");
    if ( cADM.bEqual("2870") ) result = new CString("187");
    if ( cADM.bEqual("2880") ) result = new CString("188");
    if ( cADM.bEqual("2890") ) result = new CString("189");
    if ( cADM.bEqual("2910") ) result = new CString("191");
    if ( cADM.bEqual("2920") ) result = new CString("192");
    if ( cADM.bEqual("2930") ) result = new CString("193");
    if ( cADM.bEqual("2940") ) result = new CString("190");
    if ( cADM.bEqual("3000") ) result = new CString("200");
    if ( cADM.bEqual("3070") ) result = new CString("204");
    if ( cADM.bEqual("3130") ) result = new CString("213");
    if ( cADM.bEqual("3210") ) result = new CString("221");
    if ( cADM.bEqual("3220") ) result = new CString("222");
    if ( cADM.bEqual("3230") ) result = new CString("223");
    if ( cADM.bEqual("3290") ) result = new CString("229");
    if ( cADM.bEqual("3310") ) result = new CString("231");
    if ( cADM.bEqual("3320") ) result = new CString("232");
    if ( cADM.bEqual("3330") ) result = new CString("233");
    if ( cADM.bEqual("3340") ) result = new CString("234");
    if ( cADM.bEqual("3420") ) result = new CString("242");
    if ( cADM.bEqual("3820") ) result = new CString("282");
    if ( cADM.bEqual("3830") ) result = new CString("283");
    if ( cADM.bEqual("9500") ) result = new CString("090");
    if ( cADM.bEqual("9998") ) result = new CString("099");

    return result;
  }
  
  /**
   * Reverse of oRHO_NAS. It multiplies by 100 and writes an explicit sign, then the absolute value
   * formatted by oFormatD to three places with '0' padding. So '2.5' gives '+' with 250, and
   * '-1.25' gives '-' with 125. Invalid input gives four blanks, keeping the field four wide.
   */
  private static CString oBZV_EDBS( CString cRHO ) {

    if ( CString.bNotValid(cRHO) ) {
      
      return new CString("    ");
    }
    
    double dRHO = cRHO.dValue() * 100;
    
    if ( dRHO < 0 ) {
      dRHO = dRHO * -1.0;
      return new CString("-").oAdd(CString.oFormatD( dRHO, 3, 0, '0', true ));
    }
    
    return new CString("+").oAdd(CString.oFormatD( dRHO, 3, 0, '0', true ));
  }

  /**
   * Recovers the three JDB digits via oSub(1,3) from a timestamp built by oZDB_NAS, so
   * '1987-01-01T00:00:00Z' gives '987'. Invalid input, or input of three characters or fewer,
   * gives three blanks.
   */
  private static CString oJDB_EDBS( CString cZDB ) {

    if ( CString.bNotValid(cZDB) ) {
      
      return new CString( 3, ' ' );
    }

    if ( cZDB.iLen() > 3 ) return cZDB.oSub(1,3);
    
    return new CString( 3, ' ' );
  }

  /**
   * Keeps the first nine characters when there are at least nine, otherwise writes nine blanks, so
   * a value of exactly eight characters is dropped rather than padded.
   */
  private static CString oAHW_EDBS( CString cAHW ) {

    if ( cAHW.iLen() > 8 ) return cAHW.oLeft(9);
    return new CString( 9, ' ' );
  }
  
  /**
   * Reverse of oOA_Punkt_NAS at class level. The three survey point types share '1',
   * AX_BesondererGebaeudepunkt and AX_BesondererBauwerkspunkt share '3', and unknown types give a
   * blank. oPKZ_EDBS places this digit at position 8 of the point key.
   */
  public static CString oPA_EDBS( CString objektArt ) {

    CString result = new CString(" ");
    
    if ( objektArt.bEqual("AX_Aufnahmepunkt")               ) result = new CString("1");
    if ( objektArt.bEqual("AX_Sicherungspunkt")             ) result = new CString("1");
    if ( objektArt.bEqual("AX_SonstigerVermessungspunkt")   ) result = new CString("1");
    if ( objektArt.bEqual("AX_Grenzpunkt")                  ) result = new CString("2");
    if ( objektArt.bEqual("AX_BesondererGebaeudepunkt")     ) result = new CString("3");
    if ( objektArt.bEqual("AX_BesondererBauwerkspunkt")     ) result = new CString("3");
    if ( objektArt.bEqual("AX_BesondererTopographischerPunkt")) result = new CString("4");
    if ( objektArt.bEqual("AX_Lagefestpunkt")               ) result = new CString("0");
    if ( objektArt.bEqual("AX_Hoehenfestpunkt")             ) result = new CString("9");

    return result;
  }
  
  /**
   * Rebuilds the remark matched by oOA_Punkt_NAS without its leading '1': '##AP', '##SIP', or '##'
   * plus the svpArt from oSVPArt_NAS. Other types give an empty remark, and an empty svpArt still
   * yields '##'.
   */
  private static CString oBEM_EDBS( CString objektArt, CString svpArt ) {

    CString result = new CString("");
    
    if ( objektArt.bEqual("AX_Aufnahmepunkt"              ) ) result = new CString("##AP");
    if ( objektArt.bEqual("AX_Sicherungspunkt"            ) ) result = new CString("##SIP");
    if ( objektArt.bEqual("AX_SonstigerVermessungspunkt"  ) ) result = new CString("##").oAdd(svpArt);

    return result;
  }
  
  /**
   * Scales the height by 10000 and writes it in eight characters padded with '0', so 12.5 becomes
   * 125000 before padding.
   */
  private static CString oHoehe_EDBS( double dHoehe ) {
    
    return CString.oFormatD( dHoehe*10000.0, 8, 0, '0', true );
  }
  
  /**
   * Builds a five-character year-month from ZDE: characters 1 to 3, then 5 and 6. For example,
   * '2015-06' gives '015' plus '06' = '01506'. Invalid input, or input of five characters or
   * fewer, gives five blanks.
   */
  private static CString oJahrMonatHoehenmessung_EDBS( CString cZDE ) {
    
    if ( CString.bNotValid(cZDE) == false && cZDE.iLen() > 5 ) {

      return cZDE.oSub( 1, 3 ).oAdd(cZDE.oSub(5, 2));
    }

    return new CString( 5, ' ');
  }

  /**
   * Builds the administrative head of an EDBS record for one point. Points without a number, or
   * with a 'v' number from oPKN_NAS, give null and must be skipped by the caller. The fixed header
   * comes first, then the 14-character key and its check digit and a '0'. Next comes either a
   * fixed seven-character block (b8Stellen) or land, '9' and office, then the authority code, the
   * BZV field, a 15-character date field and 16 blanks. The '????' at positions 4 to 7 is the slot
   * that oSetSatzLaenge_EDBS fills.
   */
  public static CString oVerwaltung_EDBS( CPunkt cPunkt, CString cLAND, boolean b8Stellen ) {
    
    if ( cPunkt.oPKN().iLen() == 0 ) return null;
    if ( cPunkt.oPKN().oLeft(1).bEqual("v") ) return null;
    
    CString result = new CString("EDBS????0000BSPE000201  0000ULPUNN  00010001");
    CString cPKZ = oPKZ_EDBS( cPunkt, b8Stellen );
    result.vAdd(cPKZ);
    // The check digit is computed on the same cPKZ object just appended, so key and digit always
    // agree.
    result.vAdd(oPZ_EDBS(cPKZ));
    result.vAdd(new CString("0"));
    if (b8Stellen) {
      result.vAdd("0799450");
    } else {
      result.vAdd(cPunkt.oLand());
      result.vAdd(new CString("9"));
      result.vAdd(cPunkt.oStelle());
    }
    result.vAdd(new CString("01  "));
    result.vAdd(oVAT_EDBS(cPunkt.oADM()));
    result.vAdd(oBZV_EDBS(cPunkt.oRHO()));
    // Point type 4 takes its date from ZDE and all others from LZIBeginnt; only the first four
    // characters are kept, padded to a 15-character field.
    if (cPunkt.iPunktTyp()==4) { 
      result.vAdd(CString.oFormatS(cPunkt.oZDE().oLeft(4), 15, ' ', false));
    } else {    
      result.vAdd(CString.oFormatS(cPunkt.oLZIBeginnt().oLeft(4), 15, ' ', false));
    }
    result.vAdd(new CString(15, ' '));
    result.vAdd(new CString( 1, ' '));
    return result;
  }
  
  /**
   * Returns the index of the ETRS89_UTM32 entry with the lowest GST, or -1 for an empty list or
   * when no such entry has a value below 9999.
   */
  private static int iBesterPunktort489( ArrayList<CPunktort> list ) {
    int iBestGST = 9999;
    int rv = -1;
    
    if (list.size()==0) return rv;

    for (int i = 0; i < list.size(); i++) {
      CPunktort po = list.get(i);      
      // Only entries whose CRS maps to 489 in secondary mode, that is ETRS89_UTM32, take part.
      if (oLST_EDBS(po.oCRS(), false).bEqual("489")) {
        int iGST = 9999;
        // A missing GST is ranked as 2900, so it wins against a GST of 3000 and loses against
        // 2100; the strict < keeps the earlier index on a tie.
        if ( CString.bNotValid(po.oGST()) ) {
          iGST = 2900;
        } else {
          iGST = po.oGST().iValue();
        }
        if (iGST < iBestGST) {
          iBestGST = iGST;
          rv = i;
        }
      }
    }
    
    return rv;
  }
  
  /**
   * Writes one location block in fixed order: LST, easting, northing, LGA, GWT, LZK, JDB and the
   * nine-character AHW. The order is the record layout, so moving a vAdd shifts every later field.
   * Primary mode writes dR/dH and secondary mode dE/dN, each times 1000 with no decimals.
   */
  private static CString oLage_EDBS( CPunktort po, boolean bPrimaer ) {
    
    CString result = new CString("");
    
    result.vAdd(oLST_EDBS(po.oCRS(), bPrimaer));

    if (bPrimaer) {
      result.vAdd(CString.oFormatD(po.dR()*1000.0, 0));
    } else {
      CString tmp = CString.oFormatD(po.dE()*1000.0, 0);
      // Normalises the easting to ten digits: a nine-digit value gets a leading '2' and an
      // eleven-digit value loses its first digit. So 500123456 and 32500123456 both become
      // 2500123456; other lengths pass unchanged.
      if (tmp.iLen()==9) tmp = new CString("2").oAdd(tmp);
      if (tmp.iLen()==11) tmp = tmp.oRight(10);
      result.vAdd(tmp);
    }

    if (bPrimaer) {
      result.vAdd(CString.oFormatD(po.dH()*1000.0, 0));
    } else {
      result.vAdd(CString.oFormatD(po.dN()*1000.0, 0));
    }
    result.vAdd(oLGA_EDBS(po.oGST()));
    result.vAdd(oWGL_EDBS(po.oGWT()));
    result.vAdd(oLZK_EDBS(po.oVWL()));
    result.vAdd(oJDB_EDBS(po.oZDB()));
    result.vAdd(oAHW_EDBS(po.oFDV1040()));
    
    return result;
  }
  
  /**
   * Height counterpart of oLage_EDBS, in the order HST, height, year-month, HGA, GWT, HZK, JDB,
   * AHW; the GST and GWT of the same Punktort feed both blocks.
   */
  private static CString oHoehe_EDBS( CPunktort po, boolean bPrimaer ) {
    
    CString result = new CString("");
    
    result.vAdd(oHST_EDBS(po.oCRS()));
    result.vAdd(oHoehe_EDBS(po.dHoehe()));
    result.vAdd(oJahrMonatHoehenmessung_EDBS(po.oZDE()));
    result.vAdd(oHGA_EDBS(po.oGST(),bPrimaer));
    result.vAdd(oWGH_EDBS(po.oGWT()));
    result.vAdd(oHZK_EDBS(po.oVWL()));
    result.vAdd(oJDB_EDBS(po.oZDB()));
    result.vAdd(oAHW_EDBS(po.oFDV1040()));
    
    return result;
  }
  
  /**
   * Writes the location part and then the height part of a record, each as a four-digit count
   * followed by its blocks. A location is written when its CRS gives a non-blank LST. A single
   * ETRS89_UTM32 entry is always written; with two or more, only the one chosen by
   * iBesterPunktort489 is. A height is written for every DE_DHHN92_NH entry, whatever was chosen
   * for locations. Two ETRS89_UTM32 entries and one LOKAL_RP_UTM32003 therefore give '0002' plus
   * two location blocks.
   */
  public static CString oLageHoehe_EDBS( ArrayList<CPunktort> tmpList, boolean bLagePrimaer, boolean bHoehePrimaer ) {
    
    CString cLage = new CString("");
    CString cHoehe = new CString("");

    int numLagen489 = 0;

    int numLagen = 0;
    int numHoehen = 0;
    for (int i = 0; i < tmpList.size(); i++) {
      if (oLST_EDBS(tmpList.get(i).oCRS(), false).bEqual("489")) numLagen489++;
      if (oLST_EDBS(tmpList.get(i).oCRS(), false).bEqual("   ") == false) numLagen++;
      if (oHST_EDBS(tmpList.get(i).oCRS()).bEqual("   ") == false) numHoehen++;
    }
    
    int iBesterPo = -1;
    // The best entry is only looked up when several compete; with one, the test below accepts it
    // directly.
    if (numLagen489 > 1) {
      iBesterPo = iBesterPunktort489(tmpList);
    }
        
    int numLagenEDBS = 0;
    for (int i = 0; i < tmpList.size(); i++) {
      
      boolean lageNutzbar = oLST_EDBS(tmpList.get(i).oCRS(), false).bEqual("   ") == false;
      boolean lageDNA     = oLST_EDBS(tmpList.get(i).oCRS(), false).bEqual("489");
      boolean lageOK      = false;
      if (lageNutzbar) {     
        // An ETRS89_UTM32 entry is kept only if it is the sole one or the chosen one; entries in
        // local systems are always kept.
        if (lageDNA) {
          if (numLagen489 == 1) lageOK = true;
          else if (numLagen489 > 1 && iBesterPo == i) lageOK = true;
        } else {
          lageOK = true;
        }      
      }

      if (lageOK) {
        cLage.vAdd(oLage_EDBS(tmpList.get(i), bLagePrimaer));
        numLagenEDBS++;
      }
    }
    CString tmp;
    // The count is taken from blocks actually written, not from the list size, and is padded with
    // '0' to four digits before the blocks follow it.
    tmp = CString.oFormatI(numLagenEDBS, 4, '0', true);
    tmp = tmp.oAdd(cLage);
    
    int numHoehenEDBS = 0;
    for (int i = 0; i < tmpList.size(); i++) {  
      boolean hoeheOK = oHST_EDBS(tmpList.get(i).oCRS()).bEqual("   ") == false;
      if (hoeheOK) {
        cHoehe.vAdd(oHoehe_EDBS(tmpList.get(i), bHoehePrimaer));    
        numHoehenEDBS++;
      }
    }
    CString tmp1;
    // Heights get their own count, so a record can hold locations without heights and the reverse.
    tmp1 = CString.oFormatI(numHoehenEDBS, 4, '0', true);
    tmp1.vAdd(cHoehe);
    
    return tmp.oAdd(tmp1);
  }
  
  /**
   * A remark is written as '00011' plus the text padded to 18 characters; the prefix ends in '1',
   * so the text reads '1##AP' and similar, the form oOA_Punkt_NAS and oSVPArt_NAS compare against.
   * Types without a remark get '0000'.
   */
  public static CString oBemerkung_EDBS( CPunkt cPunkt ) {
    
    CString bem = oBEM_EDBS( cPunkt.oObjektArt(), cPunkt.oSVPArt() );
    
    if ( bem.iLen() > 0 ) {
      
      return new CString("00011").oAdd(CString.oFormatS(bem, 18, ' ', false));
    }
    
    return new CString( "0000" );
  }

  /**
   * Replaces characters 4 to 7 with the record length minus 12, as four digits padded with '0',
   * keeping the first four characters and everything from position 8 on. Call it on the finished
   * record, since any later append makes the stored length wrong; a 300-character record gets
   * '0288'.
   */
  public static CString oSetSatzLaenge_EDBS( CString cSatz ) {
    
    return cSatz.oLeft(4).oAdd(CString.oFormatI(cSatz.iLen()-12,4,'0',true)).oAdd(cSatz.oSub(8));
  }
  
  /**
   * Maps a four-digit owner type to a two-character ALB code; unlisted values give two blanks, and
   * because each if tests a distinct literal at most one assignment applies.
   */
  public static CString oEigentuemerArt_ALB( CString cEigentuemerArt ) {
    
    CString result = new CString("  ");
    
    if ( cEigentuemerArt.bEqual("5100") ) result = new CString("00"); // Land T-Bund / TV
    if ( cEigentuemerArt.bEqual("5101") ) result = new CString("01"); // Land T-Land / RP 
    if ( cEigentuemerArt.bEqual("5102") ) result = new CString("02"); // Land T-Körperschaft / RP 
    if ( cEigentuemerArt.bEqual("5103") ) result = new CString("03"); // Land T-Körperschaft / RP 
    if ( cEigentuemerArt.bEqual("5104") ) result = new CString("04"); // Land T-Körperschaft / RP 
    if ( cEigentuemerArt.bEqual("5105") ) result = new CString("05"); // Land T-Körperschaft / RP 
    if ( cEigentuemerArt.bEqual("5106") ) result = new CString("06"); // Land T-Körperschaft / RP 
    if ( cEigentuemerArt.bEqual("5107") ) result = new CString("07"); // Land T-Körperschaft / RP 
    if ( cEigentuemerArt.bEqual("5600") ) result = new CString("61");

    if ( cEigentuemerArt.bEqual("5700") ) result = new CString("60"); // Kreis T-Bund
    if ( cEigentuemerArt.bEqual("5800") ) result = new CString("62"); // Kreis T-Land
    
    if ( cEigentuemerArt.bEqual("5920") ) result = new CString("20"); // 020 Verband T
    if ( cEigentuemerArt.bEqual("5921") ) result = new CString("21"); // 021 Anstalt (AÖR) - inkl. VVaR
    if ( cEigentuemerArt.bEqual("5922") ) result = new CString("22"); // 022 ÖffRecht Stiftung
    if ( cEigentuemerArt.bEqual("5923") ) result = new CString("23"); // 023 Genossenschaft T
    if ( cEigentuemerArt.bEqual("5924") ) result = new CString("24"); // 024 Kreisverwaltung T
    if ( cEigentuemerArt.bEqual("5925") ) result = new CString("25"); // 025 Gemeindeverwaltung T
    if ( cEigentuemerArt.bEqual("5926") ) result = new CString("26"); // 026 Deich- und Unterhaltungsverband T
    if ( cEigentuemerArt.bEqual("5927") ) result = new CString("27"); // 027 Wasser- und Bodenverband T
    if ( cEigentuemerArt.bEqual("5928") ) result = new CString("28"); // 028 Zweckverband und sonstige Verbände T
    if ( cEigentuemerArt.bEqual("5929") ) result = new CString("29"); // 029 Andere KörperschaftT des ÖffR
    if ( cEigentuemerArt.bEqual("5930") ) result = new CString("30"); // 030 AG - Aktiengesellschaft 
    if ( cEigentuemerArt.bEqual("5931") ) result = new CString("31"); // 031 AG – spezielle Formen
    if ( cEigentuemerArt.bEqual("5932") ) result = new CString("32"); // 032 Eingetragene Genossenschaft
    if ( cEigentuemerArt.bEqual("5933") ) result = new CString("33"); // 033 Eingetragener Verein
    if ( cEigentuemerArt.bEqual("5934") ) result = new CString("34"); // 034 GmbH
    if ( cEigentuemerArt.bEqual("5935") ) result = new CString("35"); // 035 GmbH – spezielle Formen
    if ( cEigentuemerArt.bEqual("5936") ) result = new CString("36"); // 036 Stiftung
    if ( cEigentuemerArt.bEqual("5937") ) result = new CString("37"); // 037 KG/ KGaA
    if ( cEigentuemerArt.bEqual("5938") ) result = new CString("38"); // 038 OHG/ GbR
    if ( cEigentuemerArt.bEqual("5939") ) result = new CString("39"); // 039 – Andere Vereinigung
    
    if ( cEigentuemerArt.bEqual("7100") ) result = new CString("63");
    
    if ( cEigentuemerArt.bEqual("8000") ) result = new CString("70"); // ehemaliger Eigentümer

    return result;
  }

  /**
   * Maps a four-digit booking type to a one-letter ALB code. Several types share a letter (1100,
   * 1102 and 5101 all give 'N'), so the mapping cannot be reversed; unlisted values give a blank.
   */
  public static CString oBuchungsArt_ALB( CString cBuchungsArt ) {
    
    CString result = new CString(" ");
    
    if ( cBuchungsArt.bEqual("1100")   ) result = new CString("N"); // Grundbuchblatt des Grundstücks
    if ( cBuchungsArt.bEqual("1101")   ) result = new CString("W"); // Wohnungsgrundbuchblatt 
    if ( cBuchungsArt.bEqual("1102")   ) result = new CString("N"); // Teileigentum 
    if ( cBuchungsArt.bEqual("1301")   ) result = new CString("W"); // Grundbuchblatt des Erbbaurechts
    if ( cBuchungsArt.bEqual("1302")   ) result = new CString("N"); // Teileigentum 
    if ( cBuchungsArt.bEqual("1402")   ) result = new CString("N"); // Grundbuchblatt des Wohnungserbbaurechts
    if ( cBuchungsArt.bEqual("1502")   ) result = new CString("N"); // Grundbuchblatt des Teilerbbaurechts 
    if ( cBuchungsArt.bEqual("2101")   ) result = new CString("E"); // Grundbuchblatt des Eigentums
    if ( cBuchungsArt.bEqual("2102")   ) result = new CString("U"); // Grundbuchblatt des Untereigentums bei Wohnungseigentum und Teileigentum 
    if ( cBuchungsArt.bEqual("2201")   ) result = new CString("B"); // Grundbuchblatt des Bergwerkseigentums
    if ( cBuchungsArt.bEqual("2202")   ) result = new CString("I"); // Grundbuchblatt des Industriebahneigentums 
    if ( cBuchungsArt.bEqual("2203")   ) result = new CString("E"); // Grundbuchblatt des Eisenbahneigentums
    if ( cBuchungsArt.bEqual("2301")   ) result = new CString("B"); // Grundbuchblatt des grundstücksgleichen Bergwerkseigentums
    if ( cBuchungsArt.bEqual("2302")   ) result = new CString("I"); // Grundbuchblatt des grundstücksgleichen Industriebahneigentums 
    if ( cBuchungsArt.bEqual("2303")   ) result = new CString("E"); // Grundbuchblatt des grundstücksgleichen Eisenbahneigentums
    if ( cBuchungsArt.bEqual("5101")   ) result = new CString("N"); // Grundstück (Grundbuchblatt unbekannt)
    if ( cBuchungsArt.bEqual("5200")   ) result = new CString("N"); // Grundstück (Grundbuchblatt unbekannt)

    return result;
  }

  
}
