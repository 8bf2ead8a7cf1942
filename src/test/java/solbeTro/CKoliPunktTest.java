/*
 * Checks that CKoliPunkt maps the CRS code in the fifth field of a GP record: 000 and 003 give
 * LOKAL_RP_UTM32 names with that suffix, and 489 gives ETRS89_UTM32.
 */
package solbeTro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import dralaTro.CString;

public class CKoliPunktTest {

   static String sCRS(String sCode) {
      CString oZeile = new CString("GP;v1234;;;" + sCode + ";32412611.75;5702700.00;2000;1000");
      return new CKoliPunkt(oZeile, 1, new CString("07"), new CString("0001")).oCRS.toString();
   }

   @Test
   public void crsDesSatzesWirdAbgebildet() {
      assertEquals("LOKAL_RP_UTM32000", sCRS("000"));
      assertEquals("LOKAL_RP_UTM32003", sCRS("003"));
      assertEquals("ETRS89_UTM32", sCRS("489"));
   }
}
