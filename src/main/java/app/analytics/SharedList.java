/*
 * Holds one process-wide raw ArrayList, created when the class loads.
 */
package app.analytics;

import java.util.ArrayList;

public final class SharedList {
    public static final ArrayList items;
    static {
        items = new ArrayList<>();
    }
}
