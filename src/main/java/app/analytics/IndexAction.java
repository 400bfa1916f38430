/*
 * Tests a fixed integer against the bounds held in one row of a table of int arrays, serving as an
 * IntPredicate over row indexes. The mode chosen at construction decides which columns of the row
 * are checked. Only columns 1 to 3 are ever read, never column 0.
 */
package app.analytics;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.function.IntPredicate;

public final class IndexAction implements IntPredicate {
    public final int mode;
    public final int value;
    public final int[][] ranges;

    /**
     * The two constructors set the same three fields and differ only in the order of their first
     * two parameters.
     */
    public IndexAction(int value, int[][] ranges, int mode) {
        this.mode = mode;
        this.value = value;
        this.ranges = ranges;
    }

    public IndexAction(int[][] ranges, int value, int mode) {
        this.mode = mode;
        this.ranges = ranges;
        this.value = value;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int index) {
        // An index outside ranges throws ArrayIndexOutOfBoundsException. For the row {x, 10, 20},
        // the value 15 passes in modes 0 and 2 and the value 25 fails.
        boolean result = false;
        int value = this.value;
        int[][] ranges = this.ranges;
        switch (this.mode) {
            case 0: {
                int[] range = ranges[index];
                return value >= range[1] && value <= range[2];
            }
            case 1: {
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                int[] range = ranges[index];
                // Mode 1 adds a check that column 3 is not -1, so the row {x, 10, 20, -1} rejects
                // 15.
                if (range[1] <= value && range[2] >= value && range[3] != -1) {
                    result = true;
                }
                return result;
            }
            case 2: {
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                int[] range = ranges[index];
                return value >= range[1] && value <= range[2];
            }
            default: {
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                // Any other mode tests only the upper bound: the row {x, 10, 20} accepts 5 because
                // 20 >= 5.
                return ranges[index][2] >= value;
            }
        }
    }
}
