/*
 * Drives the main window end to end through its buttons. It builds a program folder and sample
 * data, then creates and shows CNawFenster on the Swing event thread. It clicks buttons, answers
 * file choosers and closes message dialogs through the CDialoge helpers, and checks the files
 * written next to the data. The steps run in order and share the window's state: "ganzes
 * Verzeichnis" is clicked before the directory runs and again before the single-file analysis.
 */
package naw;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static naw.CDialoge.oDialog;
import static naw.CDialoge.vDateiWaehlen;
import static naw.CDialoge.vKlicken;
import static naw.CDialoge.vMeldungSchliessen;
import static naw.CTestUmgebung.oBeispiel;
import static naw.CTestUmgebung.sLesen;

/**
 * Das Hauptfenster (braucht eine Anzeige, z.B. Xvfb): seine Schaltflaechen erreichen die Funktionen von CNaw
 */
public class CNawFensterTest
{
  @Rule public TemporaryFolder oOrdner = new TemporaryFolder();
  CNawFenster oFenster;

  @After
  public void vSchliessen()
  {
    // Runs after each test; the null check covers a failure before the window was built.
    if(oFenster!=null) oFenster.dispose();
  }

  /**
   * After 60 seconds the test fails instead of waiting forever on a dialog that never appears.
   */
  @Test(timeout = 60000)
  public void schaltflaechenStartenStatistikUndAenderungsanalyse() throws Exception
  {
    CTestUmgebung.vEinrichten(oOrdner.newFolder("programm"));
    File oDaten = oOrdner.newFolder("daten");
    File oBestand = oBeispiel(oDaten, "bestand.xml");
    File oAuftrag = oBeispiel(oDaten, "fortfuehrung.xml");
    File oAnalyse = oBeispiel(oDaten, "analyse.xml");
    // invokeAndWait builds the window on the event thread and blocks until it is done, so oFenster
    // is set before the reflection below reads it.
    SwingUtilities.invokeAndWait(() -> { oFenster = new CNawFenster(CNaw.oProfile.oNamen()); oFenster.setVisible(true); });
    // The window is written into CNaw's static oFenster field so that code in CNaw reading that
    // field sees this window; set(null, ...) works because the field is static.
    Field oFeld = CNaw.class.getDeclaredField("oFenster");
    oFeld.setAccessible(true);
    oFeld.set(null, oFenster);

    // NAS-Statistik eines Verzeichnisses
    vKlicken(oFenster, b -> b.getText().equals("ganzes Verzeichnis"));
    vKlicken(oFenster, b -> b.getText().equals("NAS-Statistik"));
    vDateiWaehlen(oDaten);
    vMeldungSchliessen();
    // The counts come from the sample files: 3 objects in bestand.xml and 5 in fortfuehrung.xml.
    assertTrue(sLesen(new File(oDaten, "bestand_stat.txt")).contains("Anzahl Objekte: 3"));
    assertTrue(sLesen(new File(oDaten, "fortfuehrung_stat.txt")).contains("Anzahl Objekte: 5"));

    // NAS-Analyse eines Verzeichnisses, dann einer Datei mit Shape-Export je Fehlercode
    vKlicken(oFenster, b -> b.getText().equals("NAS-Analyse"));
    vDateiWaehlen(oDaten);
    vMeldungSchliessen();
    // The directory run writes the error file and a shapefile next to analyse.xml.
    assertTrue(sLesen(new File(oDaten, "analyse_feh.xml")).contains("code=\"1003\""));
    assertTrue(new File(oDaten, "analyse_feh.shp").exists());
    vKlicken(oFenster, b -> b.getText().equals("ganzes Verzeichnis"));
    vKlicken(oFenster, b -> b.getText().equals("Shape-Export je Fehlercode"));
    vKlicken(oFenster, b -> b.getText().equals("NAS-Analyse"));
    vDateiWaehlen(oAnalyse);
    vMeldungSchliessen();
    // With the per-code export chosen, the shapefile name carries the error code, here 1004.
    assertTrue(new File(oDaten, "analyse_feh_1004.shp").exists());

    // Veraenderungs-Analyse zweier gewaehlter Dateien
    vKlicken(oFenster, b -> b.getText().startsWith("Veraenderungs-/"));
    vDateiWaehlen(oBestand);
    vDateiWaehlen(oAuftrag);
    // The scope dialog is found by its title and answered with the button for the plain change
    // analysis; the report is written next to the second chosen file.
    vKlicken(oDialog(d -> d.getTitle().equals("Umfang der Analyse")), b -> b.getText().equals("Veraenderungs-Analyse"));
    vMeldungSchliessen();
    String sBericht = sLesen(new File(oDaten, "fortfuehrung_vaa.txt"));
    assertTrue(sBericht.startsWith("Veraenderungs-Analyse"));
    assertTrue(sBericht.contains("amtlicheFlaeche"));
  }
}
