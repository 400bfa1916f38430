package app.preferences;

import java.util.Map;

/**
 * A changeable copy of a preference snapshot, returned by an update to become the next snapshot.
 */
public final class PreferenceEditor extends PreferenceStore {

    PreferenceEditor(Map<PreferenceKey, Object> values) {
        super(values);
    }

    /**
     * A null value removes the key.
     */
    public void set(PreferenceKey key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void remove(PreferenceKey key) {
        values.remove(key);
    }
}
