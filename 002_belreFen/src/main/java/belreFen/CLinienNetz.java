/*
 * Builds an undirected graph from curve end points, keyed by position strings, and walks it to
 * recover closed rings as areas. Curves enter through vAnhaengen, either one at a time, from a
 * curve map, or from polygons whose shared curves cancel out. Each curve becomes two directed
 * entries, and each entry carries an unused flag and the optional arc point. vPolygoneFinden
 * repeatedly takes the first unused entry from oFindenStart and follows oFindenFortsetzung until
 * it is back at its start, marking each step with vSetzenBenutzt. The found areas are then sorted
 * into main areas, holes and secondary areas using the input polygons' centroids.
 */
package belreFen;

import java.util.Map;

import dralaTro.CArray;
import dralaTro.CMap;
import dralaTro.CString;

import solbeTro.CPositionEN;

public class CLinienNetz
  {
   /**
    * Set only by the polygon constructor. When null, vPolygoneFinden puts every found area into
    * the main areas.
    */
   CArray<CPolygon>     oEingabePolygone;
   /**
    * A curve A–E is stored as both A→E and E→A, so each direction has its own used flag.
    */
   CMap<CMap<CLinienNetzKnoten>> oKurven;   // je Punkt die angeschlossenen Punkte
   /**
    * Counts directed entries actually added. vPolygoneFinden uses it as the upper limit on the
    * steps of one walk.
    */
   int                  iAnzahl;

   public CLinienNetz(int iN)
    {
     // iN only sets the initial size of the node map; no curves are added.
     oKurven            = new CMap<CMap<CLinienNetzKnoten>>(iN);
     iAnzahl            = 0;
     oEingabePolygone   = null;
    }

   public CLinienNetz(CMap<CKurve> oKurvenDatenbank)
    {
     oKurven            = new CMap<CMap<CLinienNetzKnoten>>(oKurvenDatenbank.iAnzahl());
     iAnzahl            = 0;
     for ( Map.Entry<CString,CKurve> oKurvenEintrag : oKurvenDatenbank.oSet() )
      { vAnhaengen(oKurvenEintrag.getValue()); }
     oEingabePolygone   = null;
    }

   public CLinienNetz(CArray<CPolygon> oPolygone)
    {
     // The fixed 5000 is only an initial size.
     CMap<CKurve> oKurvenDatenbank = new CMap<CKurve>(5000);
     for (int iP=0; iP<oPolygone.iAnzahl(); iP++)
      {
       CArray<CKurve> oPolygonKurven = oPolygone.oElement(iP).oKurven();
       for (int iK=0; iK<oPolygonKurven.iAnzahl(); iK++)
        {
         CKurve     oKurve      = oPolygonKurven.oElement(iK);
         CString   oStrKurve   = oKurve.oStringOrientiertMillimeter();
         // A key seen a second time removes the stored curve, so only curves whose key occurs an
         // odd number of times survive. For example, if two adjacent squares give the same key for
         // their shared edge, only the six outer edges remain.
         if ( oKurvenDatenbank.oElement(oStrKurve) != null )
          { oKurvenDatenbank.vEntfernen(oStrKurve); }
         else
          { oKurvenDatenbank.vAnhaengen(oStrKurve,oKurve); }
        }
      }

     oKurven = new CMap<CMap<CLinienNetzKnoten>>(oKurvenDatenbank.iAnzahl());
     iAnzahl = 0;
     for ( Map.Entry<CString,CKurve> oKurvenEintrag : oKurvenDatenbank.oSet() )
      { vAnhaengen(oKurvenEintrag.getValue()); }
     // Kept so vPolygoneFinden can classify the found areas by the centroids of these polygons.
     oEingabePolygone = oPolygone;
    }

   public void vAusgeben()
    {
     // Prints every directed entry as "from to", so each inserted curve appears twice.
     for ( Map.Entry<CString,CMap<CLinienNetzKnoten>> oKurvenEintrag : oKurven.oSet() )
      {
       for ( Map.Entry<CString,CLinienNetzKnoten> oKnotenEintrag : oKurvenEintrag.getValue().oSet() )
        {
         System.out.println(oKurvenEintrag.getKey().oAnhaengen(" ").oAnhaengen
                            (oKnotenEintrag.getKey()));
        }
      }
    }

   public final void vAnhaengen(CKurve oKurve)
    {
     if ( oKurve==null ) { return; }       // zur Sicherheit
     // Nodes are identified only by oPosStr, so end points with equal position strings merge into
     // one node.
     CString   oHashA  = oKurve.oPosA.oPosStr();
     CString   oHashE  = oKurve.oPosE.oPosStr();
     CString   oPosB   = null;
     if ( oKurve.oPosB != null )
      { oPosB = oKurve.oPosB.oPosStr(); }

     // The A side is handled first, then the E side with the same steps to add the reverse entry.
     // Both entries copy the same arc point, and iAnzahl grows only for entries that were missing.
     CMap<CLinienNetzKnoten>   oAnschluesseA = oKurven.oElement(oHashA);
     if ( oAnschluesseA != null )          // war bereits drin 
      {
       // An existing A→E entry is kept as it is, with its flag and arc point, so a second curve
       // between the same two nodes is not stored.
       if ( oAnschluesseA.bHat(oHashE) )   // gibt es schon --> nichts tun
        { ; }
       else
        {                                         // es fehlte gerade noch ein Anschluss
         oAnschluesseA.vAnhaengen(oHashE,new CLinienNetzKnoten(true,oPosB)); 
         iAnzahl++;
        }
      }
     else
      {                                            // es war bisher gar nicht da
       CMap<CLinienNetzKnoten>   oNeu = new CMap<CLinienNetzKnoten>(10);
       oNeu.vAnhaengen(oHashE,new CLinienNetzKnoten(true,oPosB));
       oKurven.vAnhaengen(oHashA,oNeu);
       iAnzahl++;
      }

     CMap<CLinienNetzKnoten>   oAnschluesseE = oKurven.oElement(oHashE);
     if ( oAnschluesseE != null )          // war bereits drin 
      {
       if ( oAnschluesseE.bHat(oHashA) )   // gibt es schon --> nichts tun
        { ; }
       else
        {                                         // es fehlte gerade noch ein Anschluss
         oAnschluesseE.vAnhaengen(oHashA,new CLinienNetzKnoten(true,oPosB));
         iAnzahl++;
        }
      }
     else
      {                                            // es war bisher gar nicht da
       CMap<CLinienNetzKnoten>   oNeu = new CMap<CLinienNetzKnoten>(10);
       oNeu.vAnhaengen(oHashA,new CLinienNetzKnoten(true,oPosB));
       oKurven.vAnhaengen(oHashE,oNeu);
       iAnzahl++;
      }

    }


   private CString[] oFindenStart()
    {
     // Result is {from node, to node, arc point or null}. All three are null when no unused entry
     // exists or iteration throws, and that ends the outer loop in vPolygoneFinden.
     CString[]    oErgebnis = new CString[3];
     try
      {
       for (Map.Entry<CString,CMap<CLinienNetzKnoten>> oKurvenEintrag : oKurven.oSet() )
        {
         for (Map.Entry<CString,CLinienNetzKnoten> oKnotenEintrag : oKurvenEintrag.getValue().oSet() )
          {
           // Takes the first unused entry in the map's iteration order, so that order decides
           // where each ring starts.
           if (oKnotenEintrag.getValue().bNichtBenutzt)
            {
             oErgebnis[0]  = new CString(oKurvenEintrag.getKey());
             oErgebnis[1]  = new CString(oKnotenEintrag.getKey());
             if (oKnotenEintrag.getValue().oPosB == null)
              { oErgebnis[2] = null; }
             else
              { oErgebnis[2] = new CString(oKnotenEintrag.getValue().oPosB); }
             return oErgebnis;
            }
          }
        }
      }
     catch(Exception Ex)
      { ; }

     oErgebnis[0] = null;
     oErgebnis[1] = null;
     oErgebnis[2] = null;
     return oErgebnis;
    }

   private CString[] oFindenFortsetzung(CString oVorgaenger, CString oPos)
    {
     // Result is {next node, arc point or null}. Both stay null if an exception occurs.
     CString[]   oErgebnis = new CString[2];
     CMap<CLinienNetzKnoten> oKnoten = oKurven.oElement(oPos);
     try
      {
       // Stays the empty string when no candidate exists; the caller tests the result with
       // CString.bNichtValide.
       CString   oNeu  = new CString("");
       CString   oNeuB = null;

       if ( oKnoten != null && oKnoten.iAnzahl() > 0 )
        {
         // Candidates are unused neighbours other than the predecessor. With fewer than three
         // neighbours, the last qualifying one in iteration order is taken.
         if (oKnoten.iAnzahl() < 3)
          {
           for (Map.Entry<CString,CLinienNetzKnoten> oAnschlussEintrag : oKnoten.oSet() )
            {
             CString   oAnschluss = oAnschlussEintrag.getKey(); 
             if (!oAnschluss.bIstGleich(oVorgaenger) && oAnschlussEintrag.getValue().bNichtBenutzt)
              {
               oNeu  = oAnschluss;
               oNeuB = oAnschlussEintrag.getValue().oPosB;
              }
            }
          }
         else if (oKnoten.iAnzahl() >= 3)
          {
           // At a junction, picks the neighbour whose direction has the smallest angle from the
           // direction back to the predecessor, normalised into 0 to 2π. For example, a back
           // direction of 1.0 rad with candidates at 1.5 and 0.5 rad gives angles 0.5 and 5.78, so
           // 1.5 is chosen.
           double       dWinkelZurueck = new CPositionEN(oPos).dRichtungswinkel(new CPositionEN(oVorgaenger));
           // Larger than any normalised angle, so the first candidate always replaces it.
           double       dWinkel        = 999999999.9;
           for (Map.Entry<CString,CLinienNetzKnoten> oAnschlussEintrag : oKnoten.oSet() )
            {
             CString   oAnschluss = oAnschlussEintrag.getKey(); 
             if (!oAnschluss.bIstGleich(oVorgaenger) && oAnschlussEintrag.getValue().bNichtBenutzt)
              {
               double     dRichtungswinkel = new CPositionEN(oPos).dRichtungswinkel(new CPositionEN(oAnschluss));
               double     dWinkel1         = dRichtungswinkel - dWinkelZurueck;
               if ( dWinkel1 < 0.0 )
                { dWinkel1 = dWinkel1 + 2.0 * Math.PI; }
               if ( dWinkel1 < dWinkel )
                {
                 dWinkel = dWinkel1;
                 oNeu    = oAnschluss;
                 oNeuB   = oAnschlussEintrag.getValue().oPosB;
                }
              }
            }
          }
        }

       oErgebnis[0] = new CString(oNeu);
       if ( oNeuB == null )
        { oErgebnis[1] = null; }
       else
        { oErgebnis[1] = new CString(oNeuB); }
       return      oErgebnis;
      }
     catch(Exception Ex)
      { ; }

     return oErgebnis;
    }


   private void vSetzenBenutzt(CString oVon, CString oNach)
    {
     // Marks only oVon→oNach as used, so the curve can still be walked once in the opposite
     // direction. Missing nodes or entries are ignored.
     CMap<CLinienNetzKnoten>   oVonKnoten = oKurven.oElement(oVon);
     if ( oVonKnoten != null )
      {
       CLinienNetzKnoten oNachKnoten = oVonKnoten.oElement(oNach);
       if ( oNachKnoten != null )
        { oNachKnoten.bNichtBenutzt = false; }
      }
    }


   public void vPolygoneFinden(CArray<CFlaeche> oHauptFlaechen, CArray<CFlaeche> oNebenFlaechen)
    {
     // Every ring found is collected here before sorting. Both output arrays are only appended to.
     CArray<CFlaeche>  oAlleFlaechen     = new CArray<CFlaeche>();
     try
      {
       CPolygon   oNeuesPolygon = null; 

       CString[]  oStart      = oFindenStart();
       CString    oVorher     = oStart[0];
       CString    oPos        = oStart[1];
       CString    oPosB       = oStart[2];

       int iBeginnSuchen = 0;
       // The start entry is marked used before each walk, so every pass uses up at least one entry
       // and the loop ends once oFindenStart returns nulls.
       while ( oVorher != null && oPos != null )
        {
         iBeginnSuchen++;

         oNeuesPolygon = new CPolygon();
         oNeuesPolygon.vAnhaengen(new CPositionEN(oVorher),false);      // einen Anfang
         if ( oPosB != null )
          { oNeuesPolygon.vAnhaengen(new CPositionEN(oPosB),true); }    // einen möglichen ersten Bogen
         oNeuesPolygon.vAnhaengen(new CPositionEN(oPos),false);       // einen zweiten Punkt

         vSetzenBenutzt(oVorher,oPos);
         // Reaching this node again closes the ring.
         CString   oStartPos = new CString(oVorher);

         int   iWeitersuchen = 0;
         CString   oSuchen = new CString(oPos);
         // Stops when no continuation exists, when the walk is back at the start, or after iAnzahl
         // steps. That limit bounds a walk that never closes.
         while ( !CString.bNichtValide(oSuchen) && !oSuchen.bIstGleich(oStartPos)
                 && iWeitersuchen < iAnzahl)
          {
           iWeitersuchen++;

           CString[] oNaechster = oFindenFortsetzung(oVorher,oPos);
           oSuchen = oNaechster[0];
           oPosB   = oNaechster[1];
           if ( CString.bNichtValide(oSuchen) )
            { break; }

           // On closing, neither the start node nor the arc point of the closing curve is
           // appended, so the first point is not repeated at the end.
           if ( !oSuchen.bIstGleich(oStartPos) )
            {                                                  // einen weiteren Punkt
             if (oPosB != null)                                     // erst Bogen dann Ende
              { oNeuesPolygon.vAnhaengen(new CPositionEN(oPosB),true); }
             oNeuesPolygon.vAnhaengen(new CPositionEN(oSuchen),false);
            }
           // Steps forward before marking, so the entry just traversed is the one set to used.
           oVorher = new CString(oPos);
           oPos    = new CString(oSuchen);
           vSetzenBenutzt(oVorher,oPos);
          }     // eines soll suchen

         // A walk that ended without a valid continuation is dropped. A closed ring, or one cut
         // off by the step limit, is turned to eLinksherum and kept.
         if ( !CString.bNichtValide(oSuchen) )
          {
           if ( oNeuesPolygon.eOrientierung() != CPolygon.EOrientierung.eLinksherum )
            { oNeuesPolygon.vOrientierungWechseln(); }
           oAlleFlaechen.vAnhaengen(new CFlaeche(oNeuesPolygon));
          }

         oStart  = oFindenStart();
         oVorher = oStart[0];
         oPos    = oStart[1];
         oPosB   = oStart[2];
        }      // eines soll gefunden werden
      }
     catch(Exception Ex)
      { System.out.println("oPolygoneFinden"); }

     // Runs even after an exception in the walk, using the areas found so far. The two flag arrays
     // record whether each area became a main area or a hole.
     if (oEingabePolygone != null)
      {
       boolean       bZugeordnet[] = new boolean[oAlleFlaechen.iAnzahl()];
       boolean       bInteriorFl[] = new boolean[oAlleFlaechen.iAnzahl()];

       for (int iFl=0; iFl<oAlleFlaechen.iAnzahl(); iFl++)
        {
         bZugeordnet[iFl] = false;
         bInteriorFl[iFl] = false;
         // An area is a main area as soon as it contains the centroid of any input polygon.
         for (int iH=0; iH<oEingabePolygone.iAnzahl(); iH++)
          {
           CPositionEN   oSP = oEingabePolygone.oElement(iH).oSchwerpunkt();
           if (oAlleFlaechen.oElement(iFl).eLage(oSP) == CPolygon.ELagePunkt.eLiegtInnen)
            {
             oHauptFlaechen.vAnhaengen(oAlleFlaechen.oElement(iFl));
             bZugeordnet[iFl] = true;
             break;
            }
          }
        }

       for (int iFl=0; iFl<oAlleFlaechen.iAnzahl(); iFl++)
        {
         if (!bZugeordnet[iFl])
          {
           // A remaining area becomes a hole of the first main area that contains its exterior's
           // centroid and also reports it as lying inside, with touching allowed.
           for (int iH=0; iH<oHauptFlaechen.iAnzahl(); iH++)
            {
             if (oHauptFlaechen.oElement(iH).eLage(oAlleFlaechen.oElement(iFl).oExterior().oSchwerpunkt())==CPolygon.ELagePunkt.eLiegtInnen)
              {
               CPolygon.ELagePolygon eLage = oHauptFlaechen.oElement(iH).eLage(oAlleFlaechen.oElement(iFl));
               if (eLage==CPolygon.ELagePolygon.eLiegtInnen || eLage==CPolygon.ELagePolygon.eLiegtInnenBeruehrt)
                {
                 oHauptFlaechen.oElement(iH).vAnhaengenInterior(oAlleFlaechen.oElement(iFl).oExterior());
                 bInteriorFl[iFl] = true;
                 break;
                }
              }
            }
          }
        }

       // Areas that are neither main areas nor holes become secondary areas.
       for (int iFl=0; iFl<oAlleFlaechen.iAnzahl(); iFl++)
        {
         if (!bZugeordnet[iFl] && !bInteriorFl[iFl])
          { oNebenFlaechen.vAnhaengen(oAlleFlaechen.oElement(iFl)); }
        }
      }
     else
      {
       for (int iFl=0; iFl<oAlleFlaechen.iAnzahl(); iFl++)
        { oHauptFlaechen.vAnhaengen(oAlleFlaechen.oElement(iFl)); }
      }
    }
  }                         // end of class
