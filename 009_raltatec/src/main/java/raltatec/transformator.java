/*
 * Transforms one Gauss-Krüger point into the target CRS held in gkzuutm.ZielCRS. The constructor
 * picks one of three cases: the point is taken over unchanged, only a strip 2/strip 3 reprojection
 * is flagged, or the four passpoint pairs at the corners of the point's kilometre square are
 * gathered. create4pp packs the square into a numeric key, builds the source corners with gibAltPP
 * and fetches the target corners from passPunkte. eckpruef turns a missing corner into an error or
 * into a request to reproject the point with umf and try once more. affin fits an affine
 * transformation to such corner arrays, applies it to the field altKO and spreads the residuals by
 * inverse squared distance.
 */
package raltatec;

import java.util.TreeMap;

public class transformator {
//Datenelemente
  public koordinate  altKO,  //Quellkoordinate
		     altKO2, //Kopie der Quellkoordinate
		     neuKO,  //Ergebniskoordinate
		     AltPP[]; //Quellpasspunkte - Eckpunkte des aktuellen Kilometerquadrats
  /**
   * Keys are km2 objects built from packed square numbers, values are cast to koordinate; each
   * value is the target passpoint for that corner, and its CRS is read from the point itself.
   */
  public TreeMap passPunkte;  //Sammlung der zugehoerigen Passpunkte
  /**
   * Set by create4pp before any lookup, so it names the current square even when a corner is
   * missing.
   */
  public km2     aktKm2;       //Kennung des aktuell verwendeten Kilometerquadrats
  /**
   * Same corner order as AltPP; only replaced when all four passpoints were found, so a failed
   * lookup leaves the previous array (null before the first success).
   */
  public koordinate NeuPP[];   //Zielpasspunkte
  public boolean neuKOaktuell, //true, falls Transformation nicht notwendig
                 ppOK,         //true, falls die 4 passpunkte zur Transformation in altKO.CRS vorhanden sind
                 nurUmformungNotwendig; //true, falls CRS 180 GK2<->GK3 gewechselt werden soll
  /**
   * Only set after umf produced a usable coordinate and before the retry of create4pp, so it can
   * be true while ppOK is still false.
   */
  public boolean alternativKm2 = false; //true, falls die Quellkoordinate zunaechst ins andere GK-System umgeformt wurde


//Konstruktor
public transformator( koordinate altKO, TreeMap passPunkte, boolean verbose ){
  // The three flags stay false unless a branch below sets them; ppOK is true only after a
  // successful create4pp.
  this.altKO = altKO;
  altKO2 = new koordinate(0.0,0.0);
  this.passPunkte = passPunkte;
  ppOK = false;
  neuKOaktuell = false;
  int E;

//was ist zu tun
  if( altKO.CRS().equals( gkzuutm.ZielCRS ) ){
    // In this case no passpoints are looked up, so AltPP and NeuPP stay null and ppOK stays false.
    neuKO = this.altKO;  // aus Speicherplatzgruenden Kopie durch Verweis ersetzen
    neuKOaktuell = true;
    return;
  } else if ( (altKO.CRS().DE_DHDN_3GK2_RP180 && gkzuutm.ZielCRS.DE_DHDN_3GK3_RP180) ||
              (altKO.CRS().DE_DHDN_3GK3_RP180 && gkzuutm.ZielCRS.DE_DHDN_3GK2_RP180) ){
    // Setting this flag is the only effect of this branch; create4pp is not called and neuKO stays
    // unset.
    nurUmformungNotwendig = true;
  } else {
   nurUmformungNotwendig = false;
   // Result codes: 0 all four corners found, -1 failure already reported, 2 or 3 the strip prefix
   // returned by eckpruef when a corner is missing.
   E= create4pp( verbose );
   switch( E ){
     case -1: ppOK = false;
              break;
     case  0: ppOK = true;         // alles in Ordnung - anschliessend Transformation
              break;
     case  2: if( verbose ) System.out.println("Koordinate zunaechst nach GK3 transformieren");
              // These three values are exactly the marker coordinates umf returns for a northing
              // out of range, a distance from the central meridian above 250 km, and an
              // implausible geographic result.
              koordinate  errorPointA = new koordinate( -1.0, -1.0 ),
                          errorPointB = new koordinate( -2.0, -2.0 ),
                          errorPointC = new koordinate( -9.0, -9.0 );
              CRS A = new CRS( false, true, false);
              // Keeps a reference to the original point in altKO2 while this.altKO receives the
              // reprojected coordinate.
              altKO2 = altKO; //Kopie der Originalkoordinate anlegen
              this.altKO = umf( altKO2, A, verbose );
              // On a marker result this.altKO holds the marker, and alternativKm2 and ppOK remain
              // false.
              if( !this.altKO.equals(errorPointA ) &&
                  !this.altKO.equals(errorPointB ) &&
                  !this.altKO.equals(errorPointC )   ){
                 alternativKm2 = true;
                 // Only one retry: if this call again returns 2 or 3, it is treated like any other
                 // non-zero code and reported through fehler(2).
                 E = create4pp( verbose );
                 if( E == 0){
                   ppOK = true;
                 } else {
                   gkzuutm.fehler( 2, "", verbose );
                 }
              }
              break;   // Koordinate zunaechst nach GK3... transformieren
     // Same sequence as case 2, but with the other CRS flag triple as target of umf.
     case  3: if( verbose ) System.out.println("Koordinate zunaechst nach GK2 transformieren");
              errorPointA = new koordinate( -1.0, -1.0 );
              errorPointB = new koordinate( -2.0, -2.0 );
              errorPointC = new koordinate( -9.0, -9.0 );
              CRS B = new CRS( true, false, false);
              altKO2 = altKO; //Kopie der Originalkoordinate anlegen
              this.altKO = umf( altKO2, B, verbose );
              if( !this.altKO.equals(errorPointA ) &&
                  !this.altKO.equals(errorPointB ) &&
                  !this.altKO.equals(errorPointC )   ){
                 alternativKm2 = true;
                 E = create4pp( verbose );
                 if( E == 0){
                   ppOK = true;
                 } else {
                   gkzuutm.fehler( 2, "", verbose );
                 }
              }
              break;  // Koordinate zunaechst nach GK2... transformieren
     default: break;
   }
  }
}

/**
 * Returns 0 after filling AltPP and NeuPP, otherwise the code of eckpruef for the first missing
 * corner. The lookup order is lower-left, upper-left, upper-right, lower-right.
 */
public int create4pp( boolean verbose ){
  long       Nord, Ost, Nord1;
  koordinate V, W, U,
             eckPP[], neuPP[], passPunkt,
             eckPPu, SP;
  km2        km, km1;
  CRS A, B, C, D;

  //neues Kilometerquadrat einrichten
  Ost = (long) (altKO.x/1.0e6); Nord = (long) altKO.y/1000000;
  // Packing example: x = 3500123456.0 and y = 5600789000.0 give Ost = 3500, Nord = 5600 and key
  // 35005600. Nord occupies the last four decimal digits, so it must stay in 0..9999 to keep keys
  // distinct.
  aktKm2 = new km2( String.valueOf( Ost*10000 + Nord ) );
  // Corners relative to the key: +0 is (Ost, Nord), +1 is (Ost, Nord+1), +10001 is (Ost+1,
  // Nord+1), +10000 is (Ost+1, Nord).
  V = gibAltPP( Ost*10000+Nord );
  W = gibAltPP( Ost*10000+Nord+1 );
  SP = gibAltPP( Ost*10000+10001+Nord );
  Nord1 = Ost*10000+10000 + Nord;
  U = gibAltPP( Nord1 );
  eckPP = new koordinate[4];
  eckPP[0] = V; eckPP[1] = W; eckPP[2] = SP; eckPP[3] = U;
  // AltPP is replaced before the lookups, so after a failure it describes the new square while
  // NeuPP may still belong to an older one.
  AltPP = eckPP;

//korrespondierende Passpunkte ermitteln
  km = new km2( String.valueOf( Ost*10000 + Nord ) );
  passPunkt = ((koordinate) passPunkte.get( km ));
  if( passPunkt != null ){
    eckPPu = passPunkt;
    A = new CRS( eckPPu );
  } else {
    // The key passed on is that of the missing corner, and eckpruef uses it in its message.
    return eckpruef( Ost*10000 + Nord, verbose );
  }

   km1 = new km2( String.valueOf( Ost*10000 + Nord + 1 ) );
   passPunkt = ((koordinate) passPunkte.get( km1 ));
   if( passPunkt != null ){
     V = passPunkt;
     B = new CRS( V );
    } else {
      return eckpruef( Ost*10000 + Nord + 1, verbose );
    }

    km1 = new km2( String.valueOf( Ost*10000+10001 + Nord ) );
    passPunkt = ((koordinate) passPunkte.get( km1 ));
    if( passPunkt != null ){
      W = passPunkt;
      C = new CRS( W );
    } else {
       return eckpruef( Ost*10000+10001 + Nord, verbose );
    }

    km = new km2( String.valueOf( Nord1 ) );
    passPunkt = ((koordinate) passPunkte.get( km ));
    if( passPunkt != null ){
      SP = passPunkt;
      D = new CRS( SP );
    } else {
       return eckpruef( Nord1, verbose );
    }

//Passpunkte in das System des ersten Eckpunkts umformen
    if( !B.equals( A ) ){
      // All target corners are brought into the CRS of the first one with umf, so affin receives
      // four points in one system.
      V = umf( V, A, verbose );
      if( gkzuutm.o.u && verbose) System.out.println( "PP-Umformung bei (lo) km2: " + String.valueOf( Ost*10000 + Nord + 1 ) );
    }
    if( !C.equals( A ) ){
       W = umf( W, A, verbose );
       if( gkzuutm.o.u && verbose )
           System.out.println( "PP-Umformung bei (ro) km2: " + String.valueOf( Ost*10000+10001 + Nord ) );
    }
    if( !D.equals( A ) ){
       SP = umf( SP, A, verbose );
       if( gkzuutm.o.u && verbose ) System.out.println( "PP-Umformung bei (ru) km2: " + String.valueOf( Nord1 ) );
    }

    neuPP = new koordinate[4];
    // Index order matches AltPP: eckPPu belongs to the key itself, V to key+1, W to key+10001 and
    // SP to key+10000.
    neuPP[0] = eckPPu; neuPP[1] = V; neuPP[2] = W; neuPP[3] = SP;
    NeuPP = neuPP;

  return 0;
  }
//---------------------------------------------------------------------

public koordinate gibAltPP(long Koord ){
  // Reverses the packing of create4pp: 35005601 gives x = 3500 * 1000000 and y = 5601 * 1000000.
  return new koordinate( Koord/10000L*1000000L, (Koord-(Koord/10000L)*10000L)*1000000L);
}
//---------------------------------------------------------------------

public koordinate sPunkt( koordinate V[] ){
 // Arithmetic mean of all points; an empty array gives 0.0/0, so both coordinates become NaN.
 koordinate m;

//Schwerpunktkoordinate berechnen
  m= new koordinate( 0.0, 0.0 );
  for( int i=0; i< V.length; i++ ){
    m.x += V[i].x;
    m.y += V[i].y;
  }
    m.x = m.x/V.length;
    m.y = m.y/V.length;
  	
  return m;	
}
//---------------------------------------------------------------------

public koordinate affin( koordinate alt[], koordinate neu[], koordinate POI, boolean verbose ){
  // Fits x' = a*x + b*y + s10 and y' = c*x + d*y + s11 by least squares on centroid-reduced
  // passpoints. Both arrays are indexed in parallel, so neu needs at least as many entries as alt.
  // Returns null when the fit is singular.
  double   a, b, c, d,             //Transformationsparameter
           s1 = 0.0, s2 = 0.0,     //Summen fuer die Parameterberechnung
           s3 = 0.0, s4 = 0.0,
           s5 = 0.0, s7 = 0.0,
           s8 = 0.0,
           N,                      //Nenner
           s10, s11,               //Translationen
           s12, s13,               //transformierte Passpunkte
           s14, s15,               //gewichtete Restklaffensummen
           px, py,                 //transformierter Punkt ohne Restklaffenverteilung
           dx,                     //quadrierter Abstand Passpunkt - POI
           sw = 0.0;               //Summe der Gewichte
  koordinate S_alt, S_neu,       //Schwerpunktkoordinaten
             e,                  //Ergebnis der affinen Transformation
             r[],                //Restklaffenvektoren zu den transformierten Punkten
             P_alt_dach[],       //reduzierte alte Koordinaten
             P_neu_dach[];       //reduzierte neue Koordinaten
  
//Schwerpunktkoordinaten berechnen
  S_alt = sPunkt( alt );
  S_neu = sPunkt( neu );
	
  if( gkzuutm.o.t ){
    if( verbose) System.out.println("SPalt = "+String.valueOf(S_alt.x)+"  "+String.valueOf(S_alt.y));
    if( verbose) System.out.println("SPneu = "+String.valueOf(S_neu.x)+"  "+String.valueOf(S_neu.y));
  }


//Reduktion auf Schwerpunkte
  P_alt_dach = new koordinate[alt.length];
  // Reducing to the centroids removes the translations, so the normal equations only contain a, b,
  // c and d.
  for( int i=0; i<alt.length; i++){
    P_alt_dach[i] = new koordinate( alt[i].x-S_alt.x,
                                          alt[i].y-S_alt.y );
  }
  P_neu_dach = new koordinate[neu.length];
  for( int i=0; i<neu.length; i++){
    P_neu_dach[i] = new koordinate( neu[i].x-S_neu.x,
                                    neu[i].y-S_neu.y );
  }
	
//Parameter berechnen
  for( int i=0; i<P_alt_dach.length; i++){
    // s1, s2 and s4 form the shared normal matrix; s3 and s5 are the right-hand side for x', s7
    // and s8 for y'.
    s1 += P_alt_dach[i].x*P_alt_dach[i].x;
    s2 += P_alt_dach[i].y*P_alt_dach[i].y;
    s3 += P_alt_dach[i].x*P_neu_dach[i].x;
    s4 += P_alt_dach[i].x*P_alt_dach[i].y;
    s5 += P_alt_dach[i].y*P_neu_dach[i].x;
    s7 += P_alt_dach[i].x*P_neu_dach[i].y;
    s8 += P_alt_dach[i].y*P_neu_dach[i].y;
  }
  
  // N is the determinant of that matrix; it is zero when the reduced source points lie on one line
  // through the centroid, e.g. all with the same y.
  N = ((s1*s2) - (s4*s4));
  if( Math.abs(N)<=0.0 ){
    if( verbose ) System.err.println("Nenner gleich 0 bei der Berechnung der Transformationsparameter, keine Transformation moeglich.");
    return null;
  }
  // Cramer's rule for s1*a + s4*b = s3 and s4*a + s2*b = s5, and likewise for c and d with s7 and
  // s8.
  a = ((s2*s3)-(s4*s5))/N;
  b = ((s1*s5)-(s4*s3))/N;
  c = ((s2*s7)-(s4*s8))/N;
  d = ((s1*s8)-(s4*s7))/N;
  s10 = S_neu.x - a*S_alt.x - b*S_alt.y;
  s11 = S_neu.y - c*S_alt.x - d*S_alt.y;
	
//Transformation des Punktes
  px = s10 + a*altKO.x + b*altKO.y;
  // The transformed point is the field altKO, while POI only supplies the position for the
  // weights; the rounded values serve only the printout below and are overwritten at the end.
  e = new koordinate( Math.round( px ), 0 );
  py = s11 + c*altKO.x + d*altKO.y;
  e.y = Math.round( py );
	
//Restklaffenvektoren
  r = new koordinate[alt.length];
  // Residual = target passpoint minus the passpoint transformed with the fitted parameters.
  for( int i=0; i<r.length; i++){
    s12 = s10 + a*alt[i].x + b*alt[i].y;
    s13 = s11 + c*alt[i].x + d*alt[i].y;
    r[i] = new koordinate( neu[i].x-s12, 
                           neu[i].y-s13 );
  }
	
//Restklaffenverteilung (gewichtet mit inversem quadriertem Abstand)
  s14 = 0.0;
  s15 = 0.0;
  for( int i=0; i<alt.length; i++){
  	dx = (alt[i].x-POI.x)*(alt[i].x-POI.x)+(alt[i].y-POI.y)*(alt[i].y-POI.y);
	// A POI lying on a passpoint would divide by zero; the clamp gives that passpoint a weight of
	// 1e10, so its residual almost fully decides the correction.
	if( dx <= 0.0 ) dx = 0.0000000001;
	s14 += (r[i].x/dx);
	s15 += (r[i].y/dx);
	sw  += (1/dx);
  }
  if( gkzuutm.o.t | gkzuutm.o.v ){
    if( verbose ) System.out.print("--------------------------------------------\nErgebnis ohne Vert. d. R.:   ");
    if( verbose ) System.out.print( gkzuutm.koFormat.format(e.x) );
    if( verbose ) System.out.print(" ");
    if( verbose ) System.out.print( gkzuutm.koFormat.format(e.y) );
    if( verbose ) System.out.print("\n");
    if( verbose ) System.out.print("Restklaffen:                  ");
    if( verbose ) System.out.print( s14/sw );
    if( verbose ) System.out.print(" ");
    if( verbose ) System.out.print( s15/sw );
    if( verbose ) System.out.println( "" );
  }
  // Example: squared distances 1 and 4 with x residuals 0.4 and -0.2 give s14 = 0.35, sw = 1.25
  // and an x correction of 0.28.
  e.x = px + s14/sw;
  e.y = py + s15/sw;
  return e;
}
//---------------------------------------------------------------------

public koordinate umf( koordinate alt, CRS A, boolean verbose ){
  // Converts a Gauss-Krüger point into another strip through geographic coordinates. Returns
  // (-1,-1), (-2,-2) or (-9,-9) on failure and the unchanged input when the strip already matches
  // A.
  double   a, b, c, d, alpha,       //Koeffizienten der Meridianbogenlaenge
           ee, aa,                  //Ellipsoidparameter
           u,
           e0, n0,    //Koordinaten des Bezugspunkts (Lotfusspunkt)
           grad2rad,
           e_s, n_s, phi_h_sk, l_h,  //in Formel
           phi=45.0, lambda=0.0,    //gemessen in Grad
           dl,
           eta1, l1, t, tt, t4, eta, eta2,   //in Formel
           q, q2, q3,                //Potenzen von (l1/N)^2
           sinPhi, cosPhi,
           l, lp,                    //Laengendifferenz im Bogenmass und deren Potenzen
           N, M;                     //in Formel
  koordinate altKO;             //Umformungsergebnis
  int        l0, phi_g, phi_m, lambda_g, lambda_m, l0sk;

  // Strip number of the target CRS; it only decides whether a conversion is needed, not which
  // strip it goes to.
  int BeZ = A.praefix();

  n0 = 5.692731646674817e+006;
  e0 = 2.627430129399531e+006;
  altKO = new koordinate(0.0,0.0);
  // Works in units 1000 times smaller than those of koordinate and scales back by 1000 on return.
  e_s = alt.x/1000.0;
  n_s = alt.y/1000.0;
  //Streifenkennziffer der Quelle mit dem Zielsystem vergleichen
  l0 = (int) (e_s/1e6);
  // The leading digit of the easting is the strip number, e.g. e_s = 3500123.456 gives strip 3.
  // When it matches BeZ, phi and lambda keep their defaults of 45 and 0 for the printout.
  if( l0 != BeZ ){
    grad2rad    = 57.29577951308232;
    if( Math.abs(n_s)>1.1e7 ){
      altKO.setXY( -1.0, -1.0 );
      return altKO;
    }
    aa          = 6377397.155076;
    ee          = 0.006674372230614;
    a           = 111120.61962;
    b           = -15988.63853;
    c           =  16.72995;
    d           =  -0.02178;
    alpha       =  0.0000300;
    //Fusspunktbreite iterativ aus der Meridianbogenlaenge bestimmen
    eta1        = n_s/a;
    // The loop variable phi holds a meridian arc length here, not a latitude; the footpoint
    // latitude eta1 (degrees) is corrected by the arc error over a until it is below 0.000005.
    do{
      phi = eta1*a+b*Math.sin(eta1*2.0/grad2rad)+
               c*Math.sin(eta1*4.0/grad2rad)+
               d*Math.sin(eta1*6.0/grad2rad)+
           alpha*Math.sin(eta1*8.0/grad2rad);
      u = Math.abs( n_s-phi );
      eta1 = eta1+(n_s-phi)/a;
    } while ( u > 0.000005 );

//GK-Koordinaten in geographische Koordinaten umrechnen
    l0sk = (int)(e_s/1e6);
    sinPhi = Math.sin( eta1/grad2rad );
    cosPhi = Math.cos( eta1/grad2rad );
    t     = sinPhi/cosPhi;
    N     = aa/Math.sqrt( 1.0 - ee * Math.pow( sinPhi, 2.0 ) );
    eta   = ee/(1.0-ee) * Math.pow( cosPhi, 2.0);
    // Distance from the central meridian, since the strip's false easting is strip*1000000 +
    // 500000; e_s = 3500123.456 gives l1 = 123.456.
    l1    = e_s-((l0sk+0.5)*1e6);
    if( Math.abs( l1 )> 250000 ){
      altKO.setXY( -2.0, -2.0 );
      return altKO;
    }
    tt    = t*t;
    q     = l1*l1/(N*N);
    phi_h_sk = eta1 - grad2rad/2.0 * q * t * (1.0+eta);
    // The central meridian lies at three times the strip number in degrees, e.g. 9 degrees for
    // strip 3.
    l_h   = l0sk*3.0 + grad2rad/N/cosPhi * l1 -
                grad2rad/6.0 * q * l1/N/cosPhi *
		    (1.0 + 2.0*tt + eta);
    q2    = Math.pow( q, 2.0 );
    eta2  = Math.pow( eta, 2.0 );
    t4    = Math.pow( tt, 2.0 );
    phi = phi_h_sk + grad2rad/24.0 * q2 * t *
    	             (5.0+3.0*tt+6.0*eta-6.0*tt*eta-3.0*eta2-9.0*tt*eta2);
    lambda = l_h + grad2rad/120.0 * q2 * l1/N/cosPhi *
    	             (5.0+28.0*tt+24.0*t4+6.0*eta+8.0*tt*eta);
    q3    = q*q2;
    phi = phi - grad2rad /720.0 * q3 * t *
    	             (61.0+90.0*tt+ 45.0*t4+107.0*eta-
		     162.0*tt*eta-45.0*t4*eta);
    lambda = lambda - grad2rad /5040.0 * q3 * l1/N/cosPhi *
    	             (61.0+662.0*tt+1320.0*t4+720.0*t4*tt);
    phi = phi + grad2rad /40320.0 * (q3*q) * t *
                     (1385.0 + 3633.0 * tt + 4095.0 * t4 + 1575.0 * t4*tt);
    if( (Math.abs(phi) > 90.0 ) | (Math.abs(lambda) > 360.0) | (Math.abs(l0sk) > 121) ){
      altKO.setXY( -9.0, -9.0 );
      return altKO;
    }

    //Streifenkennziffer des Zielsystems
    l0 = l0sk;
    // Only strips 2 and 3 are exchanged; any other source strip is projected back into its own
    // strip.
    if( l0 == 3 ) l0=2;
    else if( l0 == 2 ) l0=3;

//geographische Koordinaten in GK-Koordinaten des Zielsystems umrechnen
    M    = a*phi + b*Math.sin( phi/grad2rad*2.0 ) + c*Math.sin( phi/grad2rad*4.0 ) +
  	       d*Math.sin( phi/grad2rad*6.0 ) + alpha*Math.sin( phi/grad2rad*8.0 );
    cosPhi = Math.cos( phi/grad2rad );
    t    = Math.sin( phi/grad2rad )/cosPhi;
    // Longitude difference to the target central meridian; dividing by grad2rad turns degrees into
    // radians for the series below.
    dl   = lambda - 3.0*l0;
    eta  = ee/(1.0-ee)*cosPhi*cosPhi;
    N    = aa/Math.sqrt( (1.0-ee)*(1.0+eta) );
    l    = dl*cosPhi/grad2rad;
    // Series terms up to the eighth power of l are added one by one, with lp holding the current
    // power.
    e_s  = (l0+0.5)*1.0e6 + N*l;
    lp   = l*l;
    n_s  = M + N*t/2.0*lp;
    tt   = t*t;
    lp   = lp*l;
    e_s  = e_s - N/6.0*lp*(-1.0 + tt - eta);
    lp   = lp*l;
    n_s  = n_s + N/24.0*t*lp*(5.0 - tt + (9.0 + 4.0*eta)*eta);
    lp   = lp*l;
    e_s  = e_s - N/120.0*lp*(-5.0 + (18.0 - tt)*tt - (14.0 - 58.0*tt)*eta);
    lp   = lp*l;
    n_s  = n_s - N*t/720.0*lp*(-61.0 + (58.0 - tt)*tt - (270.0 - 330.0*tt)*eta);
    lp   = lp*l;
    e_s  = e_s - N/5040.0*lp*(-61.0 + (479.0 - (179.0 - tt)*tt)*tt);
    n_s  = n_s - N*t/40320.0*(lp*l)*(-1385.0 + (3111.0 - (543.0 - tt)*tt)*tt);
  }

  // Degree, minute and second parts are computed only for the printout below.
  phi_g = (int) phi;
  phi_m = (int) ((phi-phi_g)*60.0);
	
  lambda_g = (int) lambda;
  lambda_m = (int) ((lambda-(int)lambda)*60.0);

//Ausgabe
  if( gkzuutm.o.u ){
    if( verbose ) System.out.println( "B = " + phi );
    if( verbose ) System.out.println( "L = " + lambda );
    if( verbose ) System.out.println( "B = " + phi_g + " " + phi_m + " " +
             ((phi-phi_g)*60.0-phi_m)*60.0 );
    if( verbose ) System.out.println( "L = " + lambda_g + " " + lambda_m + " " +
             ((lambda-lambda_g)*60.0-lambda_m)*60.0 );
    if( verbose ) System.out.println( "Im eigenen GK-System = " + alt.inGKS()  );
    if( verbose ) System.out.print( e_s );
    if( verbose ) System.out.print( "    " );
    if( verbose ) System.out.println( n_s );
  }
  return new koordinate( e_s * 1000.0, n_s * 1000.0 );
}

/**
 * Called when the corner with key eckp has no passpoint. Prefix 2 or 3 is returned to the
 * constructor as a request to reproject into the other strip; any other prefix reports fehler(1)
 * and returns -1.
 */
public int eckpruef( long eckp, boolean verbose ){
	
  //Quelle im Eckpunkt eines Quadrats nicht vorhanden, dann Check,
  //ob Quelle innerhalb eines Systems oder am Rand
  //und entsprechend Fehlermeldung
  if( CRS.praefix(altKO) != 32 ){
  	// These returns print nothing; the constructor prints its own message for codes 2 and 3.
  	if( CRS.praefix(altKO) == 2 ) return 2;
	     else if( CRS.praefix(altKO) == 3 ) return 3;
	       else {
		   
  				//Eckpunktquelle unbekannt
				 gkzuutm.fehler( 1, "", verbose );
				 return -1;
	        }
  } else {
  	// With prefix 32 no other system is tried, so the missing corner ends the transformation with
  	// -1.
  	if( verbose ) System.out.println( "Eckpunkt Kilometerquadrat " + 
	                                  String.valueOf( eckp ) +
			                          " nicht vorhanden, keine Transformation moeglich.");
  }
  return -1;
}   // Ende eckpruef
}  // Ende Klasse transformator
