/*
 * Immutable holder for one key set: two sizes, a domain, a public point, encoding parameters, two
 * i_2 values and a table of j_2 points. The first constructor takes ready-made objects and takes
 * the table from an l_2 built on the domain and point. The second decodes every part from byte
 * arrays, including each table entry.
 */
package app.crypto;

import S8.a_2;
import S8.b_2;
import S8.d_2;
import S8.i_2;
import S8.j_2;
import S8.l_2;

public final class KeyPairParams extends ParamSetBase {

    public final int keySize;
    public final int order;
    public final b_2 domain;
    public final j_2 publicPoint;
    public final a_2 encodingParams;
    public final i_2 privateKey;
    public final i_2 secretKey;
    public final j_2[] nTable;

    public KeyPairParams(int n, int k, b_2 dom, j_2 X, i_2 x, i_2 t, a_2 encP) {
        super(true, null);
        this.keySize = n;
        this.order = k;
        this.domain = dom;
        this.publicPoint = X;
        this.encodingParams = encP;
        this.privateKey = x;
        this.secretKey = t;
        d_2.a(dom, X);
        this.nTable = new l_2(dom, X).d;
    }

    public KeyPairParams(int n, int k, byte[] domEnc, byte[] pubX, byte[] encP, byte[] x, byte[] t, byte[] ma, byte[][] compPublicT) {
        super(true, null);

        this.order = k;
        this.keySize = n;
        // The domain is decoded first because the public point and every table entry are built
        // against this.domain.
        this.domain = new b_2(domEnc);
        this.publicPoint = new j_2(this.domain, pubX);
        this.encodingParams = new a_2(encP);
        this.privateKey = new i_2(x);
        this.secretKey = new i_2(t);
        new a_2(ma);
        // The table gets one entry per encoded point, so an empty outer array gives an empty
        // table.
        this.nTable = new j_2[compPublicT.length];
        for (int i = 0; i < compPublicT.length; ++i)
        {
            this.nTable[i] = new j_2(this.domain, compPublicT[i]);
        }
    }

}
