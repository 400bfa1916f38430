/*
 * Sets up the DTLS client for the remote shooting connection. It limits the protocol to DTLS 1.2
 * and hands server authentication to a NoOpCallback built around this client.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import org.bouncycastle.tls.DefaultTlsClient;
import org.bouncycastle.tls.ProtocolVersion;
import org.bouncycastle.tls.TlsAuthentication;
import org.bouncycastle.tls.crypto.TlsCrypto;

public final class RemoteShootingHolder extends DefaultTlsClient {

    public RemoteShootingHolder(RemoteShootingActivity activity, TlsCrypto holderState) {
        super(holderState);
    }

    @Override
    public TlsAuthentication getAuthentication() {
        return new NoOpCallback(this);
    }

    /**
     * The live view is DTLS: the library's client base offers TLS versions only.
     */
    @Override
    public ProtocolVersion[] getSupportedVersions() {
        return ProtocolVersion.DTLSv12.only();
    }
}
