/*
 * Holds one list entry: a type and title fixed at construction, a default progress as an int and a
 * current progress as a float, plus a flag toggled through setSeekStart.
 */
package com.zennolor.jp.lumixlab.bean;

public class EditingToolNewRawListBean {

    private final int type;
    private final String title;
    private int defaultProgress;
    private float currentProgress;
    /**
     * Starts false and changes only through setSeekStart.
     */
    private boolean isSeekStart = false;

    public EditingToolNewRawListBean(int type, String title, int defaultProgress, float currentProgress) {
        this.defaultProgress = defaultProgress;
        this.title = title;
        this.type = type;
        this.currentProgress = currentProgress;
    }

    /**
     * currentProgress stays at 0 here rather than being copied from the default.
     */
    public EditingToolNewRawListBean(int type, String title, int defaultProgress) {
        this.defaultProgress = defaultProgress;
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getType() {
        return type;
    }

    public int getDefaultProgress() {
        return defaultProgress;
    }

    public void setDefaultProgress(int defaultProgress) {
        this.defaultProgress = defaultProgress;
    }

    public boolean isSeekStart() {
        return isSeekStart;
    }

    public void setSeekStart(boolean seekStart) {
        isSeekStart = seekStart;
    }
}
