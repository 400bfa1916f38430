package app.analytics;

/**
 * Screen edges as bit masks: one bit each for LEFT, TOP, RIGHT and BOTTOM, two bits for the
 * corners, and none for CENTER.
 */
public enum EdgeFlags {
    LEFT(0b0001),
    TOP(0b0010),
    RIGHT(0b0100),
    BOTTOM(0b1000),
    LEFT_TOP(0b0011),
    RIGHT_TOP(0b0110),
    LEFT_BOTTOM(0b1001),
    RIGHT_BOTTOM(0b1100),
    CENTER(0);

    public final int flags;

    EdgeFlags(int p_bit) {
        flags = p_bit;
    }
}
