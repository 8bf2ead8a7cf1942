/*
 * Stores an ordered sequence of points, each flagged as an arc point or not, and updates its
 * bounding box as points are appended. Points come from another line, or from GML lines whose
 * posList values are read in pairs. From the sequence it computes per-vertex angles in gon and
 * offsets, and reports segments shorter than a limit. It also splits the sequence into straight
 * and arc curves and finds repeated positions and crossings among them.
 */
package belreFen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CStringSpalten;

import solbeTro.CPositionEN;

public class CLinienzug implements Serializable
  {
   /**
    * Points are added only through vAnhaengen, which keeps oMin, oMax and iIndexMinE updated.
    */
   private CArray<CPolygonPunkt> oLinienzug;
   public CPositionEN      oMin,oMax;
   /**
    * Index of the first point with the smallest E, or -1 while the line is empty. A later point
    * with an equal E does not replace it.
    */
   private int             iIndexMinE;
   /**
    * Starting value of the bounding box, and the value given to the end points in
    * vWinkelBerechnen.
    */
   private static double   dMax=1e30;

 // ----------------------------------------------------------------------

   public CLinienzug()
    {
     vInitialisieren();
    }

 // ----------------------------------------------------------------------

   public CLinienzug(CLinienzug oLZ)
    {
     vInitialisieren();
     // Points go through vAnhaengen, so the copy builds its own bounding box and iIndexMinE.
     for(int i=0;i<oLZ.iAnzahl();i++)
      vAnhaengen(oLZ.oZeichen(i));
    }

 // ----------------------------------------------------------------------

   public CLinienzug(CArray<CString> oLG)
    {
     vInitialisieren();
     // Length of the opening tag, used to skip past it when cutting out the position list.
     int  iLGaenge =   new CString("<gml:posList>").iAnzahl();
     int  iLG = 0;

     for (int iZeile=0;iZeile<oLG.iAnzahl();iZeile++)
      {
       CString oZeile = oLG.oElement(iZeile);
       // iLG is 1 from a line with an opening gml:Arc tag until a line with the closing tag. A
       // line holding both ends at 0 because the closing test runs second.
       if ( oZeile.bBeinhaltet("<gml:Arc") ) { iLG = 1; }
       if ( oZeile.bBeinhaltet("</gml:Arc>") ) { iLG = 0; }

       int iAnf = oZeile.iErstePosition(new CString("<gml:posList>"));
       int iEnd = oZeile.iErstePosition(new CString("</gml:posList>"));
       // Only lines containing both posList tags are read, so a list spread over several lines is
       // skipped.
       if (iAnf != -1 && iEnd != -1)
        {
         CString oPosList = oZeile.oTeil(iAnf+iLGaenge,iEnd-iAnf-iLGaenge);
         CStringSpalten oSpalten = new CStringSpalten(oPosList,CString.oBlank);

         // Each pair of values is one position; an odd trailing value is dropped by the integer
         // division.
         for(int i=0;i<oSpalten.iAnzahl()/2;i++)
          {
           CPositionEN oPos = new CPositionEN(oSpalten.oElement(2*i).dWert(),oSpalten.oElement(2*i+1).dWert());
           boolean bNeu = false;
           if ( iAnzahl()==0 ) 
            { 
             bNeu = true; 
            } 
           else 
            {                         // nicht 2x gleiche Punkte (zB Startpunkt Bogen)
             if ( !oLetztesElement().oPosition.bIstGleich(oPos) ) { bNeu = true; }
            }
           if ( bNeu )
            {                                           // Löschen des gml::Arc uninteressanten Punktes
             // Inside an arc the pair at index 1 is left out, and every point is stored with the
             // arc flag false. For example, the arc list "0 0 5 5 10 0" yields (0,0) and (10,0),
             // and (0,0) is also skipped if it equals the last point.
             if ( iLG == 0 )              { vAnhaengen(new CPolygonPunkt(oPos,false)); }     // Gerade 
             else if ( iLG == 1 && i!= 1) { vAnhaengen(new CPolygonPunkt(oPos,false)); }     // Bogen
            }
          }                                                                        // for i
        }                                                                          // if
      }                                                                            // for zeile

   }

 // ----------------------------------------------------------------------

   private void vInitialisieren()
    {
     // Min starts at +dMax and max at -dMax, so the first appended point sets all four extents.
     oMin = new CPositionEN(dMax,dMax);
     oMax = new CPositionEN(-dMax,-dMax);
     iIndexMinE = -1;
     oLinienzug = new CArray<CPolygonPunkt>();
    }

 // ----------------------------------------------------------------------

   private void vAnhaengen(CPolygonPunkt o)
    {
     oLinienzug.vAnhaengen(o);
     // The point is appended first, so iAnzahl()-1 is its own index. The strict comparison keeps
     // the earliest minimum.
     if ( o.oPosition.dE < oMin.dE ) 
      { 
       oMin.dE = o.oPosition.dE;
       iIndexMinE = iAnzahl()-1;
      }
     if ( o.oPosition.dE > oMax.dE ) { oMax.dE = o.oPosition.dE; }
     if ( o.oPosition.dN < oMin.dN ) { oMin.dN = o.oPosition.dN; }
     if ( o.oPosition.dN > oMax.dN ) { oMax.dN = o.oPosition.dN; }
    }

 // ----------------------------------------------------------------------

   public int iAnzahl()
    {
     return oLinienzug.iAnzahl();
    }

 // ----------------------------------------------------------------------

   public CPolygonPunkt oZeichen(int i)
    {
     // Returns null outside 0 to iAnzahl()-1. dWinkel, dAblage and oPos read a field of this
     // result directly.
     if ( i>=iAnzahl() ) { return null; }
     if ( i<0          ) { return null; }
     return oLinienzug.oElement(i);
    }

 // ----------------------------------------------------------------------

   public double dWinkel(int iP)
    {
     return oZeichen(iP).dWinkel;
    }

 // ----------------------------------------------------------------------

   public double dAblage(int iP)
    {
     return oZeichen(iP).dAblage;
    }

 // ----------------------------------------------------------------------

   public CPositionEN oPos(int iP)
    {
     return oZeichen(iP).oPosition;
    }

 // ----------------------------------------------------------------------

   public CPolygonPunkt oLetztesElement()
    {
     if ( iAnzahl() == 0 )  { return null; }
     return oLinienzug.oElement(iAnzahl()-1);
    }

 // ----------------------------------------------------------------------
//  Winkel in gon  !!!!


   public void vWinkelBerechnen()
    {
     // Only inner vertices get values here; the first and last point get dMax afterwards.
     for (int i1=1;i1<iAnzahl()-1;i1++)
      {
       int i0 = i1-1;
       int i2 = i1+1;
       double dWinkel =0.0;
       double dAblage =0.0;
       CPositionEN p0 = oZeichen(i0).oPosition;
       CPositionEN p1 = oZeichen(i1).oPosition;
       CPositionEN p2 = oZeichen(i2).oPosition;

       // The difference between the forward and backward directions is converted by 200/π into gon
       // and brought into 0 to 400. For example, a straight run with back direction 0 rad and
       // forward direction π rad gives 200 gon.
       double dWinkel0= p1.dRichtungswinkel(p0);         // Winkel zurück
       double dWinkel2= p1.dRichtungswinkel(p2);         // Winkel vorwärts
       dAblage = CPositionEN.dDistancePointLine(p0,p2,p1);

       dWinkel = (dWinkel2 - dWinkel0) * (200.0/Math.PI);     // in gon
       if ( dWinkel < 0.0 ) { dWinkel = dWinkel + 2.0 * 200.0; }
       if ( dWinkel > 400.0 ) { dWinkel = dWinkel - 2.0 * 200.0; }

       oZeichen(i1).dWinkel      = dWinkel;
       oZeichen(i1).dAblage      = dAblage;
      }
     oZeichen(0).dWinkel           = dMax;
     oZeichen(0).dAblage           = dMax;
     oZeichen(iAnzahl()-1).dWinkel = dMax;
     oZeichen(iAnzahl()-1).dAblage = dMax;
    }


//  ----------------------------------------------------------------------

   public void vKurzeKurven(double dMinLaenge,CArray<CString> oMiste, CArray<CString> oRepair)
    {
     // Each segment shorter than dMinLaenge adds its midpoint's position string to oMiste and its
     // length, built by new CString(dLD,3), to oRepair. Entries at the same index belong together.
     for (int i=0;i<iAnzahl()-1;i++)
      {
       CPositionEN   oPosA = oZeichen(i).oPosition;
       CPositionEN   oPosE = oZeichen(i+1).oPosition;
       double        dLD   = oPosA.dStrecke(oPosE);
       if ( dLD < dMinLaenge )
        { 
         oMiste.vAnhaengen(oPosA.oMittelwert(oPosE).oPosStr());
         oRepair.vAnhaengen(new CString(dLD,3));
        }         // zu kurzer Kurvenabschnitt
      }
    }

 // ---------------------------------------------------------------------

   public CArray<CKurve> oKurven()
    {
     CArray<CKurve>  oKurven   = new CArray<CKurve>();
     // Each non-arc point starts one curve: a three-point arc if the next point is an arc point,
     // otherwise a straight segment. For example, A, B(arc), C, D gives the arc A-B-C and the line
     // C-D.
     for (int i=0;i<iAnzahl()-1;i++)
      {
       if (!oZeichen(i).bBogen())
        { 
         if (oZeichen(i+1).bBogen())
          { oKurven.vAnhaengen(new CKurve(oZeichen(i).oPosition,oZeichen(i+1).oPosition,oZeichen(i+2).oPosition) ); }
         else
          { oKurven.vAnhaengen(new CKurve(oZeichen(i).oPosition,oZeichen(i+1).oPosition) ); }
        }
      }
     return oKurven;
    }
 // ---------------------------------------------------------------------

   public boolean bSelbstBeruehrend(CArray<CPositionEN> oHits)
    {
     // The last point is not checked, so a ring's closing point equal to its first is not
     // reported. For example, A,B,C,B,D,A reports B once.
     oHits.vLeeren();
     CStringMap oSchnittprobe = new CStringMap(iAnzahl());
     for (int i=0;i<iAnzahl()-1;i++)
      {
       if (oZeichen(i).bBogen())
        { ; }
       else
        {
         CString oPosStr = oZeichen(i).oPosition.oPosStr();
         if ( oSchnittprobe.bHat(oPosStr) )
          { oHits.vAnhaengen(oZeichen(i).oPosition); }
         else
          { oSchnittprobe.vAnhaengen(oPosStr); }
        }
      }
     if ( oHits.iAnzahl() > 0 ) { return true; }
     return false;
    }

 // ---------------------------------------------------------------------

   public boolean bSelbstSchneidend(CArray<CSchnittpunkt> oHits,CArray<CSchnittpunkt> oBogenHits)
    {
     // Segments join two consecutive non-arc points; arcs take the points around each arc point.
     // Results are appended to oHits and oBogenHits without clearing them.
     CArray<CKurve>  oKurven   = new CArray<CKurve>();
     CArray<CKurve>  oBoegen   = new CArray<CKurve>();

     for (int i=0;i<iAnzahl()-1;i++)
      {
       if (!oZeichen(i).bBogen() && !oZeichen(i+1).bBogen())
        { oKurven.vAnhaengen(new CKurve(oZeichen(i).oPosition,oZeichen(i+1).oPosition) ); }
       if ( (oZeichen(i).bBogen()) )
        { 
         oBoegen.vAnhaengen(new CKurve(oZeichen(i-1).oPosition,oZeichen(i).oPosition,oZeichen(i+1).oPosition));
        }
      }
  
     int    iKurven = oKurven.iAnzahl();
     int    iBoegen = oBoegen.iAnzahl();

     // Indices are 1-based. j starts at i+2 so neighbouring segments, which share an end point,
     // are not tested.
     for (int i=1;i<=iKurven-2;i++)                                              // Mittelkurven
      {
       for (int j=i+2;j<=iKurven;j++)
        {
         if ( !(i==1 && j==iKurven) )            // nicht Start und Ende schneiden
          {
           CArray<CSchnittpunkt>oS = new CArray<CSchnittpunkt>();
           CKurve.ELage eLage = oKurven.oElement(i-1).eLage(oKurven.oElement(j-1),oS);
           // Only the first intersection point is kept for a crossing or a touching line.
           if ( eLage==CKurve.ELage.eSchneidetInnen ||eLage==CKurve.ELage.eBeruehrtLinie ) 
            { oHits.vAnhaengen(new CSchnittpunkt(oS.oElement(0))); }
          }
        }
      }


     // Arcs are paired with the same spacing and start/end exclusion as segments, keeping one or
     // two intersection points.
     for (int i=1;i<=iBoegen-2;i++)                                              // Mittelboegen
      {
       for (int j=i+2;j<=iBoegen;j++)                                            // Mindestabstand 1
        {
         if ( !(i==1 && j==iBoegen) )            // nicht Start und Ende schneiden
          {
           CArray<CSchnittpunkt>oS = new CArray<CSchnittpunkt>();
           CKurve.ELage eLage = oBoegen.oElement(i-1).eLage(oBoegen.oElement(j-1),oS);
           if ( eLage==CKurve.ELage.eSchneidetBogenEinmal )  
            { oBogenHits.vAnhaengen(new CSchnittpunkt(oS.oElement(0))); }
           if ( eLage==CKurve.ELage.eSchneidetBogenZweimal ) 
            { 
             oBogenHits.vAnhaengen(new CSchnittpunkt(oS.oElement(0))); 
             oBogenHits.vAnhaengen(new CSchnittpunkt(oS.oElement(1)));
            }
          }
        }
      }

     // Every segment is tested against every arc, without the spacing rule used above.
     for (int i=0;i<iKurven;i++)                                          // kein Start/Ende
      {
       for (int j=0;j<iBoegen;j++)
        {
         CArray<CSchnittpunkt>oS = new CArray<CSchnittpunkt>();
         CKurve.ELage eLage = oBoegen.oElement(j).eLage(oKurven.oElement(i),oS);
         if ( eLage == CKurve.ELage.eSchneidetBogenEinmal ) { oBogenHits.vAnhaengen(new CSchnittpunkt(oS.oElement(0))); }
         if ( eLage == CKurve.ELage.eSchneidetBogenZweimal )
          {
           oBogenHits.vAnhaengen(new CSchnittpunkt(oS.oElement(0)));
           oBogenHits.vAnhaengen(new CSchnittpunkt(oS.oElement(1)));
          }
        }
      }

     if ( oHits.iAnzahl() + oBogenHits.iAnzahl() > 0 ) { return true; }
     return false;
    }

  }                                                                // class
