package jCommon;

import java.util.ArrayList;

//############################################################
public class CTextFileCounter
//
//  Hilfsobjekt, um Text Datenfile zu Zaehlen von bestimmten Eintraegen
//
//############################################################
{
  private class CCountData
  //
  //  Daten Struktur fuer Zaehl Objekt
  //
  {
    public CString oText;
    public int iNumber;

    //------------------------------------------------------------
    public CCountData()
    //------------------------------------------------------------
    {
      this.oText = null;
      this.iNumber = 0;
    }

    //------------------------------------------------------------
    public CCountData(CString oText)
    //------------------------------------------------------------
    {
      this.oText = oText;
      this.iNumber = 0;
    }
  }

  private ArrayList<CCountData> oCountList;

  //------------------------------------------------------------
  public CTextFileCounter(CString oS)
  // Argumente: FileName zum oeffnen eines Textfiles
  //            es wird die uebergebene Datei eingelesen und
  //            die in jeder Zeile stehenden Texte akkumuliert
  //            Kommentar Zeilen werden nicht mit eingelesen
  //------------------------------------------------------------
  {
    this.oCountList = new ArrayList<CCountData>();

    CTextFile oFile = new CTextFile(oS, CTextFile.iRead);
    if (oFile == null)
      return;

    CString oLine;
    while ((oLine = oFile.oReadLine()) != null)
    {
      // The length test must come first so that cChar(0) is never asked of an empty line.
      if (oLine.iLen() == 0 ||
          oLine.cChar(0) == '#')
        continue;

      // Every remaining line becomes its own entry in file order, duplicates included, and each
      // count starts at zero.
      this.oCountList.add(new CCountData(oLine));
    }

    oFile.vClose();
  }

  //------------------------------------------------------------
  public int iSize()
  // aktuelle Anzahl an verschiednene Zeilen in Tabelle
  //------------------------------------------------------------
  {
    return this.oCountList.size();
  }

  //------------------------------------------------------------
  public void vIncrement(CString oText)
  // hier wird ein Eintrag "gezaehlt"
  //------------------------------------------------------------
  {
    // Only the first entry for which bMatches holds is counted. A text that matches no entry is
    // dropped silently, so a line repeated in the file keeps a count of zero after its first
    // entry.
    for (int i = 0; i < this.iSize(); i++)
    {
      if (oText.bMatches(this.oData(i).oText))
      {
        this.oData(i).iNumber++;
        break;
      }
    }
  }

  //------------------------------------------------------------
  public void vReset()
  // Zaehler wieder auf 0 setzen
  //------------------------------------------------------------
  {
    for (int i = 0; i < this.iSize(); i++)
    {
      this.oData(i).iNumber = 0;
    }
  }

  //------------------------------------------------------------
  public CCountData oData(int iIndex)
  // Liefert den Zaehlungsdatensatz mit der Nummer iIndex
  //------------------------------------------------------------
  {
    return this.oCountList.get(iIndex);
  }

  //------------------------------------------------------------
  public CString oString(int iIndex)
  // Liefert als String den Zaehlungsdatensatz mit der Nummer iIndex
  //------------------------------------------------------------
  {
    // The text takes 50 columns and the count 10, both filled with blanks and joined by a colon.
    CString oS = CString.oFormatS(oData(iIndex).oText, 50, ' ', false);
    oS.vAdd(":" + CString.oFormatI(this.oData(iIndex).iNumber, 10, ' ', true));
    return oS;
  }

  //------------------------------------------------------------
  public void vWritePrt(CTextFile oFile)
  // Gezaehlte Eintraege der Tabelle in oFile schreiben und oFile schliessen
  //------------------------------------------------------------
  {
    if (oFile == null)
      return;

    for (int i = 0; i < this.iSize(); i++)
    {
      // Entries that were never counted are left out. The file is closed below, so the caller must
      // not write to it afterwards.
      if (oData(i).iNumber > 0)
        oFile.vWriteLine(this.oString(i));
    }

    oFile.vClose();
  }
}
//############################################################
