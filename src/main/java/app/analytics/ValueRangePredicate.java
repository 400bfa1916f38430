package app.analytics;

import java.util.function.IntPredicate;

/**
 * Tests rows of a band table (row = [label, rawMin, rawMax, representative value or -1]) against a
 * raw value. Modes 1 and 2 pass the first row whose range contains the value; mode 3 passes the
 * first row that reaches the value and has a representative value.
 */
public final class ValueRangePredicate implements IntPredicate {
    public final int[][] table;
    public final int value;
    public final int mode;

    public ValueRangePredicate(int[][] table, int value, int mode) {
        this.table = table;
        this.value = value;
        this.mode = mode;
    }

    public ValueRangePredicate(int value, int[][] table, int mode) {
        this(table, value, mode);
    }

    @Override
    public final boolean test(int index) {
        int[] row = table[index];
        if (mode == 3) {
            return row[2] >= value && row[3] != -1;
        }
        return row[1] <= value && value <= row[2];
    }
}
