/*
 * WebViewClient used by a WebViewDialogFragment to route each page navigation either into the same
 * WebView or out to an external viewer, which is started through the owner fragment.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AuthWebViewClient2 extends WebViewClient {

    public final WebViewDialogFragment owner;
    public final boolean allowAuth;

    public AuthWebViewClient2(WebViewDialogFragment owner, boolean allowAuth) {
        this.owner = owner;
        this.allowAuth = allowAuth;
    }

    @Override public final void onReceivedHttpAuthRequest(
            WebView view, HttpAuthHandler handler, String host, String realm) {
        if (allowAuth && !TextUtils.isEmpty("")) {
            handler.proceed("", "");
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override public final boolean shouldOverrideUrlLoading(
            WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // A URL that differs from the page's original URL, or that is not http or https, is loaded
        // in place; only an http(s) URL equal to the original URL is sent out as ACTION_VIEW.
        if (!url.equals(view.getOriginalUrl()) ||
                (!url.startsWith("http://") && !url.startsWith("https://"))) {
            view.loadUrl(url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            owner.startActivity(intent);
        }
        // Returning true marks every navigation as handled, so the WebView never loads on its own;
        // in-place loads happen only through the explicit loadUrl call.
        return true;
    }
}
