/*
 * Lists the selectable aspect-ratio modes: free, original, and fixed width-to-height pairs.
 */
package app.analytics;

public enum AspectRatio {
    FREE,
    ORIGINAL,
    RATIO_1TO1,
    RATIO_9TO16,
    RATIO_16TO9,
    RATIO_2TO3,
    RATIO_3TO2,
    RATIO_3TO4,
    RATIO_4TO3,
    RATIO_4TO5,
    RATIO_5TO4,
    RATIO_6TO7,
    RATIO_7TO6
}
