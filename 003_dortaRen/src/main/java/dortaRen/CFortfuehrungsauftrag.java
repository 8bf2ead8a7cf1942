/*
 * Reads a LISA order file line by line into one order: header values, Insert/Replace/Delete object
 * lines, and FF attribute lines of the update cases. Each operation line becomes a
 * CFortfuehrungsobjekt that vAnhaengen files as the cover sheet flag, a new case, or an object
 * keyed by FSK or OID, and counts per object type and operator. FF lines attach to the case
 * created last, so they depend on file order. After reading, each case's ZAA and ZAN references
 * are resolved against the object map and marked on the objects. The count methods and oProtokoll
 * read these maps once the constructor has finished.
 */
package dortaRen;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import dralaTro.CArray;
import dralaTro.CInteger;
import dralaTro.CMap;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;

public class CFortfuehrungsauftrag implements Serializable
{
	public CString
		oAntragsNummer=null,
		oAuftragsNummer=null,
		oProfilKennung=null;
	/**
	 * Per-operator counters keyed by object type. An entry appears only once that operator was
	 * seen for that type, so readers treat a missing key as zero.
	 */
	public CMap<CInteger>
		oInsertStatistik=new CMap(100),
		oReplaceStatistik=new CMap(100),
		oDeleteStatistik=new CMap(100);					// Map [OA, CInteger]
	public CMap<CFortfuehrungsfall>							// Map [Fallnummer, Fall]
		oFaelle=new CMap();
	public CMap<CFortfuehrungsobjekt>						// Map [FSK (Flurstücke) oder OID, Objekt]
		oObjekte=new CMap();
	/**
	 * Object types whose counts the TNG methods sum. The field holds the reference passed to the
	 * constructor.
	 */
	CArray<CString>											// Array [OA]
		oTNG;
	/**
	 * Running number of the last case created. It only grows in vAnhaengen, so at the end it also
	 * equals the number of cases.
	 */
	private int iFallNummer=0;		    						// 1, 2, ...
	/**
	 * Set as soon as any object of type AX_FortfuehrungsnachweisDeckblatt is read.
	 */
	public boolean
		bMitDeckblatt=false;

// Konstruktor ---------------------------------------------------------------------------------------------------------------------

public CFortfuehrungsauftrag(CString oAuftraegeInLisaFormat,CArray<CString> oTNG_)
{ 
	oTNG=oTNG_;
	
	int
		iOperator=0;
	CTextDatei
		oDatei=new CTextDatei(oAuftraegeInLisaFormat,CTextDatei.iRead); // LISA-Auftragsdatei
	CString
		oZeile;
	CStringSpalten
		oSpalten;
	boolean
		bInsert,bReplace=false,bDelete=false;
 	
	if (oDatei==null) return;
	
	oZeile=new CString("");
	Zeilenschleife:		while ((( oZeile=oDatei.oLesenZeile() )!=null))
	{
		if (CString.bNichtValide(oZeile)) continue Zeilenschleife;
		if (oZeile.cZeichen(0)=='<')	continue Zeilenschleife; // XML-Tag
		oSpalten=new CStringSpalten(oZeile);
		
		// Lines with fewer than two columns carry no key and value. They are skipped before
		// oElement(1) is read below.
		if (oSpalten.iAnzahl()<2)		continue Zeilenschleife; // keine "Schlüssel-Wert"-Zeile
		
		// Header keys are checked independently. A later line with the same key overwrites the
		// earlier value.
		if (oSpalten.oElement(0).bIstGleich("antragsnummer"))	oAntragsNummer=oSpalten.oElement(1); 
		if (oSpalten.oElement(0).bIstGleich("auftragsnummer"))	oAuftragsNummer=oSpalten.oElement(1);
		if (oSpalten.oElement(0).bIstGleich("profilkennung"))	oProfilKennung=oSpalten.oElement(1);

		// Replace is tested only when the line is not Insert, and Delete only when it is neither,
		// so iOperator ends as 'i', 'r', 'd' or 0. A flag left over from an earlier line can stay
		// set only when an earlier test on this line already succeeded, so the combined test below
		// still reflects this line.
		iOperator=(bInsert=oSpalten.oElement(0).bIstGleich("Insert"))?'i':0;	// Insertzeile
		   if (!bInsert)        iOperator=(bReplace=oSpalten.oElement(0).bIstGleich("Replace"))?'r':0;
		   if (!bInsert&&!bReplace) iOperator=(bDelete=oSpalten.oElement(0).bIstGleich("Delete"))?'d':0;
		if (bInsert||bReplace||bDelete)
		{
			// Column 1 is the object type and column 2 the OID. ANL and FSK default to "-"; FSK is
			// taken from column 4 only for AX_Flurstueck with at least five columns. A parcel line
			// with four columns therefore keeps FSK "-".
			CString oOA=oSpalten.oElement(1), oOID=oSpalten.oElement(2), oANL=new CString("-"), oFSK=new CString("-");
			if (oSpalten.iAnzahl()>3)
			{
				oANL=oSpalten.oElement(3);
				if (oOA.bIstGleich("AX_Flurstueck")&&oSpalten.iAnzahl()>4)		oFSK=oSpalten.oElement(4);
			}

			vAnhaengen(new CFortfuehrungsobjekt(oOA,oOID,oANL,oFSK,(char)iOperator));
			continue Zeilenschleife;
		}

		// Adds attribute column 1 with value column 2 to the case whose number is current, that is
		// the AX_Fortfuehrungsfall read most recently before this line.
		if (oSpalten.oElement(0).bIstGleich("FF"))
		{
		// Führungsfalldatensatz --------------------------------------------------------------------------------------------------
			CFortfuehrungsfall oFall=oFaelle.oElement(new CString(iFallNummer));
			oFall.vAttribut(oSpalten.oElement(1),oSpalten.oElement(2));
		}
	}
	
	oDatei.vSchliessen();
	
// Verweisobjekte der Fälle suchen und eintragen -----------------------------------------------------------------------------------
	CFortfuehrungsobjekt
		oFObjekt;
	
	// This second pass runs after the whole file is read, so references resolve whether a case or
	// its objects came first in the file.
	for (Map.Entry oEntry:(Set<Map.Entry>)(Set)oFaelle.oSet())
	if (oEntry!=null)
	{
		CArray
			oZAA	=((CFortfuehrungsfall)oEntry.getValue()).oZAA,		// Verweis auf alle Objekte, die zerlegt/zusammengelegt, zusammengefaßt oder geteilt werden
			oZAN	=((CFortfuehrungsfall)oEntry.getValue()).oZAN;		// Verweis auf das neue Objekt, das durch Aufteilung mehrerer entstanden ist
		CString
			oFallNr =new CString(((CFortfuehrungsfall)oEntry.getValue()).iFallNummer);		// Fallnummer
		
		int
			i;
		for (i=0;i<oZAA.iAnzahl();i++)								// ZAA
		{
			CString
				oOID	=(CString)oZAA.oElement(i);
		
			// A match needs the same key that was used when filing the object: the OID, or the FSK
			// for parcels. References without a matching object are ignored.
			oFObjekt=oObjekte.oElement(oOID);
			if (oFObjekt!=null)
			{
				oFObjekt.bZAA=true;
				// The case number is recorded on the object, so one object can belong to several
				// cases.
				oFObjekt.oFaelle.vAnhaengen(oFallNr);
			}
		}		
		for (i=0;i<oZAN.iAnzahl();i++)								// ZAN
		{
			CString
				oOID	=(CString)oZAN.oElement(i);
		
			oFObjekt=oObjekte.oElement(oOID);
			if (oFObjekt!=null)
			{
				oFObjekt.bZAN=true;
				oFObjekt.oFaelle.vAnhaengen(oFallNr);				// Verweis auf den Fall beim Objekt
			}
		}		
	}
}
// -----------------------------------------------------------------------------------------------------------------------------------

// Methoden ------------------------------------------------------------------------------------------------------------------------

public CString oString()																					{ return(oAntragsNummer); }

/**
 * Overrides the header values read from the file with new CStrings built from the arguments.
 */
public void	vAuftragsAttribute(CString oAntrag,CString oAuftrag,CString oProfil)
{
	oAntragsNummer	=new CString(oAntrag);
	oAuftragsNummer	=new CString(oAuftrag);
	oProfilKennung	=new CString(oProfil); 
}

/**
 * Cover sheet and case objects are not put into oObjekte, but every object is counted in the
 * statistics for its operator. Example: for two Insert lines of one type, the first creates
 * counter 1 and the second raises it to 2.
 */
private void vAnhaengen(CFortfuehrungsobjekt oFObjekt)
{
	if (oFObjekt.oOA.bIstGleich("AX_FortfuehrungsnachweisDeckblatt"))						bMitDeckblatt=true;
	else if (oFObjekt.oOA.bIstGleich("AX_Fortfuehrungsfall"))
	{
		// Numbering starts at 1. The number is also the map key that FF lines use to find this
		// case.
		iFallNummer++;																			// OA: AX_Fortfuehrungsfall
		oFaelle.vAnhaengen(new CString(iFallNummer),new CFortfuehrungsfall(oFObjekt,iFallNummer));	// Objekt selbst ist jetzt der Fall
	}
	else if (oFObjekt.oOA.bIstGleich("AX_Flurstueck"))
		oObjekte.vAnhaengen(oFObjekt.oFSK,oFObjekt);											// FSK
	else
		oObjekte.vAnhaengen(oFObjekt.oOID,oFObjekt);											// OID
	
	CInteger // Statistik
		oZaehler;
	if (oFObjekt.bInsert())
		if ((oZaehler=oInsertStatistik.oElement(oFObjekt.oOA))==null)	oInsertStatistik.vAnhaengen(oFObjekt.oOA,new CInteger(1));
		else													oZaehler.vHochzaehlen();
	if (oFObjekt.bReplace())
		if ((oZaehler=oReplaceStatistik.oElement(oFObjekt.oOA))==null)	oReplaceStatistik.vAnhaengen(oFObjekt.oOA,new CInteger(1));
		else														oZaehler.vHochzaehlen();
	if (oFObjekt.bDelete())
		if ((oZaehler=oDeleteStatistik.oElement(oFObjekt.oOA))==null)	oDeleteStatistik.vAnhaengen(oFObjekt.oOA,new CInteger(1));
		else														oZaehler.vHochzaehlen();
}

/**
 * Adds up the three operator counters for one object type; a missing counter adds nothing.
 */
public int iAnzahlObjekt(String oOA)
{
	CInteger
		oInsert=oInsertStatistik.oElement(oOA),
		oReplace=oReplaceStatistik.oElement(oOA),
		oDelete=oDeleteStatistik.oElement(oOA);
	int		
		iAnzahl=0;
	
	if (oInsert!=null)		iAnzahl+=oInsert.iWert();
	if (oReplace!=null)		iAnzahl+=oReplace.iWert();
	if (oDelete!=null)		iAnzahl+=oDelete.iWert();
	
	return(iAnzahl);
}

public int iAnzahlInsert(String oOA)
{
	CInteger
		oInsert=oInsertStatistik.oElement(oOA);
	
	return((oInsert==null)?0:oInsert.iWert());
}

public int iAnzahlReplace(String oOA)
{
	CInteger
		oReplace=oReplaceStatistik.oElement(oOA);
	
	return((oReplace==null)?0:oReplace.iWert());
}

public int iAnzahlDelete(String oOA)
{
	CInteger
		oDelete=oDeleteStatistik.oElement(oOA);
	
	return((oDelete==null)?0:oDelete.iWert());
}

/**
 * Sums the insert counters over every type in oTNG. Example: with oTNG [A, B], three inserts of A
 * and none of B give 3.
 */
public int iAnzahlInsertTNG()
{
	CInteger
		oInsert;
	int
		iAnzahl=0;
	
	for (int i=0;i<oTNG.iAnzahl();i++)
		if (  (oInsert=(CInteger)oInsertStatistik.oElement(oTNG.oElement(i))  )!=null   )		iAnzahl+=oInsert.iWert();

	return(iAnzahl);
}

/**
 * Sums the Replace counters over oTNG in the same way.
 */
public int iAnzahlReplaceTNG()
{
	CInteger
		oReplace;
	int
		iAnzahl=0;
	
	for (int i=0;i<oTNG.iAnzahl();i++)
		if (  (oReplace=(CInteger)oReplaceStatistik.oElement(oTNG.oElement(i)))!=null   )		iAnzahl+=oReplace.iWert();

	return(iAnzahl);
}

/**
 * Sums the Delete counters over oTNG in the same way.
 */
public int iAnzahlDeleteTNG()
{
	CInteger
		oDelete;
	int
		iAnzahl=0;
	
	for (int i=0;i<oTNG.iAnzahl();i++)
		if (  (oDelete=(CInteger)oDeleteStatistik.oElement(oTNG.oElement(i)))!=null   )		iAnzahl+=oDelete.iWert();

	return(iAnzahl);
}

/**
 * Builds the text report in this order: header values, totals per operator, case count, cover
 * sheet flag, then each case with FFN, LFD and its UIV/ZAA/ZAN entries, and finally one line per
 * filed object.
 */
public CArray<CString> oProtokoll()
{
	CArray<CString> oStringArray=new CArray();
	CArray<CFortfuehrungsobjekt> oObjekteArray;
	CFortfuehrungsfall oFall;
	int
		iInsert=0,iReplace=0,iDelete=0,i;
	
	// These totals include case and cover sheet objects, because vAnhaengen counts those as well.
	for (Map.Entry oEntry:(Set<Map.Entry>)(Set)oInsertStatistik.oSet())	iInsert	+=((CInteger)oEntry.getValue()).iWert();
	for (Map.Entry oEntry:(Set<Map.Entry>)(Set)oReplaceStatistik.oSet())	iReplace+=((CInteger)oEntry.getValue()).iWert();
	for (Map.Entry oEntry:(Set<Map.Entry>)(Set)oDeleteStatistik.oSet())	iDelete	+=((CInteger)oEntry.getValue()).iWert();
	
	oStringArray.vAnhaengen(new CString("Antrag    : ").oAnhaengen(oAntragsNummer));
	oStringArray.vAnhaengen(new CString("Auftrag   : ").oAnhaengen(oAuftragsNummer));
	oStringArray.vAnhaengen(new CString("Profil    : ").oAnhaengen(oProfilKennung));
	
	oStringArray.vAnhaengen(new CString("Insert    : ").oAnhaengen(new CString(iInsert)));
	oStringArray.vAnhaengen(new CString("Replace   : ").oAnhaengen(new CString(iReplace)));
	oStringArray.vAnhaengen(new CString("Delete    : ").oAnhaengen(new CString(iDelete)));

	oStringArray.vAnhaengen(new CString("Faelle    : ").oAnhaengen(new CString(iFallNummer)));
	oStringArray.vAnhaengen(new CString("Deckblatt : ").oAnhaengen(new CString(bMitDeckblatt)));

	for (Map.Entry oEntry:(Set<Map.Entry>)(Set)oFaelle.oSet())
	{
		oFall=(CFortfuehrungsfall)oEntry.getValue();
		oStringArray.vAnhaengen(new CString("Fallnr.    : ").oAnhaengen(new CString(oFall.iFallNummer)));
		oStringArray.vAnhaengen(new CString("FFN    : ").oAnhaengen(oFall.oFFN));
		oStringArray.vAnhaengen(new CString("LFD    : ").oAnhaengen(oFall.oLFD));
	
		CArray<CString>
			oUIV=oFall.oUIV.oArray();
		
		for (i=0;i<oUIV.iAnzahl();i++)
			oStringArray.vAnhaengen(new CString("UIV    : ").oAnhaengen(oUIV.oElement(i)));

		CArray<CString>
			oZAA=oFall.oZAA;
		
		for (i=0;i<oZAA.iAnzahl();i++)
			oStringArray.vAnhaengen(new CString("ZAA    : ").oAnhaengen(oZAA.oElement(i)));

		CArray<CString>
			oZAN=oFall.oZAN;
		
		for (i=0;i<oZAN.iAnzahl();i++)
			oStringArray.vAnhaengen(new CString("ZAN    : ").oAnhaengen(oZAN.oElement(i)));
	}
	
	oObjekteArray=oObjekte.oArray();
	for (i=0;i<oObjekteArray.iAnzahl();i++)
		oStringArray.vAnhaengen(oObjekteArray.oElement(i).oString());

	return(oStringArray);	
}

/**
 * The hash comes from the application number text, which the header line or vAuftragsAttribute
 * must have set.
 */
@Override
	public int hashCode()
	{
		return(oString().oString().hashCode());
	}

// End of Class ---------------------------------------------------------------------------------------------------------------------
	}
