/*
 * Transforms a coordinate from its own Gauss-Krueger system into gkzuutm.ZielCRS using an affine
 * fit over the four corners of the kilometre square that contains it. The constructor picks the
 * path. If the coordinate is already in the target system, nothing is done. If only the strip
 * flags DE_DHDN_3GK2_RP180 and DE_DHDN_3GK3_RP180 differ between source and target, only the strip
 * must change. Otherwise create4pp fills AltPP with corners computed from the square number and
 * NeuPP with corners looked up in the pass point map. affin then fits AltPP onto NeuPP, applies
 * the fit to altKO and adds distance-weighted residuals, while umf converts between strips 2 and
 * 3.
 */
package raltatec;

import java.util.TreeMap;

public class transformator {
    /**
     * altKO is the coordinate being transformed and may be replaced by its strip-converted form,
     * in which case altKO2 keeps the value given to the constructor. neuKO is set only when no
     * transformation is needed.
     */
    public koordinate altKO, altKO2, neuKO;
    /**
     * Raw map from km2 keys to pass point coordinates in the new system; each value carries its
     * own CRS, which create4pp reads with new CRS(pp).
     */
    public TreeMap passPunkte;
    public km2 aktKm2;
    /**
     * Corner points in the order lu, lo, ro, ru. AltPP is rebuilt on every create4pp call, NeuPP
     * only when that call returns 0.
     */
    public koordinate[] AltPP, NeuPP;
    /**
     * ppOK becomes true only when create4pp has returned 0, so AltPP and NeuPP both hold four
     * matching corners.
     */
    public boolean neuKOaktuell, ppOK, nurUmformungNotwendig;
    /**
     * Set once the input has been moved to the other GK strip, so AltPP then refers to the
     * converted altKO.
     */
    public boolean alternativKm2 = false;
    
    public transformator(koordinate koo, TreeMap pp) {
        altKO = koo;
        altKO2 = new koordinate(0.0, 0.0);
        passPunkte = pp;
        ppOK = false;
        neuKOaktuell = false;
        // Short path: the input already lies in the target system, so neither pass points nor a
        // transformation are needed.
        if(altKO.CRS().equals(gkzuutm.ZielCRS)) {
            neuKO = altKO;
            neuKOaktuell = true;
            return;
        }
        
        // Non-short-circuit | on booleans gives the same truth value as ||. This is true exactly
        // when source and target sit in opposite strips of the two flagged DHDN GK systems.
        nurUmformungNotwendig =
                    (altKO.CRS().DE_DHDN_3GK2_RP180 && gkzuutm.ZielCRS.DE_DHDN_3GK3_RP180) |
                    (altKO.CRS().DE_DHDN_3GK3_RP180 && gkzuutm.ZielCRS.DE_DHDN_3GK2_RP180);
        // Leaves ppOK false. A pure strip change needs no pass points from this constructor.
        if(nurUmformungNotwendig) return; // Es muessen nur noch die PP fuer die Koordinatenumformung
                                          // in neues KoSys beschafft werden:
        /*
         * Wenn GK 3 nach UTM oder GK 2 nach UTM oder umgekehrt:
         */
        switch(create4pp()) {
            case 0:
                ppOK = true;
                break;
            case -1:
                ppOK = false;
                break;
            case 2:
            {
                System.out.println("Koordinate zunaechst nach GK3 transformieren");
                // Sentinels matching the three error results of umf, used below to detect a failed
                // strip conversion.
                koordinate fehler1 = new koordinate(-1.0, -1.0);
                koordinate fehler2 = new koordinate(-2.0, -2.0);
                koordinate fehler3 = new koordinate(-9.0, -9.0);
                CRS v1 = new CRS(false, true, false);
                // Keep the original coordinate before altKO is overwritten, since create4pp always
                // works on altKO.
                altKO2 = altKO;
                altKO = umf(altKO2, v1);
                // On a failed conversion the switch is left with ppOK still false, and no second
                // lookup is tried.
                if(altKO.equals(fehler1) | altKO.equals(fehler2) | altKO.equals(fehler3)) break;
                alternativKm2 = true;
                // Second attempt in the converted strip. Any result other than 0, including
                // another 2 or 3, is reported as error 2 and leaves ppOK false.
                if(create4pp() == 0) {
                    ppOK = true;
                    break;
                }
                // ppOK bleibt false
                gkzuutm.fehler(2, "");
            break;
            }
            case 3:
            {
                System.out.println("Koordinate zunaechst nach GK2 transformieren");
                koordinate fehler1 = new koordinate(-1.0, -1.0);
                koordinate fehler2 = new koordinate(-2.0, -2.0);
                koordinate fehler3 = new koordinate(-9.0, -9.0);
                // Mirror of case 2 for the other strip. Unlike case 2 there is no break here, but
                // control still leaves the switch because this is its last case.
                CRS v2 = new CRS(true, false, false);
                altKO2 = altKO;
                altKO = umf(altKO2, v2);
                if(altKO.equals(fehler1) | altKO.equals(fehler2) | altKO.equals(fehler3)) break;
                alternativKm2 = true;
                if(create4pp() == 0) {
                    ppOK = true;
                    break;
                }
                // ppOK bleibt false
                gkzuutm.fehler(2, "");
            }
        } // switch
    } // Konstruktor
    
    /**
     * Die benoetigten vier Passpunkte (PP) werden besorgt und in ein Array geladen,
     * in der Reihenfolge lu, lo, ro, ru.
     * @return 0 = OK
     *         2 = zunaechst nach GK 3 umformen
     *         3 = zunaechst nach GK 2 umformen
     *         -1 = Fehler
     */
    public int create4pp() {
        Object o = null;
        Object o1 = null;
        Object o2 = null;
        Object o3 = null;
        // Square number = truncated x/1e6 times 10000 plus truncated y/1e6, with the casts binding
        // before the division. Example: x = 3456789012, y = 5500123456 gives 3456 * 10000 + 5500 =
        // 34565500. The y part must stay below 10000 or it spills into the x digits.
        long lu = (long) ((altKO.x / 1e6)) * 10000 + (long) altKO.y / 1000000;
        aktKm2 = new km2(String.valueOf(lu));
        koordinate gibAltPP0 = gibAltPP(lu);
        // Neighbours are found by arithmetic on the number: +1 is one step in y, +10000 one step
        // in x, +10001 both. That gives the order lu, lo, ro, ru.
        long lo1 = lu + 1;
        koordinate gibAltPP1 = gibAltPP(lo1);
        long ro1 = lu + 10001;
        koordinate gibAltPP2 = gibAltPP(ro1);
        long ru1 = lu + 10000;
        koordinate gibAltPP3 = gibAltPP(ru1);
        koordinate pps[] = new koordinate[4];
        pps[0] = gibAltPP0;
        pps[1] = gibAltPP1;
        pps[2] = gibAltPP2;
        pps[3] = gibAltPP3;
        AltPP = pps;
        /*
         * Punktmuster fuer Ziel Koordinatensystem:
         */
        km2 luneu = new km2(String.valueOf(lu));
        // The lower-left square decides the outcome. When it is missing, prefix 32 is a hard
        // failure, prefixes 2 and 3 ask the constructor to convert strips and retry, and any other
        // prefix raises error 1.
        koordinate ppluneu = (koordinate) passPunkte.get(luneu);
        if(ppluneu == null) {
            if(CRS.praefix(altKO) == 32) {
                System.out.println("Kilometerquadrat (lu) "+lu+" nicht vorhanden, " +
                                   "keine Transformation moeglich.");
                return -1;
            }
            if(CRS.praefix(altKO) == 2) return 2;
            if(CRS.praefix(altKO) == 3) return 3;
            gkzuutm.fehler(1, "");
            return -1;
            
        }
        // The CRS of the lower-left pass point becomes the common system into which the other
        // three corners are brought.
        CRS targetUmfCRS = new CRS(ppluneu);
        km2 lo1neu = new km2(String.valueOf(lo1));
        koordinate pplo1neu = (koordinate) passPunkte.get(lo1neu);
        if(pplo1neu == null) {
            System.out.println("Kilometerquadrat (lo) "+lo1+" nicht vorhanden, " +
                               "keine Transformation moeglich.");
            return -1;
        }
        CRS CRSlo1 = new CRS(pplo1neu);
        km2 ro1neu = new km2(String.valueOf(ro1));
        koordinate ppro1neu = (koordinate) passPunkte.get(ro1neu);
        if(ppro1neu == null) {
            System.out.println("Kilometerquadrat (ro) "+ro1+" nicht vorhanden, "+
                               "keine Transformation moeglich.");
            return -1;
        }
        CRS CRSro1 = new CRS(ppro1neu);
        km2 ru1neu = new km2(String.valueOf(ru1));
        koordinate pprulneu = (koordinate) passPunkte.get(ru1neu);
        if(pprulneu == null) {
            System.out.println("Kilometerquadrat (ru) "+ru1+" nicht vorhanden, "+
                               "keine Transformation moeglich.");
            return -1;
        }
        CRS CRSru1 = new CRS(pprulneu);
        /*
         * Gegebenenfalls Passpunkte noch einmal in ein einheitliches KoSys umformen
         */
        if(!CRSlo1.equals(targetUmfCRS)) {
            pplo1neu = umf(pplo1neu, targetUmfCRS);
            if(gkzuutm.o.u) System.out.println("PP-Umformung bei (lo) km2: "+lo1);
        }
        if(!CRSro1.equals(targetUmfCRS)) {
            ppro1neu = umf(ppro1neu, targetUmfCRS);
            if(gkzuutm.o.u) System.out.println("PP-Umformung bei (ro) km2: "+ro1);
        }
        if(!CRSru1.equals(targetUmfCRS)) {
            pprulneu = umf(pprulneu, targetUmfCRS);
            if(gkzuutm.o.u) System.out.println("PP-Umformung bei (ru) km2: "+ru1);
        }
        /*
         * Alle vier Passpunkte sind vorhanden und auf einem Koordinatensystem:
         */
        koordinate[] pps2 = new koordinate[4];
        pps2[0] = ppluneu;
        pps2[1] = pplo1neu;
        pps2[2] = ppro1neu;
        pps2[3] = pprulneu;
        // NeuPP is assigned only after all four lookups succeeded, so on a -1 return it keeps its
        // previous contents.
        NeuPP = pps2;
        return 0;
    }
    
    /**
     * Berechnung der Eckkoordinate eines KM2 im alten Koordinatensystem
     * aus seiner KM2-Kennzahl.
     *
     * @param km2Nr long
     * @return Eckkoordinate des km2
     */
    public koordinate gibAltPP(long km2Nr) {
        // Inverse of the numbering in create4pp. For 34565500, 34565500/10000 = 3456 and 34565500
        // - 34560000 = 5500, giving the corner (3456000000, 5500000000).
        return new koordinate((km2Nr/10000) * 1000000L, ((km2Nr-km2Nr/10000*10000) * 1000000L));
    }
    
    /**
     * Bildung des Schwerpunktes eines Punktmusters
     * @param pp koordinate[]
     * @return koordinate
     */
    public koordinate sPunkt(koordinate[] pp) {
        // Arithmetic mean of all points. An empty array divides 0.0 by 0 and yields NaN in both
        // axes.
        koordinate sP = new koordinate(0.0,0.0);
        for(int i=0;i<pp.length;i++) {
            sP.x += pp[i].x;
            sP.y += pp[i].y;
        }
        sP.x /= pp.length;
        sP.y /= pp.length;
        return sP;
    }
    
    /**
     * Affine Punktkoordinatentransformation
     * Affine Parameter werden berechnet, welche das altPn-Punktmuster auf das
     * neuPn-Punktmuster transformiert.
     * Transformationsparameter werden dann auf den gegebenen Punkt angewandt.
     * Anschließend werden die Restklaffen der Passpunkte abstandsabhaengig gewichtet
     * und auf die transformierte Koordinate aufaddiert.
     *
     * @param altPn koordinate[]
     * @param neuPn koordinate[]
     * @param gewichtPn koordinate
     * @return transformierte Koordinate oder null, wenn keine Transformation moeglich ist
     */
    public koordinate affin(koordinate[] altPn, koordinate[] neuPn, koordinate gewichtPn) {
        // Sums of products of the centroid-reduced coordinates, forming the normal equations of a
        // least-squares affine fit.
        double xSch, ySch, c1, c2, u, v, qxx, qyy, qxX, qxy,
               qyX, qxY, qyY, nenner, a11, a12, a21, a22;
        double vxSch, vySch, rpx, rpy, p, vtpv;
        xSch = ySch = c1 = c2 = u = v = qxx = qyy = qxX = qxy = qyX = qxY =
               qyY = nenner = a11 = a12 = a21 = a22 = 0.0;
        vxSch = vySch = rpx = rpy = p = vtpv = 0.0;
        
        koordinate sP;
        koordinate sX;
        koordinate ergAffin = new koordinate(0.0, 0.0);
        
        /*
         * Schwerpunkte aller neuen und alten Koordinaten des Passpunktmusters:
         */
        sP = sPunkt(altPn);
        // Centroids of both patterns. Reducing to them keeps the products small and makes the
        // translation fall out separately in c1 and c2.
        sX = sPunkt(neuPn);
        if(gkzuutm.o.t) {
            System.out.println("SPalt = "+String.valueOf(sP.x)+"  "+String.valueOf(sP.y));
            System.out.println("SPneu = "+String.valueOf(sX.x)+"  "+String.valueOf(sX.y));
        }
        
        /*
         * Schwerpunktsreduktion der Koordinaten aller Passpunkte:
         */
        koordinate[] altPnS = new koordinate[altPn.length];
        for(int i=0; i<altPn.length; i++) {
            altPnS[i] = new koordinate(altPn[i].x-sP.x, altPn[i].y-sP.y);
        }
        
        koordinate[] neuPnS = new koordinate[neuPn.length];
        for(int i=0; i<neuPn.length; i++) {
            neuPnS[i] = new koordinate(neuPn[i].x-sX.x, neuPn[i].y-sX.y);
        }
        
        // Only altPn.length is checked, so neuPn must hold at least as many points in the same
        // corner order.
        for(int i=0; i<altPnS.length; i++) {
            qxx += altPnS[i].x * altPnS[i].x;
            qyy += altPnS[i].y * altPnS[i].y;
            qxX += altPnS[i].x * neuPnS[i].x;
            qxy += altPnS[i].x * altPnS[i].y;
            qyX += altPnS[i].y * neuPnS[i].x;
            qxY += altPnS[i].x * neuPnS[i].y;
            qyY += altPnS[i].y * neuPnS[i].y;
        }
        // Determinant of the 2x2 normal matrix of the old points. It is zero when all old points
        // lie on one line, for example when they coincide.
        nenner = qxx * qyy - qxy * qxy;
        
        // Only an exact zero is caught here. A nearly singular pattern still yields parameters.
        if(Math.abs(nenner) <= 0.0) {
            System.err.println("Nenner gleich 0 bei der Berechnung der "+
                               "Transformationsparameter, keine Transformation moeglich.");
            return null;
        }
        
        // Cramer's rule solves the normal equations separately for the new x (a11, a12) and the
        // new y (a21, a22).
        a11 = (qyy * qxX - qxy * qyX) / nenner;
        a12 = (qxx * qyX - qxy * qxX) / nenner;
        a21 = (qyy * qxY - qxy * qyY) / nenner;
        a22 = (qxx * qyY - qxy * qxY) / nenner;
        // Translation chosen so that the old centroid maps exactly onto the new centroid.
        c1 = sX.x - a11 * sP.x - a12 * sP.y;
        c2 = sX.y - a21 * sP.x - a22 * sP.y;
        // Ergebnis-Koordinate = gerade eben eine affine Transformation
        // Vorbereitungen fuer den verbesserten Ergebnispunkt:
        u = c1 + a11 * altKO.x + a12 * altKO.y;
        // Rounded values are used only for the diagnostic output below. The returned result is
        // rebuilt from the unrounded u and v.
        ergAffin.x = Math.round(u);
        v = c2 + a21 * altKO.x + a22 * altKO.y;
        ergAffin.y = Math.round(v);
        
        /*
         * Berechnung der Residuen je Passpunkt:
         */
        koordinate[] v0 = new koordinate[altPn.length];
        // Residual of each pass point is its given new position minus where the fitted parameters
        // put it.
        for(int i=0; i<v0.length; i++) {
            double vx = c1 + a11 * altPn[i].x + a12 * altPn[i].y;
            double vy = c2 + a21 * altPn[i].x + a22 * altPn[i].y;
            v0[i] = new koordinate(neuPn[i].x-vx, neuPn[i].y-vy);
        }
        /*
         * Gewichtung und Summenbildung der Restklaffen:
         */
        for(int i=0; i<altPn.length; i++) {
            // Weight of each pass point is the inverse of its squared distance to gewichtPn.
            // Example: squared distances 1 and 4 with x residuals 0.4 and -0.2 give vtpv = 1.25,
            // vxSch = 0.35, and a correction of 0.28.
            p = (altPn[i].x-gewichtPn.x) * (altPn[i].x-gewichtPn.x) +
                (altPn[i].y-gewichtPn.y) * (altPn[i].y-gewichtPn.y);
            // A point lying exactly on a pass point would divide by zero. The tiny substitute
            // gives that pass point almost all the weight, so its residual is applied nearly in
            // full.
            if(p <= 0.0) p = 1.0e-10;
            vtpv += 1.0 / p;
            vxSch += v0[i].x / p;
            vySch += v0[i].y / p;
        }
        
        if((gkzuutm.o.t) | (gkzuutm.o.v)) {
            System.out.print("--------------------------------------------\n"+
                             "Ergebnis ohne Vert. d. R.:   ");
            System.out.print(gkzuutm.koFormat.format(ergAffin.x));
            System.out.print(" ");
            System.out.print(gkzuutm.koFormat.format(ergAffin.y));
            System.out.print("\n");
            System.out.print("Restklaffen:                  ");
            System.out.print(vxSch/vtpv);
            System.out.print(" ");
            System.out.print(vySch/vtpv);
            System.out.println("");
        }
        // verbessertes Ergebnis
        ergAffin.x = u + vxSch / vtpv;
        ergAffin.y = v + vySch / vtpv;
        
        return ergAffin;
    }
    
    /**
     * PP-Umformung von GK2 nach GK3 bzw. von GK3 nach GK2
     *
     * @param pp0 koordinate
     * @param crs0 CRS
     * @return koordinate, im Fehlerfall (-1,-1), (-2,-2) oder (-9,-9)
     */
    public koordinate umf(koordinate pp0, CRS crs0) {
        // The prefix of crs0 is used only to decide whether any conversion is needed. The target
        // strip itself comes from swapping the source zone below.
        int praefix = crs0.praefix();
        double refX = 2.627430129399531E06;
        double refY = 5.692731646674817E06;
        // Defaults appear only in the diagnostic print when no conversion happens.
        double breite = 45.0;
        double laenge = 0.0;
        koordinate ergUmf = new koordinate(0.0, 0.0);
        // Working values are the input divided by 1000, and the result is multiplied back by 1000
        // at the end.
        double rechts = pp0.x / 1000.0;
        double hoch = pp0.y / 1000.0;
        /*
         * Nur umformen, wenn die Koordinate nicht bereits im Zielstreifen liegt:
         */
        if((int) (rechts / 1e6) != praefix) {
            double rho = 57.29577951308232;    // Grad pro Radiant
            // Hochwerte beyond 11,000 km are rejected with the (-1,-1) sentinel before the series
            // are evaluated.
            if(Math.abs(hoch) > 1.1e7) {
                ergUmf.setXY(-1.0, -1.0);
                return ergUmf;
            }
            double a = 6.377397155076e6;    // grosse Halbachse (Bessel)
            double e2 = 0.006674372230614;    // quadrierte erste numerische Exzentrizitaet
            // Koeffizienten der Meridianbogenlaenge
            double m1 = 111120.61962;
            double m2 = -15988.63853;
            double m3 = 16.72995;
            double m4 = -0.02178;
            double m5 = 3e-05;
            /*
             * Fusspunktbreite iterativ aus dem Hochwert:
             */
            double bf = hoch / m1;
            // The footpoint latitude bf, in degrees, is improved until the meridian arc series g
            // matches hoch within 5e-6. Each step adds the remaining difference divided by m1, the
            // leading arc length per degree.
            double diff;
            do {
                double g = m1 * bf + m2 * Math.sin(bf * 2.0 / rho) + m3 * Math.sin(bf * 4.0 / rho)
                         + m4 * Math.sin(bf * 6.0 / rho) + m5 * Math.sin(bf * 8.0 / rho);
                diff = Math.abs(hoch - g);
                bf += (hoch - g) / m1;
            } while(diff > 5e-06);
            /*
             * Gauss-Krueger nach geographischen Koordinaten:
             */
            double zone = (int) (rechts / 1e6);
            double sinBf = Math.sin(bf / rho);
            double cosBf = Math.cos(bf / rho);
            double tBf = sinBf / cosBf;
            double n = a / Math.sqrt(1.0 - e2 * Math.pow(sinBf, 2.0));
            double eta2 = e2 / (1.0 - e2) * Math.pow(cosBf, 2.0);
            // Offset from the strip centre, whose false easting is zone*1e6 + 500000. Example:
            // rechts = 3456789 gives zone 3 and dy = -43211.
            double dy = rechts - (zone + 0.5) * 1e6;
            // Points more than 250 km from the central meridian are rejected with the (-2,-2)
            // sentinel.
            if(Math.abs(dy) > 250000.0) {
                ergUmf.setXY(-2.0, -2.0);
                return ergUmf;
            }
            double t2 = tBf * tBf;
            double q = dy * dy / (n * n);
            double b1 = bf - rho / 2.0 * q * tBf * (1.0 + eta2);
            // Series in dy/N for longitude around the central meridian at 3*zone degrees. b1 to b3
            // and l1, l2 are the matching latitude and longitude terms of rising order.
            double l1 = zone * 3.0 + rho / n / cosBf * dy - rho / 6.0 * q * dy / n / cosBf * (1.0 + 2.0 * t2 + eta2);
            double q2 = Math.pow(q, 2.0);
            double eta4 = Math.pow(eta2, 2.0);
            double t4 = Math.pow(t2, 2.0);
            double b2 = b1 + rho / 24.0 * q2 * tBf
                    * (5.0 + 3.0 * t2 + 6.0 * eta2 - 6.0 * t2 * eta2 - 3.0 * eta4 - 9.0 * t2 * eta4);
            double l2 = l1 + rho / 120.0 * q2 * dy / n / cosBf
                    * (5.0 + 28.0 * t2 + 24.0 * t4 + 6.0 * eta2 + 8.0 * t2 * eta2);
            double q3 = q * q2;
            double b3 = b2 - rho / 720.0 * q3 * tBf
                    * (61.0 + 90.0 * t2 + 45.0 * t4 + 107.0 * eta2 - 162.0 * t2 * eta2 - 45.0 * t4 * eta2);
            laenge = l2 - rho / 5040.0 * q3 * dy / n / cosBf * (61.0 + 662.0 * t2 + 1320.0 * t4 + 720.0 * t4 * t2);
            breite = b3 + rho / 40320.0 * (q3 * q) * tBf * (1385.0 + 3633.0 * t2 + 4095.0 * t4 + 1575.0 * t4 * t2);
            // Results outside the possible ranges of latitude, longitude or zone return the
            // (-9,-9) sentinel.
            if(Math.abs(breite) > 90.0 | Math.abs(laenge) > 360.0 | Math.abs(zone) > 121.0) {
                ergUmf.setXY(-9.0, -9.0);
                return ergUmf;
            }
            // Zielstreifen: GK3 <-> GK2
            if(zone == 3.0) {
                zone = 2.0;
            } else if(zone == 2.0) {
                zone = 3.0;
            }
            /*
             * Geographische Koordinaten nach Gauss-Krueger im Zielstreifen:
             */
            double g = m1 * breite + m2 * Math.sin(breite / rho * 2.0) + m3 * Math.sin(breite / rho * 4.0)
                     + m4 * Math.sin(breite / rho * 6.0) + m5 * Math.sin(breite / rho * 8.0);
            double cosB = Math.cos(breite / rho);
            double tB = Math.sin(breite / rho) / cosB;
            // Longitude difference to the central meridian of the target strip, which for zone 2
            // lies at 6 degrees.
            double dl = laenge - 3.0 * zone;
            double eta2b = e2 / (1.0 - e2) * cosB * cosB;
            double nb = a / Math.sqrt((1.0 - e2) * (1.0 + eta2b));
            double l = dl * cosB / rho;
            // Forward series. Odd powers of l build the Rechtswert from the false easting, and
            // even powers build the Hochwert from the meridian arc g.
            double x1 = (zone + 0.5) * 1e6 + nb * l;
            double lp2 = l * l;
            double y1 = g + nb * tB / 2.0 * lp2;
            double tb2 = tB * tB;
            double k = -1.0 + tb2 - eta2b;
            double lp3 = lp2 * l;
            double x2 = x1 - nb / 6.0 * lp3 * k;
            double lp4 = lp3 * l;
            double y2 = y1 + nb / 24.0 * tB * lp4 * (5.0 - tb2 + (9.0 + 4.0 * eta2b) * eta2b);
            double lp5 = lp4 * l;
            double x3 = x2 - nb / 120.0 * lp5 * (-5.0 + (18.0 - tb2) * tb2 - (14.0 - 58.0 * tb2) * eta2b);
            double lp6 = lp5 * l;
            double y3 = y2 - nb * tB / 720.0 * lp6 * (-61.0 + (58.0 - tb2) * tb2 - (270.0 - 330.0 * tb2) * eta2b);
            double lp7 = lp6 * l;
            rechts = x3 - nb / 5040.0 * lp7 * (-61.0 + (479.0 - (179.0 - tb2) * tb2) * tb2);
            hoch = y3 - nb * tB / 40320.0 * (lp7 * l) * (-1385.0 + (3111.0 - (543.0 - tb2) * tb2) * tb2);
        }
        /*
         * Breite und Laenge in Grad, Minuten, Sekunden:
         */
        int bGrad = (int) breite;
        // Degree, minute and second split is computed only for the printout. For negative angles
        // the int casts truncate towards zero.
        int bMin = (int) ((breite - bGrad) * 60.0);
        double bSek = ((breite - bGrad) * 60.0 - bMin) * 60.0;
        int lGrad = (int) laenge;
        int lMin = (int) ((laenge - lGrad) * 60.0);
        double lSek = ((laenge - lGrad) * 60.0 - lMin) * 60.0;
        if(gkzuutm.o.u) {
            System.out.println("B = " + breite);
            System.out.println("L = " + laenge);
            System.out.println("B = " + bGrad + " " + bMin + " " + bSek);
            System.out.println("L = " + lGrad + " " + lMin + " " + lSek);
            System.out.println("Im eigenen GK-System = " + pp0.inGKS());
            System.out.print(rechts);
            System.out.print("    ");
            System.out.println(hoch);
        }
        // Scaled back by 1000 to the units of the input, so a successful result is never one of
        // the negative sentinels unless the conversion itself gives those values.
        return new koordinate(rechts * 1000.0, hoch * 1000.0);
    }
}
