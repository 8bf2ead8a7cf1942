package raltatec;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.text.DecimalFormat;
import java.util.TreeMap;

/**
 *  Zweck: Transformation der Koordinaten einer Eingabedatei
 *         anhand von Passpunkten bzw. reine Umformung
 *
 */
public class gkzuutm
{
  /**
   * Options default to all false, so without replacing o there is neither trace output nor file
   * output.
   */
  static oplist o = new oplist();
  /**
   * Written and closed only when o.d is set.
   */
  static FileWriter f1;
  /** Ziel-Koordinatensystem */
  public static CRS ZielCRS = new CRS(false,true,false);
  /**
   * Prints whole numbers without grouping separators, rounding any fraction.
   */
  static DecimalFormat koFormat=new DecimalFormat("#0");
  /**
   * raltatec.transpunkte steuert die Transformationen einer abfrage- oder dateiquery-
   * Instanz
   * @param input Name der Eingabedatei
   * @param ppTree Passpunkte
   * @param cmdline Ausgabe auf der Konsole
   * @return -1 bei ungueltiger Koordinate oder E/A-Fehler, sonst 0
   */
  static int transpunkte(String input, TreeMap ppTree, boolean cmdline)
  {
    // The "?" defaults never reach koZuDouble, because a pair is processed only once its y
    // argument has been read.
    String altxStr ="?"; String altyStr ="?";
    boolean xKord = true;
    String koStr = "?";
    try
    {
      FileReader f = new FileReader(input);
      // Lies x- oder y-Argument (String):
      while (!koStr.equals(""))
      {
        // Arguments alternate x, y. After an even count the empty string at end of file lands in
        // the x slot and ends the loop. After an odd count it becomes y, fails in koZuDouble, and
        // the method returns -1.
        koStr = gibArgument(f);
        if (xKord) altxStr = koStr; else altyStr = koStr;
        xKord = !xKord;
        if (xKord)
        {
        // Trage Koordinate (x und y) in Altkoordinate ein
          if (o.t && cmdline) System.out.println("X= "+altxStr+"  Y= "+altyStr);
          double xAlt = koZuDouble(altxStr);
          double yAlt = koZuDouble(altyStr);
          // koZuDouble reports every parse error as a negative value, so one bad pair ends the
          // whole run with -1. Pairs written before it stay written.
          if (xAlt < 0 | yAlt < 0)
          {
            if (o.d) try { f1.close(); } catch (IOException ioe) {}
            if (cmdline) System.out.println("Koordinate "+altxStr+" "+altyStr+"ungueltig");
            return -1;
          }
            koordinate altPunkt= new koordinate (xAlt,yAlt);
            transformator transPunkt = new transformator(altPunkt,ppTree,cmdline);
            if (transPunkt.neuKOaktuell)
              if (o.t)
              {
                System.out.print(koFormat.format(transPunkt.altKO.x)+" ");
                System.out.print(koFormat.format(transPunkt.altKO.y));
                System.out.print("  >>>  ");
                System.out.print(koFormat.format(transPunkt.neuKO.x)+" ");
                System.out.print(koFormat.format(transPunkt.neuKO.y));
                System.out.print("\r\n");
              }
            // Passpunkttransformation, anschliessend ggf. Korrektur zwischen GK2 und GK3
            if (transPunkt.ppOK)
            {
              // affin replaces neuKO; a null result skips all output for this point.
              transPunkt.neuKO = transPunkt.affin(transPunkt.AltPP,
                transPunkt.NeuPP,transPunkt.altKO,cmdline);
              // Both strip corrections run only on a non-null result, and the second one tests the
              // coordinate already corrected by the first.
              if (transPunkt.neuKO != null)
              {
                // falls Ergebnis nur als falsche GK zw. GK2<->GK3:
                // alternative GK zuruecktransformieren
                if ((transPunkt.neuKO.GKKO()&ZielCRS.DE_DHDN_3GK2_RP180
                  &transPunkt.neuKO.CRS().DE_DHDN_3GK3_RP180)
                  |(transPunkt.neuKO.GKKO()&ZielCRS.DE_DHDN_3GK3_RP180
                  &transPunkt.neuKO.CRS().DE_DHDN_3GK2_RP180))
                {
                  CRS ZrueckCRS = null;
                  // Converts the result into its alternative CRS, the other Gauss-Krueger strip.
                  transPunkt.neuKO=transPunkt.umf(transPunkt.neuKO,transPunkt.neuKO.alternativCRS(),false);
                }
                // Falls Ergebnis nicht im GK-Streifen liegt,
                // alternative GK zuruecktransformieren
                if (transPunkt.neuKO.GKKO()&ZielCRS.undef&&!transPunkt.neuKO.inGKS())
                {
                  CRS ZrueckCRS = null;
                  transPunkt.neuKO=transPunkt.umf(transPunkt.neuKO,transPunkt.neuKO.alternativCRS(),false);
                }
                transPunkt.neuKOaktuell = true;
                koordinate nullco = new koordinate(0d,0d);
                // A zero altKO2 means there is no second source coordinate. Otherwise it replaces
                // altKO in the output and is reset to zero.
                if (!transPunkt.altKO2.equals(nullco))
                {
                  transPunkt.altKO=transPunkt.altKO2;
                  transPunkt.altKO2=nullco;
                }
                if (o.t|o.v) 
                  if (cmdline) System.out.println("Transformationsergebnis:--------------------");
                // In query-Ausgabe nur die Zahlen, jeweils ein x und ein y
                // je Ausgabezeile:
                if (o.d)
                {
                  // File lines end with CRLF, console lines with LF.
                  f1.write(koFormat.format(transPunkt.altKO.x)+" ");
                  f1.write(koFormat.format(transPunkt.altKO.y));
                  f1.write("  >>>  ");
                  f1.write(koFormat.format(transPunkt.neuKO.x)+" ");
                  f1.write(koFormat.format(transPunkt.neuKO.y));
                  f1.write("\r\n");
                }
                else
                {
                  if (cmdline) System.out.print(koFormat.format(transPunkt.altKO.x));
                  if (cmdline) System.out.print(" ");
                  if (cmdline) System.out.print(koFormat.format(transPunkt.altKO.y));
                  if (cmdline) System.out.print("  >>>  ");
                  if (cmdline) System.out.print(koFormat.format(transPunkt.neuKO.x));
                  if (cmdline) System.out.print(" ");
                  if (cmdline) System.out.print(koFormat.format(transPunkt.neuKO.y));
                  if (cmdline) System.out.print("\n");
                }
                if (o.t|o.v)
                  if (cmdline) { System.out.print("--------------------------------------------");
                  if (cmdline) System.out.print("\n"); }
              }
            }
            // Falls keine Passpunkttransformation, wenigstens reine Umformung:
            else if (transPunkt.nurUmformungNotwendig)
            {
              new koordinate(0d,0d);
              // Without pass points the point is only converted into ZielCRS.
              koordinate neuPunktU = transPunkt.umf(transPunkt.altKO, ZielCRS,cmdline);
              // Nur bei gueltiger Rueckgabe der Umformung:
              koordinate ko3 = new koordinate(-1d,-1d);
              // umf reports failure through these sentinel coordinates; any other result is
              // output.
              koordinate ko2 = new koordinate(-2d,-2d);
              koordinate ko9 = new koordinate(-9d,-9d);
              if (!neuPunktU.equals(ko3)&!neuPunktU.equals(ko2)&!neuPunktU.equals(ko9))
              {
                transPunkt.neuKO = neuPunktU;
                transPunkt.neuKOaktuell = true;
                if (o.t|o.v) if (cmdline) System.out.println("Transformationsergebnis (Umformung):-----------");
                if (o.d)
                {
                  f1.write(koFormat.format(transPunkt.altKO.x)+" ");
                  f1.write(koFormat.format(transPunkt.altKO.y));
                  f1.write("  >>>  ");
                  f1.write(koFormat.format(transPunkt.neuKO.x)+" ");
                  f1.write(koFormat.format(transPunkt.neuKO.y));
                  f1.write("\r\n");
                }
                else
                {
                  if (cmdline) System.out.print(koFormat.format(transPunkt.altKO.x));
                  if (cmdline) System.out.print(" ");
                  if (cmdline) System.out.print(koFormat.format(transPunkt.altKO.y));
                  if (cmdline) System.out.print("  >>>  ");
                  if (cmdline) System.out.print(koFormat.format(transPunkt.neuKO.x));
                  if (cmdline) System.out.print(" ");
                  if (cmdline) System.out.print(koFormat.format(transPunkt.neuKO.y));
                  if (cmdline) System.out.print("\n");
                }
                if (o.t|o.v)
                  if (cmdline) { System.out.print("--------------------------------------------");
                  if (cmdline) System.out.print("\n"); }
              }
            }
          }
        }
      // Normal end: the output file is closed after the last pair.
      if (o.d) try { f1.close(); } catch (IOException ioe) {}
    } catch (FileNotFoundException e)
    {
      // Error exits also close the output file when o.d is set, then return -1.
      if (o.d) try { f1.close(); } catch (IOException ioe) {}
      return -1;
    }
    catch (IOException e)
    {
      if (o.d) try { f1.close(); } catch (IOException ioe) {}
      return -1;
    }
    return 0;
  }
  /**
   * liest das naechste durch Leerraum getrennte Argument
   * @param f Filereader
   * @return Argument als String, leerer String bei EOF
   */
  static String gibArgument(Reader f)
  {
    // Example: "  3500000,5 5400000" yields "3500000,5" on the first call and "5400000" on the
    // next.
    int c = ' ';
    int errorcode = 0;
    StringBuffer sbb = new StringBuffer();
    c = liesZeichen(f);
    if (c == -1) return "";
    char cc = (char)c;
    // ignoriere fuehrenden Leerraum
    while ((Character.isWhitespace(cc))&!Character.isDigit(cc))
    {
      c = liesZeichen(f);
      if (c == -1) return "";
      cc = (char)c;
    }
    sbb.append(cc);
    // A token ends at whitespace or end of file; the terminating character is not included.
    while ((!Character.isWhitespace(cc))&(c!=-1))
    {
      c = liesZeichen(f);
      // At end of file (char)-1 is U+FFFF; it is appended here and removed again by the check
      // below.
      cc = (char)c;
      sbb.append(cc);
      if ((Character.isWhitespace(cc))|(c==-1))
        sbb.setLength(sbb.length()-1);
    }
    return sbb.toString();
  }
  /**
   * liest ein Zeichen des Inputfiles
   * @param r Reader
   * @return Zeichen oder -1 bei EOF bzw. I/O-Fehler
   */
  static int liesZeichen(Reader r)
  {
    try
    {
      // A read error returns -1 like end of file, so the caller simply stops reading.
      int c = r.read();
      return c;
    }
    catch (IOException ioEx) { return -1; }
  }
  /**
  * wandelt einen Koordinatenstring in eine Zahl um; ein Dezimalkomma
  * bzw. Dezimalpunkt wird entfernt, fehlende Nachkommastellen werden
  * mit Nullen auf drei Stellen aufgefuellt
  * @param s Koordinatenstring
  * @return Zahlwert oder negativer Fehlerwert
  */
  static double koZuDouble(String s)
  {
    StringBuffer sbb = new StringBuffer(s);
    int komma = -1, diff = 0, dezpunkt = -1;
    // len is the index of the last character; strings shorter than 7 characters are rejected with
    // -1.
    int len = sbb.length()-1; if (len < 6) return -1;
    // Suche Komma
    komma = sbb.indexOf(",");
    // diff counts the digits after the comma. Example: "3500000,5" has len 8, comma at 7 and diff
    // 1, so "00" is appended and the result is 3500000500.
    diff = len - komma;
    switch (diff)
    {
      case 0: sbb.append("000") ;break;
      case 1: sbb.append("00") ;break;
      case 2: sbb.append("0") ;break;
      // 3 Stellen nach Komma ok
      default: break;
    }
    // Loesche Komma
    if (komma != -1) sbb.deleteCharAt(komma);
    // A second comma left after removing the first is rejected with -2.
    if (sbb.indexOf(",") != -1) return -2;
    // Falls Dezimalpunkt verwendet wird:
    // Suche Dezimalpunkt
    dezpunkt = sbb.indexOf(".");
    // Uses the length of the original string. Example: "3500000.25" has len 9, point at 7 and diff
    // 2, so "0" is appended and the result is 3500000250.
    diff = len - dezpunkt;
    switch (diff)
    {
      case 0: sbb.append("000") ;break;
      case 1: sbb.append("00") ;break;
      case 2: sbb.append("0") ;break;
      default: break;
    }
    if (dezpunkt != -1) sbb.deleteCharAt(dezpunkt);
    if (sbb.indexOf(",") != -1) return -3;

    String s2 = sbb.toString();
    try
    {
      double z2 = Double.parseDouble(s2.trim());
      return z2;
    }
    catch (NumberFormatException nfe)
    {
      // Any unparsable remainder gives -4. All error values are negative, which is what the caller
      // tests.
      return -4;
    }
  }
  /**
   * gibt eine Fehlermeldung aus
   * @param i Fehlernummer
   * @param o nicht ausgewertet
   * @param cmdline Ausgabe auf der Konsole
   * @return 0
   */
  static int fehler(int i, Object o,boolean cmdline)
  {
    switch (i)
    {
      case 1: if (cmdline) System.out.println("Kein alternatives km2 fuer Passpunkte gefunden"); break;
      case 2: if (cmdline) System.out.println("GK-Km2 endgueltig nicht gefunden"); break;
      case 3: if (cmdline) System.out.println("UTM-Km2 endgueltig nicht gefunden");
      default: break;
    }
    return 0;
  }
}
