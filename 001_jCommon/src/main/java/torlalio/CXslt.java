/*
 * Command-line entry point that expects exactly three arguments, XML file, XSL file and output
 * file, and runs the transformation in verbose mode.
 */
package torlalio;

import jCommon.CString;
import jCommon.CXslTransformation;

public class CXslt {

  public static void main(String[] args) {

    // Überschrift
    System.out.println("");
    System.out.println("torlalio (JAVA-XSL-Transformer), Version vom 2009-07-20");
    System.out.println("");

    // Parameterprüfung
    if (args.length != 3) {
      System.out.println("ungueltiger Programmaufruf!");
      System.out.println("java -jar torlalio.jar xml-Datei xsl-Datei Ausgabedatei");
    } else {
      new CXslTransformation(new CString(args[0]), new CString(args[1]), new CString(args[2]), true);
    }
  }
}
