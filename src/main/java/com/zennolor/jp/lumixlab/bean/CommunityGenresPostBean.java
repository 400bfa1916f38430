package com.zennolor.jp.lumixlab.bean;

/**
 * Request naming one code and the app's language.
 */
public class CommunityGenresPostBean {
    private String code;
    private String language;

    public void setCode(String code) {
        this.code = code;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
