/*
 * Holds one entry of an adjustment list: a type code, a title, default and current progress, a
 * filter value, switch state, a raw-file flag and tone-curve selection and indicator flags. Each
 * of the three constructors seeds a different subset of these, and the type code
 * TYPE_TONE_CURVE_BUTTON marks the entry that isToneCurveButton reports.
 */
package com.zennolor.jp.lumixlab.bean;

public class EditingAdjustCommonBean {

    /**
     * The type code that makes isToneCurveButton return true.
     */
    public static final int TYPE_TONE_CURVE_BUTTON = -100;

    /**
     * Sets both progress values and the filter value to zero and leaves the raw-file flag false;
     * only the tone-curve selection and indicator flags come from the caller.
     */
    public EditingAdjustCommonBean(int type, String title, boolean isToneCurveSelected, boolean showIndicator) {
        this.type = type;
        this.title = title;
        this.defaultProgress = 0;
        this.currentProgress = 0;
        this.filterValue = 0;
        this.isSwitchChecked = false;
        this.isRawFile = false;
        this.isToneCurveSelected = isToneCurveSelected;
        this.showIndicator = showIndicator;
    }

    private int type;
    private String title;
    private int defaultProgress;
    private int currentProgress;
    /**
     * Defaults to true; no constructor changes it, so only setSwitchEnabled does.
     */
    private boolean switchEnabled = true;
    private boolean isSwitchChecked;
    private boolean isRawFile;
    private float filterValue;

    private boolean isToneCurveSelected;
    private boolean showIndicator;

    /**
     * Current progress starts equal to the default, so an untouched entry reports the two as
     * equal; both tone-curve flags start false.
     */
    public EditingAdjustCommonBean(int type, String title, int defaultProgress, float filterValue,
                                   boolean isRawFile) {
        this.type = type;
        this.title = title;
        this.defaultProgress = defaultProgress;
        this.currentProgress = defaultProgress;
        this.filterValue = filterValue;
        this.isSwitchChecked = false;
        this.isRawFile = isRawFile;

        this.isToneCurveSelected = false;
        this.showIndicator = false;
    }

    /**
     * Uses type -1 and an empty title; switchEnabled keeps its true default and isRawFile stays
     * false.
     */
    public EditingAdjustCommonBean() {
        this.type = -1;
        this.title = "";
        this.defaultProgress = 0;
        this.currentProgress = 0;
        this.filterValue = 0;

        this.isSwitchChecked = false;

        this.isToneCurveSelected = false;
        this.showIndicator = false;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDefaultProgress() {
        return defaultProgress;
    }

    public void setDefaultProgress(int defaultProgress) {
        this.defaultProgress = defaultProgress;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public boolean isSwitchEnabled() {
        return switchEnabled;
    }

    public void setSwitchEnabled(boolean switchEnabled) {
        this.switchEnabled = switchEnabled;
    }

    public float getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(float filterValue) {
        this.filterValue = filterValue;
    }

    public boolean isSwitchChecked() {
        return isSwitchChecked;
    }

    public void setSwitchChecked(boolean switchChecked) {
        isSwitchChecked = switchChecked;
    }

    public boolean isRawFile() {
        return isRawFile;
    }

    public boolean isToneCurveButton() {
        return this.type == TYPE_TONE_CURVE_BUTTON;
    }

    public void setRawFile(boolean rawFile) {
        isRawFile = rawFile;
    }

    public boolean isToneCurveSelected() {
        return isToneCurveSelected;
    }

    public void setToneCurveSelected(boolean toneCurveSelected) {
        isToneCurveSelected = toneCurveSelected;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }
}
