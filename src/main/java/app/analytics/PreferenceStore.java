/*
 * Static access to a reactive key-value store held in dataStore. Each reader builds a
 * PreferenceKey from the name, maps the store's Flowable to one value and blocks the calling
 * thread for the first emission. putValue picks a typed write action by the value's exact class
 * and returns the store's Single. dataStore must be assigned before any call, or the statics throw
 * NullPointerException.
 */
package app.analytics;

public final class PreferenceStore {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    public static volatile app.analytics.PreferenceStore instance;
    public static rxstore.ObservableDataStore dataStore;

    public static java.lang.Boolean getBoolean(java.lang.String name, boolean defaultValue) {
        app.preferences.PreferenceKey key = new app.preferences.PreferenceKey(name);
        // blockingFirst below throws NoSuchElementException if this Flowable completes without
        // emitting.
        io.reactivex.rxjava3.core.Flowable data = dataStore.a();
        // ResultCallback's reading role, here so that the store needs none of its editing screens.
        io.reactivex.rxjava3.functions.Function<app.preferences.PreferenceStore, java.lang.Boolean> reader =
                preferences -> preferences.get(key) != null ? (java.lang.Boolean) preferences.get(key) : defaultValue;
        // A missing key yields defaultValue, so this never maps to null.
        return (java.lang.Boolean) data.map(reader).blockingFirst();
    }

    public static app.analytics.PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (app.analytics.PreferenceStore.class) {
                if (instance == null) {
                    instance = new app.analytics.PreferenceStore();
                }
            }
        }
        return instance;
    }

    public static java.lang.Integer getInt(java.lang.String name) {
        app.preferences.PreferenceKey key = new app.preferences.PreferenceKey(name);
        io.reactivex.rxjava3.core.Flowable data = dataStore.a();
        // Mode 2 is the variant used for ints here, and getString uses mode 1.
        app.analytics.KeyMapper reader = new app.analytics.KeyMapper(key, 2);
        return (java.lang.Integer) data.map(reader).blockingFirst();
    }

    public static java.lang.String getString(java.lang.String name) {
        java.util.Objects.requireNonNull(name, "name");
        app.preferences.PreferenceKey key = new app.preferences.PreferenceKey(name);
        io.reactivex.rxjava3.core.Flowable data = dataStore.a();
        app.analytics.KeyMapper reader = new app.analytics.KeyMapper(key, 1);
        return (java.lang.String) data.map(reader).blockingFirst();
    }

    public static java.lang.String getStringOrDefault(java.lang.String name, java.lang.String defaultValue) {
        app.preferences.PreferenceKey key = new app.preferences.PreferenceKey(name);
        rxstore.ObservableDataStore store = dataStore;
        io.reactivex.rxjava3.core.Flowable data = store.a();
        // Reads the whole store snapshot directly instead of mapping. contains decides between the
        // stored value and the default.
        app.preferences.PreferenceStore preferences = (app.preferences.PreferenceStore) data.blockingFirst();
        return preferences.contains(key) ? (java.lang.String) preferences.get(key) : defaultValue;
    }

    /**
     * Dispatches on the exact runtime class with equals, not instanceof. A null value throws at
     * getClass before the name is checked.
     */
    public static io.reactivex.rxjava3.core.Single putValue(java.lang.Object value, java.lang.String name) {
        io.reactivex.rxjava3.core.Single result;
        // Modes run 0 to 5 for Integer, String, Boolean, Double, Float and Long, for example
        // putValue(3, "count") takes mode 0.
        if (java.lang.Integer.class.equals(value.getClass())) {
            java.util.Objects.requireNonNull(name, "name");
            app.preferences.PreferenceKey key = new app.preferences.PreferenceKey(name);
            result = dataStore.b(new app.analytics.DialogActionListener(key, value, 0));
        } else {
            if (java.lang.String.class.equals(value.getClass())) {
                java.util.Objects.requireNonNull(name, "name");
                app.preferences.PreferenceKey key = new app.preferences.PreferenceKey(name);
                result = dataStore.b(new app.analytics.DialogActionListener(key, value, 1));
            } else {
                if (java.lang.Boolean.class.equals(value.getClass())) {
                    java.util.Objects.requireNonNull(name, "name");
                    app.preferences.PreferenceKey key = new app.preferences.PreferenceKey(name);
                    result = dataStore.b(new app.analytics.DialogActionListener(key, value, 2));
                } else {
                    if (java.lang.Double.class.equals(value.getClass())) {
                        java.util.Objects.requireNonNull(name, "name");
                        app.preferences.PreferenceKey key = new app.preferences.PreferenceKey(name);
                        result = dataStore.b(new app.analytics.DialogActionListener(key, value, 3));
                    } else {
                        if (java.lang.Float.class.equals(value.getClass())) {
                            java.util.Objects.requireNonNull(name, "name");
                            app.preferences.PreferenceKey key = new app.preferences.PreferenceKey(name);
                            result = dataStore.b(new app.analytics.DialogActionListener(key, value, 4));
                        } else {
                            // Any other type, for example a Short 3, throws "Unexpected value: 3"
                            // before the name is checked.
                            if (!java.lang.Long.class.equals(value.getClass())) {
                                throw new java.lang.IllegalStateException("Unexpected value: " + value);
                            }
                            java.util.Objects.requireNonNull(name, "name");
                            app.preferences.PreferenceKey key = new app.preferences.PreferenceKey(name);
                            result = dataStore.b(new app.analytics.DialogActionListener(key, value, 5));
                        }
                    }
                }
            }
        }
        return result;
    }
}
