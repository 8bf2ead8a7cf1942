/*
 * Loads the control-point file into a TreeMap that maps each kilometre-square number (km2) to a
 * koordinate, sorted by km2comparator. The file is read as fixed 34-character records: square
 * number in columns 0–8, x in 10–20 and y in 22–31. A missing file or a read error prints a
 * message to stderr and ends the process with status 1.
 */
package raltatec;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.TreeMap;

/**
 * Die Klasse solbetro liest die Passpunkte in einen
 * TreeMap-Pool.
 */
 public class solbetro
 {
   public TreeMap pps;
   /**
    * @param ppDat Name der Passpunktdatei
    */
   public solbetro(String ppDat)
   {
     long sep1, sep2, sep3;
     int anzahl = 0;
     km2 km2i; koordinate gk;
     String km2str, xstr, ystr;
     char cbuff[] = new char[34];
     try
     {
       /* Erzeuge einen Filereader */
       Reader in = new FileReader(ppDat);

       /* Lese satzweise je 34 Zeichen ein. */
       int cb = 0;

       // The comparator treats keys with equal wert as the same key, so a later record for a
       // square replaces the earlier one.
       pps = new TreeMap(new km2comparator());

       while (cb != -1)     // solange nicht eof
       {
         // Lies 34 Zeichen ein:
         cb = in.read(cbuff);

         km2str = new String(cbuff,0,9);
         xstr = new String(cbuff,10,11);
         ystr = new String(cbuff,22,10);
         try
         {
           double z = Long.parseLong(km2str.trim());
         }
         catch (NumberFormatException nfe)
         {
         }
         try
         {
           double z = Long.parseLong(xstr.trim());
         }
         catch (NumberFormatException nfe)
         {
         }
         try
         {
           double z = Long.parseLong(ystr.trim());
         }
         catch (NumberFormatException nfe)
         {
         }
         // The constructors parse the fields themselves; a non-numeric field leaves wert, x or y
         // at 0.
         km2i = new km2(km2str);
         gk = new koordinate(xstr,ystr);
         pps.put(km2i,gk);
       }
     }
     catch (FileNotFoundException e)
     {
       System.err.println("Passpunktdatei "+ppDat+" nicht gefunden.");
       System.exit(1);
     }
     catch (IOException e)
     {
       System.err.println("I/O-Fehler in "+ppDat+".");
       System.exit(1);
     }
   }
}
