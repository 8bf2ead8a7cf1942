package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;

/**
 * A municipality or administrative association; oITV lists the OIDs it is part of.
 */
public class CGemeindeOderVerwaltungsgemeinschaft extends CObjekt implements Serializable
{
	public CArray<CString>
			oITV,			// Array [OID des VGE]
			oOIDGemeinden;	// nur bei OA=AX_Verwaltungsgemeinschaft

// Konstruktor ---------------------------------------------------------------------------------------------------------------------

public CGemeindeOderVerwaltungsgemeinschaft()
{
	oITV	=new CArray();
	
	oOIDGemeinden=new CArray();				// wird erst nach dem Einlesen gesetzt
}

public CGemeindeOderVerwaltungsgemeinschaft(CAnalyseObjekt oObjekt)
{
	super(oObjekt);

	CString
		oStr;
	
	oITV=new CArray();
	// Without istTeilVon, oITV stays empty. Otherwise it holds every entry of the multi-value
	// list.
	if ((oStr=oObjekt.oValue("istTeilVon"))!=null)
		oITV=(new CStringSpalten(oStr,CString.oMultiTrenner)).oArray();

	oOIDGemeinden=new CArray();				// wird erst nach dem Einlesen gesetzt
	}

// End of Class ---------------------------------------------------------------------------------------------------------------------
	}
