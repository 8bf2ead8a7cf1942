/*
 * Prepares a local TLS DHK server for one test. keytool from the running JDK creates a key pair in
 * a PKCS12 store, exports its certificate and imports it into a separate trust store. A settings
 * file is then written and the server is built from it. The steps must run in this order, as each
 * reads the file the previous one wrote.
 */
package jdhk;

import java.io.File;
import java.nio.file.Files;

import dhkserver.CDhkServer;

/**
 * Startet den DHK-Stand-in fuer einen Test: Schluessel mit keytool, Einstellungen mit freiem Port,
 * Vertrauensspeicher des Clients ueber javax.net.ssl.trustStore
 */
public class CDhkTestServer
{
  static void vKeytool(File oOrdner, String... asArgumente) throws Exception
  {
    String[] asBefehl = new String[asArgumente.length + 1];
    asBefehl[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
    System.arraycopy(asArgumente, 0, asBefehl, 1, asArgumente.length);
    // Runs in the given folder so the relative store and certificate names resolve there; a
    // nonzero exit code aborts the setup.
    if(new ProcessBuilder(asBefehl).directory(oOrdner).inheritIO().start().waitFor() != 0) throw new IllegalStateException("keytool");
  }

  public static CDhkServer oStarten(File oOrdner) throws Exception
  {
    vKeytool(oOrdner, "-genkeypair", "-alias", "dhk", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=dhk-server.example",
             "-ext", "SAN=dns:dhk-server.example,dns:localhost", "-storetype", "PKCS12", "-keystore", "dhk.p12", "-storepass", "dhkgeheim");
    vKeytool(oOrdner, "-exportcert", "-alias", "dhk", "-keystore", "dhk.p12", "-storepass", "dhkgeheim", "-file", "dhk.cer");
    vKeytool(oOrdner, "-importcert", "-noprompt", "-alias", "dhk", "-file", "dhk.cer", "-storetype", "PKCS12", "-keystore", "vertrauen.p12", "-storepass", "dhkgeheim");
    File oIni = new File(oOrdner, "dhk.ini");
    Files.writeString(oIni.toPath(), "Port|0\nPfad|/AAA-DHK/DAVID-GeoDB\nSchluesselspeicher|dhk.p12\nSchluesselspeicherpasswort|dhkgeheim\nBenutzer|dhktest|<PASSWORT>\n");
    // JVM-wide settings, so TLS clients using the default trust store accept the generated
    // certificate.
    System.setProperty("javax.net.ssl.trustStore", new File(oOrdner, "vertrauen.p12").getPath());
    System.setProperty("javax.net.ssl.trustStorePassword", "dhkgeheim");
    return new CDhkServer(oIni.toPath());
  }
}
