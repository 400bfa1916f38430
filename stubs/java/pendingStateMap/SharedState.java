/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package pendingStateMap;

/** A shared state that an extension publishes. */
public final class SharedState {
    public final Object data;

    public SharedState(Object data) {
        this.data = data;
    }
}
