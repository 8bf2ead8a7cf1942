/*
 * Collects static helpers shared across the program: tolerance comparison of doubles, plane
 * geometry (full-circle arctangent, gon conversion, point-to-line distance), file rename, copy and
 * delete, Swing choosers and message dialogs, look-and-feel switching, date and time text from the
 * current timestamp, line-based preprocessing of XML text files, and a point-location statistics
 * report. The methods keep no state of their own; each works on its arguments plus global Swing or
 * file-system state. bGeomEqual underlies dArctan and dAbstandPunktGerade, and vStatistikPunktorte
 * uses bDeleteFile to remove its intermediate file. Dialog methods block the calling thread until
 * the user answers.
 */
package jCommon;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;

import org.w3c.dom.Document;

//############################################################
public class CTool
//############################################################
{
  //-------------------------------------------------------------
  public static boolean bGeomEqual(double d1, double d2)
  // Vergleich zweier Reals
  //-------------------------------------------------------------
  {
    // Uses a fixed absolute tolerance of 0.001 that is not scaled to the size of the values, so
    // 1.0004 and 1.0 count as equal while 1.002 and 1.0 do not.
    if (Math.abs(d1 - d2) < 0.001)
      return true;
    return false;
  }

  //-------------------------------------------------------------
  public static boolean bGeomEqual(double d1, double d2, double dEps)
  // Vergleich zweier Reals mit vorgegebener Genauigkeit
  //-------------------------------------------------------------
  {
    // The comparison is strictly less-than, so a difference exactly equal to dEps is reported as
    // unequal, and a zero or negative dEps never matches.
    if (Math.abs(d1 - d2) < dEps)
      return true;
    return false;
  }

  //-------------------------------------------------------------
  public static boolean bRenameFile(CString oDatei, CString oNew)
  // Datei umbenennen
  //-------------------------------------------------------------
  {
    // Any file already under the new name is deleted first, since File.renameTo may refuse an
    // existing target; if that delete fails, false is returned and the source is left untouched.
    File oF = new File(oNew.oString());
    boolean b = true;
    if (oF.exists())
      b = oF.delete();

    if (b == false)
      return b;

    File oFProv = new File(oDatei.oString());
    // The result is true only if the rename itself succeeded.
    return oFProv.renameTo(new File(oNew.oString()));
  }

  //-------------------------------------------------------------
  static public boolean bCopyFile(CString oSourcePath, CString oTargetPath)
      throws IOException
  // Datei kopieren
  //-------------------------------------------------------------
  {
    File oSource = new File(oSourcePath.oString());
    File oTarget = new File(oTargetPath.oString());

    // Argumente ueberpruefen
    if (oSource.exists() == false) return false;
    // Only an existing, readable regular file can be copied; a directory or missing source gives
    // false before anything is created.
    if (oSource.isFile() == false) return false;
    if (oSource.canRead() == false) return false;

    // ZielFile pruefen
    File oTargetFile = new File(oTargetPath.oFilePath().oString());
    // The directory part of the target path is created with mkdirs, including missing parents, and
    // a failure there ends with false.
    if (oTargetFile.exists() == false)
    {
      if (oTargetFile.mkdirs() == false)
        return false;
    }

    // Zielfile erzeugen
    if (oTarget.isDirectory()) oTarget = new File(oTarget, oSource.getName());
    // A target naming an existing directory was turned into a file inside it with the source's
    // name above; an existing target file is deleted before writing, and a failed delete returns
    // false.
    if (oTarget.exists())
    {
      if (oTarget.delete() == false)
        return false;
    }

    FileInputStream    oFISource = null;
    FileOutputStream   oFISTarget = null;

    try
    {
      oFISource = new FileInputStream(oSource);
      oFISTarget = new FileOutputStream(oTarget);

      // Copies in 4096-byte blocks; read reports how many bytes were actually filled, so only that
      // many are written, and -1 ends the loop at end of file.
      byte[] oDaten = new byte[4096];
      int iIstGelesen;

      while ((iIstGelesen = oFISource.read(oDaten)) != -1)
      {
        oFISTarget.write(oDaten, 0, iIstGelesen);
      }
    }
    finally
    {
      // Both streams are closed here even when reading or writing throws; a stream that was never
      // opened is still null and skipped, and a failing close makes the method return false.
      if (oFISource != null)
      {
        try
        {
          oFISource.close();
        }
        catch (IOException e)
        {
          return false;
        }
      }
      if (oFISTarget != null)
      {
        try
        {
          oFISTarget.close();
        }
        catch (IOException e)
        {
          return false;
        }
      }
    }

    // Reached only after all data was written and both streams closed without error.
    return true;
  }

  //-------------------------------------------------------------
  static public boolean bDeleteFile(File oSource)
  // Datei, die ein File-Objekt uebergibt loeschen
  //-------------------------------------------------------------
  {
    try
    {
      // A missing file yields false, the same result as a failed delete, and any exception from
      // the file checks is turned into false as well.
      if (oSource.exists() == false)
        return false;

      return oSource.delete();
    }
    catch (Exception e)
    {
      return false;
    }
  }

  //-------------------------------------------------------------
  static public boolean bDeleteFile(CString oSource)
  // Datei, deren Name uebergeben wird loeschen
  //-------------------------------------------------------------
  {
    // Wraps the name in a File and leaves all checks to the File overload.
    return bDeleteFile(new File(oSource.oString()));
  }

  //-------------------------------------------------------------
  public static double dArctan(double dX, double dY)
  // Arcus-Tangens im Vollkreis (0 bis 2 Pi) berechnen
  //-------------------------------------------------------------
  {
    // The result lies in [0, 2π); components near zero are tested with bGeomEqual (tolerance
    // 0.001) before any division, so atan never sees a quotient with a tiny dX.
    double dWinkel = 0.0;
    // dY within tolerance of zero: angle 0 on the positive x axis, π on the negative; the origin
    // itself also yields 0.
    if (bGeomEqual(dY, 0.0))
    {
      dWinkel = 0.0;
      if (dX < 0)
        dWinkel = Math.PI;
    }
    else
    {
      // dX near zero while dY is not: π/2 above the origin, 3π/2 below.
      if (bGeomEqual(dX, 0.0))
      {
        dWinkel = 0.5 * Math.PI;
        if (dY > 0)
        {
          dWinkel = 0.5 * Math.PI;
        }
        else
        {
          dWinkel = 1.5 * Math.PI;
        }
      }
      else
      {
        // General case traced: dX = -1, dY = -1 gives atan(1) = π/4, dX < 0 adds π, result 5π/4;
        // dX = 1, dY = -1 gives -π/4, then 2π is added, result 7π/4.
        dWinkel = Math.atan(dY / dX);
        if (dX < 0)
        {
          dWinkel = dWinkel + Math.PI; // 2. und 3. Quadrant
        }
        if (dWinkel < 0)
          dWinkel = dWinkel + 2 * Math.PI;  // 4. Quadrant
        if (dWinkel > 2 * Math.PI)
          dWinkel = dWinkel - 2 * Math.PI;
      }
    }

    return dWinkel;
  }

  //-------------------------------------------------------------
  public static double dRadToGon(double dRad)
  // Umrechnen von Bogenmass in Gon
  //-------------------------------------------------------------
  {
    // A full circle of 2π rad equals 400 gon, so the factor is 200/π; π/2 gives 100 gon.
    return dRad * 200.0 / Math.PI;
  }

  //-------------------------------------------------------------
  public static double dFakultaet(int iZahl)
  // Wert der Fakultaet der uebergebenen Zahl
  //-------------------------------------------------------------
  {
    // The product is built in a double, so results above 20! remain available but inexact, from
    // 171 on they exceed the double range and become Infinity, and zero or negative input returns
    // 1 because the loop does not run.
    double dFak = 1;
    for (int i = iZahl; i >= 1; i--)
    {
      dFak = dFak * i;
    }
    return dFak;
  }

  //-------------------------------------------------------------
  public static File oDir(Component oFrame, CString oLabel, CString oPath)
  // Verzeichnisnamen ermitteln
  //-------------------------------------------------------------
  {
    File oF = null;

    JFileChooser oDialog = null;
    // A start path rejected by CString.bNotValid opens the chooser at its default directory
    // instead.
    if (CString.bNotValid(oPath) == false)
      oDialog = new JFileChooser(oPath.oString());
    else
      oDialog = new JFileChooser();
    oDialog.setDialogTitle(oLabel.oString());
    oDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    oDialog.setMultiSelectionEnabled(false);
    oDialog.setDialogType(JFileChooser.SAVE_DIALOG);

    int iResult = oDialog.showOpenDialog(oFrame);
    // Returns null on cancel or error; an approved directory that does not exist yet, such as a
    // name typed by the user, is created with a single mkdir, which makes no missing parents.
    if (iResult == JFileChooser.APPROVE_OPTION)
    {
      oF = oDialog.getSelectedFile();
      if (oF.exists() == false)
        oF.mkdir();
    }

    return oF;
  }

  //-------------------------------------------------------------
  public static File[] aoDirs(Component oFrame, CString oLabel, CString oPath)
  // Verzeichnisnamen ermitteln
  //-------------------------------------------------------------
  {
    // Multiple-selection variant of oDir: returns the chosen directories as an array, or null on
    // cancel, and creates nothing.
    JFileChooser oDialog = null;
    if (CString.bNotValid(oPath) == false)
      oDialog = new JFileChooser(oPath.oString());
    else
      oDialog = new JFileChooser();
    oDialog.setDialogTitle(oLabel.oString());
    oDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    oDialog.setMultiSelectionEnabled(true);

    int iResult = oDialog.showOpenDialog(oFrame);
    if (iResult == JFileChooser.APPROVE_OPTION)
    {
      return oDialog.getSelectedFiles();
    }

    return null;
  }

  //-------------------------------------------------------------
  public static File oFile(Component oFrame, CString oLabel,
                           CString oFilterText, CString oFilterPattern,
                           CString oPath)
  // Eine Datei auswaehlen
  //-------------------------------------------------------------
  {
    // Chooser in JFileChooser's default files-only mode; oFilterText and oFilterPattern must be
    // non-null because their lengths are read below.
    JFileChooser oDialog = null;
    if (CString.bNotValid(oPath) == false)
      oDialog = new JFileChooser(oPath.oString());
    else
      oDialog = new JFileChooser();
    oDialog.setDialogTitle(oLabel.oString());

    if (oFilterText.iLen() > 0 &&
        oFilterPattern.iLen() > 0)
    {
      // Filter noch nicht eingebaut
    }

    oDialog.setMultiSelectionEnabled(false);

    // null is returned when the dialog is cancelled or closed.
    int iResult = oDialog.showOpenDialog(oFrame);
    if (iResult == JFileChooser.APPROVE_OPTION)
    {
      return oDialog.getSelectedFile();
    }

    return null;
  }

  //-------------------------------------------------------------
  public static File[] aoFiles(Component oFrame, CString oLabel,
                               CString oFilterText, CString oFilterPattern,
                               CString oPath)
  // Mehrere Dateien auswaehlen
  //-------------------------------------------------------------
  {
    // Multiple-selection variant of oFile with the same argument rules; returns the chosen files,
    // or null on cancel.
    JFileChooser oDialog = null;
    if (CString.bNotValid(oPath) == false)
      oDialog = new JFileChooser(oPath.oString());
    else
      oDialog = new JFileChooser();
    oDialog.setDialogTitle(oLabel.oString());

    if (oFilterText.iLen() > 0 &&
        oFilterPattern.iLen() > 0)
    {
      // Filter noch nicht eingebaut
    }

    oDialog.setMultiSelectionEnabled(true);

    int iResult = oDialog.showOpenDialog(oFrame);
    if (iResult == JFileChooser.APPROVE_OPTION)
    {
      return oDialog.getSelectedFiles();
    }

    return null;
  }

  //-------------------------------------------------------------
  public static JMenuItem oLookAndFeel()
  // Menu Eintrag zur Auswahl des "Look And Feels"
  //-------------------------------------------------------------
  {
    // Builds a submenu with one radio item per installed look and feel; the ButtonGroup keeps at
    // most one of them selected, and the JMenu is returned as its supertype JMenuItem.
    UIManager.LookAndFeelInfo[] oLFArray =
      UIManager.getInstalledLookAndFeels();
    JMenu oL = new JMenu("\"Look & Feel\"");

    ButtonGroup oBG = new ButtonGroup();

    for (int i = 0; i < oLFArray.length; ++i)
    {
      JRadioButtonMenuItem oItem = new JRadioButtonMenuItem();
      oItem.setText(oLFArray[i].getName());
      // The listener only has the clicked item, so it looks the look and feel up again by
      // comparing the item's text with the installed names.
      oItem.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent event)
        {
          JRadioButtonMenuItem oSource = (JRadioButtonMenuItem) event.getSource();
          UIManager.LookAndFeelInfo[] oLFA = UIManager.getInstalledLookAndFeels();
          for (int i = 0; i < oLFA.length; i++)
          {
            if (oLFA[i].getName().compareTo(oSource.getText()) == 0)
            {
              try
              {
                // A failing setLookAndFeel lands in the empty catch and the current look simply
                // stays.
                UIManager.setLookAndFeel(oLFA[i].getClassName());
                // Update der GUI-Komponenten
                Frame oFrames[] = Frame.getFrames();
                // Every frame and each window it owns are refreshed with updateComponentTreeUI;
                // without this, components already on screen keep the old look until recreated.
                for (int j = 0; j < oFrames.length; ++j)
                {
                  javax.swing.SwingUtilities.updateComponentTreeUI(oFrames[j]);
                  Window[] oWindows = oFrames[j].getOwnedWindows();
                  for (int k = 0; k < oWindows.length; ++k)
                    javax.swing.SwingUtilities.updateComponentTreeUI(oWindows[k]);
                }
              }
              catch (Exception exp)
              {
              }
              break;
            }
          }
        }
      });

      // Preselects the entry whose class name equals the system look and feel, which need not be
      // the one currently active.
      if (oLFArray[i].getClassName().compareTo(UIManager.getSystemLookAndFeelClassName()) == 0)
        oItem.setSelected(true);
      else
        oItem.setSelected(false);

      oBG.add(oItem);
      oL.add(oItem);
    }

    return oL;
  }

  //-------------------------------------------------------------
  public static void vCenterFrame(Window oFrame)
  // Frame auf dem Bildschirm zentrieren
  // es spielt hierbei die groesse des Frame ein Rolle
  //-------------------------------------------------------------
  {
    // The frame size is clamped to the screen only for the position calculation, so an oversized
    // window is placed at 0 on that axis instead of a negative offset and is not resized; a
    // 800x600 frame on a 1920x1080 screen lands at (560, 240).
    Dimension oScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension oFrameSize = oFrame.getSize();

    if (oFrameSize.height > oScreenSize.height)
      oFrameSize.height = oScreenSize.height;
    if (oFrameSize.width > oScreenSize.width)
      oFrameSize.width = oScreenSize.width;
    oFrame.setLocation((oScreenSize.width - oFrameSize.width) / 2,
                       (oScreenSize.height - oFrameSize.height) / 2);
  }

  //-------------------------------------------------------------
  public static void vMaximizeFrame(Window oFrame)
  // Frame auf aktuelle Bildschirmgroesse aufziehen
  // plus alle anderen Fenster verdecken!
  //-------------------------------------------------------------
  {
    // Uses the full screen size from the toolkit, with no screen insets subtracted, so areas such
    // as a taskbar are covered too.
    Dimension oScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    oFrame.setSize(new Dimension(oScreenSize.width, oScreenSize.height));
    oFrame.setLocation(0, 0);
  }

  //-------------------------------------------------------------
  public static void vShowError(CString oMessage, CString oTitle)
  // Benutzer mit Modal-Dialog Fehler anzeigen, der auf Akzeptieren warten muss
  //-------------------------------------------------------------
  {
    // With a null parent the modal dialog is centred on the screen and blocks until confirmed.
    javax.swing.JOptionPane.showMessageDialog(null,
      oMessage.oString(),
      oTitle.oString(),
      javax.swing.JOptionPane.ERROR_MESSAGE);
  }

  //-------------------------------------------------------------
  public static void vShowError(CString oMessage, CString oTitle, boolean bShowOnConsole)
  // Benutzer mit Modal-Dialog Fehler anzeigen, der auf Akzeptieren warten muss
  //-------------------------------------------------------------
  {
    // When bShowOnConsole is true only the message text goes to standard output; the title is
    // dropped and no dialog appears.
    if (bShowOnConsole)
      System.out.println(oMessage.oString());
    else
      vShowError(oMessage, oTitle);
  }

  //-------------------------------------------------------------
  public static void vShowInformation(CString oMessage, CString oTitle)
  // Benutzer mit Modal-Dialog Information anzeigen, der auf Akzeptieren warten muss
  //-------------------------------------------------------------
  {
    javax.swing.JOptionPane.showMessageDialog(null,
      oMessage.oString(),
      oTitle.oString(),
      javax.swing.JOptionPane.INFORMATION_MESSAGE);
  }

  //-------------------------------------------------------------
  public static void vShowInformation(CString oMessage, CString oTitle, boolean bShowOnConsole)
  // Benutzer mit Modal-Dialog Information anzeigen, der auf Akzeptieren warten muss
  //-------------------------------------------------------------
  {
    // Same console-or-dialog switch as the error variant, printing only the message.
    if (bShowOnConsole)
      System.out.println(oMessage.oString());
    else
      vShowInformation(oMessage, oTitle);
  }

  //-------------------------------------------------------------
  public static void vShowMessage(CString oMessage)
  // Benutzer mit Modal-Dialog Information anzeigen, der auf Akzeptieren warten muss
  //-------------------------------------------------------------
  {
    // Fixed title Meldung and PLAIN_MESSAGE, so the dialog shows no icon.
    javax.swing.JOptionPane.showMessageDialog(null,
      oMessage.oString(),
      "Meldung",
      javax.swing.JOptionPane.PLAIN_MESSAGE);
  }

  //-------------------------------------------------------------
  public static void vShowMessage(String oMessage)
  // Benutzer mit Modal-Dialog Information anzeigen, der auf Akzeptieren warten muss
  //-------------------------------------------------------------
  {
    javax.swing.JOptionPane.showMessageDialog(null,
      oMessage,
      "Meldung",
      javax.swing.JOptionPane.PLAIN_MESSAGE);
  }

  //-------------------------------------------------------------
  public static void vShowMessage(boolean bMessage)
  // Benutzer mit Modal-Dialog Information anzeigen, der auf Akzeptieren warten muss
  //-------------------------------------------------------------
  {
    // Shows the words true or false through the CString overload.
    if (bMessage)
      vShowMessage(new CString("true"));
    else
      vShowMessage(new CString("false"));
  }

  //-------------------------------------------------------------
  public static void vShowMessage(double ddMessage)
  // Benutzer mit Modal-Dialog Information anzeigen, der auf Akzeptieren warten muss
  //-------------------------------------------------------------
  {
    // Converts the double through the CString constructor and reuses the CString overload.
    vShowMessage(new CString(ddMessage));
  }

  //-------------------------------------------------------------
  public static void vShowMessage(int iiMessage)
  // Benutzer mit Modal-Dialog Information anzeigen, der auf Akzeptieren warten muss
  //-------------------------------------------------------------
  {
    // Converts the int through the CString constructor and reuses the CString overload.
    vShowMessage(new CString(iiMessage));
  }

  //-------------------------------------------------------------
  public static void vShowPlain(CString oMessage, CString oTitle)
  // Benutzer mit Modal-Dialog Information anzeigen, der auf Akzeptieren warten muss
  //-------------------------------------------------------------
  {
    // Like vShowMessage but with a caller-given title.
    javax.swing.JOptionPane.showMessageDialog(null,
      oMessage.oString(),
      oTitle.oString(),
      javax.swing.JOptionPane.PLAIN_MESSAGE);
  }

  //-------------------------------------------------------------
  public static boolean bShowQuestion(CString oMessage, CString oTitle)
  // Benutzer mit Modal-Dialog Frage anzeigen, eine Antwort ist noetig!
  //-------------------------------------------------------------
  {
    // Closing the dialog without answering counts as no, since only YES_OPTION returns true.
    int iResult = javax.swing.JOptionPane.showConfirmDialog(null,
      oMessage.oString(),
      oTitle.oString(),
      javax.swing.JOptionPane.YES_NO_OPTION);
    if (iResult == javax.swing.JOptionPane.YES_OPTION)
      return true;

    return false;
  }

  //-------------------------------------------------------------
  public static CString oShowInput(CString oMessage, CString oTitle)
  // Benutzer mit Modal-Dialog Frage anzeigen, eine Antwort ist noetig!
  //-------------------------------------------------------------
  {
    // On cancel showInputDialog returns null, and that null is handed to the CString constructor.
    return new CString(javax.swing.JOptionPane.showInputDialog(null,
        oMessage.oString(),
        oTitle.oString(),
        javax.swing.JOptionPane.QUESTION_MESSAGE));
  }

  //-------------------------------------------------------------
  public static void vShowWarning(CString oMessage, CString oTitle)
  // Benutzer mit Modal-Dialog Warnung anzeigen, der auf Akzeptieren warten muss
  //-------------------------------------------------------------
  {
    // Modal warning dialog with the warning icon, blocking until confirmed.
    javax.swing.JOptionPane.showMessageDialog(null,
      oMessage.oString(),
      oTitle.oString(),
      javax.swing.JOptionPane.WARNING_MESSAGE);
  }

  //-------------------------------------------------------------
  public static void vWindowsLookAndFeel()
  // Look and Feel auf Windows-Art stellen
  //-------------------------------------------------------------
  {
    // Look & Feel bei Laufzeit ändern
    try
    {
      // Switches only when an installed look and feel is named exactly Windows, then refreshes all
      // frames and their owned windows as in oLookAndFeel; otherwise nothing changes, and any
      // exception is swallowed.
      UIManager.LookAndFeelInfo[] lfi = UIManager.getInstalledLookAndFeels();
      for (int i = 0; i < lfi.length; ++i)
      {
        if (lfi[i].getName().compareTo("Windows") == 0)
        {
          UIManager.setLookAndFeel(lfi[i].getClassName());
          // Update der GUI-Komponenten
          Frame oFrames[] = Frame.getFrames();
          for (int j = 0; j < oFrames.length; ++j)
          {
            javax.swing.SwingUtilities.updateComponentTreeUI(oFrames[j]);
            Window[] oWindows = oFrames[j].getOwnedWindows();
            for (int k = 0; k < oWindows.length; ++k)
              javax.swing.SwingUtilities.updateComponentTreeUI(oWindows[k]);
          }
        }
      }
    }
    catch (Exception exp)
    {
    }
  }

  //-------------------------------------------------------------
  public static CString oDateStr()
  // Datum im fuehhrenden Format Jahr Monat Tag jjjj-mm-tt
  //-------------------------------------------------------------
  {
    // Timestamp.toString produces yyyy-mm-dd hh:mm:ss.f…, so the text before the first space is
    // the date part.
    CString oS = new CString(new Timestamp(new Date().getTime()).toString());
    int iPosEnd = oS.iFirstPos(' ');
    return oS.oLeft(iPosEnd);
  }

  //-------------------------------------------------------------
  public static CString oTimeStr()
  // Zeit im fuehhrenden Format Stunde Minute Second hh:mm:ss
  //-------------------------------------------------------------
  {
    // Skips past the first space to the time part, then cuts at the first dot, leaving hh:mm:ss
    // with the fractional seconds dropped; Timestamp.toString always writes at least one fraction
    // digit, so the dot is present.
    CString oS = new CString(new Timestamp(new Date().getTime()).toString());
    int iPosEnd = oS.iFirstPos(' ');
    oS = oS.oSub(iPosEnd + 1);
    iPosEnd = oS.iFirstPos('.');
    oS = oS.oLeft(iPosEnd);
    return oS;
  }

  //-------------------------------------------------------------
  public static boolean bNASXsltVorbereiten(CString oSrcFile, CString oDstFile, CString oRootTag)
  // Namespace-Praefixe entfernen und Root-Element kuerzen,
  // Ergebnis in oDstFile schreiben
  //-------------------------------------------------------------
  {
    CString oS;
    boolean bOut = true;
    CTextFile oFIn = new CTextFile(oSrcFile, CTextFile.iRead);
    if (oFIn == null)
    {
      bOut = false;
    }
    else
    {
      CTextFile oFOut = new CTextFile(oDstFile, CTextFile.iWrite);
      if (oFOut == null)
      {
        bOut = false;
      }
      else
      {
        CString oEmpty = new CString("");
        // bDo decides whether lines are copied: a line containing '<' plus oRootTag is replaced by
        // the bare tag, and copying pauses until a line containing '>' appears, which drops root
        // attributes spread over several lines.
        boolean bDo = true;
        CString oStartTag = new CString("<").oAdd(oRootTag);
        CString oDoTag = new CString("<").oAdd(oRootTag).oAdd(">");
        CString oEndTag = new CString(">");
        while ((oS = oFIn.oReadLine()) != null)
        {
          // Empty lines are not copied to the output.
          if (oS.iLen() == 0)
            continue;

          // Namespaces ausblenden
          oS.vReplaceStr(new CString("adv:"), oEmpty);
          // Prefixes are removed by plain text replacement anywhere in the line, in tag names,
          // attribute names and values alike, so '<gml:pos>' becomes '<pos>' and 'xlink:href'
          // becomes 'href'.
          oS.vReplaceStr(new CString("gco:"), oEmpty);
          oS.vReplaceStr(new CString("gmd:"), oEmpty);
          oS.vReplaceStr(new CString("gml:"), oEmpty);
          oS.vReplaceStr(new CString("ogc:"), oEmpty);
          oS.vReplaceStr(new CString("ows:"), oEmpty);
          oS.vReplaceStr(new CString("wfs:"), oEmpty);
          oS.vReplaceStr(new CString("wfsext:"), oEmpty);
          oS.vReplaceStr(new CString("xlink:"), oEmpty);
          oS.vReplaceStr(new CString("xsi:"), oEmpty);
          // Namespaces Gruppe ALKIS
          oS.vReplaceStr(new CString("urn:rp:fdv:"), oEmpty);
          // URN-Nachrichtenkopf
          oS.vReplaceStr(new CString("urn:crs:"), oEmpty);
          // OID
          oS.vReplaceStr(new CString("urn:oid:"), oEmpty);

          // Root-Knoten start oder stop
          if (oS.iFirstPos(oStartTag) != -1)
          {
            // The whole line is replaced by the bare start tag, so anything else on that line is
            // not written.
            oFOut.vWriteLine(oDoTag);
            bDo = false;
          }
          // bDo is tested before the '>' check below, so the line that closes the start tag is not
          // written either; traced with root X, lines '<X a="1"' and ' b="2">' produce only '<X>',
          // and copying resumes with the next line.
          if (bDo)
            oFOut.vWriteLine(oS);
          if (oS.iFirstPos(oEndTag) != -1)
            bDo = true;
        }
        oFIn.vClose();
        oFOut.vClose();
      }
    }

    return bOut;
  }

  //-------------------------------------------------------------
  public static CString oValueXML(Document oXML, CString oTagName)
  // Textwert des ersten Elements mit dem Namen oTagName
  //-------------------------------------------------------------
  {
    // Takes the first element of that name anywhere in the document and returns the value of its
    // first child node, normally its text; a missing element or one without children makes item(0)
    // return null and the chained call throws NullPointerException.
    return new CString(oXML.getElementsByTagName(oTagName.oString())
      .item(0).getChildNodes().item(0).getNodeValue());
  }

  //-------------------------------------------------------------
  public static CString oAnteil(CString oZ, CString oN)
  // Anteil als "Zaehler/Nenner" ohne nachfolgende Nullen
  //-------------------------------------------------------------
  {
    CString oAT = new CString("");
    if (CString.bNotValid(oZ) == false &&
        CString.bNotValid(oN) == false)
    {
      // Trailing zeros, then a trailing dot, are stripped only when the value contains a dot:
      // '12.500' becomes '12.5' and '3.000' becomes '3', while '100' keeps its zeros; if either
      // argument fails bNotValid the result is an empty string.
      oAT.vAdd(oZ.iFirstPos('.') < 0 ? oZ : oZ.oTrimR('0').oTrimR('.'));
      oAT.vAdd("/");
      oAT.vAdd(oN.iFirstPos('.') < 0 ? oN : oN.oTrimR('0').oTrimR('.'));
    }

    return oAT;
  }

  //-------------------------------------------------------------
  public static void vExecSysCommand(CString oSysCommand)
  // fuehrt uebergebenes System-Kommando aus
  //-------------------------------------------------------------
  {
    try
    {
      // Runtime.exec splits the string on whitespace and starts the process without waiting for it
      // or reading its output; only a failure to start it reaches the catch and shows a dialog
      // with the command and the exception.
      Runtime.getRuntime().exec(oSysCommand.oString());
    }
    catch (Exception oEC)
    {
      vShowMessage(new CString("Fehler beim Ausfuehren des Kommandos:").oAdd(CString.oLineFeed).
                                      oAdd(oSysCommand).oAdd(CString.oLineFeed).oAdd(oEC.toString()));
    }
  }

  //-------------------------------------------------------------
  public static CString oAppPath(CString oName)
  // liefert den Aufruf-Pfad einer ausgefuehrten Applikation zurueck, bei der
  // der oName sich im Pfad bzw. im Jar befindet. Es muessen mehrere Jars
  // vorhanden sein, sonst wird u.U. die ganze Klassen-Kette mit beruecksichtigt.
  // Das Objekt ist nur bei mindestens 2 Jars sinnvoll einzusetzen.
  //-------------------------------------------------------------
  {
    CString oPath = new CString("");

    // Class path entries are split on ';', and the first entry containing oName decides the
    // result.
    CStringSplitter oSL = new CStringSplitter((new CString(System.getProperty("java.class.path"))), new CString(";"));
    for (int i = 0; i < oSL.iSize(); i++)
    {
      if (oSL.oGet(i).iFirstPos(oName) > -1)
      {
        try
        {
          File oF = new File(oSL.oGet(i).oString());
          // The entry is made canonical before taking its directory part with oFilePath, so a
          // relative entry yields an absolute directory.
          oPath = new CString(new File(oF.getCanonicalPath())).oFilePath();
        }
        catch (IOException oEC)
        {
          // An IOException is only printed; the path stays empty and the break below still ends
          // the search.
          System.out.println(oEC.getMessage());
        }
        break;
      }
    }

    // A separator is appended only to a found path, so no match returns an empty string rather
    // than a lone separator.
    if (oPath.iLen() > 0)
      oPath.vAdd(File.separator);

    return oPath;
  }

  //-------------------------------------------------------------
  public static double dAbstandPunktGerade(double dXA, double dYA,
                                           double dXB, double dYB,
                                           double dX, double dY)
  // Berechnung des Abstands des beliebig situierten Punkte P (dX;dY) von einer
  // durch die Punkte A (dXA;dYA) und B(dXB;dYB) definierten Gerade
  //-------------------------------------------------------------
  {
    double dAbstand = 0.0;
    double dM = 0.0;

    double dMy = dYB - dYA;
    double dMx = dXB - dXA;

    // A nearly vertical line with |dXB − dXA| < 0.001 gets slope 1e24 instead of a division by
    // almost zero; the formula then tends to |dX − dXA|, so A(2,0), B(2,5), P(5,1) gives about 3.
    if (bGeomEqual(dMx, 0.0))
      dM = 1.0e24;
    else
      dM = dMy / dMx;

    // The line is written as y = m·x + c, that is m·x − y + c = 0, and the distance follows as
    // |m·x − y + c| / √(m² + 1); for A(0,0), B(1,1), P(1,0) this gives m = 1, c = 0 and 1/√2 ≈
    // 0.707.
    double dC = (dYA - (dM * dXA));

    double dA = dM, dB = -1.0;
    dAbstand = Math.abs((dA * dX) + (dB * dY) + dC) / Math.sqrt((dA * dA) + (dB * dB));

    return dAbstand;
  }

  //-------------------------------------------------------------
  public static void vStatistikPunktorte(CString oPunktortFile, CString oXsltFile, CString oNASFile,
                                         CString oTarget)
  // Punktorte per XSLT auswerten und nach Objektart, CRS, GST, VWL und KDS
  // gezaehlt in oTarget schreiben
  //-------------------------------------------------------------
  {
    CString oS;
    // The XSLT writes its result to oPunktortFile plus '_jat.xml', which is read back line by line
    // and deleted afterwards, so that name is only an intermediate file.
    CString oPunktortData = (new CString(oPunktortFile)).oAdd("_jat.xml");
    new CXslTransformation(oXsltFile, oNASFile, oPunktortData, false);

    CTextFile oFile = new CTextFile(oPunktortData, CTextFile.iRead);
    if (oFile == null)
      return;

    ArrayList<CPunktort> oPunktorte = new ArrayList<CPunktort>();
    ArrayList<CPunkt> oPunkte = new ArrayList<CPunkt>();
    ArrayList<CString> oAuswertungen = new ArrayList<CString>();

    while ((oS = oFile.oReadLine()) != null)
    {
      // Lines starting with '#' are skipped; lines containing AX_Punktort become CPunktort
      // records, all others CPunkt records, each kept only when bValid.
      if (oS.oLeft(1).bEqual("#"))
        continue;

      if (oS.iFirstPos(new CString("AX_Punktort")) != -1)
      {
        CPunktort oPunktort = new CPunktort(oS);
        if (oPunktort.bValid())
          oPunktorte.add(oPunktort);
      }
      else
      {
        CPunkt oPunkt = new CPunkt(oS);
        if (oPunkt.bValid())
          oPunkte.add(oPunkt);
      }
    }
    oFile.vClose();

    CTool.bDeleteFile(oPunktortData);

    // Each point location is matched to the first point whose oOID equals its oIstTeilVon; a match
    // builds a row with both object types, otherwise a '-' is written in the point column.
    for (int iPunktort = 0; iPunktort < oPunktorte.size(); iPunktort++)
    {
      boolean bBMActive = false;
      CString oID1 = oPunktorte.get(iPunktort).oIstTeilVon();
      for (int iPunkt = 0; iPunkt < oPunkte.size(); iPunkt++)
      {
        if (oPunkte.get(iPunkt).oOID().bEqual(oID1))
        {
          bBMActive = true;
          CString oSEintrag = new CString("");
          oSEintrag.vAdd(CString.oFormatS(oPunktorte.get(iPunktort).oObjektArt()));
          oSEintrag.vAdd(CString.oDataDelimiter);
          oSEintrag.vAdd(CString.oFormatS(oPunkte.get(iPunkt).oObjektArt()));
          oSEintrag.vAdd(CString.oDataDelimiter);
          oSEintrag.vAdd(CString.oFormatS(oPunktorte.get(iPunktort).oCRS()));
          oSEintrag.vAdd(CString.oDataDelimiter);
          oSEintrag.vAdd(CString.oFormatS(oPunktorte.get(iPunktort).oGST()));
          oSEintrag.vAdd(CString.oDataDelimiter);
          oSEintrag.vAdd(CString.oFormatS(oPunktorte.get(iPunktort).oVWL()));
          oSEintrag.vAdd(CString.oDataDelimiter);
          oSEintrag.vAdd(CString.oFormatS(oPunktorte.get(iPunktort).oKDS()));
          oAuswertungen.add(oSEintrag);
          // Only the first matching point is used, and bBMActive skips the unmatched row below.
          break;
        }
      }
      if (bBMActive)
        continue;

      CString oSEintrag = new CString("");
      oSEintrag.vAdd(CString.oFormatS(oPunktorte.get(iPunktort).oObjektArt()));
      oSEintrag.vAdd(CString.oDataDelimiter);
      oSEintrag.vAdd("-");
      oSEintrag.vAdd(CString.oDataDelimiter);
      oSEintrag.vAdd(CString.oFormatS(oPunktorte.get(iPunktort).oCRS()));
      oSEintrag.vAdd(CString.oDataDelimiter);
      oSEintrag.vAdd(CString.oFormatS(oPunktorte.get(iPunktort).oGST()));
      oSEintrag.vAdd(CString.oDataDelimiter);
      oSEintrag.vAdd(CString.oFormatS(oPunktorte.get(iPunktort).oVWL()));
      oSEintrag.vAdd(CString.oDataDelimiter);
      oSEintrag.vAdd(CString.oFormatS(oPunktorte.get(iPunktort).oKDS()));
      oAuswertungen.add(oSEintrag);
    }

    // Sorting puts identical rows next to each other, so the loop below can count runs in a single
    // pass.
    Collections.sort(oAuswertungen);

    CTextFile oPrt = new CTextFile(oTarget, CTextFile.iWrite);
    if (oPrt != null)
    {
      oPrt.vWriteLine(new CString("Datei: ").oAdd(oPunktortFile));
      oPrt.vWriteLine();
      // Header naming the six delimited columns of each row.
      oPrt.vWriteLine(new CString("# Punktort-OA|Punkt-OA|CRS|GST|VWL|KDS"));
      oPrt.vWriteLine();

      if (oAuswertungen.size() > 0)
      {
        // The total number of rows comes first, with the label padded to 80 characters and the
        // count right-aligned in 5.
        oPrt.vWriteLine(CString.oFormatS(new CString("gesamt"), 80, ' ', false).
          oAdd(CString.oFormatI(oAuswertungen.size(), 5, ' ', true)));
        oPrt.vWriteLine();

        int iAnzahl = 0;
        // oLastEntry starts as the first row, which matches itself at index 0, so the first run
        // counts from 1; at each change the previous run is written and a new run starts at 1, so
        // sorted rows A, A, B give A 2 in the loop and B 1 after it.
        CString oLastEntry = oAuswertungen.get(0);
        for (int iTmp = 0; iTmp < oAuswertungen.size(); iTmp++)
        {
          if (oLastEntry.bEqual(oAuswertungen.get(iTmp)))
          {
            iAnzahl++;
            continue;
          }

          oPrt.vWriteLine(CString.oFormatS(oLastEntry, 80, ' ', false).
            oAdd(CString.oFormatI(iAnzahl, 5, ' ', true)));
          iAnzahl = 1;
          oLastEntry = new CString(oAuswertungen.get(iTmp));
        }

        // The last run is never written inside the loop, so it is written here.
        oPrt.vWriteLine(CString.oFormatS(oLastEntry, 80, ' ', false).
          oAdd(CString.oFormatI(iAnzahl, 5, ' ', true)));
      }

      oPrt.vClose();
    }
  }
}
//############################################################
