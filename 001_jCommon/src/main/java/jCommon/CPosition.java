/*
 * Mutable east/north point with a flag CPolygon uses to drop points.
 */
package jCommon;

class CPosition
{

	public double dE;
	public double dN;
	public boolean bFlag;


	CPosition(double dEA,double dNA)
	{
		dE = dEA;
		dN = dNA;
		bFlag = true;
	}


}// public class CPosition
