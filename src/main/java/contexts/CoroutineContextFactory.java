package contexts;

import coroutines.ScopeContext;

public final class CoroutineContextFactory {

    private CoroutineContextFactory() {
    }

    /**
     * One context with the elements of both; second wins where both have the key.
     */
    public static ScopeContext combine(ScopeContext first, ScopeContext second) {
        return first.plus(second);
    }
}
