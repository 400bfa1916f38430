package com.zennolor.jp.lumixlab.bean;

/**
 * Request for the creators' countries, named in the app's language.
 */
public class CommunityCreatorsCountriesPostBean {
    private String language;

    public void setLanguage(String language) {
        this.language = language;
    }
}
