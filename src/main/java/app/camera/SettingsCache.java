/*
 * Five process-wide, insertion-ordered, raw-typed maps with no synchronization; the class adds no
 * entries itself, so their contents depend on whatever code writes to them.
 */
package app.camera;

import java.util.LinkedHashMap;

/**
 * Shared camera-setting lookup maps.
 */
public final class SettingsCache {

    public static final LinkedHashMap labelMap = new LinkedHashMap();
    public static final LinkedHashMap valueMap = new LinkedHashMap();
    public static final LinkedHashMap iconMap = new LinkedHashMap();
    public static final LinkedHashMap stateMap = new LinkedHashMap();
    public static final LinkedHashMap optionMap = new LinkedHashMap();

}
