package com.zennolor.jp.lumixlab.widget;

/**
 * Told by CropBoxView after each move of the crop box, with the box's ratio and proportions.
 */
public interface CropBoxChangeListener {
    void proportionChange(float aspectRatio, float proportionX, float proportionY);
}
