/*
 * Object that carries an ADF code and optional BEZ and NAM values read from an analysed object. It
 * offers a classification test, a joined text form and a type key built from these values.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

public class COeffentlichRechtlicheOderSonstigeFestlegung extends CObjekt implements Serializable
{
    public CString oADF;
    public CString oBEZ;
    public CString oNAM;

    public COeffentlichRechtlicheOderSonstigeFestlegung()
    {
        oADF = null;
        oBEZ = null;
        oNAM = null;
    }

    public COeffentlichRechtlicheOderSonstigeFestlegung(CAnalyseObjekt oObjekt)
	{
		super(oObjekt);
		// ADF falls back to KLA, then to ZON, then to "0000", so after this constructor it is
		// never null. Only the no-argument constructor leaves it null.
		oADF = oObjekt.oValue("ADF");
        if (oADF == null)
        	oADF = oObjekt.oValue("KLA");
        if (oADF == null)
        	oADF = oObjekt.oValue("ZON");
        if (oADF == null)
        	oADF = new CString("0000");
        oBEZ = oObjekt.oValue("BEZ");
        oNAM = oObjekt.oValue("NAM");
	}

    /**
     * Returns true only for type AX_BauRaumOderBodenordnungsrecht with ADF 1750 or 2100 to 2150
     * inclusive. For example, ADF "2120" gives true and "2151" gives false.
     */
    public boolean bBodenordnung()
    {
        if (oADF == null)
            return false;
        
        int Art = oADF.iWert();
        if (oOA().bIstGleich("AX_BauRaumOderBodenordnungsrecht"))
        {
            if (Art == 1750)
                return true;
            if (Art >= 2100 && Art <= 2150)
                return true;
        }
        return false;
    }
    
	/**
	 * Joins type, id and position with oTrenner, or with underline when oTrenner is null, and
	 * replaces underlines inside the position with oTrenner. BEZ and NAM are added after that when
	 * present.
	 */
	public CString oString(CString oTrenner)
	{
		CString oUnterstrich = new CString(CString.oUnderline);
		if (oTrenner != null)
			oUnterstrich = new CString(oTrenner);
		CString oRueck = new CString(oOA()).oAnhaengen(oUnterstrich).oAnhaengen(oOID()).oAnhaengen(oUnterstrich).oAnhaengen(
				oPOS().oErsetzen(CString.oUnderline, oTrenner));
		if (oBEZ != null)
			oRueck.vAnhaengen(oUnterstrich.oAnhaengen(oBEZ));
		if (oNAM != null)
			oRueck.vAnhaengen(oUnterstrich.oAnhaengen(oNAM));
		return oRueck;            
    }

	/**
	 * Type key of the form type, underline, ADF. It is the bare type only when ADF is null.
	 */
	public CString oArt()
	{
		if (oADF != null)
			return oOA().oAnhaengen(CString.oUnderline).oAnhaengen(oADF);
		else
			return oOA();
	}
}
