/*
 * Describes one LUT entry in a list: a title, the LUT name, an icon path, an intensity, whether
 * its progress control is shown, an edit id, a style index and a list of EditLutListBean entries.
 * The constructor sets intensity to 1, hides progress, sets the id to 0 and starts an empty list;
 * iconPath stays null until set.
 */
package com.zennolor.jp.lumixlab.bean;

import java.util.ArrayList;
import java.util.List;

public class LutItemBean {
    private String title;
    private String lutName;
    private String iconPath;// path of Lut icon
    private float editLutIntensity;// intensity of the lutName
    private boolean showProgress;// whether the progress is shown
    private long editLutId; // LUT edit ID
    /**
     * Starts at -1 rather than 0, so a set index of 0 can be told apart from the default.
     */
    private int magicLutStyle = -1; // magicLutStyle index
    private List<EditLutListBean> editLutListBeanList;

    public LutItemBean(String title, String lutName) {
        this.title = title;
        this.lutName = lutName;
        this.editLutIntensity = 1f;
        this.showProgress = false;
        this.editLutId = 0;
        this.editLutListBeanList = new ArrayList<>();
    }

    public long getEditLutId() {
        return editLutId;
    }

    public float getEditLutIntensity() {
        return editLutIntensity;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<EditLutListBean> getEditLutListBeanList() {
        return editLutListBeanList;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getLutName() {
        return lutName;
    }

    public int getMagicLutStyle() {
        return magicLutStyle;
    }

    public boolean getShowProgress() {
        return showProgress;
    }

    public String getTitle() {
        return title;
    }

    public void setEditLutId(long editLutId) {
        this.editLutId = editLutId;
    }

    public void setEditLutIntensity(float editLutIntensity) {
        this.editLutIntensity = editLutIntensity;
    }

    /**
     * Keeps the given reference with no null check.
     */
    public void setEditLutListBeanList(List<EditLutListBean> editLutListBeanList) {
        this.editLutListBeanList = editLutListBeanList;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setLutName(String lutName) {
        this.lutName = lutName;
    }

    public void setMagicLutStyle(int magicLutStyle) {
        this.magicLutStyle = magicLutStyle;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
