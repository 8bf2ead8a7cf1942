/*
 * Checks CPunktort.vTrafoBeta2007 from Gauss-Krueger to UTM against values computed independently
 * in the test. The test writes a small NTv2 grid file with a constant shift and transforms a point
 * on the 9 degree meridian. It then recomputes the expected result: latitude on Bessel by
 * bisecting the meridian arc length, the grid shift added, then UTM easting and northing from a
 * series on GRS80.
 */
package solbeTro;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dralaTro.CString;

public class CPunktortBeta2007Test {
   @Rule public TemporaryFolder oOrdner = new TemporaryFolder();

   static final double dBesselA = 6377397.155, dBesselB = 6356078.963;
   static final double dGrs80A = 6378137.0, dGrs80F = 1 / 298.257222101;

   // Meridianbogenlaenge durch numerische Integration (Simpson), unabhaengig von Reihenentwicklungen
   static double dMeridianbogen(double dA, double dE2, double dPhi) {
      // n must be even for Simpson's rule; weights run 1, 4, 2, 4, ..., 4, 1 and the sum is scaled
      // by h/3.
      int n = 2000;
      double h = dPhi / n, s = 0;
      for (int i = 0; i <= n; i++) {
         double p = i * h;
         // Meridian radius of curvature a(1-e2)/(1-e2 sin2 phi)^1.5, whose integral from 0 to phi
         // is the arc length.
         double m = dA * (1 - dE2) / Math.pow(1 - dE2 * Math.sin(p) * Math.sin(p), 1.5);
         s += (i == 0 || i == n) ? m : (i % 2 == 1 ? 4 * m : 2 * m);
      }
      return s * h / 3;
   }

   /**
    * Each record is 16 bytes: the name padded to 8 characters, then 8 bytes of value; an int is
    * followed by 4 zero bytes.
    */
   static void vSatz(ByteBuffer b, String sName, Object oWert) {
      b.put(String.format("%-8s", sName).getBytes());
      if (oWert instanceof Integer) { b.putInt((Integer) oWert); b.putInt(0); }
      else if (oWert instanceof Double) b.putDouble((Double) oWert);
      else b.put(String.format("%-8s", oWert).getBytes());
   }

   // NTv2-Datei 50..52 Grad Nord, 8..10 Grad Ost, ueberall +1" Breite und 2" nach Osten
   File oGitter() throws Exception {
      // 11 overview and 11 subgrid records plus END make 23 records, and the nodes need 9 times
      // four floats.
      ByteBuffer b = ByteBuffer.allocate(16 * 23 + 16 * 9 + 16).order(ByteOrder.LITTLE_ENDIAN);
      vSatz(b, "NUM_OREC", 11); vSatz(b, "NUM_SREC", 11); vSatz(b, "NUM_FILE", 1); vSatz(b, "GS_TYPE", "SECONDS");
      vSatz(b, "VERSION", "NTv2.0"); vSatz(b, "SYSTEM_F", "DHDN"); vSatz(b, "SYSTEM_T", "ETRS89");
      vSatz(b, "MAJOR_F", dBesselA); vSatz(b, "MINOR_F", dBesselB); vSatz(b, "MAJOR_T", dGrs80A); vSatz(b, "MINOR_T", dGrs80A * (1 - dGrs80F));
      vSatz(b, "SUB_NAME", "TEST"); vSatz(b, "PARENT", "NONE"); vSatz(b, "CREATED", ""); vSatz(b, "UPDATED", "");
      // NTv2 counts longitude positive west, so 8 to 10 degrees east are written as -8 and -10
      // degrees in seconds.
      vSatz(b, "S_LAT", 50 * 3600.0); vSatz(b, "N_LAT", 52 * 3600.0); vSatz(b, "E_LONG", -10 * 3600.0); vSatz(b, "W_LONG", -8 * 3600.0);
      // A 1 degree spacing over 2 by 2 degrees gives 3 by 3 = 9 nodes, matching GS_COUNT.
      vSatz(b, "LAT_INC", 3600.0); vSatz(b, "LONG_INC", 3600.0); vSatz(b, "GS_COUNT", 9);
      // Each node holds latitude shift, longitude shift (negative means east) and two accuracy
      // values.
      for (int i = 0; i < 9; i++) { b.putFloat(1.0f); b.putFloat(-2.0f); b.putFloat(0f); b.putFloat(0f); }
      vSatz(b, "END", 0);
      File oDatei = oOrdner.newFile("TEST.gsb");
      Files.write(oDatei.toPath(), b.array());
      return oDatei;
   }

   @Test
   public void gaussKruegerNachUtmMitNTv2Gitter() throws Exception {
      File oGitter = oGitter();
      // Punkt auf dem Mittelmeridian des 3. Streifens (9 Grad = Mittelmeridian von UTM 32)
      double dHoch = 5650000.0;
      // Easting 3500000 is strip 3 with its 500000 offset, so the point lies on the central
      // meridian, where the Gauss-Krueger northing equals the Bessel meridian arc.
      CPunktort oPunkt = new CPunktort(new CString("AX_Punktort"), new CString("DE_DHDN_3GK3"), 3500000.0, dHoch, null, null, null, null);
      oPunkt.vTrafoBeta2007(new CString(oGitter.getPath()));

      // Breite auf Bessel aus dem Hochwert (Bisektion), dann Gitterverschiebung
      double dE2Bessel = 1 - dBesselB * dBesselB / (dBesselA * dBesselA);
      // The bracket 0.8 to 1.0 rad (about 46 to 57 degrees) holds the latitude near 51 degrees;
      // 100 halvings go past double precision.
      double dUnten = 0.8, dOben = 1.0;
      for (int i = 0; i < 100; i++) {
         double dMitte = (dUnten + dOben) / 2;
         if (dMeridianbogen(dBesselA, dE2Bessel, dMitte) < dHoch) dUnten = dMitte; else dOben = dMitte;
      }
      // One arc second in radians, the grid's latitude shift; the longitude offset from 9 degrees
      // is two of them.
      double dSekunde = Math.toRadians(1.0 / 3600);
      double dPhi = dUnten + dSekunde, dLambda = 2 * dSekunde;
      double dE2 = dGrs80F * (2 - dGrs80F);
      double dNu = dGrs80A / Math.sqrt(1 - dE2 * Math.sin(dPhi) * Math.sin(dPhi));
      // The series stops at lambda squared; with lambda = 2 seconds the easting is about 500000 +
      // 0.9996 * 6.39e6 * cos 51 * 9.7e-6, roughly 500039, and dropped terms stay far below 1 mm.
      double dOst = 500000 + 0.9996 * dNu * Math.cos(dPhi) * dLambda;
      double dNord = 0.9996 * (dMeridianbogen(dGrs80A, dE2, dPhi) + dNu * Math.sin(dPhi) * Math.cos(dPhi) * dLambda * dLambda / 2);

      assertEquals(dOst, oPunkt.dE(), 0.001);
      assertEquals(dNord, oPunkt.dN(), 0.001);
   }
}
