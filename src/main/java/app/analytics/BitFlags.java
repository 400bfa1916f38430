package app.analytics;

/**
 * Bit flags.
 */
public final class BitFlags {

    public static int flags = 1;

    /**
     * Returns true if the flag at 1-based position number is set.
     * flagIndex=1 → LSB.
     */
    public static boolean isFlagSet(int flagIndex) {
        // Java masks the shift count to 5 bits, so flagIndex 33 tests the same bit as 1.
        return (flags & (1 << (flagIndex - 1))) != 0;
    }
}
