/*
 * Holds one surveyed point and its attributes, with an east/north pair, a right/high pair and a
 * height. A point is read from an eighteen-field delimited line or built from one coordinate pair.
 * The parsing constructor sets the point valid only for three CRS strings. vTrafo or
 * vTrafoBeta2007 then derives the missing pair from the one present: a zero east with a positive
 * right value selects the direction. oString and vWritePunktliste write the point back as one
 * delimited line or as a five-line text block, and compareTo sorts by the migrated CRS name, then
 * by oGST.
 */
package jCommon;

import beta2007.Atkis_Grid;

import raltatec.CRS;
import raltatec.gkzuutm;
import raltatec.koordinate;
import raltatec.transformator;

import java.util.TreeMap;

public class CPunktort implements Comparable
{
	/**
	 * Exact field count the parsing constructor needs; a line with any other count leaves the
	 * point invalid and all its string fields null.
	 */
	private static int 	iNumberOfAttributes=18;
	private boolean 		bValid;
	private boolean 		bFlag;
	private CString 		oOperator;
	private CString 		oObjektArt;
	private CString 		oOID;
	private CString 		oLZIBeginnt;
	private CString 		oAnlass;
	private CString 		oFDV1030;
	private CString 		oFDV1040;
	private CString 		oIstTeilVon;
	private CString 		oCRS;
	/**
	 * A zero here marks the pair as absent: vTrafo and vTrafoBeta2007 test dEast==0 to choose the
	 * transformation direction.
	 */
	private double 			dEast, dNorth;
	private double 			dRechts, dHoch;
	private double 			dHoehe;
	private CString 		oDEP;	// DEPunkt
  private CString 		oZDE;	// ZulEnt
  private CString 		oZDB;	// ZulBen
	private CString 		oGST;	// UiD_GStueck
  private CString 		oVWL;	// NBez_LageVwltg
	private CString 		oGWT;	// UiD_Gwst
	private CString 		oKDS;

	/**
	 * Leaves every reference field null, so the point stays invalid.
	 */
	public CPunktort()
		{
			bValid=false;
		}
	/**
	 * Only the coordinates are set; oCRS, oGST and the other string fields stay null.
	 */
	public CPunktort(double x, double y)
		{
		this.vInit(null,null,x,y,null,null,null,null);
		}
	public CPunktort(CString oObjektArt, CString oCRS, double x, double y
		,CString oGST, CString oVWL, CString oDEP, CString oZDB)
		{
		this.vInit(oObjektArt,oCRS,x,y,oGST,oVWL,oDEP,oZDB);
		}
	public CPunktort(CString oLine)
	{
	bValid=false;
	bFlag=false;
	dEast=0;
	dNorth=0;
	dRechts=0;
	dHoch=0;
	dHoehe=0;
		// Fields are split on the shared CString.oDataDelimiter, the same separator oString
		// writes.
		CStringSplitter oStringSplitter=new CStringSplitter(oLine,CString.oDataDelimiter);
		if(oStringSplitter.iSize()==iNumberOfAttributes)
			{
			this.oOperator=oStringSplitter.oGet( 0);
			this.oObjektArt=oStringSplitter.oGet( 1);
			this.oOID=oStringSplitter.oGet( 2);
			this.oLZIBeginnt=oStringSplitter.oGet( 3);
			this.oAnlass=oStringSplitter.oGet( 4);
			this.oFDV1030=oStringSplitter.oGet( 5);
			this.oFDV1040=oStringSplitter.oGet( 6);
			this.oIstTeilVon=oStringSplitter.oGet( 7);
			this.oCRS=oStringSplitter.oGet( 8);
			boolean bCRS489=oCRS.bEqual("ETRS89_UTM32");
			// Compares only the first 14 characters, so "LOKAL_RP_UTM32" followed by any suffix
			// still counts as this CRS.
			boolean bCRSoLST=oCRS.oLeft(14).bEqual("LOKAL_RP_UTM32");
			boolean bCRSDHHN=oCRS.bEqual("DE_DHHN92_NH");	// nur Hoehe relevant
			if(bCRS489)
					{
					this.dEast=	oStringSplitter.oGet( 9).dValue();
					this.dNorth=oStringSplitter.oGet(10).dValue();
					}
			if(bCRSoLST)
					{
					this.dEast=	oStringSplitter.oGet( 9).dValue();
					this.dNorth=oStringSplitter.oGet(10).dValue();
					}
			// For the height-only CRS, field 9 holds the height and field 10 is not read, so east
			// and north stay 0.
			if(bCRSDHHN)
					{
					this.dHoehe=oStringSplitter.oGet( 9).dValue();
					}
					
					
			// Fields 11 to 17 are read whatever the CRS, so a point with an unknown CRS still
			// carries its attributes but stays invalid.
			this.oDEP=oStringSplitter.oGet(11);
			this.oZDE=oStringSplitter.oGet(12);
			this.oZDB=oStringSplitter.oGet(13);
			this.oGST=oStringSplitter.oGet(14);
			this.oVWL=oStringSplitter.oGet(15);
			this.oGWT=oStringSplitter.oGet(16);
			this.oKDS=oStringSplitter.oGet(17);
			if(bCRS489 || bCRSoLST || bCRSDHHN) bValid=true;
			}
	}
	/**
	 * The argument is cast to CPunktort, so comparing with another type throws ClassCastException.
	 * Both CRS names pass through CMigration.oLST_EDBS before a case-insensitive compare, and ties
	 * fall back to oGST, also compared without case.
	 */
	public int compareTo(Object obj)
	{
		CString oA=CMigration.oLST_EDBS(this.oCRS,false);
		CString oB=CMigration.oLST_EDBS(((CPunktort) obj).oCRS,false);
		int i=oA.toString().compareToIgnoreCase(oB.toString());
		if(i!=0) return(i);
		return(this.oGST.toString().compareToIgnoreCase(((CPunktort) obj).oGST.toString()));
	}

	private void vInit(CString oObjektArt, CString oCRS, double x, double y
		,CString oGST, CString oVWL, CString oDEP, CString oZDB)
	{
		this.oObjektArt=oObjektArt;
		this.oCRS=oCRS;
		this.oGST=oGST;
    this.oVWL=oVWL;
		this.oDEP=oDEP;
		this.oZDB=oZDB;
		this.dHoehe=0;
		// The millions digit picks the system: x=3456789.0 gives 3 and is stored as Gauss-Krueger;
		// x=32456789.0 gives 32, and x=456789.0 gives 0, and both are stored as UTM.
		int iZone=(int) (x/1000000);
		if(iZone==2 || iZone==3)
			{
			// Gauss-Krueger zone 2 or 3
			this.dEast=0;
			this.dNorth=0;
			this.dRechts=x;
			this.dHoch=y;
			}
		else
			{
			new CString("ETRS89_UTM32");
			this.dEast=x;
			// Strips the zone prefix: 32456789.0 becomes 456789.0, so dEast always holds the east
			// value without it.
			if(this.dEast>3.2E07)this.dEast-=3.2E07;
			this.dNorth=y;
			this.dRechts=0;
			this.dHoch=0;
			}
		// Set for every input, unlike the parsing constructor, which checks the CRS.
		this.bValid=true;
	}
	public boolean bCRS489()
	{
		if(this.oCRS.bEqual("ETRS89_UTM32")) return(true);
			return(false);
	}
  /**
   * A null oCRS passes the height check and is transformed like any other point.
   */
  public void vTrafo(TreeMap oCRSTable)
	{
	if(this.oCRS!=null					// nur die Hoehe umzurechnen ist nicht sinnvoll!
		 &&this.oCRS.bEqual("DE_DHHN92_NH")
		) return;
	// Only a zero east with a positive right value goes GK to UTM; every other case, including a
	// point already carrying both pairs, goes UTM to GK.
	if(this.dEast==0 && this.dRechts>0) vTrafoFromGKToUTM(oCRSTable);
	else                                vTrafoFromUTMToGK(oCRSTable);
	}
	private void vTrafoFromUTMToGK(TreeMap oCRSTable)
	{
		// gkzuutm.ZielCRS is static, so the target system is set again before each transformation;
		// the two directions differ only in which flag is true.
		gkzuutm.ZielCRS=new CRS(false,true,false);
		// Restores the zone prefix taken off in vInit, since dEast is kept without it: 456789.0
		// becomes 32456789.0.
		double dE = dEast; if(dE<3.2E07)dE+=3.2E07;
		// Coordinates are scaled by 1000 for the transformator and divided by 1000 again when read
		// back.
		koordinate ko=new koordinate(dE*1000,dNorth*1000);
        transformator gg=new transformator(ko,oCRSTable,false);
        // The affine step runs only when ppOK is set; if neuKO is still null afterwards, dRechts
        // and dHoch keep their old values.
        if (gg.ppOK) gg.neuKO=gg.affin(gg.AltPP,gg.NeuPP,gg.altKO,false);
		if(gg.neuKO!=null)
			{
			this.dRechts=gg.neuKO.x/1000;
			this.dHoch=gg.neuKO.y/1000;
			}
	}
	private void vTrafoFromGKToUTM(TreeMap oCRSTable)
	{
		gkzuutm.ZielCRS=new CRS(false,false,true);
		koordinate ko=new koordinate(dRechts*1000,dHoch*1000);
        transformator gg=new transformator(ko,oCRSTable,false);
        if (gg.ppOK) gg.neuKO=gg.affin(gg.AltPP,gg.NeuPP,gg.altKO,false);
		if(gg.neuKO!=null)
			{
			// Removes the zone prefix again so dEast matches the form vInit stores.
			this.dEast=gg.neuKO.x/1000-3.2E07;
			this.dNorth=gg.neuKO.y/1000;
			}
	}
	public void vTrafoBeta2007(CString oGridName)
	{
		if(this.oCRS!=null					// nur die Hoehe umzurechnen ist nicht sinnvoll!
			 &&this.oCRS.bEqual("DE_DHHN92_NH")
			) return;
		if(this.dEast==0 && this.dRechts>0) vTrafoFromGKToUTMBeta2007(oGridName);
		else
		   vTrafoFromUTMToGKBeta2007(oGridName);
	}
	private void vTrafoFromGKToUTMBeta2007(CString oGridName)
	{
	// The grid named by oGridName converts the GK pair; the result's x has the 32-million zone
	// prefix subtracted the same way as in vTrafoFromGKToUTM.
	Atkis_Grid grid=new Atkis_Grid(dRechts,dHoch,oGridName.oString());
	this.dEast=grid.koor.x-3.2E07;
	this.dNorth=grid.koor.y;
	}
	private void vTrafoFromUTMToGKBeta2007(CString oGridName)
	{
	}
	public boolean bValid()
	{
	 return(bValid);
	}
	public CString oOperator()
	{
	 return(oOperator);
	}
	public CString oOID()
	{
	 return(oOID);
	}
	public CString oLZIBeginnt()
	{
	 return(oLZIBeginnt);
	}
	public CString oIstTeilVon()
	{
	 return(oIstTeilVon);
	}
	public CString oObjektArt()
	{
	 return(oObjektArt);
	}
	public CString oCRS()
	{
	 return(oCRS);
	}
	public double dE()
	{
		return(dEast);
	}
	public double dN()
	{
		return(dNorth);
	}
	public double dR()
	{
		return(dRechts);
	}
	public double dH()
	{
		return(dHoch);
	}
	public double dHoehe()
	{
		return(dHoehe);
	}
	public CString oGST()
	{
		return(oGST);
	}
  public CString oVWL()
	{
		return(oVWL);
	}
	public CString oGWT()
	{
		return(oGWT);
	}
  public CString oDEP()
	{
		return(oDEP);
	}
  public CString oZDE()
	{
		return(oZDE);
	}
  public CString oZDB()
	{
		return(oZDB);
	}
	public CString oKDS()
	{
		return(oKDS);
	}
	public CString oFDV1040()
	{
		return(oFDV1040);
	}
	/**
	 * Returns an empty string for an invalid point. Otherwise every string field must be non-null,
	 * which parsed points meet. The line holds four coordinate fields with three decimals, so its
	 * layout differs from the eighteen-field input the parsing constructor reads.
	 */
	public  CString oString()
	{
	CString oS=new CString("");
	if(bValid)
		{
		oS.vAdd(oOperator.oAdd(CString.oDataDelimiter));
		oS.vAdd(oObjektArt.oAdd(CString.oDataDelimiter));
		oS.vAdd(oOID.oAdd(CString.oDataDelimiter));
		oS.vAdd(oLZIBeginnt.oAdd(CString.oDataDelimiter));
		oS.vAdd(oAnlass.oAdd(CString.oDataDelimiter));
		oS.vAdd(oFDV1030.oAdd(CString.oDataDelimiter));
		oS.vAdd(oFDV1040.oAdd(CString.oDataDelimiter));
		oS.vAdd(oIstTeilVon.oAdd(CString.oDataDelimiter));
		oS.vAdd(oCRS.oAdd(CString.oDataDelimiter));
		oS.vAdd(CString.oFormatD(dEast,3).oAdd(CString.oDataDelimiter));
		oS.vAdd(CString.oFormatD(dNorth,3).oAdd(CString.oDataDelimiter));
		oS.vAdd(CString.oFormatD(dRechts,3).oAdd(CString.oDataDelimiter));
		oS.vAdd(CString.oFormatD(dHoch,3).oAdd(CString.oDataDelimiter));
    oS.vAdd(oDEP.oAdd(CString.oDataDelimiter));
    oS.vAdd(oZDE.oAdd(CString.oDataDelimiter));
    oS.vAdd(oZDB.oAdd(CString.oDataDelimiter));
		oS.vAdd(oGST.oAdd(CString.oDataDelimiter));
    oS.vAdd(oVWL.oAdd(CString.oDataDelimiter));
		oS.vAdd(oKDS);
		}
	return(oS);
	}

	/**
	 * Writes five lines, each indented by two spaces, with labels padded to width iL=10 and values
	 * to iR=18. An invalid point writes nothing.
	 */
	public void vWritePunktliste(CTextFile oFile)
	{
	CString oOut=new CString("  ");
	int iL=10,iR=18;
	if(bValid)
		{
		oOut.vAdd(CString.oFormatS(new CString("OA:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oObjektArt,iR,' ',true)); 
		oOut.vAdd(CString.oFormatS(new CString(" Operator:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oOperator,iR,' ',true)); 
		oOut.vAdd(CString.oFormatS(new CString(" OID:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oOID,iR,' ',true)); 
		oOut.vAdd(CString.oFormatS(new CString(" LZI:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oLZIBeginnt,iR,' ',true)); 
		oFile.vWriteLine(oOut);
		oOut=new CString("  ");   
		oOut.vAdd(CString.oFormatS(new CString("Anlass:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oAnlass,iR,' ',true)); 
		oOut.vAdd(CString.oFormatS(new CString(" FDV1030:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oFDV1030,iR,' ',true)); 
		oOut.vAdd(CString.oFormatS(new CString(" FDV1040:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oFDV1040,iR,' ',true)); 
		oOut.vAdd(CString.oFormatS(new CString(" TeilVon:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oIstTeilVon,iR,' ',true)); 
		oFile.vWriteLine(oOut);
		oOut=new CString("  ");   
		oOut.vAdd(CString.oFormatS(new CString("CRS:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oCRS,iR,' ',true)); 
		oOut.vAdd(CString.oFormatS(new CString(" GST:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oGST,iR,' ',true));
		oOut.vAdd(CString.oFormatS(new CString(" VWL:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oVWL,iR,' ',true));
		oOut.vAdd(CString.oFormatS(new CString(" KDS:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oKDS,iR,' ',true));
		oFile.vWriteLine(oOut);
		oOut=new CString("  ");   
		oOut.vAdd(CString.oFormatS(new CString("DEP:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(this.oDEP,iR,' ',true)); 
		oOut.vAdd(CString.oFormatS(new CString(" ZDE:"),iL,' ',false));
		oOut.vAdd(CString.oFormatS(this.oZDE,iR,' ',true));
		oOut.vAdd(CString.oFormatS(new CString(" ZDB:"),iL,' ',false));
		oOut.vAdd(CString.oFormatS(this.oZDB,iR,' ',true));
		oFile.vWriteLine(oOut);
		oOut=new CString("  ");   
		oOut.vAdd(CString.oFormatS(new CString("O:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(CString.oFormatD(this.dEast,3),iR,' ',true)); 
		oOut.vAdd(CString.oFormatS(new CString(" N:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(CString.oFormatD(this.dNorth,3),iR,' ',true));
		oOut.vAdd(CString.oFormatS(new CString(" R:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(CString.oFormatD(this.dRechts,3),iR,' ',true));
		oOut.vAdd(CString.oFormatS(new CString(" H:"),iL,' ',false)); 
		oOut.vAdd(CString.oFormatS(CString.oFormatD(this.dHoch,3),iR,' ',true));
		oFile.vWriteLine(oOut);
		}
	}
	/**
	 * A package-private mark that only this method sets; parsed points start with it false.
	 */
	void vSetFlag()
		{
		this.bFlag=true;
		}
	boolean bFlag()
		{
		return(this.bFlag);
		}
}
