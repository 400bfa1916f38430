/*
 * Centered, wrap-content dialog that shows url in a WebView and can be dismissed by touching
 * outside. Its button click goes to a ClickDispatcher tagged 26. loadData installs an
 * AuthWebViewClient2, given the current network-validation result, before loading url.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.WebPageBinding2;
import app.callback.ClickDispatcher;
import app.analytics.NetworkUtils;
import androidx.viewbinding.ViewBinding;

public class WebViewDialogFragment extends BaseDownloadDialogFragment<WebPageBinding2> {

    /**
     * Must be set before loadData runs; it is passed to loadUrl unchanged.
     */
    public String url;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return WebPageBinding2.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        binding.button.setOnClickListener(new ClickDispatcher(this, 26));
    }

    @Override
    public final void loadData() {
        // Captured once per load and passed to the client as a fixed value.
        boolean hasNetwork = NetworkUtils.isNetworkValidated();
        // The client is set before loadUrl so that it handles the first page load too.
        binding.webView.setWebViewClient(new AuthWebViewClient2(this, hasNetwork));
        binding.webView.loadUrl(url);
    }
}
