package app.rx.internal;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A simple open-addressing hash set with linear probing.
 */
public final class ObjectHashSet {

	public final float loadFactor;

	public Object[] table;

	public int mask;

	public int threshold;

	public int size;

	/**
	 * Default constructor: 16 slots, 0.75f load factor
	 */
	public ObjectHashSet() {
		this(16, 0.75f);
	}

	/**
	 * Sets the size and uses a 0.75f load factor
	 *
	 * @param n
	 *            the minimum size, rounded to the next power of 2
	 */
	public ObjectHashSet(int n) {
		this(n, 0.75f);
	}

	/**
	 * Sets the size and load factor values
	 *
	 * @param n
	 *            the minimum size, rounded to the next power of 2
	 * @param loadFactor
	 *            the load factor
	 */
	public ObjectHashSet(int n, float loadFactor) {
		this.loadFactor = loadFactor;

		// round up to the next power of 2
		int size = 1 << 32 - Integer.numberOfLeadingZeros(n - 1);

		mask = size - 1;
		// 16 slots at 0.75 give a threshold of 12.
		threshold = (int)(size * loadFactor);
		table = new Object[size];
	}

	/**
	 * Add the value to the table if not already present
	 *
	 * @param value
	 *            the value to add
	 */
	public void add(Disposable value) {
		Object[] t = table;
		int m = mask;
		// value must not be null. Equal values are stored once, and probing wraps through the
		// mask.
		int pos = mix(value.hashCode()) & m;
		Object curr = t[pos];
		if (curr == null) {
			// Stored before slowPathAdd, so a resize copies it too.
			t[pos] = value;
			slowPathAdd(t, pos, value, m);
			return;
		}
		if (curr.equals(value)) {
			return;
		}
		for (;;) {
			pos = (pos + 1) & m;
			curr = t[pos];
			if (curr == null) {
				t[pos] = value;
				slowPathAdd(t, pos, value, m);
				return;
			}
			if (curr.equals(value)) {
				return;
			}
		}
	}

	/**
	 * Removes an entry at the given table position.
	 *
	 * @param pos
	 *            the position, assumed to be non-empty
	 * @param t
	 *            the table array
	 * @param m
	 *            the mask value
	 */
	public void shiftBackward(int pos, int m, Object[] t) {
		// Backward-shift deletion: later entries of the probe run move into the gap instead of
		// leaving a marker. Lookups still stop at the first null.
		size--;
		for (;;) {
			int laste = pos;
			pos = (pos + 1) & m;
			for (;;) {
				Object item = t[pos];
				if (item == null) {
					t[laste] = null;
					return;
				}
				int next = mix(item.hashCode()) & m;
				// The entry at pos may fill laste only if its home slot does not lie cyclically in
				// (laste, pos]. Otherwise moving it would place it before its home.
				if (laste <= pos ? laste >= next || next > pos : laste >= next && next > pos) {
					t[laste] = item;
					break;
				}
				pos = (pos + 1) & m;
			}
		}
	}

	/**
	 * Counts the added entry and doubles the table once the threshold is reached.
	 *
	 * @param t
	 *            the table array
	 * @param pos
	 *            the position of the value added
	 * @param value
	 *            the value added
	 * @param m
	 *            the mask value
	 */
	private void slowPathAdd(Object[] t, int pos, Object value, int m) {
		int s = size + 1;
		size = s;
		// Example: with 16 slots, the 12th entry doubles the table to 32 and raises the threshold
		// to 24. Every entry is rehashed with the new mask.
		if (s >= threshold) {
			Object[] old = table;
			int len = old.length;
			int newLen = len << 1;
			m = newLen - 1;
			Object[] b = new Object[newLen];
			for (int j = len; j-- != 0;) {
				if (old[j] != null) {
					Object v = old[j];
					int pos2 = mix(v.hashCode()) & m;
					if (b[pos2] != null) {
						for (;;) {
							pos2 = (pos2 + 1) & m;
							if (b[pos2] == null) {
								break;
							}
						}
					}
					b[pos2] = old[j];
					--s;
				}
			}
			mask = m;
			threshold = (int)(newLen * loadFactor);
			table = b;
		}
	}

	/**
	 * Scrambles a hash code before it is masked to a table position.
	 *
	 * @param x
	 *            the original key
	 * @return the mixed key
	 */
	static int mix(int x) {
		// The multiply spreads low bits upward. The xor then folds the high half back into the low
		// bits that the mask keeps.
		int h = x * -1640531527;
		return h ^ (h >>> 16);
	}
}
