package dortaRen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;

/**
 * A map object carrying the quantity values that need signatures and the attributes passed through
 * unchanged.
 */
public class CKartenobjekt extends CObjekt implements Serializable
{
	public CMap<CString>					// aller Attributarten, für die keine Signaturen gefordert sind
	oWerteSchriftAttribute;					// werden hier mit übergeben, damit sie im Originalobjekt erhalten bleiben
	public CArray<CString>
	oMengenWerte;							// Mengenwerte, für die Signaturen gefordert werden
	public boolean
	bPO=false;								// true => "..., PO" wird im Namen weggelassen
	public double
	dArea;									// für Attribut AX-Flurstück der Kartenfläche				
	
// Konstruktor ----------------------------------------------------------------------------------------------------------------------
	public CKartenobjekt(CAnalyseObjekt oObjekt,CArray<CString> oMW,CMap<CString> oWSA,double dArea_)
	{
		super(oObjekt);
		oMengenWerte=new CArray(oMW);

		oWerteSchriftAttribute=oWSA;
		dArea	=dArea_;
	}
	
// Methods ----------------------------------------------------------------------------------------------------------------------
	public CArray<CString> oSignaturStrings()
	{
		CArray<CString>
			oArray=new CArray();
		
		for (int i=0;i<oMengenWerte.iAnzahl();i++)
			if (oMengenWerte.oElement(i).bValide())							oArray.vAnhaengen(oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oMengenWerte.oElement(i)));
			else																oArray.vAnhaengen(oOA());
		
		if (oArray.iAnzahl()==0)									oArray.vAnhaengen(oOA());
		
		return(oArray);
	}

/**
 * Joins all valid values into one string. With values 1000 and 2000 on AX_Gebaeude it gives
 * AX_Gebaeude_1000_2000. Invalid values are left out.
 */
public CString oSignaturString()
{
	CString
		oString=new CString(oOA());
	
	for (int i=0;i<oMengenWerte.iAnzahl();i++)
		if (oMengenWerte.oElement(i).bValide())								oString.vAnhaengen(CString.oUnderline.oAnhaengen(oMengenWerte.oElement(i)));
	
	return(oString);
}

// End of Class ---------------------------------------------------------------------------------------------------------------------
	}
