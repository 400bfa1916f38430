/*
 * Maps each ResizeMode constant's ordinal to a case number from 1 to 3. Every other ordinal keeps
 * the array default of 0.
 */
package com.zennolor.jp.lumixlab.widget;

import resize.ResizeMode;

// Ordinal lookup table used by switches over ResizeMode.
public abstract class ResizeModeMap {
    public static final int[] $SwitchMap$scale$ResizeMode = new int[ResizeMode.values().length];

    static {
        // Each entry is wrapped separately, so a constant missing at runtime leaves only its own
        // slot at 0.
        try {
            $SwitchMap$scale$ResizeMode[ResizeMode.RESIZE_FIT_WIDTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$scale$ResizeMode[ResizeMode.RESIZE_FIT_HEIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$scale$ResizeMode[ResizeMode.RESIZE_NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
