/*
 * ConstraintLayout that stacks a CropImageView under a CropFrameView, both filling it, and keeps
 * the image covering the crop frame as it is rotated, moved and scaled. rotateBitmap sets the
 * angle and then grows the image scale until the scaled, rotated image quad contains the frame
 * rectangle. applyCrop first shifts the image translation so the frame lies within the image
 * bounds, and can then repeat that scale search. applyTransform writes the transformed image
 * corners into the shared tempPoints array that both searches test, so it must run before each
 * containment check. clampFrame recentres the frame on frameStartRect and rescales it against that
 * rect's size less twice the frame margin.
 */
package com.zennolor.jp.lumixlab.widget.crop;

import app.analytics.EdgeFlags;
import app.analytics.GeometryUtils;
import app.analytics.ThreadLock;

import crop.view.CropFrameView;
import crop.view.CropGestureListener;
import crop.view.CropImageView;
import crop.view.CropState;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import androidx.constraintlayout.widget.ConstraintLayout;


public class AutoRotateView extends ConstraintLayout {
    public static final int DEFAULT_MODE = 0x0;
    public ScaleGestureDetector scaleDetector;
    public CropImageView bitmapView;
    public CropFrameView frameView;
    public Bitmap originalBitmap;
    public Context context;
    /**
     * Created fresh by normalizeTouch, with both coordinates in 0..1 of the image before its
     * quarter-turn rotation.
     */
    public PointF normalizedTouch;
    /**
     * When true, rotateBitmap starts its scale search from at most 0.1 instead of the current
     * scale, and RulerView clears it on touch up.
     */
    public boolean followScale = false;
    public float[] proportion;


    public final CropState cropState = new CropState();
    public final RectF scratchRect = new RectF();
    public final RectF boundsRect = new RectF();
    public final RectF tempRect = new RectF();
    /**
     * Eight floats, four x,y corner pairs of the transformed image, filled by applyTransform and
     * read by isRectWithinQuad.
     */
    public final float[] tempPoints = new float[8];
    /**
     * clampFrame measures the frame's centre and size against this rect.
     */
    public final RectF frameStartRect = new RectF();
    public float maxScale = 20f;
    public final float strokeWidth = getContext().getResources().getDimension(2131165556);
    public EdgeFlags alignment = EdgeFlags.CENTER;
    /**
     * Shared scratch matrix for applyTransform and clampFrame, and each use resets it first.
     */
    public final Matrix workMatrix = new Matrix();
    public final GestureDetector gestureDetector = new GestureDetector(context, new CropGestureListener(this));

    public CropImageView getBitmapPaintView() {
        return bitmapView;
    }

    /**
     * Returns the visible area of this view inset by the crop frame margin.
     *
     * @return A {@link Rect} representing the maximum allowed crop area.
     */
    public Rect getCropMaxArea() {
        Rect maxRect = new Rect();
        getGlobalVisibleRect(maxRect);
        // The margin is truncated to int, so a margin of 12.7 insets 12 px on each side and a
        // 1080-wide visible rect becomes 1056 wide.
        int padding = (int) getFramePaintView().getMarginTotal();

        maxRect.inset(padding, padding);
        return maxRect;
    }

    /**
     * Returns crop frame object attached
     *
     * @return {@link CropFrameView}
     */
    public CropFrameView getFramePaintView() {
        return frameView;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public Size getOriginalBitmapSize() {
        // Requires originalBitmap to be set, or the getWidth call throws.
        return new Size(originalBitmap.getWidth(), originalBitmap.getHeight());
    }

    /**
     * Computes the normalized touch point based on current rotation.
     *
     * @param x in image coordinate
     * @param y in image coordinate
     */
    public final void normalizeTouch(float x, float y) {
        // Divides by the current bitmap size, so x = 540 on a 1080-wide bitmap gives 0.5, then
        // undoes the quarter turns reported by the image view.
        normalizedTouch = new PointF();
        int rotation = bitmapView.getRotate90times();
        Bitmap bitmap = bitmapView.getCurrentBitmap();
        float nx = x / bitmap.getWidth();
        float ny = y / bitmap.getHeight();

        // Each case undoes one more quarter turn, so with one turn the touch (0.25, 0.5) becomes
        // (0.5, 0.75). Unlisted counts fall through default into case 0 and are treated as no
        // rotation.
        switch (rotation) {
            default:
            case 0:
                normalizedTouch.x = nx;
                normalizedTouch.y = ny;
                break;
            case 1:
                normalizedTouch.x = ny;
                normalizedTouch.y = 1 - nx;
                break;
            case 2:
                normalizedTouch.x = 1 - nx;
                normalizedTouch.y = 1 - ny;
                break;
            case 3:
                normalizedTouch.x = 1 - ny;
                normalizedTouch.y = nx;
                break;
        }
    }

    public final void initViews(Context context) {
        this.context = context;
        // Each child is created only if absent, so repeated calls add no duplicates, and the image
        // view is added first so it draws beneath the frame.
        if (bitmapView == null) {
            bitmapView = new CropImageView(context);
            bitmapView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            addView(bitmapView);
        }
        if (frameView == null) {
            frameView = new CropFrameView(context);
            frameView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            addView(frameView);
        }
    }

    public AutoRotateView(Context context) {
        super(context);
        initViews(context);
    }


    public AutoRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    public AutoRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    public AutoRotateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * get image scale and rotate rect, modify the offset
     *
     * @return offset PointF
     */
    private PointF getOverSizeOffset() {
        // Maps the frame rect into the original bitmap rect's unscaled and unrotated space, then
        // returns the shift in current display units that would bring the frame inside that rect.
        Matrix matrix = new Matrix();
        //copy frameRect
        RectF frameTemp = new RectF();
        // The values are copied so the mappings below never move the frame view's own rect.
        frameTemp.set(frameView.getFrameRectF());
        //get Rect
        float scale = bitmapView.getBitmapScale();
        float transX = bitmapView.getTransX();
        float transY = bitmapView.getTransY();
        RectF originRect = bitmapView.getBitmapOriginalRectF();
        RectF currentRect = bitmapView.getNotRotateTransRectF();
        //calculate
        float dx = currentRect.centerX() - originRect.centerX();
        float dy = currentRect.centerY() - originRect.centerY();
        // ratio relates the current width to the original width. For example, 2160 against 1080
        // gives 2, which is folded into scale and used to convert the translation into original
        // units.
        float ratio = currentRect.width() / originRect.width();
        scale *= ratio;

        // This inverse scale, applied about the frame centre, undoes the image zoom.
        float s = 1f / scale;
        matrix.postTranslate(-dx, -dy);

        matrix.mapRect(frameTemp);
        matrix.reset();
        transX /= ratio;
        transY /= ratio;

        matrix.postTranslate(-transX, -transY);
        matrix.mapRect(frameTemp);
        matrix.reset();

        matrix.postScale(s, s, frameTemp.centerX(), frameTemp.centerY());
        matrix.mapRect(frameTemp);
        matrix.reset();

        //get image rotate
        float imageRotate = bitmapView.getBitmapRotateDegree();

        matrix.reset();
        // Rotating by the negative image angle puts the frame corners on the image's unrotated
        // axes before the overhang checks.
        matrix.setRotate(-imageRotate, frameTemp.centerX(), frameTemp.centerY());
        float[] temp = new float[8];
        GeometryUtils.rectToCorners(frameTemp, temp);
        matrix.mapPoints(temp);

        PointF offset = new PointF();

        //for x
        float left = Math.min(temp[0], temp[6]);
        // A corner left of 0 yields a positive offset equal to the overhang, so left -30 gives
        // offset.x 30. The y check below works the same way.
        if (left < 0) offset.x = -left;

        //for y:
        float top = Math.min(temp[1], temp[3]);
        if (top < 0) offset.y = -top;


        float maxX = bitmapView.getBitmapOriginalRectF().width();
        float right = Math.max(temp[2], temp[4]);

        //for x
        if (maxX <= right - left) {
            // When the frame spans at least the image width, no shift can fit it, so offset.x
            // becomes the current transX, scaled by ratio at the end, instead of an overhang
            // correction.
            offset.x = bitmapView.getTransX();
        } else {
            // A right overhang overrides any left one: right 1100 against a width of 1080 gives
            // offset.x -20, and an odd width takes one more pixel off.
            if (right > maxX) {
                offset.x = maxX - right;
                if (maxX % 2 == 1) {
                    offset.x = offset.x - 1;
                }
            }
        }

        //for y
        float maxY = bitmapView.getBitmapOriginalRectF().height();
        float bottom = Math.max(temp[5], temp[7]);
        // Same rule as x on the vertical axis, using the original rect height and the larger
        // bottom corner, but with no odd-size adjustment.
        if (maxY <= bottom - top) {
            offset.y = bitmapView.getTransY();
        } else {
            if (bottom > maxY) {
                offset.y = maxY - bottom;
            }
        }

        // Converts the shift back from original units to current units, matching the transX and
        // transY it will be subtracted from.
        offset.x *= ratio;
        offset.y *= ratio;
        return offset;
    }

    /**
     * Apply image offset and, if requested, rescale the image to cover the frame
     */
    public final void applyCrop(boolean autoRotate) {
        //modify offset
        PointF offset = getOverSizeOffset();
        // Subtracts the overhang shift from the image translation before any scale search, so the
        // search tests the moved image.
        bitmapView.transX += -offset.x;
        bitmapView.transY += -offset.y;
        offset.toString();
        synchronized (ThreadLock.class) {
        }

        if (autoRotate) {
            //apply matrix
            float scale = bitmapView.getBitmapScale();
            applyTransform(scale, bitmapView.getBitmapRotateDegree(), bitmapView.getBitmapTransShowArea(), frameView.getFrameRectF().centerX(), frameView.getFrameRectF().centerY());
            // The search grows the scale by step, 10% at first, until the quad contains the frame.
            // On a fit it backs off one step and divides the step by ten, and it stops once a fit
            // is found with step below 0.001 or the scale reaches 20. For example, from 1.0: 1.1
            // fails and 1.21 fits, so the scale drops to 1.089 and then grows by 1% per pass.
            if (!GeometryUtils.isRectWithinQuad(frameView.getFrameRectF(), tempPoints)) {
                float step = 0.1f;
                while (true) {
                    boolean inside = GeometryUtils.isRectWithinQuad(frameView.getFrameRectF(), tempPoints);
                    boolean stop = step < 0.001f;
                    if (inside) {
                        if (stop) {
                            break;
                        }
                        //decrease scale step
                        scale -= scale * step;
                        step = step / 10;
                    }
                    //add scale
                    scale += scale * step;
                    // This hard cap of 20 ends the search even when the frame is still not
                    // covered.
                    if (scale > 20f) {
                        scale = 20f;
                        break;
                    }
                    applyTransform(scale, bitmapView.getBitmapRotateDegree(), bitmapView.getBitmapTransShowArea(), frameView.getFrameRectF().centerX(), frameView.getFrameRectF().centerY());

                }
            }
            synchronized (ThreadLock.class) {
            }
            // Only the searched scale is stored here, because the translation was already adjusted
            // above.
            bitmapView.setBitmapScale(scale);
        }

        // Skips invalidate while the image view reports it is drawing.
        if (!bitmapView.drawing) bitmapView.invalidate();
    }

    public void setFollowScale(boolean followScale) {
        this.followScale = followScale;
    }

    public void setProportion(float[] proportion) {
        this.proportion = proportion;
    }

    /**
     * Scales the image rect about the frame centre, takes its four corners, and then rotates those
     * corners about the same centre. Results overwrite tempRect and tempPoints from any earlier
     * call.
     */
    public final void applyTransform(float scale, float rotateDegrees, RectF imageRect, float frameCenterX, float frameCenterY) {
        tempRect.set(imageRect);                 // modifies the rect in-place, no new object
        workMatrix.reset();
        workMatrix.setScale(scale, scale, frameCenterX, frameCenterY);
        workMatrix.mapRect(tempRect);
        GeometryUtils.rectToCorners(tempRect, tempPoints);     // modifies float[] in-place, no new object
        workMatrix.reset();
        workMatrix.setRotate(rotateDegrees, frameCenterX, frameCenterY);
        workMatrix.mapPoints(tempPoints);
    }


    /**
     * Updates the frame, moves it so its centre matches frameStartRect, then scales it uniformly
     * about its centre using the smaller axis ratio so both sides fit. For example, with a start
     * size of 1000x800, margin 20 and frame 900x700, the target is 960x760 and s = 1.0667, which
     * gives about 960x747.
     */
    public final void clampFrame() {
        frameView.updateFrame(true);
        RectF np = frameView.getFrameRectF();

        float currentCx = np.centerX();
        float currentCy = np.centerY();
        float startCx = frameStartRect.centerX();
        float startCy = frameStartRect.centerY();
        if (currentCx != startCx || currentCy != startCy) {
            float dx = currentCx - startCx;
            float dy = currentCy - startCy;
            // Shifting all four edges by the same delta moves only the centre and keeps the size
            // unchanged.
            np.left -= dx;
            np.top -= dy;
            np.right -= dx;
            np.bottom -= dy;
            frameView.updateFrame(true);
        }
        float totalDiffW = np.width() - frameStartRect.width() - (frameView.getMarginTotal() * 2);
        float totalDiffH = np.height() - frameStartRect.height() - (frameView.getMarginTotal() * 2);

        // Both axes must differ by more than 0.01, so a frame that is off in only one axis is left
        // as it is.
        if (Math.abs(totalDiffW) > 0.01 && Math.abs(totalDiffH) > 0.01) {
            float targetW = frameStartRect.width() - ((frameView.getMarginTotal()) * 2);
            float targetH = frameStartRect.height() - ((frameView.getMarginTotal()) * 2);
            float scaleX = targetW / np.width();
            float scaleY = targetH / np.height();
            float s = Math.min(scaleX, scaleY);
            // An s of 1 changes nothing and a non-positive s would collapse or flip the rect, so
            // both cases are skipped.
            if (s > 0 && s != 1f) {
                Matrix matrix = workMatrix;
                matrix.reset();
                matrix.setScale(s, s, np.centerX(), np.centerY());
                matrix.mapRect(np);
                matrix.reset();
                frameView.setFrameRectF(np);
                frameView.updateFrame(true);
            }
        }
    }

    /**
     * Rotate image
     *
     * @param degrees target to rotate
     */
    public final synchronized void rotateBitmap(float degrees) {
        // The angle is set first, so the corners computed below use the new rotation.
        bitmapView.setBitmapRotateDegree(degrees);
        float scale;
        float temp = 0.1f;
        // Starting from min(0.1, current) lets the search return a smaller scale than the current
        // one. Otherwise the scale can only stay the same or grow.
        if (followScale) {
            scale = Math.min(temp, bitmapView.getBitmapScale());
        } else {
            scale = bitmapView.getBitmapScale();
        }
        applyTransform(scale, degrees, bitmapView.getBitmapTransShowArea(), frameView.getFrameRectF().centerX(), frameView.getFrameRectF().centerY());
        // Runs the same growth search and cap of 20 as applyCrop, but with the requested degrees
        // instead of the image view's stored angle.
        if (!GeometryUtils.isRectWithinQuad(frameView.getFrameRectF(), tempPoints)) {
            float step = temp;
            while (true) {
                boolean inside = GeometryUtils.isRectWithinQuad(frameView.getFrameRectF(), tempPoints);
                boolean stop = step < 0.001f;
                if (inside) {
                    if (stop) {
                        break;
                    }
                    scale -= scale * step;
                    step = step / 10;
                }
                scale += scale * step;
                if (scale > 20f) {
                    scale = 20f;
                    break;
                }
                applyTransform(scale, degrees, bitmapView.getBitmapTransShowArea(), frameView.getFrameRectF().centerX(), frameView.getFrameRectF().centerY());
            }
        }

        bitmapView.setBitmapScale(scale);
        if (!bitmapView.drawing) bitmapView.invalidate();

    }

}
