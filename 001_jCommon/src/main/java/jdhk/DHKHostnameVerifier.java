package jdhk;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class DHKHostnameVerifier implements HostnameVerifier 
{
  /**
   * Captured once at class load, so installing this verifier as the default later still delegates
   * to the platform verifier rather than to itself.
   */
  private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

  @Override
  public boolean verify(String sHost, SSLSession session) 
  {     
    // hier gehört die Prüfung rein ob Host und Zertifikatinhalt (DNs)
    // übereinstimmen. Beim http Protokoll muss mindestens der
    // Common Name der Subject DN im Zertifikat und der Host Name bei
    // der Verbindungsanforderung übereinstimmen

    // Hier wird dieser Vorgang an die Standardprüfung der Plattform übergeben
    return PLATFORM_VERIFIER.verify(sHost, session);
  }
}
