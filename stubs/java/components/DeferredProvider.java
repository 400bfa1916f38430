/* Stand-in for the messaging service's component registry (not served here): only the members that the app's grouped callback classes name. */
package components;

import injection.ProviderHandler;
import injection.ValueProvider;

/** A provider whose delegate is set once, later. */
public final class DeferredProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ProviderHandler pendingHandler;
    public volatile ValueProvider delegate = EMPTY;
}
