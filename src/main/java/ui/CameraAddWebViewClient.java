/*
 * Gives the camera-add screen's WebView a client that opens every requested page in place.
 */
package ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolor.jp.lumixlab.controller.fragment.CameraAddFragment;

/**
 * Keeps the camera-add screen's guide pages inside its WebView.
 */
public final class CameraAddWebViewClient extends WebViewClient {
    public final CameraAddFragment fragment;
    public final boolean usbCamera;

    public CameraAddWebViewClient(CameraAddFragment fragment, boolean usbCamera) {
        this.fragment = fragment;
        this.usbCamera = usbCamera;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false makes the WebView load each request itself rather than hand the URL to
        // another app.
        return false;
    }
}
