/*
 * Holds the crop state of an edit: translation, crop size, per-axis scale, aspect ratio, image
 * width and rotation. All values are mutable, and toString prints every one of them for logging.
 */
package com.zennolor.jp.lumixlab.bean;

public class EditCropBean {

    private float translationX;
    private float translationY;
    private int cropWidth;
    private int cropHeight;
    private float cropScaleX;
    private float cropScaleY;
    private float cropAspectRatio;
    private int imageWidth;
    private int cropRotate;

    /**
     * Leaves every field at 0, including the aspect ratio and both scales, so callers must set
     * these before using them as divisors or multipliers.
     */
    public EditCropBean() {

    }

    /**
     * Sets seven values only. imageWidth and cropRotate stay 0 until their setters are called.
     */
    public EditCropBean(float translationX, float translationY, int cropWidth, int cropHeight, float cropScaleX, float cropScaleY, float cropAspectRatio) {
        this.translationX = translationX;
        this.translationY = translationY;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.cropScaleX = cropScaleX;
        this.cropScaleY = cropScaleY;
        this.cropAspectRatio = cropAspectRatio;
    }

    public float getCropAspectRatio() {
        return cropAspectRatio;
    }

    public float getCropScaleY() {
        return cropScaleY;
    }

    public float getCropScaleX() {
        return cropScaleX;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getCropRotate() {
        return cropRotate;
    }

    public void setCropAspectRatio(float cropAspectRatio) {
        this.cropAspectRatio = cropAspectRatio;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setCropRotate(int cropRotate) {
        this.cropRotate = cropRotate;
    }

    public void setCropScaleX(float cropScaleX) {
        this.cropScaleX = cropScaleX;
    }

    public void setCropScaleY(float cropScaleY) {
        this.cropScaleY = cropScaleY;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    /**
     * Lists all nine fields. A field added to the class needs adding here to appear in logs.
     */
    @Override
    public String toString() {
        return "EditCropBean{" +
                "translationX=" + translationX +
                ", translationY=" + translationY +
                ", cropWidth=" + cropWidth +
                ", cropHeight=" + cropHeight +
                ", cropScaleX=" + cropScaleX +
                ", cropScaleY=" + cropScaleY +
                ", cropAspectRatio=" + cropAspectRatio +
                ", imageWidth=" + imageWidth +
                ", cropRotate=" + cropRotate +
                '}';
    }
}
