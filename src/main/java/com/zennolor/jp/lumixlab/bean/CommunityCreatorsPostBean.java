package com.zennolor.jp.lumixlab.bean;

import R4.b_2;

/**
 * Query for the creator list. Countries is an array, and limit and offset are strings.
 */
public class CommunityCreatorsPostBean {
    @b_2("countries")
    private String[] countries;
    @b_2("language")
    private String   language;
    @b_2("limit")
    private String   limit;
    @b_2("offset")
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
