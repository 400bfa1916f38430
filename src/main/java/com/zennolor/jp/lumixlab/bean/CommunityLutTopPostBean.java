/*
 * Holds the request body for fetching top LUTs: genre, language, region, date range and a result
 * limit, which Gson writes as JSON.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

public class CommunityLutTopPostBean {
    public String getDateRange() {
        return date_range;
    }

    public String getGenre_code() {
        return genre_code;
    }

    public String getLanguage() {
        return language;
    }

    public int getLimit() {
        return limit;
    }

    public String getRegion() {
        return region;
    }

    /**
     * The accessors use the name dateRange, but the field and its JSON key are date_range.
     */
    public void setDateRange(String date_range) {
        this.date_range = date_range;
    }

    public void setGenre_code(String genre_code) {
        this.genre_code = genre_code;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @SerializedName("genre_code")
    private String genre_code;

    @SerializedName("language")
    private String language;

    /**
     * A primitive, so it is always written, as 0 when never set. The string fields are left out
     * while they are null, unless the Gson instance serializes nulls.
     */
    @SerializedName("limit")
    private int limit;

    @SerializedName("region")
    private String region;

    @SerializedName("date_range")
    private String date_range;
}
