/*
 * Describes queries on object types and builds the fixed list of position queries the program
 * uses. Each CQuery holds a query type, an object type name, an attribute name or slash-separated
 * path, and an optional literal. Both constructors wrap their arguments in new CString objects,
 * and the two-argument form leaves the literal null. The static factory oQueriesGUPAll creates 83
 * such queries, all of type ePosition and none with a literal, grouped by object type family, and
 * returns them in a new list on each call.
 */
package jCommon;

import java.util.ArrayList;

/**
 * An instance of this class contains the information for a query on an
 * object type.
 */
class CQuery {
	
	/**
	 * The factory in this class sets ePosition on every query it creates; eNON, eIsEqualTo and
	 * eIsLike are never assigned in the code here.
	 */
	public enum EQueryType{eNON, ePosition, eIsEqualTo, eIsLike};
	/**
	 * The fields are public and not final, so any holder of a CQuery can replace them after
	 * construction.
	 */
	public EQueryType	eType;
	public CString		oObjektart;
	/**
	 * Either a single attribute such as "position" or a path that alternates relation names and
	 * object types and ends in an attribute, e.g. "gehoertZu/AX_Flurstueck/position" goes
	 * relation, type, attribute.
	 */
	public CString		oName;
	/**
	 * Null whenever the three-argument constructor was used, which holds for every query from
	 * oQueriesGUPAll, so readers must check for null before using it.
	 */
	public CString		oLiteral;
	
	/**
	 * Constructor
	 * @param eType Type of query
	 * @param objektart Name of object type
	 * @param name Name of object atribute
	 * @param literal literal name
	 */
	CQuery(EQueryType eType, CString objektart, CString name, CString literal) {
		this.eType = eType;
		// Each argument goes into a newly constructed CString, so these fields never hold the
		// caller's CString objects themselves.
		this.oObjektart = new CString(objektart);
		this.oName = new CString(name);
		this.oLiteral = new CString(literal);		
	}
	
	/**
	 * Constructor without literal
	 * @param eType Type of query
	 * @param objektart Name of object type
	 * @param name Name of object attribute
	 */
	CQuery(EQueryType eType, CString objektart, CString name) {
		// Same as the four-argument constructor for type, object type and name.
		this.eType = eType;
		this.oObjektart = new CString(objektart);
		this.oName = new CString(name);
		// Left null instead of wrapping an empty CString, so "no literal" can be told apart from a
		// literal that is empty.
		this.oLiteral = null;
	}


	/**
	 * Builds a new list on every call, with entries in the order they are added below: the
	 * Fortfuehrung block first, then the Praesentation block. One object type can appear several
	 * times with different attribute paths, so callers must not treat the object type as a unique
	 * key.
	 */
	public static ArrayList<CQuery> oQueriesGUPAll() {
	
		// Local list that collects every query and is handed back to the caller unchanged.
		ArrayList<CQuery>	oRc = new ArrayList<>();
		// Local alias for the single query type used by every entry below, which keeps each add
		// call short.
		EQueryType			ePosition = EQueryType.ePosition;

		{// Objekte Fortfuehrung
			//Objekte Flurstück
			oRc.add(new CQuery(ePosition, new CString("AX_Flurstueck")		, new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_BesondereFlurstuecksgrenze")	, new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_HistorischesFlurstueck")		, new CString("position")));  
	
			//Objekte Gebäude
			oRc.add(new CQuery(ePosition, new CString("AX_Gebaeude")	   	, new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Bauteil")		   	, new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_BesondereGebaeudelinie"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_GeoreferenzierteGebaeudeadresse"), new CString("position")));
			// These two object types get their position through the related AX_Flurstueck via
			// gehoertZu, not through a position attribute of their own.
			oRc.add(new CQuery(ePosition, new CString("AX_LagebezeichnungOhneHausnummer"), new CString("gehoertZu/AX_Flurstueck/position"))); 
			oRc.add(new CQuery(ePosition, new CString("AX_LagebezeichnungMitHausnummer"), new CString("gehoertZu/AX_Flurstueck/position"))); 
	
			//Objekte Festpunkte und Grenzpunkte
			oRc.add(new CQuery(ePosition, new CString("AX_PunktortTA"), new CString("position")));
			// AX_PunktortAG appears twice, once through AX_BesondererGebaeudepunkt and once
			// through AX_BesondererBauwerkspunkt, each as its own query.
			oRc.add(new CQuery(ePosition, new CString("AX_PunktortAG"), new CString("istTeilVon/AX_BesondererGebaeudepunkt/bestehtAus/AX_PunktortAG/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_PunktortAG"), new CString("istTeilVon/AX_BesondererBauwerkspunkt/bestehtAus/AX_PunktortAG/position")));
			// AX_PunktortAU has five entries here, one for each parent point type reached through
			// istTeilVon. This first path ends at AX_PunktortTA rather than AX_PunktortAU.
			oRc.add(new CQuery(ePosition, new CString("AX_PunktortAU"), new CString("istTeilVon/AX_Grenzpunkt/bestehtAus/AX_PunktortTA/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_PunktortAU"), new CString("istTeilVon/AX_BesondererGebaeudepunkt/bestehtAus/AX_PunktortAG/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_PunktortAU"), new CString("istTeilVon/AX_BesondererBauwerkspunkt/bestehtAus/AX_PunktortAG/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_PunktortAU"), new CString("istTeilVon/AX_SonstigerVermessungspunkt/bestehtAus/AX_PunktortAU/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_PunktortAU"), new CString("istTeilVon/AX_BesondererTopographischerPunkt/bestehtAus/AX_PunktortAU/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Aufnahmepunkt"), new CString("bestehtAus/AX_PunktortAU/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Sicherungspunkt"), new CString("bestehtAus/AX_PunktortAU/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_SonstigerVermessungspunkt"), new CString("bestehtAus/AX_PunktortAU/position")));
			// AX_Grenzpunkt is added twice, once through AX_PunktortTA and once through
			// AX_PunktortAU, so both kinds of referenced point locations are covered.
			oRc.add(new CQuery(ePosition, new CString("AX_Grenzpunkt"), new CString("bestehtAus/AX_PunktortTA/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Grenzpunkt"), new CString("bestehtAus/AX_PunktortAU/position")));
			// The same pattern as for AX_Grenzpunkt: one entry per referenced point location type,
			// AG and then AU.
			oRc.add(new CQuery(ePosition, new CString("AX_BesondererGebaeudepunkt"), new CString("bestehtAus/AX_PunktortAG/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_BesondererGebaeudepunkt"), new CString("bestehtAus/AX_PunktortAU/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_BesondererBauwerkspunkt"), new CString("bestehtAus/AX_PunktortAG/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_BesondererBauwerkspunkt"), new CString("bestehtAus/AX_PunktortAU/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_BesondererTopographischerPunkt"), new CString("bestehtAus/AX_PunktortAU/position")));
			
			//Objekte Tatsächliche Nutzung - Siedlung
			oRc.add(new CQuery(ePosition, new CString("AX_Wohnbauflaeche"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_IndustrieUndGewerbeflaeche"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Halde"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Bergbaubetrieb"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_TagebauGrubeSteinbruch"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_FlaecheGemischterNutzung"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_FlaecheBesondererFunktionalerPraegung"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_SportFreizeitUndErholungsflaeche"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Friedhof"), new CString("position")));
			
			//Objekte Tatsächliche Nutzung - Verkehr
			oRc.add(new CQuery(ePosition, new CString("AX_Strassenverkehr"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Weg"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Platz"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Bahnverkehr"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Flugverkehr"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Schiffsverkehr"), new CString("position")));
			
			//Objekte Tatsächliche Nutzung - Vegetation
			oRc.add(new CQuery(ePosition, new CString("AX_Landwirtschaft"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Wald"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Gehoelz"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Heide"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Moor"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Sumpf"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_UnlandVegetationsloseFlaeche"), new CString("position")));
			
			//Objekte Tatsächliche Nutzung - Gewässer
			oRc.add(new CQuery(ePosition, new CString("AX_Fliessgewaesser"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Hafenbecken"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_StehendesGewaesser"), new CString("position")));
			
			//Objekte Bauwerke
			oRc.add(new CQuery(ePosition, new CString("AX_Turm"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_BauwerkOderAnlageFuerIndustrieUndGewerbe"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_VorratsbehaelterSpeicherbauwerk"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Transportanlage"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Leitung"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_BauwerkOderAnlageFuerSportFreizeitUndErholung"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_SonstigesBauwerkOderSonstigeEinrichtung"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_BauwerkImVerkehrsbereich"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_SeilbahnSchwebebahn"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_BauwerkImGewaesserbereich"), new CString("position")));
	
			//Objekte Klassifizierung/Schutzgebiete nach Staßenrecht, Wasserrecht, Naturschutzrecht
			oRc.add(new CQuery(ePosition, new CString("AX_KlassifizierungNachStrassenrecht"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_KlassifizierungNachWasserrecht"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_AndereFestlegungNachWasserrecht"), new CString("position")));
			// The position is taken through the AX_Schutzzone objects it consists of, while
			// AX_Schutzzone is also queried directly further down.
			oRc.add(new CQuery(ePosition, new CString("AX_SchutzgebietNachWasserrecht"), new CString("bestehtAus/AX_Schutzzone/position")));
			oRc.add(new CQuery(ePosition, new CString("AX_NaturUmweltOderBodenschutzrecht"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_BauRaumOderBodenordnungsrecht"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_Denkmalschutzrecht"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_SonstigesRecht"), new CString("position")));
			// The direct query on AX_Schutzzone, alongside the path used for
			// AX_SchutzgebietNachWasserrecht above.
			oRc.add(new CQuery(ePosition, new CString("AX_Schutzzone"), new CString("position")));
			
			//Objekte Bodenschaetzung
			oRc.add(new CQuery(ePosition, new CString("AX_Bodenschaetzung"), new CString("position")));
			
			//Objekte Musterlandestück und Grablöcher
			oRc.add(new CQuery(ePosition, new CString("AX_MusterLandesmusterUndVergleichsstueck"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_GrablochDerBodenschaetzung"), new CString("position")));
			
			//Objekte Bewertung
			oRc.add(new CQuery(ePosition, new CString("AX_Bewertung"), new CString("position")));
			
			//Objekte Flächen und Gebiete ohne Lagebezug
			oRc.add(new CQuery(ePosition, new CString("AX_Wohnplatz"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AX_KommunalesGebiet"), new CString("position")));
		}
		
		{// Objekte Praesentation
			//Objekte PPO
			oRc.add(new CQuery(ePosition, new CString("AP_PPO"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AP_PTO"), new CString("position")));
			
			//Objekte LPO
			oRc.add(new CQuery(ePosition, new CString("AP_LPO"), new CString("position")));
			oRc.add(new CQuery(ePosition, new CString("AP_LTO"), new CString("position")));
			
			//Objekte Darstellung
			oRc.add(new CQuery(ePosition, new CString("AP_Darstellung"), new CString("dientZurDarstellungVon/AX_LagebezeichnungMitHausnummer/gehoertZu/AX_Flurstueck/position")));
			// A second AP_Darstellung entry that reaches an AX_Flurstueck position directly, so
			// AP_Darstellung yields two separate queries.
			oRc.add(new CQuery(ePosition, new CString("AP_Darstellung"), new CString("dientZurDarstellungVon/AX_Flurstueck/position")));
		}
		
		// The caller gets a list built during this call, so adding or removing entries does not
		// change what later calls return.
		return oRc;
	}//oQueriesGUPAll

}//class CQuery
