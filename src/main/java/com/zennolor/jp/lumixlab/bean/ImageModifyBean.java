/*
 * Fits a bitmap into a measured view so that it keeps its aspect ratio and sits centred, and keeps
 * the rotation, scale and offset that go with that fit. setRotate decides through isOriginalSize
 * whether the bitmap's width and height are swapped before the ratio is taken. getMatchViewRect
 * works from originalBitmapSize, while getMatchViewSize and getVerticalMatchedBitmapSize work from
 * bitmapSize. setMeasuredSize, setRotate and the matching size setter must run before these
 * getters, or they dereference a null Point or Size. getMatchViewSize also writes scale and
 * transPosition as side effects.
 */
package com.zennolor.jp.lumixlab.bean;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Size;

public class ImageModifyBean {

    private Point bitmapSize;
    private Point measuredSize;
    private int rotate;
    private PointF transPosition;
    /**
     * Stays null until getMatchViewSize or setScale assigns it, so unboxing getScale() earlier
     * throws.
     */
    private Float scale;
    /**
     * One Point shared by getMatchViewRect and getMatchViewSize and overwritten on each call;
     * getMatchViewSize hands out this same object, so a caller that keeps it sees later changes.
     */
    private Point matchViewSize;

    private Size originalBitmapSize;
    //由setRotate()赋值,
    //true：0或180旋转，即原宽高；false：90或270旋转，即宽高颠倒
    private boolean isOriginalSize;

    public ImageModifyBean() {

    }

    public void setBitmapSize(Size size) {
        this.bitmapSize = new Point(size.getWidth(), size.getHeight());
    }

    public void setOriginalBitmapSize(final int[] size) {
        originalBitmapSize = new Size(size[0], size[1]);
    }

    public void setBitmapSize(int[] size) {
        Point bitmapSize = new Point();
        bitmapSize.x = size[0];
        bitmapSize.y = size[1];
        this.bitmapSize = bitmapSize;
    }

    public void setOriginalBitmapSize(Size bitmapSize) {
        this.originalBitmapSize = new Size(bitmapSize.getWidth(), bitmapSize.getHeight());
    }

    public Point getBitmapSize() {
        return bitmapSize;
    }

    //获取视图大小与之前图片等比早居中的矩形框(左上右下坐标)
    public RectF getMatchViewRect() {
        // Example: original 4000x3000 rotated 90 gives ratioC 0.75; view 1080x1920 gives ratioV
        // 0.5625, so the first branch runs: width 1080, height round(1080/0.75)=1440, translateY
        // (1920-1440)/2=240, rect (0,240,1080,1680).
        float ratioC = isOriginalSize ? (float) originalBitmapSize.getWidth() / (float) originalBitmapSize.getHeight() : (float) originalBitmapSize.getHeight() / (float) originalBitmapSize.getWidth();
        float ratioV = (float) measuredSize.x / measuredSize.y;
        if (matchViewSize == null) {
            matchViewSize = new Point();
        }

        float translateX = 0, translateY = 0;
        //图片比视图宽
        if (ratioC > ratioV) {
            matchViewSize.x = measuredSize.x;
            matchViewSize.y = Math.round(measuredSize.x / ratioC);
            // Dividing by 2f keeps a half pixel when the leftover space is odd.
            translateY = (measuredSize.y - matchViewSize.y) / 2f;
            //视图比图片宽
        } else {
            matchViewSize.y = measuredSize.y;
            matchViewSize.x = Math.round(measuredSize.y * ratioC);
            translateX = (measuredSize.x - matchViewSize.x) / 2f;
        }
        return new RectF(translateX, translateY, translateX + matchViewSize.x, translateY + matchViewSize.y);
    }


    //setBitmapSize()后调用
    //获取视图大小与之前图片等比居中的宽高
    public Point getMatchViewSize() {
        float ratioC = isOriginalSize ? (float) bitmapSize.x / bitmapSize.y : (float) bitmapSize.y / bitmapSize.x;
        // When sides are swapped, scale is the inverse ratio, e.g. bitmap 4000x3000 at 90 gives
        // ratioC 0.75 and scale about 1.333; at 0 or 180 it is 1.
        scale = isOriginalSize ? 1.0F : 1 / ratioC;
        float ratioV = (float) measuredSize.x / measuredSize.y;
        if (matchViewSize == null) {
            matchViewSize = new Point();
        }

        //图片比视图宽
        if (ratioC > ratioV) {
            matchViewSize.x = measuredSize.x;
            matchViewSize.y = Math.round(measuredSize.x / ratioC);
            //视图比图片宽
        } else {
            matchViewSize.y = measuredSize.y;
            matchViewSize.x = Math.round(measuredSize.y * ratioC);
        }

        if (transPosition == null){
            transPosition = new PointF();
        }
        // Writes into the existing PointF, which may be an object passed in through
        // setTransPosition, rather than replacing it.
        transPosition.x = ((float) measuredSize.x - (float) matchViewSize.x) / 2;
        transPosition.y = ((float) measuredSize.y - (float) matchViewSize.y) / 2;
        return matchViewSize;
    }

    public Point getMeasuredSize() {
        return measuredSize;
    }

    public Size getOriginalBitmapSize() {
        return originalBitmapSize;
    }

    /**
     * Plain width over height of bitmapSize, ignoring rotation.
     */
    public float getRatio() {
        return (float) bitmapSize.x / bitmapSize.y;
    }

    public int getRotate() {
        return rotate;
    }

    public Float getScale() {
        return scale;
    }

    public PointF getTransPosition() {
        return transPosition;
    }

    //获取匹配后的宽高
    public Point getVerticalMatchedBitmapSize() {
        // Unlike getMatchViewSize, ignores rotation, returns a new Point each call and leaves
        // matchViewSize, scale and transPosition untouched.
        Point matchedSize = new Point();
        float ratioC = (float) bitmapSize.x / bitmapSize.y;
        float ratioV = (float) measuredSize.x / measuredSize.y;
        //图片比视图宽
        if (ratioC > ratioV) {
            matchedSize.x = measuredSize.x;
            matchedSize.y = Math.round(measuredSize.x / ratioC);
        } else {
            matchedSize.y = measuredSize.y;
            matchedSize.x = Math.round(measuredSize.y * ratioC);
        }
        return matchedSize;
    }

    //获取匹配后的视图宽高间距
    public PointF getVerticalMatchedOffset() {
        Point matchedSize = getVerticalMatchedBitmapSize();
        // Half of the unused view space on each axis centres the fitted bitmap; one of the two
        // values is always 0 or close to it.
        float translateX = (getMeasuredSize().x - matchedSize.x) / 2f;
        float translateY = (getMeasuredSize().y - matchedSize.y) / 2f;
        return new PointF(translateX, translateY);

    }

    public boolean isOriginalSize() {
        return isOriginalSize;
    }

    public void setMeasuredSize(int width, int height) {
        this.measuredSize = new Point(width, height);
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
        // Only exactly 0 and 180 keep the sides; any other value, including 360 or a negative
        // angle, is treated as swapped.
        isOriginalSize = (rotate == 0 || rotate == 180);
    }

    public void setScale(Float scale) {
        this.scale = scale;
    }

    public void setTransPosition(PointF transPosition) {
        this.transPosition = transPosition;
    }
}
