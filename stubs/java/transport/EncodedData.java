/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package transport;

import encoding.PayloadEncoding;

public final class EncodedData {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EncodedData(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
