/*
 * Holds tagged public parameters: two sizes and an a_2 built from the given one, with false passed
 * to TaggedKeyBase.
 */
package app.crypto;

import S8.a_2;

public final class PublicKeyParams extends TaggedKeyBase {

    public final int keySize;
    public final int blockSize;
    public final a_2 encodingParams;

    public PublicKeyParams(int keySize, int blockSize, a_2 encP, String tag) {
        super(false, tag);

        this.keySize = keySize;
        this.blockSize = blockSize;
        this.encodingParams = new a_2(encP);
    }
}
