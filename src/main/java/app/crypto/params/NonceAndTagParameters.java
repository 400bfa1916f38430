/*
 * Holds a nonce and a tag length, built either from given values or from a sequence of one or two
 * elements, and encodes them back into a sequence.
 */
package app.crypto.params;

import Z8.b_2;

import r7.A_2;
import r7.F_2;
import r7.M_2;
import r7.Q_2;
import r7.V0_2;
import r7.Y_2;
import r7.Z0_2;
import r7.k_2;

public final class NonceAndTagParameters extends F_2 {
    public final byte[] nonce;
    public final int tagLength;

    private NonceAndTagParameters(Y_2 seq) {
        this.nonce = M_2.s(seq.x(0)).q;
        // Any size other than 2 takes the default of 12, so only the first element is read in that
        // case.
        if (seq.size() == 2) {
            this.tagLength = A_2.s(seq.x(1)).A();
        } else { // default when the sequence has no tag length
            this.tagLength = 12;
        }
    }

    public NonceAndTagParameters(byte[] nonce, int tagLen) {
        this.nonce = b_2.b(nonce);
        this.tagLength = tagLen;
    }

    @Override // r7.F_2
    public Q_2 c() {
        k_2 vector = new k_2(2);
        vector.a(new V0_2(this.nonce));
        int tagLength = this.tagLength;
        // Skipping 12 matches the private constructor's fallback: a tag length of 16 gives two
        // elements, while 12 gives the nonce alone.
        if (tagLength != 12) { // the default is left out
            vector.a(new A_2(tagLength));
        }
        return new Z0_2(vector);
    }

}
