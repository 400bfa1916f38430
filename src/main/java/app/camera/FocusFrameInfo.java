/*
 * Gson target filled from the JSON keys Result, x, y, mag and mode; Result stays -1 when its key
 * is absent.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class FocusFrameInfo {

    @SerializedName("Result") private int result = -1;
    @SerializedName("x") private int focusX;
    @SerializedName("y") private int focusY;
    @SerializedName("mag") private int mag;
    @SerializedName("mode") private String mode;
}
