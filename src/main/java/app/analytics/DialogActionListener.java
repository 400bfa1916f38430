/*
 * RxJava function that opens an editor on the preference store it receives, writes the held value
 * under the held key, and emits that editor in a Single. The type number picks the cast applied to
 * the value: 0 Integer, 1 String, 2 Boolean, 3 Double, 4 Float, anything else Long.
 */
package app.analytics;

import app.preferences.PreferenceEditor;
import app.preferences.PreferenceKey;
import app.preferences.PreferenceStore;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class DialogActionListener implements Function {

    public final PreferenceKey key;

    public final Object value;

    /**
     * Must agree with the runtime class of value. A mismatch surfaces as ClassCastException when
     * apply runs, not when the listener is built.
     */
    public final int type;

    public DialogActionListener(PreferenceKey preferenceKey, Object object, int n) {
        this.type = n;
        this.key = preferenceKey;
        this.value = object;
    }

    public final Object apply(Object preferenceStore) {
        switch (this.type) {
            case 0: {
                PreferenceEditor editor = ((PreferenceStore) preferenceStore).edit();
                // The cast selects which set overload receives the value; the branches differ only
                // in that cast.
                editor.set(this.key, (Integer) this.value);
                return Single.just(editor);
            }
            case 1: {
                PreferenceEditor editor = ((PreferenceStore) preferenceStore).edit();
                editor.set(this.key, (String) this.value);
                return Single.just(editor);
            }
            case 2: {
                PreferenceEditor editor = ((PreferenceStore) preferenceStore).edit();
                editor.set(this.key, (Boolean) this.value);
                return Single.just(editor);
            }
            case 3: {
                PreferenceEditor editor = ((PreferenceStore) preferenceStore).edit();
                editor.set(this.key, (Double) this.value);
                return Single.just(editor);
            }
            case 4: {
                PreferenceEditor editor = ((PreferenceStore) preferenceStore).edit();
                editor.set(this.key, (Float) this.value);
                return Single.just(editor);
            }
            // Any number outside 0 to 4, negatives included, lands here.
            default: {
                PreferenceEditor editor = ((PreferenceStore) preferenceStore).edit();
                editor.set(this.key, (Long) this.value);
                return Single.just(editor);
            }
        }
    }
}
