/*
 * Request parameters for the community creator list: countries, language and paging. limit and
 * offset are held as strings, and every field is serialized under the lower-case name in its
 * SerializedName.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

public class CommunityCreatorsPostBean {
    /**
     * Stored and returned as the same array reference, so changing the array after setCountries
     * also changes this request.
     */
    @SerializedName("countries")
    private String[] countries;
    @SerializedName("language")
    private String   language;
    @SerializedName("limit")
    private String   limit;
    @SerializedName("offset")
    private String   offset;

    public String[] getCountries() {
        return this.countries;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLimit() {
        return this.limit;
    }

    public String getOffset() {
        return this.offset;
    }

    public void setCountries(String[] countries) {
        this.countries = countries;
    }

    public void setLanguage(String str) {
        this.language = str;
    }

    public void setLimit(String str) {
        this.limit = str;
    }

    public void setOffset(String str) {
        this.offset = str;
    }
}
