/*
 * Reads a semicolon-separated table of settlements and keeps one CWohnplatz per usable row. A
 * header row locates the needed columns by name. Each data row's old and new cadastral office
 * names are translated into four-character DHK numbers. The row also yields a code built from
 * municipality key and settlement number, a cleaned name and a UTM position. oWohnplaetze later
 * filters the loaded list by DHK number and returns the matches keyed by name.
 */
package telreVel;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;

import solbeTro.CPositionEN;


public class CVerzeichnisWohnplaetze {


   private CArray<CWohnplatz> oWohnplaetze;


   public CVerzeichnisWohnplaetze(CString sDatei) {


      // These office names are compared with the two office columns. sPr and sOsteifelHunsr are
      // matched as prefixes, and the others must be equal.
      CString sAlzey = new CString("Alzey");
      CString sPr = new CString("Pr");
      CString sWissen = new CString("Wissen");
      CString sBadKreuznach = new CString("Bad Kreuznach");
      CString sBadNeuenAhrw = new CString("Bad Neuen.-Ahrw.");
      CString sBirkenfeld = new CString("Birkenfeld");
      CString sMayen = new CString("Mayen");
      CString sNeuwied = new CString("Neuwied");
      CString sStGoarshausen = new CString("St.Goarshausen");
      CString sSimmern = new CString("Simmern");
      CString sWesterburg = new CString("Westerburg");
      CString sBernkastelKues = new CString("Bernkastel-Kues");
      CString sVorderpfalz = new CString("Vorderpfalz");
      CString sDaun = new CString("Daun");
      CString sTrier = new CString("Trier");
      CString sKaiserslautern = new CString("Kaiserslautern");
      CString sKusel = new CString("Kusel");
      CString sLandau = new CString("Landau i.d.Pf.");
      CString sPirmasens = new CString("Pirmasens");

      CString sOsteifelHunsr = new CString("Osteifel-Hunsr");
      CString sRheinhessenNahe = new CString("Rheinhessen-Nahe");
      CString sWesteifelMosel = new CString("Westeifel-Mosel");
      CString sWesterwaldTaunus = new CString("Westerwald-Taunus");
      CString sRheinpfalz = new CString("Rheinpfalz");
      CString sWestpfalz = new CString("Westpfalz");

      oWohnplaetze = new CArray<CWohnplatz>();


      CTextDatei Daten = new CTextDatei(sDatei, CTextDatei.iRead, true);
      if (Daten == null)
         return;

      CString sZeile = new CString("");
      boolean bOk = false;


      // Column indexes stay -1 until a header row is seen, and bOk keeps data rows from being read
      // before then.
      int iWpNr = -1;
      int iGemSchlNr = -1;
      int iE = -1;
      int iN = -1;
      int iGemeinde = -1;
      int iDHKAlt = -1;
      int iDHKNeu = -1;


      while ((sZeile = Daten.oLesenZeile()) != null) {
         if (CString.bNichtValide(sZeile) || (sZeile.cZeichen(0) == '#'))
            continue;
         CStringSpalten Sp = new CStringSpalten(sZeile,
            CString.oSemikolon);
         // Only rows with exactly 18 columns are used. This includes the header row.
         if (Sp.iAnzahl() != 18)
            continue;


         // Any row containing "WpNr" is treated as a header and re-resolves all seven indexes. bOk
         // becomes true only if every column name was found. The header row then runs through the
         // parsing below, but its office cell matches no name, so it is dropped at the null check.
         if (sZeile.bBeinhaltet("WpNr")) {
            iWpNr = Sp.iIndex(new CString("WpNr"));
            iGemSchlNr = Sp.iIndex(new CString("GemSchlNr"));
            // "UTM_Hochwert" goes to iE and "UTM_Rechtswert" to iN. Below, sN feeds dE and sE
            // feeds dN, so easting comes from Rechtswert and northing from Hochwert.
            iE = Sp.iIndex(new CString("UTM_Hochwert"));
            iN = Sp.iIndex(new CString("UTM_Rechtswert"));
            iGemeinde = Sp.iIndex(new CString("Gemeinde_Gemeindeteile"));
            iDHKAlt = Sp.iIndex(new CString("Katasteramt 31_08_2012"));
            iDHKNeu = Sp.iIndex(new CString("Katasteramt_01_09_2012"));
            bOk = (iWpNr != -1) && (iGemSchlNr != -1) && (iGemeinde != -1) &&
               (iE != -1) && (iN != -1) && (iDHKAlt != -1)
                  && (iDHKNeu != -1);
         }
         if (!bOk)
            continue;


         CString sDHKNr1 = null;
         // The checks are separate ifs, so the last match wins. A name starting with "Pr" gets
         // 0224 even though it is tested by prefix. A name matching nothing leaves sDHKNr1 null,
         // and the row is skipped.
         CString sKat = Sp.oElement(iDHKAlt);
         if (sKat.bIstGleich(sAlzey))
            sDHKNr1 = new CString("0331");
         if (sKat.bIstGleich(sWissen))
            sDHKNr1 = new CString("0101");
         if (sKat.bIstGleich(sBadKreuznach))
            sDHKNr1 = new CString("0103");
         if (sKat.bIstGleich(sBadNeuenAhrw))
            sDHKNr1 = new CString("0104");
         if (sKat.bIstGleich(sBirkenfeld))
            sDHKNr1 = new CString("0106");
         if (sKat.bIstGleich(sMayen))
            sDHKNr1 = new CString("0112");
         if (sKat.bIstGleich(sNeuwied))
            sDHKNr1 = new CString("0114");
         if (sKat.bIstGleich(sStGoarshausen))
            sDHKNr1 = new CString("0115");
         if (sKat.bIstGleich(sSimmern))
            sDHKNr1 = new CString("0116");
         if (sKat.bIstGleich(sWesterburg))
            sDHKNr1 = new CString("0118");
         if (sKat.bIstGleich(sBernkastelKues))
            sDHKNr1 = new CString("0221");
         if (sKat.bIstGleich(sVorderpfalz))
            sDHKNr1 = new CString("0222");
         if (sKat.bIstGleich(sDaun))
            sDHKNr1 = new CString("0223");
         if (sKat.bBeginntMit(sPr))
            sDHKNr1 = new CString("0224");
         if (sKat.bIstGleich(sTrier))
            sDHKNr1 = new CString("0226");
         if (sKat.bIstGleich(sKaiserslautern))
            sDHKNr1 = new CString("0338");
         if (sKat.bIstGleich(sKusel))
            sDHKNr1 = new CString("0339");
         if (sKat.bIstGleich(sLandau))
            sDHKNr1 = new CString("0340");
         if (sKat.bIstGleich(sPirmasens))
            sDHKNr1 = new CString("0345");

         // The same scheme applies to the new office column. "Osteifel-Hunsr" is a prefix test, so
         // longer spellings of that name also match.
         CString sDHKNr2 = null;
         sKat = Sp.oElement(iDHKNeu);
         if (sKat.bBeginntMit(sOsteifelHunsr))
            sDHKNr2 = new CString("5750");
         if (sKat.bIstGleich(sRheinhessenNahe))
            sDHKNr2 = new CString("6600");
         if (sKat.bIstGleich(sWesteifelMosel))
            sDHKNr2 = new CString("8750");
         if (sKat.bIstGleich(sWesterwaldTaunus))
            sDHKNr2 = new CString("9100");
         if (sKat.bIstGleich(sRheinpfalz))
            sDHKNr2 = new CString("6900");
         if (sKat.bIstGleich(sWestpfalz))
            sDHKNr2 = new CString("9400");

         CString sGemSchl = Sp.oElement(iGemSchlNr);
         CString sWpNr = Sp.oElement(iWpNr);
         CString sE = Sp.oElement(iE);
         CString sN = Sp.oElement(iN);
         CString sGem = Sp.oElement(iGemeinde);
         // Removes the double quotes around the municipality name.
         sGem = sGem.oTrimmenL('"');
         sGem = sGem.oTrimmenR('"');


         // A row is dropped when any field is null. This happens most often when either office
         // name was not recognised.
         if ((sGemSchl == null) || (sWpNr == null) || (sE == null) ||
            (sN == null) || (sGem == null) || (sDHKNr1 == null) ||
               (sDHKNr2 == null))
            continue;


         // The settlement number is formatted to four characters with '0' fill, e.g. 12 becomes
         // 0012, and appended to the municipality key.
         CString sCode = sGemSchl.oAnhaengen(CString.oFormatS(sWpNr, 4, '0', true));

         // Rechtswert ggf. ohne vorangestellte Zonennummer 32
         double dE = sN.dWert();
         // Example: 32412345.6 becomes 412345.6. Values up to 32000000 are kept as they are.
         if (dE > 32000000)
            dE -= 32000000;

         double dN = sE.dWert();

         CPositionEN oPos = new CPositionEN(dE, dN);
         oWohnplaetze.vAnhaengen(new CWohnplatz(sDHKNr1, sDHKNr2, sCode,
            sGem, oPos));

      }


      Daten.vSchliessen();

   }


   /**
    * A null DHK number returns null. Otherwise each call builds a new map by scanning every entry
    * and keeps those whose old or new DHK equals the argument. The map is keyed by the cleaned
    * name and is empty when nothing matches.
    */
   public CMap<CWohnplatz> oWohnplaetze(CString sDHKNr) {
      if (sDHKNr == null)
         return null;
      CMap<CWohnplatz> oOut = new CMap<CWohnplatz>(500);
      for (int ix = 0; ix < oWohnplaetze.iAnzahl(); ix++)
         if (oWohnplaetze.oElement(ix).oDHK1.bIstGleich(sDHKNr) ||
            oWohnplaetze.oElement(ix).oDHK2.bIstGleich(sDHKNr))
               oOut.vAnhaengen(oWohnplaetze.oElement(ix).oName,
                  oWohnplaetze.oElement(ix));
      return oOut;
   }

}
