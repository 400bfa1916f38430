/*
 * Mutable record for one LUT entry in a list: two bitmaps, text labels, an id, a source string, an
 * intensity, a token and two flags. Nothing is computed; each getter returns what its setter last
 * stored, or the field's default. With no declared constructor, callers create it empty and fill
 * it through setters. Bitmaps are held by reference only, and no setter here copies or releases
 * them.
 */
package com.zennolor.jp.lumixlab.bean;

import android.graphics.Bitmap;

public class EditLutListBean {

    private Bitmap lutBitmap;

    private String cubeTitle;

    private String photoStyle;

    private Bitmap cubeBitmap;

    /**
     * Plain int with no range check; reads 0 until setIs33Or17Lut is called.
     */
    private int is33Or17Lut;

    /**
     * Selection flag, false until setSelect is called.
     */
    private boolean isSelect = false ;

    /**
     * An id that was never set reads as 0.
     */
    private long lutId;

    private String lutSource;

    /**
     * Starts at 1 rather than 0, so an entry never given an intensity reports full strength; the
     * setter accepts any float, including negatives.
     */
    private float lutIntensity = 1;

    /**
     * Starts at 0 and changes only through setLutToken.
     */
    private int lutToken = 0;

    /**
     * False by default and changed only through setTempLutEstimate.
     */
    private boolean tempLutEstimate = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCubeTitle() {
        return cubeTitle;
    }

    public void setCubeTitle(String cubeTitle) {
        this.cubeTitle = cubeTitle;
    }

    public String getPhotoStyle() {
        return photoStyle;
    }

    public void setPhotoStyle(String photoStyle) {
        this.photoStyle = photoStyle;
    }

    public Bitmap getLutBitmap() {
        return lutBitmap;
    }

    public void setLutBitmap(Bitmap lutBitmap) {
        this.lutBitmap = lutBitmap;
    }

    public Bitmap getCubeBitmap() {
        return cubeBitmap;
    }

    public void setCubeBitmap(Bitmap cubeBitmap) {
        this.cubeBitmap = cubeBitmap;
    }

    public int getIs33Or17Lut() {
        return is33Or17Lut;
    }

    public void setIs33Or17Lut(int is33Or17Lut) {
        this.is33Or17Lut = is33Or17Lut;
    }

    public long getLutId() {
        return lutId;
    }

    public void setLutId(long lutId) {
        this.lutId = lutId;
    }

    public String getLutSource() {
        return lutSource;
    }

    public void setLutSource(String lutSource) {
        this.lutSource = lutSource;
    }

    public float getLutIntensity() {
        return lutIntensity;
    }

    public void setLutIntensity(float lutIntensity) {
        this.lutIntensity = lutIntensity;
    }

    public int getLutToken() {
        return lutToken;
    }

    public void setLutToken(int lutToken) {
        this.lutToken = lutToken;
    }

    public boolean isTempLutEstimate() {
        return tempLutEstimate;
    }

    public void setTempLutEstimate(boolean tempLutEstimate) {
        this.tempLutEstimate = tempLutEstimate;
    }
}
