/*
 * Holds one photo style entry for a list: its display name, a short text, a numeric id and whether
 * it is selected. All four start at null, 0 or false until the setters are called.
 */
package com.zennolor.jp.lumixlab.bean;

public class PhotoStyleItemBean {
    private String displayName;
    private String briefStr;
    private int photoStyleId;
    private boolean isSelected;

    public String getBriefStr() {
        return briefStr;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getPhotoStyleId() {
        return photoStyleId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBriefStr(String briefStr) {
        this.briefStr = briefStr;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPhotoStyleId(int photoStyleId) {
        this.photoStyleId = photoStyleId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
