/*
 * Converts surveying point data in both directions between two record formats. Static *_NAS
 * methods read a CEdbsPunkt and return single attribute values such as object type, identifiers,
 * codes, coordinates and dates. The *_EDBS methods turn a CPunkt and its CPunktort entries back
 * into fixed-width EDBS text. Many methods are lookup tables whose EDBS direction maps each target
 * back to one representative source code, so a round trip can change a value. The class holds no
 * state and results travel only through return values. oVerwaltung_EDBS emits a header with a
 * four-character length placeholder, which oSetSatzLaenge_EDBS overwrites once the record text is
 * complete.
 */
package solbeTro;

import dralaTro.CArray;
import dralaTro.CString;

/**
 * Umsetzung der Punktdaten zwischen EDBS und NAS.
 **/
public class CPunktMigration {
    /**------------------------------------------------------------------------
     * <p>Gibt die zu migrierende Eigenschaft Objektart zurück</p>
     *
     */
    public static CString oOA_Punkt_NAS(CEdbsPunkt donorPunkt) {
        // PA "1" decides the type from the first remark entry only. "1##AP" and "1##SIP" pick
        // their own types, while "1##TP", "1##VP" and "1##PP" all become
        // AX_SonstigerVermessungspunkt. Any other or missing remark falls through to
        // AX_Aufnahmepunkt below.
        if (donorPunkt.oVerwaltung().oPA.bIstGleich("1")) {
            // The size check keeps oElement(0) from being read on an empty remark list.
            if (donorPunkt.oBemList().iAnzahl() > 0) {
                if (donorPunkt.oBemList().oElement(0).bIstGleich("1##AP")) {
                    return new CString("AX_Aufnahmepunkt");
                } else if (donorPunkt.oBemList().oElement(0).bIstGleich("1##SIP")) {
                    return new CString("AX_Sicherungspunkt");
                } else if (donorPunkt.oBemList().oElement(0).bIstGleich("1##TP")) {
                    return new CString("AX_SonstigerVermessungspunkt");
                } else if (donorPunkt.oBemList().oElement(0).bIstGleich("1##VP")) {
                    return new CString("AX_SonstigerVermessungspunkt");
                } else if (donorPunkt.oBemList().oElement(0).bIstGleich("1##PP")) {
                    return new CString("AX_SonstigerVermessungspunkt");
                }
            }
            // Default for PA "1" when there is no remark or the first one matches none of the five
            // codes.
            return new CString("AX_Aufnahmepunkt");
        } else if (donorPunkt.oVerwaltung().oPA.bIstGleich("2")) {
            // For PA "2" only a first remark "1##VP" overrides the default AX_Grenzpunkt; every
            // other remark, including "1##TP", is ignored here.
            if (donorPunkt.oBemList().iAnzahl() > 0) {
                if (donorPunkt.oBemList().oElement(0).bIstGleich("1##VP")) {
                    return new CString("AX_SonstigerVermessungspunkt");
                }
            }
            return new CString("AX_Grenzpunkt");
        } else if (donorPunkt.oVerwaltung().oPA.bIstGleich("3")) {
            return new CString("AX_BesondererGebaeudepunkt");
        } else if (donorPunkt.oVerwaltung().oPA.bIstGleich("4")) {
            return new CString("AX_BesondererTopographischerPunkt");
        } else {
            // Any other PA value yields an empty type, which matches none of the type names
            // callers compare with. oFGP_NAS then returns empty, oOA_Punktort_NAS falls back to
            // AX_PunktortAU, and oPA_EDBS maps it to a blank.
            return new CString("");
        }
    }

    /**------------------------------------------------------------------------
     * <p> Gibt die Objektart des Punktorts zum Lageeintrag iIndex zurück.</p>
     *
     */
    public static CString oOA_Punktort_NAS(CEdbsPunkt donorPunkt,
                                           int iIndex)
    {
        int iAnzahl180489 = 0;                        /**  Anzahl der LST-Einträge von 180 und/oder 489 **/
        int iBestGST = 0;                            /**  höchster GST-Wert dieser Einträge **/
        int iNumberBesterEintrag = 0;                /**  Index des Eintrags mit diesem Wert **/
        int i;

        // First pass over all location entries: counts those with LST 180 or 489 and remembers the
        // index of the one with the highest GST code. The test is strictly greater, so the
        // earliest entry wins a tie. Example: entries with LGA "1" (2000), "0" (empty, read as
        // 2400) and "5" (3000) give a count of 3 and pick the third entry.
        for (i = 0; i < donorPunkt.oLageList().iAnzahl(); i++) {
            if ((donorPunkt.oLageList().oElement(i)).oLST.bIstGleich("180") ||
                    (donorPunkt.oLageList().oElement(i)).oLST.bIstGleich("489")) {
                iAnzahl180489++;
                // Reuses oGST_NAS so the ranking follows the same LGA-to-GST table as the exported
                // value.
                CString oGST = oGST_NAS(donorPunkt, i);
                if (oGST.iAnzahl() == 0) oGST = new CString("2400");      /** Ggf. keine GST angegeben **/
                // iBestGST starts at 0 and every non-empty GST from the table is at least 2000, so
                // the first qualifying entry is always taken as the initial best.
                if (oGST.iWert() > iBestGST) {
                    iBestGST = oGST.iWert();
                    iNumberBesterEintrag = i;
                }
            }
        }

        CString oArt = oOA_Punkt_NAS(donorPunkt);              /**  Punktart **/

        // iIndex must be a valid index into the location list; nothing here checks it.
        CString oLST = (donorPunkt.oLageList().oElement(iIndex)).oLST;
        if (oLST.bIstGleich("180") || oLST.bIstGleich("489")) {          /**  ETRS89 Daten: **/
            // The current entry is itself 180 or 489 here, so the count is at least 1. With
            // exactly one such entry it gets the special location type; with two or more, only the
            // entry chosen in the loop does.
            if (iAnzahl180489 == 1) {
                // Only boundary points and special building points get their own location types;
                // every other point type, even on the chosen ETRS89 entry, ends as AX_PunktortAU.
                if (oArt.bIstGleich("AX_Grenzpunkt")) return new CString("AX_PunktortTA");
                if (oArt.bIstGleich("AX_BesondererGebaeudepunkt")) return new CString("AX_PunktortAG");
            } else {
                if (iIndex == iNumberBesterEintrag)    /**  bei mehreren Einträgen nur der ausgewählte **/
                {
                    if (oArt.bIstGleich("AX_Grenzpunkt")) return new CString("AX_PunktortTA");
                    if (oArt.bIstGleich("AX_BesondererGebaeudepunkt")) return new CString("AX_PunktortAG");
                }
            }
        }
        // Also returned for local-system entries, for non-selected ETRS89 entries, and when the
        // point type is empty.
        return new CString("AX_PunktortAU");        /**  alle anderen **/
    }

    /**------------------------------------------------------------------------
     * <p> ob LGA = "1" in einer LST 180/489</p>
     *
     */
    public static CString oFGP_NAS(CEdbsPunkt donorPunkt) {
        // The flag only applies to boundary points; any other type, including an empty one,
        // returns empty without looking at the entries.
        if (!oOA_Punkt_NAS(donorPunkt).bIstGleich("AX_Grenzpunkt")) {
            return new CString("");
        }

        /** der erste gefundene Eintrag mit LGA = '1' genügt **/

        for (int i = 0; i < donorPunkt.iNumberPunktorte(); i++) {
            if ( (donorPunkt.oLageList().oElement(i)).oLST.bIstGleich("180") ||
                    (donorPunkt.oLageList().oElement(i)).oLST.bIstGleich("489") ) {
                // Returns at the first ETRS89 entry (LST 180 or 489) whose LGA is "1". Entries in
                // local systems are never considered, and no match gives empty.
                if ((donorPunkt.oLageList().oElement(i)).oLGA.bIstGleich("1")) return new CString("true");
            }
        }
        return new CString("");
    }

    /**
     * Reads the same first remark that oOA_Punkt_NAS uses and keeps only the part after "1##" for
     * the three codes it classifies as AX_SonstigerVermessungspunkt. oBEM_EDBS rebuilds "##" plus
     * this value on export. An empty remark list or any other remark gives empty.
     */
    public static CString oSVPArt_NAS(CEdbsPunkt donorPunkt) {
        if (donorPunkt.oBemList().iAnzahl() > 0)
        {
            if (donorPunkt.oBemList().oElement(0).bIstGleich("1##TP")) return new CString("TP");
            else if (donorPunkt.oBemList().oElement(0).bIstGleich("1##VP")) return new CString("VP");
            else if (donorPunkt.oBemList().oElement(0).bIstGleich("1##PP")) return new CString("PP");
        }
        return new CString("");
    }

    public static CString oLand_NAS(CEdbsPunkt donorPunkt) {
        // The country part is the first two characters of ZST.
        return donorPunkt.oVerwaltung().oZST.oLinks(2);
    }

    public static CString oStelle_NAS(CEdbsPunkt donorPunkt) {
        // Takes four characters of ZST starting at zero-based offset 3, so the character at offset
        // 2 after the country is skipped. oVerwaltung_EDBS writes a literal "9" between the
        // country and office values of a CPunkt instead.
        return donorPunkt.oVerwaltung().oZST.oTeil(3,4);
    }

    public static CString oZDE_NAS(CEdbsPunkt donorPunkt) {
        // First four characters of EDP.
        return  donorPunkt.oVerwaltung().oEDP.oTeil(0,4);
    }

    /**------------------------------------------------------------------------
     * <p> Punktkennung aus Nummerierungsbezirk und Punktnummer.</p>
     *
     */
    public static CString oPKN_NAS(CEdbsPunkt donorPunkt) {
        // The identifier is NBZ followed directly by PNR without separator or padding, so both
        // lengths are taken as delivered.
        CString oPKN = donorPunkt.oVerwaltung().oNBZ.oAnhaengen(donorPunkt.oVerwaltung().oPNR);
        if (oPKN.oLinks(4).bIstGleich("8000"))    /** Nummerierungsbezirk 8000 wird als 'v'-Kennung ausgegeben **/
        {
            CString oNewPKN = new CString("v");
            // Drops the leading "8000", strips leading zeros from the rest, formats the remainder
            // to 13 characters with space fill and prefixes "v". oPKZ_EDBS recognises the "v" and
            // writes "80000000" in front again on export.
            oPKN = oNewPKN.oAnhaengen(CString.oFormatS(oPKN.oTeil(4).oTrimmenL('0'), 13, ' ', true));
        }
        return oPKN;
    }

    public static CString oADM_NAS(CEdbsPunkt donorPunkt) {
        // Several source codes share one target code, e.g. "010" to "014" all give "1100". Codes
        // not listed, and "000" itself, give "1000". oVAT_EDBS maps back to the first code of each
        // group, so "012" returns as "010" and "280" (mapped to "1670") returns as "050".
        CString oAdm = donorPunkt.oVerwaltung().oADM;
        if ( oAdm.bIstGleich("000") ) return new CString("1000") ;
        else if ( oAdm.bIstGleich("010") ) return new CString("1100") ;
        else if ( oAdm.bIstGleich("011") ) return new CString("1100") ;
        else if ( oAdm.bIstGleich("012") ) return new CString("1100") ;
        else if ( oAdm.bIstGleich("013") ) return new CString("1100") ;
        else if ( oAdm.bIstGleich("014") ) return new CString("1100") ;
        else if ( oAdm.bIstGleich("015") ) return new CString("1190") ;
        else if ( oAdm.bIstGleich("016") ) return new CString("1190") ;
        else if ( oAdm.bIstGleich("017") ) return new CString("1190") ;
        else if ( oAdm.bIstGleich("018") ) return new CString("1190") ;
        else if ( oAdm.bIstGleich("019") ) return new CString("1190") ;
        else if ( oAdm.bIstGleich("020") ) return new CString("1210") ;
        else if ( oAdm.bIstGleich("021") ) return new CString("1210") ;
        else if ( oAdm.bIstGleich("022") ) return new CString("1210") ;
        else if ( oAdm.bIstGleich("023") ) return new CString("1210") ;
        else if ( oAdm.bIstGleich("024") ) return new CString("1210") ;
        else if ( oAdm.bIstGleich("025") ) return new CString("1140") ;
        else if ( oAdm.bIstGleich("026") ) return new CString("1140") ;
        else if ( oAdm.bIstGleich("027") ) return new CString("1140") ;
        else if ( oAdm.bIstGleich("028") ) return new CString("1140") ;
        else if ( oAdm.bIstGleich("029") ) return new CString("1140") ;
        else if ( oAdm.bIstGleich("030") ) return new CString("1500") ;
        else if ( oAdm.bIstGleich("031") ) return new CString("1500") ;
        else if ( oAdm.bIstGleich("035") ) return new CString("1620") ;
        else if ( oAdm.bIstGleich("036") ) return new CString("1620") ;
        else if ( oAdm.bIstGleich("038") ) return new CString("1620") ;
        else if ( oAdm.bIstGleich("040") ) return new CString("1310") ;
        else if ( oAdm.bIstGleich("041") ) return new CString("1310") ;
        else if ( oAdm.bIstGleich("043") ) return new CString("1310") ;
        else if ( oAdm.bIstGleich("050") ) return new CString("1670") ;
        else if ( oAdm.bIstGleich("051") ) return new CString("1670") ;
        else if ( oAdm.bIstGleich("052") ) return new CString("1670") ;
        else if ( oAdm.bIstGleich("053") ) return new CString("1670") ;
        else if ( oAdm.bIstGleich("054") ) return new CString("1670") ;
        else if ( oAdm.bIstGleich("055") ) return new CString("1200") ;
        else if ( oAdm.bIstGleich("056") ) return new CString("1200") ;
        else if ( oAdm.bIstGleich("057") ) return new CString("1200") ;
        else if ( oAdm.bIstGleich("058") ) return new CString("1200") ;
        else if ( oAdm.bIstGleich("059") ) return new CString("1200") ;
        else if ( oAdm.bIstGleich("060") ) return new CString("1400") ;
        else if ( oAdm.bIstGleich("061") ) return new CString("1400") ;
        else if ( oAdm.bIstGleich("063") ) return new CString("1400") ;
        else if ( oAdm.bIstGleich("065") ) return new CString("1310") ;
        else if ( oAdm.bIstGleich("066") ) return new CString("1310") ;
        else if ( oAdm.bIstGleich("068") ) return new CString("1310") ;
        else if ( oAdm.bIstGleich("070") ) return new CString("1700") ;
        else if ( oAdm.bIstGleich("071") ) return new CString("1700") ;
        else if ( oAdm.bIstGleich("073") ) return new CString("1700") ;
        else if ( oAdm.bIstGleich("090") ) return new CString("9500") ;
        else if ( oAdm.bIstGleich("091") ) return new CString("9500") ;
        else if ( oAdm.bIstGleich("092") ) return new CString("9500") ;
        else if ( oAdm.bIstGleich("093") ) return new CString("9500") ;
        else if ( oAdm.bIstGleich("094") ) return new CString("9500") ;
        else if ( oAdm.bIstGleich("099") ) return new CString("9998") ;
        else if ( oAdm.bIstGleich("111") ) return new CString("2110") ;
        else if ( oAdm.bIstGleich("114") ) return new CString("2140") ;
        else if ( oAdm.bIstGleich("115") ) return new CString("2150") ;
        else if ( oAdm.bIstGleich("116") ) return new CString("2160") ;
        else if ( oAdm.bIstGleich("117") ) return new CString("2170") ;
        else if ( oAdm.bIstGleich("118") ) return new CString("2180") ;
        else if ( oAdm.bIstGleich("120") ) return new CString("2200") ;
        else if ( oAdm.bIstGleich("121") ) return new CString("2210") ;
        else if ( oAdm.bIstGleich("122") ) return new CString("2220") ;
        else if ( oAdm.bIstGleich("123") ) return new CString("2230") ;
        else if ( oAdm.bIstGleich("124") ) return new CString("2240") ;
        else if ( oAdm.bIstGleich("125") ) return new CString("2250") ;
        else if ( oAdm.bIstGleich("130") ) return new CString("2300") ;
        else if ( oAdm.bIstGleich("132") ) return new CString("2320") ;
        else if ( oAdm.bIstGleich("155") ) return new CString("2550") ;
        else if ( oAdm.bIstGleich("160") ) return new CString("2600") ;
        else if ( oAdm.bIstGleich("161") ) return new CString("2610") ;
        else if ( oAdm.bIstGleich("164") ) return new CString("2640") ;
        else if ( oAdm.bIstGleich("170") ) return new CString("2700") ;
        else if ( oAdm.bIstGleich("175") ) return new CString("2750") ;
        else if ( oAdm.bIstGleich("176") ) return new CString("2760") ;
        else if ( oAdm.bIstGleich("177") ) return new CString("2770") ;
        else if ( oAdm.bIstGleich("180") ) return new CString("2800") ;
        else if ( oAdm.bIstGleich("181") ) return new CString("2810") ;
        else if ( oAdm.bIstGleich("182") ) return new CString("2820") ;
        else if ( oAdm.bIstGleich("183") ) return new CString("2830") ;
        else if ( oAdm.bIstGleich("184") ) return new CString("2840") ;
        else if ( oAdm.bIstGleich("185") ) return new CString("2850") ;
        else if ( oAdm.bIstGleich("186") ) return new CString("2860") ;
        else if ( oAdm.bIstGleich("187") ) return new CString("2870") ;
        else if ( oAdm.bIstGleich("188") ) return new CString("2880") ;
        else if ( oAdm.bIstGleich("189") ) return new CString("2890") ;
        else if ( oAdm.bIstGleich("190") ) return new CString("2940") ;
        else if ( oAdm.bIstGleich("192") ) return new CString("2920") ;
        else if ( oAdm.bIstGleich("193") ) return new CString("2930") ;
        else if ( oAdm.bIstGleich("221") ) return new CString("3210") ;
        else if ( oAdm.bIstGleich("223") ) return new CString("3230") ;
        else if ( oAdm.bIstGleich("229") ) return new CString("3290") ;
        else if ( oAdm.bIstGleich("280") ) return new CString("1670") ;
        else if ( oAdm.bIstGleich("282") ) return new CString("3820") ;
        else return new CString("1000");
    }

    public static CString oRHO_NAS(CEdbsPunkt donorPunkt) {
        // BZV is right-trimmed and divided by 100, e.g. 150 becomes 1.5. Zero gives an empty
        // value; positive values get a leading "+" and negative ones are formatted as they are,
        // with one digit as the precision argument. oBZV_EDBS multiplies by 100 again.
        double dBZV = (donorPunkt.oVerwaltung().oBZV.oTrimmenR()).dWert()/100;
        if (dBZV == 0.0) {return new CString("");}
        else if (dBZV > 0.0) return new CString("+").oAnhaengen((CString.oFormatD(dBZV, 1)));
        else return CString.oFormatD(dBZV, 1);
    }

    public static CString oGST_NAS(CEdbsPunkt donorPunkt, int iIndex) {
        CString ozLGA = (donorPunkt.oLageList().oElement(iIndex)).oLGA;
        // Translates LGA to a GST code. "0", "9", a blank and any unknown value give empty, which
        // oOA_Punktort_NAS ranks as 2400. "D" to "G" all give "5000", and oLGA_EDBS turns "5000"
        // back into "D" only.
        if      ( ozLGA.bIstGleich("0") ) return new CString("");
        else if ( ozLGA.bIstGleich("1") ) return new CString("2000");
        else if ( ozLGA.bIstGleich("2") ) return new CString("2100");
        else if ( ozLGA.bIstGleich("3") ) return new CString("2200");
        else if ( ozLGA.bIstGleich("4") ) return new CString("2300");
        else if ( ozLGA.bIstGleich("5") ) return new CString("3000");
        else if ( ozLGA.bIstGleich("6") ) return new CString("3100");
        else if ( ozLGA.bIstGleich("7") ) return new CString("3200");
        else if ( ozLGA.bIstGleich("8") ) return new CString("3300");
        else if ( ozLGA.bIstGleich("9") ) return new CString("");
        else if ( ozLGA.bIstGleich("D") ) return new CString("5000");
        else if ( ozLGA.bIstGleich("E") ) return new CString("5000");
        else if ( ozLGA.bIstGleich("F") ) return new CString("5000");
        else if ( ozLGA.bIstGleich("G") ) return new CString("5000");
        else if ( ozLGA.bIstGleich(" ") ) return new CString("");
        else return new CString("");
    }

    public static CString oVWL_NAS(CEdbsPunkt donorPunkt,int iIndex)
    {
        CString ozLZK = (donorPunkt.oLageList().oElement(iIndex)).oLZK;

        // Only LZK "1" to "4" have codes (1100 to 1400). A blank and anything else give empty,
        // which oLZK_EDBS writes back as "0" rather than a blank.
        if ( ozLZK.bIstGleich(" ") ) return new CString("");
        else if ( ozLZK.bIstGleich("1") ) return new CString("1100");
        else if ( ozLZK.bIstGleich("2") ) return new CString("1200");
        else if ( ozLZK.bIstGleich("3") ) return new CString("1300");
        else if ( ozLZK.bIstGleich("4") ) return new CString("1400");
        else return new CString("");
    }

    public static CString oDEP_NAS( CEdbsPunkt donorPunkt,int iIndex)
    {
        CString ozLGA = (donorPunkt.oLageList().oElement(iIndex)).oLGA;

        // "0" and a blank give "9998", and unknown values give empty. "1" to "5" and "9" share
        // "1000", while "6" to "8" and "D" to "G" share "4200".
        if ( ozLGA.bIstGleich("0") ) return new CString("9998");
        else if ( ozLGA.bIstGleich("1") ) return new CString("1000");
        else if ( ozLGA.bIstGleich("2") ) return new CString("1000");
        else if ( ozLGA.bIstGleich("3") ) return new CString("1000");
        else if ( ozLGA.bIstGleich("4") ) return new CString("1000");
        else if ( ozLGA.bIstGleich("5") ) return new CString("1000");
        else if ( ozLGA.bIstGleich("6") ) return new CString("4200");
        else if ( ozLGA.bIstGleich("7") ) return new CString("4200");
        else if ( ozLGA.bIstGleich("8") ) return new CString("4200");
        else if ( ozLGA.bIstGleich("9") ) return new CString("1000");
        else if ( ozLGA.bIstGleich("D") ) return new CString("4200");          // wie 6
        else if ( ozLGA.bIstGleich("E") ) return new CString("4200");          // wie 6
        else if ( ozLGA.bIstGleich("F") ) return new CString("4200");          // wie 6
        else if ( ozLGA.bIstGleich("G") ) return new CString("4200");          // wie 6
        else if ( ozLGA.bIstGleich(" ") ) return new CString("9998");
        else return new CString("");
    }

    /**------------------------------------------------------------------------
     * <p> Jahr der Bestimmung als Zeitpunkt; Werte über 200 gelten als 1xxx, sonst als 2xxx.</p>
     *
     */
    public static CString oZDB_NAS(CEdbsPunkt donorPunkt, int iIndex) {
        // Example: JDB "985" gives 1985 and "5" gives 2005, while "200" is not above the limit and
        // so gives 2200. oJDB_EDBS later keeps only the three characters after the first.
        int JDB = (donorPunkt.oLageList().oElement(iIndex)).oJDB.iWert();
        if (JDB > 200) JDB += 1000;
        else JDB += 2000;

        // Only the year is known, so the timestamp is fixed to the first of January at midnight
        // UTC.
        return new CString(JDB).oAnhaengen("-01-01T00:00:00Z");
    }

    /*--------------------------------------------------------------------------------------------------------------
     * <p>    AX_Punktort.position -> CRS  </p>
     *
     */
    public static CString oCRS_NAS(CEdbsPunkt donorPunkt, int iIndex) {
        CString oLST = (donorPunkt.oLageList().oElement(iIndex)).oLST;

        // ETRS89 covers both LST 180 and 489, so the distinction is lost here; oLST_EDBS recovers
        // it only through its bPrimaer flag. Any other LST is appended, e.g. "101" gives
        // "LOKAL_RP_UTM32101", which oLST_EDBS maps back only for 101 and 000 to 009.
        if ( (oLST.bIstGleich("180")) || (oLST.bIstGleich("489")) ) return new CString("ETRS89_UTM32");
        else return new CString("LOKAL_RP_UTM32").oAnhaengen(oLST);
    }

    /**------------------------------------------------------------------------
     * <p> Rechtswert in Metern </p>
     *
     */
    public static double dE_NAS(CEdbsPunkt donorPunkt, int iIndex) {
        // RW is held in thousandths of a metre, e.g. 32456789123 gives 32456789.123; oLage_EDBS
        // multiplies by 1000 on export.
        return (donorPunkt.oLageList().oElement(iIndex)).oRW.dWert()/1000;
    }

    /**------------------------------------------------------------------------
     * <p> Hochwert in Metern </p>
     *
     */
    public static double dN_NAS(CEdbsPunkt donorPunkt, int iIndex) {
        // Same scaling as the easting.
        return (donorPunkt.oLageList().oElement(iIndex)).oHW.dWert()/1000;
    }
    //-----------------------------------------------------------------------------
    //   KONVERTIERUNG ZU EDBS

    private static CString oPKZ_EDBS(CPunkt punkt, boolean bAlt) {
        CString result = new CString("");
        // With bAlt the identifier is four spaces, the first four characters of PKN, the
        // point-type digit from oPA_EDBS and the last five PKN characters.
        if (bAlt) {
          result = new CString(4, ' ');
          result = result.oAnhaengen(punkt.oPKN().oLinks(4));
          result.vAnhaengen(oPA_EDBS(punkt.oObjektArt()));
          result.vAnhaengen(punkt.oPKN().oRechts(5));
        }
        else {
          // A "v" identifier as built by oPKN_NAS gets the fixed prefix "80000000". Its last five
          // characters are left-trimmed and re-formatted to five characters with '0' fill.
          if (punkt.oPKN().oLinks(1).bIstGleich("v")) {
            result = new CString("80000000");
            result.vAnhaengen(oPA_EDBS(punkt.oObjektArt()));
            result.vAnhaengen(CString.oFormatS(punkt.oPKN().oRechts(5).oTrimmenL(), 5, '0', true));
          }
          else {
            // Otherwise the identifier is the first eight PKN characters, the point-type digit and
            // the last five characters. oPZ_EDBS reads positions 0 to 13 of whatever this returns.
            result = punkt.oPKN().oLinks(8);
            result.vAnhaengen(oPA_EDBS(punkt.oObjektArt()));
            result.vAnhaengen(punkt.oPKN().oRechts(5));
          }
        }
        return result;
    }

    /**------------------------------------------------------------------------
     * <p> Prüfziffer der Punktkennung (gewichtete Quersumme modulo 11).</p>
     *
     */
    private static CString oPZ_EDBS(CString pkz) {
        CString result = new CString();
        // Each digit is read by zero-based position. The weights run 3, 2, 7, 6, 5, 4 from
        // position 0 and then repeat, so position 12 gets 3 and position 13 gets 2.
        int iPz13 = pkz.oTeil(13, 1).iWert();
        int iPz12 = pkz.oTeil(12, 1).iWert();
        int iPz11 = pkz.oTeil(11, 1).iWert();
        int iPz10 = pkz.oTeil(10, 1).iWert();
        int iPz09 = pkz.oTeil(9, 1).iWert();
        int iPz08 = pkz.oTeil(8, 1).iWert();
        int iPz07 = pkz.oTeil(7, 1).iWert();
        int iPz06 = pkz.oTeil(6, 1).iWert();
        int iPz05 = pkz.oTeil(5, 1).iWert();
        int iPz04 = pkz.oTeil(4, 1).iWert();
        int iPz03 = pkz.oTeil(3, 1).iWert();
        int iPz02 = pkz.oTeil(2, 1).iWert();
        int iPz01 = pkz.oTeil(1, 1).iWert();
        int iPz00 = pkz.oTeil(0, 1).iWert();
        int iSummand = 0;
        iSummand = iPz13 * 2 + iPz12 * 3 + iPz11 * 4 + iPz10 * 5 +
                iPz09 * 6 + iPz08 * 7 + iPz07 * 2 + iPz06 * 3 +
                iPz05 * 4 + iPz04 * 5 + iPz03 * 6 + iPz02 * 7 +
                iPz01 * 2 + iPz00 * 3;
        // The inner expression is the sum modulo 11. A sum of 25 leaves 3 and gives 8, while a
        // remainder of 0 or 1 gives 11 or 10.
        int iPruefziffer = 11 - (iSummand - (iSummand / 11) * 11);
        // The two-digit results 10 and 11 collapse to 0, so the check digit is always one
        // character.
        if (iPruefziffer > 9) iPruefziffer = 0;
        result = new CString(iPruefziffer);
        return result;
    }

    public static CString oLST_EDBS(CString crs, boolean bPrimaer) {
         // default, wenn momentan kein Eintrag vorhanden
         CString result = new CString("   ");
         // ETRS89 maps to 180 for the primary entry and to 489 otherwise, and "LOKAL_RP_UTM32101"
         // to 101 or 401. The local codes 000 to 009 ignore bPrimaer. Any other CRS keeps the
         // three-space default, which oLageHoehe_EDBS uses to skip an entry.
         if (crs.bIstGleich("ETRS89_UTM32"))       {
           if (bPrimaer)
             result = new CString("180");
           else
             result = new CString("489");
         }
         if (crs.bIstGleich("LOKAL_RP_UTM32101"))  {
           if (bPrimaer)
             result = new CString("101");
           else
             result = new CString("401");
         }
         if (crs.bIstGleich("LOKAL_RP_UTM32000"))  result =  new CString("000") ;
         if (crs.bIstGleich("LOKAL_RP_UTM32001"))  result =  new CString("001") ;
         if (crs.bIstGleich("LOKAL_RP_UTM32002"))  result =  new CString("002") ;
         if (crs.bIstGleich("LOKAL_RP_UTM32003"))  result =  new CString("003") ;
         if (crs.bIstGleich("LOKAL_RP_UTM32004"))  result =  new CString("004") ;
         if (crs.bIstGleich("LOKAL_RP_UTM32005"))  result =  new CString("005") ;
         if (crs.bIstGleich("LOKAL_RP_UTM32006"))  result =  new CString("006") ;
         if (crs.bIstGleich("LOKAL_RP_UTM32007"))  result =  new CString("007") ;
         if (crs.bIstGleich("LOKAL_RP_UTM32008"))  result =  new CString("008") ;
         if (crs.bIstGleich("LOKAL_RP_UTM32009"))  result =  new CString("009") ;

         return result;
    }

    private static CString oHST_EDBS(CString crs) {
        // default, wenn momentan kein Eintrag vorhanden
        CString result = new CString("   ");

        // Only this height system has an EDBS code; every other CRS, including all position
        // systems, gives three spaces. Because oLST_EDBS never returns a code for this CRS,
        // oLageHoehe_EDBS writes an entry either as a position or as a height, never both.
        if (crs.bIstGleich("DE_DHHN92_NH")) return new CString("160");

        return result;
    }

    private static CString oLGA_EDBS(CString lga) {
        // default, wenn momentan kein Eintrag vorhanden
        CString result = new CString(" ");

        // Reverses oGST_NAS: the empty GST becomes "0", and several codes collapse, e.g. 1000 to
        // 1300 and 2000 all give "1". Anything unlisted keeps the blank default.
        if (lga.bIstGleich("")) result = new CString("0");
        if (lga.bIstGleich("1000")) result = new CString("1");
        if (lga.bIstGleich("1100")) result = new CString("1");
        if (lga.bIstGleich("1200")) result = new CString("1");
        if (lga.bIstGleich("1300")) result = new CString("1");
        if (lga.bIstGleich("2000")) result = new CString("1");
        if (lga.bIstGleich("2050")) result = new CString("2");
        if (lga.bIstGleich("2100")) result = new CString("2");
        if (lga.bIstGleich("2200")) result = new CString("3");
        if (lga.bIstGleich("2300")) result = new CString("4");
        if (lga.bIstGleich("3000")) result = new CString("5");
        if (lga.bIstGleich("3100")) result = new CString("6");
        if (lga.bIstGleich("3200")) result = new CString("7");
        if (lga.bIstGleich("3300")) result = new CString("8");
        if (lga.bIstGleich("5000")) result = new CString("D");
        return result;
    }

    private static CString oHGA_EDBS(CString gst, boolean bAlt) {
        CString result;
        // The new and old tables differ in their defaults. The new one maps an empty GST to "0"
        // and unknown codes to a blank, while the old one gives "5" for both; 2200 yields "5" in
        // either.
        if (!bAlt) {
          // default, wenn momentan kein Eintrag vorhanden
          result = new CString(" ");
          if (gst.bIstGleich("")) result = new CString("0");
          if (gst.bIstGleich("1000")) result = new CString("1");
          if (gst.bIstGleich("1100")) result = new CString("2");
          if (gst.bIstGleich("1200")) result = new CString("3");
          if (gst.bIstGleich("2000")) result = new CString("4");
          if (gst.bIstGleich("2100")) result = new CString("7");
          if (gst.bIstGleich("2200")) result = new CString("5");
          if (gst.bIstGleich("2300")) result = new CString("6");
        }
        else {
          // default, wenn momentan kein Eintrag vorhanden
          result = new CString("5");
          if (gst.bIstGleich("1000")) result = new CString("1");
          if (gst.bIstGleich("1100")) result = new CString("2");
          if (gst.bIstGleich("1200")) result = new CString("3");
          if (gst.bIstGleich("2000")) result = new CString("4");
          if (gst.bIstGleich("2100")) result = new CString("7");
          if (gst.bIstGleich("2300")) result = new CString("6");
        }
        return result;
    }

    private static CString oWGL_EDBS(CString gwt) {
            CString result;

            // Formats the accuracy value to eight characters with space fill and no decimals; an
            // invalid value becomes eight spaces.
            if (!CString.bNichtValide(gwt))
                result = CString.oFormatD(gwt.dWert(),8 , 0, ' ', true);
            else
                result = new CString(8, ' ');
            return result;
    }

    private static CString oWGH_EDBS(CString gwt) {
        CString result;

        // The height accuracy is written in tenths: "1.5" becomes 15 and is space-filled to four
        // characters. An invalid value gives four spaces.
        if (!CString.bNichtValide(gwt))
          result = CString.oFormatD(10*gwt.dWert(), 4, 0, ' ', true);
        else
          result = new CString(4, ' ');
        return result;
    }

    private static CString oLZK_EDBS(CString vwl) {
        // default, wenn momentan kein Eintrag vorhanden
        CString result = new CString(" ");

        // Reverses oVWL_NAS. An empty value becomes "0", so an originally blank LZK comes back as
        // "0".
        if (vwl.bIstGleich("")) result = new CString("0");
        if (vwl.bIstGleich("1100")) result = new CString("1");
        if (vwl.bIstGleich("1200")) result = new CString("2");
        if (vwl.bIstGleich("1300")) result = new CString("3");
        if (vwl.bIstGleich("1400")) result = new CString("4");
        return result;
    }

    private static CString oHZK_EDBS(CString vwl) {
        // default, wenn momentan kein Eintrag vorhanden
        CString result = new CString(" ");

        // Same table as oLZK_EDBS, applied to the height entry.
        if (vwl.bIstGleich("")) result = new CString("0");
        if (vwl.bIstGleich("1100")) result = new CString("1");
        if (vwl.bIstGleich("1200")) result = new CString("2");
        if (vwl.bIstGleich("1300")) result = new CString("3");
        if (vwl.bIstGleich("1400")) result = new CString("4");
        return result;
    }

    private static CString oVAT_EDBS(CString adm) {
        // default, wenn momentan kein Eintrag vorhanden
        CString result = new CString("099");
        // Invalid input and any unlisted code both give "099". Each target maps to the first
        // source code of its oADM_NAS group, e.g. "1190" to "015".
        if (CString.bNichtValide(adm)) return result;

        if (adm.bIstGleich("1000")) result = new CString("000");
        if (adm.bIstGleich("1100")) result = new CString("010");
        if (adm.bIstGleich("1140")) result = new CString("025");
        if (adm.bIstGleich("1190")) result = new CString("015");
        if (adm.bIstGleich("1200")) result = new CString("055");
        if (adm.bIstGleich("1210")) result = new CString("020");
        if (adm.bIstGleich("1211")) result = new CString("020");
        if (adm.bIstGleich("1220")) result = new CString("055");
        if (adm.bIstGleich("1230")) result = new CString("055");
        if (adm.bIstGleich("1310")) result = new CString("040");
        if (adm.bIstGleich("1400")) result = new CString("060");
        if (adm.bIstGleich("1500")) result = new CString("030");
        if (adm.bIstGleich("1620")) result = new CString("035");
        if (adm.bIstGleich("1670")) result = new CString("050");
        if (adm.bIstGleich("1700")) result = new CString("070");

        // Most codes from 2100 upward follow code/10 - 100, e.g. 2110 gives 111 and 3820 gives
        // 282. Exceptions include 2940, which gives 190, and 3070, which gives 204.
        if (adm.bIstGleich("2100")) result = new CString("110");
        if (adm.bIstGleich("2110")) result = new CString("111");
        if (adm.bIstGleich("2111")) result = new CString("111");
        if (adm.bIstGleich("2140")) result = new CString("114");
        if (adm.bIstGleich("2150")) result = new CString("115");
        if (adm.bIstGleich("2160")) result = new CString("116");
        if (adm.bIstGleich("2170")) result = new CString("117");
        if (adm.bIstGleich("2180")) result = new CString("118");
        if (adm.bIstGleich("2200")) result = new CString("120");
        if (adm.bIstGleich("2210")) result = new CString("121");
        if (adm.bIstGleich("2220")) result = new CString("122");
        if (adm.bIstGleich("2230")) result = new CString("123");
        if (adm.bIstGleich("2240")) result = new CString("124");
        if (adm.bIstGleich("2250")) result = new CString("125");
        if (adm.bIstGleich("2300")) result = new CString("130");
        if (adm.bIstGleich("2320")) result = new CString("132");
        if (adm.bIstGleich("2550")) result = new CString("155");
        if (adm.bIstGleich("2600")) result = new CString("160");
        if (adm.bIstGleich("2610")) result = new CString("161");
        if (adm.bIstGleich("2640")) result = new CString("164");
        if (adm.bIstGleich("2700")) result = new CString("170");
        if (adm.bIstGleich("2750")) result = new CString("175");
        if (adm.bIstGleich("2760")) result = new CString("176");
        if (adm.bIstGleich("2770")) result = new CString("177");
        if (adm.bIstGleich("2800")) result = new CString("180");
        if (adm.bIstGleich("2810")) result = new CString("181");
        if (adm.bIstGleich("2820")) result = new CString("182");
        if (adm.bIstGleich("2830")) result = new CString("183");
        if (adm.bIstGleich("2840")) result = new CString("184");
        if (adm.bIstGleich("2850")) result = new CString("185");
        if (adm.bIstGleich("2860")) result = new CString("186");
        if (adm.bIstGleich("2870")) result = new CString("187");
        if (adm.bIstGleich("2880")) result = new CString("188");
        if (adm.bIstGleich("2890")) result = new CString("189");
        if (adm.bIstGleich("2910")) result = new CString("191");
        if (adm.bIstGleich("2920")) result = new CString("192");
        if (adm.bIstGleich("2930")) result = new CString("193");
        if (adm.bIstGleich("2940")) result = new CString("190");
        if (adm.bIstGleich("3000")) result = new CString("200");
        if (adm.bIstGleich("3070")) result = new CString("204");
        if (adm.bIstGleich("3130")) result = new CString("213");

        if (adm.bIstGleich("3210")) result = new CString("221");
        if (adm.bIstGleich("3220")) result = new CString("222");
        if (adm.bIstGleich("3230")) result = new CString("223");
        if (adm.bIstGleich("3290")) result = new CString("229");
        if (adm.bIstGleich("3310")) result = new CString("231");
        if (adm.bIstGleich("3320")) result = new CString("232");
        if (adm.bIstGleich("3330")) result = new CString("233");
        if (adm.bIstGleich("3340")) result = new CString("234");
        if (adm.bIstGleich("3420")) result = new CString("242");

        if (adm.bIstGleich("3820")) result = new CString("282");
        if (adm.bIstGleich("3830")) result = new CString("283");

        if (adm.bIstGleich("9500")) result = new CString("090");
        if (adm.bIstGleich("9998")) result = new CString("099");

        return result;
    }

    private static CString oBZV_EDBS(CString rho) {
        // default, wenn momentan kein Eintrag vorhanden
        CString result;
        // An invalid RHO gives four spaces. Otherwise the value is scaled by 100 and written as a
        // sign plus three zero-filled digits, so 1.5 becomes "+150", mirroring oRHO_NAS.
        if (CString.bNichtValide(rho)) result = new CString("    ");
        else {
          double dRho = rho.dWert() * 100;
          // The magnitude is formatted separately so the sign stays in front of the zero fill.
          if (dRho < 0) result = new CString("-").oAnhaengen(CString.oFormatD(-1*dRho, 3, 0, '0', true));
          else result = new CString("+").oAnhaengen(CString.oFormatD(dRho, 3, 0, '0', true));
        }
        return result;
    }

    private static CString oJDB_EDBS(CString jdb) {
        // default, wenn momentan kein Eintrag vorhanden
        CString result;
        // Expects a year-first timestamp such as the one oZDB_NAS builds, so
        // "1985-01-01T00:00:00Z" gives "985". Invalid values, or values of three characters or
        // fewer, give three spaces.
        if (CString.bNichtValide(jdb) || (jdb.iAnzahl() <= 3)) result = new CString(3, ' ');
        else result = jdb.oTeil(1, 3);
        return result;
    }

    private static CString oAHW_EDBS(CString ahw) {
        // Keeps the first nine characters; a value of eight characters or fewer is replaced by
        // nine spaces rather than padded.
        return ahw.iAnzahl() > 8 ? ahw.oLinks(9) : new CString(9, ' ');
    }

    /**
     * <p> Gibt die EDBS-Punktart zur Objektart zurück.</p>
     *
     * @param   objektArt  Objektart des Punktes
     * @return            Punktart, " " bei unbekannter Objektart
     */
    public static CString oPA_EDBS(CString objektArt) {
      // default, wenn momentan kein Eintrag vorhanden
      CString result = new CString(" ");

      // Reverses oOA_Punkt_NAS. The three types that come from PA "1" all give "1", so only the
      // remark from oBEM_EDBS keeps them apart. Building and construction points share "3".
      // Unknown types, including an empty one, give a blank.
      if (objektArt.bIstGleich("AX_Aufnahmepunkt"))                 result = new CString("1");
      if (objektArt.bIstGleich("AX_Sicherungspunkt"))               result = new CString("1");
      if (objektArt.bIstGleich("AX_SonstigerVermessungspunkt"))     result = new CString("1");
      if (objektArt.bIstGleich("AX_Grenzpunkt"))                    result = new CString("2");
      if (objektArt.bIstGleich("AX_BesondererGebaeudepunkt"))       result = new CString("3");
      if (objektArt.bIstGleich("AX_BesondererBauwerkspunkt"))       result = new CString("3");
      if (objektArt.bIstGleich("AX_BesondererTopographischerPunkt"))result = new CString("4");
      if (objektArt.bIstGleich("AX_Lagefestpunkt"))                 result = new CString("0");
      if (objektArt.bIstGleich("AX_Hoehenfestpunkt"))               result = new CString("9");
      return result;
    }

    /**---------------------------------------------------------------------
     * <p> Gibt die Bemerkung zu den einzelnen Punktarten zurück.</p>
     *
     * @param   objektArt  Objektart des Punktes
     * @param   svpArt     Art des SVP
     *
     * @return              Bemerkung
     */
    private static CString oBEM_EDBS(CString objektArt, CString svpArt) {
      // default, wenn momentan kein Eintrag vorhanden
      CString result = new CString("");

      // The first two types have fixed remarks. For AX_SonstigerVermessungspunkt the SVP kind is
      // appended, so an empty kind still yields "##". Other types get an empty remark, which
      // oBemerkung_EDBS writes as a zero count.
      if (objektArt.bIstGleich("AX_Aufnahmepunkt"))             result = new CString("##AP");
      if (objektArt.bIstGleich("AX_Sicherungspunkt"))           result = new CString("##SIP");
      if (objektArt.bIstGleich("AX_SonstigerVermessungspunkt")) result = new CString("##").oAnhaengen(svpArt);
      return result;
    }

    private static CString oHoehe_EDBS(double dHoehe) {
        // The height is scaled to ten-thousandths and zero-filled to eight digits without
        // decimals, so 123.4567 gives "01234567".
        CString result = CString.oFormatD(dHoehe*10000, 8, 0, '0', true);
        return result;
    }

    private static CString oJahrMonatHoehenmessung_EDBS(CString zde) {
        // default, wenn momentan kein Eintrag vorhanden
        CString result;
        // Takes characters 1 to 3 and 5 to 6, so "1998-07..." gives "998" plus "07", i.e. "99807".
        // Invalid values, or values of five characters or fewer, give five spaces.
        if (CString.bNichtValide(zde) || (zde.iAnzahl() <= 5) ) result = new CString(5, ' ');
        else result = zde.oTeil(1, 3).oAnhaengen(zde.oTeil(5, 2));
        return result;
    }

    /**
     * <p> Gibt die Verwaltungsdaten des übergebenen Punktes als CString zurück.</p>
     *
     * @param   punkt Punkt
     * @param   sLZA  wird nicht ausgewertet
     * @param   bAlt  bei alter Punktnummer
     * @return  Verwaltungssatz, null bei leerer Punktkennung
     */
    public static CString oVerwaltung_EDBS(CPunkt punkt, CString sLZA, boolean bAlt) {
      if (punkt.oPKN().iAnzahl() == 0) return null;
      // The four question marks sit at offsets 4 to 7, the exact range that oSetSatzLaenge_EDBS
      // replaces with the length.
      CString satz = new CString("EDBS????0000BSPE000201  0000ULPUNN  00010001");       // Satzlänge muss am Ende eingetragen werden
      CString pkz = oPKZ_EDBS(punkt, bAlt);
      satz.vAnhaengen(pkz);
      // The check digit is computed over the identifier just appended, so both must come from the
      // same oPKZ_EDBS call.
      satz.vAnhaengen(oPZ_EDBS(pkz));
      satz.vAnhaengen(new CString("0"));
      // With bAlt, a fixed constant takes the place of the country value, the literal "9" and the
      // office value of the point.
      if (bAlt)
        satz.vAnhaengen("0799450");
      else {
        satz.vAnhaengen(punkt.oLand());
        satz.vAnhaengen(new CString("9"));
        satz.vAnhaengen(punkt.oStelle());
      }
      satz.vAnhaengen(new CString("01  "));

      // oVAT_EDBS and oBZV_EDBS translate the administration code and RHO back into their EDBS
      // forms, with their own defaults for invalid values.
      satz.vAnhaengen(oVAT_EDBS(punkt.oADM()));
      satz.vAnhaengen(oBZV_EDBS(punkt.oRHO()));
      // Point type 4 takes its four-character date from ZDE, and every other type takes it from
      // LZIBeginnt; either is padded to 15 characters.
      if (punkt.iPunktTyp() == 4)
        satz.vAnhaengen(CString.oFormatS(punkt.oZDE().oLinks(4),
                                 15, ' ', false));
    else
      satz.vAnhaengen(CString.oFormatS(punkt.oLZIBeginnt().oLinks(4),
                                 15, ' ', false));

      // The trailing blank fields keep the record at its fixed width.
      satz.vAnhaengen(new CString(15, ' '));
      satz.vAnhaengen(new CString(1, ' '));

      return satz;
    }

    /**----------------------------------------------------------------------------------
     * <p> Liefert den Index des Punktorts mit LST 489 und der niedrigsten GST,
     *     -1, wenn kein 489 gefunden. Punktorte ohne GST zählen mit 2900.
     * </p>
     *
     */

    private static int iBesterPunktort489(CArray<CPunktort> punktorte) {
      int i;

      // Returns -1 for an empty list, and also when no entry maps to 489.
      int idxBest = -1;
      if (punktorte.iAnzahl() == 0)
        return idxBest;

      int bestGst = 9999;
      for (i = 0; i < punktorte.iAnzahl(); i++) {
        CPunktort punktort = punktorte.oElement(i);

        // bPrimaer is false here, so every ETRS89 entry counts as 489.
        if (oLST_EDBS(punktort.oCRS(), false).bIstGleich("489")) {
          // An entry without a valid GST ranks as 2900, so it beats 3000 but loses to 2000. The
          // test is strictly lower, so the first of equal entries wins, and since bestGst starts
          // at 9999 a candidate needs a GST below that.
          int gstStandard = 2900;
          int gst = CString.bNichtValide(punktort.oGST()) ?
                    gstStandard :
                    punktort.oGST().iWert();

          if (gst < bestGst) {
            bestGst = gst;
            idxBest = i;
          }
        }
      }
      return idxBest;
    }

    private static CString oLage_EDBS(CPunktort punktort, boolean bAlt) {
      CString result = new CString("");
        // bAlt is passed as bPrimaer, so the old format writes ETRS89 as 180 and local 101 as 101,
        // while the new format writes 489 and 401.
        result.vAnhaengen(oLST_EDBS(punktort.oCRS(), bAlt));
      // The old format writes dR and dH, the new one dE and dN. All are scaled to thousandths and
      // written without decimals.
      if (bAlt)
        result.vAnhaengen(CString.oFormatD(punktort.dR()*1000, 0));
      else {
        CString rw = CString.oFormatD(punktort.dE()*1000, 0);
        // Normalises the new-format easting to ten digits: nine digits get a leading "2", and
        // eleven digits lose the first one. Both 456789.123 and 32456789.123 give "2456789123".
        // Other lengths pass unchanged.
        if (rw.iAnzahl() == 9)
          rw = (new CString("2")).oAnhaengen(rw);
        if (rw.iAnzahl() == 11)
          rw = rw.oRechts(10);
        result.vAnhaengen(rw);
      }
      if (bAlt)
        result.vAnhaengen(CString.oFormatD(punktort.dH()*1000, 0));
      else
        result.vAnhaengen(CString.oFormatD(punktort.dN()*1000, 0));
      // Field order in a position entry: LST, easting, northing, LGA, accuracy, LZK, year and the
      // nine-character field from oFDV1040.
      result.vAnhaengen(oLGA_EDBS(punktort.oGST()));
      result.vAnhaengen(oWGL_EDBS(punktort.oGWT()));
      result.vAnhaengen(oLZK_EDBS(punktort.oVWL()));
      result.vAnhaengen(oJDB_EDBS(punktort.oZDB()));
      result.vAnhaengen(oAHW_EDBS(punktort.oFDV1040()));
      return result;
    }

    private static CString oHoehe_EDBS(CPunktort punktort, boolean bAlt) {
      CString result = new CString("");
        // A height entry puts HST, height and year-month in front, then HGA, height accuracy, HZK,
        // year and the oFDV1040 field.
        result.vAnhaengen(oHST_EDBS(punktort.oCRS()));
      result.vAnhaengen(oHoehe_EDBS(punktort.dHoehe()));
      result.vAnhaengen(oJahrMonatHoehenmessung_EDBS(punktort.oZDE()));
      result.vAnhaengen(oHGA_EDBS(punktort.oGST(),bAlt));
      result.vAnhaengen(oWGH_EDBS(punktort.oGWT()));
      result.vAnhaengen(oHZK_EDBS(punktort.oVWL()));
      result.vAnhaengen(oJDB_EDBS(punktort.oZDB()));
      result.vAnhaengen(oAHW_EDBS(punktort.oFDV1040()));
      return result;
    }

    /**
     * <p> Gibt die Lage- und Höhendaten der übergebenen Punktorte als CString zurück.</p>
     *
     * @param   punktorte Punktorte des Punktes
     * @param   bAltLage  Lage bei alter Punktnummer
     * @param   bAltHeigh Höhe bei alter Punktnummer
     * @return  Anzahl und Daten der Lagen, danach Anzahl und Daten der Höhen
     */
    public static CString oLageHoehe_EDBS(CArray<CPunktort> punktorte, boolean bAltLage, boolean bAltHeigh) {
      CString result = new CString("");
      int idx;
      CString lagePunktorte = new CString("");
      CString hoehePunktorte = new CString("");
      int anz489 = 0;
      int anzLST = 0;
      int anzHST = 0;

      // Punktorte zählen
      for (idx= 0; idx < punktorte.iAnzahl(); idx++) {
        if (oLST_EDBS(punktorte.oElement(idx).oCRS(), false).bIstGleich("489"))
          anz489++;
        if (!oLST_EDBS(punktorte.oElement(idx).oCRS(), false).bIstGleich("   "))
          anzLST++;
        if (!oHST_EDBS(punktorte.oElement(idx).oCRS()).bIstGleich("   "))
          anzHST++;
      }
      int bestIdx489 = -1;
      // The best index is only computed for two or more 489 entries; with a single one, the
      // condition below accepts it directly.
      if (anz489 > 1)
        bestIdx489 = iBesterPunktort489(punktorte);

//--- Lage ---

      int anzEDBS = 0;
      for (idx = 0; idx < punktorte.iAnzahl(); idx++) {
        // nur Punktorte mit einer LST werden geschrieben
        boolean lokal = oLST_EDBS(punktorte.oElement(idx).oCRS(), false).bIstGleich("   ");

        // bei mehreren 489-Einträgen nur der mit der besten GST
        boolean lage489 = oLST_EDBS(punktorte.oElement(idx).oCRS(), false).bIstGleich("489");
        // An entry is written when it has an LST and is either not 489, the only 489, or the
        // selected best 489. Example: ETRS89 with GST 2100, ETRS89 with GST 2000 and
        // "LOKAL_RP_UTM32101" give two 489 entries and a best index of 1. Entries 1 and 2 are
        // written and the count is "0002".
        if (!lokal &&
             (!lage489 ||
               (lage489 && ((anz489 == 1) ||
                         ((anz489 > 1) && (bestIdx489 == idx))))))
          {
          lagePunktorte.vAnhaengen(oLage_EDBS(punktorte.oElement(idx), bAltLage));
          anzEDBS++;
        }
      }
      // The count goes in front as four zero-filled digits, so an empty list still yields "0000".
      CString lage = CString.oFormatI(anzEDBS,4, '0', true);
      lage.vAnhaengen(lagePunktorte);

//--- Höhe ---

      // wir schreiben nur Einträge mit einer echten HST aus
      anzEDBS = 0;
      // Heights use no selection: every entry whose CRS is the DHHN92 height system is written.
      for (idx = 0; idx < punktorte.iAnzahl(); idx++) {
        boolean lokal = oHST_EDBS(punktorte.oElement(idx).oCRS()).bIstGleich("   ");
        if (!lokal) {
          hoehePunktorte.vAnhaengen(oHoehe_EDBS(punktorte.oElement(idx), bAltHeigh));
          anzEDBS++;
        }
      }
      CString hoehe = CString.oFormatI(anzEDBS,4, '0', true);
      hoehe.vAnhaengen(hoehePunktorte);

      // Positions always come before heights, each block with its own count.
      result.vAnhaengen(lage);
      result.vAnhaengen(hoehe);

      return result;
    }

    public static CString oBemerkung_EDBS(CPunkt punkt) {
      CString bem = oBEM_EDBS(punkt.oObjektArt(), punkt.oSVPArt());
      // A remark is written as "00011" followed by the remark space-filled to 18 characters; no
      // remark gives "0000".
      return bem.iAnzahl() > 0 ?
               (new CString("00011")).oAnhaengen(CString.oFormatS(bem, 18, ' ', false))  :
               new CString("0000");
    }

    public static CString oSetSatzLaenge_EDBS(CString satz) {
      // Keeps "EDBS", writes the total length minus 12 as four zero-filled digits and keeps
      // everything from offset 8, so a 212-character record gets "0200". Anything appended
      // afterwards is not counted, so call it last.
      return satz.oLinks(4).oAnhaengen(CString.oFormatI(satz.iAnzahl() - 12, 4, '0', true)).
                            oAnhaengen(satz.oTeil(8));
    }

    public static CString oEigentuemerArt_ALB(CString art) {
      // Maps four-digit owner-type codes to two-digit codes, and anything unlisted gives two
      // spaces. Some groups do not follow numeric order, e.g. 5600 gives 61 while 5700 gives 60.
      CString result = new CString("  ");
      
      if (art.bIstGleich("5100")) result = new CString("00");
      if (art.bIstGleich("5101")) result = new CString("01");
      if (art.bIstGleich("5102")) result = new CString("02");
      if (art.bIstGleich("5103")) result = new CString("03");
      if (art.bIstGleich("5104")) result = new CString("04");
      if (art.bIstGleich("5105")) result = new CString("05");
      if (art.bIstGleich("5106")) result = new CString("06");
      if (art.bIstGleich("5107")) result = new CString("07");

      if (art.bIstGleich("5600")) result = new CString("61");
      if (art.bIstGleich("5700")) result = new CString("60");
      if (art.bIstGleich("5800")) result = new CString("62");
      if (art.bIstGleich("5920")) result = new CString("20");
      if (art.bIstGleich("5921")) result = new CString("21");
      if (art.bIstGleich("5922")) result = new CString("22");
      if (art.bIstGleich("5923")) result = new CString("23");
      if (art.bIstGleich("5924")) result = new CString("24");
      if (art.bIstGleich("5925")) result = new CString("25");
      if (art.bIstGleich("5926")) result = new CString("26");
      if (art.bIstGleich("5927")) result = new CString("27");
      if (art.bIstGleich("5928")) result = new CString("28");
      if (art.bIstGleich("5929")) result = new CString("29");
      if (art.bIstGleich("5930")) result = new CString("30");
      if (art.bIstGleich("5931")) result = new CString("31");
      if (art.bIstGleich("5932")) result = new CString("32");
      if (art.bIstGleich("5933")) result = new CString("33");
      if (art.bIstGleich("5934")) result = new CString("34");
      if (art.bIstGleich("5935")) result = new CString("35");
      if (art.bIstGleich("5936")) result = new CString("36");
      if (art.bIstGleich("5937")) result = new CString("37");
      if (art.bIstGleich("5938")) result = new CString("38");
      if (art.bIstGleich("5939")) result = new CString("39");
      if (art.bIstGleich("7100")) result = new CString("63");
      if (art.bIstGleich("8000")) result = new CString("70");
      
      return result;
    }

}
