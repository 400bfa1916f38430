/*
 * Holds one adjustable item's state: an int type, a title, an integer default progress, a float
 * current progress and a seekStart flag. All five fields are mutable through setters, and no
 * method derives one value from another.
 */
package com.zennolor.jp.lumixlab.bean;

public class EditingToolEffectListBean {

    private int type ;
    private String title ;
    private int defaultProgress;

    /**
     * Left at 0.0 by the constructor; a separate float from the int default, so fractional
     * positions can be stored.
     */
    private float currentProgress;

    /**
     * False at construction; flipped only through setSeekStart.
     */
    private boolean seekStart = false;

    /**
     * Copies progress into defaultProgress only; currentProgress stays 0.0.
     */
    public EditingToolEffectListBean(int type, String title,int progress) {
        this.type = type;
        this.title = title;
        this.defaultProgress = progress ;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
