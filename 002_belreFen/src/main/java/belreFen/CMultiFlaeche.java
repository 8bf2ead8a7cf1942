/*
 * Holds a list of faces, each an exterior ring with optional interior rings, plus a running
 * bounding box over the exteriors. Faces enter through vAnhaengenExterior, either directly or from
 * the XML constructor, which scans GML coordinate lines and builds rings between exterior and
 * interior tags. Each face appended that way widens oMin and oMax. The point and overlap tests
 * first reject cheaply against that box, then delegate to the per-face checks. Areas, curves,
 * tiling and intersection sums loop over the faces and add up or collect their results.
 */
package belreFen;

import java.io.Serializable;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CStringSpalten;

import belreFen.CPolygon.ELagePolygon;
import belreFen.CPolygon.ELagePunkt;

import solbeTro.CPositionEN;

public class CMultiFlaeche implements Serializable
{
  /**
   * Faces in append order; oFlaeche(i), eLage on a point and oSchwerpunkt depend on this order.
   */
  private CArray<CFlaeche>  oFlaechen;     
  /**
   * Lower-left corner of the bounding box over all exteriors; it starts at +dMax in both axes, so
   * the first face sets it.
   */
  private CPositionEN       oMin;          
  /**
   * Upper-right corner, starting at -dMax so that any real coordinate exceeds it. While no face
   * has been added the box stays inverted, which makes every point test in bLiegtAussen report
   * outside.
   */
  private CPositionEN       oMax;          
  private static double     dMax = 1.0E+30;

  public CMultiFlaeche()
  {
    oFlaechen = new CArray<>();
    oMin = new CPositionEN(dMax,dMax);
    oMax = new CPositionEN(-dMax,-dMax);
  };

  public CMultiFlaeche(CFlaeche oFlaecheA)
  {
    oFlaechen = new CArray<>();
    oMin = new CPositionEN(dMax,dMax);
    oMax = new CPositionEN(-dMax,-dMax);
    vAnhaengenExterior(oFlaecheA);
  };

  /**
   * Builds faces from lines of GML text. Each line is tested for opening tags first, then its
   * posList coordinates are read, then closing tags, so a line holding an opening tag, coordinates
   * and a closing tag together is handled in one pass.
   */
  public CMultiFlaeche(CArray<CString> oXML)
  {
    // Konstruktor aus den Koordinatentexten der XML-Eingabe
    oFlaechen = new CArray<>();
    oMin = new CPositionEN(dMax,dMax);
    oMax = new CPositionEN(-dMax,-dMax);

    // Länge des Tags "<gml:posList>"
    int iPosAnf = new CString("<gml:posList>").iAnzahl();

    // Truth-Variablen
    boolean bInExterior = false;
    boolean bInInterior = false;
    boolean bInBogen    = false;
    boolean bInFlaeche  = false;

    // Working face and ring: a new ring starts at each exterior or interior tag and a new face at
    // each Surface tag, and the finished ring is handed over at its closing tag.
    CFlaeche   oFlaecheZE = new CFlaeche();
    CPolygon   oPolygonZE = new CPolygon();

    for (int iI=0; iI<oXML.iAnzahl(); iI++)
    {
      // Alle Koordinatentexte nach diesen Einträgen absuchen:
      // <gml:Surface>
      // <gml:exterior>, <gml:interior>
      // <gml:Arc> (bisher nur die mittlere Position)
      // Die zu füllenden Punkte sind zwischen <gml:posList> und
      // </gml:posList>.

      CString oZeile = oXML.oElement(iI);
      if ( oZeile.bBeinhaltet("<gml:Arc") ) bInBogen = true;
      if ( oZeile.bBeinhaltet("</gml:Arc>") ) bInBogen = false;
      if ( oZeile.bBeinhaltet("<gml:Surface" ) )
      {
        bInFlaeche = true;
        oFlaecheZE = new CFlaeche();
      };
      if ( oZeile.bBeinhaltet("<gml:exterior>") )
      {
        bInExterior = true;
        oPolygonZE = new CPolygon();
      };
      if ( oZeile.bBeinhaltet("<gml:interior>") )
      {
        bInInterior = true;
        oPolygonZE = new CPolygon();
      };
      if ( bInExterior || bInInterior )
      {
        int iPos1 = oZeile.iErstePosition(new CString("<gml:posList>"));
        int iPos2 = oZeile.iErstePosition(new CString("</gml:posList>"));
        if ( iPos1!=-1 && iPos2!=-1 )
        {
          // Cuts out the text strictly between the two tags: it starts iPosAnf characters past the
          // opening tag, and its length is the gap between the tags minus the tag length.
          CString oPKO   = oZeile.oTeil(iPos1+iPosAnf, iPos2-iPos1-iPosAnf);
          CStringSpalten oPaare = new CStringSpalten(oPKO, CString.oBlank);
          // Tokens are read as easting-northing pairs; with an odd token count the integer
          // division drops the last token, e.g. 5 tokens give 2 positions.
          for (int iP=0; iP<oPaare.iAnzahl()/2; iP++)
          {
            CPositionEN oPos = new CPositionEN(
              oPaare.oElement(2*iP  ).dWert(),
              oPaare.oElement(2*iP+1).dWert());

            // A position equal to the ring's current last point is skipped, so a posList that
            // repeats the end point of the previous list adds no duplicate vertex.
            boolean bPruefen = false;
            if ( oPolygonZE.iAnzahl()==0 ) bPruefen = true;
            else
            {
              if ( !oPolygonZE.oLast().oPosition.bIstGleich(oPos) ) bPruefen = true;
            };
            if ( bPruefen )
            {
              if ( !bInBogen ) oPolygonZE.vAnhaengen(oPos, false);
              else
              {
                // Inside a gml:Arc only the second pair of the list is flagged as an arc point,
                // since iP counts pairs whether or not they were skipped; for "0 0 5 5 10 0" the
                // point (5,5) is marked while (0,0) and (10,0) are plain vertices.
                if ( iP==1 ) oPolygonZE.vAnhaengen(oPos, true);
                else         oPolygonZE.vAnhaengen(oPos, false);
              };
            };
          };
        };
      };
      if ( oZeile.bBeinhaltet("</gml:Surface>") )
      {
        bInFlaeche = false;
        // The face is added only here, after its exterior ring was set at </gml:exterior>, because
        // vAnhaengenExterior reads that exterior's extent to widen the bounding box.
        vAnhaengenExterior(oFlaecheZE);
      };
      if ( oZeile.bBeinhaltet("</gml:exterior>") )
      {
        bInExterior = false;
        oPolygonZE.vFirstLast();
        oFlaecheZE.vAnhaengenExterior(oPolygonZE);
      };
      if ( oZeile.bBeinhaltet("</gml:interior>") )
      {
        bInInterior = false;
        oPolygonZE.vFirstLast();
        oFlaecheZE.vAnhaengenInterior(oPolygonZE);
      };
    };
  };

  /**
   * Sums the arc counts reported by each face.
   */
  public int iAnzahlBogen()
  {
    int iAnzahl = 0;
    for (int iF=0; iF<oFlaechen.iAnzahl(); iF++) iAnzahl += oFlaechen.oElement(iF).iAnzahlBogen();
    return iAnzahl;
  };

  /**
   * Appends the face and widens the bounding box by the exterior's extent, axis by axis; interior
   * rings do not affect the box.
   */
  public void vAnhaengenExterior(CFlaeche oFlaecheA)
  {
    oFlaechen.vAnhaengen(oFlaecheA);
    if ( oFlaecheA.oExterior().oMin.dE<oMin.dE ) oMin.dE = oFlaecheA.oExterior().oMin.dE;
    if ( oFlaecheA.oExterior().oMax.dE>oMax.dE ) oMax.dE = oFlaecheA.oExterior().oMax.dE;
    if ( oFlaecheA.oExterior().oMin.dN<oMin.dN ) oMin.dN = oFlaecheA.oExterior().oMin.dN;
    if ( oFlaecheA.oExterior().oMax.dN>oMax.dN ) oMax.dN = oFlaecheA.oExterior().oMax.dN;
  };

  /**
   * Requires at least one face, since the index is iAnzahl()-1; the added ring does not change the
   * bounding box.
   */
  public void vAnhaengenInterior(CPolygon oPolygon)
  {
    // Dem aktuellsten Element DIESER Multifläche ein Interior anhängen

    CFlaeche oFlaecheMultifl = oFlaechen.oElement(oFlaechen.iAnzahl()-1);

    oFlaecheMultifl.vAnhaengenInterior(oPolygon);
  };

  /**
   * Flattens all rings face by face into a new array, each exterior followed by that face's
   * interiors.
   */
  public CArray<CPolygon> oPolygone()
  {
    // Einfach alle Polygone zurückgeben

    CArray<CPolygon> oPolygone = new CArray<>();
    for (int iFl=0; iFl<oFlaechen.iAnzahl(); iFl++)
    {
      CFlaeche oFlaeche = oFlaechen.oElement(iFl);

      oPolygone.vAnhaengen(oFlaeche.oExterior());
      for (int iInt=0; iInt<oFlaeche.oInterior().iAnzahl(); iInt++)
      {
        oPolygone.vAnhaengen(oFlaeche.oInterior().oElement(iInt));
      };
    };

    return oPolygone;
  };

  /**
   * Same order as oPolygone(), but appends to the caller's array without clearing it, so existing
   * entries stay in front.
   */
  public void oPolygone(CArray<CPolygon> oPolygone)
  {
    for (int iFl=0; iFl<oFlaechen.iAnzahl(); iFl++)
    {
      CFlaeche oFlaeche = oFlaechen.oElement(iFl);

      oPolygone.vAnhaengen(oFlaeche.oExterior());
      for (int iInt=0; iInt<oFlaeche.oInterior().iAnzahl(); iInt++)
      {
        oPolygone.vAnhaengen(oFlaeche.oInterior().oElement(iInt));
      };
    };
  };

  /**
   * Returns null for an index outside 0 to iAnzahlExterior()-1 instead of failing.
   */
  public CFlaeche oFlaeche(int iFlaeche)
  {
    if ( iFlaeche<0 || iFlaeche>=iAnzahlExterior() ) return null;

    return oFlaechen.oElement(iFlaeche);
  };

  /**
   * Collects every vertex position, arc points included, with each face's exterior first and then
   * its interiors.
   */
  public CArray<CPositionEN> oPositionen()
  {
    // Einfach alle Positionen zurückgeben

    CArray<CPositionEN> oPositionen = new CArray<>();
    for (int iFl=0; iFl<oFlaechen.iAnzahl(); iFl++)
    {
      CFlaeche oFlaeche = oFlaechen.oElement(iFl);

      for (int iE=0; iE<oFlaeche.oExterior().iAnzahl(); iE++)
      {
        oPositionen.vAnhaengen(oFlaeche.oExterior().oElement(iE).oPosition);
      };
      for (int iInt=0; iInt<oFlaeche.oInterior().iAnzahl(); iInt++)
      {
        for (int iP=0; iP<oFlaeche.oInterior().oElement(iInt).iAnzahl(); iP++)
        {
          oPositionen.vAnhaengen(oFlaeche.oInterior().oElement(iInt).oElement(iP).oPosition);
        };
      };
    };

    return oPositionen;
  };

  /**
   * Turns each ring into straight chords. An arc point is skipped, and a vertex followed by an arc
   * point is joined directly to the vertex after it, so A, M(arc), B yields one curve from A to B,
   * while plain neighbours give one curve each.
   */
  public CArray<CKurve> oKurvenLinearisiert()
  {
    CArray<CKurve> oKurven = new CArray<>();

    for (int iFl=0; iFl<oFlaechen.iAnzahl(); iFl++)
    {
      CPolygon oPolygon = oFlaechen.oElement(iFl).oExterior();
      for (int iP=0; iP<oPolygon.iAnzahl(); iP++)
      {
           if ( oPolygon.oElement(iP).bBogen() ) continue;
        else if ( oPolygon.oElement(iP+1).bBogen() ) oKurven.vAnhaengen(
          new CKurve(oPolygon.oElement(iP).oPosition, oPolygon.oElement(iP+2).oPosition));
        else                                         oKurven.vAnhaengen(
          new CKurve(oPolygon.oElement(iP).oPosition, oPolygon.oElement(iP+1).oPosition));
      };

      for (int iI=0; iI<oFlaechen.oElement(iFl).oInterior().iAnzahl(); iI++)
      {
        CPolygon oPolyInt = oFlaechen.oElement(iFl).oInterior().oElement(iI);
        for (int iP=0; iP<oPolyInt.iAnzahl(); iP++)
        {
             if ( oPolyInt.oElement(iP).bBogen() ) continue;
          else if ( oPolyInt.oElement(iP+1).bBogen() ) oKurven.vAnhaengen(
            new CKurve(oPolyInt.oElement(iP).oPosition, oPolyInt.oElement(iP+2).oPosition));
          else                                          oKurven.vAnhaengen(
            new CKurve(oPolyInt.oElement(iP).oPosition, oPolyInt.oElement(iP+1).oPosition));
        };
      };
    };

    return oKurven;
  };

  public void vKachelnRand(CStringMap oStrMap, int iKachel)
  {
    // Delegates the boundary tiling into oStrMap to each face with the same tile parameter.
    for (int iFl=0; iFl<oFlaechen.iAnzahl(); iFl++) oFlaechen.oElement(iFl).vKachelnRand(oStrMap, iKachel);
  };

  public void vKachelnFlaeche(CStringMap oStrMap, int iKachel)
  {
    // Tiles ring by ring via oPolygone(), so interior rings are tiled as well as exteriors.
    CArray<CPolygon> oPolygone = oPolygone();
    for (int iP=0; iP<oPolygone.iAnzahl(); iP++)
    {
      oPolygone.oElement(iP).vKachelnFlaeche(oStrMap, iKachel);
    };
  };

  public void vInteriorsLoeschen()
  {
    // Empties each face's interior list in place; the bounding box is unchanged because it depends
    // only on exteriors.
    for (int iFl=0; iFl<oFlaechen.iAnzahl(); iFl++) oFlaechen.oElement(iFl).oInterior().vLeeren();
  };


//************************************************************************************************
//***** Flächeninhalt                                                                         ****
//************************************************************************************************

  public double dFlaecheninhalt(CArray<CString> oNA)
  {
    // Sum of the face areas, each face being queried with a null argument.
    double dInhalt = 0.0;
    for (int iFl=0; iFl<oFlaechen.iAnzahl(); iFl++)
    {
      dInhalt += oFlaechen.oElement(iFl).dFlaecheninhalt(null);
    };
    return dInhalt;
  };

  public double dFlaecheninhaltAmtlich(CArray<CString> oInfo)
  {
    // Same summation using each face's official area rule.
    double dInhalt = 0.0;
    for (int iFl=0; iFl<oFlaechen.iAnzahl(); iFl++)
    {
      dInhalt +=  oFlaechen.oElement(iFl).dFlaecheninhaltAmtlich(null);
    };
    return dInhalt;
  };

  public double dFlaechenverschneidung(CMultiFlaeche oMultiA, boolean bNutzeErsterzeugungen, CString oMEM, CString oPRIO)
  {
    // Sums the overlap of every pair of faces, one from each multi-face, so n and m faces mean n·m
    // calls. bNutzeErsterzeugungen, oMEM and oPRIO are passed through unchanged.
    double dInhalt = 0.0;
    for (int i1=0; i1<oFlaechen.iAnzahl(); i1++)
    {
      for (int i2=0; i2<oMultiA.oFlaechen.iAnzahl(); i2++)
      {
        dInhalt += oFlaechen.oElement(i1).dFlaechenverschneidung(
          oMultiA.oFlaechen.oElement(i2), bNutzeErsterzeugungen, oMEM, oPRIO);
      };
    };
    return dInhalt;
  };


//************************************************************************************************
//***** Lage-Beziehungen                                                                      ****
//************************************************************************************************

  public CString oSchwerpunktStr()
  {
    // Only the first face's exterior is used; the result is null when there are no faces.
    if ( oFlaechen.iAnzahl()==0 ) return null;

    return oFlaechen.oElement(0).oExterior().oSchwerpunktStr();
  };

  public CPositionEN oSchwerpunkt()
  {
    if ( oFlaechen.iAnzahl()==0 ) return null;

    return oFlaechen.oElement(0).oExterior().oSchwerpunkt();
  };

  public double dMinPfeilhoehe()
  {
    // Starts at 1.0E+34, which is returned as is when there are no faces; otherwise the result is
    // the smallest value over the faces.
    double dMin = 1.0E+34;
    for (int iF=0; iF<oFlaechen.iAnzahl(); iF++)
    {
      if ( oFlaechen.oElement(iF).dMinPfeilhoehe()<dMin ) dMin = oFlaechen.oElement(iF).dMinPfeilhoehe();
    };
    return dMin;
  };

  public ELagePunkt eLage(CPositionEN oPos)
  {
    // Leicht effiziente Ausschlüsse vor Lageuntersuchungen

    if ( bLiegtAussen(oPos) ) return ELagePunkt.eLiegtAussen;

    // Lauf über alle Flächen

    for (int iF1=0; iF1<oFlaechen.iAnzahl(); iF1++)
    {
      ELagePunkt eLage = oFlaechen.oElement(iF1).eLage(oPos);
      if ( eLage!=ELagePunkt.eLiegtAussen ) return eLage;
    };
    return ELagePunkt.eLiegtAussen;
  };

  public ELagePolygon eLage(CMultiFlaeche oFl2)
  {
    // Leicht effiziente Ausschlüsse vor Lageuntersuchungen

    if ( bLiegtAussen(oFl2) ) return ELagePolygon.eLiegtAussen;

    // Vorbereitung
    int iLiegtInnenOderGleich = 0;

    // Vor der aufwändigen Einzelpruefung noch auf die Gleichheit von oFl2 mit this prüfen
    if ( bIstGleich(oFl2) ) return ELagePolygon.eIstGleich;

    // Lauf über alle Flächen der Multifläche 2

    for (int iF2=0; iF2<oFl2.oFlaechen.iAnzahl(); iF2++)
    {
      // Für die  oFl2.oFlaechen.oElement(iF2) der Multifläche 2...

      boolean  bLagenSindOk =false;

      for (int iF1=0; iF1<oFlaechen.iAnzahl(); iF1++)
      {
        // Für eine gegebene oFl2.oFlaechen.oElement(iF2) sind alle
        // oFlaechen.oElement(iF1) aus THIS-Multifläche abzufragen

        ELagePolygon eLage = oFlaechen.oElement(iF1).eLage(oFl2.oFlaechen.oElement(iF2));

        // Die Nebenbedingungen vermerken
        if ( eLage==ELagePolygon.eIstGleich           ) bLagenSindOk = true;
        if ( eLage==ELagePolygon.eLiegtInnen          ) bLagenSindOk = true;
        if ( eLage==ELagePolygon.eLiegtInnenBeruehrt  ) bLagenSindOk = true;

        // Übermächtige NICHT-Bedingung
        if ( eLage==ELagePolygon.eSchneidet ) return ELagePolygon.eSchneidet;
      };

      // Endergebnis
      if ( bLagenSindOk ) iLiegtInnenOderGleich += 1;
    };

    // Schlussmeldung
    if (      iLiegtInnenOderGleich==0 ) return ELagePolygon.eLiegtAussen;
    else if ( iLiegtInnenOderGleich==oFl2.oFlaechen.iAnzahl() ) return ELagePolygon.eLiegtInnen;
    else return ELagePolygon.eSchneidet;
  };

  public int iAnzahlExterior()
  {
    return oFlaechen.iAnzahl();
  };

  /**
   * Total number of interior rings over all faces.
   */
  public int iAnzahlInterior()
  {
    int iAnzahl = 0;
    for (int iF=0; iF<oFlaechen.iAnzahl(); iF++) iAnzahl += oFlaechen.oElement(iF).oInterior().iAnzahl();
    return iAnzahl;
  };


//************************************************************************************************
//***** Effiziente Vorab-Checks über die Ausdehnung                                          ****
//************************************************************************************************

  private boolean bLiegtAussen(CPositionEN oPos)
  {
    // A point exactly on the box edge counts as inside, because the comparisons are strict.
    double dEMin = oMin.dE;
    double dEMax = oMax.dE;
    double dNMin = oMin.dN;
    double dNMax = oMax.dN;

    // Teiltruth-Variablen
    boolean bDeGroesser = ( oPos.dE>dEMax );
    boolean bDeKleiner  = ( oPos.dE<dEMin );
    boolean bDnGroesser = ( oPos.dN>dNMax );
    boolean bDnKleiner  = ( oPos.dN<dNMin );

    // Liegt das gegebene oPos außen?
    if ( bDeGroesser || bDeKleiner || bDnGroesser || bDnKleiner ) return true; else return false;
  };

  /**
   * Any single separating axis is enough for true, while boxes that only touch along an edge are
   * not reported as outside, since all four comparisons are strict.
   */
  private boolean bLiegtAussen(CMultiFlaeche oFl2)
  {
    double dEMin  = oMin.dE;
    double dEMax  = oMax.dE;
    double dNMin  = oMin.dN;
    double dNMax  = oMax.dN;
    double dEMin2 = oFl2.oMin.dE;
    double dEMax2 = oFl2.oMax.dE;
    double dNMin2 = oFl2.oMin.dN;
    double dNMax2 = oFl2.oMax.dN;

    // Teiltruth-Variablen
    boolean b1 = ( dEMin2>dEMax );    // Ist oFL2 komplett außen?
    boolean b2 = ( dEMax2<dEMin );
    boolean b3 = ( dNMin2>dNMax );
    boolean b4 = ( dNMax2<dNMin );

    // Liegt die gegebene oFl2 außen?
    if ( b1 || b2 || b3 || b4 ) return true; else return false;
  };

  /**
   * Cheap rejections come first: face counts and total areas must match exactly, the area as an
   * exact double comparison. Then each face of this must find some face of oFl2 with eIstGleich,
   * and the inner loop stops at the first match.
   */
  private boolean bIstGleich(CMultiFlaeche oFl2)
  {
    // Zunächst einfache Prüfungen

    int iFl         =     iAnzahlExterior();
    if ( iFl!=oFl2.iAnzahlExterior()                    ) return false;
    if ( dFlaecheninhalt(null)!=oFl2.dFlaecheninhalt(null) ) return false;

    // Alle Exteriors aus THIS finden sich gleich in der zweiten Multifläche wieder?:
    for (int iFlE1=0; iFlE1<iFl; iFlE1++)
    {
      // Untersuchung für das aktuelle THIS-oFlaechen-Elemente:
      boolean bGleich = false;
      for (int iFlE2=0; iFlE2<iFl; iFlE2++)
      {
        // Sind beide Flächen gleich?
      if (oFlaechen.oElement(iFlE1).eLage(oFl2.oFlaechen.oElement(iFlE2))==ELagePolygon.eIstGleich)
        { bGleich = true; break; };
      };
      if ( !bGleich ) return false;
    };

    return true;
  };

  /**
   * Tolerant comparison: box corners and first-face centroids must each lie within 0.1 of each
   * other, and official areas may differ by at most 0.1, e.g. areas 100.05 and 100.12 pass.
   */
  public boolean bIstGleichRobust(CMultiFlaeche oFl2)
  {
    final double dEps = 0.1;

    if ( oFl2.oMin.dStrecke    (oMin   )>dEps ) return false;
    if ( oFl2.oMax.dStrecke    (oMax   )>dEps ) return false;
    if ( oFl2.oSchwerpunkt().dStrecke(oSchwerpunkt())>dEps ) return false;

    double dFlI1 = dFlaecheninhaltAmtlich(null);
    double dFlI2 = oFl2.dFlaecheninhaltAmtlich(null);
    if ( Math.abs(dFlI1-dFlI2)>dEps ) return false;

    return true;
  };

  public boolean bSelbstBeruehrend(CArray<CPositionEN> oInfo)
  {
    // The result list is cleared first, so it holds only this call's findings.
    oInfo.vLeeren();

    CArray<CPolygon> oPolyL = oPolygone();

    // Schnelles Verfahren mit Hashtabelle
    CStringMap oStrMap = new CStringMap(1000);
    for (int iP=0; iP<oPolyL.iAnzahl(); iP++)
    {
      CPolygon oPoly = oPolyL.oElement(iP);
      for (int i=0; i<oPoly.iAnzahl(); i++)
      {
        // Arc points are not checked for repeats.
        if ( oPoly.oElement(i).bBogen() ) continue;
        CString oPosStr = oPoly.oElement(i).oPosition.oPosStr();

        // The first occurrence of a position is recorded and each later occurrence is appended to
        // oInfo, e.g. three vertices at one spot add two entries.
        if ( oStrMap.bHat(oPosStr) ) oInfo.vAnhaengen(oPoly.oElement(i).oPosition);
        else oStrMap.vAnhaengen(oPosStr);
      };
    };

    // True when any repeated position was found across all rings.
    if ( oInfo.iAnzahl()>0 ) return true; else return false;
  };
};
