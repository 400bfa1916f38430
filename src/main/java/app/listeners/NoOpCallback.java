package app.listeners;

import org.bouncycastle.tls.CertificateRequest;
import org.bouncycastle.tls.TlsAuthentication;
import org.bouncycastle.tls.TlsCredentials;
import org.bouncycastle.tls.TlsServerCertificate;

/**
 * Ignores the holder and all events. getClientCredentials always returns null, so callers get no result.
 */
public final class NoOpCallback implements TlsAuthentication {
   public NoOpCallback(RemoteShootingHolder holder) {
   }

   public final void notifyServerCertificate(TlsServerCertificate event) {
   }

   public final TlsCredentials getClientCredentials(CertificateRequest request) {
      return null;
   }
}
