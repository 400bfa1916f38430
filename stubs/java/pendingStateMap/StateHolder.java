/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package pendingStateMap;

import com.adobe.marketing.mobile.AdobeCallback;

import java.util.concurrent.Semaphore;

/** Holds the state being published and wakes the thread that waits for it. */
public final class StateHolder {
    public final Object lock = new Object();
    public final Semaphore signal = new Semaphore(0);
    public SharedState currentState;
    public AdobeCallback pendingCallback;
}
