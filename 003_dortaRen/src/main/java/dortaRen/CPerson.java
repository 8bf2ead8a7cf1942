/*
 * Person object that holds NOF, VNA and GEB values and the hat references, all read from an
 * analysed object.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CPerson extends CObjekt implements Serializable
{
	public CString[] aoHat;
	public CString oNOF;
	public CString oVNA;
	public CString oGEB;

	public CPerson()
	{
		aoHat = null;
		oNOF = null;
		oVNA = null;
		oGEB = null;
	}

	public CPerson(CAnalyseObjekt oObjekt)
	{
		super(oObjekt);
		oNOF = oObjekt.oValue("NOF");
		oVNA = oObjekt.oValue("VNA");
		oGEB = oObjekt.oValue("GEB");
		aoHat = null;
		CString oHat = oObjekt.oValue("hat");
		if (oHat != null)
			aoHat = (new CStringSpalten(oHat, CString.oMultiTrenner)).aoElemente();
	}

	/**
	 * Builds VNA and NOF joined by a blank, then oKomma and GEB. A separator is only added after
	 * text that is not empty, so with only GEB set the result is GEB alone.
	 */
	public CString oAusgabe()
	{
		CString oRueck = new CString("");
		if (oVNA != null)
			oRueck.vAnhaengen(oVNA);
		if (oNOF != null)
		{
			if (oRueck.iAnzahl() > 0)
				oRueck.vAnhaengen(CString.oBlank);
			oRueck.vAnhaengen(oNOF);
		}
		if (oGEB != null)
		{
			if (oRueck.iAnzahl() > 0)
			{
				oRueck.vAnhaengen(CString.oKomma);
			}
			oRueck.vAnhaengen(oGEB);
		}
		return oRueck;
	}
}
