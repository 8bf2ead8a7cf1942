/*
 * Builds the main NAW window: a profile combo box, a district number field and option checkboxes
 * above a column of function buttons, with a progress bar at the bottom. Each button reads the
 * current profile and options when it is pressed and passes them to a CNaw start method on its own
 * thread. oFortschritt exposes the progress bar for outside updates.
 */
package naw;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import dralaTro.CArray;
import dralaTro.CString;
import dralaTro.CTool;

/**
 * Hauptfenster von NAW: Profilauswahl, Optionen und je Funktion eine Schaltflaeche
 */
public class CNawFenster extends JFrame
{

  /**
   * Filled in the constructor from the profile names, in the order they are given.
   */
  private JComboBox<String> jProfil;
  private JTextField jGemarkung = new JTextField(10);
  private JCheckBox jKachelung = new JCheckBox("Vektorkacheln-Export");
  private JCheckBox jCode = new JCheckBox("nur Fehlercodes");
  private JCheckBox jSeperation = new JCheckBox("Shape-Export je Fehlercode");
  private JCheckBox jVerzeichnis = new JCheckBox("ganzes Verzeichnis");
  /**
   * Range 0–100; the value is set from outside through oFortschritt.
   */
  private JProgressBar jFortschritt = new JProgressBar(0, 100);


  public CNawFenster(CArray<CString> oProfilnamen)
  //----------------------------------------------
  {
    super(CNawEinstellungen.oName+", "+CNawEinstellungen.oVersion);
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    String[] asProfile = new String[oProfilnamen.iAnzahl()];
    for(int i1=0; i1<asProfile.length; i1++) asProfile[i1] = oProfilnamen.oElement(i1).oString();
    // The first profile name is preselected; with an empty list the box has no selection, and
    // oProfil returns null.
    jProfil = new JComboBox<String>(asProfile);

    // Two columns, filled row by row: each label sits beside its field, and the checkboxes fill
    // the last two rows in pairs.
    JPanel jOptionen = new JPanel(new GridLayout(0, 2, 5, 5));
    jOptionen.setBorder(BorderFactory.createTitledBorder("Profil und Optionen"));
    jOptionen.add(new JLabel("Profil"));
    jOptionen.add(jProfil);
    jOptionen.add(new JLabel("Gemarkungsnummer"));
    jOptionen.add(jGemarkung);
    jOptionen.add(jKachelung);
    jOptionen.add(jCode);
    jOptionen.add(jSeperation);
    jOptionen.add(jVerzeichnis);

    JPanel jFunktionen = new JPanel(new GridLayout(0, 1, 5, 5));
    jFunktionen.setBorder(BorderFactory.createTitledBorder("Funktionen"));
    jFunktionen.add(oKnopf("Validierung", () -> CNaw.vStartenVAL(oProfil())));
    // Options are read when the button is pressed, not when the window is built; the district
    // number is trimmed of surrounding blanks.
    jFunktionen.add(oKnopf("NAS-Analyse", () -> CNaw.vStartenNASA(oProfil(), new CString(jGemarkung.getText().trim()), jKachelung.isSelected(),
                                                                  jCode.isSelected(), jSeperation.isSelected(), jVerzeichnis.isSelected())));
    // Both statistics buttons call the same method; the boolean selects NAS statistics (true) or
    // error statistics (false).
    jFunktionen.add(oKnopf("NAS-Statistik", () -> CNaw.vStartenStat(oProfil(), true, jVerzeichnis.isSelected())));
    jFunktionen.add(oKnopf("Fehler-Statistik", () -> CNaw.vStartenStat(oProfil(), false, jVerzeichnis.isSelected())));
    jFunktionen.add(oKnopf("Veraenderungs-/Aktualitaets-Analyse", () -> {
      File oDatei1 = CNaw.oSingleFile("Datei 1 (Bestand) auswaehlen");
      // Cancelling either file choice ends the action without starting the analysis.
      if(oDatei1==null) return;
      File oDatei2 = CNaw.oSingleFile("Datei 2 auswaehlen");
      if(oDatei2==null) return;
      CNaw.vStartenVAA(oProfil(), new CString(oDatei1), new CString(oDatei2));
    }));

    jFortschritt.setStringPainted(true);
    // An empty string stops the painted text from showing the percentage until a caller sets its
    // own text.
    jFortschritt.setString("");

    getContentPane().setLayout(new BorderLayout(5, 5));
    getContentPane().add(jOptionen, BorderLayout.NORTH);
    getContentPane().add(jFunktionen, BorderLayout.CENTER);
    getContentPane().add(jFortschritt, BorderLayout.SOUTH);
    pack();
    // Centred after pack, because pack fixes the window size that centring needs.
    CTool.vCenterFrame(this);
  }

  public JProgressBar oFortschritt()
  //--------------------------------
  {
    return(jFortschritt);
  }

  private CString oProfil()
  //-----------------------
  {
    Object oAuswahl = jProfil.getSelectedItem();
    // Returns a new CString with the selected name, or null when nothing is selected.
    return(oAuswahl==null ? null : new CString(oAuswahl.toString()));
  }

  // Schaltflaeche, deren Funktion ausserhalb des Event-Threads laeuft, damit der Fortschritt gezeichnet wird
  private JButton oKnopf(String sText, Runnable oFunktion)
  //------------------------------------------------------
  {
    JButton jKnopf = new JButton(sText);
    // Each click starts a new thread named after the button text, so pressing a button again while
    // it runs starts a second run.
    jKnopf.addActionListener(e -> new Thread(oFunktion, sText).start());
    return(jKnopf);
  }

} // Ende der Klasse
