/*
 * Holds one creator's details as Gson reads them from JSON through the SerializedName keys; the
 * icon and LUT thumbnail reuse the nested beans of the creators list.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One creator's details.
 */
public class CommunityCreatorResponseBean {
    @SerializedName("code")
    private String code;
    @SerializedName("icon")
    private CommunityCreatorListBean.CreatorsBean.IconBean icon;
    @SerializedName("introduction")
    private String introduction;
    /**
     * Typed with the nested subclass below, so the creators list's thumbnail fields apply here
     * too.
     */
    @SerializedName("lut_thumbnail")
    private LutThumbnailBean lut_thumbnail;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public String getCode() {
        return code;
    }

    public CommunityCreatorListBean.CreatorsBean.IconBean getIcon() {
        return icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public LutThumbnailBean getLut_thumbnail() {
        return lut_thumbnail;
    }

    /**
     * The only setter, so after parsing just the thumbnail can be replaced while the other fields
     * stay as read.
     */
    public void setLut_thumbnail(LutThumbnailBean lut_thumbnail) {
        this.lut_thumbnail = lut_thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public static class LutThumbnailBean extends CommunityCreatorListBean.CreatorsBean.LutThumbnailBean {
    }
}
