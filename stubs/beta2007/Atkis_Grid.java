/*
 * Stand-in fuer die BeTA2007-Bibliothek (beta2007.Atkis_Grid), die nicht zu haben ist.
 * Rechnet DHDN Gauss-Krueger (Bessel, Streifen aus der ersten Ziffer des Rechtswerts)
 * ueber eine NTv2-Gitterdatei nach ETRS89 UTM Zone 32 (GRS80). Die Gitterverschiebung
 * und die Abbildungen rechnet Apache SIS; koor.x ist der Ostwert mit Zonenvorsatz 32.
 */
package beta2007;

import java.io.File;

import org.apache.sis.referencing.operation.transform.DefaultMathTransformFactory;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.operation.MathTransform;

import raltatec.koordinate;

public class Atkis_Grid
{
	public koordinate koor;

	/**
	 * @param dRechts Gauss-Krueger-Rechtswert mit Streifenkennziffer
	 * @param dHoch   Gauss-Krueger-Hochwert
	 * @param sGridDatei NTv2-Gitterdatei (z.B. BETA2007.gsb)
	 */
	public Atkis_Grid(double dRechts, double dHoch, String sGridDatei)
	{
		try
		{
			DefaultMathTransformFactory oFabrik = DefaultMathTransformFactory.provider();
			int iStreifen = (int) (dRechts / 1000000);
			MathTransform oGK = oFabrik.createParameterizedTransform(oTransversalMercator(oFabrik, 6377397.155, 6356078.963, 3 * iStreifen, 1.0, iStreifen * 1000000 + 500000));
			MathTransform oUTM = oFabrik.createParameterizedTransform(oTransversalMercator(oFabrik, 6378137.0, 6356752.314140356, 9, 0.9996, 32500000));
			ParameterValueGroup oNTv2 = oFabrik.getDefaultParameters("NTv2");
			oNTv2.parameter("Latitude and longitude difference file").setValue(new File(sGridDatei).getAbsoluteFile().toURI());
			MathTransform oGitter = oFabrik.createParameterizedTransform(oNTv2);

			double[] adKoor = { dRechts, dHoch };
			oGK.inverse().transform(adKoor, 0, adKoor, 0, 1);		// Laenge, Breite auf Bessel
			oGitter.transform(adKoor, 0, adKoor, 0, 1);				// Laenge, Breite auf GRS80
			oUTM.transform(adKoor, 0, adKoor, 0, 1);
			koor = new koordinate(adKoor[0], adKoor[1]);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("BeTA2007: " + sGridDatei + ": " + e.getMessage(), e);
		}
	}

	private static ParameterValueGroup oTransversalMercator(DefaultMathTransformFactory oFabrik, double dA, double dB, double dMeridian, double dMassstab, double dFalscherOstwert) throws Exception
	{
		ParameterValueGroup oP = oFabrik.getDefaultParameters("Transverse Mercator");
		oP.parameter("semi_major").setValue(dA);
		oP.parameter("semi_minor").setValue(dB);
		oP.parameter("central_meridian").setValue(dMeridian);
		oP.parameter("scale_factor").setValue(dMassstab);
		oP.parameter("false_easting").setValue(dFalscherOstwert);
		return oP;
	}
}
