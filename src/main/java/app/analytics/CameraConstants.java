/*
 * Shared constant values: a US locale, three-element float tables, the device model read once at
 * class initialisation, a one-second delay, and 2^32 as a Long.
 */
package app.analytics;

import android.os.Build;

import java.util.Locale;

public final class CameraConstants {

    public static final Locale LOCALE_US = Locale.US;

    /**
     * Every float table here holds three values in non-decreasing order.
     */
    public static final float[] SHIFT_RANGE_B = {-1.2f, 0f, 0.9f};

    public static final float[] SHIFT_RANGE_C = {-0.5f, 0f, 0.4f};

    public static final float[] SHIFT_RANGE_D = {0.5f, 1f, 1.7f};

    public static final float[] SHIFT_RANGE_E = {-1.0f, 0.0f, 1.0f};

    public static final float[] KELVIN_VALUES = {2000.0f, 5000.0f, 9000.0f};

    public static final float[] TINT_VALUES = {-200.0f, 0.0f, 200.0f};

    public static final float[] STEP_VALUES = {0.0f, 1.0f, 2.0f};

    public static final float[] OFFSET_RANGE_I = {-0.45f, 0.0f, 0.45f};

    public static final float[] OFFSET_VALUES_J = {0.0f, 0.0f, 1.2f};

    public static final float[] OFFSET_VALUES_K = {0.0f, 0.0f, 0.2625f};

    public static final float[] SHIFT_RANGE_L = {-1.0f, 0.0f, 1.0f};

    public static final float[] OFFSET_VALUES_M = {0.0f, 0.0f, 1.0f};

    public static final float[] OFFSET_VALUES_N = {0.0f, 0.0f, 13.0f};

    public static final String DEVICE_MODEL = Build.MODEL;

    public static final int DEFAULT_DELAY_MS = 1000;

    /**
     * 0xFFFFFFFF plus 1 is 4294967296, the count of unsigned 32-bit values. The L suffixes keep
     * the sum in long instead of overflowing int.
     */
    public static final Long UINT32_RANGE = 0xFFFFFFFFL + 1L;

}
