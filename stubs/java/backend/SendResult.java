/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package backend;

import java.net.URL;

public final class SendResult {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public SendResult(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
