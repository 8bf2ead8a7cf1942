/*
 * Holds one area result tagged with a position string and a kind, with a total and two partial
 * area values; oString prints the kind and the total to three decimals.
 */
package belreFen;

import dralaTro.CString;

public class CFlaechenAbschnitt
{
public CString oPOS;
public CString oArt;
public double dFlaeche; 
public double dFlaeche1; 
public double dFlaeche2; 

public CFlaechenAbschnitt()
{
oArt = null;
dFlaeche = 0;
dFlaeche1 = 0;
dFlaeche2 = 0;
} 

public CFlaechenAbschnitt(CString oP, CString oA, double dF, double dF1, double dF2)
{
oArt = new CString(oA);
oPOS = new CString(oP);
dFlaeche = dF; 
dFlaeche1= dF1; 
dFlaeche2= dF2;
}

public CString oString()
{return oArt.oAnhaengen( " ").oAnhaengen( new CString(dFlaeche,3));
}
}
