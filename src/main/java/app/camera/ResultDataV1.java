/*
 * Maps the Data block, where Result stays -1 when the key is missing.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class ResultDataV1 {
    @SerializedName("Result")
    private int result = -1;


    public int getResult() {
        return result;
    }
}
