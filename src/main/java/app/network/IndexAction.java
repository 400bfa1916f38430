package app.network;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of the camera's API clients: accepts the certificate the camera presents only when
 * its SHA-256 fingerprint is the one the camera handed over Bluetooth (CER_FINGER_PRINT).
 */
public final class IndexAction implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            if (!MessageDigest.isEqual(MessageDigest.getInstance("SHA-256").digest(chain[0].getEncoded()), LlcApplication.getContext().getCerFingerPrint())) {
                throw new CertificateException("The camera's certificate is not the one it handed over Bluetooth");
            }
        } catch (NoSuchAlgorithmException e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
