/*
 * Holds a HEIF frame's pixel width and height as two mutable ints, both 0 until set.
 */
package com.zennolor.jp.lumixlab.bean;

/**
 * Width and height of one HEIF frame.
 */
public class HeifSizeBean {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
