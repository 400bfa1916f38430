package app.math;

import app.util.StringUtils;

import java.math.RoundingMode;

/**
 * Rounding division utilities for {@code integer} arithmetic.
 *
 */
public final class IntRounding {
	/**
	 * Holds only static helpers, so no instance is ever created.
	 */
	private IntRounding() {
	}

	/**
	 * Returns x / y, rounded according to {@code mode}, without intermediate overflow.
	 *
	 * @throws ArithmeticException if mode is {@code RoundingMode.UNNECESSARY} and x is not an
	 *                             exact multiple of y
	 */
	public static int divideRounded(int x, int y, RoundingMode mode) {
		mode.getClass(); // null check on mode
		if (y == 0) {
			throw new ArithmeticException("/ by zero");
		}
		int div = x / y;
		// The remainder takes the sign of x, for example -7 / 2 gives div -3 and rem -1; y * div
		// never exceeds |x| in magnitude, so this cannot overflow.
		int rem = x - y * div;
		if (rem == 0) {
			return div;
		}
		/*
		 * Normal Java division rounds towards 0, consistent with RoundingMode.DOWN. We just have to
		 * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
		 * x / y.
		 */
		int signum = 1 | ((x ^ y) >> (Integer.SIZE - 1));
		// signum is +1 when x and y share a sign and -1 otherwise, so adding it to div always
		// moves the result away from zero.
		boolean increment;
		switch (mode) {
			case UNNECESSARY:
				if (rem != 0) {
					throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
				}
			/*fall through*/
			case DOWN:
				increment = false;
				break;
			case UP:
				increment = true;
				break;
			case CEILING:
				increment = signum > 0;
				break;
			case FLOOR:
				increment = signum < 0;
				break;
			case HALF_EVEN:
			case HALF_DOWN:
			case HALF_UP:
				int absRem = Math.abs(rem);
				// Worked example: x = 7, y = 2 gives div 3 and absRem 1, so cmpRemToHalfDivisor =
				// 1 - (2 - 1) = 0, an exact half.
				int cmpRemToHalfDivisor = absRem - (Math.abs(y) - absRem);
				// subtracting two nonnegative ints can't overflow
				// cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(y) / 2).
				if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
					// On a tie, HALF_UP always moves away from zero, HALF_EVEN moves only when div
					// is odd (7 / 2 becomes 4), and HALF_DOWN never moves.
					increment = mode == RoundingMode.HALF_UP
							| (mode == RoundingMode.HALF_EVEN & (div & 1) != 0);
				} else {
					increment = cmpRemToHalfDivisor > 0; // closer to the UP value
				}
				break;
			default:
				throw new AssertionError();
		}
		// A nonzero remainder means |y| >= 2, so |div| is at most 2^30 and adding signum cannot
		// overflow.
		return increment ? div + signum : div;
	}

	/**
	 * Returns the base-2 logarithm of {@code x}, rounded according to the specified
	 * rounding {@code mode}.
	 *
	 * @throws IllegalArgumentException if {@code x <= 0}
	 * @throws ArithmeticException      if {@code mode} is {@link RoundingMode#UNNECESSARY} and {@code x}
	 *                                  is not a power of two
	 */
	@SuppressWarnings("fallthrough")
	public static int log2Rounded(int x, RoundingMode mode) {
		if (x <= 0) {
			throw new IllegalArgumentException(StringUtils.wrap(x, "x (", ") must be > 0"));
		}
		switch (mode) {
			case UNNECESSARY:
				// x & (x - 1) clears the lowest set bit, so it is zero only for powers of two, for
				// example 8 & 7 == 0.
				if ((x & (x - 1)) != 0) {
					throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
				}
			// fall through
			case DOWN:
			case FLOOR:
				// For example, x = 10 has 28 leading zeros, giving 31 - 28 = 3.
				return (Integer.SIZE - 1) - Integer.numberOfLeadingZeros(x);

			case UP:
			case CEILING:
				// Using x - 1 keeps exact powers exact: x = 8 gives 32 - 29 = 3, x = 9 gives 4,
				// and x = 1 gives 32 - 32 = 0.
				return Integer.SIZE - Integer.numberOfLeadingZeros(x - 1);

			case HALF_DOWN:
			case HALF_UP:
			case HALF_EVEN:
				// Since sqrt(2) is irrational, log2(x) - logFloor cannot be exactly 0.5
				int leadingZeros = Integer.numberOfLeadingZeros(x);
				int cmp = 0xB504F333 >>> leadingZeros;
				// floor(2^(logFloor + 0.5))
				int logFloor = (Integer.SIZE - 1) - leadingZeros;
				// The sign bit of cmp - x is 1 exactly when x exceeds cmp, which adds one to
				// logFloor.
				return logFloor + ((cmp - x) >>> (Integer.SIZE - 1));

			default:
				throw new AssertionError();
		}
	}
}
