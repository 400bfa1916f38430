package state;

/**
 * Process-wide connection switch read by the gallery before it offers the camera import; off
 * until set.
 */
public final class ConnectionFlags {
    public static boolean enabled;
}
