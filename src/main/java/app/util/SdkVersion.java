package app.util;

/** Holds the current Android SDK version. */
public final class SdkVersion {

    /** The current device's SDK version, or {@code null} if it could not be detected. */
    public static final Integer SDK_INT;

    static {
        Integer raw = null;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                raw = (Integer) value;
            }
        } catch (Throwable ignored) {
            // Lookup failed – leave raw as null.
        }
        // Zero, negative or non-Integer values count as undetected and are stored as null, so
        // callers must check for null before unboxing.
        SDK_INT = raw == null || raw <= 0 ? null : raw;
    }

    private SdkVersion() {
    }

}
