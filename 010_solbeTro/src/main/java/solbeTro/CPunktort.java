/*
 * Holds one point location record: identifier and attribute strings, plus coordinates kept as an
 * east/north pair, a Rechts/Hoch pair and a height. Instances come from an 18-column delimited
 * line, from explicit values, or as a copy; vInitialisieren decides from the easting's millions
 * digit which coordinate pair a value belongs to. vTrafo, vTrafoX and vTrafoBeta2007 fill the
 * empty pair by converting the filled one, either through the raltatec transformator, configured
 * via the static gkzuutm.ZielCRS, or through an Atkis_Grid file. The remaining methods read
 * fields, sort records by CRS and GST, and format the record as a data line, a key/value line or a
 * padded listing.
 */
package solbeTro;

import beta2007.Atkis_Grid;

import raltatec.CRS;
import raltatec.gkzuutm;
import raltatec.koordinate;
import raltatec.transformator;

import java.util.TreeMap;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringSpalten;
import dralaTro.CTextDatei;
import dralaTro.CTool;

public class CPunktort implements Comparable
{
	/**
	 * Exact column count the parsing constructor requires; a line with any other count yields an
	 * invalid record.
	 */
	private static int iNumberOfAttributes = 18;
	private boolean bValid;
	/**
	 * Set only by vSetFlag; vInitialisieren and the parsing constructor reset it to false, and the
	 * copy constructor carries it over.
	 */
	private boolean bFlag; // Hilfsvariable
	private CString oOperator;
	private CString oObjektArt;
	private CString oOID;
	private CString oLZIBeginnt;
	private CString oAnlass;
	private CString oFDV1030;
	private CString oFDV1040;
	private CString oIstTeilVon;
	private CString oCRS;
	/**
	 * A value of 0.0 in a coordinate pair means that pair is not filled; bNullEN, bNullRH and the
	 * direction test in the conversion methods depend on this.
	 */
	private double dEast;
	private double dNorth;
	private double dRechts;
	private double dHoch;
	private double dHoehe;
	private CString oDEP;
	private CString oZDE;
	private CString oZDB;
	private CString oGST;
	private CString oVWL;
	private CString oGWT;
	private CString oKDS;

	/**
	 * Every reference field stays null, so bIstGleich, compareTo or oString on such an instance
	 * throw NullPointerException once they reach a field.
	 */
	public CPunktort()
	{
		bValid = false;
	}

	/**
	 * Copies references, not CString contents, so both objects share the same string instances.
	 */
	public CPunktort(CPunktort oKop)
	{
		bValid = oKop.bValid;
		bFlag = oKop.bFlag;
		oOperator = oKop.oOperator;
		oObjektArt = oKop.oObjektArt;
		oOID = oKop.oOID;
		oLZIBeginnt = oKop.oLZIBeginnt;
		oAnlass = oKop.oAnlass;
		oFDV1030 = oKop.oFDV1030;
		oFDV1040 = oKop.oFDV1040;
		oIstTeilVon= oKop.oIstTeilVon;
		oCRS = oKop.oCRS;
		dEast = oKop.dEast;
		dNorth = oKop.dNorth;
		dRechts = oKop.dRechts;
		dHoch = oKop.dHoch;
		dHoehe = oKop.dHoehe;
		oDEP = oKop.oDEP;
		oZDE = oKop.oZDE;
		oZDB = oKop.oZDB;
		oGST = oKop.oGST;
		oVWL = oKop.oVWL;
		oGWT = oKop.oGWT;
		oKDS = oKop.oKDS;
	}

	/**
	 * Example: (3456789, 5500000) has millions digit 3, so it is stored as Rechts/Hoch with dEast
	 * = dNorth = 0 and a null CRS; (500000, 5500000) is stored as east/north with CRS
	 * ETRS89_UTM32.
	 */
	public CPunktort(double dE, double dN)
	{
		vInitialisieren(null, null, dE, dN, null, null, null, null);
	}

	public CPunktort(CString oObjektArt, CString oCRS, double dE, double dN, CString oGST, CString oVWL, CString oDEP, CString oZDB)
	{
		vInitialisieren(oObjektArt, oCRS, dE, dN, oGST, oVWL, oDEP, oZDB);
	}
	
	/**
	 * OID, IstTeilVon and KDS are set here because vInitialisieren leaves them untouched.
	 */
	public CPunktort(CString oObjektArt, CString oOID, CString oIstTeilVon, CString oCRS, CString oGST, CString oKDS, double dE, double dN)
	{
		this.oIstTeilVon = oIstTeilVon;
		this.oOID = oOID;
		this.oKDS = oKDS;
		vInitialisieren(oObjektArt, oCRS, dE, dN, oGST, null, null, null);
	}

	public CPunktort(CString oObjektArt, CString oOID, CString oIstTeilVon, CString oCRS, CString oGST, CString oVWL, CString oDEP, CString oKDS, double dE, double dN)
	{
		this.oIstTeilVon = oIstTeilVon;
		this.oOID = oOID;
		this.oKDS = oKDS;
		vInitialisieren(oObjektArt, oCRS, dE, dN, oGST, oVWL, oDEP, null);
	}

	/**
	 * Only the fields vInitialisieren writes are replaced; OID, KDS, Operator and the others keep
	 * their previous values, and bValid becomes true.
	 */
	public void vSetzen(CString oObjektArt, CString oCRS, double dEast, double dNorth, CString oGST, CString oVWL, CString oDEP, CString oZDB)
	{
		vInitialisieren(oObjektArt, oCRS, dEast, dNorth, oGST, oVWL, oDEP, oZDB);
	}

	/**
	 * Compares ObjektArt, CRS, GST, VWL and DEP as strings and east/north with CTool.bGeomGleich;
	 * OID, Rechts/Hoch, height, ZDB and KDS play no part. A null string field in oOrt2 throws
	 * NullPointerException.
	 */
	public boolean bIstGleich(CPunktort oOrt2)
	{
		if (!oOrt2.oObjektArt.bIstGleich(oObjektArt)) return false;
		if (!oOrt2.oCRS.bIstGleich(oCRS)) return false;
		if (!oOrt2.oGST.bIstGleich(oGST)) return false;
		if (!oOrt2.oVWL.bIstGleich(oVWL)) return false;
		if (!oOrt2.oDEP.bIstGleich(oDEP)) return false;
		if (!CTool.bGeomGleich(dEast, oOrt2.dEast)) return false;
		if (!CTool.bGeomGleich(dNorth, oOrt2.dNorth)) return false;
		return true;
	}

	/**
	 * Column layout: 0 Operator, 1 ObjektArt, 2 OID, 3 LZI begin, 4 Anlass, 5 IstTeilVon, 6 CRS, 7
	 * and 8 coordinates, 9 DEP, 10 ZDE, 11 ZDB, 12 GST, 13 VWL, 14 GWT, 15 KDS, 16 FDV1030, 17
	 * FDV1040.
	 */
	public CPunktort(CString oZeile)
	{
		bValid = false; // default
		bFlag = false; // default
		dEast = 0.0; 
		dNorth = 0.0; 
		dRechts = 0.0; 
		dHoch = 0.0; 
		dHoehe = 0.0; 
		CStringSpalten oDaten = new CStringSpalten(oZeile);
		// On a column count mismatch every string field stays null and bValid stays false.
		if (oDaten.iAnzahl() == iNumberOfAttributes)
		{
			oOperator = oDaten.oElement(0);
			oObjektArt = oDaten.oElement(1);
			oOID = oDaten.oElement(2);
			oLZIBeginnt = oDaten.oElement(3);
			oAnlass = oDaten.oElement(4);
			oIstTeilVon = oDaten.oElement(5);
			oCRS = oDaten.oElement(6);
			// An empty or invalid CRS column counts as ETRS89_UTM32.
			if (CString.bNichtValide(oCRS)) oCRS = new CString ("ETRS89_UTM32");
			// The four tests decide how columns 7 and 8 are read: UTM and LOKAL_ fill east/north,
			// a height CRS puts column 7 into dHoehe only, and a 3GK CRS fills Rechts/Hoch.
			boolean bUTM = this.oCRS.bIstGleich("ETRS89_UTM32");
			boolean bLocal = this.oCRS.bBeinhaltet("LOKAL_");
			boolean bHoehe= (this.oCRS.bBeinhaltet("DE_DHHN") || this.oCRS.bBeinhaltet("ETRS89_h")) ;
			boolean bGK  = this.oCRS.bBeinhaltet("DE_DHDN_3GK");
			if(bUTM) { dEast = oDaten.oElement(7).dWert(); dNorth = oDaten.oElement(8).dWert(); };
			if(bLocal) { dEast = oDaten.oElement(7).dWert(); dNorth = oDaten.oElement(8).dWert(); };
			if(bHoehe){ dHoehe = oDaten.oElement(7).dWert();};
			if((bGK)) { dRechts = oDaten.oElement(7).dWert(); dHoch = oDaten.oElement(8).dWert();};
			oDEP = oDaten.oElement(9);
			oZDE = oDaten.oElement(10);
			oZDB = oDaten.oElement(11);
			oGST = oDaten.oElement(12);
			oVWL = oDaten.oElement(13);
			oGWT = oDaten.oElement(14);
			oKDS = oDaten.oElement(15);
			oFDV1030 = oDaten.oElement(16);
			oFDV1040 = oDaten.oElement(17);
			// A CRS matching none of the four tests still stores the strings but leaves the record
			// invalid with all coordinates at 0.0.
			if (bUTM || bLocal || bHoehe || bGK) bValid = true;
		}
	}

	/**
	 * Sorts case-insensitively by the CRS as mapped through CPunktMigration.oLST_EDBS, then by
	 * GST; an argument that is not a CPunktort throws ClassCastException.
	 */
	@Override
	public int compareTo(Object arg0)
	{
		CString oCRS1 = CPunktMigration.oLST_EDBS(this.oCRS, false);
		CString oCRS2 = CPunktMigration.oLST_EDBS(((CPunktort)arg0).oCRS, false);
		int iCompCRS = oCRS1.toString().compareToIgnoreCase(oCRS2.toString());
		if (iCompCRS != 0) return iCompCRS;
		return this.oGST.toString().compareToIgnoreCase(((CPunktort)arg0).oGST.toString());
	}

	/**
	 * The stored CRS is used as passed for Rechts/Hoch input and is defaulted only on the
	 * east/north branch.
	 */
	private void vInitialisieren(CString oObjektArt, CString oCRS, double dEast, double dNorth, CString oGST, CString oVWL, CString oDEP, CString oZDB)
	{
		bFlag = false; // default
		this.oObjektArt = oObjektArt;
		this.oCRS = oCRS;
		this.oGST = oGST;
		this.oVWL = oVWL;
		this.oDEP = oDEP;
		this.oZDB = oZDB;
		dHoehe = 0.0;
		// Integer cast truncates, so 32500000.0 gives 32 and takes the else branch, while
		// 2999999.9 gives 2 and counts as Rechts/Hoch.
		int iLKey = (int)(dEast / 1000000);
		if (iLKey == 2 || iLKey == 3)
		{ // Gauss-Krueger
			this.dEast = 0.0;
			this.dNorth = 0.0;
			dRechts = dEast;
			dHoch = dNorth;
		}
		else
		{
			if (CString.bNichtValide(this.oCRS)) this.oCRS = new CString ("ETRS89_UTM32");
			this.dEast = dEast;
			// Example: 32500000.0 is stored as 500000.0; an easting already below 32000000 is kept
			// unchanged.
			if (this.dEast > 32000000) this.dEast -= 32000000;
			this.dNorth = dNorth;
			dRechts = 0.0;
			dHoch = 0.0;
		}
		bValid = true;
	}

	/**
	 * True when the east/north pair is unfilled.
	 */
	private boolean bNullEN()
	{
		if (dEast == 0.0 && dNorth == 0.0) return true;
		return false;
	}

	/**
	 * True when the Rechts/Hoch pair is unfilled.
	 */
	private boolean bNullRH()
	{
		if (dRechts == 0.0 && dHoch == 0.0) return true;
		return false;
	}

	public boolean bCRS489()
	{
		return this.oCRS.bIstGleich("ETRS89_UTM32");
	}

	/**
	 * Converts without the grid step that vTrafo adds. Records with CRS DE_DHHN92_NH are left
	 * alone; otherwise a filled Rechts/Hoch pair with dEast 0 goes to east/north, and every other
	 * case goes to Rechts/Hoch.
	 */
	public void vTrafoX(TreeMap oOldNew)
	{
		if (this.oCRS != null && this.oCRS.bIstGleich("DE_DHHN92_NH")) return;
		if (this.dEast == 0.0 && this.dRechts > 0.0)
			vTrafoFromGKToUTM(oOldNew);
		else vTrafoFromUTMToGK(oOldNew);
	}

	/**
	 * If either pair is still 0.0 after the transformator step, the position is written to
	 * oNeudatei before vTrafoBeta2007 runs, so the file records the coordinates from before the
	 * grid step.
	 */
	public void vTrafo(TreeMap oOldNew, CString oGridFile, CTextDatei oNeudatei)
	{
		if (this.oCRS != null && this.oCRS.bIstGleich("DE_DHHN92_NH")) return;
		if (this.dEast == 0.0 && this.dRechts > 0.0)
			vTrafoFromGKToUTM(oOldNew);
		else vTrafoFromUTMToGK(oOldNew);
		if (bNullEN() || bNullRH())
		{
			if (oNeudatei != null)
			{
				vWritePos(oNeudatei);
			}
			vTrafoBeta2007(oGridFile);
		}
	}

	/**
	 * Same flow as the file variant, but the position text is appended to oBufScreen instead.
	 */
	public void vTrafo(TreeMap oOldNew, CString oGridFile, CArray<CString> oBufScreen)
	{
		if (this.oCRS != null && this.oCRS.bIstGleich("DE_DHHN92_NH")) return;
		if (this.dEast == 0.0 && this.dRechts > 0.0)
			vTrafoFromGKToUTM(oOldNew);
		else vTrafoFromUTMToGK(oOldNew);
		if (bNullEN() || bNullRH())
		{
			if (oBufScreen != null)
			{
				CString oPos = this.oPosStr();
				if (oPos != null) oBufScreen.vAnhaengen(oPos);
			}
			vTrafoBeta2007(oGridFile);
		}
	}

	/**
	 * Stores its result in oTrafo.neuKO, which the callers read afterwards. When ppOK is set, the
	 * affine transformation maps altKO from AltPP to NeuPP, and the result may be reformed again
	 * into its alternativCRS. Otherwise a plain umf to gkzuutm.ZielCRS runs only if
	 * nurUmformungNotwendig is set.
	 */
	private void vDoTrafo(transformator oTrafo)
	{
		boolean bOhneOption = false;
		if (oTrafo.ppOK)
		{
			oTrafo.neuKO = oTrafo.affin(oTrafo.AltPP, oTrafo.NeuPP, oTrafo.altKO, bOhneOption);
			if (oTrafo.neuKO != null)
			{
				// gedrehte KoSys __________________________
				if
				 ( (oTrafo.neuKO.GKKO() & gkzuutm.ZielCRS.DE_DHDN_3GK2_RP180 & oTrafo.neuKO.CRS().DE_DHDN_3GK3_RP180)
				| (oTrafo.neuKO.GKKO() & gkzuutm.ZielCRS.DE_DHDN_3GK3_RP180 & oTrafo.neuKO.CRS().DE_DHDN_3GK2_RP180)
				)
				{
					koordinate oPlatz = null;
					oTrafo.neuKO = oTrafo.umf(oTrafo.neuKO, oTrafo.neuKO.alternativCRS(), bOhneOption);
				}
				// geometrisch identische KoSys __________________________
				if ((oTrafo.neuKO.GKKO() & gkzuutm.ZielCRS.undef) && (oTrafo.neuKO.inGKS() == false))
				{
					koordinate oPlatz = null;
					oTrafo.neuKO = oTrafo.umf(oTrafo.neuKO, oTrafo.neuKO.alternativCRS(), bOhneOption);
				}
				//vergebe neue KO an oTrafo
				oTrafo.neuKOaktuell = true;
				koordinate oKoZer = new koordinate(0.0, 0.0);
				// A non-zero altKO2 replaces altKO and is then reset to (0,0).
				if (!oTrafo.altKO2.equals(oKoZer))
				{
					oTrafo.altKO = oTrafo.altKO2;
					oTrafo.altKO2 = oKoZer;
				}
			}
		}
		else
		{ // einfache CRS-Wechsel UTM <-> 2/3DHDNgk nach passendem Quadranten
			if (oTrafo.nurUmformungNotwendig)
			{
				koordinate oKoZer = new koordinate(0.0, 0.0);
				koordinate oNeuKO = oTrafo.umf(oTrafo.altKO, gkzuutm.ZielCRS, bOhneOption);
				koordinate oKoErrorM1 = new koordinate(-1.0, -1.0);
				koordinate oKoErrorM2 = new koordinate(-2.0, -2.0);
				koordinate oKoErrorM9 = new koordinate(-9.0, -9.0);
				// A result equal to one of the three negative marker pairs is discarded, so neuKO
				// keeps whatever the transformator held, possibly null.
				if (!oNeuKO.equals(oKoErrorM1))
					if (!oNeuKO.equals(oKoErrorM2))
						if (!oNeuKO.equals(oKoErrorM9))
						{
							oTrafo.neuKO = oNeuKO;
							oTrafo.neuKOaktuell = true;
						}
			}
		}
	}

	/**
	 * gkzuutm.ZielCRS is static and shared by all instances, so each conversion sets it before the
	 * transformator is built and vDoTrafo reads it.
	 */
	private void vTrafoFromUTMToGK(TreeMap oOldNew)
	{
		boolean bOhneOption = false;
		gkzuutm.ZielCRS = new CRS(false,false,false);
		double dE = this.dEast;
		// Restores the 32000000 offset that vInitialisieren strips. Example: 500000.0 becomes
		// 32500000.0 and is passed on as 32500000000.0 after scaling by 1000.
		if (dE < 32000000) dE += 32000000;
		koordinate oNeu = new koordinate(dE * 1000, this.dNorth * 1000);
		transformator oTrafo = new transformator(oNeu, oOldNew, bOhneOption);
		vDoTrafo(oTrafo);
		// With no result, Rechts/Hoch keep their values, which are 0.0 for a record built from
		// east/north.
		if (oTrafo.neuKO != null)
		{
			this.dRechts = oTrafo.neuKO.x / 1000;
			this.dHoch = oTrafo.neuKO.y / 1000;
		}
	}

	/**
	 * Uses the same 1000 scaling as vTrafoFromUTMToGK, and strips the offset from the result so
	 * dEast matches the stored east convention.
	 */
	private void vTrafoFromGKToUTM(TreeMap oOldNew)
	{
		boolean bOhneOption = false;
		gkzuutm.ZielCRS = new CRS(false,false,true);
		koordinate oNeu= new koordinate(dRechts * 1000, dHoch * 1000);
		transformator oTrafo = new transformator(oNeu, oOldNew, bOhneOption);
		vDoTrafo(oTrafo);
		if (oTrafo.neuKO != null)
		{
			this.dEast = oTrafo.neuKO.x / 1000 - 32000000;
			this.dNorth = oTrafo.neuKO.y / 1000;
		}
	}

	/**
	 * Uses the same CRS guard and direction test as vTrafoX.
	 */
	public void vTrafoBeta2007(CString oGridFile)
	{
		if (this.oCRS != null && this.oCRS.bIstGleich("DE_DHHN92_NH")) return;
		if (this.dEast == 0.0 && this.dRechts > 0.0)
			vTrafoFromGKToUTMBeta2007(oGridFile);
		else vTrafoFromUTMToGKBeta2007(oGridFile);
	}

	/**
	 * Atkis_Grid gets the unscaled Rechts/Hoch and the grid file path; its easting loses the
	 * 32000000 offset before it is stored.
	 */
	private void vTrafoFromGKToUTMBeta2007(CString oGridFile)
	{
		Atkis_Grid oGrid = new Atkis_Grid(dRechts, dHoch, oGridFile.oString());
		this.dEast = oGrid.koor.x - 32000000;
		this.dNorth = oGrid.koor.y;
	}

	private void vTrafoFromUTMToGKBeta2007(CString oGridFile)
	{
	}

	
	
	
	public boolean bValid()
	{
		return this.bValid;
	}

	public CString oOperator()
	{
		return this.oOperator;
	}

	/**
	 * Unlike the other getters, this one returns a new CString built from the stored OID.
	 */
	public CString oOID()
	{
		return new CString(this.oOID);
	}

	public CString oLZIBeginnt()
	{
		return this.oLZIBeginnt;
	}

	public CString oIstTeilVon()
	{
		return this.oIstTeilVon;
	}

	public CString oObjektArt()
	{
		return this.oObjektArt;
	}

	public CString oCRS()
	{
		return this.oCRS;
	}

	/**
	 * Adds the offset back so the tile key is computed from the full easting.
	 */
	public CString oQuad(int iZehnerPotenz)
	{
		return CTool.oKachel((this.dEast + 32000000), this.dNorth, iZehnerPotenz);
	}

	public CPositionEN oPosition()
	{
		return new CPositionEN(this.dEast, this.dNorth);
	}

	public double dE()
	{
		return this.dEast;
	}

	public double dN()
	{
		return this.dNorth;
	}

	public double dR()
	{
		return this.dRechts;
	}

	public double dH()
	{
		return this.dHoch;
	}

	public double dHoehe()
	{
		return this.dHoehe;
	}

	public CString oGST()
	{
		return this.oGST;
	}

	public CString oVWL()
	{
		return this.oVWL;
	}

	public CString oGWT()
	{
		return this.oGWT;
	}

	public CString oDEP()
	{
		return this.oDEP;
	}

	public CString oZDE()
	{
		return this.oZDE;
	}

	public CString oZDB()
	{
		return this.oZDB;
	}

	public CString oKDS()
	{
		return this.oKDS;
	}

	public CString oFDV1030()
	{
		return this.oFDV1030;
	}

	public CString oFDV1040()
	{
		return this.oFDV1040;
	}

	/**
	 * Works on a copy of the LZI value: strips every ':' and '-' from it, so "a:b-c" becomes
	 * "abc", then appends it to the OID.
	 */
	public CString oFID()
	{
		CString oLZI = new CString(this.oLZIBeginnt);
	    oLZI.vErsetzen(new CString(":"), new CString(""));
	    oLZI.vErsetzen(new CString("-"), new CString(""));
		return (this.oOID.oAnhaengen(oLZI));
	}

	/**
	 * An invalid record yields an empty string. A valid one gives 19 fields joined by
	 * CString.oDataDelimiter: Operator, ObjektArt, OID, LZI, Anlass, FDV1030, FDV1040, IstTeilVon,
	 * CRS, E, N, R, H, DEP, ZDE, ZDB, GST, VWL, KDS, with coordinates at 3 decimals. A null string
	 * field throws NullPointerException.
	 */
	public CString oString()
	{
		CString oAusg = new CString("");
		if (this.bValid)
		{
			oAusg.vAnhaengen(this.oOperator.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oObjektArt.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oOID.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oLZIBeginnt.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oAnlass.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oFDV1030.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oFDV1040.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oIstTeilVon.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oCRS.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(CString.oFormatD(this.dEast  , 3).oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(CString.oFormatD(this.dNorth , 3).oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(CString.oFormatD(this.dRechts, 3).oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(CString.oFormatD(this.dHoch  , 3).oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oDEP.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oZDE.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oZDB.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oGST.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oVWL.oAnhaengen(CString.oDataDelimiter));
			oAusg.vAnhaengen(this.oKDS);
		}
		return oAusg;
	}

	/**
	 * Builds a line like "OA|x|CRS|y|E|...|N|...", where CRS, GST, VWL, DEP and KDS appear only
	 * when CString.bValide accepts them; an invalid record gives an empty string.
	 */
	public CString oStringABG()
	{
		CString oAusg = new CString("");
		if (this.bValid)
		{
			oAusg.vAnhaengen(new CString("OA|").oAnhaengen(this.oObjektArt));
			if (CString.bValide(this.oCRS)) oAusg.vAnhaengen(new CString("|CRS|").oAnhaengen(this.oCRS));
			oAusg.vAnhaengen(new CString("|E|").oAnhaengen(CString.oFormatD(this.dEast, 3)));
			oAusg.vAnhaengen(new CString("|N|").oAnhaengen(CString.oFormatD(this.dNorth, 3)));
			if (CString.bValide(this.oGST)) oAusg.vAnhaengen(new CString("|GST|").oAnhaengen(this.oGST));
			if (CString.bValide(this.oVWL)) oAusg.vAnhaengen(new CString("|VWL|").oAnhaengen(this.oVWL));
			if (CString.bValide(this.oDEP)) oAusg.vAnhaengen(new CString("|DEP|").oAnhaengen(this.oDEP));
			if (CString.bValide(this.oKDS)) oAusg.vAnhaengen(new CString("|KDS|").oAnhaengen(this.oKDS));
		}
		return oAusg;
	}

	/**
	 * Writes five lines, each holding four labels padded to 10 characters and values padded to 18;
	 * an invalid record writes nothing.
	 */
	public void vWritePunktliste(CTextDatei oNeudatei)
	{
		CString oZeile1 = new CString("  ");
		final int iLen1 = 10;
		final int iLen2 = 18;
		if (this.bValid)
		{
			oZeile1.vAnhaengen(CString.oFormatS(new CString("OA:"), iLen1, ' ', false));
			oZeile1.vAnhaengen(CString.oFormatS(       this.oObjektArt, iLen2, ' ', true)  );
			oZeile1.vAnhaengen(CString.oFormatS(new CString(" Operator:"), iLen1, ' ', false));
			oZeile1.vAnhaengen(CString.oFormatS(       this.oOperator , iLen2, ' ', true)  );
			oZeile1.vAnhaengen(CString.oFormatS(new CString(" OID:"), iLen1, ' ', false));
			oZeile1.vAnhaengen(CString.oFormatS(       this.oOID      , iLen2, ' ', true)  );
			oZeile1.vAnhaengen(CString.oFormatS(new CString(" LZI:"), iLen1, ' ', false));
			oZeile1.vAnhaengen(CString.oFormatS(       this.oLZIBeginnt , iLen2, ' ', true)  );
			oNeudatei.vSchreibenZeile(oZeile1);
			CString oZeile = new CString("  ");
			oZeile.vAnhaengen(CString.oFormatS(new CString("Anlass:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(       this.oAnlass, iLen2, ' ', true)  );
			oZeile.vAnhaengen(CString.oFormatS(new CString(" FDV1030:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(       this.oFDV1030 , iLen2, ' ', true)  );
			oZeile.vAnhaengen(CString.oFormatS(new CString(" FDV1040:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(       this.oFDV1040, iLen2, ' ', true)  );
			oZeile.vAnhaengen(CString.oFormatS(new CString(" TeilVon:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(       this.oIstTeilVon, iLen2, ' ', true)  );
			oNeudatei.vSchreibenZeile(oZeile);
			oZeile = new CString("  ");
			oZeile.vAnhaengen(CString.oFormatS(new CString("CRS:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(       this.oCRS, iLen2, ' ', true)  );
			oZeile.vAnhaengen(CString.oFormatS(new CString(" GST:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(       this.oGST , iLen2, ' ', true)  );
			oZeile.vAnhaengen(CString.oFormatS(new CString(" VWL:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(       this.oVWL, iLen2, ' ', true)  );
			oZeile.vAnhaengen(CString.oFormatS(new CString(" KDS:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(       this.oKDS, iLen2, ' ', true)  );
			oNeudatei.vSchreibenZeile(oZeile);
			oZeile = new CString("  ");
			oZeile.vAnhaengen(CString.oFormatS(new CString("DEP:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(       this.oDEP, iLen2, ' ', true)  );
			oZeile.vAnhaengen(CString.oFormatS(new CString(" ZDE:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(       this.oZDE , iLen2, ' ', true)  );
			oZeile.vAnhaengen(CString.oFormatS(new CString(" ZDB:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(       this.oZDB , iLen2, ' ', true)  );
			oNeudatei.vSchreibenZeile(oZeile);
			oZeile = new CString("  ");
			oZeile.vAnhaengen(CString.oFormatS(new CString("O:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(CString.oFormatD(this.dEast, 3), iLen2, ' ', true)  );
			oZeile.vAnhaengen(CString.oFormatS(new CString(" N:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(CString.oFormatD(this.dNorth, 3), iLen2, ' ', true)  );
			oZeile.vAnhaengen(CString.oFormatS(new CString(" R:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(CString.oFormatD(this.dRechts, 3), iLen2, ' ', true)  );
			oZeile.vAnhaengen(CString.oFormatS(new CString(" H:"), iLen1, ' ', false));
			oZeile.vAnhaengen(CString.oFormatS(CString.oFormatD(this.dHoch, 3), iLen2, ' ', true)  );
			oNeudatei.vSchreibenZeile(oZeile);
		}
	}

	/**
	 * Returns null for an invalid record, which both callers check before using the result; each
	 * coordinate is padded to 13 characters at 3 decimals.
	 */
	private CString oPosStr()
	{
		CString oPosStr = new CString("");
		if (this.bValid)
		{
			oPosStr.vAnhaengen(" O:");
			oPosStr.vAnhaengen(CString.oFormatS(CString.oFormatD(this.dEast, 3), 13, ' ', true));
			oPosStr.vAnhaengen(" N:");
			oPosStr.vAnhaengen(CString.oFormatS(CString.oFormatD(this.dNorth, 3), 13, ' ', true));
			oPosStr.vAnhaengen(" R:");
			oPosStr.vAnhaengen(CString.oFormatS(CString.oFormatD(this.dRechts, 3), 13, ' ', true));
			oPosStr.vAnhaengen(" H:");
			oPosStr.vAnhaengen(CString.oFormatS(CString.oFormatD(this.dHoch, 3), 13, ' ', true));
			return oPosStr;
		}
		else return null;
	}

	/**
	 * Rounds all four plane coordinates to 3 decimal places; dHoehe is left as it is.
	 */
	public void vRundenMillimeter()
	{
		this.dEast  = CTool.dRunden(this.dEast , 3);
		this.dNorth = CTool.dRunden(this.dNorth, 3);
		this.dRechts = CTool.dRunden(this.dRechts, 3);
		this.dHoch = CTool.dRunden(this.dHoch, 3);
	}

	/**
	 * Writes nothing for an invalid record.
	 */
	public void vWritePos(CTextDatei oNeudatei)
	{
		CString oTmp = this.oPosStr();
		if (oTmp != null)
		{
			oNeudatei.vSchreibenZeile(oTmp);
		}
	}
	
	public void vSetFlag()
	{
		this.bFlag = true;
	}
	
	public boolean bFlag()
	{
		return this.bFlag;
	}

}
