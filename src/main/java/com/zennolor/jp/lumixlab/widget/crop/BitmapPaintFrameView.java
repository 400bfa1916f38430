/*
 * Draws a mutable copy of a bitmap, stretched into minShowRectF and then panned, rotated and
 * scaled, and keeps the crop geometry rectangles that other code sets and reads back through plain
 * setters and getters. Drawing happens only after setOriginalBitmap has filled bitmapRect and
 * currentBitmap, and after both maxShowRectF and minShowRectF have a non-zero width; until then
 * onDraw adds nothing to the default view. getShowBitmap renders the whole view into a new bitmap,
 * and getBitmapTransShowArea derives the panned image area from minShowRectF and the offsets.
 */
package com.zennolor.jp.lumixlab.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zennolor.jp.lumixlab.bean.ImageCropBean;
import com.zennolor.jp.lumixlab.util.ActivityLock;

public class BitmapPaintFrameView extends View {

    public Bitmap currentBitmap;
    public Bitmap originalBitmap;
    public ImageCropBean imageCropBean;

    /**
     * Written only by onDraw, so these hold the centre of maxShowRectF as of the last draw and
     * stay 0 before the first one.
     */
    public float centerX = 0f;
    public float centerY = 0f;
    /**
     * True only while onDraw is inside its drawing block.
     */
    public boolean drawing = false;

    /**
     * 图片区域
     */
    public final Rect bitmapRect = new Rect();
    /**
     * 图片区域
     */
    public final RectF bitmapOriginalRectF = new RectF();
    /**
     * 图片显示区域, 该区域为经过滑动之后的图片显示区域
     */
    public final RectF bitmapTransShowArea = new RectF();
    public final RectF minShowRectF = new RectF();
    public final RectF maxShowRectF = new RectF();
    public final RectF limitRectF = new RectF();

    /**
     * 图片旋转度数
     */
    public float bitmapRotateDegree = 0f;
    /**
     * 图片缩放比例
     */
    public float frameScale = 1f;
    /**
     * Absolute pan offsets in pixels, applied in onDraw and in getBitmapTransShowArea.
     */
    public float transX = 0f;
    public float transY = 0f;
    private final Matrix mMatrix = new Matrix();
    public RectF frameScaleTransArea =new RectF();

    public BitmapPaintFrameView(Context context) {
        super(context);
        initPaint();
    }

    public BitmapPaintFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BitmapPaintFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public BitmapPaintFrameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    public final void initPaint(){
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
    }

    public RectF getBitmapOriginalRectF() {
        return bitmapOriginalRectF;
    }

    public float getBitmapRotateDegree() {
        return bitmapRotateDegree;
    }

    public RectF getBitmapTransShowArea() {
        // Reuses the same field, so each call overwrites the RectF returned by the previous one.
        // Example: minShowRectF (0, 0, 100, 50) with transX 10 and transY -5 gives (10, -5, 110,
        // 45).
        RectF rectF = bitmapTransShowArea;
        rectF.set(minShowRectF);
        rectF.offset(transX, transY);
        return rectF;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getCropScale() {
        if (imageCropBean != null){
            // A missing bean and a non-positive bitmapScale both yield 1.
            if (imageCropBean.bitmapScale > 0f){
                return imageCropBean.bitmapScale;
            }else {
                return 1f;
            }
        }else {
            return 1f;
        }
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public float getFrameScale() {
        return frameScale;
    }

    public RectF getFrameScaleTransArea() {
        return frameScaleTransArea;
    }

    public RectF getLimitRectF() {
        return limitRectF;
    }

    public RectF getMaxShowRectF() {
        return maxShowRectF;
    }

    public RectF getMinShowRectF() {
        return minShowRectF;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public Bitmap getShowBitmap() {
        Bitmap bm = null;
        // Returns null until the view has been laid out with a non-zero size; each call allocates
        // a new ARGB_8888 bitmap and draws the whole view into it, background included.
        if (getWidth() > 0 && getHeight() > 0){
            bm = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            draw(canvas);
        }
        return bm;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF maxRectF = maxShowRectF;
        if (maxRectF.width() != 0f && bitmapRect.width() != 0 && minShowRectF.width() != 0f && currentBitmap != null) {
            drawing = true;
            centerX = (maxRectF.left + maxRectF.right) / 2f;
            centerY = (maxRectF.top + maxRectF.bottom) / 2f;
            // The pivot is offset by the pan because the canvas is translated by transX before it
            // rotates, so the pivot always lands at the centre of maxShowRectF, measured from its
            // top-left. Example: maxShowRectF (20, 40, 220, 240) gives a centerX of 120; with
            // transX 30, drawX is 90, and 90 + 30 - 20 = 100, half the rectangle's width.
            final float drawX = centerX - transX;
            final float drawY = centerY - transY;
            canvas.save();
            canvas.translate(-maxRectF.left, -maxRectF.top);
            canvas.translate(transX, transY);
            canvas.rotate(bitmapRotateDegree, drawX, drawY);
            canvas.scale(frameScale, frameScale, drawX, drawY);
            // The whole bitmap is stretched to fit minShowRectF, so it is distorted unless the two
            // rectangles share an aspect ratio.
            canvas.drawBitmap(currentBitmap, bitmapRect, minShowRectF, null);
            canvas.restore();
            drawing = false;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBitmapRotateDegree(float rotate) {
        this.bitmapRotateDegree = rotate;
    }

    public void setCurrentBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    public void setTouching(boolean touching) {
    }

    public void setFFF(RectF rect) {
        // Stores the caller's RectF itself, unlike the setters below, which copy into their own
        // rectangles; later changes to the passed rect show through here.
        frameScaleTransArea = rect;
    }

    public void setFrameRectF(Rect f) {
        // Writes the same limitRectF as setLimitRectF, converting the int Rect to floats.
        limitRectF.set(f);
    }

    public void setFrameScale(float scale) {
        // Zero or negative values are ignored and the previous scale is kept.
        if (scale > 0f){
            this.frameScale = scale;
        }
    }

    public void setLimitRectF(RectF rect) {
        limitRectF.set(rect);
    }

    public void setMaxShowRectF(RectF rect) {
        maxShowRectF.set(rect);
    }

    public void setMinShowRectF(RectF rect) {
        minShowRectF.set(rect);
    }

    public void setOriginalBitmap(Bitmap bitmap) {
        // A null or recycled bitmap clears both references, so onDraw stops drawing.
        if (bitmap == null || bitmap.isRecycled()) {
            synchronized (ActivityLock.class) {}
            originalBitmap = null;
            currentBitmap = null;
            return;
        }
        try {
            originalBitmap = bitmap;
            // getConfig can return null for some pixel formats; ARGB_8888 is used then so that the
            // copy still gets a config.
            Bitmap.Config configBmp = bitmap.getConfig();
            if (configBmp == null){
                configBmp = Bitmap.Config.ARGB_8888;
            }
            // Drawing uses this mutable copy while originalBitmap keeps the caller's bitmap; the
            // source rectangle covers the full original size.
            setCurrentBitmap(bitmap.copy(configBmp, true));
            bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            bitmapOriginalRectF.set(bitmapRect);
        } catch (Exception e) {

            e.getMessage();
            synchronized (ActivityLock.class) {}
            // On failure both references are cleared, as they are for a null input.
            originalBitmap = null;
            currentBitmap = null;
        }
    }

    public void setScaleForRatioChange(float scale) {
        // Multiplies instead of replacing: a frameScale of 2 with a scale of 0.5 gives 1.
        this.frameScale *= scale;
    }

    public void setTransX(float dx) {
        this.transX = dx;
    }

    public void setTransY(float dy) {
        this.transY = dy;
    }

}
