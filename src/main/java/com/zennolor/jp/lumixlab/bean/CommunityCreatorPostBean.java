/*
 * Request parameters for a community creator LUT listing: creator and genre codes, language, LUT
 * type, paging and sort order, and a country array. Every field is a string or a string array,
 * numbers included. The two sort fields are serialized under bracketed names, and the rest use
 * their field names.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

public class CommunityCreatorPostBean {
    private String   creator_code;
    private String   genre_code;
    private String   language;
    /**
     * limit and offset are strings, so a caller must turn numbers into text, for example offset
     * "20" with limit "10" for the third page of ten.
     */
    private String   limit;
    private String   lut_type;
    private String   offset;
    /**
     * Serialized as "order[key]" and "order[order]", the bracketed form some form-style APIs read
     * as a nested order object.
     */
    @SerializedName("order[key]")
    private String   orderKey;
    @SerializedName("order[order]")
    private String   orderOrder;
    /**
     * Gson keys on the field, so this goes out as "countries" even though the accessors are named
     * getCountry and setCountry.
     */
    private String[] countries;

    /**
     * Returns the array itself, not a copy, so a caller that edits it also changes this request.
     */
    public String[] getCountry() {
        return this.countries;
    }

    public String getCreator_code() {
        return this.creator_code;
    }

    public String getGenre_code() {
        return this.genre_code;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLimit() {
        return this.limit;
    }

    public String getLut_type() {
        return this.lut_type;
    }

    public String getOffset() {
        return this.offset;
    }

    public String getOrderKey() {
        return this.orderKey;
    }

    public String getOrderOrder() {
        return this.orderOrder;
    }

    public void setCountry(String[] countries) {
        this.countries = countries;
    }

    public void setCreator_code(String str) {
        this.creator_code = str;
    }

    public void setGenre_code(String str) {
        this.genre_code = str;
    }

    public void setLanguage(String str) {
        this.language = str;
    }

    public void setLimit(String str) {
        this.limit = str;
    }

    public void setLut_type(String str) {
        this.lut_type = str;
    }

    public void setOffset(String str) {
        this.offset = str;
    }

    public void setOrderKey(String str) {
        this.orderKey = str;
    }

    public void setOrderOrder(String str) {
        this.orderOrder = str;
    }
}
