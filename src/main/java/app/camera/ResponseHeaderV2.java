/*
 * Maps a JSON Header block, and ResponseCode is read as an int that stays 0 when the key is
 * absent.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class ResponseHeaderV2 {
    @SerializedName("ResponseCode")
    private int responseCode;
    @SerializedName("Messages")
    private String messages;


    public int getResponseCode() {
        return responseCode;
    }

}
