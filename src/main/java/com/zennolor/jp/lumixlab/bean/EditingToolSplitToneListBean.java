/*
 * Holds one entry that takes one of two shapes, picked by the constructor used: a shadow/highlight
 * pair with two titles, or a single titled entry carrying a filterType. holderType is set by both
 * constructors and is the only field that tells the shapes apart; fields of the other shape stay
 * null or 0. Shadow and highlight each keep their own float current progress and int default
 * progress. isSelectShadow starts true, so the shadow side is the selected one until changed.
 */
package com.zennolor.jp.lumixlab.bean;

public class EditingToolSplitToneListBean {

    /**
     * Stored as given by either constructor and replaceable through setHolderType; nothing here
     * checks that it matches the fields actually filled.
     */
    private int holderType;

    private String title;
    private String shadowTitle;
    private String highlightTitle;

    private float currentShadowProgress;

    /**
     * Neither constructor sets this, so it stays 0 unless setDefaultShadowProgress is called.
     */
    private int defaultShadowProgress = 0;

    /**
     * Independent of currentShadowProgress; reads 0.0 until setCurrentHighlightProgress is called.
     */
    private float currentHighlightProgress;

    /**
     * Like the shadow default, 0 unless set through its setter.
     */
    private int defaultHighlightProgress = 0;

    /**
     * Filled only by the title-and-filterType constructor; entries built with the two titles read
     * 0.
     */
    private int filterType;

    /**
     * False at construction; flipped only through setSeekStart.
     */
    private boolean seekStart = false;

    /**
     * Defaults to true, unlike the false default of the other flags, so a new entry reports the
     * shadow side selected.
     */
    private boolean isSelectShadow = true;

    /**
     * Builds the shadow/highlight shape; title stays null and filterType 0.
     */
    public EditingToolSplitToneListBean(int holderType, String shadowTitle,String highlightTitle) {
        this.holderType = holderType;
        this.shadowTitle = shadowTitle;
        this.highlightTitle = highlightTitle;
    }

    /**
     * Builds the single-title shape; shadowTitle and highlightTitle stay null, so their getters
     * return null for such entries.
     */
    public EditingToolSplitToneListBean(int holderType, String title ,int filterType) {
        this.holderType = holderType;
        this.title = title;
        this.filterType = filterType;
    }

    public float getCurrentShadowProgress() {
        return currentShadowProgress;
    }

    public void setCurrentShadowProgress(float currentShadowProgress) {
        this.currentShadowProgress = currentShadowProgress;
    }

    public int getDefaultShadowProgress() {
        return defaultShadowProgress;
    }

    public void setDefaultShadowProgress(int defaultShadowProgress) {
        this.defaultShadowProgress = defaultShadowProgress;
    }

    public boolean isSeekStart() {
        return seekStart;
    }

    public void setSeekStart(boolean seekStart) {
        this.seekStart = seekStart;
    }

    public float getCurrentHighlightProgress() {
        return currentHighlightProgress;
    }

    public void setCurrentHighlightProgress(float currentHighlightProgress) {
        this.currentHighlightProgress = currentHighlightProgress;
    }

    public int getDefaultHighlightProgress() {
        return defaultHighlightProgress;
    }

    public void setDefaultHighlightProgress(int defaultHighlightProgress) {
        this.defaultHighlightProgress = defaultHighlightProgress;
    }

    public int getHolderType() {
        return holderType;
    }

    public void setHolderType(int holderType) {
        this.holderType = holderType;
    }

    public String getShadowTitle() {
        return shadowTitle;
    }

    public void setShadowTitle(String shadowTitle) {
        this.shadowTitle = shadowTitle;
    }

    public String getHighlightTitle() {
        return highlightTitle;
    }

    public void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    /**
     * Returns true for a fresh entry from either constructor until setSelectShadow(false) is
     * called.
     */
    public boolean isSelectShadow() {
        return isSelectShadow;
    }

    public void setSelectShadow(boolean selectShadow) {
        isSelectShadow = selectShadow;
    }

    /**
     * Null for entries built with the shadow and highlight titles unless setTitle is called.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
