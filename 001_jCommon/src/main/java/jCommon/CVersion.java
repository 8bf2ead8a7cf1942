/*
 * Holds four text fields of a version entry and writes them as three lines into a fixed-named
 * file, _v_vukv.dat, in the directory part of a given path.
 */
package jCommon;

//############################################################
class CVersion
//############################################################
{
  // Versions Feld
  public CString oNummer;
  public CString oDavid;
  public CString oVerfahren;
  public CString oAktualitaet;

  //-------------------------------------------------------------------
  public CVersion()
  // Konstruktor
  // Parameter: ohne
  //-------------------------------------------------------------------
  {
    // Empty strings rather than null let vWrite append every field even when the default
    // constructor was used.
    oNummer = new CString("");
    oDavid = new CString("");
    oVerfahren = new CString("");
    oAktualitaet = new CString("");
  }

  //-------------------------------------------------------------------
  public CVersion(CString ooNum, CString ooDav, CString ooVer, CString ooAkt)
  // Konstruktor
  //-------------------------------------------------------------------
  {
    // The given references are stored directly, so the caller's objects become the fields.
    oNummer = ooNum;
    oDavid = ooDav;
    oVerfahren = ooVer;
    oAktualitaet = ooAkt;
  }

  //-------------------------------------------------------------------
  public void vWrite(CString oPath)
  // Beschreiben der Datei für Versions Eintrag
  //-------------------------------------------------------------------
  {
    CString oVers = new CString("Version");
    CString oAkt  = new CString("Aktualitaet:");
    CString oSE   = new CString("-  ");

    // The file lands next to oPath: its directory part, a separator and the fixed name
    // _v_vukv.dat.
    CTextFile oFile = new CTextFile(oPath.oFilePath().oAdd(CString.oFileSeperator).
      oAdd("_v_vukv.dat"), CTextFile.iWrite);
    if(oFile == null)
      return;

    // Lines written: Version with number, procedure and actuality; then Aktualitaet: with the
    // actuality again; then '-' followed by the oDavid field.
    oFile.vWriteLine(oVers.oAdd(" ").oAdd(oNummer).oAdd("     ").oAdd(oVerfahren).
                           oAdd("   ").oAdd(oAktualitaet));
    oFile.vWriteLine(oAkt.oAdd("  ").oAdd(oAktualitaet));
    oFile.vWriteLine(oSE.oAdd(" ").oAdd(oDavid));
    oFile.vClose();
  }
}

//############################################################
