/*
 * Holds two sizes as ints, the orignial width and height and the crop width and height; each stays
 * 0 until its setter is called, and the setters store values exactly as given.
 */
package com.zennolor.jp.lumixlab.bean;

public class VideoOutputConfigBean {
    private int orignialWidth;
    private int orignialHeight;
    private int cropWidth;
    private int cropHeight;

    public int getCropHeight() {
        return cropHeight;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getOrignialHeight() {
        return orignialHeight;
    }

    public int getOrignialWidth() {
        return orignialWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setOrignialHeight(int orignialHeight) {
        this.orignialHeight = orignialHeight;
    }

    public void setOrignialWidth(int orignialWidth) {
        this.orignialWidth = orignialWidth;
    }
}
