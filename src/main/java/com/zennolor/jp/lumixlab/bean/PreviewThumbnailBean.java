/*
 * Holds the state of one preview thumbnail item: its identity and paging data (image id, position,
 * auth token, burst id), image metadata such as resolution, size and orientation, the small and
 * large bitmaps, and the pixel size of the container that shows it. It is a mutable holder with no
 * logic: each field has exactly one getter and one setter, and nothing checks or links one field
 * to another. Reference-typed fields start as null, so a reader must handle an item whose bitmaps,
 * size or large-thumbnail result have not been filled in yet.
 */
package com.zennolor.jp.lumixlab.bean;

import android.graphics.drawable.BitmapDrawable;

public class PreviewThumbnailBean {

    private String imageId;
    private int position;
    private String resolution;
    private int type;
    /**
     * Boxed Long, so it starts as null; unboxing getSize() into a long before setSize is called
     * throws NullPointerException.
     */
    private Long size;
    private int orientation;
    private String authToken;
    /**
     * The boolean flag and the int burstType below are separate values; neither setter touches the
     * other.
     */
    private boolean isBurstType;
    private String burstId;
    private int burstType;
    /**
     * Boxed, so it starts as null rather than false; a caller that unboxes
     * isThumbnailLargeSuccess() into a boolean before a result is set gets a NullPointerException.
     */
    private Boolean isThumbnailLargeSuccess;
    private BitmapDrawable bitmapDrawableThumbnailSmall;
    private BitmapDrawable bitmapDrawableThumbnailLarge;
    private int itemContainerHeight;
    private int itemContainerWidth;

    /**
     * Overloaded with setBurstType(int): a boolean argument sets the flag read by isBurstType(),
     * an int argument sets the value read by getBurstType(), so the argument type decides which
     * field changes.
     */
    public void setBurstType(boolean burstType) {
        isBurstType = burstType;
    }


    public void setBurstType(int burstType) {
        this.burstType = burstType;
    }


    public String getAuthToken() {
        return authToken;
    }

    public BitmapDrawable getBitmapDrawableThumbnailLarge() {
        return bitmapDrawableThumbnailLarge;
    }

    public BitmapDrawable getBitmapDrawableThumbnailSmall() {
        return bitmapDrawableThumbnailSmall;
    }

    public String getBurstId() {
        return burstId;
    }

    public int getBurstType() {
        return burstType;
    }

    public String getImageId() {
        return imageId;
    }

    public int getItemContainerHeight() {
        return itemContainerHeight;
    }

    public int getItemContainerWidth() {
        return itemContainerWidth;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getPosition() {
        return position;
    }

    public String getResolution() {
        return resolution;
    }

    public Long getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public boolean isBurstType() {
        return isBurstType;
    }

    public Boolean isThumbnailLargeSuccess() {
        return isThumbnailLargeSuccess;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBitmapDrawableThumbnailLarge(BitmapDrawable bitmapDrawableThumbnailLarge) {
        this.bitmapDrawableThumbnailLarge = bitmapDrawableThumbnailLarge;
    }

    public void setBitmapDrawableThumbnailSmall(BitmapDrawable bitmapDrawableThumbnailSmall) {
        this.bitmapDrawableThumbnailSmall = bitmapDrawableThumbnailSmall;
    }

    public void setBurstId(String burstId) {
        this.burstId = burstId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setItemContainerHeight(int itemContainerHeight) {
        this.itemContainerHeight = itemContainerHeight;
    }

    public void setItemContainerWidth(int itemContainerWidth) {
        this.itemContainerWidth = itemContainerWidth;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setThumbnailLargeSuccess(Boolean thumbnailLargeSuccess) {
        isThumbnailLargeSuccess = thumbnailLargeSuccess;
    }

    public void setType(int type) {
        this.type = type;
    }
}
