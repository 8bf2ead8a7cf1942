/*
 * Holds a georeferenced building address read from an analysis object. It keeps LAN, RBZ, KRS,
 * GMD, SSS, HNR, ADZ, QUA and hatAuch, and derives a location key from them. The no-argument
 * constructor leaves every field null.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;
import dralaTro.CStringMap;

public class CGeoreferenzierteGebaeudeadresse extends CObjekt implements Serializable
{
	private CString
		oLAN,
		oRBZ,
		oKRS,
		oGMD,
		oSSS,
		oHNR,
		oADZ,
		oLageSchluessel,
		oHatAuch,
		oQUA;
	public CStringMap
		oAufFlurstueck;
	
// Konstruktor ---------------------------------------------------------------------------------------------------------------------

public CGeoreferenzierteGebaeudeadresse()
{
	oLAN=null;
	oRBZ=null;
	oKRS=null;
	oGMD=null;
	oSSS=null;
	oHNR=null;
	oADZ=null;
	
	oQUA=null;
	oHatAuch=null;
	oLageSchluessel=null;
	
	oAufFlurstueck=null;
}

public CGeoreferenzierteGebaeudeadresse(CAnalyseObjekt oObjekt)
{
	super(oObjekt);
		
	oLAN=oObjekt.oValue("LAN");
	oRBZ=oObjekt.oValue("RBZ");
	oKRS=oObjekt.oValue("KRS");
	oGMD=oObjekt.oValue("GMD");
	oSSS=oObjekt.oValue("SSS");
	oHNR=oObjekt.oValue("HNR");
	oADZ=oObjekt.oValue("ADZ");
	
	oQUA=oObjekt.oValue("QUA");
	oHatAuch=oObjekt.oValue("hatAuch");
	oLageSchluessel=null;
	
	// The key joins LAN, RBZ, KRS, GMD and SSS in that order. It is built only when HNR is also
	// present, so if any of the six values is missing the key stays null.
	if (oLAN!=null&&oRBZ!=null&&oKRS!=null&&oGMD!=null&&oSSS!=null&&oHNR!=null)
		oLageSchluessel=oLAN.oAnhaengen(oRBZ).oAnhaengen(oKRS).oAnhaengen(oGMD).oAnhaengen(oSSS);
	
	oAufFlurstueck=new CStringMap(1);
}

// Methoden ------------------------------------------------------------------------------------------------------------------------
public CString oLageSchluessel()			{ return(oLageSchluessel); }
/**
 * Appends the house number to the location key, and then a blank and the address suffix when there
 * is one. The result is null when the key or house number is missing. Example: key K, number 12
 * and suffix a give K12 a.
 */
public CString oLageSchluesselHnrAdz()		{ CString
													  oML;
												  if (oLageSchluessel==null)		return(null);
												  if (oHNR==null)					return(null);
												  
												  oML=oLageSchluessel.oAnhaengen(oHNR);
												  if (oADZ!=null)
												  {
												  		oML.vAnhaengen(CString.oBlank);
												  		oML.vAnhaengen(oADZ);
												  }
												  return(oML);
												}		
public CString oHatAuch()					{ return(oHatAuch); }
public CString oQUA()						{ return(oQUA); }

public CString oHNR()						{ return(oHNR); }
public CString oADZ()						{ return(oADZ); }

// End of Class ---------------------------------------------------------------------------------------------------------------------
	}
