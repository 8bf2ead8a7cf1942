/*
 * Keeps a set of objects keyed by OID, together with a tile index that maps each tile key to the
 * OIDs whose area or position falls in it. vAnhaengen is the single place that fills both maps at
 * once. Static loaders build sets by two routes: they scan NAS or UKO text files line by line for
 * tags, or they read binary object files until oLesen returns null. Most loaders can filter by
 * type patterns. The two-file loaders join attribute objects with area objects by OID and index
 * them only after the area is attached, because the tile keys are derived from the area.
 * oAggregate merges the polygon lines of all areas into new area objects.
 */
package dortaRen;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CObjektDatei;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CTextDatei;
import dralaTro.CTool;

import belreFen.CFlaeche;
import belreFen.CLinienNetz;
import belreFen.CMultiFlaeche;

import solbeTro.CPositionEN;

public class CObjektMenge<CObjektart extends CObjekt>
{
	public CMap<CObjektart>							oObjekte;      // sObjektID -> oObjekt
	public CMap<CArray<CString>>           			oIndizes;      // sQuad -> sIDs
	/**
	 * Tile size used for every key in oIndizes; oFilter and oAggregate pass it to the sets they
	 * create, so derived sets are tiled the same way.
	 */
	private int										iQuadLaenge;

	/**
	 * iGroesse only sizes the two maps initially; iQuad becomes the tile size for all later calls
	 * of vAnhaengen.
	 */
	public CObjektMenge(int iGroesse, int iQuad)
	{
		oObjekte    = new CMap<CObjektart>(iGroesse);
		oIndizes    = new CMap<CArray<CString>>(iGroesse);
		iQuadLaenge = iQuad;
	}

	public void vLeeren()
	{
		oObjekte.vLeeren();
		oIndizes.vLeeren();
	}

	/**
	 * Stores the object under its OID and appends that OID to the list of every tile the object
	 * touches. An object with at least one exterior ring is tiled by its area; any other object
	 * falls back to the single tile of its position. Its area must therefore be set before this
	 * call for the index to reflect it. Calling this again for the same object appends its OID to
	 * the tile lists again.
	 */
	public void vAnhaengen(CObjektart oObjekt)
	{
		CStringMap oQuads = new CStringMap(10);
		if (oObjekt.oFlaeche.iAnzahlExterior() > 0)
			oObjekt.oFlaeche.vKachelnFlaeche(oQuads, iQuadLaenge);
		else
			oQuads.vAnhaengen(new CPositionEN(oObjekt.oPOS()).oQuad(iQuadLaenge));
		CString sOID = oObjekt.oOID();
		oObjekte.vAnhaengen(sOID, oObjekt);
		CArray<CString> oQuadsVec = oQuads.oArray();
		for (int i = 0; i < oQuadsVec.iAnzahl(); i++)
		{
			CString    sQuad = oQuadsVec.oElement(i);
			CArray<CString> oIDs = oIndizes.oElement(sQuad);
			// The first OID for a tile creates that tile's list.
			if (null == oIDs)
			{
				oIDs = new CArray<CString>();
				oIDs.vAnhaengen(oObjekt.oOID());
				oIndizes.vAnhaengen(sQuad, oIDs);
			}
			else
				oIDs.vAnhaengen(oObjekt.oOID());
		}
	}

	/**
	 * Rebuilds the tile index from the objects currently stored, for sets filled directly through
	 * oObjekte or whose areas were replaced later. The objects are copied to a list first because
	 * vLeeren also empties oObjekte; each is then re-added through vAnhaengen.
	 */
	private void vIndizesNeu()
	{
		CArray<CObjektart> oListe = new CArray<CObjektart>();
		Iterator<Entry<CString,CObjektart>> oIt = oObjekte.oSet().iterator();
		while (oIt.hasNext())
			oListe.vAnhaengen(oIt.next().getValue());
		vLeeren();
		for (int i = 0; i < oListe.iAnzahl(); i++)
			vAnhaengen(oListe.oElement(i));
	}

	/**
	 * Returns a new set with the same tile size, holding the objects whose type passes oFilter; a
	 * null filter passes every object.
	 */
	public CObjektMenge<CObjektart> oFilter(CStringMap oFilter)
	{
		CObjektMenge<CObjektart> oObjekte = new CObjektMenge<CObjektart>(this.oObjekte.iAnzahl(), iQuadLaenge);
		Iterator<Entry<CString,CObjektart>> oIt = this.oObjekte.oSet().iterator();
		while (oIt.hasNext())
		{
			Map.Entry entry = (Map.Entry)oIt.next();
			CObjektart oObjekt = (CObjektart) entry.getValue();

			// An object passes if any one of the tests below matches; each test can only set the
			// flag, never clear it.
			int bAusgeben = 0;
			if (null == oFilter)
				bAusgeben = 1;
			else
			{
				int iLaenge = oObjekt.oArt().iAnzahl();
				// Entscheiden nach Objektart
				if (oFilter.bHat(new CString("*")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt()))
					bAusgeben = 1;
				// The wildcard keys replace the tail of oArt: for an oArt of length 5 the keys
				// tried are oLinks(4) plus "*", oLinks(3) plus "**" and oLinks(2) plus "***". The
				// last test uses oOA, CString.oUnderline and "****".
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-1).oAnhaengen("*")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-2).oAnhaengen("**")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-3).oAnhaengen("***")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oOA().oAnhaengen(CString.oUnderline).oAnhaengen("****")))
					bAusgeben = 1;
			}
			if (bAusgeben != 0)
				oObjekte.vAnhaengen(oObjekt);
		}
		return oObjekte;
	}

	/**
	 * Collects the polygon lines of every stored area into one CLinienNetz. Each polygon the
	 * network finds becomes a new object of type AA_Objekt, whose OID is the polygon's index
	 * formatted by oFormatI. The result uses the same tile size and is indexed as it is filled.
	 */
	public CObjektMenge<CObjekt> oAggregate()
	{
		CString oDefEnt = new CString("AA_Objekt");
		CArray              oLinien = new CArray();
		CArray<CFlaeche>    oFlaechen = new CArray<CFlaeche>();
		Iterator<Entry<CString,CObjektart>> oIt;
		oIt = oObjekte.oSet().iterator();
		while (oIt.hasNext())
		{
			Map.Entry e = (Map.Entry)oIt.next();
			CObjektart oObjekt = (CObjektart)e.getValue();
			oObjekt.oFlaeche.oPolygone(oLinien);
		}
		CArray oKoordOhnePolygon = new CArray();
		CLinienNetz oMN = new CLinienNetz(oLinien);
		oMN.vPolygoneFinden(oFlaechen, oKoordOhnePolygon);
		CObjektMenge<CObjekt> oObjekte = new CObjektMenge<CObjekt>(oFlaechen.iAnzahl(), iQuadLaenge);
		for (int i = 0; i < oFlaechen.iAnzahl(); i++)
		{
			CFlaeche oF = oFlaechen.oElement(i);
			oObjekte.vAnhaengen(new CObjekt(oDefEnt, CString.oFormatI(i, 16, '0', true), oF.oMultiFlaeche()));
		}
		return oObjekte;
	}

	// Objekte in eine Datei speichern, um sie spaeter wieder einzulesen.
	public void vObjekteNachBin(CString sBinDatei)
	{
		// Writes each stored object in map iteration order with vSchreiben, then closes the file;
		// the oObjekteAusBin variants read such a file back until oLesen returns null.
		CObjektDatei oDatei = new CObjektDatei(sBinDatei,CObjektDatei.iWrite);
		if (oDatei == null)
			return;
		Iterator<Entry<CString,CObjektart>> oIt;
		oIt = oObjekte.oSet().iterator();
		while (oIt.hasNext())
		{
			Map.Entry<CString,CObjektart> e = oIt.next();
			CObjektart oObjekt = (CObjektart) e.getValue();
			oDatei.vSchreiben(oObjekt);
		}
		oDatei.vSchliessen();
	}

	// .UKO-Datei (gml:PolygonPatch) zu Flaechenobjekten
	public static CArray<CObjekt> oFlaechenobjekteAusUKO(CString sNom)
	{
		// Turns each gml:PolygonPatch block into an area object. All results share the type
		// AA_Objekt and the same fixed OID string.
		CArray<CObjekt> oEnt = new CArray<CObjekt>();
		CTextDatei oDatei = new CTextDatei(sNom, CTextDatei.iRead);
		if (oDatei == null)
			return null;
		CString     sOA       = new CString("AA_Objekt");
		CString     sOID      = new CString("DE_0000000000000");
		int         iSuch     = 1;
		CString     sArt      = new CString("");
		CArray<CString> oObjekt  = new CArray<CString>();
		CString     sZeile;
		while ((sZeile = oDatei.oLesenZeile()) != null)
		{
			if (CString.bNichtValide(sZeile)) // nichts zu tun
				continue;
			// Both the opening and the closing tag lines are kept, because iSuch is cleared before
			// the append and only set again after it.
			if (sZeile.bBeinhaltet("<gml:PolygonPatch>"))
				iSuch = 0;
			if (0 == iSuch)
				oObjekt.vAnhaengen(sZeile);
			if (sZeile.bBeinhaltet("</gml:PolygonPatch>"))
			{
				iSuch = 1;
				// A block whose geometry yields no multi-area is dropped; the line buffer is
				// cleared either way, ready for the next block.
				CMultiFlaeche oMF = new CFlaeche(oObjekt).oMultiFlaeche();
				if (null != oMF)
					oEnt.vAnhaengen(new CObjekt(sOA,sOID,oMF));
				oObjekt.vLeeren();
			}
		}
		oDatei.vSchliessen();
		return oEnt;
	}

	// NAS-Datei zu Flaechenobjekten, optional nach Objektart gefiltert
	public static CArray<CObjekt> oFlaechenobjekteAusNAS(CString sNom, CString sFilter)
	{
		// Scans a NAS file with two flags. iSucheFeature says that the next valid line opens a
		// feature and carries its type and id. iSuch says that the current line lies inside a
		// position block. Each closed position block becomes one object with the most recently
		// read type and OID. If sFilter is set, only objects whose type equals it exactly are
		// kept.
		CArray<CObjekt> oEnt = new CArray<CObjekt>();
		CTextDatei oDatei = new CTextDatei(sNom, CTextDatei.iRead);
		if (oDatei == null)
			return null;
		int     iSuch     = 1;
		CString sArt      = new CString("");
		CString sOID      = new CString("");
		CString sOA       = new CString("");
		CArray<CString> oObjekt  = new CArray<CString>();
		CString sZeile;
		int     iSucheFeature = 0;
		while ((sZeile = oDatei.oLesenZeile()) != null)
		{
			if (CString.bNichtValide(sZeile)) // nichts zu tun
				continue;
			// A transaction or member tag only arms the feature search; the feature's own start
			// tag is expected on the next valid line.
			if (  sZeile.bBeinhaltet("<wfs:Insert") 
			   || sZeile.bBeinhaltet("<wfsext:Replace") 
			   || sZeile.bBeinhaltet("<gml:featureMember"))
				iSucheFeature = 1;
			else
			if (0 != iSucheFeature)
			{
				iSucheFeature = 0;
				sOA.vLeeren();
				// The type is the tag name, from after the first '<' up to the first space; for
				// example "<Abc gml:id=..." gives "Abc".
				int i = sZeile.iErstePosition('<');
				if (i != -1)
				{
					sOA = sZeile.oTeil(i+1);
					int j = sOA.iErstePosition(' ');
					if (j != -1)
						sOA = sOA.oLinks(j);
				}
				sOID.vLeeren();
				// The OID is the 16 characters that follow gml:id=" (the offset i+8 skips those 8
				// characters); a tag without an id leaves sOID empty.
				i = sZeile.iErstePosition("gml:id=\"");
				if (i != -1)
				{
					sOID = sZeile.oTeil(i+8, 16);
				}
			}
			if (sZeile.bBeinhaltet("<position>"))
				iSuch = 0;
			if (0 == iSuch)
				oObjekt.vAnhaengen(sZeile);
			if (sZeile.bBeinhaltet("</position>"))
			{
				iSuch = 1;
				// The geometry type is taken from the second buffered line, the one after the
				// <position> line. "S" is a single area that is converted to a multi-area, "MS" is
				// read as a multi-area directly, and any other type is skipped.
				CString sTyp = CTool.oGeometrieTyp(oObjekt.oElement(1));
				CMultiFlaeche oMF = null;
				if (sTyp.bIstGleich("S"))
					oMF = new CFlaeche(oObjekt).oMultiFlaeche();
				if (sTyp.bIstGleich("MS"))
					oMF = new CMultiFlaeche(oObjekt);
				if (null != oMF)
				{
					if ( (null == sFilter)  ||  ((null != sFilter) && sFilter.bIstGleich(sOA)) )
					{
						oEnt.vAnhaengen(new CObjekt(sOA,sOID,oMF));
					}
				}
				oObjekt.vLeeren();
			}
		}
		oDatei.vSchliessen();
		return oEnt;
	}

	/**
	 * Parses exactly as oFlaechenobjekteAusNAS does, but adds objects through vAnhaengen to a set
	 * with size iGroesse and tile size iQuad, so each object is indexed as soon as it is read.
	 */
	public static CObjektMenge<CObjekt> oObjekteAusNAS(CString sNom, CString sFilter, int iGroesse, int iQuad)
	{
		CObjektMenge<CObjekt> oEnt = new CObjektMenge<CObjekt>(iGroesse, iQuad);
		CTextDatei oDatei = new CTextDatei(sNom, CTextDatei.iRead);
		if (oDatei == null)
			return null;
		int     iSuch     = 1;
		CString sArt      = new CString("");
		CString sOID      = new CString("");
		CString sOA       = new CString("");
		CArray<CString> oObjekt  = new CArray<CString>();
		CString sZeile;
		int     iSucheFeature = 0;
		while ((sZeile = oDatei.oLesenZeile()) != null)
		{
			if (CString.bNichtValide(sZeile)) // nichts zu tun
				continue;
			if (  sZeile.bBeinhaltet("<wfs:Insert") 
			   || sZeile.bBeinhaltet("<wfsext:Replace") 
			   || sZeile.bBeinhaltet("<gml:featureMember"))
				iSucheFeature = 1;
			else
			if (0 != iSucheFeature)
			{
				iSucheFeature = 0;
				sOA.vLeeren();
				int i = sZeile.iErstePosition('<');
				if (i != -1)
				{
					sOA = sZeile.oTeil(i+1);
					int j = sOA.iErstePosition(' ');
					if (j != -1)
						sOA = sOA.oLinks(j);
				}
				sOID.vLeeren();
				i = sZeile.iErstePosition("gml:id=\"");
				if (i != -1)
				{
					sOID = sZeile.oTeil(i+8, 16);
				}
			}
			if (sZeile.bBeinhaltet("<position>"))
				iSuch = 0;
			if (0 == iSuch)
				oObjekt.vAnhaengen(sZeile);
			if (sZeile.bBeinhaltet("</position>"))
			{
				iSuch = 1;
				CString sTyp = CTool.oGeometrieTyp(oObjekt.oElement(1));
				CMultiFlaeche oMF = null;
				if (sTyp.bIstGleich("S"))
					oMF = new CFlaeche(oObjekt).oMultiFlaeche();
				if (sTyp.bIstGleich("MS"))
					oMF = new CMultiFlaeche(oObjekt);
				if (null != oMF)
				{
					if ( (null == sFilter)  ||  ((null != sFilter) && sFilter.bIstGleich(sOA)) )
					{
						oEnt.vAnhaengen(new CObjekt(sOA, sOID, oMF));
					}
				}
				oObjekt.vLeeren();
			}
		}
		oDatei.vSchliessen();
		return oEnt;
	}

	/**
	 * Reads objects until oLesen returns null and keeps, keyed by OID, those that pass the same
	 * type tests as oFilter; a null filter keeps all. No tile index is built.
	 */
	public static <CObjektart extends CObjekt> CMap<CObjektart> oObjekteAusBinMap(CString sBinDatei, CStringMap oFilter, int iGroesse)
	{
		CMap<CObjektart> oEnt = new CMap<CObjektart>(iGroesse);
		CObjektDatei oDatei = new CObjektDatei(sBinDatei,CObjektDatei.iRead);
		if (oDatei == null)
			return null;
		CObjektart oObjekt;
		while ((oObjekt = (CObjektart)oDatei.oLesen()) != null) // Terminationsbedingung
		{
			int bAusgeben = 0;
			if (null == oFilter)
				bAusgeben = 1;
			else
			{
				int iLaenge = oObjekt.oArt().iAnzahl();
				// Entscheiden nach Objektart
				if (oFilter.bHat(new CString("*")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt()))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-1).oAnhaengen("*")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-2).oAnhaengen("**")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-3).oAnhaengen("***")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oOA().oAnhaengen(CString.oUnderline).oAnhaengen("****")))
					bAusgeben = 1;
			}
			if (bAusgeben != 0)
				oEnt.vAnhaengen(oObjekt.oOID(), oObjekt);
		}
		oDatei.vSchliessen();
		return oEnt;
	}


	/**
	 * Reads every object of the binary file and indexes each one with vAnhaengen, without
	 * filtering.
	 */
	public static CObjektMenge<CObjekt> oObjekteAusBin(CString sBinDatei, int iGroesse, int iQuad)
	{
		CObjektMenge<CObjekt> oEnt = new CObjektMenge<CObjekt>(iGroesse, iQuad);
		CObjektDatei oDatei = new CObjektDatei(sBinDatei,CObjektDatei.iRead);
		if (oDatei == null)
			return null;
		CObjekt oObjekt;
		while ((oObjekt = (CObjekt)oDatei.oLesen()) != null) // Terminationsbedingung
			oEnt.vAnhaengen(oObjekt);
		oDatei.vSchliessen();
		return oEnt;
	}

	/**
	 * Works like oObjekteAusBin, but casts each object to the caller's type parameter. That cast
	 * is unchecked, so a wrong type only shows when an element is used.
	 */
	public static <CObjektart extends CObjekt> CObjektMenge<CObjektart> oObjekteAusBinOA(CString sBinDatei, int iGroesse, int iQuad)
	{
		CObjektMenge<CObjektart> oEnt = new CObjektMenge<CObjektart>(iGroesse, iQuad);
		CObjektDatei oDatei = new CObjektDatei(sBinDatei,CObjektDatei.iRead);
		if (oDatei == null)
			return null;
		CObjektart oObjekt;
		while ((oObjekt = (CObjektart)oDatei.oLesen()) != null) // Terminationsbedingung
			oEnt.vAnhaengen(oObjekt);
		oDatei.vSchliessen();
		return oEnt;
	}

	/**
	 * Joins two binary files. The first supplies attribute objects, filtered by type and keyed by
	 * OID. The second supplies area objects, whose oFlaeche is copied onto the attribute object
	 * with the same OID. Only joined objects are returned, and each is added after its area is
	 * set, so its tiles come from that area.
	 */
	public static <CObjektart extends CObjekt> CObjektMenge<CObjektart> oObjekteAusBin(CString sBinDatei, CString sFlaechenBinDatei, CStringMap oFilter, int iQuad)
	{
		// Zuerst pruefen, welche IDs gebraucht werden und diese zu notieren.
		CMap<CObjekt> oEnt = new CMap<CObjekt>();
		CObjektDatei oDatei = new CObjektDatei(sBinDatei,CObjektDatei.iRead);
		if (oDatei == null)
			return null;
		CObjekt oObjekt;
		while ((oObjekt = (CObjekt)oDatei.oLesen()) != null) // Terminationsbedingung
		{
			int bAusgeben = 0;
			if (null == oFilter)
				bAusgeben = 1;
			else
			{
				int iLaenge = oObjekt.oArt().iAnzahl();
				// Entscheiden nach Objektart
				if (oFilter.bHat(new CString("*")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt()))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-1).oAnhaengen("*")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-2).oAnhaengen("**")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-3).oAnhaengen("***")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oOA().oAnhaengen(CString.oUnderline).oAnhaengen("****")))
					bAusgeben = 1;
			}
			if (bAusgeben != 0)
				oEnt.vAnhaengen(oObjekt.oOID(), oObjekt);
		}
		oDatei.vSchliessen();

		// Jetzt die Flaechen mit den IDs zusammenbringen.
		CObjektMenge<CObjektart> oMengeEnt = new CObjektMenge<CObjektart>(10000, iQuad);
		CObjektDatei oDateiFl = new CObjektDatei(sFlaechenBinDatei,CObjektDatei.iRead);
		if (oDateiFl == null)
			return null;
		CObjekt oObjektFlECKE;
		while ((oObjektFlECKE = (CObjekt)oDateiFl.oLesen()) != null) // Terminationsbedingung
		{
			// An area object without a filtered partner is skipped.
			CObjekt oObjektP = oEnt.oElement(oObjektFlECKE.oOID());
			if (oObjektP != null)
			{
				oObjektP.oFlaeche = oObjektFlECKE.oFlaeche;
				oMengeEnt.vAnhaengen((CObjektart)oObjektP);
			}
		}
		oDateiFl.vSchliessen();

		return oMengeEnt;
	}

	/**
	 * Works like the four-argument oObjekteAusBin, but returns one set per filter entry, keyed by
	 * the entry without its last five characters. Objects are grouped by oOA, so only entries
	 * whose shortened key equals an oOA collect objects. oFilter must not be null here, since
	 * oArray is called on it.
	 */
	public static <CObjektart extends CObjekt> CMap<CObjektMenge<CObjektart>> oObjekteAusBin2(CString sBinDatei, CString sFlaechenBinDatei, CStringMap oFilter, int iQuad)
	{
		// Zuerst pruefen, welche IDs gebraucht werden und diese zu notieren.
		CMap<CObjektMenge<CObjektart>> oEnt = new CMap<CObjektMenge<CObjektart>>(10);
		CArray<CString> oOAs = oFilter.oArray();
		for (int i = 0; i < oOAs.iAnzahl(); i++)
			oEnt.vAnhaengen(oOAs.oElement(i).oLinks(oOAs.oElement(i).iAnzahl()-5), new CObjektMenge<CObjektart>(10000, iQuad));
		CObjektDatei oDatei = new CObjektDatei(sBinDatei,CObjektDatei.iRead);
		if (oDatei == null)
			return null;
		CObjekt oObjekt;
		while ((oObjekt = (CObjekt)oDatei.oLesen()) != null) // Terminationsbedingung
		{
			int bAusgeben = 0;
			if (null == oFilter)
				bAusgeben = 1;
			else
			{
				int iLaenge = oObjekt.oArt().iAnzahl();
				// Entscheiden nach Objektart
				if (oFilter.bHat(new CString("*")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt()))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-1).oAnhaengen("*")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-2).oAnhaengen("**")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oArt().oLinks(iLaenge-3).oAnhaengen("***")))
					bAusgeben = 1;
				if (oFilter.bHat(oObjekt.oOA().oAnhaengen(CString.oUnderline).oAnhaengen("****")))
					bAusgeben = 1;
			}
			if (bAusgeben != 0)
			{
				// An object that passes the filter but whose oOA has no group is dropped.
				@SuppressWarnings("unchecked")
				CObjektMenge<CObjektart> oObjektMenge = (CObjektMenge<CObjektart>)oEnt.oElement(oObjekt.oOA());
				if (oObjektMenge != null)
					oObjektMenge.oObjekte.vAnhaengen(oObjekt.oOID(), (CObjektart)oObjekt);	// Indizes erst mit den Flaechen
			}
		}
		oDatei.vSchliessen();

		// Jetzt die Flaechen mit den IDs zusammenbringen.
		CObjektDatei oDateiFl = new CObjektDatei(sFlaechenBinDatei,CObjektDatei.iRead);
		if (oDateiFl == null)
			return null;
		CObjekt oObjektFlECKE;
		while ((oObjektFlECKE = (CObjekt)oDateiFl.oLesen()) != null) // Terminationsbedingung
		{
			CString sOID = oObjektFlECKE.oOID();

			@SuppressWarnings("unchecked")
			CObjektMenge<CObjektart> oObjektMenge = (CObjektMenge<CObjektart>)oEnt.oElement(oObjektFlECKE.oOA());
			// The area object is looked up in its own oOA group by OID, and unmatched area objects
			// are ignored. An attribute object without a match keeps the oFlaeche it was read
			// with.
			if (oObjektMenge != null)
			{
				CObjekt oObjektP = oObjektMenge.oObjekte.oElement(sOID);
				if (oObjektP != null)
				{
					oObjektP.oFlaeche = oObjektFlECKE.oFlaeche;
				}
			}
		}
		oDateiFl.vSchliessen();
		// Indexing happens only now, after all areas are attached, because vAnhaengen derives the
		// tiles from oFlaeche.
		Iterator<Entry<CString,CObjektMenge<CObjektart>>> oItM = oEnt.oSet().iterator();
		while (oItM.hasNext())
			oItM.next().getValue().vIndizesNeu();

		return oEnt;
	}
}
