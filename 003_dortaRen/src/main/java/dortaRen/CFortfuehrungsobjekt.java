/*
 * Represents one operation line of an order: object type, OID, ANL, FSK and the operator char 'i',
 * 'r' or 'd'. It also carries case numbers and the ZAA/ZAN flags, which the order sets when it
 * resolves case references. The constructor wraps each string argument in a new CString and starts
 * with an empty case map.
 */
package dortaRen;

import dralaTro.CString;
import dralaTro.CStringMap;

public class CFortfuehrungsobjekt
{
	public CString oOA=null;
	public CString oOID=null;
	public CString oANL=null;
	public CString oFSK=null;
	private char cOperator;
	public CStringMap oFaelle;
	public boolean bZAA=false;
	public boolean bZAN=false;
	
// Konstruktor ------------------------------------------------------------------------
public CFortfuehrungsobjekt(CString oOA_,CString oOID_,CString oANL_,CString oFSK_,char c)
{
	// The operator is fixed at construction; bInsert, bReplace and bDelete only compare it with
	// its letter.
	cOperator=c;

	oOA=new CString(oOA_);
	oOID=new CString(oOID_);
	oANL=new CString(oANL_);
	oFSK=new CString(oFSK_);
	
	oFaelle=new CStringMap(10);
	bZAA=false;
	bZAN=false;
}

//Methoden ----------------------------------------------------------------------------
public boolean	bInsert()							{ return(cOperator=='i'); }
public boolean	bReplace()							{ return(cOperator=='r'); }
public boolean	bDelete()							{ return(cOperator=='d'); }

public boolean	bFlurstueck()						{ return(oOA.bIstGleich("AX_Flurstueck")); }

public CString oString()							{ CString oString=oOA.oAnhaengen(", ANL: ").oAnhaengen(oANL).oAnhaengen(", Operator: ").oAnhaengen(new CString(cOperator)).oAnhaengen(", Fallnummer: ");
													  if(oFSK!=null)	oString.vAnhaengen(new CString(", FSK: ").oAnhaengen(oFSK));
													  return(oString);
													}
/**
 * Builds the operator char, the data delimiter, then the object type. For an insert of AX_Gebaeude
 * this gives 'i', the delimiter, then AX_Gebaeude.
 */
public CString oFortfuehrung()						{ return(new CString(cOperator).oAnhaengen(CString.oDataDelimiter).oAnhaengen(oOA)); }

// End of Class ------------------------------------------------------------------------
		}
