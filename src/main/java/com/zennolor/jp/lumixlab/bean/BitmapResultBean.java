/*
 * Pairs a Bitmap with an Rgb48Image for one result; each field is set by its own setter and stays
 * null until then.
 */
package com.zennolor.jp.lumixlab.bean;

import android.graphics.Bitmap;

import imaging.Rgb48Image;

public class BitmapResultBean {
    private Bitmap bitmap;
    private Rgb48Image imageRgb48;
    public BitmapResultBean(){
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Rgb48Image getImageRgb48() {
        return imageRgb48;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImageRgb48(Rgb48Image imageRgb48) {
        this.imageRgb48 = imageRgb48;
    }
}
