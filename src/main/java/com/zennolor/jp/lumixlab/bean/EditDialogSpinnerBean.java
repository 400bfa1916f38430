/*
 * Holds one selectable entry's display state: a title, an optional key, an optional style string
 * and a selected flag, all changed through plain getters and setters that check nothing.
 */
package com.zennolor.jp.lumixlab.bean;

public class EditDialogSpinnerBean {

    private String selectStyle;
    private String title;
    private String key;

    /**
     * Starts false, and stays false for entries built with the key-and-title constructor until
     * setSelect is called.
     */
    private boolean isSelect = false;


    /**
     * Takes key first and title second; selectStyle stays null and isSelect stays false.
     */
    public EditDialogSpinnerBean(String key, String title) {
        this.title = title;
        this.key = key;
    }

    /**
     * Leaves key and selectStyle null, so getKey returns null for entries built this way.
     */
    public EditDialogSpinnerBean(String title, boolean isSelect) {
        this.title = title;
        this.isSelect = isSelect;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSelectStyle() {
        return selectStyle;
    }

    public void setSelectStyle(String selectStyle) {
        this.selectStyle = selectStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }



}
