package app.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/** Hostname verifier of the camera's API clients: the camera is reached by its IP address. */
public final class UpdateDialogFragment implements HostnameVerifier {

    public UpdateDialogFragment(int mode) {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
