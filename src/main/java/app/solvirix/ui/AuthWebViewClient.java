/*
 * Handles HTTP-auth challenges and link clicks for a WebView shown in a WebDialogFragment. An auth
 * challenge goes to the default WebViewClient handling unless the auto-auth guard passes. Every
 * link click is taken over by this client: an http or https link equal to the page's original URL
 * opens in an external viewer through the fragment, and any other link is loaded again in the same
 * view.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AuthWebViewClient extends WebViewClient {
    public final WebDialogFragment fragment;
    public final boolean allowAutoAuth;

    public AuthWebViewClient(WebDialogFragment fragment, boolean allowAutoAuth) {
        this.fragment = fragment;
        this.allowAutoAuth = allowAutoAuth;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        if (this.allowAutoAuth && !TextUtils.isEmpty("")) {
            httpAuthHandler.proceed("", "");
        } else {
            // The challenge is passed to the base class, which applies the default WebViewClient
            // handling.
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        if (uri.equals(webView.getOriginalUrl()) && (uri.startsWith("http://") || uri.startsWith("https://"))) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            this.fragment.startActivity(intent);
        } else {
            webView.loadUrl(uri);
        }
        // Returning true tells the WebView that this client handled the URL, so the view never
        // loads it by itself; loading happens only through the explicit loadUrl call above.
        return true;
    }
}
