/*
 * Describes one preinstalled LUT with code, index, source, name, path and photo style, read from
 * JSON through Gson. Each @SerializedName repeats its field's name, so renaming a Java field keeps
 * the JSON key the same. A key missing from the JSON leaves its String null and index at 0.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

public class PreInstalledLutBean {

    @SerializedName("code")
    private String code;
    @SerializedName("index")
    private int index;
    @SerializedName("lutSource")
    private String lutSource;
    @SerializedName("name")
    private String name;
    @SerializedName("path")
    private String path;
    @SerializedName("photoStyle")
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
