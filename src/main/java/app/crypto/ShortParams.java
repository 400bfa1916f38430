/*
 * Holds two sizes and an a_2 built from the given one, passing false and null to ParamSetBase.
 */
package app.crypto;

import S8.a_2;

public final class ShortParams extends ParamSetBase {

    public final int keySize;
    public final int order;
    public final a_2 encodingParams;

    public ShortParams(int n, int k, a_2 encP){
        super(false, null);
        this.order = k;
        this.keySize = n;
        this.encodingParams = new a_2(encP);
    }
}
