package app.registry;

import java.util.HashMap;
import java.util.Map;

/** Entries grouped by name, each name holding a LinkedList in the order the entries came (see ItemConsumer). */
public final class EntryRegistry {
    public final Map entriesByName = new HashMap();
}
