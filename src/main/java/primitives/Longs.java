/*
 * Hashes a long by XOR-ing its high and low 32 bits, as Long.hashCode does.
 */
package primitives;

public final class Longs {
    private Longs() {
    }

    public static int hash(long value) {
        return (int) (value ^ value >>> 32);
    }
}
