/*
 * Finds and answers the program's Swing dialogs from a test thread. oDialog polls all windows
 * until a showing JDialog matches a condition, and oKomponente searches its component tree. The
 * other helpers change components and press buttons on the event dispatch thread via
 * invokeAndWait. The file, input and choice helpers then wait until the dialog has closed, so the
 * next call cannot match the same dialog again.
 */
package naw;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Beantwortet die Dialoge des Programms aus dem Test heraus (braucht eine Anzeige, z.B. Xvfb)
 */
public class CDialoge
{
  public static JDialog oDialog(Predicate<JDialog> oBedingung) throws InterruptedException
  {
    // Has no limit of its own; the JUnit timeout ends a run whose dialog never appears.
    while(true)
    {
      for(Window oWindow : Window.getWindows())
        if(oWindow instanceof JDialog && oWindow.isShowing() && oBedingung.test((JDialog) oWindow)) return (JDialog) oWindow;
      Thread.sleep(50);
    }
  }

  public static <T> T oKomponente(Container oBehaelter, Class<T> oKlasse, Predicate<T> oBedingung)
  {
    for(Component oKind : oBehaelter.getComponents())
    {
      // Depth-first in component order; returns the first match, or null when the subtree holds
      // none.
      if(oKlasse.isInstance(oKind) && oBedingung.test(oKlasse.cast(oKind))) return oKlasse.cast(oKind);
      if(oKind instanceof Container)
      {
        T oGefunden = oKomponente((Container) oKind, oKlasse, oBedingung);
        if(oGefunden!=null) return oGefunden;
      }
    }
    return null;
  }

  public static void vKlicken(Container oBehaelter, Predicate<AbstractButton> oBedingung) throws Exception
  {
    AbstractButton oKnopf = oKomponente(oBehaelter, AbstractButton.class, oBedingung);
    SwingUtilities.invokeAndWait(oKnopf::doClick);
  }

  public static void vDateiWaehlen(File oDatei) throws Exception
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

  public static void vMeldungSchliessen() throws Exception
  {
    JDialog oDialog = oDialog(d -> oKomponente(d.getContentPane(), JOptionPane.class, p -> true) != null);
    // Presses the first button found, whatever its text, and does not wait for the dialog to
    // close.
    vKlicken(oDialog.getContentPane(), b -> true);
  }

  // Eingabedialog (JOptionPane mit Textfeld) ausfuellen und bestaetigen
  public static void vEingeben(String sText) throws Exception
  {
    JDialog oDialog = oDialog(d -> oKomponente(d.getContentPane(), JTextField.class, t -> true) != null);
    JTextField oFeld = oKomponente(oDialog.getContentPane(), JTextField.class, t -> true);
    SwingUtilities.invokeAndWait(() -> oFeld.setText(sText));
    vKlicken(oDialog.getContentPane(), b -> b.getText().equals("OK"));
    while(oDialog.isShowing()) Thread.sleep(20);
  }

  // Auswahldialog (JOptionPane mit Knoepfen): den Knopf mit dem Text druecken
  public static void vWaehlen(String sKnopf) throws Exception
  {
    // The dialog is recognised by a button with exactly this text, so a dialog without it is never
    // picked.
    JDialog oDialog = oDialog(d -> oKomponente(d.getContentPane(), AbstractButton.class, b -> b.getText().equals(sKnopf)) != null);
    vKlicken(oDialog.getContentPane(), b -> b.getText().equals(sKnopf));
    while(oDialog.isShowing()) Thread.sleep(20);
  }
}
