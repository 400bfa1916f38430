/*
 * Draws a bitmap turned by quarter turns and optionally mirrored, then panned, rotated by
 * bitmapRotateDegree and scaled about the crop frame's centre. originalBitmap is the source;
 * updateCurrentBitmap and updateBitmapLayout rebuild currentBitmap from it through
 * ImageCropUtils.rotateBitmap. updateBitmapLayout also refits notRotateTransRectF into
 * basePaintAreaRectF and converts the pan and scale to the new layout. onDraw reads transX/transY,
 * bitmapRotateDegree and bitmapScale, all set from outside, and draws nothing until
 * basePaintAreaRectF has a width.
 */
package crop.view;

import app.analytics.ImageCropUtils;
import app.analytics.ThreadLock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public final class CropImageView extends View {

    /**
     * Source for each rebuild of currentBitmap; onDraw draws only currentBitmap.
     */
    public Bitmap originalBitmap;
    public Bitmap currentBitmap;

    public void setwToh(float wToh) {
    }

    public void setFrameRectF(RectF frameRectF) {
        this.frameRectF.set(frameRectF);
    }

    public void setFrameRectF(Rect frameRectF) {
        this.frameRectF.set(frameRectF);
    }

    /**
     * Frame centre, refreshed by each onDraw that passes the width check.
     */
    public float centerX = 0f;

    public float centerY = 0f;

    /**
     * Source rect for drawBitmap, sized to the quarter-turned bitmap after updateBitmapLayout.
     */
    public final Rect bitmapRect = new Rect();
    public final RectF bitmapOriginalRectF = new RectF();
    /**
     * Reused by getBitmapTransShowArea, so its contents change on each call.
     */
    public final RectF bitmapTransShowArea = new RectF();


    /**
     * Destination rect of drawBitmap before pan, rotation and scale are applied.
     */
    public final RectF notRotateTransRectF = new RectF();
    public final RectF basePaintAreaRectF = new RectF();
    public final RectF frameRectF = new RectF();

    /**
     * True only while onDraw's drawing body runs; the gesture listener skips invalidate then.
     */
    public boolean drawing = false;

    public float bitmapRotateDegree = 0;
    public int rotate90times = 0;
    public boolean mirror = false;
    public float bitmapScale = 0.1f;
    public float transX = 0;
    public float transY = 0;
    /**
     * Scratch matrix shared by both update methods and reset after use.
     */
    public final Matrix matrix = new Matrix();

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CropImageView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Without currentTrans the pan is mirrored on one axis first: transX flips for an even
     * quarter-turn count and transY for an odd one. The bitmap is then rebuilt from the original.
     */
    public final void updateCurrentBitmap(boolean currentTrans) {
        Bitmap rotate;
        if (!currentTrans) {
            if (rotate90times % 2 == 0)
                //根据旋转角度不同  平移方向相反
                transX = transX * -1;
            else
                //原x轴变为y轴  但平移方向 与数轴方向 相反
                transY = transY * -1;
        }
        rotate = ImageCropUtils.rotateBitmap(rotate90times, originalBitmap, mirror);
        setCurrentBitmap(rotate);
        matrix.reset();
    }

    public final void updateBitmapLayout(float ratio, boolean currentTrans) {
        if (this.originalBitmap != null) {
            // Bounding box of the original after rotate90times quarter turns about its centre;
            // 4000×3000 turned once gives 3000×4000.
            RectF origin = new RectF(0, 0, this.originalBitmap.getWidth(), this.originalBitmap.getHeight());
            matrix.reset();
            matrix.preRotate(rotate90times * 90, origin.centerX(), origin.centerY());
            matrix.mapRect(origin);
            matrix.reset();

            bitmapOriginalRectF.set(0, 0, origin.width(), origin.height());
            bitmapRect.set(0, 0, (int) origin.width(), (int) origin.height());
            // Fits that box into the paint area, keeping its aspect and centring it.
            matrix.setRectToRect(origin, basePaintAreaRectF, Matrix.ScaleToFit.CENTER);
            matrix.mapRect(origin);

            // Side-length factor between the new fitted rect and the previous one, read before
            // notRotateTransRectF is replaced. Going from 1200×900 to 675×900 gives
            // √(607500/1080000) = 0.75.
            float areaRatio = (float) Math.sqrt(origin.width() * origin.height() /
                    (notRotateTransRectF.width() * notRotateTransRectF.height()));

            // Scales the caller's ratio by the old fitted height over the new fitted width; with
            // the sizes above that is 900/675 ≈ 1.33.
            ratio *= notRotateTransRectF.height() / origin.width();
            notRotateTransRectF.set(origin);
            if (!currentTrans) {
                bitmapScale *= ratio;
            }

            Bitmap rotate = ImageCropUtils.rotateBitmap(rotate90times, this.originalBitmap, mirror);
            setCurrentBitmap(rotate);
            matrix.reset();

            if (!currentTrans) {
                //将transX transY 转换到View里的坐标 方便转化到新的Rect中的坐标
                float[] trans = new float[]{frameRectF.centerX() + transX, frameRectF.centerY() + transY};
                // Rotates the panned point 90° about the frame centre, taking the offset (x, y) to
                // (−y, x). A pan of (10, 0) becomes (0, 10) before the areaRatio scaling.
                matrix.reset();
                matrix.postRotate(90, frameRectF.centerX(), frameRectF.centerY());
                matrix.mapPoints(trans);


                //再次设置图片平移坐标
                transX = trans[0] - frameRectF.centerX();
                transY = trans[1] - frameRectF.centerY();
                transX *= areaRatio;
                transY *= areaRatio;
            }
            synchronized (ThreadLock.class) {
            }
        }
    }


    public RectF getBasePaintAreaRectF() {
        return basePaintAreaRectF;
    }

    public RectF getBitmapOriginalRectF() {
        return bitmapOriginalRectF;
    }

    public float getBitmapRotateDegree() {
        return bitmapRotateDegree;
    }

    public float getBitmapScale() {
        return bitmapScale;
    }

    /**
     * Returns the shared bitmapTransShowArea, so callers that keep the result copy it first.
     */
    public RectF getBitmapTransShowArea() {
        bitmapTransShowArea.set(notRotateTransRectF);
        bitmapTransShowArea.offset(transX, transY);
        return bitmapTransShowArea;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public RectF getNotRotateTransRectF() {
        return notRotateTransRectF;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public int getRotate90times() {
        return rotate90times;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a paint area with a width has been set.
        if (basePaintAreaRectF.width() != 0) {
            drawing = true;
            centerX = (frameRectF.left + frameRectF.right) / 2;
            centerY = (frameRectF.top + frameRectF.bottom) / 2;
            // cX and cY are the frame centre minus the pan, so after the pan translate the pivot
            // lands back on the frame centre, offset only by basePaintAreaRectF's top-left.
            final float cX = centerX - transX;
            final float cY = centerY - transY;
            canvas.save();
            canvas.translate(-basePaintAreaRectF.left, -basePaintAreaRectF.top);
            canvas.translate(transX, transY);
            canvas.rotate(bitmapRotateDegree, cX, cY);
            canvas.scale(bitmapScale, bitmapScale, cX, cY);
            if (this.currentBitmap != null) {
                canvas.drawBitmap(this.currentBitmap, bitmapRect, notRotateTransRectF, null);
            }
            canvas.restore();
            drawing = false;
        }
    }

    public void setBasePaintAreaRectF(RectF basePaintAreaRectF) {
        this.basePaintAreaRectF.set(basePaintAreaRectF);
    }

    public void setBitmapRotateDegree(float bitmapRotateDegree) {
        this.bitmapRotateDegree = bitmapRotateDegree;
    }

    public void setBitmapScale(float bitmapScale) {
        // Values at or below zero are ignored, so this setter never makes the scale zero or
        // negative.
        if (bitmapScale > 0)
            this.bitmapScale = bitmapScale;
    }

    public void setCurrentBitmap(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    public synchronized void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setNotRotateTransRectF(RectF notRotateTransRectF) {
        this.notRotateTransRectF.set(notRotateTransRectF);
    }


    /**
     * The current bitmap becomes a mutable copy; a null bitmap clears the source but leaves
     * currentBitmap and the rects as they were.
     */
    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
        if (originalBitmap != null) {
            setCurrentBitmap(originalBitmap.copy(originalBitmap.getConfig(), true));
            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();
            bitmapRect.set(0, 0, width, height);
            bitmapOriginalRectF.set(bitmapRect);
        }
    }

    public void setRotate90times(int rotate90times) {

        if (this.rotate90times != rotate90times)
            this.rotate90times = rotate90times;

    }

    /**
     * Multiplies without the positivity check of setBitmapScale.
     */
    public void setScaleForRatioChange(float ratio) {
        bitmapScale *= ratio;
    }


    public void setTransX(float transX) {
        this.transX = transX;
    }

    public void setTransY(float transY) {
        this.transY = transY;
    }


}
