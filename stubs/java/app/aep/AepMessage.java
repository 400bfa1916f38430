/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package app.aep;

import android.app.DialogFragment;
import android.webkit.WebView;

import java.util.Map;

import aepmessaging.MessageWebViewClient;
import monitor.AepDisplayState;
import quaberix.AepMessagePresenter;

/** An in-app message: the web view and fragment that show it, its state and its listener. */
public final class AepMessage {
    public interface Listener {
        void onShow(AepMessage message);

        void onShowFailure();
    }

    public static final class State {
        public boolean showing;
    }

    public DialogFragment fragment;
    public final State state = new State();
    public Listener listener;
    public WebView webView;
    public MessageWebViewClient webViewClient;
    public Map<String, String> assetMap;
    public AepDisplayState displayState = new AepDisplayState();
    public AepMessagePresenter presenter;
}
