/*
 * Holds one adjustable item's state: a fixed type and title, an integer default progress, a float
 * current progress and a seekStart flag. Two constructors differ only in whether the starting
 * current progress is given. Type and title are final; the other fields change through setters.
 */
package com.zennolor.jp.lumixlab.bean;

public class EditingToolLightListBean {

    private final String title;
    private final int type;
    private int defaultProgress;

    /**
     * Set only by the four-argument constructor or setCurrentProgress; otherwise 0.0.
     */
    private float currentProgress;
//    SeekBar Progress反應
    private boolean seekStart = false;

    /**
     * Lets a caller restore a saved position, for example defaultProgress 0 with currentProgress
     * 35.5, in one step.
     */
    public EditingToolLightListBean(int type, String title, int progress, float currentProgress) {
        this.defaultProgress = progress ;
        this.title = title;
        this.type = type;
        this.currentProgress = currentProgress;
    }

    /**
     * Leaves currentProgress at 0.0 regardless of progress, and seekStart false.
     */
    public EditingToolLightListBean(int type, String title, int progress) {
        this.defaultProgress = progress ;
        this.title = title;
        this.type = type;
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

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

}
