package app.network;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Sets up the TLS socket factory of the camera's API clients. The camera serves HTTPS with its
 * own certificate, so IndexAction accepts the certificate whose fingerprint it handed over Bluetooth.
 */
public final class ApiClient {

    public ApiClient(int mode) {
    }

    /** Fills ApiClientFactory's two SSL fields; on a failure both stay as they were. */
    public static void setSslSocketFactory(ApiClient apiClient) {
        try {
            IndexAction trustManager = new IndexAction();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] {trustManager}, new SecureRandom());
            ApiClientFactory.sSslSocketFactory = sslContext.getSocketFactory();
            ApiClientFactory.sSslConfig = trustManager;
        } catch (GeneralSecurityException e) {
            // SSL設定なしのまま
        }
    }
}
