/*
 * Builds wfs:Query elements with OGC filters and GML geometries as lists of indented text lines,
 * one CNasQuery per Query element. Every single-query builder follows one pattern: open the Query
 * with a typeName, add xlink relation paths through vRelationen and returned property names
 * through vAttribute, write a filter of equality, like, null, between or spatial tests, then close
 * the elements in reverse order. Short builders fix type names and property paths. The oQueries
 * methods loop over the static selection tables to build whole batches. Spatial builders share a
 * caller-supplied CInteger counter that is advanced for each geometry id.
 */
package nortaNix;

import raltatec.solbetro;

import java.util.TreeMap;

import dralaTro.CArray;
import dralaTro.CInteger;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CTextDatei;

import belreFen.CFlaeche;
import belreFen.CPolygon;

import solbeTro.CPositionEN;
import solbeTro.CPunktort;

import telreVel.CGemarkung;
import telreVel.CVerzeichnisCRSysteme;
import telreVel.CVerzeichnisGemarkungen;

/**
 * All members except oZeilen are static, so a query is fully built inside the builder that returns
 * it. Several builders return a CNasQuery whose oZeilen stays empty when the input is rejected: a
 * null area, a pattern that is too short, a null type or an unsupported name count. In those cases
 * the result is still an object rather than null.
 */
public class CNasQuery {
    /**
     * Chooses which groups of feature types oQueriesGUP emits. eALL enables every group. eFST
     * enables the parcel query together with the aoSelektionPosFST table, ePUN the point queries,
     * and eGEB, eLAG, eTNG, eBAU, eOSF and ePRO each enable the table with the matching suffix.
     * The groups are emitted in the order of the checks in oQueriesGUP, not in enum order.
     */
    public static enum EPortionen {eALL, eFST, eGEB, eLAG, eTNG, eBAU, eOSF, ePRO, ePUN, ePUB, eKAT}; 

    /**
     * Rows of the position tables are {feature type, position path, relation path}. A non-null
     * second entry replaces the default "position" property in the spatial filter. A non-null
     * third entry is sent as an xlink relation, but only when oQueriesGUP runs with bAll false.
     * Both entries are null here, so each row yields a plain spatial query on the type's own
     * geometry.
     */
    static final String aoSelektionPosFST[][] = 
                                  {{ "AX_BesondereFlurstuecksgrenze" , null, null }
                                  ,{ "AX_HistorischesFlurstueck" , null, null }
                                  };

    /**
     * Plain rows for the GEB portion: each type is tested against the area on its own position
     * property, without a relation.
     */
    static final String aoSelektionPosGEB[][] = {{ "AX_Gebaeude" , null, null }
                                  ,{ "AX_Bauteil" , null, null }
                                  ,{ "AX_BesondereGebaeudelinie" , null, null }
                                  };

    /**
     * Several rows repeat the same feature type with different position paths. The type is
     * therefore selected once by its own geometry and once through each listed association chain,
     * and every row becomes a separate query. Changing the order of rows changes the order of
     * queries in the batch.
     */
    static final String aoSelektionPosLAG[][] = 
                                  {{ "AX_GeoreferenzierteGebaeudeadresse" , null, null }
                                  ,{ "AX_GeoreferenzierteGebaeudeadresse" , "hatAuch/AX_LagebezeichnungMitHausnummer/beziehtSichAuf/AX_Gebaeude/position", null }
                                  ,{ "AX_GeoreferenzierteGebaeudeadresse" , "hatAuch/AX_LagebezeichnungMitHausnummer/gehoertZu/AX_Flurstueck/position", null }
                                  ,{ "AX_GeoreferenzierteGebaeudeadresse" , "hatAuch/AX_LagebezeichnungMitHausnummer/weistZum/AX_Turm/position", null }
                                  ,{ "AX_LagebezeichnungOhneHausnummer" , "gehoertZu/AX_Flurstueck/position", null }
                                  ,{ "AX_LagebezeichnungMitHausnummer" , "gehoertZu/AX_Flurstueck/position", null }
                                  ,{ "AX_LagebezeichnungMitHausnummer" , "beziehtSichAuchAuf/AX_GeoreferenzierteGebaeudeadresse/position", null }
                                  };
                                   
    /**
     * Plain rows for the TNG portion, one query per type. The same type names reappear in
     * aoSelektionPosSchnittGemarkung, so adding a type here does not add it to the overlap batch.
     */
    static final String aoSelektionPosTNG[][] = {{ "AX_Wohnbauflaeche" , null, null }
                                  ,{ "AX_IndustrieUndGewerbeflaeche" , null, null }
                                  ,{ "AX_Halde" , null, null }
                                  ,{ "AX_Bergbaubetrieb" , null, null }
                                  ,{ "AX_TagebauGrubeSteinbruch" , null, null }
                                  ,{ "AX_FlaecheGemischterNutzung" , null, null }
                                  ,{ "AX_FlaecheBesondererFunktionalerPraegung" , null, null }
                                  ,{ "AX_SportFreizeitUndErholungsflaeche" , null, null }
                                  ,{ "AX_Friedhof" , null, null }
                                  ,{ "AX_Strassenverkehr" , null, null }
                                  ,{ "AX_Weg" , null, null }
                                  ,{ "AX_Platz" , null, null }
                                  ,{ "AX_Bahnverkehr" , null, null }
                                  ,{ "AX_Flugverkehr" , null, null }
                                  ,{ "AX_Schiffsverkehr" , null, null }
                                  ,{ "AX_Landwirtschaft" , null, null }
                                  ,{ "AX_Wald" , null, null }
                                  ,{ "AX_Gehoelz" , null, null }
                                  ,{ "AX_Heide" , null, null }
                                  ,{ "AX_Moor" , null, null }
                                  ,{ "AX_Sumpf" , null, null }
                                  ,{ "AX_UnlandVegetationsloseFlaeche" , null, null }
                                  ,{ "AX_Fliessgewaesser" , null, null }
                                  ,{ "AX_Hafenbecken" , null, null }
                                  ,{ "AX_StehendesGewaesser" , null, null }
                                    };

    /**
     * Plain rows for the BAU portion, one spatial query per type, without position paths or
     * relations.
     */
    static final String aoSelektionPosBAU[][] = {{ "AX_Turm" , null, null }
                                  ,{ "AX_BauwerkOderAnlageFuerIndustrieUndGewerbe" , null, null }
                                  ,{ "AX_VorratsbehaelterSpeicherbauwerk" , null, null }
                                  ,{ "AX_Transportanlage" , null, null }
                                  ,{ "AX_Leitung" , null, null }
                                  ,{ "AX_BauwerkOderAnlageFuerSportFreizeitUndErholung" , null, null }
                                  ,{ "AX_SonstigesBauwerkOderSonstigeEinrichtung" , null, null }
                                  ,{ "AX_BauwerkImVerkehrsbereich" , null, null }
                                  ,{ "AX_SeilbahnSchwebebahn" , null, null }
                                  ,{ "AX_BauwerkImGewaesserbereich" , null, null }
                                    };

    /**
     * Only AX_SchutzgebietNachWasserrecht carries a position path: it is located through its
     * AX_Schutzzone members instead of its own position. All other rows are plain spatial queries.
     */
    static final String aoSelektionPosOSF[][] = {{ "AX_KlassifizierungNachStrassenrecht" , null, null }
                                  ,{ "AX_KlassifizierungNachWasserrecht" , null, null }
                                  ,{ "AX_AndereFestlegungNachWasserrecht" , null, null }
                                  ,{ "AX_SchutzgebietNachWasserrecht" , "bestehtAus/AX_Schutzzone/position", null }
                                  ,{ "AX_NaturUmweltOderBodenschutzrecht" , null, null }
                                  ,{ "AX_BauRaumOderBodenordnungsrecht" , null, null }
                                  ,{ "AX_Denkmalschutzrecht" , null, null }
                                  ,{ "AX_SonstigesRecht" , null, null }
                                  ,{ "AX_Schutzzone" , null, null }
                                  ,{ "AX_Bodenschaetzung" , null, null }
                                  ,{ "AX_MusterLandesmusterUndVergleichsstueck" , null, null }
                                  ,{ "AX_GrablochDerBodenschaetzung" , null, null }
                                  ,{ "AX_Bewertung" , null, null }
                                  ,{ "AX_Wohnplatz" , null, null }
                                  ,{ "AX_KommunalesGebiet" , null, null }
                                    };

    /**
     * This is the only table with relation entries in the third column. AP_LPO asks for
     * "inversZu_hat", and the AP_PTO rows ask for "hat/AP_LPO". CQueryAnhaengen tests AP_LPO with
     * Intersects whatever operator the caller chose. The AP_Darstellung rows reach their geometry
     * only through associated objects.
     */
    static final String aoSelektionPosPRO[][] = {{ "AP_PPO" , null, null }
                                  ,{ "AP_LPO" , null, "inversZu_hat" }
                                  ,{ "AP_PTO" , null, "hat/AP_LPO" }
                                  ,{ "AP_LTO" , null, null }
                                  ,{ "AP_PTO" , "hat/AP_LPO/position", "hat/AP_LPO" }
                                  ,{ "AP_LTO" , "hat/AP_LPO/position", null }
                                  ,{ "AP_Darstellung" , "dientZurDarstellungVon/AX_LagebezeichnungMitHausnummer/gehoertZu/AX_Flurstueck/position", null }
                                  ,{ "AP_Darstellung" , "dientZurDarstellungVon/AX_Flurstueck/position", null }
                                    };
                                   
    /**
     * Two-column rows {type, position path or null}, used only by oQueriesM1P1. That method tests
     * each row with Within and drops small holes. There is no relation column, so no xlink paths
     * are requested for these queries.
     */
    static String[][] aoSelektionPosM1P1 = {{ "AX_Gebaeude" , null }
                                  ,{ "AX_GeoreferenzierteGebaeudeadresse" , null }
                                  ,{ "AX_GeoreferenzierteGebaeudeadresse" , "hatAuch/AX_LagebezeichnungMitHausnummer/beziehtSichAuf/AX_Gebaeude/position" }
                                  ,{ "AX_GeoreferenzierteGebaeudeadresse" , "hatAuch/AX_LagebezeichnungMitHausnummer/gehoertZu/AX_Flurstueck/position" }
                                  ,{ "AX_GeoreferenzierteGebaeudeadresse" , "hatAuch/AX_LagebezeichnungMitHausnummer/weistZum/AX_Turm/position" }
                                  ,{ "AX_LagebezeichnungOhneHausnummer" , "gehoertZu/AX_Flurstueck/position" }
                                  ,{ "AX_LagebezeichnungMitHausnummer" , "gehoertZu/AX_Flurstueck/position" }
                                  ,{ "AX_LagebezeichnungMitHausnummer" , "beziehtSichAuchAuf/AX_GeoreferenzierteGebaeudeadresse/position" }
                                  ,{ "AX_Turm" , null }
                                  ,{ "AP_PPO" , null }
                                  ,{ "AP_LPO" , null }
                                  ,{ "AP_PTO" , null }
                                  ,{ "AP_LTO" , null }
                                  ,{ "AP_PTO" , "hat/AP_LPO/position" }
                                  ,{ "AP_LTO" , "hat/AP_LPO/position" }
                                  ,{ "AP_Darstellung" , "dientZurDarstellungVon/AX_LagebezeichnungMitHausnummer/gehoertZu/AX_Flurstueck/position" }
                                  ,{ "AP_Darstellung" , "dientZurDarstellungVon/AX_Flurstueck/position" }
                                    };
                                   
    /**
     * Plain type names for oQueriesSchnittGemarkung. Each one becomes an Overlaps query against
     * the given area with small holes dropped. No position paths or relations are involved.
     */
    static String[] aoSelektionPosSchnittGemarkung = {
                                   "AX_BesondereFlurstuecksgrenze"
                                  ,"AX_Gebaeude"
                                  ,"AX_Bauteil"
                                  ,"AX_BesondereGebaeudelinie"
                                  ,"AX_Wohnbauflaeche"
                                  ,"AX_IndustrieUndGewerbeflaeche"
                                  ,"AX_Halde"
                                  ,"AX_Bergbaubetrieb"
                                  ,"AX_TagebauGrubeSteinbruch"
                                  ,"AX_FlaecheGemischterNutzung"
                                  ,"AX_FlaecheBesondererFunktionalerPraegung"
                                  ,"AX_SportFreizeitUndErholungsflaeche"
                                  ,"AX_Friedhof"
                                  ,"AX_Strassenverkehr"
                                  ,"AX_Weg"
                                  ,"AX_Platz"
                                  ,"AX_Bahnverkehr"
                                  ,"AX_Flugverkehr"
                                  ,"AX_Schiffsverkehr"
                                  ,"AX_Landwirtschaft"
                                  ,"AX_Wald"
                                  ,"AX_Gehoelz"
                                  ,"AX_Heide"
                                  ,"AX_Moor"
                                  ,"AX_Sumpf"
                                  ,"AX_UnlandVegetationsloseFlaeche"
                                  ,"AX_Fliessgewaesser"
                                  ,"AX_Hafenbecken"
                                  ,"AX_StehendesGewaesser"
                                  ,"AX_Turm"
                                  ,"AX_BauwerkOderAnlageFuerIndustrieUndGewerbe"
                                  ,"AX_VorratsbehaelterSpeicherbauwerk"
                                  ,"AX_Transportanlage"
                                  ,"AX_Leitung"
                                  ,"AX_BauwerkOderAnlageFuerSportFreizeitUndErholung"
                                  ,"AX_SonstigesBauwerkOderSonstigeEinrichtung"
                                  ,"AX_BauwerkImVerkehrsbereich"
                                  ,"AX_SeilbahnSchwebebahn"
                                  ,"AX_BauwerkImGewaesserbereich"
                                  ,"AX_KlassifizierungNachStrassenrecht"
                                  ,"AX_KlassifizierungNachWasserrecht"
                                  ,"AX_AndereFestlegungNachWasserrecht"
                                  ,"AX_NaturUmweltOderBodenschutzrecht"
                                  ,"AX_BauRaumOderBodenordnungsrecht"
                                  ,"AX_Denkmalschutzrecht"
                                  ,"AX_SonstigesRecht"
                                  ,"AX_Schutzzone"
                                  ,"AX_Bodenschaetzung"
                                  ,"AX_MusterLandesmusterUndVergleichsstueck"
                                  ,"AX_Bewertung"
                            };

    /**
     * Each string is sent verbatim as one wfsext:XlinkPropertyPath when parcel queries ask for
     * relations, in array order. The account chains differ in how many "an" or "inversZu_an" steps
     * lie between AX_Buchungsstelle objects, and each variant is its own entry. A chain missing
     * from this list is not requested.
     */
    static String[] aoRelationenFST = {"gemarkung.AX_Gemarkung_Schluessel.land=schluesselGesamt/AX_Bundesland"
                                  ,"gemeindezugehoerigkeit.AX_Gemeindekennzeichen.regierungsbezirk=schluessel.AX_Regierungsbezirk_Schluessel.regierungsbezirk/AX_Regierungsbezirk"
                                  ,"gemeindezugehoerigkeit.AX_Gemeindekennzeichen.kreis=schluessel.AX_Kreis_Schluessel.kreis/AX_KreisRegion"
                                  ,"gemeindezugehoerigkeit.AX_Gemeindekennzeichen.gemeinde=gemeindekennzeichen.AX_Gemeindekennzeichen.gemeinde/AX_Gemeinde"
                                  ,"gemarkung.AX_Gemarkung_Schluessel.gemarkungsnummer=schluessel.AX_GemarkungsteilFlur_Schluessel.gemarkung+flurnummer=schluessel.AX_GemarkungsteilFlur_Schluessel.:NgemarkungsteilFlur/AX_GemarkungsteilFlur"
                                  ,"gemeindezugehoerigkeit.AX_Gemeindekennzeichen.kreis=bestehtAus/AX_Verwaltungsgemeinschaft"
                                  ,"gemarkung.AX_Gemarkung_Schluessel.gemarkungsnummer=schluessel.AX_Gemarkung_Schluessel.gemarkungsnummer/AX_Gemarkung/istAmtsbezirkVon.AX_Dienststelle_Schluessel.stelle=schluessel.AX_Dienststelle_Schluessel.stelle/AX_Dienststelle/hat"
                                  ,"zeigtAuf/AX_LagebezeichnungOhneHausnummer/lagebezeichnung.AX_Lagebezeichnung.verschluesselt.AX_VerschluesselteLagebezeichnung.lage=schluessel.AX_VerschluesselteLagebezeichnung.lage+lagebezeichnung.AX_Lagebezeichnung.verschluesselt.AX_VerschluesselteLagebezeichnung.kreis=schluessel.AX_VerschluesselteLagebezeichnung.kreis+lagebezeichnung.AX_Lagebezeichnung.verschluesselt.AX_VerschluesselteLagebezeichnung.gemeinde=schluessel.AX_VerschluesselteLagebezeichnung.gemeinde/AX_LagebezeichnungKatalogeintrag"
                                  ,"weistAuf/AX_LagebezeichnungMitHausnummer/lagebezeichnung.AX_Lagebezeichnung.verschluesselt.AX_VerschluesselteLagebezeichnung.lage=schluessel.AX_VerschluesselteLagebezeichnung.lage+lagebezeichnung.AX_Lagebezeichnung.verschluesselt.AX_VerschluesselteLagebezeichnung.kreis=schluessel.AX_VerschluesselteLagebezeichnung.kreis+lagebezeichnung.AX_Lagebezeichnung.verschluesselt.AX_VerschluesselteLagebezeichnung.gemeinde=schluessel.AX_VerschluesselteLagebezeichnung.gemeinde/AX_LagebezeichnungKatalogeintrag"
                                  ,"istGebucht/AX_Buchungsstelle/an/AX_Buchungsstelle/istBestandteilVon/AX_Buchungsblatt/verweistAuf/AX_Namensnummer/benennt/AX_Person/hat/AX_Anschrift"
                                  ,"istGebucht/AX_Buchungsstelle/istBestandteilVon/AX_Buchungsblatt/inversZu_istBestandteilVon/AX_Namensnummer/benennt/AX_Person/hat/AX_Anschrift"
                                  ,"istGebucht/AX_Buchungsstelle/inversZu_an/AX_Buchungsstelle/istBestandteilVon/AX_Buchungsblatt/inversZu_istBestandteilVon/AX_Namensnummer/benennt/AX_Person/hat/AX_Anschrift"
                                  ,"istGebucht/AX_Buchungsstelle/inversZu_an/AX_Buchungsstelle/inversZu_an/AX_Buchungsstelle/istBestandteilVon/AX_Buchungsblatt/inversZu_istBestandteilVon/AX_Namensnummer/benennt/AX_Person/hat/AX_Anschrift"
                                  ,"istGebucht/AX_Buchungsstelle/an/AX_Buchungsstelle/istBestandteilVon/AX_Buchungsblatt/inversZu_istBestandteilVon/AX_Namensnummer/benennt/AX_Person/hat/AX_Anschrift"
                                  ,"istGebucht/AX_Buchungsstelle/inversZu_an/AX_Buchungsstelle/istBestandteilVon/AX_Buchungsblatt/inversZu_istBestandteilVon/AX_Namensnummer/benennt/AX_Person/hat/AX_Anschrift"
                                  ,"istGebucht/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/istBestandteilVon/AX_Buchungsblatt/inversZu_istBestandteilVon/AX_Namensnummer/benennt/AX_Person/hat/AX_Anschrift"
                                  ,"istGebucht/AX_Buchungsstelle/an/AX_Buchungsstelle/inversZu_an/AX_Buchungsstelle/istBestandteilVon/AX_Buchungsblatt/inversZu_istBestandteilVon/AX_Namensnummer/benennt/AX_Person/hat/AX_Anschrift"
                                  ,"istGebucht/AX_Buchungsstelle/inversZu_an/AX_Buchungsstelle/inversZu_an/AX_Buchungsstelle/inversZu_an/AX_Buchungsstelle/istBestandteilVon/AX_Buchungsblatt/inversZu_istBestandteilVon/AX_Namensnummer/benennt/AX_Person/hat/AX_Anschrift"
                                  ,"gehoertAnteiligZu/AX_Flurstueck/inversZu_beziehtSichAufFlurstueck/AX_Flurstueck"
                                  };
                                   
    /**
     * Twenty-one rows {type, position path}, used by oQueriesPunkte when bAll is set. The second
     * entry is non-null in every row, so each query tests a specific path to a point location
     * rather than the default property. For example, AX_Grenzpunkt appears twice, once via its TA
     * and once via its AU location.
     */
    static String[][] aoSelektionPunkte = {{ "AX_PunktortTA" , "position" }
                                   ,{ "AX_PunktortAG" , "istTeilVon/AX_BesondererGebaeudepunkt/bestehtAus/AX_PunktortAG/position" }
                                   ,{ "AX_PunktortAG" , "istTeilVon/AX_BesondererBauwerkspunkt/bestehtAus/AX_PunktortAG/position" }
                                   ,{ "AX_PunktortAU" , "istTeilVon/AX_Aufnahmepunkt/bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_PunktortAU" , "istTeilVon/AX_Sicherungspunkt/bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_PunktortAU" , "istTeilVon/AX_SonstigerVermessungspunkt/bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_PunktortAU" , "istTeilVon/AX_Grenzpunkt/bestehtAus/AX_PunktortTA/position" }
                                   ,{ "AX_PunktortAU" , "istTeilVon/AX_Grenzpunkt/bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_PunktortAU" , "istTeilVon/AX_BesondererGebaeudepunkt/bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_PunktortAU" , "istTeilVon/AX_BesondererBauwerkspunkt/bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_PunktortAU" , "istTeilVon/AX_BesondererTopographischerPunkt/bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_Aufnahmepunkt" , "bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_Sicherungspunkt" , "bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_SonstigerVermessungspunkt" , "bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_Grenzpunkt" , "bestehtAus/AX_PunktortTA/position" }
                                   ,{ "AX_Grenzpunkt" , "bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_BesondererGebaeudepunkt" , "bestehtAus/AX_PunktortAG/position" }
                                   ,{ "AX_BesondererGebaeudepunkt" , "bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_BesondererBauwerkspunkt" , "bestehtAus/AX_PunktortAG/position" }
                                   ,{ "AX_BesondererBauwerkspunkt" , "bestehtAus/AX_PunktortAU/position" }
                                   ,{ "AX_BesondererTopographischerPunkt" , "bestehtAus/AX_PunktortAU/position" }
                                  };

    /**
     * Rows {type, property path compared with a Gemarkung number}. For each type the path appears
     * with zero to three extra "an/AX_Buchungsstelle" hops. oQueriesPuB emits one IsEqualTo query
     * per row for every number, so each hop depth becomes its own query.
     */
    static String[][] aoSelektionPuB = { // 1. Zugeordnete Gemarkung
                                    {"AX_Person" , "weistAuf/AX_Namensnummer/istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Person" , "weistAuf/AX_Namensnummer/istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Person" , "weistAuf/AX_Namensnummer/istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Person" , "weistAuf/AX_Namensnummer/istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }

                                   ,{"AX_Anschrift" , "gehoertZu/AX_Person/weistAuf/AX_Namensnummer/istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Anschrift" , "gehoertZu/AX_Person/weistAuf/AX_Namensnummer/istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Anschrift" , "gehoertZu/AX_Person/weistAuf/AX_Namensnummer/istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Anschrift" , "gehoertZu/AX_Person/weistAuf/AX_Namensnummer/istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Namensnummer" , "istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Namensnummer" , "istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Namensnummer" , "istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Namensnummer" , "istBestandteilVon/AX_Buchungsblatt/bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Buchungsblatt" , "bestehtAus/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Buchungsblatt" , "bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Buchungsblatt" , "bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Buchungsblatt" , "bestehtAus/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }

                                   ,{"AX_Buchungsstelle" , "grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Buchungsstelle" , "an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Buchungsstelle" , "an/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }
                                   ,{"AX_Buchungsstelle" , "an/AX_Buchungsstelle/an/AX_Buchungsstelle/an/AX_Buchungsstelle/grundstueckBestehtAus/AX_Flurstueck/gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }

                                   ,{"AX_HistorischesFlurstueckALB" , "gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer" }

                                  };

    /**
     * Output of every builder: one entry per text line of the wfs:Query element. Each line is
     * prefixed with CString.oTabs[n], where n is the nesting depth: 0 for the Query element, 1 for
     * its children, and so on. Builders append to the field directly, and consumers read it after
     * construction.
     */
    CArray<CString> oZeilen = new CArray<CString>();

    /**
     * Writes one wfsext:XlinkPropertyPath line at depth 1 for each relation, in list order; a null
     * list writes nothing. Builders call it right after the opening Query line and before
     * vAttribute and the filter, which keeps relation lines first among the Query's children.
     */
    private static void vRelationen(CArray<CString> oRelationen, CNasQuery oQuery) {
      if (oRelationen != null) {
         for (int iRelation = 0; iRelation < oRelationen.iAnzahl(); iRelation++) {
            oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<wfsext:XlinkPropertyPath>").oAnhaengen((CString)oRelationen.oElement(iRelation)).oAnhaengen("</wfsext:XlinkPropertyPath>"));
         }
      }
    }

    /**
     * Writes one ogc:PropertyName line at depth 1 for each attribute, limiting the properties that
     * are returned; a null list writes nothing. Every builder that calls it does so after
     * vRelationen and before ogc:Filter, so the child order stays relations, then names, then
     * filter.
     */
    private static void vAttribute(CArray<CString> oAttribute, CNasQuery oQuery) {
      if (oAttribute != null) {
         for (int iAttribut = 0; iAttribut < oAttribute.iAnzahl(); iAttribut++) {
            oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:PropertyName>").oAnhaengen((CString)oAttribute.oElement(iAttribut)).oAnhaengen("</ogc:PropertyName>"));
         }
      }
    }

   /**
    * Builds an unfiltered query: the opening line, optional relation lines and the closing tag, so
    * every object of the type matches. Example: oObjektart "AX_Gemarkung" with null relations
    * gives exactly two lines, the opening Query element and its closing tag.
    */
   public static CNasQuery oQueryObjektart(CString oObjektart, CArray<CString> oRelationen) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>"));
      return oQuery;
   }

   /**
    * Matches objects by UUID through equality on the fixed path identifikator/AA_UUID/UUID.
    * Layout: the Query at depth 0; relations, attribute names and the Filter at depth 1;
    * PropertyIsEqualTo at depth 2; the property name and the literal at depth 3.
    */
   public static CNasQuery oQueryOIDIsEqualTo(CString oObjektart, CArray<CString> oAttribute, CArray<CString> oRelationen, CString oOID) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      vAttribute(oAttribute, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyName>identifikator/AA_UUID/UUID</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:Literal>").oAnhaengen(oOID).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Like-match on the UUID path. Per the PropertyIsLike attributes, '*' stands for any run of
    * characters, '?' for one character and '/' escapes them. oOID must not be null, because
    * bIstGleich is called on it. There is no attribute list, so whole objects are returned.
    */
   public static CNasQuery oQueryOIDIsLike(CString oObjektart, CArray<CString> oRelationen, CString oOID) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      // Only the exact value "*" skips the filter, and the result then equals oQueryObjektart. A
      // pattern such as "DE*" still produces the PropertyIsLike block.
      if (!oOID.bIstGleich("*")) {
         oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:PropertyIsLike escape=\"/\" wildCard=\"*\" singleChar=\"?\">")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyName>identifikator/AA_UUID/UUID</ogc:PropertyName>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:Literal>").oAnhaengen(oOID).oAnhaengen("</ogc:Literal>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:PropertyIsLike>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      }
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Selects objects whose oProperty is present by wrapping PropertyIsNull in ogc:Not. The test
    * therefore sits one level deeper than in oQueryIsNull: the property name is at depth 4.
    * Attribute names may limit the returned properties.
    */
   public static CNasQuery oQueryIsNotNull(CString oObjektart, CArray<CString> oAttribute, CArray<CString> oRelationen, CString oProperty) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      vAttribute(oAttribute, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:Not>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:Not>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Selects objects that lack oProperty, with the test at depth 2 and the name at depth 3. There
    * is no attribute parameter, so whole objects are returned.
    */
   public static CNasQuery oQueryIsNull(CString oObjektart, CArray<CString> oRelationen, CString oProperty) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
    }

   /**
    * Both properties must be absent: two PropertyIsNull tests at depth 3 inside one ogc:And.
    * oQueryREL uses it for three-element name arrays.
    */
   public static CNasQuery oQueryIsNull2(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oProperty2) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsNull>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsNull>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Three properties must all be absent, combined with And. oQueryREL uses it for four-element
    * name arrays; the Filter layout matches oQueryIsNull2 with one more test.
    */
   public static CNasQuery oQueryIsNull3(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oProperty2, CString oProperty3) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsNull>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty3).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsNull>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Like test on any property, with the same wildcard rules as oQueryOIDIsLike. A value of
    * exactly "*" drops the whole Filter, so every object of the type comes back with the requested
    * relations and attributes. Several catalogue queries pass "*" on purpose to fetch complete
    * types.
    */
   public static CNasQuery oQueryIsLike(CString oObjektart, CArray<CString> oAttribute, CArray<CString> oRelationen, CString oProperty, CString oWert) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      vAttribute(oAttribute, oQuery);
      if (!oWert.bIstGleich("*")) {
         oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:PropertyIsLike escape=\"/\" wildCard=\"*\" singleChar=\"?\">")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty).oAnhaengen("</ogc:PropertyName>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert).oAnhaengen("</ogc:Literal>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:PropertyIsLike>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      }
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Most convenience builders reduce to this one: a single PropertyIsEqualTo of oProperty against
    * the literal oWert. Unlike the like builders, "*" gets no special treatment; it is compared as
    * literal text.
    */
   public static CNasQuery oQueryIsEqualTo(CString oObjektart, CArray<CString> oAttribute, CArray<CString> oRelationen, CString oProperty, CString oWert) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      vAttribute(oAttribute, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Two equality tests at depth 3 inside ogc:And; both must hold. The values are written in
    * argument order, each under its own property.
    */
   public static CNasQuery oQueryIsEqualTo2(CString oObjektart, CArray<CString> oAttribute, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2, CString oWert2) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      vAttribute(oAttribute, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert1).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert2).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * One equality and one like test combined with And. oWert2 is not checked for "*": that value
    * is sent as a pattern rather than being left out.
    */
   public static CNasQuery oQueryIsEqualToIsLike(CString oObjektart, CArray<CString> oAttribute, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2, CString oWert2) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      vAttribute(oAttribute, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert1).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsLike escape=\"/\" wildCard=\"*\" singleChar=\"?\">")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert2).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsLike>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Three equality tests under one And, without an attribute list. oQueriesPerson uses it when
    * all three person fields are compared exactly.
    */
   public static CNasQuery oQueryIsEqualTo3(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2, CString oWert2, CString oProperty3, CString oWert3) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert1).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert2).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty3).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert3).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Four equality tests under one And. The four-part address and location lookups use this form,
    * one test per key part.
    */
   public static CNasQuery oQueryIsEqualTo4(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2, CString oWert2, CString oProperty3, CString oWert3, CString oProperty4, CString oWert4) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert1).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert2).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty3).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert3).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty4).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert4).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Five equality tests under one And: the four-part key plus one further code in the lookups
    * below. No attribute restriction is possible here.
    */
   public static CNasQuery oQueryIsEqualTo5(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2, CString oWert2, CString oProperty3, CString oWert3, CString oProperty4, CString oWert4, CString oProperty5, CString oWert5) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert1).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert2).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty3).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert3).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty4).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert4).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty5).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert5).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Each of the three properties goes through vIsLikeOrNull at depth 3, and the results are
    * combined with And. Example: values "Mei*", "*", "*" require the first property to match Mei*,
    * while the other two may be absent or match "*".
    */
   public static CNasQuery oQueryIsLike3OrNull3(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2, CString oWert2, CString oProperty3, CString oWert3) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 

      vIsLikeOrNull(oQuery, 3, oProperty1, oWert1);
      vIsLikeOrNull(oQuery, 3, oProperty2, oWert2);
      vIsLikeOrNull(oQuery, 3, oProperty3, oWert3);

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Two equalities plus an optional like test. When oWert3 is exactly "*", only the two
    * equalities remain inside ogc:And, and that property is not tested at all, not even for
    * presence.
    */
   public static CNasQuery oQueryIsEqualTo2IsLike(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2, CString oWert2, CString oProperty3, CString oWert3) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert1).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert2).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      if (!oWert3.bIstGleich("*")) {
         oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsLike escape=\"/\" wildCard=\"*\" singleChar=\"?\">")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty3).oAnhaengen("</ogc:PropertyName>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert3).oAnhaengen("</ogc:Literal>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsLike>")); 
      }
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Two equalities and one like-or-null test. oQueriesPerson uses this form when exactly one of
    * the three person fields is matched by pattern.
    */
   public static CNasQuery oQueryIsEqualTo2IsLikeOrNull(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2, CString oWert2, CString oProperty3, CString oWert3) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert1).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert2).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 

      vIsLikeOrNull(oQuery, 3, oProperty3, oWert3);

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * One equality and two like tests. Neither like value is checked for "*", so both patterns are
    * always written.
    */
   public static CNasQuery oQueryIsEqualToIsLike2(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2, CString oWert2, CString oProperty3, CString oWert3) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert1).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsLike escape=\"/\" wildCard=\"*\" singleChar=\"?\">")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert2).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsLike>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsLike escape=\"/\" wildCard=\"*\" singleChar=\"?\">")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty3).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert3).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsLike>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Writes the condition for one property at depth iTab, with nested lines at iTab+1 or iTab+2,
    * so oTabs needs at least iTab+3 entries. A concrete pattern yields a single PropertyIsLike.
    * The value "*" yields an ogc:Or of PropertyIsLike "*" and PropertyIsNull, so objects lacking
    * the property are not shut out by the enclosing And.
    */
   private static void vIsLikeOrNull(CNasQuery oQuery, int iTab, CString oProperty, CString oWert) {
      if (!oWert.bIstGleich("*")) {
         oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab].oAnhaengen("<ogc:PropertyIsLike escape=\"/\" wildCard=\"*\" singleChar=\"?\">"));
         oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab+1].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty).oAnhaengen("</ogc:PropertyName>"));
         oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab+1].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert).oAnhaengen("</ogc:Literal>"));
         oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab].oAnhaengen("</ogc:PropertyIsLike>"));
      } else {
         // Example with iTab 3 and value "*": Or at depth 3, the like and null tests at 4, and
         // their property names and the literal at 5. Both branches name the same property.
         oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab].oAnhaengen("<ogc:Or>"));
            oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab+1].oAnhaengen("<ogc:PropertyIsLike escape=\"/\" wildCard=\"*\" singleChar=\"?\">"));
            oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab+2].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty).oAnhaengen("</ogc:PropertyName>"));
            oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab+2].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert).oAnhaengen("</ogc:Literal>"));
            oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab+1].oAnhaengen("</ogc:PropertyIsLike>"));
            oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab+1].oAnhaengen("<ogc:PropertyIsNull>"));
            oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab+2].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty).oAnhaengen("</ogc:PropertyName>"));
            oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab+1].oAnhaengen("</ogc:PropertyIsNull>"));
         oQuery.oZeilen.vAnhaengen(CString.oTabs[iTab].oAnhaengen("</ogc:Or>"));
      }
    }

   /**
    * One equality followed by two like-or-null tests. oQueriesPerson passes the exactly compared
    * field as the first pair and the two pattern fields after it.
    */
   public static CNasQuery oQueryIsEqualToIsLike2OrNull2(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2, CString oWert2, CString oProperty3, CString oWert3) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert1).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 

      vIsLikeOrNull(oQuery, 3, oProperty2, oWert2);
      vIsLikeOrNull(oQuery, 3, oProperty3, oWert3);

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Equality on oProperty1 combined with absence of oProperty2. oQueryBST and oQueryREL call it
    * with buchungsart as the equality property.
    */
   public static CNasQuery oQueryIsEqualToIsNull(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert1).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsNull>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Equality on oProperty1 plus presence of oProperty2. The presence test is Not around
    * PropertyIsNull, so the name sits at depth 5, two levels below the And.
    */
   public static CNasQuery oQueryIsEqualToIsNotNull(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oWert1, CString oProperty2) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert1).oAnhaengen("</ogc:Literal>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:Not>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[5].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("</ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:Not>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * oProperty1 must be present and oProperty2 absent, combined with And; neither test takes a
    * literal.
    */
   public static CNasQuery oQueryIsNotNullIsNull(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oProperty2) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:Not>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[5].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("</ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:Not>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsNull>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }


    /**
     * Range test on oProperty. Each boundary element wraps its literal on a single line, and the
     * bounds are written exactly as given, in lower-then-upper order.
     */
    public static CNasQuery oQueryIsBetween(CString oObjektart, CArray<CString> oRelationen, CString oProperty, CString oWertUnten, CString oWertOben) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>"));
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:PropertyIsBetween>"));
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty).oAnhaengen("</ogc:PropertyName>"));
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:LowerBoundary><ogc:Literal>").oAnhaengen(oWertUnten).oAnhaengen("</ogc:Literal></ogc:LowerBoundary>"));
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:UpperBoundary><ogc:Literal>").oAnhaengen(oWertOben).oAnhaengen("</ogc:Literal></ogc:UpperBoundary>"));
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:PropertyIsBetween>"));
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>"));
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>"));
      return oQuery;
   }


   /**
    * oProperty1 must be present, and oProperty2 must either be absent or lie between the two
    * bounds. The Or lets objects without oProperty2 through. oQueryEGA is the caller in this file.
    */
   public static CNasQuery oQueryIsNotNullIsNullOrBetween(CString oObjektart, CArray<CString> oRelationen, CString oProperty1, CString oProperty2, CString oWertUnten, CString oWertOben) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:Not>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[5].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty1).oAnhaengen("</ogc:PropertyName>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("</ogc:PropertyIsNull>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:Not>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:Or>")); 

         oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyIsNull>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[5].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("</ogc:PropertyIsNull>")); 

         oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyIsBetween>"));
         oQuery.oZeilen.vAnhaengen(CString.oTabs[5].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty2).oAnhaengen("</ogc:PropertyName>"));
         oQuery.oZeilen.vAnhaengen(CString.oTabs[5].oAnhaengen("<ogc:LowerBoundary><ogc:Literal>").oAnhaengen(oWertUnten).oAnhaengen("</ogc:Literal></ogc:LowerBoundary>"));
         oQuery.oZeilen.vAnhaengen(CString.oTabs[5].oAnhaengen("<ogc:UpperBoundary><ogc:Literal>").oAnhaengen(oWertOben).oAnhaengen("</ogc:Literal></ogc:UpperBoundary>"));
         oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("</ogc:PropertyIsBetween>"));

      oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:Or>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }


   /**
    * Shortcut for a UUID equality query without attribute restriction. The argument order differs
    * from oQueryOIDIsEqualTo: the UUID comes before the relations.
    */
   public static CNasQuery oQueryOID(CString oObjektart, CString oOID, CArray<CString> oRelationen) {
      return oQueryOIDIsEqualTo(oObjektart, null, oRelationen, oOID);
   }

   /**
    * Selects AX_Reservierung objects whose antragsnummer equals oWert, with no relations or
    * attribute limits.
    */
   public static CNasQuery oQueryReservierung(CString oWert) {
      return oQueryIsEqualTo(new CString("AX_Reservierung"), null, null, new CString("antragsnummer"), oWert);
   }
  
   /**
    * Selects AX_BesondereFlurstuecksgrenze objects whose artDerFlurstuecksgrenze equals oWert.
    */
   public static CNasQuery oQueryBFG(CString oWert) {
      return oQueryIsEqualTo(new CString("AX_BesondereFlurstuecksgrenze"), null, null, new CString("artDerFlurstuecksgrenze"), oWert);
   }

   /**
    * Selects AX_Buchungsstelle objects whose buchungsart equals oWert and whose oProperty is
    * absent.
    */
   public static CNasQuery oQueryBST(CString oWert, CString oProperty) {
      return oQueryIsEqualToIsNull(new CString("AX_Buchungsstelle"), null, new CString("buchungsart"), oWert, oProperty);
   }

   /**
    * Selects every AX_Namensnummer that has beschriebDerRechtsgemeinschaft set; there are no
    * parameters.
    */
   public static CNasQuery oQueryNMR() {
      return oQueryIsNotNull(new CString("AX_Namensnummer"), null, null, new CString("beschriebDerRechtsgemeinschaft"));
   }

   /**
    * Georeferenced addresses in one municipality: land, regierungsbezirk, kreis and gemeinde must
    * all equal the given codes, and the hatAuch relation is requested. The overload below adds
    * strassenschluessel as a fifth equality.
    */
   public static CNasQuery oQueryGGA(CString oLAN, CString oRBZ, CString oKRS, CString oGEM) {
      CArray<CString> oRelationen = new CArray<CString>(new CString("hatAuch"));
      return oQueryIsEqualTo4(new CString("AX_GeoreferenzierteGebaeudeadresse"), oRelationen, new CString("land"), oLAN,
                                                                                              new CString("regierungsbezirk"), oRBZ,
                                                                                              new CString("kreis"), oKRS,
                                                                                              new CString("gemeinde"), oGEM);
   }
   public static CNasQuery oQueryGGA(CString oLAN, CString oRBZ, CString oKRS, CString oGEM, CString oSTR) {
      CArray<CString> oRelationen = new CArray<CString>(new CString("hatAuch"));
      return oQueryIsEqualTo5(new CString("AX_GeoreferenzierteGebaeudeadresse"), oRelationen, new CString("land"), oLAN,
                                                                                              new CString("regierungsbezirk"), oRBZ,
                                                                                              new CString("kreis"), oKRS,
                                                                                              new CString("gemeinde"), oGEM,
                                                                                              new CString("strassenschluessel"), oSTR);
   }

   /**
    * The four key parts are compared under the oPraefix path. For example, the land code is
    * compared against
    * lagebezeichnung/AX_Lagebezeichnung/verschluesselt/AX_VerschluesselteLagebezeichnung/land.
    * Four relations are requested, including the inverse of dientZurDarstellungVon.
    */
   public static CNasQuery oQueryLMH(CString oLAN, CString oRBZ, CString oKRS, CString oGEM) {
      // The same prefix is joined to each leaf name (land, regierungsbezirk, kreis, gemeinde) to
      // form the four property paths below.
      CString oPraefix = new CString("lagebezeichnung/AX_Lagebezeichnung/verschluesselt/AX_VerschluesselteLagebezeichnung/");
      CArray<CString> oRelationen = new CArray<CString>(new CString("inversZu_dientZurDarstellungVon"));
      oRelationen.vAnhaengen(new CString("gehoertZu"));
      oRelationen.vAnhaengen(new CString("beziehtSichAuf"));
      oRelationen.vAnhaengen(new CString("beziehtSichAuchAuf"));
      return oQueryIsEqualTo4(new CString("AX_LagebezeichnungMitHausnummer"), oRelationen, 
                                                                              oPraefix.oAnhaengen("land"), oLAN,
                                                                              oPraefix.oAnhaengen("regierungsbezirk"), oRBZ,
                                                                              oPraefix.oAnhaengen("kreis"), oKRS,
                                                                              oPraefix.oAnhaengen("gemeinde"), oGEM);
   }
   /**
    * Adds lage as a fifth equality on the same prefix path, with the same four relations as the
    * four-part form.
    */
   public static CNasQuery oQueryLMH(CString oLAN, CString oRBZ, CString oKRS, CString oGEM, CString oLAG) {
      CString oPraefix = new CString("lagebezeichnung/AX_Lagebezeichnung/verschluesselt/AX_VerschluesselteLagebezeichnung/");
      CArray<CString> oRelationen = new CArray<CString>(new CString("inversZu_dientZurDarstellungVon"));
      oRelationen.vAnhaengen(new CString("gehoertZu"));
      oRelationen.vAnhaengen(new CString("beziehtSichAuf"));
      oRelationen.vAnhaengen(new CString("beziehtSichAuchAuf"));
      return oQueryIsEqualTo5(new CString("AX_LagebezeichnungMitHausnummer"), oRelationen, 
                                                                              oPraefix.oAnhaengen("land"), oLAN,
                                                                              oPraefix.oAnhaengen("regierungsbezirk"), oRBZ,
                                                                              oPraefix.oAnhaengen("kreis"), oKRS,
                                                                              oPraefix.oAnhaengen("gemeinde"), oGEM,
                                                                              oPraefix.oAnhaengen("lage"), oLAG);
   }

   /**
    * The same key comparison for AX_LagebezeichnungOhneHausnummer, but only
    * inversZu_dientZurDarstellungVon and gehoertZu are requested.
    */
   public static CNasQuery oQueryLOH(CString oLAN, CString oRBZ, CString oKRS, CString oGEM) {
      CString oPraefix = new CString("lagebezeichnung/AX_Lagebezeichnung/verschluesselt/AX_VerschluesselteLagebezeichnung/");
      CArray<CString> oRelationen = new CArray<CString>(new CString("inversZu_dientZurDarstellungVon"));
      oRelationen.vAnhaengen(new CString("gehoertZu"));
      return oQueryIsEqualTo4(new CString("AX_LagebezeichnungOhneHausnummer"), oRelationen, 
                                                                               oPraefix.oAnhaengen("land"), oLAN,
                                                                               oPraefix.oAnhaengen("regierungsbezirk"), oRBZ,
                                                                               oPraefix.oAnhaengen("kreis"), oKRS,
                                                                               oPraefix.oAnhaengen("gemeinde"), oGEM); 
   }
   /**
    * Five-part form of the above, adding the lage code under the same prefix path.
    */
   public static CNasQuery oQueryLOH(CString oLAN, CString oRBZ, CString oKRS, CString oGEM, CString oLAG) {
      CString oPraefix = new CString("lagebezeichnung/AX_Lagebezeichnung/verschluesselt/AX_VerschluesselteLagebezeichnung/");
      CArray<CString> oRelationen = new CArray<CString>(new CString("inversZu_dientZurDarstellungVon"));
      oRelationen.vAnhaengen(new CString("gehoertZu"));
      return oQueryIsEqualTo5(new CString("AX_LagebezeichnungOhneHausnummer"), oRelationen, 
                                                                               oPraefix.oAnhaengen("land"), oLAN,
                                                                               oPraefix.oAnhaengen("regierungsbezirk"), oRBZ,
                                                                               oPraefix.oAnhaengen("kreis"), oKRS,
                                                                               oPraefix.oAnhaengen("gemeinde"), oGEM,
                                                                               oPraefix.oAnhaengen("lage"), oLAG);
   }

   /**
    * Selects AX_Namensnummer objects whose benennt is present and whose eigentuemerart is absent
    * or between the literals "2000" and "7100". The named AX_Person is requested through the
    * relation "benennt/AX_Person".
    */
   public static CNasQuery oQueryEGA() {
      CArray<CString> oRelationen = new CArray<CString>();
      oRelationen.vAnhaengen(new CString("benennt/AX_Person"));
      return oQueryIsNotNullIsNullOrBetween(new CString("AX_Namensnummer"), oRelationen, new CString("benennt"), new CString("eigentuemerart"), new CString("2000"), new CString("7100"));
   }

   /**
    * Selects every parcel whose gemarkungsnummer equals the given number, with whole objects and
    * no relations.
    */
   public static CNasQuery oQueryFlurstueckGemarkung(CString oGemarkungsnummer) {
      return oQueryIsEqualTo(new CString("AX_Flurstueck"), null, null, new CString("gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer"), oGemarkungsnummer);
   }

   /**
    * Returns an empty query for null or for six characters or fewer. Example: "0712" gives an
    * empty query, while "071234*" (seven characters) gives a like query on flurstueckskennzeichen.
    */
   public static CNasQuery oQueryFlurstueckLike(CString oFSK) {
      if ((oFSK != null) && (oFSK.iAnzahl() > 6)) {
         return oQueryIsLike(new CString("AX_Flurstueck"), null, null, new CString("flurstueckskennzeichen"), oFSK);
      } else {
         return new CNasQuery();
      }
   }

   /**
    * schluesselGesamt is compared with the prefix joined to the number. For example, prefix "07"
    * and number "1234" give the literal "071234".
    */
   public static CNasQuery oQueryStatistikGemarkung(CString oPraefix, CString oGemarkungsnummer) {
      return oQueryIsEqualTo(new CString("AX_Gemarkung"), null, null, new CString("schluesselGesamt"), oPraefix.oAnhaengen(oGemarkungsnummer));
   }

   /**
    * The pattern is prefix + number + "*", so every parcel whose flurstueckskennzeichen starts
    * with that text matches. There is no length check here, unlike oQueryFlurstueckLike.
    */
   public static CNasQuery oQueryRueckmigGemarkung(CString oPraefix, CString oGemarkungsnummer) {
      return oQueryIsLike(new CString("AX_Flurstueck"), null, null, new CString("flurstueckskennzeichen"), oPraefix.oAnhaengen(oGemarkungsnummer).oAnhaengen("*"));
   }

   /**
    * Equality on gemarkungsnummer, but only flurstueckskennzeichen is requested through
    * vAttribute, so the matching parcels come back without their other properties.
    */
   public static CNasQuery oQueryFlurstueckskennzeichenGemarkung(CString oGemarkungsnummer) {
      return oQueryIsEqualTo(new CString("AX_Flurstueck"), new CArray<CString>(new CString("flurstueckskennzeichen")), null, new CString("gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer"), oGemarkungsnummer);
   }

   /**
    * Point query at oPosition that returns only flurstueckskennzeichen of intersecting parcels.
    * oNr numbers the point's gml:id, and oCRS goes into the srsName.
    */
   public static CNasQuery oQueryFlurstueckskennzeichenPosition(CPositionEN oPosition, CInteger oNr, CString oCRS) {
      return oQueryPositionPunkt(oPosition, new CString("AX_Flurstueck"), null, null, new CArray<CString>(new CString("flurstueckskennzeichen")), null, oNr, oCRS);
   }

   /**
    * Same length rule as oQueryFlurstueckLike (more than six characters), but only
    * flurstueckskennzeichen is requested. A null or short pattern gives an empty query.
    */
   public static CNasQuery oQueryFlurstueckskennzeichenLike(CString oFSK) {
      if ((oFSK != null) && (oFSK.iAnzahl() > 6)) {
         return oQueryIsLike(new CString("AX_Flurstueck"), new CArray<CString>(new CString("flurstueckskennzeichen")), null, new CString("flurstueckskennzeichen"), oFSK);
      } else {
         return new CNasQuery();
      }
   }

   /**
    * Objects of oObjektart that have punktkennung, returning only punktkennung. A null type gives
    * an empty query.
    */
   public static CNasQuery oQueryPunktkennungen(CString oObjektart) {
      CString oArt = new CString("punktkennung");
      if (oObjektart != null) {
         return oQueryIsNotNull(oObjektart, new CArray<CString>(oArt), null, oArt);
      } else {
         return new CNasQuery();
      }
   }

   /**
    * Selects BR_Bodenrichtwert objects whose gemarkung/BR_Gemarkung/nummer equals the given
    * number, requesting the liegtIn/BR_Verfahren relation.
    */
   public static CNasQuery oQueryBRWGemarkung(CString oGemarkungsnummer) {
      CArray<CString> oRelation = new CArray<CString>(new CString("liegtIn/BR_Verfahren"));
      return oQueryIsEqualTo(new CString("BR_Bodenrichtwert"), null, oRelation, new CString("gemarkung/BR_Gemarkung/nummer"), oGemarkungsnummer);
   }

   /**
    * Point intersection on the default position property, without an equality filter, attributes
    * or relations.
    */
   public static CNasQuery oQueryPosition(CString oObjektart, CPositionEN oPosition, CInteger oNr, CString oCRS) {
      return oQueryPositionPunkt(oPosition, oObjektart, null, null, null, null, oNr, oCRS);
   }

   /**
    * Spatial query against a polygon with optional holes. The filter is an optional equality
    * oProperty = oWert followed by one spatial test: DWithin with distance iOffset when iOffset is
    * positive, otherwise the operator chosen by eOp. oCRS is passed to the ring writer for every
    * ring. oNr is advanced here for the polygon id and is also passed to the ring writer.
    */
   public static CNasQuery oQueryPositionFlaeche(CString oObjektart, CString oProperty, CString oWert, CArray<CString> oRelationen, CString oPositionsPraefix, CFlaeche oFlaeche, boolean bKleineInnenRinge, CNas.EPosSelektionType eOp, CInteger oNr, int iOffset, CString oCRS) {
      CNasQuery oQuery = new CNasQuery();
      CString oStrPosition = new CString("position");
      // A prefix that CString.bNichtValide rejects leaves the property at "position". Table rows
      // with a path such as "hat/AP_LPO/position" take effect here.
      if (!CString.bNichtValide(oPositionsPraefix)) {
         oStrPosition = oPositionsPraefix;
      }

      // A null area means no query: an empty CNasQuery is returned before any line is written or
      // the counter is touched.
      if (oFlaeche == null) {
         return new CNasQuery();
      }

      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>")); 
      // iTabs becomes 1 when the equality opens an ogc:And, which pushes the whole spatial block
      // one level deeper. Example: with a property, the operator sits at depth 3 and gml:exterior
      // at 5; without one, at 2 and 4.
      int iTabs = 0;
      // Both the property and the value must be non-null. If either is null the equality is left
      // out completely rather than sent with an empty literal.
      if ((oProperty != null) && (oWert != null)) {
         oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty).oAnhaengen("</ogc:PropertyName>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert).oAnhaengen("</ogc:Literal>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
         iTabs = 1;
      }

      // A positive offset takes precedence over eOp: the polygon is then tested with DWithin and
      // the operator choice is ignored. Only eIntersects, eWithin and eOverlaps open an element
      // here, and the same three checks close it further down, so opening and closing stay paired.
      if (iOffset > 0) {
         oQuery.oZeilen.vAnhaengen(CString.oTabs[2+iTabs].oAnhaengen("<ogc:DWithin>"));
      } else {
         if (eOp == CNas.EPosSelektionType.eIntersects) {
            oQuery.oZeilen.vAnhaengen(CString.oTabs[2+iTabs].oAnhaengen("<ogc:Intersects>")); 
         }
         if (eOp == CNas.EPosSelektionType.eWithin) {
            oQuery.oZeilen.vAnhaengen(CString.oTabs[2+iTabs].oAnhaengen("<ogc:Within>")); 
         }
         if (eOp == CNas.EPosSelektionType.eOverlaps) {
            oQuery.oZeilen.vAnhaengen(CString.oTabs[2+iTabs].oAnhaengen("<ogc:Overlaps>")); 
         }
      }

      // The property name and the polygon are written at the same depth, as the two operands of
      // the spatial operator.
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3+iTabs].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oStrPosition).oAnhaengen("</ogc:PropertyName>")); 
      // The shared counter is advanced before it is formatted into the polygon's gml:id. The id is
      // "A" followed by oFormatI with width 5 and fill character '0'.
      oNr.vHochzaehlen();
      CString oStrOut = CString.oTabs[3+iTabs].oAnhaengen("<gml:Polygon gml:id=\"A").oAnhaengen(oNr.oFormatI(5, '0', true)).oAnhaengen("\">");
      oQuery.oZeilen.vAnhaengen(oStrOut);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4+iTabs].oAnhaengen("<gml:exterior>")); 
         CNas.vWriteGmlRing(null, oQuery.oZeilen, 5+iTabs, oNr, oFlaeche.oExterior(), oCRS);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4+iTabs].oAnhaengen("</gml:exterior>")); 

      CArray<CPolygon> oInteriorListe = oFlaeche.oInterior();
      for (int iInt = 0; iInt < oInteriorListe.iAnzahl(); iInt++) {
         // kleine Innenringe werden auf Wunsch weggelassen
         boolean bKleinerInnering = bKleineInnenRinge && (oInteriorListe.oElement(iInt).dFlaecheSchwerpunktBogen(null) < CPolygon.dSmallArea);
         // With bKleineInnenRinge, a hole whose dFlaecheSchwerpunktBogen(null) value is below
         // CPolygon.dSmallArea is left out, so that area is not cut out of the search polygon.
         // Every other hole is written in its own gml:interior.
         if (!bKleinerInnering) {
            oQuery.oZeilen.vAnhaengen(CString.oTabs[4+iTabs].oAnhaengen("<gml:interior>")); 
               CNas.vWriteGmlRing(null, oQuery.oZeilen, 5+iTabs, oNr, oInteriorListe.oElement(iInt), oCRS);
            oQuery.oZeilen.vAnhaengen(CString.oTabs[4+iTabs].oAnhaengen("</gml:interior>")); 
         }
      }
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3+iTabs].oAnhaengen("</gml:Polygon>")); 

      // The closing mirrors the opening decision. DWithin also needs an ogc:Distance line after
      // the polygon, holding iOffset with its units attribute naming metres.
      if (iOffset > 0) {
        oQuery.oZeilen.vAnhaengen(CString.oTabs[3+iTabs].oAnhaengen("<ogc:Distance units=\"http://www.uomdict.com/uom.html#meters\">").oAnhaengen(new CString(iOffset)).oAnhaengen("</ogc:Distance>"));
        oQuery.oZeilen.vAnhaengen(CString.oTabs[2+iTabs].oAnhaengen("</ogc:DWithin>"));
      } else {
         if (eOp == CNas.EPosSelektionType.eIntersects) {
            oQuery.oZeilen.vAnhaengen(CString.oTabs[2+iTabs].oAnhaengen("</ogc:Intersects>")); 
         }
         if (eOp == CNas.EPosSelektionType.eWithin) {
            oQuery.oZeilen.vAnhaengen(CString.oTabs[2+iTabs].oAnhaengen("</ogc:Within>")); 
         }
         if (eOp == CNas.EPosSelektionType.eOverlaps) {
            oQuery.oZeilen.vAnhaengen(CString.oTabs[2+iTabs].oAnhaengen("</ogc:Overlaps>")); 
         }
      }

      // The same condition as at the opening, so the And is closed only when it was opened.
      if ((oProperty != null) && (oWert != null)) {
         oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      }
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 

      return oQuery;
   }

   /**
    * Point counterpart of oQueryPositionFlaeche: an optional equality, then ogc:Intersects between
    * the fixed position property and a gml:Point. There is no DWithin, no operator choice and no
    * position prefix. Attribute names may limit the returned properties.
    */
   public static CNasQuery oQueryPositionPunkt(CPositionEN oPosition, CString oObjektart, CString oProperty, CString oWert, CArray<CString> oAttribute, CArray<CString> oRelationen, CInteger oNr, CString oCRS) {
      CNasQuery oQuery = new CNasQuery();
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
      vRelationen(oRelationen, oQuery);
      vAttribute(oAttribute, oQuery);
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>"));
      int iTabs = 0;
      // Both the property and the value must be non-null for the equality. iTabs then shifts the
      // Intersects block one level deeper, as in the polygon builder.
      if ((oProperty != null) && (oWert != null)) {
         oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:And>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyIsEqualTo>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:PropertyName>").oAnhaengen(oProperty).oAnhaengen("</ogc:PropertyName>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[4].oAnhaengen("<ogc:Literal>").oAnhaengen(oWert).oAnhaengen("</ogc:Literal>")); 
         oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("</ogc:PropertyIsEqualTo>")); 
         iTabs = 1;
      }
      oQuery.oZeilen.vAnhaengen(CString.oTabs[2+iTabs].oAnhaengen("<ogc:Intersects>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[3+iTabs].oAnhaengen("<ogc:PropertyName>position</ogc:PropertyName>")); 

      // The counter is advanced once for the point's gml:id, with the same id format as for
      // polygons.
      oNr.vHochzaehlen();
      CString oStrOut = CString.oTabs[3+iTabs].oAnhaengen("<gml:Point gml:id=\"A").oAnhaengen(oNr.oFormatI(5, '0', true)).oAnhaengen("\">");
      oQuery.oZeilen.vAnhaengen(oStrOut);

      // The srsName is the fixed text "urn:adv:crs:" followed by oCRS. For example, oCRS "X" gives
      // "urn:adv:crs:X".
      oStrOut = new CString("<gml:pos srsName=\"urn:adv:crs:").oAnhaengen(oCRS).oAnhaengen("\">");
      // Coordinates are written easting first, then a blank, then northing, inside a single
      // gml:pos line.
      oQuery.oZeilen.vAnhaengen(CString.oTabs[4+iTabs].oAnhaengen(oStrOut).oAnhaengen(oPosition.oE()).oAnhaengen(CString.oBlank).oAnhaengen(oPosition.oN()).oAnhaengen("</gml:pos>"));

      oQuery.oZeilen.vAnhaengen(CString.oTabs[3+iTabs].oAnhaengen("</gml:Point>")); 

      oQuery.oZeilen.vAnhaengen(CString.oTabs[2+iTabs].oAnhaengen("</ogc:Intersects>")); 
      if ((oProperty != null) && (oWert != null)) {
         oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:And>")); 
      }
      oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
      oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 
      return oQuery;
   }

   /**
    * Selects AX_PunktortAU objects within the area, or within iOffset through DWithin when the
    * offset is positive. Six istTeilVon relations request the owning point objects. The CRS is
    * left null.
    */
   public static CNasQuery oQueryPunktortAU(CFlaeche oFlaeche, boolean bKleineInnenRinge, CInteger oNr, int iOffset) {
      CArray<CString> oRelationen = new CArray<CString>();
      oRelationen.vAnhaengen(new CString("istTeilVon/AX_Aufnahmepunkt"));
      oRelationen.vAnhaengen(new CString("istTeilVon/AX_Sicherungspunkt"));
      oRelationen.vAnhaengen(new CString("istTeilVon/AX_SonstigerVermessungspunkt"));
      oRelationen.vAnhaengen(new CString("istTeilVon/AX_Lagefestpunkt"));
      oRelationen.vAnhaengen(new CString("istTeilVon/AX_Schwerefestpunkt"));
      oRelationen.vAnhaengen(new CString("istTeilVon/AX_Hoehenfestpunkt"));

      return oQueryPositionFlaeche(new CString("AX_PunktortAU"), null, null, oRelationen, null, oFlaeche, bKleineInnenRinge, CNas.EPosSelektionType.eWithin, oNr, iOffset, null);
   }

   /**
    * Point objects with the given punktkennung. Their TA, AG and AU locations are requested
    * through three bestehtAus relations.
    */
   public static CNasQuery oQueryPunktOAundPKN(CString oObjektart, CString oWert) {
      CArray<CString> oRelationen = new CArray<CString>();
      oRelationen.vAnhaengen(new CString("bestehtAus/AX_PunktortTA"));
      oRelationen.vAnhaengen(new CString("bestehtAus/AX_PunktortAG"));
      oRelationen.vAnhaengen(new CString("bestehtAus/AX_PunktortAU"));
      return oQueryIsEqualTo(oObjektart, null, oRelationen, new CString("punktkennung"), oWert);
   }

   /**
    * Plain Intersects on the default position property, without an equality filter. All holes are
    * kept, and iOffset can switch the test to DWithin.
    */
   public static CNasQuery oQueryFlaeche(CFlaeche oFlaeche, CString oObjektart, CInteger oNr, int iOffset) {
      return oQueryPositionFlaeche(oObjektart, null, null, null, null, oFlaeche, false, CNas.EPosSelektionType.eIntersects, oNr, iOffset, null);
   }

   /**
    * bNurInPolygon switches Intersects to Within. The optional equality is added only when both
    * oProperty and oWert are non-null.
    */
   public static CNasQuery oQueryFlaeche(CFlaeche oFlaeche, CString oObjektart, CString oProperty, CString oWert, CInteger oNr, int iOffset, boolean bNurInPolygon) {
      CNas.EPosSelektionType eOP = CNas.EPosSelektionType.eIntersects;
      if (bNurInPolygon) {
         eOP = CNas.EPosSelektionType.eWithin;
      }
      return oQueryPositionFlaeche(oObjektart, oProperty, oWert, null, null, oFlaeche, false, eOP, oNr, iOffset, null);
   }

   /**
    * oPolygon is passed to CPolygon.vPolygonKachel with the tile key and the size 100.0, and is
    * then wrapped as the area for parcels that intersect it. The caller's polygon object itself
    * becomes the search area.
    */
   public static CNasQuery oQueryFlurstueckKachel100(CString oKachel, CPolygon oPolygon, CInteger oNr) {
      CPolygon.vPolygonKachel(oKachel, 100.0, oPolygon);
      return oQueryPositionFlaeche(new CString("AX_Flurstueck"),
                                   null, null, null, null,
                                   new CFlaeche(oPolygon), false, CNas.EPosSelektionType.eIntersects, oNr, 0, null);
   }

   /**
    * Same as the 100 variant, but with size 1000.0 passed to CPolygon.vPolygonKachel.
    */
   public static CNasQuery oQueryFlurstueckKachel1000(CString oKachel, CPolygon oPolygon, CInteger oNr) {
      CPolygon.vPolygonKachel(oKachel, 1000.0, oPolygon);
      return oQueryPositionFlaeche(new CString("AX_Flurstueck"),
                                   null, null, null, null,
                                   new CFlaeche(oPolygon), false, CNas.EPosSelektionType.eIntersects, oNr, 0, null);
   }

   /**
    * Same tile handling with size 1000.0, but selecting AX_TatsaechlicheNutzung instead of
    * parcels.
    */
   public static CNasQuery oQueryNutzungKachel1000(CString oKachel, CPolygon oPolygon, CInteger oNr) {
      CPolygon.vPolygonKachel(oKachel, 1000.0, oPolygon);
      return oQueryPositionFlaeche(new CString("AX_TatsaechlicheNutzung"),
                                   null, null, null, null,
                                   new CFlaeche(oPolygon), false, CNas.EPosSelektionType.eIntersects, oNr, 0, null);
   }

   /**
    * Builds a square search area from the characters of oNBZ and selects the parcels that
    * intersect it. The corner point is transformed with oPunkte.pps into oCRS2 before the square
    * is built, and the four corners are appended to the caller's oPolygon.
    */
   public static CNasQuery oQueryFlurstueckNBZ(CString oNBZ, solbetro oPunkte, CString oCRS2, CPolygon oPolygon, CInteger oNr) {

      CTextDatei oLogFile = null;
      // The coordinates take two-character pieces from oNBZ. Example: "12345678" gives E =
      // 12*100000 + 56*1000 = 1256000 and N = 34*100000 + 78*1000 = 3478000.
      double dE = oNBZ.oTeil(0, 2).dWert() * 100000.0 + oNBZ.oTeil(4, 2).dWert() * 1000.0;
      double dN = oNBZ.oTeil(2, 2).dWert() * 100000.0 + oNBZ.oTeil(6, 2).dWert() * 1000.0;
      CPunktort oPDM = new CPunktort(dE, dN);
      // No log file is passed to the transformation; oPDM.oPosition() afterwards gives the corner
      // used below.
      oPDM.vTrafo(oPunkte.pps, oCRS2, oLogFile);
      CPositionEN oP1 = oPDM.oPosition();
      // The opposite corner lies 1000.0 further in both easting and northing, so the square has
      // sides of 1000 units in the transformed coordinates.
      CPositionEN oP2 = new CPositionEN(oP1.dE+1000.0, oP1.dN+1000.0);
      // The corners are appended in the order (E1,N1), (E2,N1), (E2,N2), (E1,N2). Any points
      // already in oPolygon stay in front of them.
      oPolygon.vAnhaengen(oP1.dE, oP1.dN, false);
      oPolygon.vAnhaengen(oP2.dE, oP1.dN, false);
      oPolygon.vAnhaengen(oP2.dE, oP2.dN, false);
      oPolygon.vAnhaengen(oP1.dE, oP2.dN, false);
      return oQueryPositionFlaeche(new CString("AX_Flurstueck"),
                                   null, null, null, null,
                                   new CFlaeche(oPolygon), false, CNas.EPosSelektionType.eIntersects, oNr, 0, null);
   }

   /**
    * aoNamen[0] is the type. With a value, buchungsart must equal it and aoNamen[1] must be
    * absent. Without a value, arrays of length 2, 3 or 4 give one to three null tests. Example:
    * {"T","a","b"} gives oQueryIsNull2 on a and b.
    */
   public static CNasQuery oQueryREL(String[] aoNamen, CString oWert) {
      if (oWert != null) {
         return oQueryIsEqualToIsNull(new CString(aoNamen[0]), null, new CString("buchungsart"), oWert, new CString(aoNamen[1]));
      } else {
         if (aoNamen.length == 2) {
            return oQueryIsNull(new CString(aoNamen[0]), null, new CString(aoNamen[1]));
         } else if (aoNamen.length == 3) {
            return oQueryIsNull2(new CString(aoNamen[0]), null, new CString(aoNamen[1]), new CString(aoNamen[2]));
         } else if (aoNamen.length == 4) {
            return oQueryIsNull3(new CString(aoNamen[0]), null, new CString(aoNamen[1]), new CString(aoNamen[2]), new CString(aoNamen[3]));
         }
      }

      // Reached only when oWert is null and aoNamen has another length, for example 1 or 5; the
      // result is an empty query.
      return new CNasQuery();
   } 

   /**
    * Builds one unfiltered query per name, in array order, and appends them to oQueries as well
    * when it is given. An empty array yields an empty list.
    */
   public static CArray<CNasQuery> oQueriesObjektarten(String[] aoNamen, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      for (int i = 0; i < aoNamen.length; i++) {
         oListe.vAnhaengen(CNasQuery.oQueryObjektart(new CString(aoNamen[i]), null));
      }

      // This batch pattern recurs below: the method returns its own list and, when oQueries is
      // non-null, also appends the same query objects to it in the same order. Nested builders use
      // this by passing their own list as oQueries.
      if (oQueries != null) {
         for (int i = 0; i < oListe.iAnzahl(); i++) {
            oQueries.vAnhaengen(oListe.oElement(i));
         }
      }

      return oListe;
   }

   /**
    * Builds point queries for an area. With bAll, there is one query per aoSelektionPunkte row.
    * Without it, TA, AG and AU queries filtered on the model type are built, and the AU query is
    * added only when bAU is false. A CRS list multiplies the queries for all types except AG and
    * TA, one query per CRS.
    */
   public static CArray<CNasQuery> oQueriesPunkte(CFlaeche oFlaeche, boolean bAll, CArray<CString> oCRSListe, 
                                                  boolean bKleineInnenRinge, boolean bAU, CInteger oNr, int iOffset, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      // The modellart filter applies only in the branch without bAll. There, the TA, AG and AU
      // queries require advStandardModell to equal "DLKM".
      CString oModellPropertye = new CString("modellart/AA_Modellart/advStandardModell");
      CString oModellWert = new CString("DLKM");

      if (bAll) {
         for (int iObjekte = 0; iObjekte < aoSelektionPunkte.length; iObjekte++) {
            CString oObjart = new CString(aoSelektionPunkte[iObjekte][0]);
            // Example: a list with two CRS gives 3 queries for the AG and TA rows and 18*2 = 36
            // for the other rows, 39 in total. A null list gives exactly 21.
            if ((oCRSListe == null) || 
                oObjart.bIstGleich("AX_PunktortAG") || oObjart.bIstGleich("AX_PunktortTA")) {
               oListe.vAnhaengen(oQueryPositionFlaeche(oObjart, null, null,
                                                       null, new CString(aoSelektionPunkte[iObjekte][1]), 
                                                       oFlaeche, bKleineInnenRinge, CNas.EPosSelektionType.eIntersects, oNr, iOffset, null));
            } else {
               for (int iCRS = 0; iCRS < oCRSListe.iAnzahl(); iCRS++) {
                  oListe.vAnhaengen(oQueryPositionFlaeche(oObjart, null, null,
                                                          null, new CString(aoSelektionPunkte[iObjekte][1]), 
                                                          oFlaeche, bKleineInnenRinge, CNas.EPosSelektionType.eIntersects, oNr, iOffset, 
                                                          oCRSListe.oElement(iCRS)));
               }
            }
         }
      } else {
         // TA and AG request istTeilVon/AA_ZUSO/bestehtAus, while AU requests bestehtAus through
         // each of seven owning point types.
         CArray<CString> oRelationTA = new CArray<CString>();
         oRelationTA.vAnhaengen(new CString("istTeilVon/AA_ZUSO/bestehtAus"));
         CArray<CString> oRelationAG = new CArray<CString>();
         oRelationAG.vAnhaengen(new CString("istTeilVon/AA_ZUSO/bestehtAus"));
         CArray<CString> oRelationAU = new CArray<CString>();
         oRelationAU.vAnhaengen(new CString("istTeilVon/AX_Aufnahmepunkt/bestehtAus"));
         oRelationAU.vAnhaengen(new CString("istTeilVon/AX_Sicherungspunkt/bestehtAus"));
         oRelationAU.vAnhaengen(new CString("istTeilVon/AX_SonstigerVermessungspunkt/bestehtAus"));
         oRelationAU.vAnhaengen(new CString("istTeilVon/AX_Grenzpunkt/bestehtAus"));
         oRelationAU.vAnhaengen(new CString("istTeilVon/AX_BesondererGebaeudepunkt/bestehtAus"));
         oRelationAU.vAnhaengen(new CString("istTeilVon/AX_BesondererBauwerkspunkt/bestehtAus"));
         oRelationAU.vAnhaengen(new CString("istTeilVon/AX_BesondererTopographischerPunkt/bestehtAus"));

         oListe.vAnhaengen(oQueryPositionFlaeche(new CString("AX_PunktortTA"), oModellPropertye, oModellWert, oRelationTA, null,
                                                 oFlaeche, bKleineInnenRinge, CNas.EPosSelektionType.eIntersects, oNr, iOffset, null));
         oListe.vAnhaengen(oQueryPositionFlaeche(new CString("AX_PunktortAG"), oModellPropertye, oModellWert, oRelationAG, null,
                                                  oFlaeche, bKleineInnenRinge, CNas.EPosSelektionType.eIntersects, oNr, iOffset, null));
         // bAU set to true leaves out the AU query; both wrappers below pass false, so it is
         // included there.
         if (!bAU) {
            if (oCRSListe == null) {
               oListe.vAnhaengen(oQueryPositionFlaeche(new CString("AX_PunktortAU"), oModellPropertye, oModellWert, oRelationAU, null,
                                                       oFlaeche, bKleineInnenRinge, CNas.EPosSelektionType.eIntersects, oNr, iOffset, null));
            } else {
               for (int iCRS = 0; iCRS < oCRSListe.iAnzahl(); iCRS++) {
                  oListe.vAnhaengen(oQueryPositionFlaeche(new CString("AX_PunktortAU"), oModellPropertye, oModellWert, oRelationAU, null,
                                                       oFlaeche, bKleineInnenRinge, CNas.EPosSelektionType.eIntersects, oNr, iOffset, oCRSListe.oElement(iCRS)));
               }
            }
         }
      }

      if (oQueries != null) {
         for (int iListe = 0; iListe < oListe.iAnzahl(); iListe++) {
            oQueries.vAnhaengen(oListe.oElement(iListe));
         }
      }

      return oListe;
   }

   /**
    * Gets the square for the oNBZ key from CPolygon.oNBZPolygon and builds point queries for it
    * with offset 0, no CRS list, all holes kept and the AU query included.
    */
   public static CArray<CNasQuery> oQueriesPunkteNBZ_UTM32(CString oNBZ, boolean bAll, TreeMap oPunkte,
                                                           CString oCRS2, CInteger oNr, CArray<CNasQuery> oQueries) {
      int iOffset = 0;
      CPolygon oPolygon = CPolygon.oNBZPolygon(oNBZ, oPunkte, oCRS2);
      return oQueriesPunkte(new CFlaeche(oPolygon), bAll, null, false, false, oNr, iOffset, oQueries); 
   }

   /**
    * Same as above, but the area is the 100.0 tile polygon from CPolygon.oPolygonKachel.
    */
   public static CArray<CNasQuery> oQueriesPunkteKachel100(CString oKachel, boolean bAll, CInteger oNr, CArray<CNasQuery> oQueries) {
      int iOffset = 0;
      CPolygon oPolygon = CPolygon.oPolygonKachel(oKachel, 100.0);
      return oQueriesPunkte(new CFlaeche(oPolygon), bAll, null, false, false, oNr, iOffset, oQueries); 
   }

   /**
    * Three UUID like queries, one each for AX_Benutzer, AX_Person and AX_BenutzergruppeNBA. With
    * oOID "*", each of them becomes unfiltered.
    */
   public static CArray<CNasQuery> oQueriesOID_NBA(CString oOID, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();
      
      oListe.vAnhaengen(CNasQuery.oQueryOIDIsLike(new CString("AX_Benutzer"), null, oOID));
      oListe.vAnhaengen(CNasQuery.oQueryOIDIsLike(new CString("AX_Person"), null, oOID));
      oListe.vAnhaengen(CNasQuery.oQueryOIDIsLike(new CString("AX_BenutzergruppeNBA"), null, oOID));

      if (oQueries != null) {
         for (int iListe = 0; iListe < oListe.iAnzahl(); iListe++) {
            oQueries.vAnhaengen(oListe.oElement(iListe));
         }
      }

      return oListe;
   }

   /**
    * Builds one Overlaps query per name in aoSelektionPosSchnittGemarkung, with small holes
    * dropped. The offset is fixed at 0, so DWithin never replaces Overlaps here.
    */
   public static CArray<CNasQuery> oQueriesSchnittGemarkung(CFlaeche oFlaeche, CInteger oNr, CArray<CNasQuery> oQueries) {
      int iOffset = 0;
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      for (int iObjekte = 0; iObjekte < aoSelektionPosSchnittGemarkung.length; iObjekte++) {
         oListe.vAnhaengen(oQueryPositionFlaeche(new CString(aoSelektionPosSchnittGemarkung[iObjekte]), null, null,
                                                 null, null, oFlaeche, true, CNas.EPosSelektionType.eOverlaps, oNr, iOffset, null));
      }

      if (oQueries != null) {
         for (int iListe = 0; iListe < oListe.iAnzahl(); iListe++) {
            oQueries.vAnhaengen(oListe.oElement(iListe));
         }
      }

      return oListe;
   }

   /**
    * Builds one equality query per aoSelektionPuB row for each Gemarkung number, grouped by
    * number. Example: three numbers give 3*21 = 63 queries. A null oGemarkungen is not accepted.
    */
   public static CArray<CNasQuery> oQueriesPuB(CArray<CString> oGemarkungen, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      for (int iGemarkungsnummern = 0; iGemarkungsnummern < oGemarkungen.iAnzahl(); iGemarkungsnummern++) {
         CString oGemarkungsnummer = oGemarkungen.oElement(iGemarkungsnummern);

         for (int iObjekte = 0; iObjekte < aoSelektionPuB.length; iObjekte++) {
            oListe.vAnhaengen(oQueryIsEqualTo(new CString(aoSelektionPuB[iObjekte][0]), null, null, new CString(aoSelektionPuB[iObjekte][1]), oGemarkungsnummer));
         }
      }

      if (oQueries != null) {
         for (int iListe = 0; iListe < oListe.iAnzahl(); iListe++) {
            oQueries.vAnhaengen(oListe.oElement(iListe));
         }
      }

      return oListe;
   }

   /**
    * Person search on AX_Person. Each matching operator case adds two queries, one against
    * nachnameOderFirma and one against geburtsname, both with the same vorname and geburtsdatum
    * values.
    */
   public static CArray<CNasQuery> oQueriesPerson(CSelektionPerson oPerson, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();
      CString oObjektart = new CString("AX_Person");
      // oOperator joins oOperatorName, oOperatorVorname and oOperatorGebdatum in that order; for
      // example "E", "L", "E" give "ELE". The eight E/L combinations are handled below, and any
      // other text leaves the list empty.
      CString oOperator = oPerson.oOperatorName.oAnhaengen(oPerson.oOperatorVorname).oAnhaengen(oPerson.oOperatorGebdatum);

      // All three fields are compared exactly, so no wildcard or null handling applies.
      if (oOperator.bIstGleich("EEE")) {
         oListe.vAnhaengen(oQueryIsEqualTo3(oObjektart, null,
                                            new CString("nachnameOderFirma"), oPerson.oWertName, new CString("vorname"), oPerson.oWertVorname, new CString("geburtsdatum"), oPerson.oWertGebdatum));
         oListe.vAnhaengen(oQueryIsEqualTo3(oObjektart, null,
                                            new CString("geburtsname"), oPerson.oWertName, new CString("vorname"), oPerson.oWertVorname, new CString("geburtsdatum"), oPerson.oWertGebdatum));
      }
      if (oOperator.bIstGleich("EEL")) {
         // The helpers expect the equality fields first, so each case reorders its arguments to
         // put the exact fields before the pattern field. Here the name and vorname are exact and
         // geburtsdatum is like-or-null.
         oListe.vAnhaengen(oQueryIsEqualTo2IsLikeOrNull(oObjektart, null,
                                                        new CString("nachnameOderFirma"), oPerson.oWertName, new CString("vorname"), oPerson.oWertVorname, new CString("geburtsdatum"), oPerson.oWertGebdatum));
         oListe.vAnhaengen(oQueryIsEqualTo2IsLikeOrNull(oObjektart, null,
                                                        new CString("geburtsname"), oPerson.oWertName, new CString("vorname"), oPerson.oWertVorname, new CString("geburtsdatum"), oPerson.oWertGebdatum));
      }

      // The name and geburtsdatum are exact, so geburtsdatum moves ahead of vorname, which becomes
      // the like-or-null field.
      if (oOperator.bIstGleich("ELE")) {
         oListe.vAnhaengen(oQueryIsEqualTo2IsLikeOrNull(oObjektart, null,
                                                        new CString("nachnameOderFirma"), oPerson.oWertName, new CString("geburtsdatum"), oPerson.oWertGebdatum, new CString("vorname"), oPerson.oWertVorname));
         oListe.vAnhaengen(oQueryIsEqualTo2IsLikeOrNull(oObjektart, null,
                                                        new CString("geburtsname"), oPerson.oWertName, new CString("geburtsdatum"), oPerson.oWertGebdatum, new CString("vorname"), oPerson.oWertVorname));
      }
      // Only the name is exact; vorname and geburtsdatum become like-or-null tests.
      if (oOperator.bIstGleich("ELL")) {
         oListe.vAnhaengen(oQueryIsEqualToIsLike2OrNull2(oObjektart, null,
                                                         new CString("nachnameOderFirma"), oPerson.oWertName, new CString("vorname"), oPerson.oWertVorname, new CString("geburtsdatum"), oPerson.oWertGebdatum));
         oListe.vAnhaengen(oQueryIsEqualToIsLike2OrNull2(oObjektart, null,
                                                         new CString("geburtsname"), oPerson.oWertName, new CString("vorname"), oPerson.oWertVorname, new CString("geburtsdatum"), oPerson.oWertGebdatum));
      }

      // All three fields are like-or-null, so a "*" value lets a missing field through.
      if (oOperator.bIstGleich("LLL")) {
         oListe.vAnhaengen(oQueryIsLike3OrNull3(oObjektart, null,
                                                new CString("nachnameOderFirma"), oPerson.oWertName, new CString("vorname"), oPerson.oWertVorname, new CString("geburtsdatum"), oPerson.oWertGebdatum));
         oListe.vAnhaengen(oQueryIsLike3OrNull3(oObjektart, null,
                                                new CString("geburtsname"), oPerson.oWertName, new CString("vorname"), oPerson.oWertVorname, new CString("geburtsdatum"), oPerson.oWertGebdatum));
      }

      // vorname is the only exact field and is therefore passed first; the name and geburtsdatum
      // follow as like-or-null.
      if (oOperator.bIstGleich("LEL")) {
         oListe.vAnhaengen(oQueryIsEqualToIsLike2OrNull2(oObjektart, null,
                                                         new CString("vorname"), oPerson.oWertVorname, new CString("nachnameOderFirma"), oPerson.oWertName, new CString("geburtsdatum"), oPerson.oWertGebdatum));
         oListe.vAnhaengen(oQueryIsEqualToIsLike2OrNull2(oObjektart, null,
                                                         new CString("vorname"), oPerson.oWertVorname, new CString("geburtsname"), oPerson.oWertName, new CString("geburtsdatum"), oPerson.oWertGebdatum));
      }
      // vorname and geburtsdatum are exact, and the name is the single like-or-null test, passed
      // last.
      if (oOperator.bIstGleich("LEE")) {
         oListe.vAnhaengen(oQueryIsEqualTo2IsLikeOrNull(oObjektart, null,
                                                        new CString("vorname"), oPerson.oWertVorname, new CString("geburtsdatum"), oPerson.oWertGebdatum, new CString("nachnameOderFirma"), oPerson.oWertName));
         oListe.vAnhaengen(oQueryIsEqualTo2IsLikeOrNull(oObjektart, null,
                                                        new CString("vorname"), oPerson.oWertVorname, new CString("geburtsdatum"), oPerson.oWertGebdatum, new CString("geburtsname"), oPerson.oWertName));
      }
      // Only geburtsdatum is exact, followed by the name and vorname as like-or-null.
      if (oOperator.bIstGleich("LLE")) {
         oListe.vAnhaengen(oQueryIsEqualToIsLike2OrNull2(oObjektart, null,
                                                         new CString("geburtsdatum"), oPerson.oWertGebdatum, new CString("nachnameOderFirma"), oPerson.oWertName, new CString("vorname"), oPerson.oWertVorname));
         oListe.vAnhaengen(oQueryIsEqualToIsLike2OrNull2(oObjektart, null,
                                                         new CString("geburtsdatum"), oPerson.oWertGebdatum, new CString("geburtsname"), oPerson.oWertName, new CString("vorname"), oPerson.oWertVorname));
      }

      if (oQueries != null) {
         for (int iListe = 0; iListe < oListe.iAnzahl(); iListe++) {
            oQueries.vAnhaengen(oListe.oElement(iListe));
         }
      }

      return oListe;
   }

  /**
   * Selects parcels by exact flurstueckskennzeichen. bHistorisch switches to the two historical
   * types, giving two queries instead of one. bMitRelationen adds every aoRelationenFST path to
   * each query.
   */
  public static CArray<CNasQuery> oQueriesFlurstueckEqual(CString oFSK, boolean bMitRelationen, boolean bHistorisch, CArray<CNasQuery> oQueries) {
     CArray<CNasQuery> oListe = new CArray<CNasQuery>();

     CString[] aoObjekte = null;
     // The historical case yields two queries with the same value and the same relations, one per
     // type.
     if (bHistorisch) {
        aoObjekte = new CString[2];
        aoObjekte[0] =  new CString("AX_HistorischesFlurstueck");
        aoObjekte[1] =  new CString("AX_HistorischesFlurstueckALB");
     } else {
        aoObjekte = new CString[1];
        aoObjekte[0] =  new CString("AX_Flurstueck");
     }

     CArray<CString> oRelationen = null;
     // A fresh relation list is built from the table on every call; without relations oRelationen
     // stays null and vRelationen writes nothing.
     if (bMitRelationen) {
        oRelationen = new CArray<CString>();
        for (int i = 0; i < aoRelationenFST.length; i++) {
           oRelationen.vAnhaengen(new CString(aoRelationenFST[i]));
        }
     }

     for (int i = 0; i < aoObjekte.length; i++) {
        oListe.vAnhaengen(CNasQuery.oQueryIsEqualTo(aoObjekte[i], null, oRelationen, new CString("flurstueckskennzeichen"), oFSK));
     }

     if (oQueries != null) {
        for (int i = 0; i < oListe.iAnzahl(); i++) {
           oQueries.vAnhaengen(oListe.oElement(i));
        }
     }

     return oListe;
   }

  /**
   * Like counterpart of oQueriesFlurstueckEqual. The length check wraps everything, so a null
   * value or one of six characters or fewer adds nothing to either list.
   */
  public static CArray<CNasQuery> oQueriesFlurstueckLike(CString oFSK, boolean bMitRelationen, boolean bHistorisch, CArray<CNasQuery> oQueries) {
     CArray<CNasQuery> oListe = new CArray<CNasQuery>();

     if ( (oFSK != null) && (oFSK.iAnzahl() > 6) ) {
        CString[] aoObjekte = null;
        if (bHistorisch) {
           aoObjekte = new CString[2];
           aoObjekte[0] =  new CString("AX_HistorischesFlurstueck");
           aoObjekte[1] =  new CString("AX_HistorischesFlurstueckALB");
        } else {
           aoObjekte = new CString[1];
           aoObjekte[0] =  new CString("AX_Flurstueck");
        }

        CArray<CString> oRelationen = null;
        if (bMitRelationen) {
           oRelationen = new CArray<CString>();
           for (int i = 0; i < aoRelationenFST.length; i++) {
              oRelationen.vAnhaengen(new CString(aoRelationenFST[i]));
           }
        }

        for (int i = 0; i < aoObjekte.length; i++) {
           oListe.vAnhaengen(CNasQuery.oQueryIsLike(aoObjekte[i], null, oRelationen, new CString("flurstueckskennzeichen"), oFSK));
        }
     }

     if (oQueries != null) {
        for (int i = 0; i < oListe.iAnzahl(); i++) {
           oQueries.vAnhaengen(oListe.oElement(i));
        }
     }

     return oListe;
   }

   /**
    * Builds two independent queries: objects of oObjekt whose oProperty equals oWert, and all
    * parcels of the Gemarkung. The two queries share no spatial or relational link.
    */
   public static CArray<CNasQuery> oQueriesFlurstueckGemarkungVerschneidung(CString oGemarkungsnummer, CString oObjekt, CString oProperty, CString oWert, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      oListe.vAnhaengen(oQueryIsEqualTo(oObjekt, null, null, oProperty, oWert));

      oListe.vAnhaengen(oQueryFlurstueckGemarkung(oGemarkungsnummer));

      if (oQueries != null) {
         for (int i = 0; i < oListe.iAnzahl(); i++) {
            oQueries.vAnhaengen(oListe.oElement(i));
         }
      }

      return oListe;
   }

   /**
    * When no numbers are given and oDST is not "-", the Gemarkung list for that office is taken
    * from the directory. oGemarkungsnummern must not be null here, since its count is read first.
    */
   public static CArray<CNasQuery> oQueriesKatalogDSToderGemarkungen(CString oDST, CArray<CString> oGemarkungsnummern, CString oVerzeichnisse, CString oPraefix, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      CVerzeichnisGemarkungen oGemarkungen = new CVerzeichnisGemarkungen(oVerzeichnisse, oPraefix);

      // The directory lookup replaces only the local reference; the caller's list object is not
      // modified here.
      if ((oGemarkungsnummern.iAnzahl() == 0) && !oDST.bIstGleich("-")) {
         oGemarkungsnummern = oGemarkungen.oGemarkungsListeZurDST(oDST);
      }
      oQueriesKatalogGemarkungen(oGemarkungsnummern, oVerzeichnisse, oPraefix, oListe);

      if (oQueries != null) {
         for (int i = 0; i < oListe.iAnzahl(); i++) {
            oQueries.vAnhaengen(oListe.oElement(i));
         }
      }

      return oListe;
   }

   /**
    * Builds catalogue queries for a set of Gemarkung numbers: three complete type fetches, then
    * per known number its Gemarkung and GemarkungsteilFlur, plus the administrative levels above
    * it. Each administrative unit is queried only once per call.
    */
   public static CArray<CNasQuery> oQueriesKatalogGemarkungen(CArray<CString> oGemarkungsnummern, CString oVerzeichnisse, CString oPraefix, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      CVerzeichnisGemarkungen oGemarkungen = new CVerzeichnisGemarkungen(oVerzeichnisse, oPraefix);
      // Remembers which administrative units already have a query. Keys carry a letter by level
      // (R, K, V, G), so equal codes on different levels do not collide.
      CMap oUnterlagen = new CMap(1000);
      CString oAnzahlGemarkungen = new CString("");

      // These three queries are always emitted. Each passes "*", so the filter is dropped and all
      // objects of the type are returned.
      oListe.vAnhaengen(oQueryIsLike(new CString("AX_Bundesland"), null, null, new CString("schluessel/AX_Bundesland_Schluessel/land"), new CString("*")));
      oListe.vAnhaengen(oQueryIsLike(new CString("AX_Buchungsblattbezirk"), null, null, new CString("gehoertZu/AX_Dienststelle_Schluessel/stelle"), new CString("*")));
      oListe.vAnhaengen(oQueryIsLike(new CString("AX_Dienststelle"), null, null, new CString("schluesselGesamt"), new CString("*")));

      if (oGemarkungsnummern != null) {
         for (int iGE = 0; iGE < oGemarkungsnummern.iAnzahl(); iGE++) {
            CString oGemarkungsnummer = oGemarkungsnummern.oElement(iGE);
            CGemarkung oGE = oGemarkungen.oGemarkungZurNummer(oGemarkungsnummer);

            // Numbers for which the directory returns no CGemarkung are skipped completely, with
            // no query for them.
            if (oGE != null) {
               oListe.vAnhaengen(oQueryIsEqualTo(new CString("AX_Gemarkung"), null, null, new CString("schluesselGesamt"), oPraefix.oAnhaengen(oGemarkungsnummer)));
               oListe.vAnhaengen(oQueryIsLike(new CString("AX_GemarkungsteilFlur"), null, null, new CString("schluesselGesamt"), oPraefix.oAnhaengen(oGemarkungsnummer).oAnhaengen("*")));

               // Example: two Gemarkungen in the same Regierungsbezirk produce the key "R" plus
               // that code once, so AX_Regierungsbezirk is queried only for the first of them.
               CString oUnterlagenKey = new CString("R").oAnhaengen(oGE.oRB());
               if (!oUnterlagen.bHat(oUnterlagenKey)) {
                  oUnterlagen.vAnhaengen(oUnterlagenKey, oUnterlagenKey);
                  oListe.vAnhaengen(oQueryIsEqualTo(new CString("AX_Regierungsbezirk"), null, null, new CString("schluessel/AX_Regierungsbezirk_Schluessel/regierungsbezirk"), oGE.oRB()));
               }
               oUnterlagenKey = new CString("K").oAnhaengen(oGE.oLK());
               if (!oUnterlagen.bHat(oUnterlagenKey)) {
                  oUnterlagen.vAnhaengen(oUnterlagenKey, oUnterlagenKey);
                  oListe.vAnhaengen(oQueryIsEqualTo(new CString("AX_KreisRegion"), null, null, new CString("schluessel/AX_Kreis_Schluessel/kreis"), oGE.oLK()));
               }
               // A VG value of "-" skips the AX_Verwaltungsgemeinschaft query for this Gemarkung.
               if (!oGE.oVG().bIstGleich("-")) {
                  oUnterlagenKey = new CString("V").oAnhaengen(oGE.oRbzKrsVbgStellen5());
                  if (!oUnterlagen.bHat(oUnterlagenKey)) {
                     oUnterlagen.vAnhaengen(oUnterlagenKey, oUnterlagenKey);
                     oListe.vAnhaengen(oQueryIsEqualTo(new CString("AX_Verwaltungsgemeinschaft"), null, null, new CString("schluesselGesamt"), oPraefix.oAnhaengen(oGE.oRbzKrsVbgStellen5())));
                  }
               }
               // One AX_Gemeinde equality and one catalogue like query per distinct municipality
               // key, the latter with prefix + key + "*" as the pattern.
               oUnterlagenKey = new CString("G").oAnhaengen(oGE.oRbzKrsGmd());
               if (!oUnterlagen.bHat(oUnterlagenKey)) {
                  oUnterlagen.vAnhaengen(oUnterlagenKey, oUnterlagenKey);
                  oListe.vAnhaengen(oQueryIsEqualTo(new CString("AX_Gemeinde"), null, null, new CString("schluesselGesamt"), oPraefix.oAnhaengen(oGE.oRbzKrsGmd())));
                  oListe.vAnhaengen(oQueryIsLike(new CString("AX_LagebezeichnungKatalogeintrag"), null, null, new CString("schluesselGesamt"), oPraefix.oAnhaengen(oGE.oRbzKrsGmd()).oAnhaengen("*")));
               }
            }
         }
      }

      if (oQueries != null) {
         for (int i = 0; i < oListe.iAnzahl(); i++) {
            oQueries.vAnhaengen(oListe.oElement(i));
         }
      }

      return oListe;
   }

   /**
    * Standard GUP batch: all portions, Intersects, small holes dropped, no Gemarkung filter, no
    * CRS list, and relations taken from the table columns because bAll is false.
    */
   public static CArray<CNasQuery> oQueriesGUP_Standard(CFlaeche oFlaeche, CInteger oNr, int iOffset, boolean bOhneFlurstuecke, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      oQueriesGUP(oFlaeche, false, true, CNas.EPosSelektionType.eIntersects, oNr, null, false, false, null, iOffset, bOhneFlurstuecke, CNasQuery.EPortionen.eALL, oListe);

      if (oQueries != null) {
         for (int iListe = 0; iListe < oListe.iAnzahl(); iListe++) {
            oQueries.vAnhaengen(oListe.oElement(iListe));
         }
      }

      return oListe;
   }

   /**
    * Variant with Within, taking the CRS list from CVerzeichnisCRSysteme.oLageDLKM_RP() for the
    * point queries. The caller chooses bAll, the Gemarkung filter and the portion.
    */
   public static CArray<CNasQuery> oQueriesGUP(CFlaeche oFlaeche, boolean bAll, CString oGemarkung, CString oCRSsysteme, CInteger oNr, int iOffset, boolean bOhneFlurstuecke, CNasQuery.EPortionen eCase, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();
      // The CRS list only changes the point queries, where the AU and other non-AG/TA types get
      // one query per CRS.
      CArray<CString> oCRSListe = new CVerzeichnisCRSysteme(oCRSsysteme).oLageDLKM_RP();

      oQueriesGUP(oFlaeche, bAll, true, CNas.EPosSelektionType.eWithin, oNr, oGemarkung, false, false, oCRSListe, iOffset, bOhneFlurstuecke, eCase, oListe);

      if (oQueries != null) {
         for (int iListe = 0; iListe < oListe.iAnzahl(); iListe++) {
            oQueries.vAnhaengen(oListe.oElement(iListe));
         }
      }

      return oListe;
   }

   // Queries für Flurstücke, Punkte und die weiteren Objektarten der gewählten Portion im Selektionsbereich
   public static CArray<CNasQuery> oQueriesGUP(CFlaeche oFlaeche, boolean bAll, boolean bKleineInnenRinge, 
                                               CNas.EPosSelektionType eOP, CInteger oNr, CString oGemarkung, boolean bQTabListRelFSTAll, 
                                               boolean bNurInPolygon, CArray<CString> oCRSListe, int iOffset, boolean bOhneFlurstuecke,
                                               CNasQuery.EPortionen eCase, CArray<CNasQuery> oQueries) {
      // Builds the batch in a fixed order: parcels, then points, then the FST, GEB, LAG, TNG, BAU,
      // OSF and PRO tables, each only if the portion allows it. oNr is shared across all of them,
      // so geometry ids continue through the batch.
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      // ---------------------------- FST und HIS --------------------------------------
      CArray<CString> oRelationenFST = null;                          // Rel für Flurstücke

      // Parcel relations come from aoRelationenFST only when bAll is false and bQTabListRelFSTAll
      // is set. Both public wrappers pass false for the latter, so they get no parcel relations.
      if (!bAll && bQTabListRelFSTAll) {
         oRelationenFST = new CArray<CString>();
         for (int iIndex = 0; iIndex < aoRelationenFST.length; iIndex++) {
            oRelationenFST.vAnhaengen(new CString(aoRelationenFST[iIndex]));
         }
      }

      // bOhneFlurstuecke suppresses only this parcel query; the aoSelektionPosFST rows further
      // down are still emitted for eALL and eFST.
      if (((eCase == EPortionen.eALL) || (eCase == EPortionen.eFST)) && !bOhneFlurstuecke) {
         CNas.EPosSelektionType eOPFST = eOP;
         if (bNurInPolygon) {
            eOPFST = CNas.EPosSelektionType.eWithin;
         }
         // A Gemarkung number replaces the spatial test: parcels are then selected by
         // gemarkungsnummer, oFlaeche is ignored for them, and the counter is not advanced.
         if (oGemarkung != null) {
            oListe.vAnhaengen(oQueryIsEqualTo(new CString("AX_Flurstueck"), null, oRelationenFST, new CString("gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer"), oGemarkung));
         } else {
            oListe.vAnhaengen(oQueryPositionFlaeche(new CString("AX_Flurstueck"), null, null, oRelationenFST,
                                                    null, oFlaeche,
                                                    bKleineInnenRinge, eOPFST, oNr, iOffset, null));
         }
      }

      // Points follow the parcels and use the same area, operator choice inside oQueriesPunkte,
      // offset and counter. The AU query is included.
      if ((eCase == EPortionen.eALL) || (eCase == EPortionen.ePUN)) {
                                                         // Qry für AX_PunktortXXX
         oQueriesPunkte(oFlaeche, bAll, oCRSListe, bKleineInnenRinge, false, oNr, iOffset, oListe);
      }

      // Local helper whose constructor does all the work, appending one spatial query per table
      // row to the list it is given.
      class CQueryAnhaengen {
         CQueryAnhaengen(String[][] oSelektionen, CArray<CString> oRels, CFlaeche oFlaeche, boolean bAll, boolean bKleineInnenRinge, CNas.EPosSelektionType eOP, CInteger oNr, int iOffset, CArray<CNasQuery> oQueries) {
            for (int i = 0; i < oSelektionen.length; i++) {
               CArray<CString> oRels1 = null;
               // The third column becomes a relation only when bAll is false; with bAll set, no
               // relations are requested for any table row.
               if (!bAll && (oSelektionen[i][2] != null)) {
                  oRels1 = new CArray<CString>(new CString(oSelektionen[i][2]));
               }
               CNas.EPosSelektionType eOPProtoroll = eOP;
               CString oObj = new CString(oSelektionen[i][0]);
               // AP_LPO rows use Intersects whatever operator was chosen, while all other rows
               // keep eOP.
               if (oObj.bIstGleich("AP_LPO")) {
                  eOPProtoroll = CNas.EPosSelektionType.eIntersects;
               }
               oQueries.vAnhaengen(CNasQuery.oQueryPositionFlaeche(oObj, null, null, oRels1,
                                                                   new CString(oSelektionen[i][1]), 
                                                                   oFlaeche, bKleineInnenRinge, eOPProtoroll, oNr, iOffset, null));
            }
         }
     }

     // Each enabled portion appends its table in this order, so the position of a query in the
     // result depends on the portion order here.
     if ((eCase == EPortionen.eALL) || (eCase == EPortionen.eFST)) {
        new CQueryAnhaengen(aoSelektionPosFST, oRelationenFST, oFlaeche, bAll, bKleineInnenRinge, eOP, oNr, iOffset, oListe);
     }
     if ((eCase == EPortionen.eALL) || (eCase == EPortionen.eGEB)) {
        new CQueryAnhaengen(aoSelektionPosGEB, oRelationenFST, oFlaeche, bAll, bKleineInnenRinge, eOP, oNr, iOffset, oListe);
     }
     if ((eCase == EPortionen.eALL) || (eCase == EPortionen.eLAG)) {
        new CQueryAnhaengen(aoSelektionPosLAG, oRelationenFST, oFlaeche, bAll, bKleineInnenRinge, eOP, oNr, iOffset, oListe);
     }
     if ((eCase == EPortionen.eALL) || (eCase == EPortionen.eTNG)) {
        new CQueryAnhaengen(aoSelektionPosTNG, oRelationenFST, oFlaeche, bAll, bKleineInnenRinge, eOP, oNr, iOffset, oListe);
     }
     if ((eCase == EPortionen.eALL) || (eCase == EPortionen.eBAU)) {
        new CQueryAnhaengen(aoSelektionPosBAU, oRelationenFST, oFlaeche, bAll, bKleineInnenRinge, eOP, oNr, iOffset, oListe);
     }
     if ((eCase == EPortionen.eALL) || (eCase == EPortionen.eOSF)) {
        new CQueryAnhaengen(aoSelektionPosOSF, oRelationenFST, oFlaeche, bAll, bKleineInnenRinge, eOP, oNr, iOffset, oListe);
     }
     if ((eCase == EPortionen.eALL) || (eCase == EPortionen.ePRO)) {
        new CQueryAnhaengen(aoSelektionPosPRO, oRelationenFST, oFlaeche, bAll, bKleineInnenRinge, eOP, oNr, iOffset, oListe);
     }

      if (oQueries != null) {
         for (int iListe = 0; iListe < oListe.iAnzahl(); iListe++) {
            oQueries.vAnhaengen(oListe.oElement(iListe));
         }
      }

      return oListe;
   }

   /**
    * Returns an empty list when oGemeindeschluessel is null. Otherwise it builds one parcel
    * equality query and then one Within query per aoSelektionPosM1P1 row, 18 queries in total.
    */
   public static CArray<CNasQuery> oQueriesM1P1(CFlaeche oFlaeche, CString oText1, CString oGemeindeschluessel, CInteger oNr, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      if (oGemeindeschluessel == null) {
         return oListe;
      }

      int iOffset = 0;
      // The value is compared with the gemarkungsnummer path of the parcels.
      oListe.vAnhaengen(oQueryIsEqualTo(new CString("AX_Flurstueck"), null, null, new CString("gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer"), oGemeindeschluessel));

      // Each row uses its second column as the position path, and small holes are dropped.
      for (int i = 0; i < aoSelektionPosM1P1.length; i++) {
         oListe.vAnhaengen(oQueryPositionFlaeche(new CString(aoSelektionPosM1P1[i][0]), null, null,
                                                 null, new CString(aoSelektionPosM1P1[i][1]), 
                                                 oFlaeche, true, CNas.EPosSelektionType.eWithin, oNr, iOffset, null));
      }

      if (oQueries != null) {
         for (int i = 0; i < oListe.iAnzahl(); i++) {
            oQueries.vAnhaengen(oListe.oElement(i));
         }
      }

      return oListe;
   } 

   /**
    * Splits a six-character key and builds address, location and catalogue queries. A null key, or
    * one of any other length, gives an empty list.
    */
   public static CArray<CNasQuery> oQueriesLAG(CString oBundesland, CString oGeoschluessel, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      if (oGeoschluessel == null) {
         return oListe;
      }

      if (oGeoschluessel.iAnzahl() != 6) {
         return oListe;
      }

      // The key is split into pieces of 1, 2 and 3 characters. Example: "123456" gives RBZ "1",
      // KRS "23" and GEM "456".
      CString oRBZ = oGeoschluessel.oTeil(0, 1);
      CString oKRS = oGeoschluessel.oTeil(1, 2);
      CString oGEM = oGeoschluessel.oTeil(3, 3);
      CString oLAN = oBundesland;

      oListe.vAnhaengen(oQueryGGA(oLAN, oRBZ, oKRS, oGEM));
      oListe.vAnhaengen(oQueryLMH(oLAN, oRBZ, oKRS, oGEM));

      // The catalogue pattern is oBundesland + RBZ + KRS + GEM + "*". For example, "07" with the
      // key above gives "07123456*".
      oListe.vAnhaengen(oQueryIsLike(new CString("AX_LagebezeichnungKatalogeintrag"), null, null, new CString("schluesselGesamt"),
                                     oBundesland.oAnhaengen(oRBZ).oAnhaengen(oKRS).oAnhaengen(oGEM).oAnhaengen("*")));

      if (oQueries != null) {
         for (int i = 0; i < oListe.iAnzahl(); i++) {
            oQueries.vAnhaengen(oListe.oElement(i));
         }
      }

      return oListe;
   }

   /**
    * Four queries for one location: the five-part address, the locations with and without a house
    * number, and one catalogue equality on the combined key from oLanRbzKrsGemLag(). A null oLage
    * gives an empty list.
    */
   public static CArray<CNasQuery> oQueriesLAG(CSelektionLage oLage, CArray<CNasQuery> oQueries) {

      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      if (oLage == null) {
         return oListe;
      }
   
      oListe.vAnhaengen(oQueryGGA(oLage.oLAN, oLage.oRBZ, oLage.oKRS, oLage.oGEM, oLage.oLAG));

      oListe.vAnhaengen(oQueryLMH(oLage.oLAN, oLage.oRBZ, oLage.oKRS, oLage.oGEM, oLage.oLAG));

      oListe.vAnhaengen(oQueryLOH(oLage.oLAN, oLage.oRBZ, oLage.oKRS, oLage.oGEM, oLage.oLAG));

      oListe.vAnhaengen(oQueryIsEqualTo(new CString("AX_LagebezeichnungKatalogeintrag"), null, null, new CString("schluesselGesamt"), oLage.oLanRbzKrsGemLag()));

      if (oQueries != null) {
         for (int i = 0; i < oListe.iAnzahl(); i++) {
            oQueries.vAnhaengen(oListe.oElement(i));
         }
      }

      return oListe;
   }

   /**
    * Selects parcels by gemarkungsnummer, requesting both the buildings reached through
    * house-number locations and the account chain down to AX_Anschrift.
    */
   public static CArray<CNasQuery> oQueriesGebaeudeEigentuemer(CString oGemeindeschluessel, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      CArray<CString> oRelationen = new CArray<CString>();
      oRelationen.vAnhaengen(new CString("weistAuf/AX_LagebezeichnungMitHausnummer/inversZu_zeigtAuf/AX_Gebaeude"));
      oRelationen.vAnhaengen(new CString("istGebucht/AX_Buchungsstelle/istBestandteilVon/AX_Buchungsblatt/inversZu_istBestandteilVon/AX_Namensnummer/benennt/AX_Person/hat/AX_Anschrift"));
      oListe.vAnhaengen(oQueryIsEqualTo(new CString("AX_Flurstueck"), null, oRelationen, new CString("gemarkung/AX_Gemarkung_Schluessel/gemarkungsnummer"), oGemeindeschluessel));

      if (oQueries != null) {
         for (int i = 0; i < oListe.iAnzahl(); i++) {
            oQueries.vAnhaengen(oListe.oElement(i));
         }
      }

      return oListe;
   }

   /**
    * For each entry, operator "E" gives equality queries and any other operator gives like
    * queries. All use relations and the current types, and they are collected in oListe through
    * the batch pattern. Like entries with too short a key add nothing.
    */
   public static CArray<CNasQuery> oQueriesFlurstueckLagePub(CArray<CSelektionFlurstueck> oListeFSK, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      for (int iListe = 0; iListe < oListeFSK.iAnzahl(); iListe++) {
         CString oFSK = ((CSelektionFlurstueck)oListeFSK.oElement(iListe)).oFSK;
         if (((CSelektionFlurstueck)oListeFSK.oElement(iListe)).oOperator.bIstGleich("E")) {
            oQueriesFlurstueckEqual(oFSK, true, false, oListe);
         } else {
            oQueriesFlurstueckLike(oFSK, true, false, oListe);
         }
      }

      if (oQueries != null) {
         for (int i = 0; i < oListe.iAnzahl(); i++) {
            oQueries.vAnhaengen(oListe.oElement(i));
         }
      }

      return oListe;
   }

   /**
    * Only four-character numbers are used. Example: prefix "07" + "1234" + "*" gives seven
    * characters and a query, while prefix "0" gives "01234*", which fails the length check and
    * adds nothing.
    */
   public static CArray<CNasQuery> oQueriesFlurstueckLagePubGemarkung(CString oPraefix, CString oGemarkungsnummer, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      if (oGemarkungsnummer != null) {
         if (oGemarkungsnummer.iAnzahl() == 4) {
            oQueriesFlurstueckLike(oPraefix.oAnhaengen(oGemarkungsnummer).oAnhaengen("*"), true, false, oListe);
         }
      }

      if (oQueries != null) {
         for (int i = 0; i < oListe.iAnzahl(); i++) {
            oQueries.vAnhaengen(oListe.oElement(i));
         }
      }

      return oListe;
   }

   /**
    * Reads a text file of features and builds one Intersects query on position for each
    * gml:Surface block found, copying that block's lines verbatim with their original indentation.
    * The queries keep the order of the surfaces in the file.
    */
   public static CArray<CNasQuery> oQueriesPositionFlaechenNAS(CString oNASquelle, CString oObjektart, CArray<CString> oRelationen, CString oCRS, CArray<CNasQuery> oQueries) {
      CArray<CNasQuery> oListe = new CArray<CNasQuery>();

      CNasQuery oQuery = new CNasQuery();
      // The file is opened for reading and read line by line until oLesenZeile returns null; it is
      // closed after the loop.
      CTextDatei oFile = new CTextDatei(oNASquelle, CTextDatei.iRead);
      if (oFile == null) {
         return new CArray<CNasQuery>();
      }

      // bInterior is true outside a surface block. It turns false from the line containing
      // "<gml:Surface" up to the line containing "</gml:Surface>".
      boolean bInterior = true;
      CString oKeyIn = new CString("");
      CString oKeyComplete = new CString("");
      CString oLine = new CString("");
      CArray<CString> oFlaeche = new CArray<CString>();
      boolean bFoundQuery = false;

      while((oLine = oFile.oLesenZeile()) != null) {
         // Lines rejected by CString.bNichtValide are skipped before every other check, so they
         // are never copied into a surface block.
         if (CString.bNichtValide(oLine)) {
            continue;
         }
         // A line containing an Insert, Replace or featureMember tag arms bFoundQuery, and only
         // the next processed line is then parsed.
         if (oLine.bBeinhaltet("<wfs:Insert") || 
             oLine.bBeinhaltet("<wfsext:Replace") ||
             oLine.bBeinhaltet("<gml:featureMember")) {
                bFoundQuery = true;
         } else if (bFoundQuery) {
            oKeyIn.vLeeren();
            int iZeichen = oLine.iErstePosition('<');
            if (iZeichen != -1) {
               oKeyIn = oLine.oTeil(iZeichen+1);
               iZeichen = oKeyIn.iErstePosition(' ');
               if (iZeichen != -1) {
                  oKeyIn = oKeyIn.oLinks(iZeichen);
               }
            }
            oKeyComplete.vLeeren();
            iZeichen = oLine.iErstePosition("gml:id=\"");
            if (iZeichen != -1) {
               oKeyComplete = oLine.oTeil(iZeichen+8, 16);
            }
            bFoundQuery = false;
         }

         // The start line is added because collecting begins before the append, and the end line
         // is added because the reset happens after it.
         if (oLine.bBeinhaltet("<gml:Surface")) {
            bInterior = false;
         }
         if (!bInterior) {
            oFlaeche.vAnhaengen(oLine);
         }

         // Each closing tag produces one query with the same relations, after which the collected
         // lines are cleared for the next surface. A surface left unclosed at end of file produces
         // no query.
         if (oLine.bBeinhaltet("</gml:Surface>")) {
            bInterior = true;
            oQuery = new CNasQuery();
            oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("<wfs:Query typeName=\"").oAnhaengen(oObjektart).oAnhaengen("\">"));
            vRelationen(oRelationen, oQuery);
            oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("<ogc:Filter>"));

            oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("<ogc:Intersects>"));
            oQuery.oZeilen.vAnhaengen(CString.oTabs[3].oAnhaengen("<ogc:PropertyName>position</ogc:PropertyName>"));

            // The collected lines are inserted between the property name and the closing
            // Intersects unchanged, without any re-indentation.
            for (int iZeilen = 0; iZeilen < oFlaeche.iAnzahl(); iZeilen++) {
               oQuery.oZeilen.vAnhaengen(oFlaeche.oElement(iZeilen));
            }

            oQuery.oZeilen.vAnhaengen(CString.oTabs[2].oAnhaengen("</ogc:Intersects>")); 
            oQuery.oZeilen.vAnhaengen(CString.oTabs[1].oAnhaengen("</ogc:Filter>")); 
            oQuery.oZeilen.vAnhaengen(CString.oTabs[0].oAnhaengen("</wfs:Query>")); 

            oListe.vAnhaengen(oQuery);
            oFlaeche.vLeeren();
         }
      }

      oFile.vSchliessen();

      if (oQueries != null) {
         for (int iListe = 0; iListe < oListe.iAnzahl(); iListe++) {
            oQueries.vAnhaengen(oListe.oElement(iListe));
         }
      }

      return oListe;
   }
}
