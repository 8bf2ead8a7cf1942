/*
 * Classifies object type names by looking each one up in a fixed table that maps the name to a
 * code string: a five-digit number followed by hyphen-separated tags such as TNG, STD, SK, OSF or
 * ZUSO. The constructor fills that table once. Each instance predicate then fetches the code for a
 * name and tests it for one or more tags, answering false for names that are not in the table. The
 * list builders walk the whole table and collect every name whose code carries the requested tags.
 * The static oFilterAlleOA ignores the table and builds a name list from the .ini files in a
 * directory.
 */
package galbeNia;

import java.io.File;
import java.io.FileFilter;
import java.util.Map;
import java.util.Set;

import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringMap;

public class CNasObjektarten
{
  /**
   * Where these constants appear in the constructor, the same objects are the table keys, and
   * oSZone and oSchutzgebietNachWasserrecht are compared again by name in predicates, so changing
   * one of these texts moves the table entry and the exclusion together.
   */
  public static CString      oSchutzgebietNachWasserrecht                    = new CString("AX_SchutzgebietNachWasserrecht");
  public static CString      oSchutzgebietNachNaturUmweltOderBodenschutzrecht= new CString("AX_SchutzgebietNachNaturUmweltOderBodenschutzrecht");
  public static CString      oSZone                                          = new CString("AX_Schutzzone");
  public static CString      oGrabloch                                       = new CString("AX_GrablochDerBodenschaetzung");
  public static CString      oBesFlstGrenze                                  = new CString("AX_BesondereFlurstuecksgrenze");
  public static CString      oBesGebLinie                                    = new CString("AX_BesondereGebaeudelinie");
  public static CString      oVG                                             = new CString("AX_Verwaltungsgemeinschaft");
  
  /**
   * Maps type name to tagged code. oElement returns null for an unknown name, and every lookup
   * predicate turns that null into false instead of failing.
   */
  private CMap<CString> oObjektarten = new CMap<CString>(200);

  /**
   * No method in this class reads the leading number of a code; only the tags after it decide
   * predicate results and list membership, so a new entry needs the right tags to be picked up by
   * the matching predicates and list builders.
   */
  public CNasObjektarten()
  {
      oObjektarten.vAnhaengen(new CString("AP_PPO"),      new CString("02310-PRO"));
      oObjektarten.vAnhaengen(new CString("AP_LPO"),      new CString("02320-PRO"));
      oObjektarten.vAnhaengen(new CString("AP_PTO"),      new CString("02341-PRO"));
      oObjektarten.vAnhaengen(new CString("AP_LTO"),      new CString("02342-PRO"));
      oObjektarten.vAnhaengen(new CString("AP_Darstellung"), new CString("02350-PRO"));
      oObjektarten.vAnhaengen(new CString("AX_Flurstueck"), new CString("11001-FLS-SK"));
      oObjektarten.vAnhaengen(oBesFlstGrenze, new CString("11002-FLS-STD"));
      oObjektarten.vAnhaengen(new CString("AX_Grenzpunkt"), new CString("11003-PUN-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_LagebezeichnungOhneHausnummer"),new CString("12001-LAG-SK"));
      oObjektarten.vAnhaengen(new CString("AX_LagebezeichnungMitHausnummer"), new CString("12002-LAG-SK"));
      oObjektarten.vAnhaengen(new CString("AX_GeoreferenzierteGebaeudeadresse"),new CString("12006-LAG-STD"));
      oObjektarten.vAnhaengen(new CString("AX_Aufnahmepunkt"), new CString("13001-PUN-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_Sicherungspunkt"), new CString("13002-PUN-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_SonstigerVermessungspunkt"), new CString("13003-PUN-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_PunktortAG"),   new CString("14002-PUN"));
      oObjektarten.vAnhaengen(new CString("AX_PunktortAU"),   new CString("14003-PUN"));
      oObjektarten.vAnhaengen(new CString("AX_PunktortTA"),   new CString("14004-PUN"));
      oObjektarten.vAnhaengen(new CString("AX_Schwere"),      new CString("14005-FDL"));
      oObjektarten.vAnhaengen(new CString("AX_FortfuehrungsnachweisDeckblatt"),new CString("15001-FFN"));
      oObjektarten.vAnhaengen(new CString("AX_Fortfuehrungsfall"), new CString("15002-FFN"));
      oObjektarten.vAnhaengen(new CString("AX_Reservierung"),        new CString("16001-RES"));
      oObjektarten.vAnhaengen(new CString("AX_HistorischesFlurstueck"),   new CString("17001-HIS"));
      oObjektarten.vAnhaengen(new CString("AX_HistorischesFlurstueckALB"),new CString("17002-HIS"));
      oObjektarten.vAnhaengen(new CString("AX_Lagefestpunkt"),       new CString("19001-FDL-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_Hoehenfestpunkt"),     new CString("19002-FDL-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_Schwerefestpunkt"),    new CString("19003-FDL-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_Referenzstationspunkt"),new CString("19004-FDL-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_Skizze"),              new CString("19005-FDL"));
      oObjektarten.vAnhaengen(new CString("AX_Person"),              new CString("21001-PUB"));
      oObjektarten.vAnhaengen(new CString("AX_Anschrift"),           new CString("21003-PUB"));
      oObjektarten.vAnhaengen(new CString("AX_Namensnummer"),        new CString("21006-PUB"));
      oObjektarten.vAnhaengen(new CString("AX_Buchungsblatt"),       new CString("21007-PUB"));
      oObjektarten.vAnhaengen(new CString("AX_Buchungsstelle"),      new CString("21008-PUB"));
      oObjektarten.vAnhaengen(new CString("AX_Gebaeude"),            new CString("31001-GEB-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Bauteil"),             new CString("31002-GEB-STD-SK"));
      oObjektarten.vAnhaengen(oBesGebLinie,               new CString("31003-GEB-STD"));
      oObjektarten.vAnhaengen(new CString("AX_BesondererGebaeudepunkt"), new CString("31005-PUN-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_Wohnbauflaeche"),      new CString("41001-TNG-STD"));
      oObjektarten.vAnhaengen(new CString("AX_IndustrieUndGewerbeflaeche"), new CString("41002-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Halde"),               new CString("41003-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Bergbaubetrieb"),      new CString("41004-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_TagebauGrubeSteinbruch"),new CString("41005-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_FlaecheGemischterNutzung"), new CString("41006-TNG-STD"));
      oObjektarten.vAnhaengen(new CString("AX_FlaecheBesondererFunktionalerPraegung"), new CString("41007-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Friedhof"),            new CString("41008-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_SportFreizeitUndErholungsflaeche"), new CString("41008-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Strassenverkehr"),     new CString("42001-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Weg"),                 new CString("42006-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Platz"),               new CString("42009-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Bahnverkehr"),         new CString("42010-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Flugverkehr"),         new CString("42015-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Schiffsverkehr"),      new CString("42016-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Landwirtschaft"),      new CString("43001-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Wald"),                new CString("43002-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Gehoelz"),             new CString("43003-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Heide"),               new CString("43004-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Moor"),                new CString("43005-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Sumpf"),               new CString("43006-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_UnlandVegetationsloseFlaeche"), new CString("43007-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Fliessgewaesser"),     new CString("44001-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Hafenbecken"),         new CString("44005-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_StehendesGewaesser"),  new CString("44006-TNG-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Turm"),                new CString("51001-BAU-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_BauwerkOderAnlageFuerIndustrieUndGewerbe"), new CString("51002-BAU-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_VorratsbehaelterSpeicherbauwerk"), new CString("51003-BAU-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Transportanlage"),     new CString("51004-BAU-STD"));
      oObjektarten.vAnhaengen(new CString("AX_Leitung"),             new CString("51005-BAU-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_BauwerkOderAnlageFuerSportFreizeitUndErholung"), new CString("51006-BAU-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_SonstigesBauwerkOderSonstigeEinrichtung"), new CString("51009-BAU-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_BesondererBauwerkspunkt"), new CString("51011-PUN-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_BauwerkImVerkehrsbereich"), new CString("53001-BAU-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_SeilbahnSchwebebahn"), new CString("53005-BAU-STD"));
      oObjektarten.vAnhaengen(new CString("AX_BauwerkImGewaesserbereich"), new CString("53009-BAU-STD"));
      oObjektarten.vAnhaengen(new CString("AX_BesondererTopographischerPunkt"), new CString("61009-PUN-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_KlassifizierungNachStrassenrecht"),new CString("71001-OSF-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_KlassifizierungNachWasserrecht"), new CString("71003-OSF-STD"));
      oObjektarten.vAnhaengen(new CString("AX_AndereFestlegungNachWasserrecht"),new CString("71004-OSF-STD-SK"));
      oObjektarten.vAnhaengen(oSchutzgebietNachWasserrecht,   new CString("71005-OSF-STD-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_NaturUmweltOderBodenschutzrecht"),new CString("71006-OSF-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_BauRaumOderBodenordnungsrecht"), new CString("71008-OSF-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Denkmalschutzrecht"),         new CString("71009-OSF-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_SonstigesRecht"),             new CString("71011-OSF-STD-SK"));
      oObjektarten.vAnhaengen(oSZone,                         new CString("71012-OSF-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Bodenschaetzung"),            new CString("72001-BOS-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_MusterLandesmusterUndVergleichsstueck"), new CString("72002-BOS-STD-SK"));
      oObjektarten.vAnhaengen(oGrabloch,                       new CString("72003-BOS-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Bewertung"),                  new CString("72004-BEW-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Bundesland"),                 new CString("73002-KAT"));
      oObjektarten.vAnhaengen(new CString("AX_Regierungsbezirk"),           new CString("73003-KAT"));
      oObjektarten.vAnhaengen(new CString("AX_KreisRegion"),                new CString("73004-KAT"));
      oObjektarten.vAnhaengen(new CString("AX_Gemeinde"),                   new CString("73005-KAT-SK"));
      oObjektarten.vAnhaengen(new CString("AX_Gemeindeteil"),               new CString("73006-KAT"));
      oObjektarten.vAnhaengen(new CString("AX_Gemarkung"),                  new CString("73007-KAT-SK"));
      oObjektarten.vAnhaengen(new CString("AX_GemarkungsteilFlur"),         new CString("73008-KAT-SK"));
      oObjektarten.vAnhaengen(oVG,                             new CString("73009-KAT-ZUSO"));
      oObjektarten.vAnhaengen(new CString("AX_Buchungsblattbezirk"),        new CString("73010-KAT"));
      oObjektarten.vAnhaengen(new CString("AX_Dienststelle"),               new CString("73011-KAT"));
      oObjektarten.vAnhaengen(new CString("AX_LagebezeichnungKatalogeintrag"),new CString("73013-KAT"));
      oObjektarten.vAnhaengen(new CString("AX_Wohnplatz"),                  new CString("74005-GBE-STD-SK"));
      oObjektarten.vAnhaengen(new CString("AX_KommunalesGebiet"),           new CString("75003-GBE-STD"));
      oObjektarten.vAnhaengen(new CString("AX_Benutzer"),                   new CString("81001-BEN"));
      oObjektarten.vAnhaengen(new CString("AX_BenutzergruppeMitZugriffskontrolle"),new CString("81003-BEN"));
      oObjektarten.vAnhaengen(new CString("AX_BenutzergruppeNBA"),          new CString("81004-BEN"));
      // VBORIS
      oObjektarten.vAnhaengen(new CString("BR_Bodenrichtwert"),             new CString("90001-VBORIS"));
      // Both VBORIS codes carry none of the STD, SK, ZUSO or layer tags, so among the predicates
      // only bValidOA and bVBORIS accept them, and only oObjektartenBRW lists them.
      oObjektarten.vAnhaengen(new CString("BR_Verfahren"),                  new CString("90002-VBORIS"));
  }

  /**
   * Known name and STD tag. For example, AX_Wohnbauflaeche ("41001-TNG-STD") gives true, while
   * AX_Flurstueck ("11001-FLS-SK") gives false.
   */
  public boolean bValidOASTD(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("STD");
  }
  /**
   * Pure membership test: the code itself is never examined, only whether the lookup found one.
   */
  public boolean bValidOA(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return true;
  }
  /**
   * In the table, AX_Flurstueck and AX_BesondereFlurstuecksgrenze carry FLS.
   */
  public boolean bFLS(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("FLS");
  }
  /**
   * Accepts the two historical parcel entries (17001-HIS, 17002-HIS).
   */
  public boolean bHIS(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("HIS");
  }
  /**
   * In the table, only AX_Reservierung ("16001-RES") carries RES.
   */
  public boolean bRES(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("RES");
  }
  /**
   * Accepts the land use entries of the 41xxx to 44xxx ranges, all tagged TNG.
   */
  public boolean bTNG(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("TNG");
  }
  /**
   * The name check must come first: AX_Schutzzone maps to "71012-OSF-STD-SK" and would otherwise
   * pass the OSF test. Unlike the lookup-only predicates, this calls a method on sObjektart
   * directly, so a null argument throws NullPointerException.
   */
  public boolean bOSFNoSZone(CString sObjektart)
  {
    if(sObjektart.bIstGleich(oSZone)) return false;
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("OSF");
  }
  /**
   * OSF or BEW, minus anything tagged ZUSO. AX_Bewertung ("72004-BEW-STD-SK") gives true,
   * AX_SchutzgebietNachWasserrecht ("71005-OSF-STD-ZUSO") gives false, and BOS entries give false.
   * oObjektartenOSF_BEW_REO uses the same condition.
   */
  public boolean bOSF_BEW_REO(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return (sWert.bBeinhaltet("OSF") || sWert.bBeinhaltet("BEW")) && !sWert.bBeinhaltet("ZUSO");
  }
  
  /**
   * Union of three tags with no ZUSO exclusion, so AX_SchutzgebietNachWasserrecht passes here even
   * though bOSF_BEW_REO rejects it.
   */
  public boolean bOsfBosBew(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    boolean bOSF = sWert.bBeinhaltet("OSF");
    boolean bBOS = sWert.bBeinhaltet("BOS");
    boolean bBEW = sWert.bBeinhaltet("BEW");
    return bOSF || bBOS || bBEW;
  }

  /**
   * For example, AX_Gemeinde ("73005-KAT-SK") and AX_Wohnplatz ("74005-GBE-STD-SK") both give
   * true.
   */
  public boolean bKatGbe(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    boolean bKAT = sWert.bBeinhaltet("KAT");
    boolean bGBE = sWert.bBeinhaltet("GBE");
    return bKAT || bGBE;
  }

  /**
   * In the table, the excluded name is the only OSF entry tagged ZUSO, so the result matches
   * bOSF_BEW_REO except that BOS entries are also accepted. AX_GrablochDerBodenschaetzung
   * ("72003-BOS-STD-SK") is true here but false there. A null argument throws, as in bOSFNoSZone.
   */
  public boolean bOsfBosBewReo(CString sObjektart)
  {
    if(sObjektart.bIstGleich(oSchutzgebietNachWasserrecht) ) return false;
    return bOsfBosBew(sObjektart);
  }
  
  /**
   * Requires ZUSO plus either PUN or FDL. AX_Grenzpunkt ("11003-PUN-ZUSO") and AX_Lagefestpunkt
   * ("19001-FDL-ZUSO") give true. AX_PunktortAG ("14002-PUN") and AX_Skizze ("19005-FDL") give
   * false because they lack ZUSO.
   */
  public boolean bPunkt(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    boolean bZUSO = sWert.bBeinhaltet("ZUSO");
    boolean bPUN = sWert.bBeinhaltet("PUN");
    boolean bFDL = sWert.bBeinhaltet("FDL");
    return bZUSO && (bPUN || bFDL);
  }
  /**
   * PUN branch of bPunkt only: AX_Grenzpunkt gives true, while AX_Lagefestpunkt, whose code is
   * tagged FDL, gives false.
   */
  public boolean bPunktDLKM(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    boolean bZUSO = sWert.bBeinhaltet("ZUSO");
    boolean bPUN = sWert.bBeinhaltet("PUN");
    return bZUSO && bPUN;
  }
  /**
   * FDL branch of bPunkt only: the 19001 to 19004 entries give true, and the PUN-ZUSO entries give
   * false.
   */
  public boolean bPunktAFIS(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    boolean bZUSO = sWert.bBeinhaltet("ZUSO");
    boolean bFDL = sWert.bBeinhaltet("FDL");
    return bZUSO && bFDL;
  }
  /**
   * In the table, the three 72001 to 72003 entries carry BOS.
   */
  public boolean bBOS(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("BOS");
  }
  /**
   * In the table, only AX_Bewertung carries BEW.
   */
  public boolean bBEW(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("BEW");
  }
  /**
   * Accepts the 21xxx entries (person, address, name number, booking sheet, booking place).
   */
  public boolean bPUB(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("PUB");
  }
  /**
   * Compares the name itself, without using the table, so only the exact text AX_Gebaeude matches,
   * and a null argument throws NullPointerException.
   */
  public boolean bGebauede(CString sObjektart)
  {
    return sObjektart.bIstGleich("AX_Gebaeude");
  }
  /**
   * A name-only check like bGebauede. It accepts exactly the two building names and, unlike bGEB,
   * not AX_BesondereGebaeudelinie.
   */
  public boolean bGebauedeBauteil(CString sObjektart)
  {
    return sObjektart.bIstGleich("AX_Gebaeude") || sObjektart.bIstGleich("AX_Bauteil") ;
  }
  /**
   * Tag-based, so besides AX_Gebaeude and AX_Bauteil it also accepts AX_BesondereGebaeudelinie
   * ("31003-GEB-STD").
   */
  public boolean bGEB(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("GEB");
  }
  /**
   * Accepts the 51xxx and 53xxx structure entries. AX_BesondererBauwerkspunkt is tagged PUN-ZUSO,
   * not BAU, so it gives false.
   */
  public boolean bBAU(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("BAU");
  }
  /**
   * Accepts the three address entries tagged LAG (12001, 12002, 12006).
   */
  public boolean bLAG(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("LAG");
  }
  /**
   * The tag tested is FFN, which only the two 15xxx entries carry.
   */
  public boolean bFortfuehrung(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("FFN");
  }
  /**
   * Many codes end in SK, including TNG, BAU, OSF, BOS and KAT entries, so this cuts across the
   * other tag groups.
   */
  public boolean bSK(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("SK");
  }
  /**
   * True only for the two BR_ entries.
   */
  public boolean bVBORIS(CString sObjektart)
  {
    CString sWert = oObjektarten.oElement(sObjektart);
    if(sWert==null) return false;
    return sWert.bBeinhaltet("VBORIS");
  }
  /**
   * Builds a fresh list on each call by walking the entry set from oSet(). The double cast through
   * raw Set only lets the entries be iterated as Map.Entry, and values are cast back to CString.
   * The condition is the same as in bOSF_BEW_REO, and 20 is the initial size passed to CStringMap.
   */
  public CStringMap oObjektartenOSF_BEW_REO()
  {
    CStringMap oMap = new CStringMap(20);
    for(Map.Entry eObjektart : (Set<Map.Entry>)(Set)oObjektarten.oSet())
    {
      if((((CString)eObjektart.getValue()).bBeinhaltet("OSF") || ((CString)eObjektart.getValue()).bBeinhaltet("BEW")) && !((CString)eObjektart.getValue()).bBeinhaltet("ZUSO") ) oMap.vAnhaengen((CString)eObjektart.getKey());
    }
    return oMap;
  }
  
  /**
   * Collects the names tagged BOS, the same set for which bBOS returns true.
   */
  public CStringMap oObjektartenBOS()
  {
    CStringMap oMap = new CStringMap(20);
    for(Map.Entry eObjektart : (Set<Map.Entry>)(Set)oObjektarten.oSet())
    {
      if(((CString)eObjektart.getValue()).bBeinhaltet("BOS")) oMap.vAnhaengen((CString)eObjektart.getKey());
    }
    return oMap;
  }
  /**
   * Collects the names tagged VBORIS, that is the two BR_ entries.
   */
  public CStringMap oObjektartenBRW()
  {
    CStringMap oMap = new CStringMap(20);
    for(Map.Entry eObjektart : (Set<Map.Entry>)(Set)oObjektarten.oSet())
    {
      if(((CString)eObjektart.getValue()).bBeinhaltet("VBORIS")) oMap.vAnhaengen((CString)eObjektart.getKey());
    }
    return oMap;
  }

  /**
   * Takes every PUN entry with no ZUSO requirement, so unlike bPunktDLKM it also lists the 14002
   * to 14004 point locations.
   */
  public CStringMap oFilterPunktePunktorteALKIS()
  {
    CStringMap oMap = new CStringMap(20);
    for(Map.Entry eObjektart : (Set<Map.Entry>)(Set)oObjektarten.oSet())
    {
      if(((CString)eObjektart.getValue()).bBeinhaltet("PUN")) oMap.vAnhaengen((CString)eObjektart.getKey());
    }
    return oMap;
  }

  /**
   * Initial size 30 instead of 20, since the TNG group has more entries than the other filtered
   * groups.
   */
  public CStringMap oObjektartenTNG()
  {
    CStringMap oMap = new CStringMap(30);
    for(Map.Entry eObjektart : (Set<Map.Entry>)(Set)oObjektarten.oSet())
    {
      if(((CString)eObjektart.getValue()).bBeinhaltet("TNG")) oMap.vAnhaengen((CString)eObjektart.getKey());
    }
    return oMap;
  }

  /**
   * PUN or FDL without ZUSO, so besides the bPunkt entries it also lists AX_PunktortAG/AU/TA,
   * AX_Schwere and AX_Skizze.
   */
  public CStringMap oFilterPunktePunktorteAFISALKIS()
  {
    CStringMap oMap = new CStringMap(20);
    for(Map.Entry eObjektart : (Set<Map.Entry>)(Set)oObjektarten.oSet())
    {
      if(((CString)eObjektart.getValue()).bBeinhaltet("PUN") || ((CString)eObjektart.getValue()).bBeinhaltet("FDL")) oMap.vAnhaengen((CString)eObjektart.getKey());
    }
    return oMap;
  }

  /**
   * Static and independent of the table: the result comes only from the .ini files found in the
   * directory sPfad.
   */
  public static CStringMap oFilterAlleOA(CString sPfad)
  {
    // Local file filter passed to listFiles.
    class CIniFilter implements FileFilter 
    {
      public boolean accept(File f)
      {
        // Gets the extension, including its dot, from the file's name.
        CString sDateiendung = new CString(f).oDateinameExtension();
        // The test is case sensitive with exactly two spellings: ".ini" and ".INI" pass, but
        // ".Ini" is skipped.
        return (sDateiendung.bIstGleich(".ini") || sDateiendung.bIstGleich(".INI"));
      }
    }
    // Filled in the order listFiles returns the files, and that order is not specified by
    // java.io.File. If the path cannot be listed, the map comes back empty.
    CStringMap oMap = new CStringMap(300);
    File oPathAlb = new File(sPfad.oString());
    File oFiles[] = oPathAlb.listFiles(new CIniFilter());
    // listFiles liefert null, wenn der Pfad kein lesbares Verzeichnis ist
    for(int i=0; oFiles!=null && i<oFiles.length;i++)
    {
      // Stores only the file name part of each entry, so each .ini file adds one name.
      oMap.vAnhaengen(new CString(oFiles[i]).oDateinameName());
    }
    return oMap;
  }
};
