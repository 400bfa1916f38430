/*
 * Holds nine float values for how a frame is scaled and offset inside a container, and turns them
 * into text and back. toString writes them as "name = value" pairs in a fixed order inside braces,
 * and initByString reads that same text, so both must keep the same field order and separators.
 * Parsing changes the object only when the text has nine pairs and a positive scale; otherwise the
 * current values stay.
 */
package com.zennolor.jp.lumixlab.bean;

public class FrameScaleTransInfo {
    private final String TAG = FrameScaleTransInfo.class.getSimpleName();
    private float ratio;//容器比例
    private float transX;
    private float transY;
    /**
     * Starts at 1, so an instance made with the no-arg constructor has a non-zero scale while
     * every other field is 0.
     */
    private float scale = 1f;
    private float frameShowWidth;
    private float frameShowHeight;
    private float frameMaxWidth;
    private float frameMaxHeight;
    private float scaleWithBlank;//整体缩放
    public FrameScaleTransInfo(){}
    public FrameScaleTransInfo(float ratio,float transX,
                               float transY, float scale,
                               float frameShowWidth,float frameShowHeight,
                               float frameMaxWidth, float frameMaxHeight,float scaleWithBlank){
        this.ratio = ratio;
        this.transX = transX;
        this.transY = transY;
        this.scale = scale;
        this.frameShowWidth = frameShowWidth;
        this.frameShowHeight = frameShowHeight;
        this.frameMaxWidth = frameMaxWidth;
        this.frameMaxHeight = frameMaxHeight;
        this.scaleWithBlank = scaleWithBlank;
    }

    public float getFrameMaxHeight() {
        return frameMaxHeight;
    }

    public float getFrameMaxWidth() {
        return frameMaxWidth;
    }

    public float getFrameShowHeight() {
        return frameShowHeight;
    }

    public float getFrameShowWidth() {
        return frameShowWidth;
    }

    public float getRatio() {
        return ratio;
    }

    public float getScale() {
        return scale;
    }

    public float getScaleWithBlank() {
        return scaleWithBlank;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    public void setFrameMaxHeight(float frameMaxHeight) {
        this.frameMaxHeight = frameMaxHeight;
    }

    public void setFrameMaxWidth(float frameMaxWidth) {
        this.frameMaxWidth = frameMaxWidth;
    }

    public void setFrameShowHeight(float frameShowHeight) {
        this.frameShowHeight = frameShowHeight;
    }

    public void setFrameShowWidth(float frameShowWidth) {
        this.frameShowWidth = frameShowWidth;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setScaleWithBlank(float scaleWithBlank) {
        this.scaleWithBlank = scaleWithBlank;
    }

    public void setTransX(float transX) {
        this.transX = transX;
    }

    public void setTransY(float transY) {
        this.transY = transY;
    }

    @Override
    public String toString() {
        // The order here and the ", " and " = " separators are what initByString splits on;
        // adding, removing or reordering a field breaks parsing of text written by this method.
        return "{" +
                "ratio = " + ratio +
                ", transX = " + transX +
                ", transY = " + transY +
                ", scale = " + scale +
                ", frameShowWidth = " + frameShowWidth +
                ", frameShowHeight = " + frameShowHeight +
                ", frameMaxWidth = " + frameMaxWidth +
                ", frameMaxHeight = " + frameMaxHeight +
                ", scaleWithBlank = " + scaleWithBlank +
                '}';
    }

    /**
     * Fills this object from toString output and returns this so calls can be chained; null text,
     * a pair count other than nine, or a scale that is not positive leaves every field as it was.
     */
    public FrameScaleTransInfo initByString(String info){
        if(info == null){
            return this;
        }
        // Drops the closing brace so the last value parses, e.g. "scaleWithBlank = 0.4444445}"
        // loses its "}"; the opening brace stays on the first pair, but only the text after "=" is
        // parsed, so "{ratio = 1.0" still gives 1.0.
        info = info.trim().replace("}","");
        String[] list = info.split(",");
        if(list.length != 9){
            return this;
        }
        float[] floats = new float[9];
        try {
            for (int i = 0; i < list.length; i++) {
                /**
                * ratio = 1.0,
                *transX = 0.0,
                * transY = 0.0,
                * scale = 0.4444445,
                * frameShowWidth = 1440.0,
                * frameShowHeight = 1440.0,
                * frameMaxWidth = 3240.0,
                * frameMaxHeight = 3240.0,
                * scaleWithBlank = 0.4444445
                * */
                String temp = list[i].split("=")[1];
                // Float.parseFloat ignores the spaces around the value, so " 1440.0" gives 1440.0;
                // a pair without "=" or with a bad number ends the loop.
                floats[i] = Float.parseFloat(temp);
            }
        }catch (Exception e){
            // remaining values stay 0
        }
        // Index 3 is scale; if parsing stopped before it, it is still 0 and the object comes back
        // unchanged, while a stop after it still applies the parsed values with zeros for the
        // rest.
        float scale = floats[3];
        if(scale <= 0){
            return this;
        }
        // Values are applied in the same order toString writes them.
        setRatio(floats[0]);
        setTransX(floats[1]);
        setTransY(floats[2]);
        setScale(floats[3]);
        setFrameShowWidth(floats[4]);
        setFrameShowHeight(floats[5]);
        setFrameMaxWidth(floats[6]);
        setFrameMaxHeight(floats[7]);
        setScaleWithBlank(floats[8]);
        return this;
    }
}
