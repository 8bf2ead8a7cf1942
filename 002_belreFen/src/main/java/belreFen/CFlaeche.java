/*
 * Models a planar area as one outer polygon plus any number of holes, and keeps the outer ring
 * eLinksherum and every hole eRechtsherum whenever rings are stored through the constructors or
 * the append methods. An area can be read from GML text lines, which feed the exterior and
 * interior rings in turn. Area, arc count, tiling and minimum arc height combine the results of
 * the single rings, with hole values subtracted where area is concerned. Position tests first
 * reject by the exterior's oMin/oMax bounding box, then ask the exterior, then each hole.
 */
package belreFen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CStringSpalten;

import belreFen.CPolygon.ELagePolygon;
import belreFen.CPolygon.ELagePunkt;
import belreFen.CPolygon.EOrientierung;

import solbeTro.CPositionEN;

public class CFlaeche implements Serializable
{
private CPolygon           oExterior;
private CArray<CPolygon>   oInterior;

public CFlaeche()
{
oExterior = new CPolygon();
oInterior = new CArray<CPolygon>();
}
/**
 * Works on a new CPolygon built from the argument, then forces the exterior orientation.
 */
public CFlaeche( CPolygon oPolygon )
{
oExterior = new CPolygon( oPolygon );
oInterior = new CArray<CPolygon>();
if( oExterior.eOrientierung() != EOrientierung.eLinksherum ) oExterior.vOrientierungWechseln();
}

/**
 * Uses element 0 itself as the exterior and the other elements as holes, reorienting the caller's
 * polygons in place; an empty array throws ArrayIndexOutOfBoundsException.
 */
public CFlaeche( CPolygon [] oPolygone )
{
oExterior = oPolygone[0];
if( oExterior.eOrientierung() != EOrientierung.eLinksherum ) oExterior.vOrientierungWechseln();
oInterior = new CArray<CPolygon>();
for( int i=1; i<oPolygone.length; i++ )
   {
   if( oPolygone[i].eOrientierung() != EOrientierung.eRechtsherum ) oPolygone[i].vOrientierungWechseln();
   oInterior.vAnhaengen( oPolygone[i] );
   }
}

/**
 * Parses GML lines: the flags track whether the scan is inside an exterior, an interior or an Arc,
 * and oP collects the ring currently being read.
 */
public CFlaeche( CArray<CString> oZeilen )
{
oExterior = new CPolygon();
oInterior = new CArray<CPolygon>();
int iInExterior = 0;
int iInInterior = 0;
int iInBogen = 0;
// Tag length, 13 characters, used to skip past the opening posList tag.
int iTagLaenge = (new CString("<gml:posList>")).iAnzahl();
CPolygon oP = new CPolygon();

for( int i=0; i<oZeilen.iAnzahl(); i++ )
   {
   CString oZeile = oZeilen.oElement(i);

   // The Arc flag stays set across following lines until the closing Arc tag is seen.
   if( oZeile.bBeinhaltet("<gml:Arc") ) iInBogen = 1;
   if( oZeile.bBeinhaltet("</gml:Arc>") ) iInBogen = 0;

   if( oZeile.bBeinhaltet("<gml:exterior>") )
       {iInExterior = 1; oP = new CPolygon();}
   if( oZeile.bBeinhaltet("<gml:interior>") )
       {iInInterior = 1; oP = new CPolygon();}

   if( iInExterior != 0 || iInInterior != 0 )
       {
       int iPosTag1 = oZeile.iErstePosition( new CString("<gml:posList>") );
       int iPosTag2 = oZeile.iErstePosition( new CString("</gml:posList>") );

       // Only a posList whose opening and closing tags sit on the same line is read.
       if( iPosTag1 != -1 && iPosTag2 != -1 )
           {
           // Takes the text between the tags; for example, with the opening tag at 0 and the
           // closing tag at 30, it starts at 13 with length 17.
           CString oTeil = oZeile.oTeil( iPosTag1+iTagLaenge, iPosTag2-iPosTag1-iTagLaenge );
           CStringSpalten ST = new CStringSpalten( oTeil, CString.oBlank );
           // Values are read as E,N pairs; integer division drops an odd trailing value.
           for( int j=0; j < ST.iAnzahl()/2; j++ )
               {
               CPositionEN P = new CPositionEN( ST.oElement(2*j).dWert(),ST.oElement(2*j+1).dWert() );
               boolean iAdd = false;
               if( oP.iAnzahl() == 0 ) iAdd = true;
               else
                   {
                   // A point equal to the last stored point is skipped, so consecutive duplicates
                   // never enter the ring.
                   if( oP.oLast().oPosition.bIstGleich(P) == false ) iAdd = true;
                   }
               if( iAdd )
                   {
                   if( iInBogen==0 ) oP.vAnhaengen( P, false );    
                   else
                        {
                        // Inside an Arc, only the second pair of the posList is stored with the
                        // arc flag true.
                        if( j==1 ) oP.vAnhaengen( P, true );
                        else       oP.vAnhaengen( P, false ); 
                        }                    
                    }
               }            
           }                
       }
   // A closing ring tag finishes oP with vFirstLast and hands it to the append method, which fixes
   // its orientation; a later exterior replaces an earlier one.
   if( oZeile.bBeinhaltet("</gml:exterior>") )
       {iInExterior = 0;  oP.vFirstLast(); this.vAnhaengenExterior( oP );}
   if( oZeile.bBeinhaltet("</gml:interior>") )
       {iInInterior = 0;  oP.vFirstLast(); this.vAnhaengenInterior( oP );}
   } 
}

public int iAnzahlBogen()
{
int iSumme = 0;
CArray<CPolygon> oP = oPolygone();
for( int i=0; i<oP.iAnzahl(); i++ ) iSumme += oP.oElement(i).iAnzahlBogen();
return iSumme;
}
public int iAnzahlInterior()
{
return oInterior().iAnzahl();
}

/**
 * Replaces the exterior rather than adding one.
 */
public void vAnhaengenExterior( CPolygon oNew )
{
oExterior = oNew;
if( oExterior.eOrientierung() != EOrientierung.eLinksherum ) oExterior.vOrientierungWechseln();
}
/**
 * Tiles only the outer boundary; vKachelnFlaeche below tiles every ring.
 */
public void vKachelnRand( CStringMap oKachelSet, int iStufe )
{
oExterior().vKachelnRand( oKachelSet, iStufe );
}
public void vKachelnFlaeche( CStringMap oKachelSet, int iStufe )
{
CArray<CPolygon> oP = oPolygone();
for( int i=0; i<oP.iAnzahl(); i++ ) oP.oElement(i).vKachelnFlaeche( oKachelSet, iStufe );
}
public void vAnhaengenInterior( CPolygon oNew )
{
if( oNew.eOrientierung() != EOrientierung.eRechtsherum ) oNew.vOrientierungWechseln();
oInterior.vAnhaengen( oNew );
}

public CPolygon oExterior() {return oExterior;}
public CArray<CPolygon> oInterior() {return oInterior;}
/**
 * Builds a new list on each call, with the exterior always first.
 */
public CArray<CPolygon> oPolygone()
{
CArray<CPolygon> oBack = new CArray<CPolygon>();
oBack.vAnhaengen( oExterior );
for( int i=0; i<oInterior().iAnzahl(); i++ ) oBack.vAnhaengen( oInterior().oElement(i) );
return oBack;
}
/**
 * Each non-arc point starts one curve: a straight one to the next point, or, if the next point is
 * an arc point, a three-point curve through it to the point after. For example, flags
 * false,true,false,false give (P0,P1,P2) and then (P2,P3), while P1 starts nothing.
 */
public CArray<CKurve> oKurven()
{
CArray<CKurve> oBack = new CArray<CKurve>();
CArray<CPolygon> oP = oPolygone();
for( int i=0; i<oP.iAnzahl(); i++ )
    {
    CPolygon oP_i = oP.oElement(i);
    for( int j=0; j<oP_i.iAnzahl(); j++ )
        {
        CPolygonPunkt oPunkt_j              = oP_i.oElement(j);
        boolean      bBogen_j              = oPunkt_j.bBogen();
        
        if( bBogen_j == false )
            {
            CPolygonPunkt oPunkt_j_plus_1       = oP_i.oElement(j+1);
            boolean      bBogen_j_plus_1       = oPunkt_j_plus_1.bBogen();
            if( bBogen_j_plus_1 == false )
                {
                CKurve oKurve = new CKurve( oPunkt_j.oPosition, oPunkt_j_plus_1.oPosition );
                oBack.vAnhaengen( oKurve );                   
                }
            else
                {
                CPolygonPunkt oBogenPunkt = oP_i.oElement( j+2 );
                CKurve oKurve = new CKurve( oPunkt_j.oPosition, oPunkt_j_plus_1.oPosition, oBogenPunkt.oPosition  );
                oBack.vAnhaengen( oKurve );
                }
            }
        }
    }   
    return oBack;
}

/**
 * Compares exteriors only; holes are ignored.
 */
public boolean bIstGleichRobust( CFlaeche oF )
{
return oExterior().bIstGleichRobust( oF.oExterior() );
}

/**
 * Exterior area minus each hole's area, with oProtokoll passed through to every ring.
 */
public double dFlaecheninhalt( CArray<CString> oProtokoll )
{
double dPlus = oExterior.dFlaecheSchwerpunktBogen( oProtokoll );
for( int i=0; i<oInterior.iAnzahl(); i++ ) dPlus -= oInterior.oElement(i).dFlaecheSchwerpunktBogen( oProtokoll );
return dPlus;
}
public double dFlaecheninhaltAmtlich( CArray<CString> oProtokoll )
{
double dPlus = oExterior.dFlaecheninhaltAmtlich( oProtokoll );
for( int i=0; i<oInterior.iAnzahl(); i++ ) dPlus -= oInterior.oElement(i).dFlaecheninhaltAmtlich( oProtokoll );
return dPlus;
}

/**
 * Intersection area by inclusion–exclusion: ext∩ext minus ext∩otherHole minus hole∩otherExt plus
 * hole∩otherHole; bTest only prints trace lines.
 */
public double dFlaechenverschneidung( CFlaeche oF, boolean bTest, CString oPOS_1, CString oPOS_2 )
{
if(bTest) System.out.println( "CFlaeche.dFlaechenverschneidung.Ext" );
double dPlus = oExterior.dFlaechenverschneidung( oF.oExterior(), bTest, oPOS_1, oPOS_2 );
for( int i=0; i<oF.oInterior.iAnzahl(); i++ )
    {
    if(bTest) System.out.println( "CFlaeche.dFlaechenverschneidung.INT1" );
    
    // A copy of the other area's hole is reversed to the exterior orientation before it is
    // intersected with this exterior, so the argument itself is left unchanged.
    CPolygon oInt = new CPolygon( oF.oInterior().oElement(i));
    oInt.vOrientierungWechseln();
    dPlus -= oExterior.dFlaechenverschneidung( oInt, bTest, oPOS_1, oPOS_2 );
    }
for( int i=0; i<oInterior.iAnzahl(); i++ )
    {
    if(bTest) System.out.println( "CFlaeche.dFlaechenverschneidung.INT2" );
    
    // A copy of the other exterior is reversed to hole orientation to match this hole.
    CPolygon oExt = new CPolygon( oF.oExterior() );
    oExt.vOrientierungWechseln();
    dPlus -= oInterior().oElement(i).dFlaechenverschneidung( oExt, bTest, oPOS_1, oPOS_2 );
    
    // Hole against hole needs no reversal, since both already share the hole orientation.
    for( int j=0; j<oF.oInterior.iAnzahl(); j++ )
        dPlus += oInterior().oElement(i).dFlaechenverschneidung( oF.oInterior().oElement(j), bTest, oPOS_1, oPOS_2 );
    }
    
return dPlus;
}

public CString oSchwerpunktStr() { return oExterior.oSchwerpunktStr(); }

/**
 * Smallest arc height over the exterior and all holes.
 */
public double dMinPfeilhoehe()
{
double dMin = oExterior().dMinPfeilhoehe();
for( int i=0; i<oInterior.iAnzahl(); i++ )
    if( oInterior.oElement(i).dMinPfeilhoehe() < dMin ) dMin = oInterior.oElement(i).dMinPfeilhoehe();
return dMin;    
}

/**
 * Returns a non-inside result of the exterior as it is; a point inside a hole is outside the area,
 * and touching a hole's line or point is reported as such.
 */
public ELagePunkt eLage( CPositionEN oP )
{
if( bLiegtAussen(oP) ) return ELagePunkt.eLiegtAussen;
ELagePunkt oL = oExterior.eLage( oP );
if( oL != ELagePunkt.eLiegtInnen ) return oL;
for( int i=0; i<oInterior.iAnzahl(); i++ )
    {
    oL = oInterior.oElement(i).eLage( oP );
    if( oL == ELagePunkt.eLiegtInnen ) return ELagePunkt.eLiegtAussen;
    if( oL == ELagePunkt.eBeruehrtLinie ) return ELagePunkt.eBeruehrtLinie;
    if( oL == ELagePunkt.eBeruehrtPunkt ) return ELagePunkt.eBeruehrtPunkt;
            
    }
return ELagePunkt.eLiegtInnen;    
}

/**
 * Relation of oF to this area, starting from the relation of the two exteriors and refining it
 * with the holes.
 */
public ELagePolygon eLage(  CFlaeche oF )
{
if( bLiegtAussen(oF) ) return ELagePolygon.eLiegtAussen;

ELagePolygon oL = oExterior.eLage( oF.oExterior(), null, null );
boolean bIstGleich = false;
// Equality needs equal exteriors, the same hole count, exactly equal areas by ==, and a hole in oF
// equal to each of this area's holes; equal exteriors without that become eSchneidet.
if( oL == ELagePolygon.eIstGleich )
    {
    int iAnzahl = oInterior.iAnzahl();
    if( iAnzahl == oF.oInterior.iAnzahl() )
        { 
        if( oF.dFlaecheninhalt(null) == this.dFlaecheninhalt(null) )    
            {      
            bIstGleich = true;
            for( int i=0; i< iAnzahl; i++ )
                {
                boolean bGleich = false;
                for( int j=0; j< iAnzahl; j++ )
                    if( oInterior.oElement(i).eLage(oF.oInterior().oElement(j),null, null) == ELagePolygon.eIstGleich )
                        {bGleich = true; break;}
                if( bGleich == false )  {bIstGleich = false; break;}
                }    
            }
        }    
    }
if( bIstGleich ) return ELagePolygon.eIstGleich;    
else if ( oL == ELagePolygon.eIstGleich ) oL = ELagePolygon.eSchneidet;
else if ( oL == ELagePolygon.eLiegtInnen || oL == ELagePolygon.eLiegtInnenBeruehrt )
    {
    for( int i=0; i<oInterior.iAnzahl(); i++ )
        {
        // Reversed copy, so a hole can be compared with oF's exterior in exterior orientation; a
        // match means oF fills the hole and only touches from outside.
        CPolygon p = new CPolygon(oInterior.oElement(i));
        p.vOrientierungWechseln();
        
        if( p.bIstGleich(oF.oExterior()) ) return ELagePolygon.eLiegtAussenBeruehrt;                                    
           
        // oF's exterior inside a hole lies outside this area; crossing a hole means the areas
        // intersect.
        ELagePolygon oLI = oInterior.oElement(i).eLage( oF.oExterior(), null, null );
        if( oLI == ELagePolygon.eLiegtInnen ) return ELagePolygon.eLiegtAussen;
        if( oLI == ELagePolygon.eLiegtInnenBeruehrt ) return ELagePolygon.eLiegtAussenBeruehrt;
        if( oLI == ELagePolygon.eSchneidet ) return ELagePolygon.eSchneidet;
        }  
    }
return oL;
}
/**
 * Wraps this area as the single exterior of a new CMultiFlaeche.
 */
public CMultiFlaeche oMultiFlaeche()
{
CMultiFlaeche oF = new CMultiFlaeche();
oF.vAnhaengenExterior( this );
return oF;
}

/**
 * Strict comparisons, so a point on the bounding box edge is not treated as outside.
 */
private boolean bLiegtAussen( CPositionEN oP )
{
double dMinE = this.oExterior.oMin.dE;
double dMaxE = this.oExterior.oMax.dE;
double dMinN = this.oExterior.oMin.dN;
double dMaxN = this.oExterior.oMax.dN;

boolean bE_Max   =  (oP.dE > dMaxE);
boolean bE_Min   =  (oP.dE < dMinE);
boolean bN_Max   =  (oP.dN > dMaxN);
boolean bN_Min   =  (oP.dN < dMinN);

if( bE_Max || bE_Min || bN_Max || bN_Min ) return true;
else return false;
}
/**
 * True only when the bounding boxes are disjoint; boxes sharing an edge still count as
 * overlapping.
 */
private boolean bLiegtAussen( CFlaeche oF )
{
double dMinE = this.oExterior.oMin.dE;
double dMaxE = this.oExterior.oMax.dE;
double dMinN = this.oExterior.oMin.dN;
double dMaxN = this.oExterior.oMax.dN;

double dF_MinE = oF.oExterior.oMin.dE;
double dF_MaxE = oF.oExterior.oMax.dE;
double dF_MinN = oF.oExterior.oMin.dN;
double dF_MaxN = oF.oExterior.oMax.dN;

if( dF_MinE > dMaxE || dF_MaxE < dMinE || dF_MinN > dMaxN || dF_MaxN < dMinN ) return true;
else return false;
}

/**
 * True when oF's bounding box lies within this exterior's box, edges included.
 */
private boolean bIstGleichOderLiegtInnenOderSchneidetOderBeruehrtInnen( CFlaeche oF )
{
double dMinE = this.oExterior.oMin.dE;
double dMaxE = this.oExterior.oMax.dE;
double dMinN = this.oExterior.oMin.dN;
double dMaxN = this.oExterior.oMax.dN;

double dF_MinE = oF.oExterior.oMin.dE;
double dF_MaxE = oF.oExterior.oMax.dE;
double dF_MinN = oF.oExterior.oMin.dN;
double dF_MaxN = oF.oExterior.oMax.dN;

if( dF_MinE >= dMinE && dF_MaxE <= dMaxE && dF_MinN >= dMinN && dF_MaxN <= dMaxN ) return true;
else return false;
}

/**
 * Clears oBeruehr, then keys each non-arc position of all rings by oPosStr; every repeat after the
 * first occurrence is added to oBeruehr, and true means at least one repeat was found.
 */
public boolean bSelbstBeruehrend(CArray<CPositionEN> oBeruehr)
{
oBeruehr.vLeeren();
CArray<CPolygon> oPolS = oPolygone();
CStringMap oMap = new CStringMap(1000);
for( int i=0; i<oPolS.iAnzahl(); i++ )
    {
    CPolygon oPoly = oPolS.oElement(i);
    for( int j = 0; j<oPoly.iAnzahl(); j++ )
        {
        if( oPoly.oElement(j).bBogen() == false )
            {        
            CString oPos = oPoly.oElement(j).oPosition.oPosStr();
            boolean bHat = oMap.bHat(oPos);
            if( bHat ) oBeruehr.vAnhaengen( oPoly.oElement(j).oPosition );
            else oMap.vAnhaengen( oPos );
            }
        }
    }
if( oBeruehr.iAnzahl()>0 ) return true;
return false;    
}
}
