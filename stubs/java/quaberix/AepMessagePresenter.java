/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package quaberix;

import app.aep.AepMessage;
import monitor.AepDisplayState;

/** Shows one message and keeps the shared display state. */
public final class AepMessagePresenter {
    public AepMessage message;
    public AepDisplayState displayState;
}
