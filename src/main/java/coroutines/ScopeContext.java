package coroutines;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The context that a data store's work runs in: its elements by key, such as the job that the
 * work belongs to and the dispatcher that runs it. An element is a context that holds itself.
 */
public class ScopeContext {

    private final Map<Object, ScopeContext> elements = new LinkedHashMap<>();

    /**
     * An element under key; a null key makes an empty context.
     */
    public ScopeContext(Object key) {
        if (key != null) {
            elements.put(key, this);
        }
    }

    /**
     * Null when the context has no element under key.
     */
    public ScopeContext get(Object key) {
        return elements.get(key);
    }

    /**
     * A new context with the elements of both; other's element wins where both have the key.
     */
    public ScopeContext plus(ScopeContext other) {
        ScopeContext sum = new ScopeContext(null);
        sum.elements.putAll(elements);
        sum.elements.putAll(other.elements);
        return sum;
    }
}
