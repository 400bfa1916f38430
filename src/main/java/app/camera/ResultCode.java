package app.camera;

import com.google.gson.annotations.SerializedName;

public final class ResultCode {

    /**
     * Starts at -1, so a result never assigned differs from code 0.
     */
    @SerializedName("Result") private int result = -1;

    public final int getResult() {
        return result;
    }

    /** A 200 answer needs no further work; the result code is already held. */
    public final void process() {
    }
}
