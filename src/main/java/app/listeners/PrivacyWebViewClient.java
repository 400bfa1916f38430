package app.listeners;

import android.webkit.WebViewClient;

import com.zennolor.jp.lumixlab.controller.activity.PrivacyTermsActivity;

/**
 * WebView client of the privacy notice and licence agreement pages: their links load inside the
 * terms screen's web views.
 */
public final class PrivacyWebViewClient extends WebViewClient {

    public final PrivacyTermsActivity activity;

    public final int mode;

    public PrivacyWebViewClient(PrivacyTermsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
}
