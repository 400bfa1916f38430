/*
 * Builds a table from each ColorChannel ordinal to a case number: RED 1, GREEN 2, BLUE 3 and RGB
 * 4, for switching on a channel. Any other constant keeps 0. A constant missing at run time raises
 * NoSuchFieldError, which is caught so the remaining entries are still filled.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.widget.ColorChannel;

public abstract class ColorModeSwitchMap {
    public static final int[] $SwitchMap$com$panasonic$jp$lumixlab$widget$ColorChannel =
            new int[ColorChannel.values().length];

    static {
        try {
            $SwitchMap$com$panasonic$jp$lumixlab$widget$ColorChannel[ColorChannel.RED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$panasonic$jp$lumixlab$widget$ColorChannel[ColorChannel.GREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$panasonic$jp$lumixlab$widget$ColorChannel[ColorChannel.BLUE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$panasonic$jp$lumixlab$widget$ColorChannel[ColorChannel.RGB.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
