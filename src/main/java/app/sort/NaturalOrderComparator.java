/*
 * Stateless singleton comparator that casts both arguments to Comparable and orders them ascending
 * by the first argument's compareTo.
 */
package app.sort;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
        public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

        private NaturalOrderComparator() {
        }

        @Override // java.util.Comparator
        public final int compare(Object a, Object b) {
                Comparable a2 = (Comparable) a;
                Comparable b2 = (Comparable) b;
                return a2.compareTo(b2);
        }

        @Override
        public final Comparator reversed() {
                // Returning the shared reverse instance means reversed().reversed() yields
                // INSTANCE again instead of wrapping.
                return ReverseOrderComparator.INSTANCE;
        }
}
