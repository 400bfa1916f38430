/*
 * Stateless singleton comparator that casts both arguments to Comparable and orders them
 * descending.
 */
package app.sort;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {
        public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

        private ReverseOrderComparator() {
        }

        @Override // java.util.Comparator
        public final int compare(Object a, Object b) {
                Comparable a2 = (Comparable) a;
                Comparable b2 = (Comparable) b;
                // Swapping the receiver inverts the order: for 1 and 2, 2.compareTo(1) is
                // positive, so 1 sorts after 2.
                return b2.compareTo(a2);
        }

        @Override
        public final Comparator reversed() {
                return NaturalOrderComparator.INSTANCE;
        }
}
