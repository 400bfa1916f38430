package com.zennolor.jp.lumixlab.bean;

/**
 * Request for one community LUT's download: the LUT's code and the download key.
 */
public class CommunityDownloadPostBean {
    private String code;
    private String key;

    public void setCode(String code) {
        this.code = code;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
