/*
 * Holds one adjustable item's state: a fixed type and title, an integer default progress, a float
 * current progress and a seekStart flag. Type and title are final, so a new object is needed to
 * change them; the other fields change through setters.
 */
package com.zennolor.jp.lumixlab.bean;

public class EditingToolColorListBean {

    private final String title ;
    private final int type ;
    private int defaultProgress;

    /**
     * Not set by the constructor, so it reads 0.0 until setCurrentProgress is called, whatever
     * defaultProgress holds.
     */
    private float currentProgress;
//  SeekBar Progress意思
    private boolean seekStart = false;

    /**
     * Stores progress as defaultProgress only; currentProgress stays 0.0 and seekStart stays
     * false.
     */
    public EditingToolColorListBean(int type, String title, int progress) {
        this.defaultProgress = progress ;
        this.title = title ;
        this.type = type ;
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
