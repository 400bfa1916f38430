package app.crypto.verify;

import app.crypto.verify.c_2;

public abstract class FieldElementVerifier {
    /**
     * Clamps the scalar k, runs a ladder of conditional swaps over the
     * u-coordinate u and writes the 32-byte result into Z.
     *
     * @param k  The 32-byte scalar (a clamped copy is used)
     * @param u  The 32-byte input u-coordinate
     * @param Z  Receives the 32-byte result
     */
    public static boolean verify(byte[] k, byte[] u, byte[] Z) {
        // Decode the scalar into little-endian 32-bit words
        int[] kInt = new int[8];
        for (int i = 0; i < 8; i++) {
            // Little-endian: k[0] is the lowest byte of kInt[0]. For example, k[0..3] = 01 02 03
            // 04 gives 0x04030201.
            kInt[i] = (k[i * 4] & 0xFF) | ((k[i * 4 + 1] & 0xFF) << 8) | ((k[i * 4 + 2] & 0xFF) << 16) | ((k[i * 4 + 3] & 0xFF) << 24);
        }
        // After clamping, the scalar is a multiple of 8 and its top set bit is always bit 254.
        kInt[0] &= 0xFFFFFFF8; // Clear the 3 lowest bits
        kInt[7] &= 0x7FFFFFFF; // Clear the highest bit
        kInt[7] |= 0x40000000; // Set bit 254

        // Decode u into field limbs
        int[] uInt = new int[10];
        c_2.h(u, 0, 0, uInt);
        c_2.h(u, 16, 5, uInt);
        uInt[9] &= 0x00FFFFFF; // Mask the top limb

        // Ladder state
        int[] x1 = new int[10];
        c_2.e(0, 0, uInt, x1);
        int[] z1 = new int[10];
        z1[0] = 1; // z1 = 1
        int[] x2 = new int[10];
        x2[0] = 1; // x2 = 1
        int[] z2 = new int[10];

        int[] t1 = new int[10];
        int[] t2 = new int[10];
        // Holds the previous scalar bit, so a swap happens only when consecutive bits differ. Bits
        // 1 then 1 mean no swap.
        int bit = 1;
        // One step per scalar bit, from bit 253 down to bit 2
        for (int i = 254; i >= 3; i--) {
            c_2.b(x2, z2, t1, x2);
            c_2.b(x1, z1, z2, x1);
            c_2.p(t1, x1, t1);
            c_2.p(x2, z2, x2);
            c_2.u(z2, z2);
            c_2.u(x1, x1);
            c_2.v(z2, x1, t2);
            c_2.o(t2, z1);
            c_2.a(z1, x1, z1);
            c_2.p(z1, t2, z1);
            c_2.p(x1, z2, x1);
            c_2.b(t1, x2, x2, z2);
            c_2.u(x2, x2);
            c_2.u(z2, z2);
            c_2.p(z2, uInt, z2);

            // Conditional swap driven by the next scalar bit
            int kt = (kInt[(i - 1) >>> 5] >>> ((i - 1) & 0x1f)) & 1;
            bit ^= kt;
            c_2.f(bit, x1, x2);
            c_2.f(bit, z1, z2);
            bit = kt;
        }

        // Three more steps without swaps
        for (int i = 0; i < 3; i++) {
            int[] t3 = new int[10];
            int[] t4 = new int[10];
            c_2.b(x1, z1, t3, t4);
            c_2.u(t3, t3);
            c_2.u(t4, t4);
            c_2.p(t3, t4, x1);
            c_2.v(t3, t4, t3);
            c_2.o(t3, z1);
            c_2.a(z1, t4, z1);
            c_2.p(z1, t3, z1);
        }
        // Fold z1 into x1, normalise and encode into Z
        c_2.m(z1, z1);
        c_2.p(x1, z1, x1);
        c_2.q(x1);
        c_2.k(Z, 0, 0, x1);
        c_2.k(Z, 5, 16, x1);
        return !Z8.b_2.a(32, Z);
    }
}
