/*
 * Converts positions on the GRS80 ellipsoid between geocentric X/Y/Z, latitude/longitude/height in
 * radians, and UTM easting/northing with scale 0.9996. The curvature radii and the meridian arc
 * series serve both UTM directions. oBLHtoEN turns latitude into arc length. oNEHtoBLH turns
 * northing back into a footpoint latitude and then corrects it with its own series. The zone comes
 * from the longitude on the way out and from the millions part of the easting on the way back.
 */
package solbeTro;

import dralaTro.CTool;

public class CRefSystem {
	/**
	 * Semi-major and semi-minor axes in metres, then the first and second eccentricity squared.
	 */
	static double dGRS80_A1 = 6.378137E06;
	static double dGRS80_A2 = 6.356752314140546E06;
	static double dGRS80_E1 = 0.006694380023;
	static double dGRS80_E2 = 0.006739496775;

	static double dUTM32_L0 = 9;
	static double dUTM32_M = 0.9996;

	/**
	 * Every formula reads these instance copies, not the statics.
	 */
	private double dA1 = dGRS80_A1, dA2 = dGRS80_A2, dE1 = dGRS80_E1, dE2 = dGRS80_E2;
	private double dL0 = dUTM32_L0;
	private double dScale = dUTM32_M;

	public double dMittelMeridian(double dLaenge) {
		double dRho = 57.29577951308232;
		// The longitude is converted to degrees, floored to its 6° zone edge, and 3° is added; 10°
		// east gives floor(10/6)=1, so 9°, returned in radians.
		return (Math.floor(dLaenge*dRho/6)*6 + 3)/dRho;
	}

	public double dQuerKruemmungsRadius(double dBreite) {
		return dA1/Math.sqrt(1.0-dE1*CTool.dSq(Math.sin(dBreite)));
	}

	public double dMeridianCurvatureRadius(double dBreite) {
		return dA1*(1.0-dE1)/Math.pow(1.0-dE1*CTool.dSq(Math.sin(dBreite)),1.5);
	}

	public double dMeridianBogenLaenge(double dBreite) {
		// Series in n = (a−b)/(a+b) giving the meridian arc length from the equator to latitude
		// dBreite.
		double	dN = (dA1-dA2)/(dA1+dA2);
		double	dA = 0.5*(dA1+dA2)*(1+1./4*CTool.dSq(dN)+1./64*Math.pow(dN,4));
		double	dC1 = (-3./2*dN+9./16*Math.pow(dN,3)-3./32*Math.pow(dN,5));
		double	dC2 = (15./16*CTool.dSq(dN)-15./32*Math.pow(dN,4));
		double	dC3 = (-35./48*Math.pow(dN,3)+105./256*Math.pow(dN,5));
		double	dC4 = (315./512*Math.pow(dN,4));
		return dA*(dBreite + dC1*Math.sin(2*dBreite) +
						dC2*Math.sin(4*dBreite) +
						dC3*Math.sin(6*dBreite) +
						dC4*Math.sin(8*dBreite));
	}

	public double dFussPunktBreite(double dBogen) {
		double	dN = (dA1-dA2)/(dA1+dA2);
		double	dA = 0.5*(dA1+dA2)*(1+1./4*CTool.dSq(dN)+1./64*Math.pow(dN,4));
		double	dC1 = (3./2*dN-27./32*Math.pow(dN,3)+269./512*Math.pow(dN,5));
		double	dC2 = (21./16*CTool.dSq(dN)-55./32*Math.pow(dN,4));
		double	dC3 = (151./96*Math.pow(dN,3)-417./128*Math.pow(dN,5));
		double	dC4 = (1097./512*Math.pow(dN,4));
		// Inverse of the arc series: dBogen/dA is the rectifying latitude, and the sine terms
		// correct it to the latitude whose meridian arc equals dBogen.
		return dBogen/dA + dC1*Math.sin(2*dBogen/dA) +
							dC2*Math.sin(4*dBogen/dA) +
							dC3*Math.sin(6*dBogen/dA) +
							dC4*Math.sin(8*dBogen/dA);
	}

	public CPositionBLH oXYZtoBLH(CPositionXYZ oPosXYZ) {
		CPositionBLH oPosBLH = new CPositionBLH();
		int iIter = 0;
		int iMaxIter=100;
		double dRand = Math.sqrt(CTool.dSq(oPosXYZ.dX)+CTool.dSq(oPosXYZ.dY));
		// The starting latitude is atan(Z(1+e'²)/p), where p is the distance from the polar axis.
		oPosBLH.dB = CTool.dArctanZN(oPosXYZ.dZ*(1+dE2),dRand);
		oPosBLH.dL = CTool.dArctanZN(oPosXYZ.dY,oPosXYZ.dX);
		double dBAlt=0;
		if(CTool.bGeomGleich12(Math.abs(oPosBLH.dB),90.0)) {
			oPosBLH.dH = oPosXYZ.dZ/Math.sin(oPosBLH.dB)-dA2;
			return oPosBLH;
		} else {
			double dN=dQuerKruemmungsRadius(oPosBLH.dB);
			if(CTool.bGeomGleich12(oPosBLH.dB,0)) {
				oPosBLH.dH = dRand-dN;
				return oPosBLH;
			}
			// iterate latitude and height until the latitude converges
			do {
				iIter++;
				dBAlt=oPosBLH.dB;
				dN=dQuerKruemmungsRadius(oPosBLH.dB);
				// Each pass derives the height from the current latitude and then refines the
				// latitude with that height.
				oPosBLH.dH = dRand/Math.cos(oPosBLH.dB)-dN;
				oPosBLH.dB = CTool.dArctanZN(oPosXYZ.dZ*(1+dE2),dRand*(1+dE2*oPosBLH.dH/(oPosBLH.dH+dN)));
			} while (!(CTool.bGeomGleich12(dBAlt,oPosBLH.dB))&&(iIter<iMaxIter));
			// If the loop does not converge within 100 passes, a newly constructed position is
			// returned instead of the last estimate.
			if (iIter==iMaxIter) {
				return new CPositionBLH();
			}
		}
		return oPosBLH;
	}

	public CPositionXYZ oBLHtoXYZ(CPositionBLH oPosBLH) {
		double dN = dQuerKruemmungsRadius(oPosBLH.dB);
		CPositionXYZ oPosXYZ = new CPositionXYZ();
				   oPosXYZ.dX = (dN+oPosBLH.dH)*Math.cos(oPosBLH.dB)*Math.cos(oPosBLH.dL);
				   oPosXYZ.dY = (dN+oPosBLH.dH)*Math.cos(oPosBLH.dB)*Math.sin(oPosBLH.dL);
				   // N/(1+e'²) equals N(1−e²), the shorter distance used along the Z axis.
				   oPosXYZ.dZ = (dN/(1+dE2)+oPosBLH.dH)*Math.sin(oPosBLH.dB);
		return oPosXYZ;
	}

	public CPositionEN oBLHtoEN(CPositionBLH oPosBLH) {
		double dCosB = Math.cos(oPosBLH.dB);
		double dBogen = dMeridianBogenLaenge(oPosBLH.dB);
		double dE = dE2*CTool.dSq(dCosB);
		double dF = Math.pow(dE,2);
		double dN = dQuerKruemmungsRadius(oPosBLH.dB);
		double dRho = 57.29577951308232;
		// Longitude offset from the zone's central meridian, in radians; the series below are
		// powers of it.
		double dLm = oPosBLH.dL-dMittelMeridian(oPosBLH.dL);
		double dTB = Math.tan(oPosBLH.dB);
		double dT2 = Math.pow(dTB,2);
		double dT4 = Math.pow(dTB,4);
		double dT6 = Math.pow(dTB,6);

		double dN0 = dBogen+dTB/2*dN*CTool.dSq(dCosB)*CTool.dSq(dLm)+dTB/24*
				dN*Math.pow(dCosB,4)*(5-dT2+9*dE+4*dF)*Math.pow(dLm,4)+dTB/720*
				dN*Math.pow(dCosB,6)*(61-58*dT2+dT4+270*dE-330*dE*dT2)*Math.pow(dLm,6)+dTB/40320*
				dN*Math.pow(dCosB,8)*(1385-3111*dT2+543*dT4-dT6)*Math.pow(dLm,8);

		double dE0 = dN*dCosB*dLm+dN/6*Math.pow(dCosB,3)*(1-dT2+dE)*Math.pow(dLm,3)+dN/120*
					Math.pow(dCosB,5)*(5-18*dT2+dT4+14*dE-58*dT2*dE)*Math.pow(dLm,5)+dN/5040*
					Math.pow(dCosB,7)*(61-479*dT2+179*dT4-dT6)*Math.pow(dLm,7);

		// For a 9° central meridian the zone is (9+3)/6+30 = 32, so 32,000,000 plus the false
		// easting of 500,000 is added to the scaled easting.
		double dN_UTM = dN0*dScale;
		// zone number is prefixed to the easting
		double dE_UTM = dE0*dScale+500000.0+((dMittelMeridian(oPosBLH.dL)*dRho+3)/6+30)*1000000.0;

		return new CPositionEN(dE_UTM,dN_UTM);
	}

	public CPositionBLH oNEHtoBLH(CPositionEN oPosEN, double dUTMh, double dAlith) {
		// For an easting of 32,512,000 the zone is 32, which leaves 12,000 m east of the central
		// meridian before unscaling.
		double dZone = Math.floor(oPosEN.dE/1000000.0);
		double dE = (oPosEN.dE-dZone*1000000.0-500000.0)/dScale;
		double dN = oPosEN.dN/dScale;
		double dB = dFussPunktBreite(dN);
		double dCosB = Math.cos(dB);
		double dE2_cos2B = dE2*CTool.dSq(dCosB);
		double dF = Math.pow(dE2_cos2B,2);
		double dQuer = dQuerKruemmungsRadius(dB);
		double dTB = Math.tan(dB);
		double dT2 = Math.pow(dTB,2);
		double dT4 = Math.pow(dTB,4);
		double dT6 = Math.pow(dTB,6);
		double dRho = 57.29577951308232;

		double dB_oBLH = dB+dTB/2/CTool.dSq(dQuer)*(-1-dE2_cos2B)*CTool.dSq(dE)+dTB/24/
                     Math.pow(dQuer,4)*(5+3*dT2+6*dE2_cos2B-6*dT2*dE2_cos2B-3*dF-9*dT2*dF)*Math.pow(dE,4)+dTB/720/
					Math.pow(dQuer,6)*(-61-90*dT2-45*dT4-107*dE2_cos2B+162*dT2*dE2_cos2B+45*dT4*dE2_cos2B)*Math.pow(dE,6)+dTB/40320/
					Math.pow(dQuer,8)*(1385+3633*dT2+4095*dT4+1575*dT6)*Math.pow(dE,8);

		// Zone 32 gives (32−30)·6−3 = 9° as the central meridian; a zone of 0 or less falls back
		// to dL0.
		double dL_oBLH = (dZone>0 ? (dZone-30)*6-3 : dL0)/dRho+1/dQuer/dCosB*dE+1./6/Math.pow(dQuer,3)/dCosB*
                  (-1-2*dT2-dE2_cos2B)*Math.pow(dE,3)+1./120/
			Math.pow(dQuer,5)/dCosB*(5+28*dT2+24*dT4+6*dE2_cos2B+8*dT2*dE2_cos2B)*Math.pow(dE,5)+1./5040/Math.pow(dQuer,7)/
			dCosB*(-61-662*dT2-1320*dT4-720*dT6)*Math.pow(dE,7);
		// The height is the sum of the two height arguments.
		CPositionBLH oPos = new CPositionBLH(dB_oBLH,dL_oBLH,dUTMh+dAlith);
		return oPos;
		}
	}
