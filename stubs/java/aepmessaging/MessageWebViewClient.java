/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package aepmessaging;

import android.webkit.WebViewClient;

import java.util.Map;

import app.aep.AepMessage;

public final class MessageWebViewClient extends WebViewClient {
    public final AepMessage message;
    public Map<String, String> localAssets;

    public MessageWebViewClient(AepMessage message) {
        this.message = message;
    }
}
