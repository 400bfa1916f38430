/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package backend;

import java.net.URL;

import logrequest.BatchedRequest;

public final class SendRequest {
    public final URL url;
    public final BatchedRequest body;
    public final String apiKey;

    public SendRequest(URL url, BatchedRequest body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
