/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package app.aep;

import android.app.DialogFragment;

/** An in-app message: the fragment that shows it, its state and its listener. */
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
}
