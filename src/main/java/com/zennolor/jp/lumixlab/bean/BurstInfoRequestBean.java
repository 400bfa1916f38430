/*
 * Carries the body of a burst request: an ImageId plus StartIndex and Limit, which Gson serializes
 * under those keys.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

public class BurstInfoRequestBean {
    @SerializedName("ImageId")
    private String imageId;

    @SerializedName("StartIndex")
    private int startIndex;

    @SerializedName("Limit")
    private int limit;

    /**
     * No range check is made, so any int for startIndex or limit, including zero or a negative
     * value, is stored and serialized as given.
     */
    public BurstInfoRequestBean(String imageId, int startIndex, int limit) {
        this.imageId = imageId;
        this.startIndex = startIndex;
        this.limit = limit;
    }

    public String getImageId() {
        return imageId;
    }

    public int getLimit() {
        return limit;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
