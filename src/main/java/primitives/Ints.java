/*
 * Static int helpers: checked and saturating narrowing from long, clamping against a fixed upper
 * bound, and conversion of a collection to int[].
 */
package primitives;

import java.util.Arrays;
import java.util.Collection;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

public final class Ints extends IntsBase {
    private Ints() {
    }

    public static int checkedCast(long value) {
        int result = (int) value;
        // Narrowing keeps only the low 32 bits, e.g. 2^31 becomes -2^31, differs from the input
        // and fails with IllegalArgumentException.
        Preconditions.checkArgument(result == value, "Out of range: %s", value);
        return result;
    }

    public static int constrain(int value, int min) {
        // Clamps into [min, 1073741823], e.g. value 5 with min 10 gives 10, and Integer.MAX_VALUE
        // gives 1073741823; a min above the bound throws.
        if (min <= 1073741823) {
            return Math.min(Math.max(value, min), 1073741823);
        }
        throw new IllegalArgumentException(
                Strings.lenientFormat(
                        "min (%s) must be less than or equal to max (%s)",
                        min, 1073741823));
    }

    public static int saturatedCast(long value) {
        if (value > 0x7FFFFFFFL) {
            return 0x7FFFFFFF;
        }
        if (value < -0x80000000L) {
            return -0x80000000;
        }
        return (int) value;
    }

    public static int[] toArray(Collection collection) {
        if (collection instanceof IntArrayView) {
            IntArrayView view = (IntArrayView) collection;
            int start = view.start;
            int end = view.end;
            // Fast path: copies only the view's slice.
            int[] copyOfRange = Arrays.copyOfRange(view.values, start, end);
            return copyOfRange;
        }
        Object[] objs = collection.toArray();
        int len = objs.length;
        int[] result = new int[len];
        for (int i = 0; i < len; i = i + 1) {
            Object element = objs[i];
            // getClass() throws NullPointerException for a null element; a non-Number element
            // throws ClassCastException on the next line.
            element.getClass();
            result[i] = ((Number) element).intValue();
        }
        return result;
    }
}
