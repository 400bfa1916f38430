/*
 * Holds one adjustable entry keyed by a filter type and a fixed color type, with a title, an
 * integer default progress, a float current progress, a selected color int and a seekStart flag.
 * Two constructors build either a full entry or a bare one carrying only the type pair and color.
 * colorType is final; the remaining fields change through setters, except title, which has no
 * setter.
 */
package com.zennolor.jp.lumixlab.bean;

public class EditingToolHslListBean {

    private int filterType;
    /**
     * Final, so it is fixed by whichever constructor runs.
     */
    private final int colorType;

    private String title;
    private int defaultProgress;

    private float currentProgress = 0 ;
    private boolean seekStart = false;

    /**
     * Stored as a plain int; no conversion or check is applied here.
     */
    private int selectColor;

    /**
     * Sets every field, so currentProgress takes the passed value rather than the 0 default.
     */
    public EditingToolHslListBean(int filterType, int colorType, String title, int progress,float currentProgress, int color) {
        this.seekStart = false;
        this.filterType = filterType;
        this.colorType = colorType;
        this.title = title;
        this.defaultProgress = progress;
        this.currentProgress = currentProgress;
        this.selectColor = color;
    }

    /**
     * Leaves title null, defaultProgress 0, currentProgress 0 and seekStart false; since title has
     * no setter, getTitle returns null for the life of such an entry.
     */
    public EditingToolHslListBean(int filterType, int colorType,int color) {
        this.filterType = filterType;
        this.colorType = colorType;
        this.selectColor = color;
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getDefaultProgress() {
        return defaultProgress;
    }

    public void setDefaultProgress(int defaultProgress) {
        this.defaultProgress = defaultProgress;
    }

    public boolean isSeekStart() {
        return seekStart;
    }

    public void setSeekStart(boolean seekStart) {
        this.seekStart = seekStart;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getColorType() {
        return colorType;
    }

    public String getTitle() {
        return title;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }
}
