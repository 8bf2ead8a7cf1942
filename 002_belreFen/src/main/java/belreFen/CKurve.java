/*
 * Models a planar element from start point A to end point E: a straight line, or, when a third
 * point B is given, a circular arc through A, B and E. Every constructor copies its input points
 * and then calls vInitialisierenBogen. For an arc, that method derives the centre, radius, chord,
 * sagitta, areas, arc angle and tangent azimuth; for a line it sets those fields to -1 and clears
 * the centre, and bBogen later reads the centre to tell the two kinds apart. dLaenge, bAufKurve
 * and the intersection routines rely on these derived fields. eLage dispatches by line/arc
 * combination; each helper clears the caller's list, checks equality or a shared endpoint first,
 * then solves the line or circle equations and returns an ELage while appending CSchnittpunkt
 * entries. The remaining methods format coordinates as strings, orient the curve and collect tile
 * keys along it.
 */
package belreFen;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CStringMap;
import dralaTro.CStringSpalten;
import dralaTro.CTool;

import solbeTro.CPositionEN;
import solbeTro.CPunktort;

public class CKurve {

  /**
   * Results of eLage and its helpers; eUnbekannt also tells the helpers that eLageGleichBeruehrt
   * found no equality or shared endpoint and the computation must go on.
   */
  public enum ELage {
    eUnbekannt,
    eIstGleich,
    eBeruehrtAnfangEnde,
    eBeruehrtLinie,
    eParallel,
    eSchneidetInnen,
    eSchneidetAussen,
    eSchneidetBogenNicht,
    eTangiertBogen,
    eSchneidetBogenEinmal,
    eSchneidetBogenZweimal,
  }

  public enum EBogen {
    eKeinBogen,
    eInnenOderAussen,
    eInnen,
    eAussen
  }

  /**
   * Start point; all length, station and side computations are measured from it.
   */
  public CPositionEN oPosA;
  public CPositionEN oPosE;
  /**
   * Third point of an arc, or null for a straight line; vInitialisierenBogen may replace it with
   * the recomputed arc midpoint.
   */
  public CPositionEN oPosB;

  /**
   * Arc centre; it is non-null only after vInitialisierenBogen ran with a non-null oPosB, and
   * bBogen depends on exactly that.
   */
  public CPositionEN oPosM;
  /**
   * This and the following derived values are -1 for a straight line and are only meaningful when
   * bBogen() is true.
   */
  public double dRadius;
  /**
   * Distance of B from the chord A-E; the code uses its sign to pick the side of the centre and,
   * in bAufKurve, the side an arc point must lie on.
   */
  public double dBogenpunkthoehe;
  public double dPfeilhoehe;
  public double dFlaecheninhaltDreieck;
  public double dFlaecheninhaltBogen;
  public double dSehnenlaenge;
  public double dBogenwinkel;
  public double dTangentenAzimut;

  /**
   * True for curves built from coordinates or from a string that split into four fields, false for
   * the default curve or an unparsable string; the copy constructor keeps the source value.
   */
  public boolean bFlag;

  public CKurve() {
    oPosA = new CPositionEN();
    oPosE = new CPositionEN();
    oPosB = null;

    vInitialisierenBogen();

    bFlag = false;
  }

  /**
   * Deep-copies the positions and copies the derived values as they are, without calling
   * vInitialisierenBogen, so an already adjusted oPosB is kept unchanged.
   */
  public CKurve(CKurve oW) {
    this.oPosA = new CPositionEN(oW.oPosA);
    this.oPosE = new CPositionEN(oW.oPosE);
    this.oPosB = (oW.oPosB != null) ? new CPositionEN(oW.oPosB) : null;
    this.oPosM = (oW.oPosM != null) ? new CPositionEN(oW.oPosM) : null;
    this.dRadius = oW.dRadius;
    this.dBogenpunkthoehe = oW.dBogenpunkthoehe;
    this.dPfeilhoehe = oW.dPfeilhoehe;
    this.dFlaecheninhaltDreieck = oW.dFlaecheninhaltDreieck;
    this.dFlaecheninhaltBogen = oW.dFlaecheninhaltBogen;
    this.dSehnenlaenge = oW.dSehnenlaenge;
    this.dBogenwinkel = oW.dBogenwinkel;
    this.dTangentenAzimut = oW.dTangentenAzimut;
    this.bFlag = oW.bFlag;
  }

  public CKurve(double dAE, double dAN, double dEE, double dEN) {
    oPosA = new CPositionEN(dAE, dAN);
    oPosE = new CPositionEN(dEE, dEN);
    oPosB = null;

    vInitialisierenBogen();

    bFlag = true;
  }

  public CKurve(CPunktort oA, CPunktort oE) {
    oPosA = new CPositionEN(oA);
    oPosE = new CPositionEN(oE);
    oPosB = null;

    vInitialisierenBogen();

    bFlag = true;
  }

  public CKurve(CPositionEN oA, CPositionEN oE) {
    oPosA = new CPositionEN(oA);
    oPosE = new CPositionEN(oE);
    oPosB = null;

    vInitialisierenBogen();

    bFlag = true;
  }

  /**
   * A null oB yields a straight line; otherwise the arc values are derived from the copied B.
   */
  public CKurve(CPositionEN oA, CPositionEN oB, CPositionEN oE) {
    oPosA = new CPositionEN(oA);
    oPosE = new CPositionEN(oE);
    oPosB = null;
    if (oB != null) {
      oPosB = new CPositionEN(oB);
    }

    vInitialisierenBogen();

    bFlag = true;
  }

  /**
   * Splits the text at CString.oUnderline; exactly four fields are read as E and N of A, then E
   * and N of E. Any other count, including the six fields oString writes for an arc, gives a
   * default curve with bFlag false.
   */
  public CKurve(CString sKoord) {
    CStringSpalten oSp = new CStringSpalten(sKoord, CString.oUnderline);
    if (oSp.iAnzahl() == 4) {
      oPosA = new CPositionEN(oSp.oElement(0), oSp.oElement(1));
      oPosE = new CPositionEN(oSp.oElement(2), oSp.oElement(3));
      oPosB = null;

      vInitialisierenBogen();

      bFlag = true;
    } else {
      oPosA = new CPositionEN();
      oPosE = new CPositionEN();
      oPosB = null;

      vInitialisierenBogen();

      bFlag = false;
    }
  }

  /**
   * Derives the arc from A, B and E. Example A(0,0), E(2,0), B(1,1): height 1, chord 2, AB = BE =
   * √2, triangle area 1, radius (√2·√2·2/4)/1 = 1, sagitta 1 - √(1 - 1) = 1, arc angle 2·acos(0) =
   * π, half angle 0, segment area (1/2)(π - 0) = π/2. If B lies on the chord the triangle area is
   * 0, and the radius division gives an infinite or NaN value.
   */
  private void vInitialisierenBogen() {
    if (oPosB == null) {
      oPosM = null;
      dRadius = -1;
      dBogenpunkthoehe = -1;
      dPfeilhoehe = -1;
      dFlaecheninhaltDreieck = -1;
      dFlaecheninhaltBogen = -1;
      dSehnenlaenge = -1;
      dBogenwinkel = -1;
      dTangentenAzimut = -1;
    } else {
      // Bestimmung Bogenpunkthöhe
      dBogenpunkthoehe = CPositionEN.dDistancePointLine(this.oPosA, this.oPosE, this.oPosB);
      // Bestimmung drei Strecken
      double dStreckeBE = oPosB.dStrecke(oPosE);
      double dStreckeAB = oPosA.dStrecke(oPosB);
      dSehnenlaenge = oPosA.dStrecke(oPosE);
      // Bestimmung Richtungswinkel AE
      double dRichtungswinkel = oPosA.dRichtungswinkel(oPosE);
      // Bestimmung Fläche Dreieck ABE
      dFlaecheninhaltDreieck = Math.abs((dSehnenlaenge * dBogenpunkthoehe) / 2);

      // Radius
      dRadius = ((((dStreckeBE * dStreckeAB) * dSehnenlaenge) / 4) / dFlaecheninhaltDreieck);
      // Bestimmung Pfeilhöhe
      dPfeilhoehe = dRadius - Math.sqrt(Math.pow(dRadius, 2) - Math.pow(dSehnenlaenge / 2, 2));
      // Bestimmung Bogenwinkel
      dBogenwinkel = 2 * Math.acos(1 - (dPfeilhoehe / dRadius));
      // Bestimmung Halbbogenwinkel
      double dHalbbogenwinkel = (Math.PI - dBogenwinkel) / 2.0d;
      // Bestimmung Flaeche Bogensegment
      dFlaecheninhaltBogen = ((Math.pow(dRadius, 2) / 2)
          * (dBogenwinkel - Math.sin(dBogenwinkel)));

      // The sign of the height decides whether the radius direction turns one way or the other
      // from the chord direction, which places M on the side implied by B.
      double vorz = 1.d;
      if (dBogenpunkthoehe > 0.d) {
        vorz = -1.d;
      }

      // Richtungswinkel Radius
      double dRichtungBogen = dRichtungswinkel + (vorz * dHalbbogenwinkel);

      // Centre reached from A along the radius direction; in the example above the half angle is
      // 0, so M = (1,0), the chord midpoint.
      oPosM = oPosA.oPolar(dRichtungBogen, dRadius);

      // Tangent direction at A, a quarter turn from the radius direction, with its sense following
      // vorz.
      dTangentenAzimut = dRichtungBogen - ((vorz * Math.PI) / 2.0d);

      // Validieren Bogenpunkt
      double dHypotenuse = Math.pow(
          Math.pow(dPfeilhoehe, 2.0d) + Math.pow((dSehnenlaenge / 2.0d), 2.0d), 0.5d);
      double dAtan = Math.atan(dPfeilhoehe / (dSehnenlaenge / 2.0d));
      CPositionEN oPosBNeu = oPosA.oPolar(dRichtungswinkel - (vorz * dAtan), dHypotenuse);

      // B is replaced by the rebuilt midpoint only when they differ by more than 0.0015 coordinate
      // units, so after construction oPosB is the arc midpoint within that tolerance.
      if (oPosB.dStrecke(oPosBNeu) > 0.0015) {
        oPosB = oPosBNeu;
      }
    }
  }

  /**
   * Delegates to bIstGleich after an unchecked cast; an argument of another type throws
   * ClassCastException, and null throws NullPointerException inside bIstGleich.
   */
  public boolean equals(Object o) {
    return bIstGleich((CKurve) o);
  }

  /**
   * Orders by dLaenge after treating null as smaller and geometrically equal curves as equal; the
   * final return is reached only when a length is NaN, because every comparison with NaN is false.
   */
  public int compareTo(Object o) {
    if (o == null) {
      return 1;
    }

    CKurve oKurve = (CKurve) o;
    if (bIstGleich(oKurve)) {
      return 0;
    }

    double dLaenge = dLaenge();
    double dLaengeKurve = oKurve.dLaenge();

    if (dLaengeKurve < dLaenge) {
      return 1;
    } else if (dLaenge < dLaengeKurve) {
      return -1;
    } else if (dLaenge == dLaengeKurve) {
      return 0;
    }

    return 0;
  }

  public boolean bBogen() {
    return ((oPosM != null) ? true : false);
  }

  /**
   * Returns four strings (A then E) for a line or six (A, B, E) for an arc, each as E then N with
   * three decimals.
   */
  public CString[] aoStrings() {
    CString[] aoVal = null;
    if (bBogen() == false) {
      aoVal = new CString[4];
      aoVal[0] = CString.oFormatD(oPosA.dE, 3);
      aoVal[1] = CString.oFormatD(oPosA.dN, 3);
      aoVal[2] = CString.oFormatD(oPosE.dE, 3);
      aoVal[3] = CString.oFormatD(oPosE.dN, 3);
    } else {
      aoVal = new CString[6];
      aoVal[0] = CString.oFormatD(oPosA.dE, 3);
      aoVal[1] = CString.oFormatD(oPosA.dN, 3);
      aoVal[2] = CString.oFormatD(oPosB.dE, 3);
      aoVal[3] = CString.oFormatD(oPosB.dN, 3);
      aoVal[4] = CString.oFormatD(oPosE.dE, 3);
      aoVal[5] = CString.oFormatD(oPosE.dN, 3);
    }
    return aoVal;
  }

  /**
   * Swaps A and E and keeps B; the constructor recomputes everything, so the centre stays put
   * while the sign of dBogenpunkthoehe flips.
   */
  public CKurve oKurveRueckwaerts() {
    return new CKurve(oPosE, oPosB, oPosA);
  }

  public CPunktort oPunktortAnfang() {
    return new CPunktort(oPosA.dE, oPosA.dN);
  }

  public CPunktort oPunktortEnde() {
    return new CPunktort(oPosE.dE, oPosE.dN);
  }

  /**
   * Compares with CTool.bGeomGleich tolerance; two lines are equal when their ends match in the
   * same or the reversed direction, and two arcs additionally need matching B. A line never equals
   * an arc.
   */
  public boolean bIstGleich(CKurve oKurve) { // Anfang und Ende, ggf. Punkt B gleich
    if ((!bBogen()) && (oKurve.bBogen())) {
      return false;
    }
    if ((bBogen()) && (!oKurve.bBogen())) {
      return false;
    }

    int iOGleich = (((CTool.bGeomGleich(oKurve.oPosA.dE, oPosA.dE)) &&
        (CTool.bGeomGleich(oKurve.oPosA.dN, oPosA.dN))
        && (CTool.bGeomGleich(oKurve.oPosE.dE, oPosE.dE))
        && (CTool.bGeomGleich(oKurve.oPosE.dN, oPosE.dN))) ? 1 : 0);

    int iOGleichKreuz =
        (((CTool.bGeomGleich(oKurve.oPosA.dE, oPosE.dE)) && (CTool.bGeomGleich(oKurve.oPosA.dN,
            oPosE.dN)) && (CTool.bGeomGleich(oKurve.oPosE.dE, oPosA.dE))
            && (CTool.bGeomGleich(oKurve.oPosE.dN, oPosA.dN))) ? 1 : 0);

    if ((!bBogen()) && (!oKurve.bBogen())) {
      if ((iOGleich == 0) && (iOGleichKreuz == 0)) {
        return false;
      } else {
        return true;
      }
    }

    else if ((bBogen()) && (oKurve.bBogen())) {
      int iBGleich = (((CTool.bGeomGleich(oKurve.oPosB.dE, oPosB.dE)) &&
          (CTool.bGeomGleich(oKurve.oPosB.dN, oPosB.dN))) ? 1 : 0);

      if (((iOGleich == 0) && (iOGleichKreuz == 0)) || (iBGleich == 0)) {
        return false;
      }
      return true;
    }

    else {
      return false;
    }

  }

  /**
   * True when the other curve starts where this one ends.
   */
  public boolean bSetztFort(CKurve oKurve) {
    return (((CTool.bGeomGleich(oKurve.oPosA.dE, oPosE.dE))
        && (CTool.bGeomGleich(oKurve.oPosA.dN, oPosE.dN))) ? true : false);
  }

  /**
   * True when both curves end at the same point.
   */
  public boolean bSetztFortRueckwaerts(CKurve oKurve) {
    return (((CTool.bGeomGleich(oKurve.oPosE.dE, oPosE.dE))
        && (CTool.bGeomGleich(oKurve.oPosE.dN, oPosE.dN))) ? true : false);
  }

  // Bestimmung Orthogonal
  public CPositionEN oOrthogonal(CPositionEN oP) {
    if (!bBogen()) {
      return CPositionEN.oOrthogonalPunktLinie(oPosA, oPosE, oP);
    }

    else {

      return new CPositionEN();
    }
  }

  /**
   * Both branches return the midpoint of A and E, which for an arc is the chord midpoint and not a
   * point on the arc.
   */
  public CPositionEN oMittelwert() {
    if (!bBogen()) {
      return oPosA.oMittelwert(oPosE);
    }

    else {
      return oPosA.oMittelwert(oPosE);
    }
  }

  /**
   * For an arc this is θ·R; a half circle of radius 1 gives π·1 ≈ 3.1416.
   */
  public double dLaenge() {
    if (!bBogen()) {
      return oPosA.dStrecke(oPosE);
    }

    else {
      return dBogenwinkel * dRadius;
    }

  }

  /**
   * Returns a copy that starts at the point with the smaller E, breaking ties by the smaller N; if
   * A and E coincide the order is kept.
   */
  public CKurve oOrientiert() {
    int iStart = 0;

    int iRichtung;
    if (oPosA.dE < oPosE.dE) {
      iRichtung = 1;
    } else if (oPosE.dE < oPosA.dE) {
      iRichtung = 2;
    } else {
      if (oPosA.dN < oPosE.dN) {
        iRichtung = 1;
      } else if (oPosE.dN < oPosA.dN) {
        iRichtung = 2;
      } else {
        iRichtung = 1;
      }
    }

    if (iRichtung == 1) {
      return new CKurve(oPosA, oPosB, oPosE);
    }
    if (iRichtung == 2) {
      return new CKurve(oPosE, oPosB, oPosA);
    }

    return new CKurve();
  }

  /**
   * Collects quad tile keys at the given zoom for A, E and B, and for sample points along the
   * straight chord. oKachelIn serves as the set of keys already seen, while aoKachelAlle, if not
   * null, receives each new key in the same order.
   */
  public void vKachel(CStringMap oKachelIn, CArray<CString> aoKachelAlle, int ZoomtavoErdmodell) {
    CString sQuadKachelAnfang = oPosA.oQuad(ZoomtavoErdmodell);
    CString sQuadKachelEnde = oPosE.oQuad(ZoomtavoErdmodell);

    // Anfang
    if (!oKachelIn.bHat(sQuadKachelAnfang)) {
      if (aoKachelAlle != null) {
        aoKachelAlle.vAnhaengen(sQuadKachelAnfang);
      }
      oKachelIn.vAnhaengen(sQuadKachelAnfang);
    }
    // Ende
    if (!oKachelIn.bHat(sQuadKachelEnde)) {
      if (aoKachelAlle != null) {
        aoKachelAlle.vAnhaengen(sQuadKachelEnde);
      }
      oKachelIn.vAnhaengen(sQuadKachelEnde);
    }
    // Bogen
    if (oPosB != null) {
      CString sQuadKachelB = oPosB.oQuad(ZoomtavoErdmodell);
      if (!oKachelIn.bHat(sQuadKachelB)) {
        if (aoKachelAlle != null) {
          aoKachelAlle.vAnhaengen(sQuadKachelB);
        }
        oKachelIn.vAnhaengen(sQuadKachelB);
      }
    }

    // zusätzliche Kacheln
    if (!sQuadKachelAnfang.bIstGleich(sQuadKachelEnde)) {
      double dRW = oPosA.dRichtungswinkel(oPosE);
      double dStrecke = oPosA.dStrecke(oPosE);
      double dDelta = 0.1;
      int iAnzahl = (int) (dStrecke / dDelta);
      // Rest noch hinzu: dStrecke %dDelta

      if (iAnzahl > 0) {
        for (int v = 1; v <= iAnzahl; v++) {
          CString sQuadKachelN =
              (oPosA.oPolar(dRW, (dDelta * v))).oQuad(ZoomtavoErdmodell);
          if (!oKachelIn.bHat(sQuadKachelN)) {
            if (aoKachelAlle != null) {
              aoKachelAlle.vAnhaengen(sQuadKachelN);
            }
            oKachelIn.vAnhaengen(sQuadKachelN);
          }
        }
      }
    }
  }

  /**
   * Writes the oriented copy in whole thousandths, so 12.345 becomes 12345; the same geometry
   * gives the same text whichever way it was built.
   */
  public CString oStringOrientiertMillimeter() {
    CString sOModi = new CString();
    CKurve oKurveNeu = this.oOrientiert();

    if (!bBogen()) {
      sOModi.vAnhaengen(CString.oFormatD((oKurveNeu.oPosA.dE * 1000), 0));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD((oKurveNeu.oPosA.dN * 1000), 0));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD((oKurveNeu.oPosE.dE * 1000), 0));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD((oKurveNeu.oPosE.dN * 1000), 0));

    } else {
      sOModi.vAnhaengen(CString.oFormatD((oKurveNeu.oPosA.dE * 1000), 0));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD((oKurveNeu.oPosA.dN * 1000), 0));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD((oKurveNeu.oPosB.dE * 1000), 0));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD((oKurveNeu.oPosB.dN * 1000), 0));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD((oKurveNeu.oPosE.dE * 1000), 0));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD((oKurveNeu.oPosE.dN * 1000), 0));
    }

    return sOModi;
  }

  /**
   * Same field order as aoStrings, joined with CString.oUnderline.
   */
  public CString oString() {
    CString sOModi = new CString();
    if (!bBogen()) {

      sOModi.vAnhaengen(CString.oFormatD(oPosA.dE, 3));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD(oPosA.dN, 3));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD(oPosE.dE, 3));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD(oPosE.dN, 3));
    } else {

      sOModi.vAnhaengen(CString.oFormatD(oPosA.dE, 3));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD(oPosA.dN, 3));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD(oPosB.dE, 3));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD(oPosB.dN, 3));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD(oPosE.dE, 3));
      sOModi.vAnhaengen(CString.oUnderline);
      sOModi.vAnhaengen(CString.oFormatD(oPosE.dN, 3));
    }
    return sOModi;
  }

  /**
   * Always four fields, even for an arc, which is the form CKurve(CString) accepts.
   */
  public CString oStringAE() {
    CString sOModi = new CString();

    sOModi.vAnhaengen(CString.oFormatD(oPosA.dE, 3));
    sOModi.vAnhaengen(CString.oUnderline);
    sOModi.vAnhaengen(CString.oFormatD(oPosA.dN, 3));
    sOModi.vAnhaengen(CString.oUnderline);
    sOModi.vAnhaengen(CString.oFormatD(oPosE.dE, 3));
    sOModi.vAnhaengen(CString.oUnderline);
    sOModi.vAnhaengen(CString.oFormatD(oPosE.dN, 3));

    return sOModi;
  }

  /**
   * Inclusive test against the axis-aligned box spanned by A and E in either order; the bulge of
   * an arc beyond that box is not covered.
   */
  public boolean bInBox(CPositionEN pP) {
    boolean bN = (((pP.dN >= oPosA.dN) && (pP.dN <= oPosE.dN))
        || ((pP.dN <= oPosA.dN) && (pP.dN >= oPosE.dN)));
    boolean bE = (((pP.dE >= oPosA.dE) && (pP.dE <= oPosE.dE))
        || ((pP.dE <= oPosA.dE) && (pP.dE >= oPosE.dE)));

    if ((bN) && (bE)) {
      return true;
    }

    return false;
  }


  /**
   * The code reads pOrth.dE as the offset from the line A-E and pOrth.dN as the station along it
   * from A. A point is accepted when the offset is within dGenauigkeit, or zero by bGeomGleich,
   * and the station lies between 0 and the length.
   */
  public boolean bAufKurve(CPositionEN pP, double dGenauigkeit) {
    if (!bBogen()) {
      CPositionEN pOrth = CPositionEN.oOrthogonalPunktLinie(oPosA, oPosE, pP);

      if (!(CTool.bGeomGleich(pOrth.dE, 0.d) || (Math.abs(pOrth.dE) <= dGenauigkeit))) {
        return false;
      }

      // Punkt auf Strecke?
      if (!(CTool.bZwischenGleich(pOrth.dN, 0.d, dLaenge(), dGenauigkeit))) {
        return false;
      }

      return true;
    } else { // Kreis

      // The arc branch ignores dGenauigkeit; the distance to the centre must match the radius by
      // bGeomGleich.
      if (!CTool.bGeomGleich(oPosM.dStrecke(pP), dRadius)) {
        return false; // nicht auf Kreis
      }
      CPositionEN pOrth = CPositionEN.oOrthogonalPunktLinie(oPosA, oPosE, pP);

      // The point must lie on B's side of the chord, as given by the sign of dBogenpunkthoehe; an
      // offset of exactly zero passes, and the station must lie within the chord.
      if (((dBogenpunkthoehe > 0.d) && (pOrth.dE < 0.d))
          || ((dBogenpunkthoehe < 0.d) && (pOrth.dE > 0.d))) {

        return false;
      }
      if (!(CTool.bZwischenGleich(pOrth.dN, 0.d, dSehnenlaenge))) {
        return false;
      }

      return true;
    }
  }


  /**
   * Zero extra tolerance, so only CTool's own geometric tolerance applies.
   */
  public boolean bAufKurve(CPositionEN pP) {
    return bAufKurve(pP, 0.0);
  }

  /**
   * Dispatches by line/arc combination; both mixed cases go to eLageBogenLinie, which works out
   * for itself which curve is the arc. A non-null aoSchnitte is cleared and refilled by the
   * helper.
   */
  public ELage eLage(CKurve oKurve, CArray<CSchnittpunkt> aoSchnitte) {
    // Fall 1 LinieLinie
    if ((!bBogen()) && (!oKurve.bBogen())) {
      return eLageLinieLinie(oKurve, aoSchnitte);
    }

    // Fall 2 BogenLinie
    else if ((bBogen()) && (!oKurve.bBogen())) {
      return eLageBogenLinie(oKurve, aoSchnitte);
    }

    // Fall 3 BogenBogen
    else if ((bBogen()) && (oKurve.bBogen())) {
      return eLageBogenBogen(oKurve, aoSchnitte);
    }

    // Fall 4 LinieBogen
    else if ((!bBogen()) && (oKurve.bBogen())) {
      return eLageBogenLinie(oKurve, aoSchnitte);
    }

    // nichts zutreffend
    else {
      return ELage.eUnbekannt;
    }
  }

  /**
   * Returns eIstGleich for equal curves, otherwise checks the four endpoint pairings in a fixed
   * order, records the first shared point and returns eBeruehrtAnfangEnde. eUnbekannt means none
   * matched.
   */
  private ELage eLageGleichBeruehrt(CKurve oKurve, CArray<CSchnittpunkt> aoSchnitte) {
    CSchnittpunkt oSP = new CSchnittpunkt();

    if (bIstGleich(oKurve)) {
      return ELage.eIstGleich;
    }

    // Berühren an Anfangs- oder Endpunkt
    if (oKurve.oPosA.bIstGleich(oPosA)) {
      oSP.oPos.dE = oPosA.dE;
      oSP.oPos.dN = oPosA.dN;
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(oSP);
      }
      return ELage.eBeruehrtAnfangEnde;
    } else if (oKurve.oPosA.bIstGleich(oPosE)) {
      oSP.oPos.dE = oPosE.dE;
      oSP.oPos.dN = oPosE.dN;
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(oSP);
      }
      return ELage.eBeruehrtAnfangEnde;
    } else if (oKurve.oPosE.bIstGleich(oPosA)) {
      oSP.oPos.dE = oPosA.dE;
      oSP.oPos.dN = oPosA.dN;
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(oSP);
      }
      return ELage.eBeruehrtAnfangEnde;
    } else if (oKurve.oPosE.bIstGleich(oPosE)) {
      oSP.oPos.dE = oPosE.dE;
      oSP.oPos.dN = oPosE.dN;
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(oSP);
      }
      return ELage.eBeruehrtAnfangEnde;
    }

    return ELage.eUnbekannt;
  }

  // Fall 1 LinieLinie // EinBerührenPunkt
  private ELage eLageLinieLinie(CKurve oKurve, CArray<CSchnittpunkt> aoSchnitte) {
    // Clearing before eLageGleichBeruehrt ensures the list holds only points from this call.
    if (aoSchnitte != null) {
      aoSchnitte.vLeeren();
    }

    ELage eLage = eLageGleichBeruehrt(oKurve, aoSchnitte);
    if (eLage != ELage.eUnbekannt) {
      return eLage;
    }

    double dN1 = this.oPosA.dN;
    double dE1 = this.oPosA.dE;
    double dN2 = this.oPosE.dN;
    double dE2 = this.oPosE.dE;

    double dN3 = oKurve.oPosA.dN;
    double dE3 = oKurve.oPosA.dE;
    double dN4 = oKurve.oPosE.dN;
    double dE4 = oKurve.oPosE.dE;

    double dDn1n2 = (dN1 - dN2);
    double dDe1e2 = (dE1 - dE2);
    double dDn3n4 = (dN3 - dN4);
    double dDe3e4 = (dE3 - dE4);

    double deP1, dnP1;

    // Slopes as dN/dE; a vertical line gives an infinite slope, and a zero-length line gives NaN.
    double dM12 = dDn1n2 / dDe1e2;
    double dM34 = dDn3n4 / dDe3e4;

    CPositionEN oS = new CPositionEN();

    // Lines count as parallel when their slopes differ by less than 0.00001; no point is appended.
    // For two vertical lines with equal infinite slopes the difference is NaN, so the test fails
    // and the vertical check below catches them.
    if (Math.abs(dM12 - dM34) < 0.00001) {
      // Parallel
      return ELage.eParallel;
    } else {
      double dC12 = dN1 - (dM12 * dE1);
      double dC34 = dN3 - (dM34 * dE3);

      // A line whose E span is below 0.001 is treated as vertical, so the intersection takes its E
      // and the N of the other line.
      if (Math.abs(dDe1e2) < 0.001) {
        if (Math.abs(dDe3e4) < 0.001) {
          // beide Linien senkrecht
          return ELage.eParallel;
        }
        // dS12 vertikal:
        deP1 = dE1;
        dnP1 = (dM34 * deP1) + dC34;
      } else if (Math.abs(dDe3e4) < 0.001) {
        // dS34 vertikal:
        deP1 = dE3;
        dnP1 = (dM12 * deP1) + dC12;
      } else {
        // Solves m12·E + c12 = m34·E + c34. For (0,0)-(2,2) against (0,2)-(2,0): m12 = 1, c12 = 0,
        // m34 = -1, c34 = 2, so E = 2/2 = 1 and N = 1.
        deP1 = (dC34 - dC12) / (dM12 - dM34);
        dnP1 = (dM12 * deP1) + dC12;
      }

      oS.dE = deP1;
      oS.dN = dnP1;

    }

    double dP1A = oS.dStrecke(oPosA);
    double dP1E = oS.dStrecke(oPosE);
    double dP3A = oS.dStrecke(oKurve.oPosA);
    double dP3E = oS.dStrecke(oKurve.oPosE);

    // bVertB marks an intersection at an endpoint of this curve, and bHorizB one at an endpoint of
    // the other.
    boolean bVertB = (((CTool.bGeomGleich(dP1A, 0.d)) || (CTool.bGeomGleich(dP1E, 0.d))));
    boolean bHorizB = (((CTool.bGeomGleich(dP3A, 0.d)) || (CTool.bGeomGleich(dP3E, 0.d))));

    // Smallest distance from the intersection to any of the four endpoints, stored as dStrecke; in
    // the example above it is √2.
    double dRelNX = dP1A;

    if (dP1E < dRelNX) {
      dRelNX = dP1E;
    }
    if (dP3A < dRelNX) {
      dRelNX = dP3A;
    }
    if (dP3E < dRelNX) {
      dRelNX = dP3E;
    }

    CSchnittpunkt oSchnitt = new CSchnittpunkt();
    oSchnitt.oPos.dE = oS.dE;
    oSchnitt.oPos.dN = oS.dN;
    oSchnitt.dStrecke = dRelNX;
    oSchnitt.eArt = CSchnittpunkt.EArt.eLL;

    // The point is appended before classification, so callers also receive it when it lies outside
    // the segments.
    if (aoSchnitte != null) {
      aoSchnitte.vAnhaengen(oSchnitt);
    }

    // Schnittpunkt außerhalb beider Kurven:
    if (!(bAufKurve(oS) && oKurve.bAufKurve(oS))) {
      return ELage.eSchneidetAussen;
    }

    // Einziger Gemeinsamer Punkt:
    if ((bVertB) || (bHorizB)) {
      return ELage.eBeruehrtLinie;
    }

    return ELage.eSchneidetInnen;
  }

  // Fall 2 BogenLinie // ZweiBerührenPunkte
  private ELage eLageBogenLinie(CKurve oKurve, CArray<CSchnittpunkt> aoSchnitte) {
    if (aoSchnitte != null) {
      aoSchnitte.vLeeren();
    }

    ELage eLage = eLageGleichBeruehrt(oKurve, aoSchnitte);
    if (eLage != ELage.eUnbekannt) {
      return eLage;
    }

    double deM, dnM;
    double deL1, dnL1, deL2, dnL2;

    CKurve oLinie = null;
    CKurve oBogen = null;

    //// Identifikation Linie und Bogen

    if ((bBogen()) && (!oKurve.bBogen())) {
      oLinie = oKurve;
      oBogen = this;
    }

    if ((!bBogen()) && (oKurve.bBogen())) {
      oLinie = this;
      oBogen = oKurve;
    }

    if ((oLinie != null) && (oBogen != null)) {
      deM = oBogen.oPosM.dE;
      dnM = oBogen.oPosM.dN;

      deL1 = oLinie.oPosA.dE;
      dnL1 = oLinie.oPosA.dN;
      deL2 = oLinie.oPosE.dE;
      dnL2 = oLinie.oPosE.dN;

    } else {
      return ELage.eUnbekannt;
    }

    double dDnn1 = (dnL1 - dnL2);
    double dDde1e2 = (deL1 - deL2);

    double dNp2 = 0, dNp1 = 0, deP2 = 0, deP1 = 0;

    // Bestimmung Schnittpunkte
    if (CTool.bGeomGleich(dDde1e2, 0.0d)) { // senkrechte Linie: E bleibt konstant
      double eP = oLinie.oPosA.dE;

      double dPA = 1;
      double dPB = -2 * dnM;
      double dPC = Math.pow(dnM, 2) + Math.pow(eP - deM, 2) - Math.pow(oBogen.dRadius, 2);

      double dPd = Math.pow(dPB, 2) - 4 * dPA * dPC;

      // A negative discriminant means the line misses the full circle; no point is appended.
      if (dPd < 0) {
        // Keine Lösung den Bogen nicht schneidend
        return ELage.eSchneidetBogenNicht;
      }

      double dPh1, dPh2;
      double dPk1, dPk2;

      dPk1 = -dPB + Math.pow(dPd, 0.5d);
      dPk2 = -dPB - Math.pow(dPd, 0.5d);
      dPh1 = 2 * dPA;
      dPh2 = 2 * dPA;

      dNp1 = dPk1 / dPh1;
      dNp2 = dPk2 / dPh2;
      deP1 = eP;
      deP2 = eP;

    } else {
      // Substituting N = m·E + c into the circle gives (1 + m²)E² + 2(m·c - eM - m·nM)E + c² + eM²
      // + nM² - 2c·nM - R² = 0. Centre (0,0), R = 1 and line N = 0 give E² - 1 = 0, so E = ±1.
      double dM1 = (dDnn1 / dDde1e2);
      double dC = dnL1 - (dM1 * deL1);

      double dPA = 1 + Math.pow(dM1, 2);
      double dPB = 2 * (dM1 * dC - deM - (dM1 * dnM));
      double dPC = Math.pow(dC, 2) + Math.pow(deM, 2) + Math.pow(dnM, 2) - 2 * dC * dnM
          - Math.pow(oBogen.dRadius, 2);

      double dPd = Math.pow(dPB, 2) - 4 * dPA * dPC;

      if (dPd < 0) {
        // Keine Lösung den Bogen nicht schneidend
        return ELage.eSchneidetBogenNicht;
      }

      double dPh1, dPh2;
      double dPk1, dPk2;

      dPk1 = -dPB + Math.pow(dPd, 0.5d);
      dPk2 = -dPB - Math.pow(dPd, 0.5d);
      dPh1 = 2 * dPA;
      dPh2 = 2 * dPA;

      deP1 = dPk1 / dPh1;
      deP2 = dPk2 / dPh2;

      dNp1 = (dM1 * deP1) + dC;
      dNp2 = (dM1 * deP2) + dC;
    }

    CPositionEN[] aoS = new CPositionEN[2];
    aoS[0] = new CPositionEN(deP1, dNp1);
    aoS[1] = new CPositionEN(deP2, dNp2);

    double[] adRelNX = new double[2];
    adRelNX[0] = 0;
    adRelNX[1] = 0;

    boolean[] abInnen = new boolean[2];
    CSchnittpunkt[] aoSchnitt = new CSchnittpunkt[2];

    for (int i = 0; i < 2; i++) {
      double dP1A = aoS[i].dStrecke(oBogen.oPosA);
      double dP1E = aoS[i].dStrecke(oBogen.oPosE);
      double dP3A = aoS[i].dStrecke(oLinie.oPosA);
      double dP3E = aoS[i].dStrecke(oLinie.oPosE);

      boolean bVertB = (((CTool.bGeomGleich(dP1A, 0.d)) || (CTool.bGeomGleich(dP1E, 0.d))));
      boolean bHorizB = (((CTool.bGeomGleich(dP3A, 0.d)) || (CTool.bGeomGleich(dP3E, 0.d))));

      double dRelNX = dP1A;

      if (dP1E < dRelNX) {
        dRelNX = dP1E;
      }
      if (dP3A < dRelNX) {
        dRelNX = dP3A;
      }
      if (dP3E < dRelNX) {
        dRelNX = dP3E;
      }

      aoSchnitt[i] = new CSchnittpunkt(aoS[i], dRelNX, CSchnittpunkt.EArt.eBL);

      adRelNX[i] = dRelNX;

      // A root counts as inside when it lies on both segments and does not coincide with an
      // endpoint of both curves at once.
      abInnen[i] = (((oLinie.bAufKurve(aoS[i]))
          && (oBogen.bAufKurve(aoS[i]))) && ((!bVertB) || (!bHorizB)));

    }

    // beide Lösungen gleich: Linie tangiert den Bogen
    if (aoS[0].bIstGleich(aoS[1])) {
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[0]);
      }
      return ELage.eTangiertBogen;
    }

    else if ((abInnen[0]) && (abInnen[1])) {
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[0]);
      }
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[1]);
      }
      return ELage.eSchneidetBogenZweimal;
    }

    else if ((abInnen[0]) && (!abInnen[1])) {
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[0]);
      }
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[1]);
      }
      return ELage.eSchneidetBogenEinmal;
    }

    else if ((!abInnen[0]) && (abInnen[1])) {
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[1]);
      }
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[0]);
      }
      return ELage.eSchneidetBogenEinmal;
    }

    else {
      return ELage.eUnbekannt;
    }
  }

  // Fall 3 BogenBogen
  private ELage eLageBogenBogen(CKurve oKurve, CArray<CSchnittpunkt> aoSchnitte) {
    if (aoSchnitte != null) {
      aoSchnitte.vLeeren();
    }

    ELage eLage = eLageGleichBeruehrt(oKurve, aoSchnitte);
    if (eLage != ELage.eUnbekannt) {
      return eLage;
    }


    double deM1, deM2, dnM1, dnM2;
    double dRadius1, dRadius2;

    deM1 = this.oPosM.dE;
    dnM1 = this.oPosM.dN;
    dRadius1 = this.dRadius;

    deM2 = oKurve.oPosM.dE;
    dnM2 = oKurve.oPosM.dN;
    dRadius2 = oKurve.dRadius;

    // Subtracting the two circle equations gives their radical line, solved for E as E = dM1·N +
    // dC; both divisions use deM2 - deM1, so the centres must differ in E.
    double dM1 = (dnM1 - dnM2) / (deM2 - deM1);
    double dC = ((Math.pow(deM2, 2) + Math.pow(dnM2, 2) + Math.pow(dRadius1, 2)) - (Math.pow(deM1, 2)
        + Math.pow(dnM1, 2)) - Math.pow(dRadius2, 2)) / ((2 * deM2) - (2 * deM1));
    // Substituting that line into the first circle gives a quadratic in N. Centres (0,0) and
    // (1,0), both with R = 1, give dM1 = 0, dC = 0.5, dPB = 0, dPC = -0.75, D = 3, so N = ±√3/2
    // and E = 0.5.
    double dPA = (Math.pow(dM1, 2)) + 1;
    double dPB = (2 * dC * dM1) - (2 * deM1 * dM1) - (2 * dnM1);
    double dPC = (Math.pow(dC, 2)) - (2 * deM1 * dC) + (Math.pow(deM1, 2)) + (Math.pow(dnM1, 2))
        - (Math.pow(dRadius1, 2));
    double dPD = (Math.pow(dPB, 2)) - (4 * dPA * dPC);

    if (dPD < 0) {
      // Keine Lösung den Bogen nicht schneidend
      return ELage.eSchneidetBogenNicht;
    }

    double dPh1 = (-dPB + Math.pow(dPD, 0.5d)) / (2 * dPA);
    double dPh2 = (-dPB - Math.pow(dPD, 0.5d)) / (2 * dPA);

    CPositionEN[] aoS = new CPositionEN[2];
    // The roots are N values; E follows from the radical line, which is why the constructor
    // arguments are (E, N).
    aoS[0] = new CPositionEN((dPh1 * dM1) + dC, dPh1);
    aoS[1] = new CPositionEN((dPh2 * dM1) + dC, dPh2);

    CSchnittpunkt[] aoSchnitt = new CSchnittpunkt[2];
    double[] adRelNX = new double[2];
    adRelNX[0] = 0;
    adRelNX[1] = 0;

    boolean[] abInnen = new boolean[2];

    for (int i = 0; i < 2; i++) {
      double dP1A = aoS[i].dStrecke(oPosA);
      double dP1E = aoS[i].dStrecke(oPosE);
      double dP3A = aoS[i].dStrecke(oKurve.oPosA);
      double dP3E = aoS[i].dStrecke(oKurve.oPosE);

      boolean bVertB = (((CTool.bGeomGleich(dP1A, 0.d)) || (CTool.bGeomGleich(dP1E, 0.d))));
      boolean bHorizB = (((CTool.bGeomGleich(dP3A, 0.d)) || (CTool.bGeomGleich(dP3E, 0.d))));

      double dRelNX = dP1A;

      if (dP1E < dRelNX) {
        dRelNX = dP1E;
      }
      if (dP3A < dRelNX) {
        dRelNX = dP3A;
      }
      if (dP3E < dRelNX) {
        dRelNX = dP3E;
      }
      adRelNX[i] = dRelNX;

      aoSchnitt[i] =
          new CSchnittpunkt(aoS[i], dRelNX,
              CSchnittpunkt.EArt.eBB);

      abInnen[i] = ((oKurve.bAufKurve(aoS[i])) && (bAufKurve(aoS[i])));

      // As in eLageBogenLinie, a root at an endpoint of both arcs at once is not counted as
      // inside.
      if ((bVertB) && (bHorizB)) {
        abInnen[i] = false;
      }
    }

    // beide Lösungen gleich: Bögen tangieren sich
    if (aoS[0].bIstGleich(aoS[1])) {
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[0]);
      }
      return ELage.eTangiertBogen;
    }

    else if ((abInnen[0]) && (abInnen[1])) {
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[0]);
      }
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[1]);
      }
      return ELage.eSchneidetBogenZweimal;
    }

    else if ((abInnen[0]) && (!abInnen[1])) {
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[0]);
      }
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[1]);
      }
      return ELage.eSchneidetBogenEinmal;
    }

    else if ((!abInnen[0]) && (abInnen[1])) {
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[1]);
      }
      if (aoSchnitte != null) {
        aoSchnitte.vAnhaengen(aoSchnitt[0]);
      }
      return ELage.eSchneidetBogenEinmal;
    }

    else {
      return ELage.eUnbekannt;
    }

  }

}
