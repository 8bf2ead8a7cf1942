/*
 * Static helpers for the rest of the program; nothing is instantiated and there is no required
 * call order. They cover tolerant number comparison, direction angles in [0, 2π), file copy,
 * rename, delete and concatenation, Swing dialogs and look-and-feel switching, and text scanning
 * of XML/GML lines for tags, values, links and the coordinate system. The only shared state is two
 * mutable static fields: the tolerance dGeomGleich, read by the tolerant comparisons and by
 * dArctanNE, and oRef1Stelle, read by oProfil. Most methods report failure as false, null or an
 * empty CString rather than throwing.
 */
package dralaTro;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.w3c.dom.Document;

public class CTool
  {
  /**
   * Static and not final, so changing it at runtime changes bGeomGleich(double,double), the
   * three-argument bZwischenGleich and the zero tests in dArctanNE everywhere at once.
   */
  static double dGeomGleich = 0.001; // Geometrische Intervallgrenze für Ähnlichkeit
  
  public enum EKachelTyp { eUnbekannt, e100mal100_UTM32, eNBZ_GK, e1000mal1000_UTM32 } ;
  
  /**
   * Appended by oProfil in place of the identifier when that identifier is "REF1"; public and
   * mutable, so the mapping can be changed at runtime.
   */
  public static CString oRef1Stelle = new CString("0221"); // für REF1

  /**
   * Converts the value to text with iStellen decimals through the CString constructor and parses
   * it back, so the rounding rule is whatever that conversion uses.
   */
  public static double dRunden(double dWert, int iStellen)
    {
    CString sZ = new CString(dWert, iStellen); // wird auf iStellen-Nachkommazahl gerundet
    return sZ.dWert();
    }

  /**
   * Inclusive test against the shared tolerance: with 0.001, values 1.0 and 1.001 count as equal.
   */
  public static boolean bGeomGleich(double dA, double dB)
    {
    return Math.abs(dA-dB) <= dGeomGleich;
    }

  /**
   * Fixed, much tighter tolerance, used where the angle functions must tell real zeros from small
   * but valid components.
   */
  public static boolean bGeomGleich12(double dA, double dB)
    {
    return Math.abs(dA-dB) < 1.0e-12;
    }

  /**
   * Inclusive on both ends; an empty range (iUnten > iOben) always yields false.
   */
  public static boolean bZwischenGleich(int iWert, int iUnten, int iOben)
    {
    return (iWert >= iUnten) && (iWert <= iOben);
    }

  /**
   * Widens the range by the shared tolerance on each side, so with 0.001 the value 0.9995 still
   * lies in [1.0, 2.0].
   */
  public static boolean bZwischenGleich(double dWert, double dUnten, double dOben)
    {
    return (dWert >= dUnten - dGeomGleich) && (dWert <= dOben + dGeomGleich);
    }

  public static boolean bGeomGleich(double dA, double dB, double dToleranz)
    {
    return Math.abs(dA-dB) <= dToleranz;
    }

  public static boolean bZwischenGleich(double dWert, double dUnten, double dOben, double dToleranz)
    {
    return (dWert >= dUnten - dToleranz) && (dWert <= dOben + dToleranz);
    }

  /**
   * The target is deleted first because File.renameTo may fail when the target exists; if that
   * delete fails, the rename is not attempted.
   */
  public static boolean bDateiUmbenennen(CString sAlt, CString sNeu) // löscht ggfs. vorhandene Datei sNeu
    {
    File fileNeu = new File(sNeu.oString());
    boolean bOk = true;
    if(fileNeu.exists()) bOk = fileNeu.delete();

    if(bOk == false) return bOk;
    
    return new File(sAlt.oString()).renameTo(new File(sNeu.oString()));
    }

  /**
   * Returns false without copying if the source is missing, not a regular file or unreadable.
   */
  public static boolean bDateiKopieren(CString sQuelle, CString sZiel) // vorhandene Zieldatei wird überschrieben (Verzeichnis wird ggfs. angelegt)
    {
    File fileQuelle = new File(sQuelle.oString());
    File fileZiel = new File(sZiel.oString());
    if(fileQuelle.exists() == false) return false;
    if(fileQuelle.isFile() == false) return false;
    if(fileQuelle.canRead() == false) return false;
    
    // Zielverzeichnis ...
    File fileZielVerzeichnis = new File(sZiel.oDateinamePfad().oString());
    // Creates the whole chain of missing parent folders; failure aborts with false before anything
    // is opened.
    if(fileZielVerzeichnis.exists() == false)
      {
      if(fileZielVerzeichnis.mkdirs() == false) return false;
      } // if(fileZielVerzeichnis.exists() == false) 

    // A directory as target means copying into it under the source's own name.
    if(fileZiel.isDirectory()) fileZiel = new File(fileZiel, fileQuelle.getName());

    if(fileZiel.exists())
      {
      if(fileZiel.delete() == false) return false;
      } // if(fileZiel.exists())

    FileInputStream streamEingang = null;
    FileOutputStream streamAusgang = null;
    
    try
      {
      streamEingang = new FileInputStream(fileQuelle);
      streamAusgang = new FileOutputStream(fileZiel);
      byte[] puffer = new byte[4096];
      int iGelesen;
      
      // Copies in 4096-byte chunks; read returns -1 only at end of stream, and a partial chunk
      // writes only iGelesen bytes.
      while((iGelesen = streamEingang.read(puffer)) != -1)
        {
        streamAusgang.write(puffer, 0, iGelesen);
        } // while((iGelesen = streamEingang.read(puffer)) != -1)
      } // try
    catch(Exception e) { return false; }
    finally
      {
      if(streamEingang != null)
        {
        // A return inside finally replaces the result of the try, so a failing close also yields
        // false.
        try { streamEingang.close(); } catch(IOException e) { return false; }
        }

      if(streamAusgang != null)
        {
        try { streamAusgang.close(); } catch(IOException e) { return false; }
        }

      } // finally

    return true;
    } // public static boolean bDateiKopieren(CString sQuelle, CString sZiel)
  
  public static boolean bDateiVorhanden(CString sDatei)
    {
    return new File(sDatei.oString()).exists();
    }

  public static boolean bIstVerzeichnis(CString sPfad)
    {
    return new File(sPfad.oString()).isDirectory();
    }

  /**
   * Yields false both when the file does not exist and when the deletion throws, so callers cannot
   * tell those cases apart.
   */
  public static boolean bDateiLoeschen(File file)
    {
    try
      {
      if(file.exists() == false) return false;
      return file.delete();
      } // try
    catch(Exception e) { return false; }
    }

  public static void vDateienLoeschen(CArray<CString> dateien)
    {
    // Per-file results are ignored; a failing deletion does not stop the loop.
    for(int i=0; i<dateien.iAnzahl(); i++) CTool.bDateiLoeschen(dateien.oElement(i));
    }

  public static boolean bDateiLoeschen(CString sDatei)
    {
    if(sDatei == null) return false;
    return bDateiLoeschen(new File(sDatei.oString()));
    }

  /**
   * Convenience form that appends the two files in the given order and delegates to the list
   * version.
   */
  public static void vDateienVerketten(CString sDatei1, CString sDatei2, CString sZiel)
    {
    CArray<CString> dateien = new CArray();
    dateien.vAnhaengen(sDatei1);
    dateien.vAnhaengen(sDatei2);
    vDateienVerketten(dateien, sZiel);
    }

  /**
   * Writes the files line by line, in list order, into one target opened for writing; line endings
   * are those written by CTextDatei.vSchreibenZeile.
   */
  public static void vDateienVerketten(CArray<CString> dateien, CString sZiel)
    {
    CTextDatei ausgabe = new CTextDatei(sZiel, CTextDatei.iWrite);
    if(ausgabe == null) return;

    for(int i=0; i<dateien.iAnzahl(); i++)
      {
      CTextDatei eingabe = new CTextDatei(dateien.oElement(i), CTextDatei.iRead);
      if(eingabe == null) continue;

      CString sZeile = new CString("");

      while((sZeile = eingabe.oLesenZeile()) != null) ausgabe.vSchreibenZeile(sZeile);

      // Each input is closed before the next is opened, and the output is closed only after all
      // inputs.
      eingabe.vSchliessen();
      } // for(int i=0; i<dateien.iAnzahl(); i++)

    ausgabe.vSchliessen();
    } // public static void vDateienVerketten(CArray<CString> dateien, CString sZiel)

  /**
   * Direction angle of the vector (dX, dY) in [0, 2π), measured from the positive X axis.
   * Components within dGeomGleich of zero count as zero, so (0, 0) yields 0.
   */
  public static double dArctanNE(double dX, double dY) // liefert Richtungswinkel [rad] im NE-System
    {
    double dWinkel = 0.0;
    if(bGeomGleich(dY, 0.0))
      {
      if(dX < 0.0) dWinkel = Math.PI;
      }
    else if(bGeomGleich(dX, 0.0))
      {
      if(dY > 0.0) dWinkel = Math.PI / 2.0; else dWinkel = 3.0*Math.PI / 2.0;
      }
    else
      {
      // atan gives only (-π/2, π/2); a negative dX moves the result to the opposite half-plane and
      // negative angles are shifted up. Example: (-1, -1) gives π/4 + π = 5π/4, while (1, -1)
      // gives -π/4 + 2π = 7π/4.
      dWinkel = Math.atan(dY / dX);
      if(dX < 0.0) dWinkel += Math.PI;
      if(dWinkel < 0.0) dWinkel += 2.0*Math.PI;
      if(dWinkel > 2.0*Math.PI) dWinkel -= 2.0*Math.PI;
      }
    return dWinkel;
    }

  /**
   * Same quadrant logic as dArctanNE, with the numerator as the Y-like and the denominator as the
   * X-like component, and zero tested with 1e-12 instead of dGeomGleich.
   */
  public static double dArctanZN(double dZaehler, double dNenner) // liefert Arctan(Zaehler / Nenner) [rad] im Zaehler-Nenner-System
    {
    double dWinkel = 0.0;
    if(CTool.bGeomGleich12(dZaehler, 0.0))
      dWinkel = (dNenner < 0.0) ? Math.PI : 0.0;
    else if(CTool.bGeomGleich12(dNenner, 0.0))
      {
      if(dZaehler > 0.0)
        dWinkel = Math.PI / 2.0;
      else
        dWinkel = 3.0 * Math.PI / 2.0;
      } // else if(CTool.bGeomGleich12(dNenner, 0.0))
    else
      {
      dWinkel = Math.atan(dZaehler / dNenner); // Hauptwert in (-pi/2,pi/2)
      if(dNenner < 0.0) dWinkel += Math.PI;
      if(dWinkel < 0.0) dWinkel += 2.0*Math.PI;
      if(dWinkel > 2.0*Math.PI) dWinkel -= 2.0*Math.PI;
      }
    return dWinkel;
    }

  public static double dRadNachGon(double dRad)
    {
    // A full circle is 400 gon, so π rad becomes 200.
    return dRad * 200.0 / Math.PI;
    }

  public static double dSq(double dWert)
    {
    return Math.pow(dWert, 2.0);
    }

  public static long lDateiGroesse(CString sDatei)
    {
    return new File(sDatei.oString()).length();
    }

  /**
   * Built as a double so large results do not wrap like int; zero and negative input yield 1.0, 5
   * yields 120, and from 171 on the result is Infinity.
   */
  public static double dFakultaet(int iWert)
    {
    double dErgebnis = 1.0;
    for(int iFaktor=iWert; iFaktor>=1; iFaktor--) dErgebnis *= iFaktor;
    return dErgebnis;
    }

  /**
   * Single-directory picker; returns null on cancel.
   */
  public static File oVerzeichnis(Component component, CString sTitel, CString sStartVerzeichnis)
    {
    JFileChooser chooser = null;
    if(CString.bNichtValide(sStartVerzeichnis) == false) chooser = new JFileChooser(sStartVerzeichnis.oString());
    else chooser = new JFileChooser();
    chooser.setDialogTitle(sTitel.oString());
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    chooser.setMultiSelectionEnabled(false);
    chooser.setDialogType(JFileChooser.SAVE_DIALOG);
    File verzeichnis = null;
    
    if(chooser.showOpenDialog(component) == JFileChooser.APPROVE_OPTION)
      {
      verzeichnis = chooser.getSelectedFile();
      // A name typed in the dialog may not exist yet; mkdir creates only this last level, and its
      // result is not checked.
      if(verzeichnis.exists() == false) verzeichnis.mkdir();
      }

    return verzeichnis;
    } // public static File oVerzeichnis(Component component, CString sTitel, CString sStartVerzeichnis)

  /**
   * Multi-selection of directories; returns null on cancel.
   */
  public static File[] aoVerzeichnisse(Component component, CString sTitel, CString sStartVerzeichnis) // mehrfachauswahl returns ggfs. null
    {
    JFileChooser chooser = null;
    if(CString.bNichtValide(sStartVerzeichnis) == false) chooser = new JFileChooser(sStartVerzeichnis.oString());
    else chooser = new JFileChooser();
    chooser.setDialogTitle(sTitel.oString());
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    chooser.setMultiSelectionEnabled(true);

    if(chooser.showOpenDialog(component) == JFileChooser.APPROVE_OPTION)
      {
      return chooser.getSelectedFiles();
      }

    return null;
    } // public static File[] aoVerzeichnisse(Component component, CString sTitel, CString sStartVerzeichnis)
       
  /**
   * A null title is replaced by an empty one; the extension filter is added only when both its
   * description and its extension are valid.
   */
  public static File oDatei(Component component, CString sTitel, CString sFilterBeschreibung, CString sFilterEndung, CString sStartVerzeichnis)
    {
    if(sTitel == null) sTitel = new CString("");
    JFileChooser chooser = null;
    if(CString.bNichtValide(sStartVerzeichnis) == false) chooser = new JFileChooser(sStartVerzeichnis.oString());
    else chooser = new JFileChooser();
    chooser.setDialogTitle(sTitel.oString());

    if((CString.bNichtValide(sFilterBeschreibung) == false) && (CString.bNichtValide(sFilterEndung) == false))
      {
      FileNameExtensionFilter filter = new FileNameExtensionFilter(sFilterBeschreibung.oString(), sFilterEndung.oString());
      chooser.addChoosableFileFilter(filter);
      }

    chooser.setMultiSelectionEnabled(false);

    if(chooser.showOpenDialog(component) == JFileChooser.APPROVE_OPTION)
      {
      return chooser.getSelectedFile();
      }

    return null;
    } // public static File oDatei(Component component, CString sTitel, CString sFilterBeschreibung, CString sFilterEndung, CString sStartVerzeichnis)

  /**
   * Unlike oDatei, sTitel, sFilterBeschreibung and sFilterEndung are dereferenced directly and
   * must not be null.
   */
  public static File[] aoDateien(Component component, CString sTitel, CString sFilterBeschreibung, CString sFilterEndung, CString sStartVerzeichnis)
    {
    JFileChooser chooser = null;

    if(CString.bNichtValide(sStartVerzeichnis) == false) chooser = new JFileChooser(sStartVerzeichnis.oString());
    else chooser = new JFileChooser();
    chooser.setDialogTitle(sTitel.oString());

    if((sFilterBeschreibung.iAnzahl() > 0) && (sFilterEndung.iAnzahl() > 0))
      {
      }

    chooser.setMultiSelectionEnabled(true);

    if(chooser.showOpenDialog(component) == JFileChooser.APPROVE_OPTION)
      {
      return chooser.getSelectedFiles();
      }
    return null;
    } // public static File[] aoDateien(Component component, CString sTitel, CString sFilterBeschreibung, CString sFilterEndung, CString sStartVerzeichnis) // Mehrfachauswahl

  /**
   * Builds a menu with one radio item per installed look-and-feel; the item matching the system
   * look-and-feel is preselected, not necessarily the one currently active. The return type is
   * JMenuItem because JMenu extends it.
   */
  public static JMenuItem oLookAndFeel()
    {
    LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
    JMenu menu = new JMenu("\"Look & Feel\"");
    ButtonGroup group = new ButtonGroup();
    for(int i=0; i<lafs.length; i++)
      {
      JRadioButtonMenuItem item = new JRadioButtonMenuItem();
      item.setText(lafs[i].getName());
      item.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent ae)
            {
            // The clicked item is matched back to its look-and-feel by display name, so the list
            // is read again when the listener runs.
            JRadioButtonMenuItem item = (JRadioButtonMenuItem) ae.getSource();
            LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
            for(int i=0; i<lafs.length; i++)
              {
              if(lafs[i].getName().compareTo(item.getText()) != 0) continue;
              try
                {
                UIManager.setLookAndFeel(lafs[i].getClassName());
                // Switching the look-and-feel does not repaint existing windows, so every frame
                // and every window it owns gets its component tree updated.
                Frame[] frames = Frame.getFrames();
                for(int j=0; j<frames.length; j++)
                  {
                  SwingUtilities.updateComponentTreeUI(frames[j]);
                  Window[] children = frames[j].getOwnedWindows();
                  for(int k=0; k<children.length; k++)
                    {
                    SwingUtilities.updateComponentTreeUI(children[k]);
                    } // for (int k=0; k<children.length; k++) 
                  } // for(int j=0; j<frames.length; j++) 
                } // try
              catch(Exception e) { }
              break;
              } // for(int i=0; i<lafs.length; i++)
            } // public void actionPerformed(ActionEvent ae)
        });
      if(lafs[i].getClassName().compareTo(UIManager.getSystemLookAndFeelClassName()) == 0) item.setSelected(true);
      else item.setSelected(false);
      group.add(item);
      menu.add(item);
      } // for(int i=0; i<lafs.length; i++)

    return menu;
    } // public static JMenuItem oLookAndFeel()

  public static void vCenterFrame(Window fenster)
    {
    // Clamping applies only to the local copy used to compute the position; the window keeps its
    // size. Example: 1920x1080 screen, 800x600 window gives (560, 240); an oversized window lands
    // at (0, 0).
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = fenster.getSize();
    if(frameSize.height > screenSize.height) frameSize.height = screenSize.height;
    if(frameSize.width > screenSize.width) frameSize.width = screenSize.width;
    fenster.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    } // public static void vCenterFrame(Window fenster)

  /**
   * Covers the full screen size, including any taskbar area.
   */
  public static void vMaximizeFrame(Window fenster)
    {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    fenster.setSize(new Dimension(screenSize.width, screenSize.height));
    fenster.setLocation(0,0);
    } // public static void vMaximizeFrame(Window fenster)

  public static void vShowError(CString sMeldung, CString sTitel) { JOptionPane.showMessageDialog(null, sMeldung.oString(), sTitel.oString(), JOptionPane.ERROR_MESSAGE); }

  /**
   * With bKonsole the message goes to standard output and the title is dropped.
   */
  public static void vShowError(CString sMeldung, CString sTitel, boolean bKonsole)
    {
    if(bKonsole) System.out.println(sMeldung.oString());
    else vShowError(sMeldung, sTitel);
    }

  public static void vShowInformation(CString sMeldung, CString sTitel) { JOptionPane.showMessageDialog(null, sMeldung.oString(), sTitel.oString(), JOptionPane.INFORMATION_MESSAGE); }
  
  public static void vShowInformation(CString sMeldung, CString sTitel, boolean bKonsole)
    {
    if(bKonsole) System.out.println(sMeldung.oString());
    else vShowInformation(sMeldung, sTitel);
    }
  
  public static void vShowMessage(CString sMeldung) { JOptionPane.showMessageDialog(null, sMeldung.oString(), "Meldung", JOptionPane.PLAIN_MESSAGE); }

  public static void vShowMessage(String sMeldung) { JOptionPane.showMessageDialog(null, sMeldung, "Meldung", JOptionPane.PLAIN_MESSAGE); }

  public static void vShowMessage(boolean bWert)
    {
    if(bWert) vShowMessage(new CString("true")); else vShowMessage(new CString("false"));
    }

  public static void vShowMessage(double dWert) { vShowMessage(new CString(dWert)); }

  public static void vShowMessage(int iWert) { vShowMessage(new CString(iWert)); }

  public static void vShowPlain(CString sMeldung, CString sTitel) { JOptionPane.showMessageDialog(null, sMeldung.oString(), sTitel.oString(), JOptionPane.PLAIN_MESSAGE); }

  public static boolean bShowQuestion(CString sFrage, CString sTitel) { return JOptionPane.showConfirmDialog(null, sFrage.oString(), sTitel.oString(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION; }

  /**
   * Either argument may be null; a cancelled dialog yields null, while an empty confirmed entry
   * yields an empty CString.
   */
  public static CString oShowInput(CString sMeldung, CString sVorgabe)
    {
    JOptionPane panel = new JOptionPane();
    panel.setMessageType(JOptionPane.QUESTION_MESSAGE);
    String sVorgabeText = null, sMeldungText = null;
    if(sVorgabe != null) sVorgabeText = sVorgabe.oString();
    if(sMeldung != null) sMeldungText = sMeldung.oString(); 
      
    String sEingabe = JOptionPane.showInputDialog(sMeldungText, sVorgabeText);
    if(sEingabe == (String) null) return null; // Abbruch
    return new CString(sEingabe);
    }

  /**
   * Repeats the prompt until the entry has exactly iStellen characters or the user cancels; each
   * rejected entry becomes the next default. With iStellen 4 the prompt reads "4-stell. " followed
   * by the label.
   */
  public static CString oShowInputStellen(CString sBezeichnung, CString sVorgabe, int iStellen)
    {
    CString sEingabe = new CString(sVorgabe);

    while(true)
      {
      sEingabe = oShowInput(new CString(iStellen).oAnhaengen("-stell. ").oAnhaengen(sBezeichnung), sEingabe);
      if(sEingabe == null) break;
      if(sEingabe.iAnzahl() == iStellen) break;
      } // while(true)

    // Cancel yields null; otherwise a new CString holding the accepted entry is returned.
    if(sEingabe == null) return null;
    else return new CString(sEingabe);
    } // public static CString oShowInputStellen(CString sBezeichnung, CString sVorgabe, int iStellen)
       
  public static void vShowWarning(CString sMeldung, CString sTitel) { JOptionPane.showMessageDialog(null, sMeldung.oString(), sTitel.oString(), JOptionPane.WARNING_MESSAGE); }

  /**
   * Applies only a look-and-feel named exactly "Windows"; when none is installed, nothing changes.
   * Windows are refreshed as in oLookAndFeel, and exceptions are swallowed.
   */
  public static void vWindowsLookAndFeel()
    {
    try
      {
      LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
      for(int i=0; i<lafs.length; i++)
        {
        if(lafs[i].getName().compareTo("Windows") == 0)
          {
          UIManager.setLookAndFeel(lafs[i].getClassName());
          Frame[] frames = Frame.getFrames();
          for(int j=0; j<frames.length; j++)
            {
            SwingUtilities.updateComponentTreeUI(frames[j]);
            Window[] children = frames[j].getOwnedWindows();
            for(int k=0; k<children.length; k++)
              {
              SwingUtilities.updateComponentTreeUI(children[k]);
              } // for(int k=0; k<children.length; k++)
            } // for(int j=0; j<frames.length; j++)
          } // if(lafs[i].getName().compareTo("Windows") == 0)
        } // for(int i=0; i<lafs.length; i++)
      } // try
    catch(Exception e) { }
    } // public static void vWindowsLookAndFeel()

  /**
   * The cast applies to dX alone, then integer division truncates. Example: dX 32512345.7,
   * iGroesse 1000 gives 32512345 / 1000 = 32512, so the X part is 32512000; the key has the form
   * "X_Y".
   */
  public static CString oKachel(double dX, double dY, int iGroesse) // innerhalb der Kachel haben alle Koordinaten dieselben vorderen Ziffern
    {
    int iKachelX = (int) dX/iGroesse;
    CString sKachel = new CString(iKachelX*iGroesse);
    sKachel.vAnhaengen("_");
    int iKachelY = (int) dY/iGroesse;
    sKachel.vAnhaengen(new CString(iKachelY*iGroesse));
    return sKachel;
    }

  /**
   * Reads the text of the first child node of the first element with the tag. A missing element or
   * child throws inside the try, which is caught, so callers get null plus one message appended to
   * meldungen.
   */
  public static CString oValueXML(Document dokument, CString sTag, CArray<CString> meldungen)
    {
    CString sWert;
    try
      {
      sWert = new CString(dokument.getElementsByTagName(sTag.oString()).item(0).getChildNodes().item(0).getNodeValue());
      if(sWert != null) return sWert;

      meldungen.vAnhaengen(new CString("Parameter nicht gefunden ").oAnhaengen(sTag));
      } // try
    catch(Exception e)
      {
      meldungen.vAnhaengen(new CString("Parameter nicht gefunden ").oAnhaengen(sTag));
      }

    return null;
    } // public static CString oValueXML(Document dokument, CString sTag, CArray<CString> meldungen)
  
  /**
   * Both parts go through CString.oFormatD with argument 5; when either input is not valid, the
   * result is an empty CString.
   */
  public static CString oAnteil(CString sZaehler, CString sNenner) // liefert sZaehler/sNenner im bestimmten Format
    {
    CString sErgebnis = new CString("");
    if((CString.bNichtValide(sZaehler) == false) && (CString.bNichtValide(sNenner) == false))
      {
      sErgebnis.vAnhaengen(CString.oFormatD(sZaehler.dWert(), 5));
      sErgebnis.vAnhaengen("/");
      sErgebnis.vAnhaengen(CString.oFormatD(sNenner.dWert(), 5));
      } // if((CString.bNichtValide(sZaehler) == false) && (CString.bNichtValide(sNenner) == false))
    return sErgebnis;
    }

  public static CString oAnteil(CString sEingabe)
    {
    // Modifies the caller's object in place, turning a decimal comma into a dot before parsing:
    // "1,5/2" becomes "1.5/2".
    sEingabe.vErsetzen(',', '.');
    CString sErgebnis = new CString("");

    if(CString.bNichtValide(sEingabe) == false)
      {
      int iErstePosition = sEingabe.iErstePosition('/');
      // A lone "/" is returned unchanged, as the same object that was passed in.
      if((iErstePosition == 0) && (sEingabe.iAnzahl() == 1)) return sEingabe;

      // Without a slash, the result is empty.
      if(iErstePosition == -1) return sErgebnis;

      CString sLinks = sEingabe.oLinks(iErstePosition);
      CString sRechts = sEingabe.oTeil(iErstePosition + 1);
      double dWertLinks = sLinks.dWert();
      double dWertRechts = sRechts.dWert();
      // Both sides must parse to values above zero, so "0/5" or "x/5" yields an empty result.
      if((dWertLinks > 0.0) && (dWertRechts > 0.0))
        {
        sErgebnis.vAnhaengen(CString.oFormatD(dWertLinks, 5));
        sErgebnis.vAnhaengen("/");
        sErgebnis.vAnhaengen(CString.oFormatD(dWertRechts, 5));
        } // if((dWertLinks > 0.0) && (dWertRechts > 0.0))
      } // if(CString.bNichtValide(sEingabe) == false)
    
    return sErgebnis;
    } // public static CString oAnteil(CString sEingabe) // liefert sEingabe im bestimmten XY/ZZZ-Format

  /**
   * Runtime.exec(String) splits the command at whitespace and starts the process without waiting
   * for it; only a failure to start is reported, in a dialog.
   */
  public static void vExecSysCommand(CString sKommando)
    {
    try
      {
      Runtime.getRuntime().exec(sKommando.oString());
      } // try
    catch(Exception e)
      {
      vShowMessage(new CString("Fehler beim Ausfuehren des Kommandos:").oAnhaengen(CString.oLineFeed).oAnhaengen(sKommando).oAnhaengen(CString.oLineFeed).oAnhaengen(e.toString()));
      } // catch(Exception e)
    } // public static void vExecSysCommand(CString sKommando)

  /**
   * Splits the class path at ";" and takes the first entry containing sSuche. The result is the
   * directory of that entry's canonical path followed by File.separator, or an empty CString if
   * there is no match or resolving fails.
   */
  public static CString oAppPath(CString sSuche)
    {
    CString sPfad = new CString("");
    CStringSpalten spalten = new CStringSpalten(new CString(System.getProperty("java.class.path")), new CString(";"));
    
    for(int i=0; i<spalten.iAnzahl(); i++)
      {
      if(spalten.oElement(i).iErstePosition(sSuche) > -1)
        {
        try
          {
          File datei = new File(spalten.oElement(i).oString());
          sPfad = new CString(new File(datei.getCanonicalPath())).oDateinamePfad();
          }
        catch (IOException e)
          {
          System.out.println(e.getMessage());
          }
        break;
        }
      } // for(int i=0; i<spalten.iAnzahl(); i++)
    if(sPfad.iAnzahl() > 0) sPfad.vAnhaengen(File.separator);
    return sPfad;
    } // public static CString oAppPath(CString sSuche)

  /**
   * Euclidean length: (3, 4) gives 5.
   */
  public static double dEntfernen(double dX, double dY) // Abstand zum Ursprung
    {
    return Math.sqrt(CTool.dSq(dX)+CTool.dSq(dY));
    }
  
  public static double dEntfernen(double dX1, double dY1, double dX2, double dY2) // Abstand Punkt1-Punkt2
    {
    return Math.sqrt(dSq(dX2-dX1)+dSq(dY2-dY1));
    }

  /**
   * "REF1" is mapped to the prefix plus oRef1Stelle; every other identifier is appended to the
   * prefix as it is. A null identifier yields null.
   */
  public static CString oProfil(CString sKennung)
    {
    if(sKennung == null) return null;
    if(sKennung.bIstGleich("REF1")) return new CString("EKQK_").oAnhaengen(oRef1Stelle);
    
    return new CString("EKQK_").oAnhaengen(sKennung);
    } // public static CString oProfil(CString sKennung)

  public static boolean bMitKachelung()
    {
    Object[] optionen = { "ja", "nein" };
    // Only the first option counts as yes; closing the dialog returns -1 and so yields false.
    return JOptionPane.showOptionDialog(null, "Sollen die Ergebnisse gekachelt werden (500 x 500 Meter) ?", "Auswahl", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, optionen, optionen[0]) == 0;
    } // public static boolean bMitKachelung()
  
  public static int iSaum()
    {
    // Cancel yields -1, which callers can tell apart from the default of 0.
    CString sEingabe = oShowInput(new CString("Eingabe Benutzungssaum [volle Meter]"), new CString("0"));
    if(sEingabe == null) return -1;
    return sEingabe.iWert();
    } // public static int iSaum()

  /**
   * The checks run from outer to inner types because a multi or composite geometry contains the
   * tags of its members. A MultiCurve string also contains "gml:Curve" and must be classified
   * before the plain check. No match yields an empty CString.
   */
  public static CString oGeometrieTyp(CString sGeometrie)
    {
    if(sGeometrie.bBeinhaltet("gml:MultiPoint")) return new CString("MP");
    if(sGeometrie.bBeinhaltet("gml:Point")) return new CString("P");
    if(sGeometrie.bBeinhaltet("gml:MultiSurface")) return new CString("MS");    
    if(sGeometrie.bBeinhaltet("gml:Surface")) return new CString("S");
    if(sGeometrie.bBeinhaltet("gml:MultiCurve")) return new CString("MC");
    if(sGeometrie.bBeinhaltet("gml:CompositeCurve")) return new CString("CC");
    if(sGeometrie.bBeinhaltet("gml:Curve")) return new CString("C");
    return new CString();
    } // public static CString oGeometrieTyp(CString sGeometrie)

  /**
   * Returns the text between the first srsName="urn:adv:crs: and the next quote, from the first
   * line that has one. Example: srsName="urn:adv:crs:XYZ" gives "XYZ"; if no line matches, the
   * result is null.
   */
  public static CString oCRS(CArray<CString> zeilen)
    {
    CString sErgebnis = null;
    CString sSuche = new CString("srsName=\"urn:adv:crs:");

    for(int i=0; i<zeilen.iAnzahl(); i++)
      {
      int iErstePosition = zeilen.oElement(i).iErstePosition(sSuche);
      if(iErstePosition != -1)
        {
        CString sWert = zeilen.oElement(i).oTeil(iErstePosition + sSuche.iAnzahl());
        sErgebnis = sWert.oLinks(sWert.iErstePosition("\""));
        break;
        } // if(iErstePosition != -1)
      } // for(int i=0; i<zeilen.iAnzahl(); i++)
    return sErgebnis;
    } // public static CString oCRS(CArray<CString> zeilen)

  /**
   * iStart and iEnde are the positions of '<' and '>'; iEnde-iStart-1 is the number of characters
   * between them. Example: "<a b>" with 0 and 4 gives "a b", then "a". A closing tag "</a>" also
   * gives "a".
   */
  public static CString oXMLTag(CString sXml, int iStart, int iEnde)
    {
    if(iStart == -1) return null;
    if(iEnde == -1) return null;
    CString sTag = sXml.oTeil(iStart+1, iEnde-iStart-1);
    int iErstePosition = sTag.iErstePosition(' ');
    if(iErstePosition != -1) sTag = sTag.oLinks(iErstePosition); // Attribute nach dem Tagnamen abschneiden
    return sTag.oTrimmenL('/');    
    }
  
  /**
   * Returns the characters strictly between the two positions, for example between the '>' of an
   * opening tag and the '<' of the closing one; -1 for either position yields null.
   */
  public static CString oXMLWert(CString sXml, int iStart, int iEnde)
    {
    if(iStart == -1) return null;
    if(iEnde == -1) return null;
    return sXml.oTeil(iStart+1, iEnde-iStart-1);
    } // public static CString oXMLWert(CString sXml, int iStart, int iEnde)

  /**
   * iStart must point at the start of xlink:href="; the link runs to the next quote, and a leading
   * urn:adv:oid: is removed. Without a closing quote, the result is null.
   */
  public static CString oXMLLink(CString sXml, int iStart)
    {
    CString sSuchStart = new CString("xlink:href=\"");
    CString sPraefix = new CString("urn:adv:oid:");
    if(iStart == -1) return null;
    CString sRest = sXml.oTeil(iStart+sSuchStart.iAnzahl()); // Rest nach ...xlink:href="
    int iErstePosition = sRest.iErstePosition('"');
    if(iErstePosition == -1) return null;
    CString sLink = sRest.oLinks(iErstePosition); // Link vor "
    if(sLink.bBeginntMit(sPraefix)) sLink = sLink.oTeil(sPraefix.iAnzahl());
    return sLink;
    } // public static CString oXMLLink(CString sXml, int iStart)

  /**
   * Timestamp.toString yields date, a space, time, a dot and fractional seconds; the last four
   * characters are cut off that text.
   */
  public static CString oDateTimeStr()
    {
    Date datum = new Date();
    CString sZeit = new CString(new Timestamp(datum.getTime()).toString());
    return sZeit.oLinks(sZeit.iAnzahl()-4);
    }

  public static CString oTimeStr()
    {
    Date datum = new Date();
    CString sZeit = new CString(new Timestamp(datum.getTime()).toString());
    // Keeps the text after the space and before the dot, which is hh:mm:ss.
    CString sUhrzeit = sZeit.oTeil(sZeit.iErstePosition(' ') + 1);
    return sUhrzeit.oLinks(sUhrzeit.iErstePosition('.'));
    }

  } // public class CTool
