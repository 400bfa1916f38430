/*
 * RxJava function that reads one key from the preference store it receives and returns the stored
 * value, or a default when none is stored. Type 0 gives a Long or 0L, type 1 a String or "", and
 * any other type an Integer or 0.
 */
package app.analytics;

import app.preferences.PreferenceKey;
import app.preferences.PreferenceStore;
import io.reactivex.rxjava3.functions.Function;

public final class KeyMapper implements Function {

    public final PreferenceKey key;

    public final int type;

    public KeyMapper(PreferenceKey preferenceKey, int n) {
        this.type = n;
        this.key = preferenceKey;
    }

    public final Object apply(Object preferenceStore) {
        switch (this.type) {
            case 0:
                // A stored value of another class throws ClassCastException instead of falling
                // back to the default.
                return ((PreferenceStore) preferenceStore).get(this.key) != null ? (Long) ((PreferenceStore) preferenceStore).get(this.key) : 0L;
            case 1:
                return ((PreferenceStore) preferenceStore).get(this.key) != null ? (String) ((PreferenceStore) preferenceStore).get(this.key) : "";
            default:
                return ((PreferenceStore) preferenceStore).get(this.key) != null ? (Integer) ((PreferenceStore) preferenceStore).get(this.key) : 0;
        }
    }
}
