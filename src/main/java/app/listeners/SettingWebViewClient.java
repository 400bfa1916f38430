package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolor.jp.lumixlab.controller.activity.SettingWebViewActivity;

/**
 * WebView client for the settings pages. When forceAuth is false, HTTP auth falls back to the
 * default handling.
 */
public final class SettingWebViewClient extends WebViewClient {

    public final SettingWebViewActivity activity;

    public final boolean forceAuth;

    public SettingWebViewClient(SettingWebViewActivity activity, boolean forceAuth) {
        super();
        this.activity = activity;
        this.forceAuth = forceAuth;
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

        if (this.forceAuth) {
            boolean isEmpty = TextUtils.isEmpty("");

            // Credentials are only sent when a non-empty user name is configured.
            if (!isEmpty) {
                handler.proceed("", "");
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    /**
     * Returns true in every case, so the WebView never loads a URL on its own.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();

        String urlString = uri.toString();

        String originalUrl = view.getOriginalUrl();
        boolean isSameUrl = urlString.equals(originalUrl);

        // Only an http(s) URL equal to the page's original URL loads inside the
        // WebView.
        if (isSameUrl && (urlString.startsWith("http://") || urlString.startsWith("https://"))) {
            view.loadUrl(urlString);
        } else {
            String ACTION_VIEW = Intent.ACTION_VIEW;

            // Any URL other than the original one, and any non-http(s) scheme, is handed to an
            // external viewer.
            Intent intent = new Intent(ACTION_VIEW, Uri.parse(urlString));
            SettingWebViewActivity activity = this.activity;

            activity.startActivity(intent);
        }

        return true;
    }
}
