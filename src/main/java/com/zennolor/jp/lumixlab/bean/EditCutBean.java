/*
 * Holds the trim state of a video edit. It has start, end and current times, plus four horizontal
 * positions that mark the cut region's corners.
 */
package com.zennolor.jp.lumixlab.bean;

public class EditCutBean {
    /**
     * All three times start at 0, and the setters do not enforce start ≤ current ≤ end, so callers
     * must keep that order themselves.
     */
    private long startTime = 0;
    private long endTime = 0;
    private long currentTime = 0;

    public long getCurrentTime() {
        return currentTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    //截影片的區域
    private float leftTopX;
    /**
     * Only x positions are stored for the four corners. Any vertical extent has to come from
     * elsewhere, and the values start at 0.
     */
    private float rightTopX;
    private float leftBottomX;
    private float rightBottomX;

    public float getLeftBottomX() {
        return leftBottomX;
    }

    public float getLeftTopX() {
        return leftTopX;
    }

    public float getRightBottomX() {
        return rightBottomX;
    }

    public float getRightTopX() {
        return rightTopX;
    }

    public void setLeftBottomX(float leftBottomX) {
        this.leftBottomX = leftBottomX;
    }

    public void setLeftTopX(float leftTopX) {
        this.leftTopX = leftTopX;
    }

    public void setRightBottomX(float rightBottomX) {
        this.rightBottomX = rightBottomX;
    }

    public void setRightTopX(float rightTopX) {
        this.rightTopX = rightTopX;
    }
}
