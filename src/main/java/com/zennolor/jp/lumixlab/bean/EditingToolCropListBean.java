package com.zennolor.jp.lumixlab.bean;

/**
 * One crop aspect ratio (width to height; 0:0 is free) and whether it is selected.
 */
public class EditingToolCropListBean {
    private final int width;
    private final int height;
    private boolean select;

    public EditingToolCropListBean(int width, int height, boolean select) {
        this.width = width;
        this.height = height;
        this.select = select;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
