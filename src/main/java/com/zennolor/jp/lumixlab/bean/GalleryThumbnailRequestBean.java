/*
 * Carries one thumbnail request: an image id, a category number and a burst id. It implements
 * Serializable and holds no logic beyond its accessors.
 */
package com.zennolor.jp.lumixlab.bean;

import java.io.Serializable;

public class GalleryThumbnailRequestBean
        implements Serializable {
    private String burstId;
    private String imageId;
    private int thumbnailCategory;

    /**
     * The arguments are ordered imageId, category, burstId. Swapping the two Strings still
     * compiles but mixes up the ids.
     */
    public GalleryThumbnailRequestBean(String imageId, int thumbnailCategory, String burstId) {
        this.imageId = imageId;
        this.thumbnailCategory = thumbnailCategory;
        this.burstId = burstId;
    }

    public String getBurstId() {
        return this.burstId;
    }

    public String getImageId() {
        return this.imageId;
    }

    public int getThumbnailCategory() {
        return this.thumbnailCategory;
    }

    public void setBurstId(String burstId) {
        this.burstId = burstId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setThumbnailCategory(int thumbnailCategory) {
        this.thumbnailCategory = thumbnailCategory;
    }
}
