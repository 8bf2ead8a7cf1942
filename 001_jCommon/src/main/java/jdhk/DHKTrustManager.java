/*
 * Acts as an X509 trust manager that hands every trust decision to the platform's default trust
 * manager, and prints the details of each server certificate before checking it. The platform
 * manager is looked up afresh on each call through platformTrustManager, so no state is cached
 * between calls.
 */
package jdhk;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Eigene Vertrauensinstanz: prüft Zertifikate gegen die Standardvertrauensbasis
// der Plattform und gibt bei Serverzertifikaten deren Informationen aus.
public class DHKTrustManager implements X509TrustManager
{

  /**
   * Initialising the factory with a null KeyStore makes it use the platform's default trust store;
   * the first X509 trust manager it offers is returned.
   */
  private static X509TrustManager platformTrustManager() throws CertificateException
  {
    try
    {
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init((KeyStore) null);
      for (TrustManager tm : tmf.getTrustManagers())
      {
        if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
      }
    }
    catch (GeneralSecurityException e)
    {
      throw new CertificateException(e);
    }
    // Reached only when the factory offers no X509 manager; lookup errors are wrapped above, so
    // callers see only CertificateException.
    throw new CertificateException("Keine X509-Vertrauensinstanz verfuegbar");
  }

  @Override
  public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException
  {
    platformTrustManager().checkClientTrusted(certs, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] xcerts, String authType) throws CertificateException
  {
    int i = 0;
    X509Certificate x509cert = null;

    // The whole chain is printed before validation, so certificates are logged even when the check
    // below rejects them.
    for (i = 0; i < xcerts.length; i++)
    {
      System.out.println("Server Zertifikatinformation:");
      System.out.println("  Subject DN: " + xcerts[i].getSubjectDN());
      System.out.println("  Issuer DN: " + xcerts[i].getIssuerDN());
      System.out.println("  Serial number: " + xcerts[i].getSerialNumber());
      byte[] bSig = xcerts[i].getSignature();
      System.out.println("Anzahl der Signaturbytes: " + bSig.length);

      if (authType != null)
      {
        System.out.println("Authorisierungstyp: " + authType);
      }

      System.out.println("");

    } // end for

    platformTrustManager().checkServerTrusted(xcerts, authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers()
  {
    try
    {
      return platformTrustManager().getAcceptedIssuers();
    }
    catch (CertificateException e)
    {
      // This method cannot throw a checked exception, so a failed lookup yields an empty issuer
      // list.
      return new X509Certificate[0];
    }
  }  
  
  
} // end DHKTrustManager
