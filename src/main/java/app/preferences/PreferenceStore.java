package app.preferences;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One snapshot of the preference data store: its values by key. A snapshot is not changed; edit()
 * gives a copy to change, which the data store then writes as its next snapshot.
 */
public class PreferenceStore {

    final Map<PreferenceKey, Object> values;

    public PreferenceStore(Map<PreferenceKey, Object> values) {
        this.values = new LinkedHashMap<>(values);
    }

    public boolean contains(PreferenceKey key) {
        return values.containsKey(key);
    }

    /**
     * Null when the key holds no value.
     */
    public Object get(PreferenceKey key) {
        return values.get(key);
    }

    public Map<PreferenceKey, Object> asMap() {
        return Collections.unmodifiableMap(values);
    }

    public PreferenceEditor edit() {
        return new PreferenceEditor(values);
    }
}
