/*
 * Holds the BLT and BBK values of a Buchungsblatt, taken from an analysis object, on top of the
 * base CObjekt. The default constructor leaves both values null. The other constructor passes the
 * reference to the base and then reads each value by its key through oValue.
 */
package dortaRen;

import java.io.Serializable;

import dralaTro.CString;

/*---------------------------------------------- CBuchungsblatt -------------------------------------------------*\
|*    																											*|
|*							 			CBuchungsblatt																*|
|*    																											*|
|*     Ermöglicht das Speichern von Buchungsblättern aus der Analyse												*|
|*																												*|
|*  -----------------------------------------------------------------------------------------------------------  *|
|*																												*|
\*--------------------------------------------------------------------------------------------------------------*/
public class CBuchungsblatt extends CObjekt implements Serializable 
{
/*---------------------------------------------- Datenelemente -----------------------------------------------*/
/*------------------------------------------------- allgemeine -----------------------------------------------*/

	public CString oBLT, oBBK;

	
	
/*------------------------------------------------- Konstruktoren --------------------------------------------*/

	public CBuchungsblatt()
		{
			super();
			oBLT = null;
			oBBK = null;
		}

		
	public CBuchungsblatt(CAnalyseObjekt oReferenz)
		{
			// The base is initialised from the same reference first; the two values are then
			// looked up by key, so whatever oValue returns for an absent key is stored as is.
			super(oReferenz);
			
		/*---------------------------------------- allgemeine Attribut ------------------------------------------*/
			oBLT = oReferenz.oValue("BLT");
			oBBK = oReferenz.oValue("BBK");
		}	

}
