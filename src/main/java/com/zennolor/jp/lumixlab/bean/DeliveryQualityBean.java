/*
 * Describes one entry in a delivery quality list: its QualityLevel id, display text and UI flags
 * for chosen, shown, USB in use and RTMP.
 */
package com.zennolor.jp.lumixlab.bean;

import app.camera.QualityLevel;

public class DeliveryQualityBean {

    /**
     * Identifies the entry by QualityLevel, while quality holds the text shown for it.
     */
    private QualityLevel id;
    private String quality;
    //是否選取
    private boolean isChosen;
    //是否要顯示
    private boolean isShow = true;
    /**
     * The USB and RTMP flags start false. Only isShow starts true, so a new entry is visible but
     * neither chosen nor tied to USB or RTMP until set.
     */
    private boolean isUsedUsb = false;

    private boolean isRTMP = false;

    public QualityLevel getId() {
        return id;
    }

    public String getQuality() {
        return quality;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public boolean isRTMP() {
        return isRTMP;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isUsedUsb() {
        return isUsedUsb;
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    public void setId(QualityLevel id) {
        this.id = id;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRTMP(boolean RTMP) {
        isRTMP = RTMP;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setUsedUsb(boolean usedUsb) {
        isUsedUsb = usedUsb;
    }
}
