/*
 * Holds tagged private-key parameters: two sizes, a domain, a public point, encoding parameters
 * and an i_2 value. The shorter constructor computes the encoding parameters as d_2.a(dom, Y) and
 * delegates to the full one. The full constructor stores every argument and passes true and the
 * tag to TaggedKeyBase.
 */
package app.crypto;

import S8.a_2;
import S8.b_2;
import S8.d_2;
import S8.i_2;
import S8.j_2;
import S8.l_2;

public final class PrivateKeyParams extends TaggedKeyBase {

    public final int keySize;
    public final int blockSize;
    public final b_2 domain;
    public final j_2 publicPoint;
    public final a_2 encodingParams;
    public final i_2 privateKey;

    public PrivateKeyParams(int keySize, int blockSize, b_2 dom, j_2 Y, a_2 encP, i_2 v, String tag) {
        super(true, tag);

        this.keySize = keySize;
        this.blockSize = blockSize;
        this.domain = dom;
        this.publicPoint = Y;
        this.encodingParams = encP;
        this.privateKey = v;
        new l_2(dom, Y);
    }

    public PrivateKeyParams(int keySize, int blockSize, b_2 dom, j_2 Y, i_2 v, String tad) {
        this(keySize, blockSize, dom, Y, d_2.a(dom, Y), v, tad);
    }

}
