/*
 * Shows a modal, always-on-top dialog with one button per given label plus a cancel button, and
 * records which one was pressed. Because the dialog is modal, vAnzeigen blocks until a button
 * hides and disposes it. The caller then reads the choice as an index through iErgebnis or as a
 * label through oErgebnis, where -1 or null means cancelled.
 */
package dralaTro;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class COptionButtonDialog extends javax.swing.JDialog {
    
    /**
     * Index of the pressed option button; it is -1 before any choice and after cancel.
     */
    private int iResult;
    /**
     * Labels in the same order as the buttons, so iResult indexes straight into this list.
     */
    CArray<CString> oBtnText;
    
    public COptionButtonDialog(JFrame parent, String sTitel, String asButtons[]) {
        super(parent, true);

        int iPos = 0;
        JButton oButton;
        JPanel  oPanel;
        iResult = -1;
        
        this.setAlwaysOnTop(true);
        getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
        
        setTitle(sTitel);
        setResizable(false);
        // The window's close control does nothing by itself.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);        
        addWindowListener(new java.awt.event.WindowAdapter() 
            {
                public void vWindowClosing(java.awt.event.WindowEvent evt) 
                {
                    vFensterVerlassen(evt);
                }
            }
        );
          
        JPanel oPanel1 = new JPanel();
        oPanel1.setLayout(new BorderLayout());
        oPanel1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        oPanel1.setRequestFocusEnabled(false);

        oPanel = new JPanel();
        
        oBtnText = new CArray<CString>();
        for (int iPosition = 0; iPosition < asButtons.length; iPosition++) {
            iPos++;
            oButton = new JButton();
            oButton.setText(asButtons[iPosition]);
            // The button's position, as text, becomes its action command; vBtnOption parses it
            // back into the result index.
            oButton.setActionCommand((new CString(iPosition)).oString());
            oBtnText.vAnhaengen(new CString(asButtons[iPosition]));
            oButton.addActionListener(
                new java.awt.event.ActionListener() { 
                    public void actionPerformed(java.awt.event.ActionEvent evt) { 
                        vBtnOption(evt); 
                    }
                }
            );
            oPanel.add(oButton);
        }
        // iPos equals the number of labels, so the grid has one row per option button plus one
        // more.
        oPanel.setLayout(new GridLayout(iPos + 1, 1, 10, 10));
        
        JPanel oPanel2 = new JPanel();
        oPanel2.setLayout(new GridLayout(1, 2, 10, 10));
        
        JButton oB = new JButton();
        oB.setText("Abbrechen");
        oB.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent evt) { 
                    vBtnAbbrechen(evt); 
                }
            }
        );
        oPanel2.add(oB);

        oPanel1.add(oPanel, BorderLayout.CENTER);
        oPanel1.add(oPanel2, BorderLayout.SOUTH);
        getContentPane().add(oPanel1);        
        pack();
        // pack runs first so the dialog has its final size when it is passed to
        // CTool.vCenterFrame.
        CTool.vCenterFrame(this);
    }

    // ==================
    // Dialog anzeigen
    // ==================
    
    public void vAnzeigen() {
        setVisible(true);
    }

    // ================================
    // Erfragen des Ergebnisses
    // ================================
    
    public int iErgebnis() {
        return iResult;
    }

    public CString oErgebnis() {
        if (iResult == -1) {
            return null;
        }
        return oBtnText.oElement(iResult);
    }

    // ------------------------------------------
    // Auswahl eines Buttons bzw. Abbrechen
    // ------------------------------------------
    
    private void vBtnOption(java.awt.event.ActionEvent evt) {
        // With three labels, pressing the second sends the command "1", so iResult becomes 1 and
        // oErgebnis returns the second label.
        iResult = (new CString(evt.getActionCommand())).iWert();
        setVisible(false);
        dispose();
    }

    private void vBtnAbbrechen(java.awt.event.ActionEvent evt) {
        iResult = -1;
        setVisible(false);
        dispose();
    }

    /**
     * Ends the whole Java process with status 0, not only the dialog.
     */
    private void vFensterVerlassen(java.awt.event.WindowEvent evt) {
        System.exit(0);
    }
}
