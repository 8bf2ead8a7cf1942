/*
 * Models a building or structure part built from an analysis object. It reads the underground flag
 * from OFL, referenced OIDs from the multi-valued zeigtAuf, the kind from GFK or else BAT, and the
 * name from NAM. Its string forms join the object type with kind, OID, area or name using
 * underscores. The maps for parcels and users start empty in this constructor.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CInteger;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringSpalten;

public class CGebaeudeBauteil extends CObjekt implements Serializable
{
	public boolean
		bUnterIrdisch=false;
	public CArray<CString>
		oLMH=new CArray();							// Array [OID]
	public CString
		oArt=null,
		oName=null;
	public CMap<CInteger>						// nur für Flächenbauwerke
		oAufFlurstueck=null,					// Map [OID vom Flurstück, Anzahl HST der Nutzenden]
		oAufNutzung=null;						// Map [OID vom det. Gebäude, Anzahl HST]; die det. Gebäude nutzen das Flbw

// Konstruktor ---------------------------------------------------------------------------------------------------------------------

public CGebaeudeBauteil()
{
}

public CGebaeudeBauteil(CAnalyseObjekt oObjekt)
{
	super(oObjekt);
	
	CString
		oStr;
	
	// Only the OFL value 1200 marks the part as underground; any other or missing value leaves it
	// false.
	if ((oStr=oObjekt.oValue("OFL"))!=null)
		if (oStr.bIstGleich("1200"))		bUnterIrdisch=true;					// unterirdische Gebäude

	// zeigtAuf is split at the multi-value separator into one OID per entry. Without it oLMH stays
	// an empty array.
	if ((oStr=oObjekt.oValue("zeigtAuf"))!=null)// Liste
			oLMH=(new CStringSpalten(oStr,CString.oMultiTrenner)).oArray();

	// GFK takes precedence and BAT is used only when GFK is absent. oArt stays null when both are
	// missing.
	oArt=oObjekt.oValue("GFK");	// det. Gebäude												// Gebäude bzw. Flächenbauwerk
	if (oArt==null)		oArt=oObjekt.oValue("BAT");	// Sammelgebäude											// Gebäude bzw. Flächenbauwerk
	oName=oObjekt.oValue("NAM");
	
	oAufFlurstueck=new CMap();
	oAufNutzung=new CMap();
}

// Methoden ------------------------------------------------------------------------------------------------------------------------

@Override
	public CString oString()
	{
		return((oArt==null)	?	oOA()
							: 	oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oArt));
	}
	
@Override
public CString oArt()						// überschreibt bei den Gebäudebauteilen oArt()
{
	return((oArt==null)	?	oOA()
						: 	oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oArt));
}

/**
 * When no area is set, the area text is empty and the result ends in an underscore. The kind
 * segment is left out when oArt is null.
 */
public CString oArtOidFlaeche()
{
	CString
		oFlaechenText=new CString("");
	
	if (oFlaeche!=null)
		oFlaechenText=new CString(oFlaeche.dFlaecheninhaltAmtlich(null),1);
	
	return((oArt==null)	?	oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oOID()).oAnhaengen(CString.oUnderline).oAnhaengen(oFlaechenText)
						:	oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oOID()).oAnhaengen(CString.oUnderline).oAnhaengen(oArt).oAnhaengen(CString.oUnderline).oAnhaengen(oFlaechenText));
}

/**
 * Appends the kind and name, each after an underscore, only when they are present. Example: type,
 * kind 1000 and no name give type_1000.
 */
public CString oArtUndName()	
{
	CString
		oString=oOA();
	
	if (oArt!=null)		oString.vAnhaengen(CString.oUnderline.oAnhaengen(oArt));
	if (oName!=null)	oString.vAnhaengen(CString.oUnderline.oAnhaengen(oName));
	
	return(oString);
}

/**
 * These tests classify buildings by the first digit of the kind code: 1, 2 or 3.
 */
public boolean bGeb1000()	{ return(oOA().bIstGleich("AX_Gebaeude")&&oArt.cZeichen(0)=='1'); }
public boolean bGeb2000()	{ return(oOA().bIstGleich("AX_Gebaeude")&&oArt.cZeichen(0)=='2'); }
public boolean bGeb3000()	{ return(oOA().bIstGleich("AX_Gebaeude")&&oArt.cZeichen(0)=='3'); }

// End of Class ---------------------------------------------------------------------------------------------------------------------
	}
