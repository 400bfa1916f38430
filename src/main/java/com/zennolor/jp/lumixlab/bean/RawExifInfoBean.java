/*
 * Holds a kelvin value, a dbb value and the raw image width and height; the constructor sets all
 * four together, and setters change any of them later.
 */
package com.zennolor.jp.lumixlab.bean;

import app.analytics.CameraConstants;

public class RawExifInfoBean {
    /**
     * The constructor overwrites this default and the dbb default with the values it is given.
     */
    private float kelvin = CameraConstants.KELVIN_VALUES[1]; // 色温
    private float dbb = CameraConstants.TINT_VALUES[1];
    private int rawWidth; // 宽
    private int rawHeight; // 高

    public RawExifInfoBean(float kelvin, float dbb, int rawWidth, int rawHeight) {
        this.kelvin = kelvin;
        this.dbb = dbb;
        this.rawWidth = rawWidth;
        this.rawHeight = rawHeight;
    }

    public float getDbb() {
        return dbb;
    }

    public float getKelvin() {
        return kelvin;
    }

    public int getRawHeight() {
        return rawHeight;
    }

    public int getRawWidth() {
        return rawWidth;
    }

    public void setDbb(float dbb) {
        this.dbb = dbb;
    }

    public void setKelvin(float kelvin) {
        this.kelvin = kelvin;
    }

    public void setRawHeight(int rawHeight) {
        this.rawHeight = rawHeight;
    }

    public void setRawWidth(int rawWidth) {
        this.rawWidth = rawWidth;
    }
}
