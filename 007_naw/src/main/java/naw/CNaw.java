/*
 * Starts the NAS analysis tool and sends each job to validation, NAS analysis, change analysis or
 * statistics code in other packages. main loads the settings from the program directory and fills
 * the static profile list, then opens the window when there are no arguments, or runs bConsole and
 * exits with its result. The public vStarten* methods each look up a profile by name, gather input
 * files through the dialog helpers at the end of the class, time the run and report the seconds
 * taken. All of them depend on main having set oEinstellungen and oProfile first. Every successful
 * file or directory choice stores the input directory back into the settings file.
 */
package naw;

import java.io.File;
import java.util.Date;

import dralaTro.CArray;
import dralaTro.COptionButtonDialog;
import dralaTro.CString;
import dralaTro.CTool;

import pNASOperationen1.CAnalyseData;
import pNASOperationen1.CAnalyseFunktionen;
import pNASOperationen1.CAnalyseParameter;
import pNASOperationen1.CAnalyseProfil;
import pNASOperationen1.CAnalyseProfile;
import pNASOperationen1.CFehlerDatei;
import pNASOperationen1.CNasAenderungsAnalyse;
import pNASOperationen1.CNasAnalyse;
import pNASOperationen1.CNasStatistikPunktAusgabe;

import lanraVio.CNasValidierungSAX;

public class CNaw
{

  /**
   * Stays false until bConsole runs; it is then passed as the third argument of the closing
   * message in console mode.
   */
  private static boolean bConsole = false;                   // true = Programm als Konsolenanwendung

  /**
   * Shared settings. main must load them before anything reads oVerzeichnisIni, oIniDateien or the
   * input directory that the dialog helpers use.
   */
  public static CNawEinstellungen oEinstellungen = new CNawEinstellungen();
  /**
   * Filled only in main by vProfileFunktionenSetzen. Every oElement lookup in this class would
   * fail if main had not run first.
   */
  public static CAnalyseProfile oProfile;                    // Profile und Funktionen

  /**
   * Stays null in console mode, so any code that touches it must check for null first.
   */
  private static CNawFenster oFenster;                       // Hauptfenster (nur bei grafischer Oberfläche)


   //###########################################################################################################
   // Programm-Start
   //###########################################################################################################

    public static void main(String[] aoParameter)
    //-------------------------------------------
    {

    // Reset here so that the console path leaves it null; only the no-argument branch creates a
    // window.
    oFenster = null;

      // Programmverzeichnis
      CString oVerzeichnisApplikation = CTool.oAppPath(new CString("naw"));
      // Must come first, because this call builds oVerzeichnisIni and the ini file map that the
      // profile loading below reads.
      oEinstellungen.vEinstellungenLaden(oVerzeichnisApplikation);

      // Startup-Informationen ausgeben
      CTool.vShowInformation(new CString(""),
                             CNawEinstellungen.oName,true);
      // All startup lines pass true as the third argument, the same as the runtime lines printed
      // later.
      CTool.vShowInformation(new CString(CNawEinstellungen.oName+", "+CNawEinstellungen.oVersion),
                             CNawEinstellungen.oName,true);
      CTool.vShowInformation(CNawEinstellungen.oWer,
                             CNawEinstellungen.oName,true);
      CTool.vShowInformation(new CString(""),
                             CNawEinstellungen.oName,true);
      CTool.vShowInformation(new CString("Programmverzeichnis: "+oEinstellungen.oVerzeichnisApplikation()),
                             CNawEinstellungen.oName,true);

      // Profile und Funktionen
      CString oProfileDatei = oEinstellungen.oIniDateien.get("profile");
      // The profile container is filled in place by vProfileFunktionenSetzen, together with the
      // function set and the name list. Those two locals are not stored in any field here.
      oProfile = new CAnalyseProfile();
      CAnalyseFunktionen oFunktionen = new CAnalyseFunktionen();
      CArray oNamenFunktionen = new CArray();
      CAnalyseData.vProfileFunktionenSetzen(oEinstellungen.oVerzeichnisIni,oProfileDatei,oProfile,oFunktionen, oNamenFunktionen);

      // No arguments opens the window; any argument at all selects console mode.
      if(aoParameter.length==0)
      {
        // Grafische Oberfläche
        oFenster = new CNawFenster(oProfile.oNamen());
        oFenster.setVisible(true);
      }
      else if(aoParameter.length>0)
      {
        // kein Grafische Oberfläche (Konsole)
        if(bConsole(aoParameter))
        {
          // Exit status 0 on success and 1 when bConsole returns false, so a calling script can
          // test the result.
          System.exit(0);
        }
        else
        {
          System.exit(1);
        }
      }

    }


    /**
     * Checks the argument count for the chosen option, resolves the profile and runs the matching
     * branch. Each branch compares the option for equality, so at most one runs. An early return
     * false skips the closing message, while an unknown option prints "ungueltiger
     * Programmaufruf!".
     */
    private static boolean bConsole(String[] aoParameter)
    //---------------------------------------------------
    // ausführen als Konsolenanwendung
    //
    // java -jar naw.jar [option] profil [optionen] [[quelle zieldatei]|[paralleldatei_1 paralleldatei_2]]
    //
    //  option:
    //    -validierung       # Validierung
    //    -analyse-nas       # NAS-Analyse
    //    -analyse-va schnittmenge_warnung  # Veraenderungs- und Aktualitaets-Analyse
    //    -analyse-v  schnittmenge_warnung  # Veraenderungs-Analyse
    //    -analyse-a  schnittmenge_warnung  # Aktualitaets-Analyse
    //    -feh-statistik     # Statistikaufruf Fehler
    //    -nas-statistik     # Statistikaufruf NAS
    //
    //  profil: Profilname, z.B. "nw_ver_2_0_1_1.24"
    //
    //  anmerkungen:
    //   - Zieldatei/Verzeichnis bzw. beide Dateien werden zwingend angegeben
    //
    //
    //  optionen:
    //
    //   fuer NAS-Analyse:
    //    -cabcd         # Fehlercode-Optionen
    //    -g2-04445      # Gemarkungsnummer-Optionen
    //    -s             # Seperation-Optionen von Shape-Exporte
    //    -p             # Vektorkacheln-Exporte
    //
    //  ausgabedatei(en):
    //
    //    validierung         log-datei
    //    analyse             fehlerdatei
    //    analyse-va          xml-ausgabe
    //    analyse-v           xml-ausgabe
    //    analyse-a           xml-ausgabe
    //    feh-statistik       text-ausgabe
    //    nas-statistik       text-ausgabe
    //

    {

    // Stays true in every branch except -analyse-nas, which stores its analysis result here. It is
    // also forced to false when no option matched.
    boolean bOK = true;
    // Set by any recognised option once its work is done; it decides between the runtime message
    // and the invalid-call message.
    boolean bFertig = false;
    long lStartZeit;
    long lEndeZeit;

      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      // Konsolenmodus setzen
      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

      bConsole = true;


      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      // Parameter
      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

      if(aoParameter==null) return(false);
      // The option and the profile name are both required. For example, "-validierung" alone
      // returns false without any message.
      if(aoParameter.length<2) return(false);

      CString oOption = new CString(aoParameter[0]);
      CString oProfilname = new CString(aoParameter[1]);
      if(oProfilname==null) return(false);

      // An unknown profile name returns false before the timing starts or any file is touched.
      CAnalyseProfil oProfil = oProfile.oElement(oProfilname);
      if(oProfil==null) return(false);

      // These three profile values are used only by the change-analysis and NAS-statistics
      // branches.
      CString oVerzeichnisOA = oProfil.oVerzeichnisOA();
      CString oDateiNameOK = oProfil.oDateiNameOK();
      CString oDateiNameXslKopf = oProfil.oDateiNameXslKopf();


      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      // Startzeit
      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

      java.util.Date oStartZeit = new java.util.Date();
      // Start time in milliseconds, used for the runtime shown at the end.
      lStartZeit = oStartZeit.getTime();


      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      // Validation
      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

      if(oOption.bIstGleich("-validierung"))
      {

        // Exactly three arguments are accepted: option, profile and input file.
        if(aoParameter.length!=3) return(false);
        // bIniDateienVorhanden shows an error for each missing ini file before returning false.
        if(!oEinstellungen.bIniDateienVorhanden()) return(false);

        CString oEingabe = new CString(aoParameter[2]);

        // Only the constructor is called. Its outcome does not feed bOK, so the exit code is 0
        // whenever the arguments were valid.
        CNasValidierungSAX oValidierung = new CNasValidierungSAX(oEingabe,oProfil.oVerzeichnisSchema());

        bFertig = true;

      }



      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      // Analyse
      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

      if(oOption.bIstGleich("-analyse-nas"))
      {

        // At least three arguments are needed; anything after the input file is read as an option.
        if(aoParameter.length<3) return(false);
        if(!oEinstellungen.bIniDateienVorhanden()) return(false);

        CString oEingabe = new CString(aoParameter[2]);

        // The analysis runs with type eAlles and no fourth value, using the ini directory and file
        // map from the settings.
        CAnalyseParameter oAnalyseParameter = new CAnalyseParameter(oEingabe, oProfilname, CAnalyseParameter.ETyp.eAlles, null,oEinstellungen.oVerzeichnisIni, oEinstellungen.oIniDateien);
        oAnalyseParameter.eFehlerdateiTyp = CFehlerDatei.ETyp.eXML;
        oAnalyseParameter.bKachelung = true;
        // Tiling and separation are preset to true, so -s and -p can only set them to true again
        // and never switch them off.
        oAnalyseParameter.bSeperation = true;

        // ggf. Gemarkungsnummer-Option und/oder Code-Option auswerten
        if(aoParameter.length>3)
        {
          CString oOption1;
          // Options are read from index 3 on. A later -c or -g overwrites an earlier one.
          for(int i1=3;i1<aoParameter.length;i1++)
          {
            oOption1 = new CString(aoParameter[i1]);

            // The value is taken with oTeil(2), past the two-character prefix; for -g2-04445 that
            // would leave 2-04445.
            if(oOption1.bBeginntMit("-c")) oAnalyseParameter.oCode = oOption1.oTeil(2);
            if(oOption1.bBeginntMit("-g")) oAnalyseParameter.oGemarkungsnummer = oOption1.oTeil(2);
            if(oOption1.bIstGleich("-s")) oAnalyseParameter.bSeperation = true;
            if(oOption1.bIstGleich("-p")) oAnalyseParameter.bKachelung = true;
          }
        }
        CNasAnalyse oAnalyse = new CNasAnalyse();
        // This is the only branch whose work result reaches bOK and so the exit code.
        bOK = oAnalyse.bStart(oAnalyseParameter);

        bFertig = true;

      }



      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      // Aenderungsanalyse
      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

      if(oOption.bIstGleich("-analyse-va"))
      {

        // Exactly four arguments are accepted: option, profile and the two files to compare.
        if(aoParameter.length!=4) return(false);
        if(!oEinstellungen.bIniDateienVorhanden()) return(false);

        CString oDatei1 = new CString(aoParameter[2]);
        CString oDatei2 = new CString(aoParameter[3]);

        // The fifth argument is 0 here, 1 for -analyse-v and 2 for -analyse-a. This matches the
        // index order of the choice list in vStartenVAA.
        CNasAenderungsAnalyse oAenderungsAnalyse = new CNasAenderungsAnalyse(oDatei1,
                                 oDatei2,oEinstellungen.oVerzeichnisIni,
                                 oVerzeichnisOA,0,oEinstellungen.oIniDateien,oDateiNameXslKopf);

        bFertig = true;
      }

      if(oOption.bIstGleich("-analyse-v"))
      {

        if(aoParameter.length!=4) return(false);
        if(!oEinstellungen.bIniDateienVorhanden()) return(false);

        CString oDatei1 = new CString(aoParameter[2]);
        CString oDatei2 = new CString(aoParameter[3]);

        CNasAenderungsAnalyse oAenderungsAnalyse = new CNasAenderungsAnalyse(oDatei1, oDatei2,oEinstellungen.oVerzeichnisIni, oVerzeichnisOA,1,oEinstellungen.oIniDateien,oDateiNameXslKopf);

        bFertig = true;
      }

      if(oOption.bIstGleich("-analyse-a"))
      {
        if(aoParameter.length!=4) return(false);
        if(!oEinstellungen.bIniDateienVorhanden()) return(false);

        CString oDatei1 = new CString(aoParameter[2]);
        CString oDatei2 = new CString(aoParameter[3]);

        CNasAenderungsAnalyse oAenderungsAnalyse = new CNasAenderungsAnalyse(oDatei1,  oDatei2,oEinstellungen.oVerzeichnisIni, oVerzeichnisOA, 2,oEinstellungen.oIniDateien,oDateiNameXslKopf);

        bFertig = true;
      }



      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      // Ausgabe der NAS-Statistik
      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

      if(oOption.bIstGleich("-nas-statistik"))
      {

        if(aoParameter.length!=3) return(false);
        if(!oEinstellungen.bIniDateienVorhanden()) return(false);

        CString oEingabe = new CString(aoParameter[2]);

        // A directory is scanned for NAS files; any other input is treated as a single file.
        if(CTool.bIstVerzeichnis(oEingabe))
        {
          // Verzeichnis-Analyse
          // *******************

          File[] aoDateienListe = null;

          // *.xml-Dateien
          java.io.File oVerzeichnis = new java.io.File(oEingabe.oString());
          // listFiles with this filter reads one directory level only and returns null if the path
          // cannot be listed, which the next check handles.
          CXmlFilter oFilter = new CXmlFilter();
          aoDateienListe = oVerzeichnis.listFiles(oFilter);
          if(aoDateienListe!=null)
          {
            for(int i1 = 0;  i1 <aoDateienListe.length;  i1 ++)
            {
              // Each file gets its own short statistics run with the profile's output settings.
              CNasStatistikPunktAusgabe.vStatistikKurz(new CString(aoDateienListe[i1]), oDateiNameOK,oVerzeichnisOA,oEinstellungen.oIniDateien,oDateiNameXslKopf);
            }
          }

          bFertig = true;
        }
        else
        {
          // Statistik-Ausgabe
          // *****************
          CNasStatistikPunktAusgabe.vStatistikKurz(oEingabe, oDateiNameOK,oVerzeichnisOA,oEinstellungen.oIniDateien,oDateiNameXslKopf);
          bFertig = true;
        }

      }



      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      // Ausgabe der Fehler-Statistik
      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

      if(oOption.bIstGleich("-feh-statistik"))
      {

        // Exactly three arguments are accepted: option, profile and a file or directory.
        if(aoParameter.length!=3) return(false);
        if(!oEinstellungen.bIniDateienVorhanden()) return(false);

        CString oEingabe = new CString(aoParameter[2]);

        if(CTool.bIstVerzeichnis(oEingabe))
        {
          // Verzeichnis-Analyse
          // *******************

          File[] aoDateienListe = null;
          java.io.File oVerzeichnis;

          // *.feh-Dateien
          oVerzeichnis = new java.io.File(oEingabe.oString());
          // The directory is listed twice: first .feh files, which get false, then _feh.xml files,
          // which get true.
          CFehFilter oFehFilter = new CFehFilter();
          aoDateienListe = oVerzeichnis.listFiles(oFehFilter);
          if(aoDateienListe!=null)
          {
            for(int i1 = 0;  i1 <aoDateienListe.length;  i1 ++)
            {
              CFehlerDatei.vStatistikDatei(new CString(aoDateienListe[i1]), false);
            }
          }

          // *_feh.xml-Dateien
          oVerzeichnis = new java.io.File(oEingabe.oString());
          CFehXmlFilter oFehXmlFilter = new CFehXmlFilter();
          aoDateienListe = oVerzeichnis.listFiles(oFehXmlFilter);
          if(aoDateienListe!=null)
          {
            for(int i1 = 0;  i1 <aoDateienListe.length;  i1 ++)
            {
              CFehlerDatei.vStatistikDatei(new CString(aoDateienListe[i1]), true);
            }
          }

          bFertig = true;
        }
        else
        {
          // Statistik-Ausgabe
          // *****************

          if(oEingabe.oDateinameExtension().bIstGleich(".feh") || oEingabe.oDateinameExtension().bIstGleich(".FEH"))
          {
            CFehlerDatei.vStatistikDatei(oEingabe,false);
          }
          else
          {
            CFehlerDatei.vStatistikDatei(oEingabe,true);
          }

          bFertig = true;
        }

      }



      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      // Endezeit
      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

        java.util.Date oEndeZeit = new java.util.Date();
        // End time is taken for every branch that did not return early, including the
        // unknown-option case.
        lEndeZeit = oEndeZeit.getTime();

      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      // Endemeldung
      //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

      if(bFertig)
      {
        // Integer division gives whole seconds; for example, 2500 ms shows as 2.
        CTool.vShowInformation(new CString("Laufzeit [sek]: ").oAnhaengen(new CString((lEndeZeit-lStartZeit)/1000)),CNawEinstellungen.oName,true);
        CTool.vShowInformation(new CString("Bearbeitung abgeschlossen!"),CNawEinstellungen.oName,bConsole);
      }
      else
      {
        // Reached only when no option matched; bOK is set to false, which makes main exit with 1.
        CTool.vShowInformation(new CString("ungueltiger Programmaufruf!"),CNawEinstellungen.oName,true);
        bOK = false;
      }


    return(bOK);
    }


   //###########################################################################################################
   // Validierung
   //###########################################################################################################


    public static void vStartenVAL(CString oProfilname )
    //--------------------------------------------------
    {

    // Validates each chosen NAS file against the profile's schema directory, one after another.
    long lStartZeit;
    long lEndeZeit;
    File[] aoNasDateien;

      if(oProfilname==null) return;

      CAnalyseProfil oProfil = oProfile.oElement(oProfilname);
      if(oProfil==null) return;

      // aoMultiFile returns null when the ini files are missing, the dialog gives no files, or any
      // chosen file does not exist; nothing runs then.
      aoNasDateien = aoMultiFile("NAS-Datei(en) auswaehlen");
      if(aoNasDateien==null) return;


      // Startzeit
      java.util.Date oStartZeit = new java.util.Date();
      lStartZeit = oStartZeit.getTime();

      CString oVerzeichnis = oProfil.oVerzeichnisSchema();
      for(int i1 = 0;  i1 <aoNasDateien.length;  i1 ++)
      {
        CString oDateiString = new CString(aoNasDateien[i1]);
        // A new validator is built for each file; nothing from it is collected.
        CNasValidierungSAX oValidierung = new CNasValidierungSAX(oDateiString, oVerzeichnis);
      }

      // Endezeit
      java.util.Date oEndeZeit = new java.util.Date();
      lEndeZeit = oEndeZeit.getTime();

      // Meldung Laufzeit/Ende
      CTool.vShowInformation(new CString("Laufzeit [sek]: ").oAnhaengen(new CString((lEndeZeit-lStartZeit)/1000)),CNawEinstellungen.oName,true);
      // Unlike the runtime line above, which passes true, this closing message passes false.
      CTool.vShowInformation(new CString("Bearbeitung abgeschlossen!"),CNawEinstellungen.oName,false);

    }


   //###########################################################################################################
   // NAS-Analyse
   //###########################################################################################################

    public static void vStartenNASA(CString oProfilname, CString oGemarkungsnummer, boolean bKachelung, boolean bOptionCode, boolean bOptionSeperation, boolean bOptionVerzeichnis)
    //-----------------------------------------------------------------------------------------------------------------------------------------------------------------
    {

    // Stays null unless the code prompt is requested, in which case it holds the comma-separated
    // codes.
    CString oCode=null;


      if(oProfilname==null) return;

      CAnalyseProfil oProfil = oProfile.oElement(oProfilname);
      if(oProfil==null) return;

      // A value that bNichtValide rejects becomes null, so the analysis gets no Gemarkungsnummer.
      if(CString.bNichtValide(oGemarkungsnummer)) oGemarkungsnummer = null;

      if(bOptionCode)
      {
        oCode = CTool.oShowInput(new CString("Fehlercode (mehrere durch Komma getrennt)"),null);
        // Cancelling the code prompt aborts before any file dialog opens.
        if(oCode==null) return;
      }

      File[] aoNasDateiListe = null;
      java.io.File oDatei = null;

      // Either a directory or a multi-file selection supplies the list, never both.
      if(bOptionVerzeichnis)
      {
        oDatei = oVerzeichnis("Verzeichnis auswaehlen");
      }
      else
      {
        aoNasDateiListe = aoMultiFile("NAS-Datei(en) auswaehlen");
      }

      if(oDatei!=null)
      {
        // NAS-Dateiliste aus "oDatei" ermitteln
        CXmlFilter oFilter = new CXmlFilter();
        // Only .xml/.XML files directly in the chosen directory are analysed.
        aoNasDateiListe = oDatei.listFiles(oFilter);
      }

      // A cancelled dialog or a directory that cannot be listed leaves this null, and the method
      // returns silently.
      if(aoNasDateiListe==null) return;


      // Startzeit
      long lStartZeit;
      java.util.Date oStartZeit = new java.util.Date();
      lStartZeit = oStartZeit.getTime();

      // Each file gets fresh parameters and its own CNasAnalyse, so a failing file is counted and
      // the loop goes on to the next one.
      int iAnzahlFehler = 0;
      for(int i1 = 0;  i1 <aoNasDateiListe.length;  i1 ++)
      {
        CAnalyseParameter oAnalyseParameter = new CAnalyseParameter(new CString(aoNasDateiListe[i1]), oProfilname, CAnalyseParameter.ETyp.eAlles, null,oEinstellungen.oVerzeichnisIni, oEinstellungen.oIniDateien);
        oAnalyseParameter.eFehlerdateiTyp = CFehlerDatei.ETyp.eXML;
        oAnalyseParameter.bKachelung = bKachelung;
        oAnalyseParameter.bSeperation = bOptionSeperation;
        oAnalyseParameter.oGemarkungsnummer = oGemarkungsnummer;
        oAnalyseParameter.oCode = oCode;
        // The progress bar is attached only when a window exists.
        if(oFenster!=null) oAnalyseParameter.jFortschritt = oFenster.oFortschritt();
        CNasAnalyse oAnalyse = new CNasAnalyse();
        if(!oAnalyse.bStart(oAnalyseParameter)) iAnzahlFehler++;
      }

      // Endezeit
      long lEndeZeit;
      java.util.Date oEndeZeit = new java.util.Date();
      lEndeZeit = oEndeZeit.getTime();

      // Meldung Laufzeit/Ende
      CTool.vShowInformation(new CString("Laufzeit [sek]: ").oAnhaengen(new CString((lEndeZeit-lStartZeit)/1000)),CNawEinstellungen.oName,true);
      // Reports success only if every file's analysis returned true; one failure shows the error
      // message.
      if(iAnzahlFehler==0)
      {
        CTool.vShowInformation(new CString("Bearbeitung erfolgreich abgeschlossen!"),CNawEinstellungen.oName,false);
      }
      else
      {
        CTool.vShowError(new CString("Bearbeitung fehlerhaft abgeschlossen!"),CNawEinstellungen.oName,false);        
      }

      // The progress bar is cleared to 0 and an empty text after the run.
      oFenster.oFortschritt().setValue(0);
      oFenster.oFortschritt().setString("");

    }


   //###########################################################################################################
   // Statistik-Ausgabe
   //###########################################################################################################

    public static void vStartenStat(CString oProfilname, boolean bDateitypNasXml, boolean bOptionVerzeichnis)
    //-------------------------------------------------------------------------------------------------------
    {

    long lStartZeit;
    long lEndeZeit;
    File[] aoDateiListe = null;
    java.io.File oDatei;


      // Builds statistics for NAS files or fault files, chosen either as a directory or as a
      // multi-file selection.
      if(oProfilname==null) return;

      CAnalyseProfil oProfil = oProfile.oElement(oProfilname);
      if(oProfil==null) return;

      CString oVerzeichnisOA = oProfil.oVerzeichnisOA();
      CString oDateiNameOK = oProfil.oDateiNameOK();
      CString oDateiNameXslKopf = oProfil.oDateiNameXslKopf();

      if(bOptionVerzeichnis)
      {
        // For a directory, the filter depends on the file type: CXmlFilter for NAS files,
        // CFehBeideFilter for both fault-file kinds.
        oDatei = oVerzeichnis("Verzeichnis auswaehlen");
        if(oDatei!=null)
        {
          if(bDateitypNasXml)
          {
            // *.xml-Dateien
            CXmlFilter oFilter = new CXmlFilter();
            aoDateiListe = oDatei.listFiles(oFilter);
          }
          else
          {
            // *.feh- und *_feh.xml-Dateien
            CFehBeideFilter oFilter = new CFehBeideFilter();
            aoDateiListe = oDatei.listFiles(oFilter);
          }
        }
      }
      else
      {
        if(bDateitypNasXml)
        {
          aoDateiListe = aoMultiFile("NAS-Datei(en) auswaehlen");
        }
        else
        {
          aoDateiListe = aoMultiFile("Fehlerdatei(en) auswaehlen");
        }
      }


      // Startzeit
      java.util.Date oStartZeit = new java.util.Date();
      lStartZeit = oStartZeit.getTime();


      // The two loops exclude each other through the flag. Both are skipped when no list was
      // obtained.
      if(bDateitypNasXml && aoDateiListe!=null)
      {
        for(int i1 = 0;  i1 <aoDateiListe.length;  i1 ++)
        {
          CNasStatistikPunktAusgabe.vStatistikKurz(new CString(aoDateiListe[i1]), oDateiNameOK,oVerzeichnisOA,oEinstellungen.oIniDateien,oDateiNameXslKopf);
        }
      }

      if(!bDateitypNasXml && aoDateiListe!=null)
      {
        CString oFehlerDatei;
        for(int i1 = 0;  i1 <aoDateiListe.length;  i1 ++)
        {
          oFehlerDatei = new CString(aoDateiListe[i1]);
          // Uses the same extension rule as the console: .feh or .FEH gets false, any other name
          // gets true.
          if(oFehlerDatei.oDateinameExtension().bIstGleich(".feh") || oFehlerDatei.oDateinameExtension().bIstGleich(".FEH"))
          {
            CFehlerDatei.vStatistikDatei(oFehlerDatei,false);
          }
          else
          {
            CFehlerDatei.vStatistikDatei(oFehlerDatei,true);
          }
          
        }
      }



      // Endezeit
      java.util.Date oEndeZeit = new java.util.Date();
      lEndeZeit = oEndeZeit.getTime();

      // Meldung Laufzeit/Ende
      CTool.vShowInformation(new CString("Laufzeit [sek]: ").oAnhaengen(new CString((lEndeZeit-lStartZeit)/1000)),CNawEinstellungen.oName,true);
      // After a cancelled choice the runtime line is still shown, but the closing message is
      // skipped.
      if(aoDateiListe!=null) CTool.vShowInformation(new CString("Bearbeitung abgeschlossen!"),CNawEinstellungen.oName,false);

    }


   //###########################################################################################################
   // Aenderungs- und Aktualitaets-Analyse
   //###########################################################################################################

    public static void vStartenVAA(CString oProfilname, CString oDatei1,  CString oDatei2)
    //----------------------------------------------------------------------------------
    {

    long lStartZeit;
    long lEndeZeit;


      // Runs the change and currency analysis on the two given files, with the scope picked in a
      // dialog.
      if(oProfilname==null) return;

      CAnalyseProfil oProfil = oProfile.oElement(oProfilname);
      if(oProfil==null) return;

      // Meldungs-Dialog
      CString oVerzeichnisOA = oProfil.oVerzeichnisOA();
      CString oDateiNameXslKopf = oProfil.oDateiNameXslKopf();
      String[] aoListe = {"Veraenderungs- und Aktualitaets-Analyse","Veraenderungs-Analyse","Aktualitaets-Analyse"};
      COptionButtonDialog oOption = new COptionButtonDialog(null,"Umfang der Analyse",aoListe);
      oOption.vAnzeigen();
      // The result is the index into aoListe (0, 1 or 2), which becomes the analysis mode; -1
      // means the dialog was cancelled.
      int iErgebnis = oOption.iErgebnis();
      if(iErgebnis==-1) return;

      // Startzeit
      java.util.Date oStartZeit = new java.util.Date();
      lStartZeit = oStartZeit.getTime();

      // oDatei1 and oDatei2 are passed on as given, without being checked here.
      CNasAenderungsAnalyse oAenderungsAnalyse = new CNasAenderungsAnalyse(oDatei1, oDatei2,oEinstellungen.oVerzeichnisIni,
                                           oVerzeichnisOA,iErgebnis,oEinstellungen.oIniDateien,oDateiNameXslKopf);


      // Endezeit
      java.util.Date oEndeZeit = new java.util.Date();
      lEndeZeit = oEndeZeit.getTime();

      // Runtime in whole seconds, then a closing message with false, as in the other GUI runs.
      CTool.vShowInformation(new CString("Laufzeit [sek]: ").oAnhaengen(new CString((lEndeZeit-lStartZeit)/1000)),CNawEinstellungen.oName,true);
      CTool.vShowInformation(new CString("Bearbeitung abgeschlossen!"),CNawEinstellungen.oName,false);
    }


   //###########################################################################################################
   // Dateiauswahl
   //###########################################################################################################

    public static File oSingleFile(String oDialogtitel)
    //-------------------------------------------------
    {

    CString oEingabeVerzeichnis;


      // Überprüfung ob alle ini-Dateien gefunden werden...
      if(!oEinstellungen.bIniDateienVorhanden()) return(null);

      oEingabeVerzeichnis = oEinstellungen.oVerzeichnisEingabe();

      // The dialog opens in the last stored input directory.
      java.io.File oFile = CTool.oDatei(null, new CString(oDialogtitel),new CString(""),new CString(""),oEingabeVerzeichnis);
      if(oFile==null) return(null);

      // A cancelled dialog or a file that does not exist gives null.
      if(!oFile.exists()) return(null);  // Pruefe auf Standard-File

      // Stores the file's directory path, which vVerzeichnisEingabe writes back to naw.xml right
      // away.
      oEinstellungen.vVerzeichnisEingabe((new CString(oFile)).oDateinamePfad());

    return(oFile);
    }


    public static File[] aoMultiFile(String oDialogtitel)
    //---------------------------------------------------
    {

    CString oEingabeVerzeichnis;


      // Überprüfung ob alle ini-Dateien gefunden werden...
      if(!oEinstellungen.bIniDateienVorhanden()) return(null);


      oEingabeVerzeichnis = oEinstellungen.oVerzeichnisEingabe();

      File[] aoFiles = CTool.aoDateien(null, new CString(oDialogtitel),new CString(""),new CString(""),oEingabeVerzeichnis);
      if(aoFiles==null) return(null);

      // If any chosen file does not exist, the whole selection is rejected with null.
      for(int i1 = 0;  i1 <aoFiles.length;  i1 ++)
      {
        if(!aoFiles[i1].exists()) return(null);  // Pruefe auf Standard-File
      }


      // Only the first file's directory is stored as the next starting directory.
      oEinstellungen.vVerzeichnisEingabe((new CString(aoFiles[0])).oDateinamePfad());

    return aoFiles;
    }


    public static File oVerzeichnis(String oDialogtitel)
    //--------------------------------------------------
    {

    CString oEingabeVerzeichnis;


      // Überprüfung ob alle ini-Dateien gefunden werden...
      if(!oEinstellungen.bIniDateienVorhanden()) return(null);

      oEingabeVerzeichnis = oEinstellungen.oVerzeichnisEingabe();

      // Opens a directory dialog that starts in the last stored input directory.
      java.io.File oFile = CTool.oVerzeichnis(null, new CString(oDialogtitel),oEingabeVerzeichnis);
      if(oFile==null) return(null);

      // A cancelled dialog or a directory that does not exist gives null.
      if(!oFile.exists()) return(null);  // Pruefe auf Standard-File

      // Stores the chosen directory itself, not its parent as the file helpers do.
      oEinstellungen.vVerzeichnisEingabe(new CString(oFile));

    return(oFile);
    }



} // Ende der Klasse
