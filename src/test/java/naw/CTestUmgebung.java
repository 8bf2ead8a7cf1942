/*
 * Shared helpers for the naw tests. They rebuild a program folder whose ini subfolder is copied
 * from 007_naw/ini, load settings and analysis profiles into CNaw's static fields, copy sample
 * files from src/test/resources/naw, and call CNaw's private bConsole by reflection. The source
 * paths are relative, so they resolve against the working directory.
 */
package naw;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import dralaTro.CArray;
import dralaTro.CString;
import pNASOperationen1.CAnalyseData;
import pNASOperationen1.CAnalyseFunktionen;
import pNASOperationen1.CAnalyseProfile;

/**
 * Programmverzeichnis mit ini/ wie neben naw.jar, in einem Testordner; laedt Einstellungen und Profile wie CNaw.main
 */
class CTestUmgebung
{
  static void vEinrichten(File oProgramm) throws IOException
  {
    Path oQuelle = Path.of("007_naw", "ini");
    // Files.walk yields the root first and each directory before its contents, so target folders
    // exist before files are copied into them; copying a directory creates it empty, and the root
    // itself maps to ini.
    try(Stream<Path> oPfade = Files.walk(oQuelle))
    {
      for(Path oPfad : (Iterable<Path>) oPfade::iterator)
        Files.copy(oPfad, oProgramm.toPath().resolve("ini").resolve(oQuelle.relativize(oPfad).toString()), StandardCopyOption.REPLACE_EXISTING);
    }
    // The path ends in a separator.
    CNaw.oEinstellungen.vEinstellungenLaden(new CString(oProgramm.getPath() + File.separator));
    CNaw.oProfile = new CAnalyseProfile();
    CAnalyseData.vProfileFunktionenSetzen(CNaw.oEinstellungen.oVerzeichnisIni, CNaw.oEinstellungen.oIniDateien.get("profile"), CNaw.oProfile, new CAnalyseFunktionen(), new CArray());
  }

  static File oBeispiel(File oOrdner, String sName) throws IOException
  {
    File oZiel = new File(oOrdner, sName);
    Files.copy(Path.of("src", "test", "resources", "naw", sName), oZiel.toPath(), StandardCopyOption.REPLACE_EXISTING);
    return oZiel;
  }

  // Konsolenaufruf wie CNaw.main mit Parametern (ohne System.exit)
  static boolean bKonsole(String... asParameter) throws Exception
  {
    Method oKonsole = CNaw.class.getDeclaredMethod("bConsole", String[].class);
    oKonsole.setAccessible(true);
    // The cast to Object passes the array as the one String[] argument instead of spreading it as
    // varargs.
    return (Boolean) oKonsole.invoke(null, (Object) asParameter);
  }

  static String sLesen(File oDatei) throws IOException
  {
    return Files.readString(oDatei.toPath());
  }
}
