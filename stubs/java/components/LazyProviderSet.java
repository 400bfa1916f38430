/* Stand-in for the messaging service's component registry (not served here): only the members that the app's grouped callback classes name. */
package components;

import java.util.HashSet;
import java.util.Set;

import injection.ValueProvider;

/** Providers queued until their values are resolved. */
public final class LazyProviderSet {
    public final Set<ValueProvider> pendingProviders = new HashSet<>();
    public Set<Object> resolvedValues;
}
