/*
 * Holds a catalogue entry built from an analysis object, keeping the SCH and BEZ values as read.
 * The no-argument constructor leaves both null.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

public class CKatalogObjekt extends CObjekt implements Serializable
{
	public CString
		oSCH=null,
		oBEZ=null;										// nur bei bestimmten Katalogobjekten

// Konstruktor ---------------------------------------------------------------------------------------------------------------------

public CKatalogObjekt()
{
}

public CKatalogObjekt(CAnalyseObjekt oObjekt)
{
	super(oObjekt);
	
	oSCH=oObjekt.oValue("SCH");
	oBEZ=oObjekt.oValue("BEZ");
}

// End of Class ---------------------------------------------------------------------------------------------------------------------
	}
