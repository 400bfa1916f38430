/*
 * Presents the slice [start, end) of an int array as a fixed-size List of Integer without copying
 * it. Indexes are relative to start, set writes through to the array, and subList returns a view
 * over the same array, so a change shows in every view of that array. Equality and hashing follow
 * the List contract element by element, and Ints.toArray copies the slice back out.
 */
package primitives;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;

public final class IntArrayView extends AbstractList<Integer>
        implements RandomAccess, Serializable {

    public final int[] values;
    public final int start;
    // Instances are never empty, see isEmpty().
    public final int end;

    public IntArrayView(int[] values) {
        // View over the whole array.
        this(values, 0, values.length);
    }

    /**
     * Bounds are stored unchecked; callers must keep 0 <= start <= end <= values.length.
     */
    public IntArrayView(int[] values, int start, int end) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean contains(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            for (int i = start; i < end; i++) {
                if (values[i] == value) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int indexOf(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            for (int i = start; i < end; i++) {
                if (values[i] == value) {
                    // Positions are relative to start, e.g. a view starting at 2 that matches at
                    // array slot 5 returns 3.
                    return i - start;
                }
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            // Scans backwards so the last match is found first.
            for (int i = end - 1; i >= start; i--) {
                if (values[i] == value) {
                    return i - start;
                }
            }
        }
        return -1;
    }

    @Override
    public Integer set(int index, Integer element) {
        Preconditions.checkElementIndex(index, size());
        int oldValue = values[start + index];
        // Unboxing a null element throws NullPointerException before the array is changed.
        values[start + index] = (Integer) element;
        return oldValue;
    }

    @Override
    public List<Integer> subList(int fromIndex, int toIndex) {
        int size = size();
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size);
        // An empty range returns the immutable empty list instead of a view, which keeps every
        // view made here non-empty.
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        return new IntArrayView(values, start + fromIndex, start + toIndex);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof IntArrayView) {
            IntArrayView that = (IntArrayView) object;
            int size = this.size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                // Each side is read through its own start, so views over different arrays or
                // offsets with the same values are equal.
                if (this.values[start + i] != that.values[that.start + i]) {
                    return false;
                }
            }
            return true;
        }
        // Any other object is compared by AbstractList, element by element.
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = start; i < end; i++) {
            // Same formula as List.hashCode, because Integer.hashCode of a value is the value
            // itself, so equal lists of either kind hash alike.
            result = 31 * result + values[i];
        }
        return result;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Integer get(int index) {
        Preconditions.checkElementIndex(index, size());
        return values[start + index];
    }

    @Override
    public int size() {
        return end - start;
    }

    @Override
    public String toString() {
        // Five characters per element is only the initial capacity; the builder grows as needed.
        StringBuilder builder = new StringBuilder(size() * 5);
        // Reads values[start] unconditionally, relying on the view being non-empty.
        builder.append('[').append(values[start]);
        for (int i = start + 1; i < end; i++) {
            builder.append(", ").append(values[i]);
        }
        return builder.append(']').toString();
    }
}
