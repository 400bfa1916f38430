package com.zennolor.jp.lumixlab.bean;

import json.FieldKey;

public class PreInstalledLutBean {

    @FieldKey("code")
    private String code;
    /**
     * An int, so it is 0 when no value is set.
     */
    @FieldKey("index")
    private int index;
    @FieldKey("lutSource")
    private String lutSource;
    @FieldKey("name")
    private String name;
    @FieldKey("path")
    private String path;
    @FieldKey("photoStyle")
    private String photoStyle;

    public String getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    public String getLutSource() {
        return lutSource;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPhotoStyle() {
        return photoStyle;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLutSource(String lutSource) {
        this.lutSource = lutSource;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPhotoStyle(String photoStyle) {
        this.photoStyle = photoStyle;
    }
}
