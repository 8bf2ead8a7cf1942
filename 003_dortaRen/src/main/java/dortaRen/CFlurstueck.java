/*
 * Builds a record from a CAnalyseObjekt. It reads the FSK key, the areas FLA and AFL, and the ARZ
 * and RBV flags. It also splits the istTeilVon, weistAuf and zeigtAuf lists on
 * CString.oMultiTrenner, and assembles a municipality key from four parts. Several accessors cut
 * fixed-position pieces out of FSK and return a placeholder when FSK is null. Two methods compare
 * the map area FLA with the book area AFL against a tolerance of 0.0003 * AFL + 0.6 * sqrt(AFL).
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CInteger;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CStringSpalten;

//********************************************************************************************
public class CFlurstueck extends CObjekt implements Serializable
{
//**********************************************************************
// Variable
//**********************************************************************
	// Komponente FSK: FlurstuecksKennung, kann null sein

	public CString   oFSK, oFLA, oAFL, oFLN, oGemeindeSchluessel;
	/**
	 * In the CAnalyseObjekt constructor, oITV, oLMH and oLOH default to empty arrays and are
	 * replaced only when their key is present. Code that iterates them therefore never meets null
	 * from either constructor.
	 */
	public CArray<CString> oITV; // istTeilVon
	/**
	 * oGGA, oGebaeude and oTuerme are created empty by both constructors and are not filled in
	 * this class.
	 */
	public CStringMap oGGA; // GGA : Gebaeude
	public CMap<CInteger> oGebaeude; // genutzte GebaeudeNummern
	public CMap<CInteger> oTuerme; // genutzte TurmNummern

	public CArray<CString> oLMH,oLOH; // Lage-Referenzen aus weistAuf bzw. zeigtAuf
	public CString     oIstGebucht;
	public CString     oGehoertAnteiligZu;
	/**
	 * bMitHnr becomes true only when weistAuf yields at least one entry; bRBV and bARZ only when
	 * their value equals "true".
	 */
	public boolean     bMitHnr,bRBV,bARZ;


//**********************************************************************
// Konstruktoren
//**********************************************************************
	public CFlurstueck()                       // initialisiert leere Instanzvariablen
	{
		super();
		oFSK = null;
		oGemeindeSchluessel = null;
		oIstGebucht = null;
		oGehoertAnteiligZu = null;
		oGGA = new CStringMap(3);
		oGebaeude = new CMap<CInteger>();
		oTuerme = new CMap<CInteger>();
		oLMH = new CArray<CString>();
		oLOH = new CArray<CString>();
		bMitHnr = false;    // mit Hausnummer
		bRBV = false;
		bARZ = false;
		oFSK = null;
		oFLA = null;
		oAFL = null;
		oFLN = null;
		oITV = new CArray<CString>();
	}


//********************************************************************************************
//
// CFlurstueck
//
//********************************************************************************************
	public CFlurstueck(CAnalyseObjekt oDasAO)
	{
		super(oDasAO);
		bMitHnr = false;    // mit Hausnummer
		bRBV = false;
		bARZ = false;
		// Initialisiere Komponenten
		oFSK = oDasAO.oValue("FSK");
		oFLA = oDasAO.oValue("FLA");
		oAFL = oDasAO.oValue("AFL");
		oGemeindeSchluessel = null;
		CString oList = null;
		// ARZ
		CString oT = oDasAO.oValue("ARZ");
		// A missing ARZ value, or any text other than "true", leaves the flag false.
		if (oT != null && oT.bIstGleich("true"))
			bARZ = true;
		// RBV
		oT = oDasAO.oValue("RBV");
		if (oT != null && oT.bIstGleich("true"))
			bRBV = true;
		oFSK = oDasAO.oValue("FSK");
		oIstGebucht = oDasAO.oValue("istGebucht");
		oGehoertAnteiligZu = oDasAO.oValue("gehoertAnteiligZu");
		oGGA = new CStringMap(3);
		oGebaeude = new CMap<CInteger>();
		oTuerme = new CMap<CInteger>();
		oITV = new CArray<CString>();
		CString oListITV = oDasAO.oValue("istTeilVon");
		if (oListITV != null)
		{
			CStringSpalten oSpalten = new CStringSpalten(oListITV, CString.oMultiTrenner);
			oITV = oSpalten.oArray();
		}
		oLOH = new CArray<CString>();
		oLMH = new CArray<CString>();
		CString oListMH = oDasAO.oValue("weistAuf");
		if (oListMH != null)
		{
			CStringSpalten oSpalten = new CStringSpalten(oListMH, CString.oMultiTrenner);
			oLMH = oSpalten.oArray();
		}
		CString oListOH = oDasAO.oValue("zeigtAuf");
		if (oListOH != null)
		{
			CStringSpalten oSpalten = new CStringSpalten(oListOH, CString.oMultiTrenner);
			oLOH = oSpalten.oArray();
		}


		// Checked after the weistAuf split, so an absent weistAuf key keeps oLMH empty and bMitHnr
		// false.
		if (oLMH.iAnzahl() > 0)
			bMitHnr = true;

		// Gemeindeschluessel aus Land, RBZ, KRS und GME
		CString oLand = oDasAO.oValue("GME_LAN");
		CString oRbz = oDasAO.oValue("GME_RBZ");
		CString oKrs = oDasAO.oValue("GME_KRS");
		CString oGme = oDasAO.oValue("GME_GME");
		// The key is built only when all four parts exist, joined without separators in the order
		// Land, RBZ, KRS, GME; otherwise it stays null.
		if (oLand != null && oRbz != null && oKrs != null && oGme != null)
		{
			oGemeindeSchluessel = oLand.oAnhaengen(oRbz).oAnhaengen(oKrs).oAnhaengen(oGme);
		}
	}


	//********************************************************************************************
	// Methode zum Extrahieren von Gemarkung und Flur aus dem FSK
	// Länge 7 Anfangsindex 2
	//********************************************************************************************
	public CString oGemarkungFlur()
	{
		if (oFSK == null) return new CString(48.0, 7);
		// The seven characters from index 2 overlap both oGemarkung (index 2 to 5) and oFlur
		// (index 6 to 8).
		return oFSK.oTeil(2, 7);
	} // oGemarkungFlur


	//********************************************************************************************
	// Methode zum Extrahieren der Komponente Flur
	// Länge 3 Anfangsindex 6
	//********************************************************************************************
	public CString oFlur()
	{
		if (oFSK == null) return new CString(48.0, 3);
		// Leading zeros are removed after the cut, for example a three-character piece "012"
		// becomes "12".
		return oFSK.oTeil(6, 3).oTrimmenL('0');
	} // oFlur


	//********************************************************************************************
	// Methode zum Extrahieren der Komponente Nummer
	// Länge 9 Anfangsindex 9
	//********************************************************************************************
	public CString oFlurstuecksnummer()
	{
		if (oFSK == null) return new CString("0");

		// The main number takes five characters from index 9 and the sub-number four characters
		// from index 14, nine characters in all. For main "00123" and sub "0004" the result is
		// "123/4".
		CString oUnterNummer = oFSK.oTeil(14, 4).oTrimmenL('0').oTrimmenR('_');

		CString oHauptNummer = oFSK.oTeil(9, 5).oTrimmenL('0');

		// wenn keine Unternummer mehr da ist
		if (CString.bNichtValide(oUnterNummer))
		{
			return oHauptNummer;
		}

		return oHauptNummer.oAnhaengen("/").oAnhaengen(oUnterNummer);
	} // oFlurstuecksnummer


	// LandGemarkung
	public CString oLandGemarkung()
	{
		if (oFSK == null) return new CString(48.0, 6);
		// The first six characters; oGemarkung takes the last four of these.
		return oFSK.oTeil(0, 6);
	} // oLandGemarkung

	// Gemarkung
	public CString oGemarkung()
	{
		if (oFSK == null) return new CString(48.0, 4);
		return oFSK.oTeil(2, 4);
	} // oGemarkung


	//********************************************************************************
	// String-Repräsentation
	//********************************************************************************
	@Override
	public CString oString()
	{
		// Joins the inherited object kind, ID and position with underscores, then appends "_" and
		// the FSK only when FSK is set.
		CString oS1 = new CString(oOA()).oAnhaengen(CString.oUnderline).oAnhaengen(oOID())
				.oAnhaengen(CString.oUnderline).oAnhaengen(oPOS());
		if (oFSK != null)
		{
			oS1.vAnhaengen(CString.oUnderline.oAnhaengen(oFSK));
		}
		return oS1;
	} // oString


	//********************************************************************************
	// Objektart, ggf. mit FSK
	//********************************************************************************
	@Override
	public CString oArt()
	{
		CString oS1 = new CString(oOA());

		if (oFSK != null)
		{
			oS1.vAnhaengen(CString.oUnderline.oAnhaengen(oFSK));
		}
		return oS1;
	} // oArt()
	// Alle Lage-Referenzen sind gesammelt in 2 Eigenschaften
	// oLMH (weistAuf)
	// oLOH (zeigtAuf)
	public CArray<CString> oLagen()
	{
		// Entries from weistAuf come first, then those from zeigtAuf; duplicates between the two
		// are kept.
		CArray<CString> oRet = new CArray<CString>();
		for (int i = 0; i < oLMH.iAnzahl(); i++)
		{
			oRet.vAnhaengen(oLMH.oElement(i));
		}
		for (int i = 0; i < oLOH.iAnzahl(); i++)
		{
			oRet.vAnhaengen(oLOH.oElement(i));
		}
		return oRet;
	}

//**********************************************************************
// Utilities implementieren
//**********************************************************************
	// Prüft die Abweichung zwischen Buchfläche und Kartenfläche.
	// Ohne FSK, FLA oder AFL wird null geliefert.
	public CString oFlaechenAbweichung()
	{
		// Any of FSK, FLA or AFL missing yields null, the same result as an acceptable deviation.
		if ((oFSK == null) || (oFLA == null) || (oAFL == null))
			return null;

		// dW =  Wert aus der Karte
		double dW = oFLA.dWert();

		// dB =  Buchfläche, dZ = zulaessige Abweichung
		double dB = oAFL.dWert();
		// Tolerance example: book area 10000 gives 0.0003 * 10000 + 0.6 * 100 = 63, so a map area
		// of 10070 (delta 70) is reported.
		double dZ = 0.0003 * dB + 0.6 * java.lang.Math.sqrt(dB);

		// unzulaessig, wenn die Abweichung sowohl die zulaessige Abweichung
		// als auch 2 m2 ueberschreitet
		double dDelta = java.lang.Math.abs(dW - dB);
		// Both limits must be exceeded. For book area 4 the tolerance is about 1.2, so a delta of
		// 1.5 passes because it stays under 2.
		if ((dDelta > dZ) && (dDelta > 2.0))
		{
			// The message lists labelled fields separated by CString.oDataDelimiter: FSK, Buch,
			// Karte, WA (delta) and ZA (tolerance), each value built with new CString(value, 3).
			CString oW = new CString("FSK");
			oW.vAnhaengen(CString.oDataDelimiter);
			oW.vAnhaengen(oFSK);
			oW.vAnhaengen(CString.oDataDelimiter);
			oW.vAnhaengen("Buch");
			oW.vAnhaengen(CString.oDataDelimiter);
			oW.vAnhaengen(new CString(dB, 3));
			oW.vAnhaengen(CString.oDataDelimiter);
			oW.vAnhaengen("Karte");
			oW.vAnhaengen(CString.oDataDelimiter);
			oW.vAnhaengen(new CString(dW, 3));
			oW.vAnhaengen(CString.oDataDelimiter);
			oW.vAnhaengen("WA");
			oW.vAnhaengen(CString.oDataDelimiter);
			oW.vAnhaengen(new CString(dDelta, 3));
			oW.vAnhaengen(CString.oDataDelimiter);
			oW.vAnhaengen("ZA");
			oW.vAnhaengen(CString.oDataDelimiter);
			oW.vAnhaengen(new CString(dZ, 3));
			return new CString("unzulaessige Flaechenabweichung (RiLiV 11.6.3), ").oAnhaengen(oW);
		}
		return null;
	} // oFlaechenAbweichung


	//********************************************************************************
	// Buchfläche, Kartenfläche, Abweichung, zulaessige Abweichung und Bewertung
	//********************************************************************************
	public CString oFlaechen()
	{
		if ((oFSK == null) || (oFLA == null) || (oAFL == null))
			return new CString("-|-|-|-|-");

		CString oResult = new CString("");

		// dW =  Wert aus der Karte
		double dW = oFLA.dWert();

		// dB =  Buchfläche, dZ = zulaessige Abweichung
		double dB = oAFL.dWert();
		double dZ = 0.0003 * dB + 0.6 * java.lang.Math.sqrt(dB);

		double dDelta = java.lang.Math.abs(dW - dB);
		// This uses only the tolerance, without the 2 m² floor of oFlaechenAbweichung, and a delta
		// exactly equal to dZ is labelled "dW < dZ".
		CString oText = new CString("dW < dZ");
		if (dDelta > dZ)
			oText = new CString("dW > dZ");
		// Field order is book area, map area, delta, tolerance, label.
		oResult.vAnhaengen(new CString(dB, 3));
		oResult.vAnhaengen(CString.oDataDelimiter);
		oResult.vAnhaengen(new CString(dW, 3));
		oResult.vAnhaengen(CString.oDataDelimiter);
		oResult.vAnhaengen(new CString(dDelta, 3));
		oResult.vAnhaengen(CString.oDataDelimiter);
		oResult.vAnhaengen(new CString(dZ, 3));
		oResult.vAnhaengen(CString.oDataDelimiter);
		oResult.vAnhaengen(oText);



		return oResult;
	} // oFlaechen



} // class CFlurstueck
