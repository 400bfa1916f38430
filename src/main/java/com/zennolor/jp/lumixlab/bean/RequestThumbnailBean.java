/*
 * Carries the parameters of one thumbnail request: image and burst ids, a data identification
 * string, the target container size, orientation, list position, thumbnail category, auth token
 * and current page, together with the ThumbnailCallback to notify. It is a mutable holder with no
 * logic; each field has one getter and one setter, and the class only stores the callback without
 * ever invoking it. Int fields default to 0 and references to null until their setters are called.
 */
package com.zennolor.jp.lumixlab.bean;

import thumbnail.ThumbnailCallback;

public class RequestThumbnailBean {

    private String imageId;
    private String burstId;
    private String dataIdentification;
    /**
     * Container size in the same units the caller supplies; 0 until set, with no check that it is
     * positive.
     */
    private int itemContainerHeight;
    private int itemContainerWidth;
    private int orientation;
    private int position;
    /**
     * Stored as given and may be null; whoever handles the request is the one that calls it.
     */
    private ThumbnailCallback requestThumbnailCallback;
    private int thumbnailCategory;
    private String authToken;
    /**
     * Only stored and returned; defaults to 0 when no page has been set.
     */
    private int currentPage;

    public String getAuthToken() {
        return authToken;
    }

    public String getBurstId() {
        return burstId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getDataIdentification() {
        return dataIdentification;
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

    public ThumbnailCallback getRequestThumbnailCallback() {
        return requestThumbnailCallback;
    }

    public int getThumbnailCategory() {
        return thumbnailCategory;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBurstId(String burstId) {
        this.burstId = burstId;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDataIdentification(String dataIdentification) {
        this.dataIdentification = dataIdentification;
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

    public void setRequestThumbnailCallback(ThumbnailCallback requestThumbnailCallback) {
        this.requestThumbnailCallback = requestThumbnailCallback;
    }

    public void setThumbnailCategory(int thumbnailCategory) {
        this.thumbnailCategory = thumbnailCategory;
    }
}
