/*
 * Non-cancelable, centered dialog that shows a web page. loadData samples network validity once,
 * gives that result to an AuthWebViewClient, and then loads url into the WebView. Clicks on the
 * toolbar, back button and forward button go to DialogClickListener6 in modes 0, 1 and 2.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.analytics.NetworkUtils;
import app.binding.WebPageBinding;
import androidx.viewbinding.ViewBinding;

public class WebDialogFragment extends BaseDownloadDialogFragment<WebPageBinding> {

    /**
     * Page address read by loadData; it must be set before the dialog loads its data.
     */
    public String url;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        // False keeps a touch outside from closing the page.
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return WebPageBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        binding.toolbarContainer.setOnClickListener(new DialogClickListener6(this, 0));
        binding.backButton.setOnClickListener(new DialogClickListener6(this, 1));
        binding.forwardButton.setOnClickListener(new DialogClickListener6(this, 2));
    }

    @Override
    public final void loadData() {
        // Connectivity is sampled only at load time; later changes are not passed to the client
        // from here.
        boolean hasNetwork = NetworkUtils.isNetworkValidated();
        // The client is installed before loadUrl so that it sees the first page load.
        binding.webView.setWebViewClient(new AuthWebViewClient(this, hasNetwork));
        binding.webView.loadUrl(url);
    }
}
