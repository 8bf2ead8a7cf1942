/*
 * Builds text statistics from NAS files. A file is first prepared with CTool.bNASXsltVorbereiten,
 * then turned into delimited text lines by an XSL transformation. vStatistik works on the single
 * file given to the first constructor: it reads the three header values and counts each distinct
 * "Insert" value, then adds location statistics through CTool. vStatistikMig works on the files
 * given to the second constructor. It pools the lines of all transformed files and counts each
 * distinct line into jat_mig_stat.txt. Each method needs the fields that only its own constructor
 * sets.
 */
package jCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class CEinrichtungsauftrag {

    private CString oFileName;
    private CString oIniFileNameInhaltXslt;
    private CString oIniFileNamePunkteXslt;
    private CString[] aoFileNames;

    public CEinrichtungsauftrag(CString oFileName, CString oIniFileNameInhaltXslt, CString oIniFileNamePunkteXslt) {
        this.oFileName = oFileName;
        this.oIniFileNameInhaltXslt = oIniFileNameInhaltXslt;
        this.oIniFileNamePunkteXslt = oIniFileNamePunkteXslt;
    }

    public CEinrichtungsauftrag(File[] files, CString oIniFileNameInhaltXslt) {
        aoFileNames = new CString[files.length];
        for (int i = 0; i < files.length; i++) {
            aoFileNames[i] = new CString(files[i]);
        }
        this.oIniFileNameInhaltXslt = oIniFileNameInhaltXslt;
        this.oIniFileNamePunkteXslt = oIniFileNamePunkteXslt;
    }

    public void vStatistik(CString oStatistikName, CString oInhaltName, CString oStatistikPunkteName) {

        // einrichtungsauftrag für xslt vorbereiten und transformieren
        CString oXsltVorbereitet = oFileName.oAdd("_jat_xslt_vorbereitet.xml");
        // If preparation fails, the method returns before writing any output.
        if (!CTool.bNASXsltVorbereiten(oFileName, oXsltVorbereitet, new CString("AX_Einrichtungsauftrag"))) return;
        new CXslTransformation(oXsltVorbereitet, oIniFileNameInhaltXslt, oInhaltName, false);

        // eingabe datei der auswertung oeffnen
        CTextFile file = new CTextFile(oInhaltName, CTextFile.iRead);
        if (file == null) return;

        // variablen initialisieren
        CString sZeile = new CString("");
        CStringSplitter splitter;
        CString sTagInsert = new CString("Insert");
        // Holds one header value: the tag to match in the input, the label for the output line and
        // the value found.
        class CPAA {
            public CString oTag;
            public CString oLabel;
            public CString oData;
            public CPAA(String sTag, String sLabel, String sData) {
                oTag = new CString(sTag);
                oLabel = new CString(sLabel);
                oData = new CString(sData);
            }
        }
        CPAA[] aoPaa = new CPAA[3];
        aoPaa[0] = new CPAA("profilkennung", "Profil:", "");
        aoPaa[1] = new CPAA("antragsnummer", "Antrag:", "");
        aoPaa[2] = new CPAA("auftragsnummer", "Auftrag:", "");
        ArrayList listWerte = new ArrayList();

        // alle zeilen lesen…
        while ((sZeile = file.oReadLine()) != null) {
            // Empty lines, comment lines starting with '#' and markup lines starting with '<' are
            // skipped.
            if (CString.bNotValid(sZeile) || (sZeile.cChar(0) == '#') || (sZeile.cChar(0) == '<')) continue;
            splitter = new CStringSplitter(sZeile, CString.oDataDelimiter);
            CString sTag = new CString("");
            if (splitter.iSize() > 0) sTag = splitter.oGet(0);
            // A line with two fields may carry a header value; a later line with the same tag
            // replaces it.
            if (splitter.iSize() == 2) {
                for (int i = 0; i < 3; i++) {
                    if (sTag.bEqual(aoPaa[i].oTag)) {
                        aoPaa[i].oData = splitter.oGet(1);
                        break;
                    }
                }
            }
            // A line with three fields and the tag "Insert" adds its second field to the values
            // counted.
            if (splitter.iSize() == 3) {
                if (sTag.bEqual(sTagInsert)) listWerte.add(splitter.oGet(1));
            }
        }

        // eingabe datei schließen
        file.vClose();

        // ausgabe datei öffnen
        CTextFile fileStat = new CTextFile(oStatistikName, CTextFile.iWrite);

        if (fileStat != null) {
            fileStat.vWriteLine(new CString("Datei: ").oAdd(oFileName));
            for (int i = 0; i < 3; i++) {
                fileStat.vWriteLine(aoPaa[i].oLabel.oAdd(CString.oBlank).oAdd(aoPaa[i].oData));
            }
            if (listWerte.size() > 0) {
                CString sAktuell;
                int iAnzahl;
                fileStat.vWriteLine(CString.oEmpty);
                // The label is padded to 55 characters and the count right-aligned in 5.
                fileStat.vWriteLine(CString.oFormatS(new CString("gesamt"), 55, ' ', false).oAdd(CString.oFormatI(listWerte.size(), 5, ' ', true)));
                // Sorting puts equal values next to each other, so one pass can count each run.
                Collections.sort(listWerte);
                sAktuell = (CString) listWerte.get(0);
                iAnzahl = 0;
                for (int i = 0; i < listWerte.size(); i++) {
                    if (sAktuell.bEqual((CString) listWerte.get(i))) {
                        iAnzahl++;
                    } else {
                        fileStat.vWriteLine(CString.oFormatS(sAktuell, 55, ' ', false).oAdd(CString.oFormatI(iAnzahl, 5, ' ', true)));
                        iAnzahl = 1;
                        sAktuell = new CString((CString) listWerte.get(i));
                    }
                }
                fileStat.vWriteLine(CString.oFormatS(sAktuell, 55, ' ', false).oAdd(CString.oFormatI(iAnzahl, 5, ' ', true)));
            }
            fileStat.vClose();
        }

        // statistik zu den koordinaten ausgeben
        CTool.vStatistikPunktorte(oFileName, oXsltVorbereitet, oIniFileNamePunkteXslt, oStatistikPunkteName);

        // temp datei löschen…
        CTool.bDeleteFile(oXsltVorbereitet);
    }

    public void vStatistikMig() {

        // xslt erzeugen
        for (int iFile = 0; iFile < aoFileNames.length; iFile++) {
            CString sFileName = aoFileNames[iFile];
            CString sXsltVorbereitet = sFileName.oAdd("_jat_xslt_vorbereitet.xml");
            CString sInhaltFile = sFileName.oAdd("_jat_inhalt.xml");
            // A failed preparation ends the method, and no later file is processed.
            if (!CTool.bNASXsltVorbereiten(sFileName, sXsltVorbereitet, new CString("AX_Einrichtungsauftrag"))) return;
            new CXslTransformation(sXsltVorbereitet, oIniFileNameInhaltXslt, sInhaltFile, false);
            // The prepared file is deleted right after the transform; the transformed file is read
            // and deleted in the next loop.
            CTool.bDeleteFile(sXsltVorbereitet);
        }

        // variablen initialisieren
        CString sZeile;
        ArrayList listZeilen = new ArrayList();

        // starte concat…
        for (int iFile = 0; iFile < aoFileNames.length; iFile++) {

            // eingabe datei der auswertung oeffnen
            CString sFileName = aoFileNames[iFile].oAdd("_jat_inhalt.xml");
            CTextFile file = new CTextFile(sFileName, CTextFile.iRead);
            if (file == null) return;

            // alle zeilen lesen…
            while ((sZeile = file.oReadLine()) != null) {
                if (CString.bNotValid(sZeile) || (sZeile.cChar(0) == '#') || (sZeile.cChar(0) == '<')) continue;
                // Lines from all files go into one list, so a count covers every file.
                listZeilen.add(sZeile);
            }

            // eingabe datei schließen
            file.vClose();

            // tempfile wieder loeschen
            CTool.bDeleteFile(sFileName);
        }

        // output datei öffnen
        CString sStatFile = aoFileNames[0].oFilePath().oAdd(CString.oFileSeperator).oAdd("jat_mig_stat.txt");
        CTextFile file = new CTextFile(sStatFile, CTextFile.iWrite);
        if (file == null) return;

        // schreibe alle angehängten dateiennamen
        file.vWriteLine(new CString("Dateien: "));
        for (int iFile = 0; iFile < aoFileNames.length; iFile++) {
            file.vWriteLine(aoFileNames[iFile]);
        }
        file.vWriteLine();

        // alle zeilen im array schreiben
        file.vWriteLine(new CString("Ergebnis: "));
        if (listZeilen.size() > 0) {
            // Lines are counted the same way as in vStatistik: sorted, then one output line per
            // run of equal lines.
            Collections.sort(listZeilen);
            CString sAktuell = (CString) listZeilen.get(0);
            int iAnzahl = 0;
            for (int i = 0; i < listZeilen.size(); i++) {
                if (sAktuell.bEqual((CString) listZeilen.get(i))) {
                    iAnzahl++;
                } else {
                    file.vWriteLine(CString.oFormatS(sAktuell, 55, ' ', false).oAdd(CString.oFormatI(iAnzahl, 5, ' ', true)));
                    iAnzahl = 1;
                    sAktuell = new CString((CString) listZeilen.get(i));
                }
            }
            file.vWriteLine(CString.oFormatS(sAktuell, 55, ' ', false).oAdd(CString.oFormatI(iAnzahl, 5, ' ', true)));
        }

        // file wieder schließen
        file.vClose();
    }
}
