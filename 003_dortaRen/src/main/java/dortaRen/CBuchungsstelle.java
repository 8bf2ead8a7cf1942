/*
 * Holds one record read from a CAnalyseObjekt. The parameterised constructor copies the LNR, BAR,
 * ANT_ZAE, ANT_NEN and istBestandteilVon values and splits the an, zu and durch lists into arrays
 * on CString.oMultiTrenner. dAnteil turns the numerator and denominator into a fraction, and
 * bFiktivRP tests the BAR code against six fixed values. dAnteilSumme, bInversAn and
 * bHatErbaurecht start at 0.0 or false and are not changed in this class.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;
import dralaTro.CStringSpalten;

//******************************************************************************
public class CBuchungsstelle extends CObjekt implements Serializable
{
	public CString         oLNR, oBAR, oZAE, oNEN;
	/**
	 * Only the CAnalyseObjekt constructor assigns oIBV; the no-argument constructor leaves it at
	 * this null.
	 */
	public  CString        oIBV = null;
	public  CString[]      oAn, oZu, oDurch;
	public  double         dAnteilSumme;
	public  boolean        bInversAn, bHatErbaurecht;

	//**************************************************************************
	//
	// Konstruktoren
	//
	//**************************************************************************

	// Konstruktor initialisiert Instanzvariablen ohne Parameter
	public CBuchungsstelle()
	{
		// initialisieren
		super();
		oNEN = null;
		oZAE = null;
		oBAR = null;
		oLNR = null;
		oDurch = null;
		oZu = null;
		oAn = null;
		dAnteilSumme = 0.0;
		bInversAn = false;
		bHatErbaurecht = false;
	}

	// Konstruktor initialisiert Instanzvariablen mit Parameter
	public CBuchungsstelle(CAnalyseObjekt oDasAO)
	{
		super(oDasAO);
		// initialisieren
		oNEN = null;
		oZAE = null;
		oBAR = null;
		oLNR = null;
		oDurch = null;
		oZu = null;
		oAn = null;

		// Laufnummer der Buchungsstelle
		oLNR = oDasAO.oValue("LNR");
		// Buchungsartenschluessel
		oBAR = oDasAO.oValue("BAR");
		// Zaehler und Nenner
		oZAE = oDasAO.oValue("ANT_ZAE");
		oNEN = oDasAO.oValue("ANT_NEN");
		oIBV = oDasAO.oValue("istBestandteilVon");
		// an, zu, durch
		CString oList;
		// A missing key leaves the array null rather than empty, so oAn, oZu and oDurch need a
		// null check before use.
		if((oList = oDasAO.oValue("an"))!=null)
			oAn = (new CStringSpalten(oList, CString.oMultiTrenner)).aoElemente();
		if((oList = oDasAO.oValue("zu"))!=null)
			oZu = (new CStringSpalten(oList, CString.oMultiTrenner)).aoElemente();
		if((oList = oDasAO.oValue("durch"))!=null)
			oDurch = (new CStringSpalten(oList, CString.oMultiTrenner)).aoElemente();

		dAnteilSumme = 0.0;
		bInversAn = false;
		bHatErbaurecht = false;
	}

	// Anteil
	public double dAnteil()
	{
		// Both parts must be present, otherwise the result is 0.0. For example, ZAE 1 and NEN 4
		// give 0.25, while a denominator of 0 follows double division and gives Infinity or NaN.
		if ((oZAE != null) && (oNEN != null))
		{
			return oZAE.dWert() / oNEN.dWert();
		}
		return 0.0;
	}

	// ****************************************************************************************
	// Methode zum Überprüfen, ob es sich bei der Buchungsstelle um ein Recht
	// bzw. eine Belastung handelt (Buchungsarten 1101, 1102, 1402, 2201, 2202, 2203)
	// ****************************************************************************************
	public boolean bFiktivRP()
	{
		boolean bRueck = false;
		// Needs oBAR to be set; after the no-argument constructor it is null, so this call throws
		// a NullPointerException.
		int iWert = oBAR.iWert(); // "Buchungsart" als Integer
		if	(  ( iWert == 1101 )
			|| ( iWert == 1102 )
			|| ( iWert == 1402 )
			|| ( iWert == 2201 )
			|| ( iWert == 2202 )
			|| ( iWert == 2203 )
			)
			bRueck = true;

		return bRueck;
	}



} // CBuchungsstelle
