package app.camera;

import com.google.gson.annotations.SerializedName;

/**
 * Simple result payload containing a result code.
 */
public final class ResultData {
    /**
     * Initialized to -1 rather than the int default of 0.
     */
    @SerializedName("Result")
    private int result = -1;

    public final int getResult() {
        return result;
    }
}
