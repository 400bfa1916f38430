/*
 * Wraps one value and exposes it three ways: as the fixed result of resolve, as an equality test,
 * and as a listener action that only checks for a non-null MetricsState.
 */
package app.core;

import app.components.InstanceFactory;
import app.components.ScanUtils;
import app.functions.ValuePredicate;
import app.util.ListenerAction;

public final class ValueMatcher implements ListenerAction, ValuePredicate, InstanceFactory {
    public final Object value;

    /**
     * The key and the long argument are not stored.
     */
    public ValueMatcher(DecoderKey key, Object value, long ignored) {
        this.value = value;
    }

    public ValueMatcher(Object value) {
        this.value = value;
    }

    @Override
    public void applyTo(Object action) {
        MetricsState state = (MetricsState)action;
        state.getClass();
    }

    @Override
    public Object resolve(ScanUtils container) {
        // Returns the stored value whatever container is given.
        return value;
    }

    @Override
    public boolean test(Object candidate) {
        // Calls equals on the candidate, so a null candidate throws NullPointerException.
        return candidate.equals(value);
    }
}
