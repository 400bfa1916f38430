package com.zennolor.jp.lumixlab.bean;

/**
 * One tool of the editing screen's tool bar: its position, id, title and icon, and whether its
 * settings were changed.
 */
public class EditingScreenToolListBean {
    private final int position;
    private final int id;
    private String title;
    private int imageId;
    private boolean changed;

    public EditingScreenToolListBean(int position, int id, String title, int imageId) {
        this.position = position;
        this.id = id;
        this.title = title;
        this.imageId = imageId;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
