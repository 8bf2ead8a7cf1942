/*
 * Reads a text file of whitespace-separated coordinate pairs, turns each pair into numbers with
 * koZuDouble and hands the point with the pass-point list to a transformator. Points with a
 * pass-point match get an affine transformation, and the result may then be moved into a
 * neighbouring strip's CRS. Points that only need conversion are converted straight to ZielCRS.
 * Each result is written as "x y  >>>  x' y'" either to f1 or to the console. The static options
 * flags, f1 and ZielCRS are shared state, and f1 must be opened before transpunkte runs with
 * options.d set.
 */
package raltatec;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.text.DecimalFormat;
import java.util.TreeMap;

//********************************************************************************
//Wandelt eine Datei mit GK-Koordinaten in eine Datei mit UTM-Koordinaten um
//********************************************************************************


public class gkzuutm
{
/**
 * Flags used below: t prints trace lines, t or v frames each result with separator lines, and d
 * sends result lines to f1 instead of the console.
 */
static oplist options = new oplist();
/**
 * Never opened here; transpunkte closes it on every exit path when options.d is set, so each call
 * needs a freshly opened writer.
 */
static FileWriter f1;

/**
 * Its flags decide the strip conversion after the affine step, and it is the destination of the
 * plain conversion.
 */
public static CRS ZielCRS= new CRS(false,true, false);
/**
 * "#0" prints no fraction digits, so values are rounded to whole units of the parsed number.
 */
static DecimalFormat koFormat=new DecimalFormat("#0");

//=======================================================================================================
//=======================================================================================================
static int transpunkte(String fileName, TreeMap ppListe)
{
// Pairs tokens as x then y until gibArgument returns "" at end of input. Returns 0 at end of file,
// or -1 for an invalid coordinate, a missing file or a write error. The "?" start values let the
// while condition pass on the first round.
String ko_x="?"; String ko_y="?";
String zeile= "?";
int q=1;
try
  {
  FileReader f2=new FileReader(fileName);
  while (!zeile.equals(""))
	{
	//Zeichen für Zeichen einlesen, bis ein Pausenzeichen auftaucht
	zeile=gibArgument(f2);
	if (q==1) 
		{//x-Koordinaten und y-Koordinaten, diese von einander getrennt, in getrennte Strings eintragen
		ko_x=zeile;
		}
	else
		{
		ko_y=zeile;
		}
	// q goes back to 1 after the second token of a pair, so the block below runs once per pair.
	// With an odd number of tokens, the last x is paired with ko_y "", which koZuDouble rejects
	// with -1, and the run returns -1.
	q=(q+1)%2;
	if (q==1) 
		{//Wenn eine vollständige Koordinate eingelesen ist, Transformation aufrufen
		if (options.t)System.out.println("X= "+ko_x+"  Y= "+ko_y);
		double x=koZuDouble(ko_x);
		double y=koZuDouble(ko_y);
		// koZuDouble signals malformed input with negative codes, so any negative value counts as
		// invalid and stops the whole run.
		if ((x<0)|(y<0))
			{
			if (options.d){
                        try{f1.close();} catch (IOException ioe){}
                }
			System.out.println("Koordinate "+ko_x+" "+ko_y+"ungueltig");
			return -1;
			}
		koordinate quelle=new koordinate(x,y);
		// The constructor sets the flags read below. If neither ppOK nor nurUmformungNotwendig is
		// set, no result line is written for the point.
		transformator trans=new transformator(quelle,ppListe);
                if (trans.neuKOaktuell)
                   {
                   if (options.t)
                   	{
                   	System.out.print(koFormat.format(trans.altKO.x));
                   	System.out.print(" ");
                   	System.out.print(koFormat.format(trans.altKO.y));
                   	System.out.print("  >>>  ");
                   	System.out.print(koFormat.format(trans.neuKO.x));
                   	System.out.print(" ");
                   	System.out.print(koFormat.format(trans.neuKO.y));
                   	System.out.print("\r\n");
                   	}
                   	}
                if (trans.ppOK)
                {
              	//Passpunkt gefunden
              trans.neuKO = trans.affin(trans.AltPP, trans.NeuPP, trans.altKO);
        // A null result from affin produces no output line for this point.
        if (trans.neuKO!=null)//gültiges Ergenis
        {
		// Non-short-circuit & and | evaluate every flag. The condition is true when a GK result
		// lies in 3GK3 and the target asks for 3GK2, or the reverse; umf then moves the result
		// into its alternative CRS.
		if ((trans.neuKO.GKKO()& ZielCRS.DE_DHDN_3GK2_RP180& trans.neuKO.CRS().DE_DHDN_3GK3_RP180)|
		    (trans.neuKO.GKKO()& ZielCRS.DE_DHDN_3GK3_RP180& trans.neuKO.CRS().DE_DHDN_3GK2_RP180)
            		)
			{//Umformung Nachbarstreifen zu Nachbarstreifen
			koordinate q0=null;
			trans.neuKO=trans.umf(trans.neuKO,trans.neuKO.alternativCRS());
			}
		// When the target's undef flag is set and the GK result fails inGKS, the result is
		// converted once more to its alternative CRS.
		if (trans.neuKO.GKKO() & ZielCRS.undef && !trans.neuKO.inGKS() )
			{//Umformung gemeinsame GK-KBS zu UTM
			koordinate q0=null;
			trans.neuKO=trans.umf(trans.neuKO,trans.neuKO.alternativCRS());
			}
        trans.neuKOaktuell=true;
        koordinate helfer=new koordinate(0,0);
        // A non-(0,0) altKO2 left by the transformator replaces altKO as the printed source, and
        // it is reset to (0,0) so it is not reused.
        if (!trans.altKO2.equals(helfer))
        	{trans.altKO=trans.altKO2;trans.altKO2=helfer;
        	}
	// Ausgabe der Zeile
			if(options.t|options.v)
				{System.out.println("Transformationsergebnis:--------------------");}
			// File lines end with CR LF, console lines with LF only.
			if (options.d){
                        	f1.write(koFormat.format(trans.altKO.x));
                        	f1.write(" ");
                        	f1.write(koFormat.format(trans.altKO.y));
                        	f1.write("  >>>  ");
                        	f1.write(koFormat.format(trans.neuKO.x));
                        	f1.write(" ");
                        	f1.write(koFormat.format(trans.neuKO.y));
                        	f1.write("\r\n");
                        	}
			else 	{
				System.out.print(koFormat.format(trans.altKO.x));
	            	System.out.print(" ");
	            	System.out.print(koFormat.format(trans.altKO.y));
				System.out.print("  >>>  ");
	            	System.out.print(koFormat.format(trans.neuKO.x));
	            	System.out.print(" ");
	            	System.out.print(koFormat.format(trans.neuKO.y));
	            	System.out.print("\n");
				}
			if (options.t|options.v)
				{ System.out.print("--------------------------------------------");
            	System.out.print("\n");}	
        	}                 }

		else if (trans.nurUmformungNotwendig)
			{
			koordinate umfko=new koordinate(0,0);
			// Plain conversion of the untouched source point to ZielCRS, without pass points.
			umfko=trans.umf(trans.altKO,ZielCRS);
			koordinate fehler= new koordinate(-1,-1);
			koordinate fehler2= new koordinate(-2,-2);
			koordinate fehler9= new koordinate(-9,-9);
			// umf reports failure as (-1,-1), (-2,-2) or (-9,-9). Such points are skipped with no
			// output and the loop goes on.
			if 	(
				(umfko.equals(fehler))|
				(umfko.equals(fehler2))|
				(umfko.equals(fehler9))
				)
				{
				continue;
				}
			else
				{
				trans.neuKO=umfko;
				trans.neuKOaktuell=true;
				// Ausgabe der Zeile
					if(options.t|options.v)
						{System.out.println("Transformationsergebnis (Umformung):-----------");}
					if (options.d){
                        	f1.write(koFormat.format(trans.altKO.x));
                        	f1.write(" ");
                        	f1.write(koFormat.format(trans.altKO.y));
                        	f1.write("  >>>  ");
                        	f1.write(koFormat.format(trans.neuKO.x));
                        	f1.write(" ");
                        	f1.write(koFormat.format(trans.neuKO.y));
                        	f1.write("\r\n");
                        	}
					else 	{
						System.out.print(koFormat.format(trans.altKO.x));
			            System.out.print(" ");
			            System.out.print(koFormat.format(trans.altKO.y));
						System.out.print("  >>>  ");
			            System.out.print(koFormat.format(trans.neuKO.x));
			            System.out.print(" ");
			            System.out.print(koFormat.format(trans.neuKO.y));
			            System.out.print("\n");
						}
					if (options.t|options.v)
						{ System.out.print("--------------------------------------------");
			            System.out.print("\n");}	
				}

			}
		}

	} //while

  // Normal end of input; the output file is closed here, not by the caller.
  if (options.d){
               try{f1.close();} catch (IOException ioe){}
               }
  }
catch (FileNotFoundException fnf){
                // Only the FileReader constructor throws this, because reads go through
                // liesZeichen.
                if (options.d){try{f1.close();} catch (IOException e){}}
                System.out.println("Datei "+fileName+" nicht gefunden");
                return -1;
                }
catch (IOException ioe){
                // Read errors never arrive here, since liesZeichen turns them into -1; only writes
                // to f1 end up in this handler.
                if (options.d){try{f1.close();} catch (IOException e){}}
                System.out.println("Fehler beim Lesen/Schreiben: "+ioe.getMessage());
                return -1;
                }
return 0;
}

/**
 * Returns the next whitespace-delimited token, or "" when end of input comes before any
 * non-whitespace character. Example: "  123 456" yields "123" and consumes the following space.
 */
static String gibArgument(Reader rdr){
//Zeichen für Zeichen einlesen, bis die Zahl eine ganze Koordinate darstellt,
//d.h. ein Pausenzeichen auftaucht
	int pause=' ';
	int pos=0;
    int gelesen;
	StringBuffer s=new StringBuffer("");
	gelesen=liesZeichen(rdr);
	if (gelesen==-1) return "";
	char c=(char)gelesen;

	while (Character.isWhitespace(c))//noch ein Zeichen einlesen
		{
		gelesen=liesZeichen(rdr);
		if (gelesen==-1) return "";//Dateiende nach Leerzeichen
		c=(char)gelesen;
		if (Character.isDigit(c))
			{
			}
		}
	s.append(c);
	// The character that ends the token is appended and then cut off at 225. At end of input this
	// is -1 cast to char.
	while ((!Character.isWhitespace(c)) & (gelesen!=-1))//noch ein Zeichen einlesen
		{
		gelesen=liesZeichen(rdr);
		c=(char)gelesen;
		s.append(c);
		if (Character.isWhitespace(c)|gelesen==-1)
			{
			s.setLength(s.length()-1);
			}
		}
	return s.toString();
}

//=======================================================================================================
//=======================================================================================================
static int liesZeichen(Reader ein)
{
int zeichen;
try
  {
  // An IOException is reported as -1, so callers treat it exactly like end of input.
  zeichen=ein.read();
  }
catch (IOException i){return -1;}
return zeichen;
}


//=======================================================================================================
//=======================================================================================================
static double koZuDouble(String s)
{
// Removes one decimal comma or point and pads the fraction to three digits, so input with a
// separator comes back in thousandths; input without one comes back unscaled.
StringBuffer neu=new StringBuffer(s);
double x; 
int l1=neu.length()-1;
// Fewer than seven characters returns -1; the "" from end of input also lands here, because l1 is
// then -1.
if (l1<6)return -1;//zu wenig Zeichen
int p=neu.indexOf(",");
// l1-p is the number of digits after the comma. Without a comma, p is -1 and the difference is the
// length, at least 7, so no case matches. Example "3456789,12": l1=9, p=7, difference 2, so "0" is
// appended and the comma deleted, giving 3456789120.
switch (l1-p)
	{// eventuell noetige Nullen dazufuegen, hoechstens 3
	case 0: neu.append("000");break;
	case 1: neu.append("00");break;
	case 2: neu.append("0");break;
	}
if (p!=-1)neu.deleteCharAt(p);//Komma entfernen
p=neu.indexOf(",");
if (p!=-1) return -2;//Komma weiter vorher
p=neu.indexOf(".");
// The same padding applies to a point. Example "3456789.5": difference 1 appends "00", giving
// 3456789500.
switch (l1-p)
	{// eventuell noetige Nullen dazufuegen, hoechstens 3
	case 0: neu.append("000");break;
	case 1: neu.append("00");break;
	case 2: neu.append("0");break;
	}
if (p!=-1)neu.deleteCharAt(p);//Punkt entfernen
p=neu.indexOf(",");
if (p!=-1) return -3;//Komma weiter vorher
String sn=neu.toString();
try 
	{
    // Text that still fails to parse returns -4.
    x=Double.parseDouble(sn.trim());
	}
catch (NumberFormatException nF)
	{return -4;
	}
return x;
}

static int fehler(int fehlerkennr, Object obj)
{

// Prints a message for codes 1 to 3 only, ignores obj and always returns 0.
switch (fehlerkennr)
	{
	case 1: System.out.println("Kein alternatives km2 fuer Passpunkte gefunden");
			break;
	case 2: System.out.println("GK-Km2 endgueltig nicht gefunden");
			break;
	case 3: System.out.println("UTM-Km2 endgueltig nicht gefunden");
			break;
	}
return 0;
}

}
