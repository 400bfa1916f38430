package app.analytics;

import com.zennolor.jp.lumixlab.widget.ColorMode;

/** Maps each {@link ColorMode} ordinal to its case index in a switch. */
public abstract class ColorModeSwitchMap {
    /**
     * Sized from the enum's constant count at class initialisation; an ordinal left unset stays 0,
     * which matches no case.
     */
    public static final int[] SWITCH_MAP_COLOR_MODE = new int[ColorMode.values().length];

    // A constant missing from the enum at runtime is skipped.
    static {
        try {
            // Case indices start at 1, so 0 can mean unmapped.
            SWITCH_MAP_COLOR_MODE[ColorMode.RGB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP_COLOR_MODE[ColorMode.RED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP_COLOR_MODE[ColorMode.GREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP_COLOR_MODE[ColorMode.BLUE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
