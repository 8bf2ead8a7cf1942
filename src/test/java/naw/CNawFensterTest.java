package naw;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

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
    if(oFenster!=null) oFenster.dispose();
  }

  @Test(timeout = 60000)
  public void schaltflaechenStartenStatistikUndAenderungsanalyse() throws Exception
  {
    CTestUmgebung.vEinrichten(oOrdner.newFolder("programm"));
    File oDaten = oOrdner.newFolder("daten");
    File oBestand = oBeispiel(oDaten, "bestand.xml");
    File oAuftrag = oBeispiel(oDaten, "fortfuehrung.xml");
    File oAnalyse = oBeispiel(oDaten, "analyse.xml");
    SwingUtilities.invokeAndWait(() -> { oFenster = new CNawFenster(CNaw.oProfile.oNamen()); oFenster.setVisible(true); });
    Field oFeld = CNaw.class.getDeclaredField("oFenster");
    oFeld.setAccessible(true);
    oFeld.set(null, oFenster);

    // NAS-Statistik eines Verzeichnisses
    vKlicken(oFenster, b -> b.getText().equals("ganzes Verzeichnis"));
    vKlicken(oFenster, b -> b.getText().equals("NAS-Statistik"));
    vDateiWaehlen(oDaten);
    vMeldungSchliessen();
    assertTrue(sLesen(new File(oDaten, "bestand_stat.txt")).contains("Anzahl Objekte: 3"));
    assertTrue(sLesen(new File(oDaten, "fortfuehrung_stat.txt")).contains("Anzahl Objekte: 5"));

    // NAS-Analyse eines Verzeichnisses, dann einer Datei mit Shape-Export je Fehlercode
    vKlicken(oFenster, b -> b.getText().equals("NAS-Analyse"));
    vDateiWaehlen(oDaten);
    vMeldungSchliessen();
    assertTrue(sLesen(new File(oDaten, "analyse_feh.xml")).contains("code=\"1003\""));
    assertTrue(new File(oDaten, "analyse_feh.shp").exists());
    vKlicken(oFenster, b -> b.getText().equals("ganzes Verzeichnis"));
    vKlicken(oFenster, b -> b.getText().equals("Shape-Export je Fehlercode"));
    vKlicken(oFenster, b -> b.getText().equals("NAS-Analyse"));
    vDateiWaehlen(oAnalyse);
    vMeldungSchliessen();
    assertTrue(new File(oDaten, "analyse_feh_1004.shp").exists());

    // Veraenderungs-Analyse zweier gewaehlter Dateien
    vKlicken(oFenster, b -> b.getText().startsWith("Veraenderungs-/"));
    vDateiWaehlen(oBestand);
    vDateiWaehlen(oAuftrag);
    vKlicken(oDialog(d -> d.getTitle().equals("Umfang der Analyse")), b -> b.getText().equals("Veraenderungs-Analyse"));
    vMeldungSchliessen();
    String sBericht = sLesen(new File(oDaten, "fortfuehrung_vaa.txt"));
    assertTrue(sBericht.startsWith("Veraenderungs-Analyse"));
    assertTrue(sBericht.contains("amtlicheFlaeche"));
  }

  static JDialog oDialog(Predicate<JDialog> oBedingung) throws InterruptedException
  {
    while(true)
    {
      for(Window oWindow : Window.getWindows())
        if(oWindow instanceof JDialog && oWindow.isShowing() && oBedingung.test((JDialog) oWindow)) return (JDialog) oWindow;
      Thread.sleep(50);
    }
  }

  static <T> T oKomponente(Container oBehaelter, Class<T> oKlasse, Predicate<T> oBedingung)
  {
    for(Component oKind : oBehaelter.getComponents())
    {
      if(oKlasse.isInstance(oKind) && oBedingung.test(oKlasse.cast(oKind))) return oKlasse.cast(oKind);
      if(oKind instanceof Container)
      {
        T oGefunden = oKomponente((Container) oKind, oKlasse, oBedingung);
        if(oGefunden!=null) return oGefunden;
      }
    }
    return null;
  }

  static void vKlicken(Container oBehaelter, Predicate<AbstractButton> oBedingung) throws Exception
  {
    AbstractButton oKnopf = oKomponente(oBehaelter, AbstractButton.class, oBedingung);
    SwingUtilities.invokeAndWait(oKnopf::doClick);
  }

  static void vDateiWaehlen(File oDatei) throws Exception
  {
    JDialog oDialog = oDialog(d -> oKomponente(d.getContentPane(), JFileChooser.class, c -> true) != null);
    JFileChooser oAuswahl = oKomponente(oDialog.getContentPane(), JFileChooser.class, c -> true);
    SwingUtilities.invokeAndWait(() -> {
      if(oAuswahl.isMultiSelectionEnabled()) oAuswahl.setSelectedFiles(new File[] {oDatei});
      else oAuswahl.setSelectedFile(oDatei);
      oAuswahl.approveSelection();
    });
    while(oDialog.isShowing()) Thread.sleep(20);
  }

  static void vMeldungSchliessen() throws Exception
  {
    JDialog oDialog = oDialog(d -> oKomponente(d.getContentPane(), JOptionPane.class, p -> true) != null);
    vKlicken(oDialog.getContentPane(), b -> true);
  }
}
