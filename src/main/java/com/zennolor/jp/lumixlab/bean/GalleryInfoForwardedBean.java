/*
 * Holds a file name and a long creation time, set together by the constructor and changeable later
 * through the setters; no unit or format is checked.
 */
package com.zennolor.jp.lumixlab.bean;

public class GalleryInfoForwardedBean {

    private String fileName;
    private long fileCreateTime;

    public GalleryInfoForwardedBean(String fileName, long fileCreateTime) {
        this.fileName = fileName;
        this.fileCreateTime = fileCreateTime;
    }

    public long getFileCreateTime() {
        return fileCreateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileCreateTime(long fileCreateTime) {
        this.fileCreateTime = fileCreateTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
