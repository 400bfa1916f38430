package com.zennolor.jp.lumixlab.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * class used to store heif file detail information
 */
public class HeifInfoBean {
    /**
     * number of frames
     */
    private int frameNum=0;

    /**duration*/
    private int duration=0;

    /**list contains width and height information of each frame*/
    List<HeifSizeBean> frameList=new ArrayList<>();

    private void addHeifSize(int width,int height){
        HeifSizeBean heifSize=new HeifSizeBean();
        heifSize.setWidth(width);
        heifSize.setHeight(height);
        frameList.add(heifSize);
    }

    public int getDuration() {
        return duration;
    }

    public List<HeifSizeBean> getFrameList() {
        return frameList;
    }

    public int getFrameNum() {
        return frameNum;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Replaces the list. getFrameList returns the live list, so callers that change it change this
     * bean. frameNum is not kept in step with the list size.
     */
    public void setFrameList(List<HeifSizeBean> frameList) {
        this.frameList = frameList;
    }

    public void setFrameNum(int frameNum) {
        this.frameNum = frameNum;
    }
}
