package app.analytics;

/**
 * Static helpers that read and write typed values through dataStore. dataStore is dereferenced
 * with no null check, so it must be assigned before any method here is called.
 */
public final class PreferenceStore {
    public static volatile app.analytics.PreferenceStore instance;
    public static d0.d_2 dataStore;

    /**
     * defaultValue goes to the reader rather than being checked here, so the reader decides when
     * the default applies.
     */
    public static java.lang.Boolean getBoolean(java.lang.String name, boolean defaultValue) {
        b0.g_2 key = new b0.g_2(name);
        T5.f_2 data = dataStore.a();
        app.analytics.ResultCallback reader = new app.analytics.ResultCallback(key, defaultValue, 0);
        return (java.lang.Boolean) new b6.q_2(data, reader).b();
    }

    /**
     * Double-checked locking. The instance field is volatile, so a thread that sees it non-null
     * also sees a fully built object.
     */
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
        b0.g_2 key = new b0.g_2(name);
        T5.f_2 data = dataStore.a();
        app.analytics.TypedValueReader reader = new app.analytics.TypedValueReader(key, 2);
        return (java.lang.Integer) new b6.q_2(data, reader).b();
    }

    public static java.lang.String getString(java.lang.String name) {
        G6.l_2.f(name, "name");
        b0.g_2 key = new b0.g_2(name);
        T5.f_2 data = dataStore.a();
        app.analytics.TypedValueReader reader = new app.analytics.TypedValueReader(key, 1);
        return (java.lang.String) new b6.q_2(data, reader).b();
    }

    /**
     * Returns defaultValue only when the key is absent. If a present key holds a non-String value,
     * the cast throws ClassCastException instead of falling back.
     */
    public static java.lang.String getStringOrDefault(java.lang.String name, java.lang.String defaultValue) {
        b0.g_2 key = new b0.g_2(name);
        d0.d_2 store = dataStore;
        T5.f_2 data = store.a();
        b0.i_2 preferences = (b0.i_2) data.b();
        return preferences.b(key) ? (java.lang.String) preferences.c(key) : defaultValue;
    }

    /**
     * Picks a writer tag from the exact runtime class: Integer 0, String 1, Boolean 2, Double 3,
     * Float 4, Long 5. A null value throws NullPointerException at getClass().
     */
    public static d6.b_2 putValue(java.lang.Object value, java.lang.String name) {
        d6.b_2 result;
        if (java.lang.Integer.class.equals(value.getClass())) {
            G6.l_2.f(name, "name");
            b0.g_2 key = new b0.g_2(name);
            result = dataStore.b(new app.analytics.ValueWriter(key, value, 0));
        } else {
            if (java.lang.String.class.equals(value.getClass())) {
                G6.l_2.f(name, "name");
                b0.g_2 key = new b0.g_2(name);
                result = dataStore.b(new app.analytics.ValueWriter(key, value, 1));
            } else {
                if (java.lang.Boolean.class.equals(value.getClass())) {
                    G6.l_2.f(name, "name");
                    b0.g_2 key = new b0.g_2(name);
                    result = dataStore.b(new app.analytics.ValueWriter(key, value, 2));
                } else {
                    if (java.lang.Double.class.equals(value.getClass())) {
                        G6.l_2.f(name, "name");
                        b0.g_2 key = new b0.g_2(name);
                        result = dataStore.b(new app.analytics.ValueWriter(key, value, 3));
                    } else {
                        if (java.lang.Float.class.equals(value.getClass())) {
                            G6.l_2.f(name, "name");
                            b0.g_2 key = new b0.g_2(name);
                            result = dataStore.b(new app.analytics.ValueWriter(key, value, 4));
                        } else {
                            // Long is the last accepted type. Any other class, such as Short or a
                            // Date, ends in IllegalStateException and nothing is written.
                            if (!java.lang.Long.class.equals(value.getClass())) {
                                throw new java.lang.IllegalStateException("Unexpected value: " + value);
                            }
                            G6.l_2.f(name, "name");
                            b0.g_2 key = new b0.g_2(name);
                            result = dataStore.b(new app.analytics.ValueWriter(key, value, 5));
                        }
                    }
                }
            }
        }
        return result;
    }
}
