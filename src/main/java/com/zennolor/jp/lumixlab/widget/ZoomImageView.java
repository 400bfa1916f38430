/*
 * Shows an image through a single transform, the matrix field. Pinch zoom, panning, fitting and
 * quarter-turn rotation each post-multiply it, then call setImageMatrix and centerImage so the
 * image either fills the view or sits centered in it. Fitting needs measured sizes, so onMeasure
 * performs it. In crop mode a box kept in view coordinates is drawn over the image and limited to
 * getMaxRectF, the displayed image clipped to the view. onTouchEvent picks a handle on ACTION_DOWN
 * into mode and resizes or moves the box on ACTION_MOVE; other touches go to the scale and gesture
 * detectors, whose listeners receive this view.
 */
package com.zennolor.jp.lumixlab.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.OverScroller;

import androidx.appcompat.widget.AppCompatImageView;

import app.analytics.ScopeLocks;

import com.zennolor.jp.lumixlab.R;

import java.util.Objects;

public class ZoomImageView extends AppCompatImageView {
    /**
     * The one transform every method edits in place and then hands to setImageMatrix. getScale
     * reads this field while getMatrixRectF reads getImageMatrix(), so the two agree only while
     * every change ends with setImageMatrix(matrix).
     */
    public final Matrix matrix;
    public final Paint borderPaint;
    public final Paint dimPaint;
    /**
     * Used both as the radius of the drawn corner dots and as the half side of the square touch
     * target around each corner in onTouchEvent.
     */
    public final float cropHandleRadius = getContext().getResources().getDimension(R.dimen.box_draw_handle_size);
    /**
     * Base minimum side of the crop box. setCropRatio derives minCropBoxHeight from it by
     * multiplying with the height-to-width ratio, e.g. 48 with ratio 0.75 gives 36.
     */
    public final float minCropBox = getContext().getResources().getDimension(R.dimen.box_min_box_scale);
    public float minCropBoxWidth = minCropBox;
    public float minCropBoxHeight = minCropBox;
    public final Paint paint;
    public final OverScroller scroller;
    /**
     * While true, the next onMeasure calls fitImageToView and then clears it; resetImage sets it
     * again.
     */
    public boolean initialLayout = true;
    /**
     * Only one scale animation runs at a time: animateScale ignores new requests while this one is
     * running.
     */
    public ValueAnimator scaleAnimator;
    public ValueAnimator spareAnimator;
    /**
     * Bounds for pinch zoom enforced by clampScale; every place that sets minScale also sets
     * maxScale to three times it. minScale stays 0 until a fit succeeds, which onMeasure uses to
     * decide whether to refit.
     */
    public float minScale;
    public float maxScale;

    /**
     * getCurrentBitmap returns cropBitmap when set and falls back to this one; getFittedRect
     * measures this bitmap, not the drawable.
     */
    public Bitmap originalBitmap;
    public Bitmap cropBitmap;
    /**
     * Rotation in degrees, one of 0, 90, 180 or 270, as set by updateCropRotate.
     */
    public int cropRotate = 0;

    /**
     * Copy of the fitted matrix captured by fitImageToView before any isSetSize override is
     * applied.
     */
    public Matrix baseMatrix;
    public boolean isCropMode = false;
    /**
     * cropAspectRatio holds height divided by width of a locked box; 0 means free resizing and -1
     * means crop mode has not been entered yet. The other crop fields start at 0.
     */
    public float cropLeft, cropTop, cropWidth, cropHeight, cropAspectRatio = -1f;
    /**
     * The x and y last passed to setCropRatio while a ratio is locked, or -1 when free; calling
     * setCropRatio again with the same pair toggles back to free.
     */
    public float proportionWidth = -1f, proportionHeight = -1f;
    /**
     * The four edges drive everything: every mutation recomputes cropWidth and cropHeight from
     * them before invalidating, and onDraw uses all six values.
     */
    public float cropRight, cropBottom;
    /**
     * When true, the next fitImageToView replaces the fitted matrix with spareMatrix and clears
     * the flag, so spareMatrix must hold nine values by then.
     */
    public boolean isSetSize = false;
    public int tempWidth, tempHeight;

    /**
     * Filled by setOnClickListener and setOnLongClickListener instead of being passed to the base
     * view.
     */
    public View.OnClickListener listener;
    public View.OnLongClickListener listener1;
    /**
     * Last touch position. Each ACTION_MOVE measures its offset from here and then moves it, so
     * offsets are per event, not per gesture.
     */
    public float actionX;
    public float actionY;
    /**
     * Which part of the crop box the current drag controls: 0 right, 1 left, 2 top, 3 bottom, 4
     * whole box, 5 to 8 the top-left, top-right, bottom-left and bottom-right corners, and -1
     * none. Set on ACTION_DOWN, reset on ACTION_UP.
     */
    public int mode = -1;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    /**
     * Per-handle stops for locked-ratio resizing: 5 to 8 belong to the right, left, top and bottom
     * edges, 1 to 4 to the top-left, top-right, bottom-left and bottom-right corners. A flag is
     * set when a drag snapped the box to the image edge; further growing steps are then ignored
     * until the drag reverses or the finger lifts.
     */
    public boolean lockChange1 = false;
    public boolean lockChange2 = false;
    public boolean lockChange3 = false;
    public boolean lockChange4 = false;
    public boolean lockChange5 = false;
    public boolean lockChange6 = false;
    public boolean lockChange7 = false;
    public boolean lockChange8 = false;

    /**
     * Nine matrix values restored by fitImageToView when isSetSize is true.
     */
    public float[] spareMatrix;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ZoomImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // MATRIX scale type makes the view draw with the image matrix; without it the matrix edits
        // would not show.
        setScaleType(ScaleType.MATRIX);
        this.scroller = new OverScroller(context);
        this.matrix = new Matrix();
        // Both detectors receive every touch that onTouchEvent does not consume in crop mode;
        // their listeners are given this view to call back into.
        this.scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        this.gestureDetector = new GestureDetector(context, new ZoomImageGestureListener(this));
        this.borderPaint = new Paint();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.box_draw_border_width));
        this.borderPaint.setColor(getContext().getColor(R.color.boxWhite));

        this.dimPaint = new Paint();
        this.dimPaint.setStyle(Paint.Style.FILL);
        this.dimPaint.setColor(getContext().getColor(R.color.boxBlackTransLarge1));

        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(getContext().getColor(R.color.boxGrey));
    }

    /**
     * Gives code outside the instance the private getMaxRectF result: the displayed image clipped
     * to the view, or null without a drawable.
     */
    public static RectF maxRectOf(ZoomImageView view) {
        return view.getMaxRectF();
    }

    /**
     * Equality within a 0.001 tolerance, e.g. 1.0005 and 1.0 differ by 0.0005 and count as equal.
     */
    public static boolean isDifferent(float a, float b) {
        return Math.abs(a - b) > 0.001f;
    }

    /**
     * Pans by the given offset, but only on an axis where the displayed image is larger than the
     * view; centerImage then pulls back any gap the pan opened at an edge.
     */
    public static void translateImage(final ZoomImageView view, float offsetX, float offsetY) {
        if (view.getDrawable() == null) {
            return;
        }
        RectF r = view.getMatrixRectF();
        if (r == null) {
            return;
        }
        // When the image already touches its left edge and the drag goes right, or touches its
        // right edge and the drag goes left, the parent may intercept again so it can take the
        // swipe; the 0.001 slack absorbs float rounding.
        if ((r.left >= (0f - 0.001f) && offsetX > 0.0f) || (r.right <= (view.getWidth() + 0.001f) && offsetX < 0.0f)) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (r.width() <= view.getWidth()) {
            offsetX = 0f;
        }
        if (r.height() <= view.getHeight()) {
            offsetY = 0f;
        }
        if (offsetX != 0 || offsetY != 0) {
            final Matrix mMatrix = view.matrix;
            mMatrix.postTranslate(offsetX, offsetY);
            view.setImageMatrix(mMatrix);
            view.centerImage();
        }
    }

    /**
     * Letterbox rectangle of the original bitmap in the measured view: scale by the smaller
     * view-to-bitmap ratio and center. E.g. a 2000x1000 bitmap in a 1000x1000 view gets scale 0.5
     * and spans 0..1000 by 250..750. Returns null without a bitmap.
     */
    public final RectF getFittedRect() {
        Bitmap bit = getOriginalBitmap();
        if (bit == null) {
            return null;
        }
        float nw = bit.getWidth() * 1.0f;
        float nh = bit.getHeight() * 1.0f;
        float mw = getMeasuredWidth() * 1.0f;
        float mh = getMeasuredHeight() * 1.0f;
        float scale = Math.min(mw / nw, mh / nh);
        RectF rect = new RectF();
        rect.left = (float) getMeasuredWidth() / 2 - (nw * scale) / 2;
        rect.top = (float) getMeasuredHeight() / 2 - (nh * scale) / 2;
        rect.right = (float) getMeasuredWidth() / 2 + (nw * scale) / 2;
        rect.bottom = (float) getMeasuredHeight() / 2 + (nh * scale) / 2;
        return rect;
    }

    /**
     * Builds the starting matrix: center the drawable, then scale it about the view center to fit.
     * Without a drawable it returns early and minScale keeps its old value.
     */
    public final void fitImageToView() {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float scale = 1.0f;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Each of the three branches yields min(viewW / imgW, viewH / imgH), so the whole image
        // fits, whether shrunk or enlarged. E.g. 2000x1000 in 1000x1000 gives 0.5; 500x250 gives
        // 2.0.
        if (intrinsicWidth > measuredWidth && intrinsicHeight <= measuredHeight) {
            scale = (measuredWidth * 1.0f) / intrinsicWidth;
        }
        if (intrinsicWidth <= measuredWidth && intrinsicHeight > measuredHeight) {
            scale = (measuredHeight * 1.0f) / intrinsicHeight;
        }
        if ((intrinsicWidth <= measuredWidth && intrinsicHeight <= measuredHeight) || (intrinsicWidth >= measuredWidth && intrinsicHeight >= measuredHeight)) {
            scale = Math.min((measuredWidth * 1.0f) / intrinsicWidth, (measuredHeight * 1.0f) / intrinsicHeight);
        }
        this.minScale = scale;
        this.maxScale = 3.0f * scale;
        float centerWidth = (measuredWidth * 1.0f) / 2f;
        float centerHeight = (measuredHeight * 1.0f) / 2f;
        Matrix mMatrix = this.matrix;
        mMatrix.reset();
        float centerWidthScale = intrinsicWidth / 2f;
        float centerHeightScale = intrinsicHeight / 2f;
        // Translating first puts the drawable's center on the view center, so the later scale
        // about that same point keeps it centered.
        mMatrix.postTranslate(centerWidth - centerWidthScale, centerHeight - centerHeightScale);
        mMatrix.postScale(this.minScale, this.minScale, centerWidth, centerHeight);

        baseMatrix = new Matrix(mMatrix);
        setImageMatrix(mMatrix);
        centerImage();
        // A saved matrix overrides the fit; min and max scale are then derived from the restored
        // scale instead of the fitted one.
        if (isSetSize) {
            isSetSize = false;

            mMatrix.reset();
            mMatrix.setValues(spareMatrix);
            setImageMatrix(mMatrix);
            centerImage();
            minScale = getScale();
            maxScale = 3.0f * minScale;
        }

    }

    public Bitmap getCropOriginalBitmap() {
        return cropBitmap;
    }

    public int getCropRotate() {
        return cropRotate;
    }

    public Bitmap getCurrentBitmap() {
        return (this.cropBitmap == null) ? this.originalBitmap : this.cropBitmap;
    }

    public boolean getIsShowCropView() {
        return this.isCropMode;
    }

    /**
     * Displayed image bounds: the drawable's minimum size mapped through the current image matrix.
     * A new RectF is built on each call, so getMaxRectF may trim it; null without a drawable.
     */
    public RectF getMatrixRectF() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rectF = new RectF(0.0f, 0.0f, d.getMinimumWidth(), d.getMinimumHeight());
        Matrix matrix = getImageMatrix();
        matrix.mapRect(rectF);
        return rectF;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    /**
     * Returns a fresh array of the locked x and y, both -1 when the box is free.
     */
    public float[] getProportion() {
        return new float[]{proportionWidth, proportionHeight};
    }

    /**
     * Reads getMatrix(), the view's own transformation rather than the matrix field, and returns
     * the larger absolute value of its first two entries.
     */
    public float getScaleValue() {
        float[] matrixValues = new float[9];
        getMatrix().getValues(matrixValues);
        return Math.max(Math.abs(matrixValues[0]), Math.abs(matrixValues[1]));
    }

    /**
     * On the first entry into crop mode the ratio is still -1. It becomes free (0) and the box is
     * fitted to the image; later entries refit a free box and keep a box of a locked ratio.
     * Without a drawable, maxRect is null and the box is left alone.
     */
    public final void setShowCropView(boolean isWait) {
        // The caller's stack frame is read but not used.
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        synchronized (ScopeLocks.class) {
        }
        // isCropMode gates both the overlay in onDraw and the handle dragging in onTouchEvent.
        this.isCropMode = isWait;
        RectF maxRect = getMaxRectF();
        if (cropAspectRatio <= 0 && maxRect != null && isWait) {
            cropAspectRatio = 0f;
            initCropBox();
        }
        invalidate();
    }


    /**
     * Resets the matrix to identity, rescales it about the view center by the fit scale for
     * content of width x height, then centers it. maxScale becomes three times that fit scale;
     * minScale is left as is.
     */
    public final void fitSizeToView(int width, int height) {
        float nw = width * 1.0f;
        float nh = height * 1.0f;
        float mw = getWidth() * 1.0f;
        float mh = getHeight() * 1.0f;
        float scale = Math.min(mw / nw, mh / nh);
        final Matrix mMatrix = matrix;
        mMatrix.reset();
        setImageMatrix(mMatrix);

        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        float scale2 = 1.0f;
        // As in fitImageToView, every branch gives min(viewW / width, viewH / height), e.g.
        // 2000x1000 in a 1000x1000 view gives 0.5.
        if (width > measuredWidth && height <= measuredHeight) {
            scale2 = (measuredWidth * 1.0f) / width;
        }
        if (width <= measuredWidth && height > measuredHeight) {
            scale2 = (measuredHeight * 1.0f) / height;
        }
        if ((width <= measuredWidth && height <= measuredHeight) || (width >= measuredWidth && height >= measuredHeight)) {
            scale2 = Math.min((measuredWidth * 1.0f) / width, (measuredHeight * 1.0f) / height);
        }
        this.maxScale = 3.0f * scale2;
        // Right after the reset getScale() returns 1, so scaleRate equals scale2.
        float scaleRate = scale2 / Math.abs(getScale());
        mMatrix.postScale(scaleRate, scaleRate, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(mMatrix);
        centerImage();
    }

    /**
     * Derives cropRotate from the given matrix: the atan2 angle of the skew-Y and scale-X entries
     * is divided by a quarter turn and truncated toward zero. Index -1 maps to 270, 1 to 90, 2 to
     * 180 and anything else to 0. E.g. 2.0 radians gives 2.0 / 1.571 = 1.27, index 1, 90 degrees.
     */
    public final void updateCropRotate(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        double magic = Math.atan2(values[3], values[0] % (Math.PI * 2f));
        int index = (int) (magic / (Math.PI / 2f));
        switch (index) {
            case -1:
                cropRotate = 270;
                break;
            case 0:
            default:
                cropRotate = 0;
                break;
            case 1:
                cropRotate = 90;
                break;
            case 2:
                cropRotate = 180;
                break;
        }
    }

    /**
     * Per axis, an image larger than the view is shifted only to close a gap at an edge; a smaller
     * one is centered. E.g. view width 1000, image 600 wide at left 100: dx = 500 - (300 + 100) =
     * 100, so it spans 200..800. An image 1500 wide at left 50 gets dx = -50.
     */
    public final void centerImage() {
        RectF rectF = getMatrixRectF();
        if (rectF == null) {
            return;
        }
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        float width = rectF.width();
        float height = rectF.height();
        float left = rectF.left;
        float right = rectF.right;
        float top = rectF.top;
        float bottom = rectF.bottom;
        float widthDistance = 0.0f;
        float dy = 0.0f;
        if (width > measuredWidth) {
            if (left > 0.0f) {
                widthDistance = -left;
            } else if (right < measuredWidth) {
                widthDistance = measuredWidth - right;
            }
        } else {
            widthDistance = (measuredWidth / 2f) - ((width / 2f) + left);
        }
        if (height > measuredHeight) {
            if (top > 0.0f) {
                dy = -top;
            } else if (bottom < measuredHeight) {
                dy = measuredHeight - bottom;
            }
        } else {
            dy = (measuredHeight / 2f) - ((height / 2f) + top);
        }

        final Matrix mMatrix = matrix;
        mMatrix.postTranslate(widthDistance, dy);
        setImageMatrix(mMatrix);
    }

    /**
     * Setting initialLayout also makes the next onMeasure refit, on top of the immediate fit here.
     */
    public final void resetImage() {
        initialLayout = true;
        fitImageToView();
        setImageMatrix(matrix);
        centerImage();
    }

    /**
     * Applies one pinch step about the gesture focus. Then, unless the scale has dropped below
     * minScale, it pushes the crop box back inside any image edge that has passed it.
     */
    public final void scaleImage(ScaleGestureDetector scaleGestureDetector) {
        if (getDrawable() == null) {
            return;
        }
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        final Matrix mMatrix = matrix;

        mMatrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        setImageMatrix(mMatrix);
        centerImage();

        RectF imageRect = getMatrixRectF();

        // Each edge check hands off to a helper that either slides the box or shrinks it; a locked
        // ratio shrinks the perpendicular sides by half the matching amount on each side.
        if (imageRect != null && this.getScale() >= minScale) {
            if (imageRect.left >= cropLeft) {
                setScaleCropBoxLeftBoundary(imageRect);
            }
            if (imageRect.top >= cropTop) {
                setScaleCropBoxTopBoundary(imageRect);
            }

            if (imageRect.right <= cropRight) {
                setScaleCropBoxRightBoundary(imageRect);
            }

            if (imageRect.bottom <= cropBottom) {
                setScaleCropBoxBottomBoundary(imageRect);
            }

            cropWidth = cropRight - cropLeft;
            cropHeight = cropBottom - cropTop;
            invalidate();
        }
    }

    /**
     * Animates from the current scale to finalScale about the given point over 500 ms. Each frame
     * divides the animated value by the live scale so postScale lands exactly on it, e.g. current
     * 2.0 and animated 1.5 give factor 0.75. Ignored while a previous animation runs.
     */
    public final void animateScale(final float finalScale, final float centerX, final float centerY) {
        if (scaleAnimator == null || !scaleAnimator.isRunning()) {
            scaleAnimator = ValueAnimator.ofFloat(getScale(), finalScale);
            scaleAnimator.setDuration(500);
            scaleAnimator.setInterpolator(new AccelerateInterpolator());
            scaleAnimator.addUpdateListener(animation -> {
                float animatedValue = (float) animation.getAnimatedValue();
                float scaleFactor = animatedValue / ZoomImageView.this.getScale();
                final Matrix mMatrix = ZoomImageView.this.matrix;
                mMatrix.postScale(scaleFactor, scaleFactor, centerX, centerY);
                ZoomImageView.this.setImageMatrix(mMatrix);
                ZoomImageView.this.centerImage();
                // Near the end, within 0.01 of the target, the crop box is clamped to the final
                // image bounds.
                if (0.01 > Math.abs((float) animation.getAnimatedValue() - finalScale)) {
                    ZoomImageView.this.setCropBoxBoundary(ZoomImageView.this.getMatrixRectF());
                }
            });
            scaleAnimator.start();
        }
    }

    /**
     * Clamps each crop edge independently into imageRect and recomputes width and height; null is
     * ignored.
     */
    private void setCropBoxBoundary(RectF imageRect) {
        if (imageRect != null) {
            if (cropRight > imageRect.right) {
                cropRight = imageRect.right;
            }
            if (cropTop < imageRect.top) {
                cropTop = imageRect.top;
            }
            if (cropBottom > imageRect.bottom) {
                cropBottom = imageRect.bottom;
            }
            if (cropLeft < imageRect.left) {
                cropLeft = imageRect.left;
            }

            cropWidth = cropRight - cropLeft;
            cropHeight = cropBottom - cropTop;
            invalidate();
        }
    }

    /**
     * Called when the image top has moved below the crop top. If the image bottom is still below
     * the crop bottom, the whole box slides down by the gap. Otherwise a free box takes the image
     * top, and a locked box loses changeHeight of height and changeHeight / ratio of width, half
     * per side. E.g. ratio 0.5 and a gap of 10: height -10, width -20, ratio kept.
     */
    private void setScaleCropBoxTopBoundary(RectF rectF) {
        float changeHeight = rectF.top - cropTop;

        if (rectF.bottom > cropBottom) {
            // そのまま移動すると使える画像領域を超えてしまう場合、使える画像領域の上枠にくっつくだけ。
            cropTop += changeHeight;
            cropBottom += changeHeight;

        } else {
            if (cropAspectRatio == 0) {
                cropTop = rectF.top;

            } else {
                cropTop += changeHeight;
                cropLeft += ((changeHeight / cropAspectRatio) / 2);
                cropRight -= ((changeHeight / cropAspectRatio) / 2);
            }
        }
    }

    /**
     * Mirror of the top case for the left edge. The box slides right when the image still extends
     * past the crop right. Otherwise it takes the image left when free, or trims changeWidth from
     * the width and ratio * changeWidth from the height, half from top and half from bottom.
     */
    private void setScaleCropBoxLeftBoundary(RectF rectF) {
        float changeWidth = rectF.left - cropLeft;

        if (rectF.right > cropRight) {
            // そのまま移動すると使える画像領域を超えてしまう場合、使える画像領域の左枠にくっつくだけ。

            cropLeft += changeWidth;
            cropRight += changeWidth;

        } else {
            if (cropAspectRatio == 0) {
                cropLeft = rectF.left;

            } else {
                cropLeft += changeWidth;
                cropTop += (cropAspectRatio * changeWidth) / 2;
                cropBottom -= (cropAspectRatio * changeWidth) / 2;
            }
        }
    }

    /**
     * changeWidth is how far the crop right lies past the image right. With the image left still
     * left of the crop left the box slides left. Otherwise the right edge is pulled in, and a
     * locked box also trims its height by ratio * changeWidth.
     */
    private void setScaleCropBoxRightBoundary(RectF rectF) {
        float changeWidth = cropRight - rectF.right;

        if (rectF.left < cropLeft) {
            // そのまま移動すると使える画像領域を超えてしまう場合、使える画像領域の右枠にくっつくだけ。
            cropRight -= changeWidth;
            cropLeft -= changeWidth;

        } else {
            if (cropAspectRatio == 0) {
                cropRight = rectF.right;
            } else {
                cropRight -= changeWidth;
                cropTop += (cropAspectRatio * changeWidth) / 2;
                cropBottom -= (cropAspectRatio * changeWidth) / 2;
            }
        }
    }

    /**
     * changeHeight is how far the crop bottom lies below the image bottom. With the image top
     * still above the crop top the box slides up. Otherwise the bottom is pulled in, and a locked
     * box trims its width by changeHeight / ratio, split across both sides.
     */
    private void setScaleCropBoxBottomBoundary(RectF rectF) {
        float changeHeight = cropBottom - rectF.bottom;

        if (rectF.top < cropTop) {
            // そのまま移動すると使える画像領域を超えてしまう場合、使える画像領域の下枠にくっつくだけ。
            cropBottom -= changeHeight;
            cropTop -= changeHeight;

        } else {
            if (cropAspectRatio == 0) {
                cropBottom = rectF.bottom;
            } else {
                cropBottom -= changeHeight;
                cropLeft += ((changeHeight / cropAspectRatio) / 2);
                cropRight -= ((changeHeight / cropAspectRatio) / 2);
            }
        }
    }

    @Override
    public final boolean canScrollHorizontally(int scrollVertical) {
        RectF rectF = getMatrixRectF();
        boolean result = false;
        if (rectF == null || rectF.isEmpty()) {
            return false;
        }
        // A positive direction asks whether image content remains past the right edge: the image
        // right must reach at least one pixel beyond the view width, e.g. right 1000.5 in a 1000
        // wide view gives false. A negative direction needs the image left below -1.
        if (scrollVertical > 0) {
            int measuredWidth = getWidth();
            if (rectF.right < measuredWidth + 1) {
                return false;
            }
            return true;
        }
        if (rectF.left > (-1.0f)) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public final boolean canScrollVertically(int scrollVertical) {
        RectF rectF = getMatrixRectF();
        boolean result = false;
        if (rectF == null || rectF.isEmpty()) {
            return false;
        }
        // Same rule vertically: downward needs the bottom at least one pixel below the view,
        // upward needs the top above -1. An empty or missing image never reports scrollable.
        if (scrollVertical > 0) {
            int measuredHeight = getHeight();
            if (rectF.bottom < measuredHeight + 1) {
                return false;
            }
            return true;
        }
        if (rectF.top > (-1.0f)) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Magnitude of the current zoom taken from the matrix field, using the X scale entry unless it
     * is 0. E.g. a matrix rotated 90 degrees at scale 0.5 has MSCALE_X 0 and MSKEW_X -0.5, so this
     * returns 0.5.
     */
    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        float f = 0.0f;
        // After a 90 degree rotation the scale sits in the skew slot.
        if (Math.abs(values[Matrix.MSCALE_X]) > f) {
            f = values[Matrix.MSCALE_X];
        } else {
            f = values[Matrix.MSKEW_X];
        }
        return Math.abs(Math.abs(f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isCropMode) {
            return;
        }
        canvas.drawRect(cropLeft, cropTop, cropRight, cropBottom, this.borderPaint);
        canvas.drawLine(cropLeft, cropTop + (cropHeight / 3), cropRight, cropTop + (cropHeight / 3), this.borderPaint);
        canvas.drawLine(cropLeft, cropBottom - (cropHeight / 3), cropRight, cropBottom - (cropHeight / 3), this.borderPaint);
        canvas.drawLine(cropLeft + (cropWidth / 3), cropTop, cropLeft + (cropWidth / 3), cropBottom, this.borderPaint);
        canvas.drawLine(cropRight - (cropWidth / 3), cropTop, cropRight - (cropWidth / 3), cropBottom, this.borderPaint);

        // The bands do not overlap: full width above the box, full width below it, and left and
        // right strips limited to the box's height.
        canvas.drawRect(0, 0, getWidth(), cropTop, this.dimPaint);
        canvas.drawRect(0, cropTop, cropLeft, cropBottom, this.dimPaint);
        canvas.drawRect(0, cropBottom, getWidth(), getHeight(), this.dimPaint);
        canvas.drawRect(cropRight, cropTop, getWidth(), cropBottom, this.dimPaint);

        canvas.drawCircle(cropLeft, cropTop, cropHandleRadius, this.paint);
        canvas.drawCircle(cropRight, cropTop, cropHandleRadius, this.paint);
        canvas.drawCircle(cropLeft, cropBottom, cropHandleRadius, this.paint);
        canvas.drawCircle(cropRight, cropBottom, cropHandleRadius, this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // On the first pass the image is fitted. Later passes reapply the current matrix so zoom
        // survives relayouts, unless minScale is still 0 because no fit has happened, in which
        // case the fit is retried.
        if (initialLayout) {
            fitImageToView();
            initialLayout = false;
        } else if (minScale > 0) {
            setImageMatrix(matrix);
            centerImage();
        } else {
            fitImageToView();
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Keeps ancestors from taking the gesture from the start; translateImage releases this
        // when a pan hits an image edge.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (isCropMode) {
            switch (motionEvent.getAction()) {
                // Lifting the finger ends the drag and clears every ratio lock, so the next drag
                // may grow the box again.
                case MotionEvent.ACTION_UP:
                    mode = -1;

                    lockChange1 = false;
                    lockChange2 = false;
                    lockChange3 = false;
                    lockChange4 = false;
                    lockChange7 = false;
                    lockChange6 = false;
                    lockChange8 = false;
                    lockChange5 = false;
                    break;
                // Hit-testing order settles overlaps: corner squares of side 2 * cropHandleRadius
                // first, then the interior inset by 10 pixels for moving, then 10 pixel bands
                // around each edge. The edge bands test one coordinate only, so the whole column
                // or row through an edge grabs it. A miss falls through to the detectors.
                case MotionEvent.ACTION_DOWN:
                    actionX = motionEvent.getX();
                    actionY = motionEvent.getY();
                    if (actionX >= cropLeft - cropHandleRadius && actionX <= cropLeft + cropHandleRadius && actionY >= cropTop - cropHandleRadius && actionY <= cropTop + cropHandleRadius) {
                        mode = 5; // top left
                        return true;
                    }
                    if (actionX >= cropRight - cropHandleRadius && actionX <= cropRight + cropHandleRadius && actionY >= cropTop - cropHandleRadius && actionY <= cropTop + cropHandleRadius) {
                        mode = 6; // top right
                        return true;
                    }
                    if (actionX >= cropLeft - cropHandleRadius && actionX <= cropLeft + cropHandleRadius && actionY >= cropBottom - cropHandleRadius && actionY <= cropBottom + cropHandleRadius) {
                        mode = 7; // bottom left
                        return true;
                    }
                    if (actionX >= cropRight - cropHandleRadius && actionX <= cropRight + cropHandleRadius && actionY >= cropBottom - cropHandleRadius && actionY <= cropBottom + cropHandleRadius) {
                        mode = 8; // bottom right
                        return true;
                    }
                    if (actionX > cropLeft + 10 && actionX < cropRight - 10 && actionY > cropTop + 10 && actionY < cropBottom - 10) {
                        mode = 4; // move crop box
                        return true;
                    }

                    if (actionX < cropRight + 10 && actionX > cropRight - 10) {
                        mode = 0; // right
                        return true;
                    }
                    if (actionX < cropLeft + 10 && actionX > cropLeft - 10) {
                        mode = 1; // left
                        return true;
                    }
                    if (actionY < cropTop + 10 && actionY > cropTop - 10) {
                        mode = 2; // top
                        return true;
                    }
                    if (actionY < cropBottom + 10 && actionY > cropBottom - 10) {
                        mode = 3; // bottom
                        return true;
                    }

                    break;
                // Each handle reads the clipped image bounds and converts the motion since the
                // last event into an offset. It updates actionX or actionY before any size check
                // returns, so a rejected step is not replayed on the next event.
                case MotionEvent.ACTION_MOVE:
                    switch (mode) {
                        case 0: {
                            ////////////////////// RIGHT
                            RectF imageRect = getMaxRectF();
                            if (imageRect == null) {
                                return true;
                            }
                            float offset = motionEvent.getX() - actionX;
                            actionX = motionEvent.getX();
                            // Free ratio: the right edge follows the finger, stops at the image
                            // right, and rejects steps that would make the box narrower than
                            // minCropBoxWidth.
                            if (cropAspectRatio == 0) {
                                if ((cropWidth + offset) < minCropBoxWidth) {
                                    return true;
                                }

                                if ((cropRight + offset) <= imageRect.right) {
                                    cropRight += offset;
                                } else {
                                    cropRight = imageRect.right;
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            } else {
                                // Locked ratio: a leftward drag clears the lock, since shrinking
                                // cannot cross the image edge.
                                if (offset < 0) {
                                    lockChange5 = false;
                                }

                                // Rejects steps while locked, or any step that would leave the
                                // width at or below minCropBoxWidth.
                                if (lockChange5 || (cropWidth + offset) <= minCropBoxWidth) {
                                    return true;
                                }

                                // Growth adds offset to the width and offset * ratio to the
                                // height, half above and half below. If that would cross the image
                                // right, top or bottom, the box instead grows to the nearest limit
                                // and the lock is set.
                                if ((imageRect.right <= (cropRight + offset)) || (imageRect.top >= (cropTop - (offset * cropAspectRatio) / 2)) || (imageRect.bottom <= (cropBottom + (offset * cropAspectRatio) / 2))) {
                                    lockChange5 = true;

                                    float remainRight = imageRect.right - cropRight;
                                    float remainTop = cropTop - imageRect.top;
                                    float remainBottom = imageRect.bottom - cropBottom;

                                    // Chooses the limiting margin. E.g. ratio 1, right margin 30,
                                    // top 10, bottom 20: 30 exceeds the top margin, and top is not
                                    // larger than bottom, so the height grows by 2 * 10 and the
                                    // width by 20, meeting the image top.
                                    float expectedRight = remainRight / cropAspectRatio;
                                    if (expectedRight > remainTop) {
                                        if (remainTop > remainBottom) {
                                            cropRight += remainBottom * 2 / cropAspectRatio;
                                            cropTop -= remainBottom;
                                            cropBottom += remainBottom;
                                        } else {
                                            cropRight += remainTop * 2 / cropAspectRatio;
                                            cropTop -= remainTop;
                                            cropBottom += remainTop;
                                        }
                                    } else if (expectedRight > remainBottom) {
                                        cropRight += remainBottom * 2 / cropAspectRatio;
                                        cropTop -= remainBottom;
                                        cropBottom += remainBottom;
                                    } else {
                                        cropRight += remainRight;
                                        cropTop -= remainRight * cropAspectRatio / 2;
                                        cropBottom += remainRight * cropAspectRatio / 2;
                                    }
                                } else {
                                    cropRight += offset;
                                    cropTop -= offset * cropAspectRatio / 2;
                                    cropBottom += offset * cropAspectRatio / 2;
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            }
                        }
                        // Left edge, the mirror of the right edge: positive offsets shrink the
                        // box, so a rightward drag clears lockChange6. Locked growth moves top and
                        // bottom out by offset * ratio / 2 each.
                        case 1: {
                            ////////////////////// LEFT
                            RectF imageRect = getMaxRectF();
                            if (imageRect == null) {
                                return true;
                            }
                            float offset = motionEvent.getX() - actionX;
                            actionX = motionEvent.getX();
                            if (cropAspectRatio == 0) {
                                if ((cropWidth - offset) < minCropBoxWidth) {
                                    return true;
                                }

                                if ((cropLeft + offset) >= imageRect.left) {
                                    cropLeft += offset;
                                } else {
                                    cropLeft = imageRect.left;
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            } else {
                                if (offset > 0) {
                                    lockChange6 = false;
                                }

                                if (lockChange6 || (cropWidth - offset) <= minCropBoxWidth) {
                                    return true;
                                }

                                if ((imageRect.left >= (cropLeft + offset)) || (imageRect.top >= (cropTop + (offset * cropAspectRatio) / 2)) || (imageRect.bottom <= (cropBottom - (offset * cropAspectRatio) / 2))) {
                                    lockChange6 = true;

                                    float remainLeft = cropLeft - imageRect.left;
                                    float remainTop = cropTop - imageRect.top;
                                    float remainBottom = imageRect.bottom - cropBottom;

                                    float expectedLeft = remainLeft / cropAspectRatio;
                                    if (expectedLeft > remainTop) {
                                        if (remainTop > remainBottom) {
                                            cropLeft -= remainBottom * 2 / cropAspectRatio;
                                            cropTop -= remainBottom;
                                            cropBottom += remainBottom;
                                        } else {
                                            cropLeft -= remainTop * 2 / cropAspectRatio;
                                            cropTop -= remainTop;
                                            cropBottom += remainTop;
                                        }
                                    } else if (expectedLeft > remainBottom) {
                                        cropLeft -= remainBottom * 2 / cropAspectRatio;
                                        cropTop -= remainBottom;
                                        cropBottom += remainBottom;
                                    } else {
                                        cropLeft -= remainLeft;
                                        cropTop -= remainLeft * cropAspectRatio / 2;
                                        cropBottom += remainLeft * cropAspectRatio / 2;
                                    }
                                } else {
                                    cropLeft += offset;
                                    cropTop += offset * cropAspectRatio / 2;
                                    cropBottom -= offset * cropAspectRatio / 2;
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            }

                        }
                        // Top edge: a free box lets the top follow the finger, down to
                        // minCropBoxHeight and up to the image top. A locked box changes its width
                        // by offset / ratio, half per side, and its size guard compares cropWidth
                        // - offset against minCropBoxWidth.
                        case 2: {
                            ////////////////////// TOP
                            RectF imageRect = getMaxRectF();
                            if (imageRect == null) {
                                return true;
                            }
                            float offset = motionEvent.getY() - actionY;
                            actionY = motionEvent.getY();
                            if (cropAspectRatio == 0) {
                                if ((cropHeight - offset) < minCropBoxHeight) {
                                    return true;
                                }

                                if ((cropTop + offset) >= imageRect.top) {
                                    cropTop += offset;
                                } else {
                                    cropTop = imageRect.top;
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            } else {

                                if (offset > 0) {
                                    lockChange7 = false;
                                }

                                if (lockChange7 || (cropWidth - offset) <= minCropBoxWidth) {
                                    return true;
                                }

                                if ((imageRect.left >= (cropLeft + offset / cropAspectRatio / 2)) || (imageRect.top >= (cropTop + offset)) || (imageRect.right <= (cropRight - offset / cropAspectRatio / 2))) {
                                    lockChange7 = true;

                                    float remainLeft = cropLeft - imageRect.left;
                                    float remainTop = cropTop - imageRect.top;
                                    float remainRight = imageRect.right - cropRight;

                                    // The left margin, divided by the ratio and doubled, is
                                    // compared with the top margin. E.g. ratio 1, left margin 40,
                                    // top margin 10, right margin 30: 80 exceeds 10, and 10 is not
                                    // above 60, so the top rises 10 and each side moves out 5.
                                    float expectedLeft = remainLeft / cropAspectRatio * 2;
                                    if (expectedLeft > remainTop) {
                                        if (remainTop > remainRight / cropAspectRatio * 2) {
                                            cropLeft -= remainRight;
                                            cropTop -= remainRight * 2 * cropAspectRatio;
                                            cropRight += remainRight;
                                        } else {
                                            cropLeft -= remainTop / 2 / cropAspectRatio;
                                            cropTop -= remainTop;
                                            cropRight += remainTop / 2 / cropAspectRatio;
                                        }
                                    } else if (remainLeft > remainRight) {
                                        cropLeft -= remainRight;
                                        cropTop -= remainRight * 2 * cropAspectRatio;
                                        cropRight += remainRight;
                                    } else {
                                        cropLeft -= remainLeft;
                                        cropTop -= remainLeft * 2 * cropAspectRatio;
                                        cropRight += remainLeft;
                                    }
                                } else {
                                    cropLeft += offset / cropAspectRatio / 2;
                                    cropTop += offset;
                                    cropRight -= offset / cropAspectRatio / 2;
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            }
                        }
                        // Bottom edge, the downward counterpart of the top edge: an upward drag
                        // clears lockChange8, and the snap weighs the left, bottom and right
                        // margins the same way.
                        case 3: {
                            ////////////////////// BOTTOM
                            RectF imageRect = getMaxRectF();
                            if (imageRect == null) {
                                return true;
                            }
                            float offset = motionEvent.getY() - actionY;
                            actionY = motionEvent.getY();

                            if (cropAspectRatio == 0) {
                                if ((cropHeight + offset) < minCropBoxHeight) {
                                    return true;
                                }

                                if ((cropBottom + offset) <= imageRect.bottom) {
                                    cropBottom += offset;
                                } else {
                                    cropBottom = imageRect.bottom;
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            } else {
                                if (offset < 0) {
                                    lockChange8 = false;
                                }

                                if (lockChange8 || (cropWidth + offset) <= minCropBoxWidth) {
                                    return true;
                                }

                                if ((imageRect.left >= (cropLeft - offset / cropAspectRatio / 2)) || (imageRect.bottom <= (cropBottom + offset)) || (imageRect.right <= (cropRight + offset / cropAspectRatio / 2))) {
                                    lockChange8 = true;

                                    float remainLeft = cropLeft - imageRect.left;
                                    float remainBottom = imageRect.bottom - cropBottom;
                                    float remainRight = imageRect.right - cropRight;

                                    float expectedLeft = remainLeft / cropAspectRatio * 2;
                                    if (expectedLeft > remainBottom) {
                                        if (remainBottom > remainRight / cropAspectRatio * 2) {
                                            cropLeft -= remainRight;
                                            cropBottom += remainRight * 2 * cropAspectRatio;
                                            cropRight += remainRight;
                                        } else {
                                            cropLeft -= remainBottom / 2 / cropAspectRatio;
                                            cropBottom += remainBottom;
                                            cropRight += remainBottom / 2 / cropAspectRatio;
                                        }
                                    } else if (remainLeft > remainRight) {
                                        cropLeft -= remainRight;
                                        cropBottom += remainRight * 2 * cropAspectRatio;
                                        cropRight += remainRight;
                                    } else {
                                        cropLeft -= remainLeft;
                                        cropBottom += remainLeft * 2 * cropAspectRatio;
                                        cropRight += remainLeft;
                                    }
                                } else {
                                    cropLeft -= offset / cropAspectRatio / 2;
                                    cropBottom += offset;
                                    cropRight += offset / cropAspectRatio / 2;
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            }

                        }
                        // Moves the whole box by the finger's motion, then slides it back inside
                        // the clipped image on any side it crossed, keeping cropWidth and
                        // cropHeight unchanged.
                        case 4: {
                            ////////////////////// MOVE BOX
                            RectF imageRect = getMaxRectF();
                            if (imageRect == null) {
                                return true;
                            }
                            cropLeft += motionEvent.getX() - actionX;
                            cropRight += motionEvent.getX() - actionX;
                            cropTop += motionEvent.getY() - actionY;
                            cropBottom += motionEvent.getY() - actionY;
                            actionX = motionEvent.getX();
                            actionY = motionEvent.getY();

                            if (imageRect.left >= cropLeft) {
                                cropLeft = imageRect.left;
                                cropRight = imageRect.left + cropWidth;
                            }
                            if (imageRect.right <= cropRight) {
                                cropLeft = imageRect.right - cropWidth;
                                cropRight = imageRect.right;
                            }
                            if (imageRect.top >= cropTop) {
                                cropTop = imageRect.top;
                                cropBottom = imageRect.top + cropHeight;
                            }
                            if (imageRect.bottom <= cropBottom) {
                                cropTop = imageRect.bottom - cropHeight;
                                cropBottom = imageRect.bottom;
                            }

                            invalidate();
                            return true;
                        }
                        // Top-left corner with the opposite corner fixed. Free: each axis moves on
                        // its own, skipped when it would go below the minimum and capped at the
                        // image edge.
                        case 5: {
                            ////////////////////// MOVE TOP LEFT
                            RectF imageRect = getMaxRectF();
                            if (imageRect == null) {
                                return true;
                            }
                            float offsetX = motionEvent.getX() - actionX;
                            float offsetY = motionEvent.getY() - actionY;
                            actionX = motionEvent.getX();
                            actionY = motionEvent.getY();

                            if (cropAspectRatio == 0) {

                                if ((cropWidth - offsetX) >= minCropBoxWidth) {
                                    if ((cropLeft + offsetX) >= imageRect.left) {
                                        cropLeft += offsetX;
                                    } else {
                                        cropLeft = imageRect.left;
                                    }
                                }
                                if ((cropHeight - offsetY) >= minCropBoxHeight) {
                                    if ((cropTop + offsetY) >= imageRect.top) {
                                        cropTop += offsetY;
                                    } else {
                                        cropTop = imageRect.top;
                                    }
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            } else {
                                // オフセットが正の場合のみlockChange1を解除
                                if (offsetX > 0) {
                                    lockChange1 = false;
                                }

                                // アスペクト比に従う場合
                                if (lockChange1 || (cropWidth - offsetX) < minCropBoxWidth) {
                                    return true;
                                }

                                // Locked: only the horizontal motion counts, with the top moving
                                // by offsetX * ratio. If the left or top limit would be crossed,
                                // the box grows to whichever comes first. E.g. ratio 0.5, left
                                // margin 40, top margin 10: 40 * 0.5 = 20 exceeds 10, so the top
                                // rises 10 and the left moves out 20.
                                if ((imageRect.left >= (cropLeft + offsetX)) ||
                                        (imageRect.top >= (cropTop + (offsetX * cropAspectRatio)))) {
                                    lockChange1 = true;

                                    float remainLeft = cropLeft - imageRect.left;
                                    float remainTop = cropTop - imageRect.top;

                                    float expectedTop = remainLeft * cropAspectRatio;
                                    if (expectedTop > remainTop) {
                                        cropTop -= remainTop;
                                        cropLeft -= remainTop / cropAspectRatio;
                                    } else {
                                        cropLeft -= remainLeft;
                                        cropTop -= expectedTop;
                                    }
                                } else {
                                    cropLeft += offsetX;
                                    cropTop += offsetX * cropAspectRatio;
                                }

                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            }
                        }
                        // Top-right corner, mirrored: the right edge follows offsetX and the top
                        // moves by offsetX * ratio the other way; a leftward drag clears
                        // lockChange2.
                        case 6: {
                            ////////////////////// MOVE TOP RIGHT
                            RectF imageRect = getMaxRectF();
                            if (imageRect == null) {
                                return true;
                            }
                            float offsetX = motionEvent.getX() - actionX;
                            float offsetY = motionEvent.getY() - actionY;
                            actionX = motionEvent.getX();
                            actionY = motionEvent.getY();

                            if (cropAspectRatio == 0) {
                                if ((cropHeight - offsetY) >= minCropBoxHeight) {
                                    if ((cropTop + offsetY) >= imageRect.top) {
                                        cropTop += offsetY;
                                    } else {
                                        cropTop = imageRect.top;
                                    }
                                }
                                if ((cropWidth + offsetX) >= minCropBoxWidth) {
                                    if ((cropRight + offsetX) <= imageRect.right) {
                                        cropRight += offsetX;
                                    } else {
                                        cropRight = imageRect.right;
                                    }
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            } else {
                                // オフセットが負の場合のみlockChange2を解除
                                if (offsetX < 0) {
                                    lockChange2 = false;
                                }

                                if (lockChange2 || (cropWidth + offsetX) < minCropBoxWidth) {
                                    return true;
                                }

                                if ((imageRect.right <= (cropRight + offsetX)) ||
                                        (imageRect.top >= (cropTop - (offsetX * cropAspectRatio)))) {
                                    lockChange2 = true;

                                    float remainRight = imageRect.right - cropRight;
                                    float remainTop = cropTop - imageRect.top;

                                    float expectedTop = remainRight * cropAspectRatio;
                                    if (expectedTop > remainTop) {
                                        cropTop -= remainTop;
                                        cropRight += remainTop / cropAspectRatio;
                                    } else {
                                        cropRight += remainRight;
                                        cropTop -= expectedTop;
                                    }
                                } else {
                                    cropRight += offsetX;
                                    cropTop -= offsetX * cropAspectRatio;
                                }

                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            }

                        }
                        // Bottom-left corner. Free mode works per axis. Locked mode follows the
                        // vertical motion: dragging down by d moves the left edge out by d and the
                        // bottom down by d * ratio; dragging up clears lockChange3.
                        case 7: {
                            ////////////////////// MOVE BOTTOM LEFT
                            RectF imageRect = getMaxRectF();
                            if (imageRect == null) {
                                return true;
                            }
                            float offsetY = motionEvent.getY() - actionY;
                            float offsetX = motionEvent.getX() - actionX;
                            actionX = motionEvent.getX();
                            actionY = motionEvent.getY();
                            if (cropAspectRatio == 0) {
                                if ((cropHeight + offsetY) >= minCropBoxHeight) {
                                    if ((cropBottom + offsetY) <= imageRect.bottom) {
                                        cropBottom += offsetY;
                                    } else {
                                        cropBottom = imageRect.bottom;
                                    }
                                }
                                if ((cropWidth - offsetX) >= minCropBoxWidth) {
                                    if ((cropLeft + offsetX) >= imageRect.left) {
                                        cropLeft += offsetX;
                                    } else {
                                        cropLeft = imageRect.left;
                                    }
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            } else {
                                if (offsetY < 0) {
                                    lockChange3 = false;
                                }

                                if (lockChange3 || (cropWidth + offsetY) < minCropBoxWidth) {
                                    return true;
                                }

                                if ((imageRect.left >= (cropLeft - offsetY)) ||
                                        (imageRect.bottom <= (cropBottom + (offsetY * cropAspectRatio)))) {
                                    lockChange3 = true;

                                    float remainLeft = cropLeft - imageRect.left;
                                    float remainBottom = imageRect.bottom - cropBottom;

                                    float expectedBottom = remainLeft * cropAspectRatio;
                                    if (expectedBottom > remainBottom) {
                                        cropBottom += remainBottom;
                                        cropLeft -= remainBottom / cropAspectRatio;
                                    } else {
                                        cropLeft -= remainLeft;
                                        cropBottom += expectedBottom;
                                    }
                                } else {
                                    cropLeft -= offsetY;
                                    cropBottom += offsetY * cropAspectRatio;
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            }

                        }
                        // Bottom-right corner, driven by offsetX in locked mode: the right edge
                        // moves by offsetX and the bottom by offsetX * ratio; a leftward drag
                        // clears lockChange4.
                        case 8: {
                            ////////////////////// MOVE BOTTOM RIGHT
                            RectF imageRect = getMaxRectF();
                            if (imageRect == null) {
                                return true;
                            }
                            float offsetY = motionEvent.getY() - actionY;
                            float offsetX = motionEvent.getX() - actionX;
                            actionX = motionEvent.getX();
                            actionY = motionEvent.getY();
                            if (cropAspectRatio == 0) {
                                if ((cropHeight + offsetY) >= minCropBoxHeight) {
                                    if ((cropBottom + offsetY) <= imageRect.bottom) {
                                        cropBottom += offsetY;
                                    } else {
                                        cropBottom = imageRect.bottom;
                                    }
                                }
                                if ((cropWidth + offsetX) >= minCropBoxWidth) {
                                    if ((cropRight + offsetX) <= imageRect.right) {
                                        cropRight += offsetX;
                                    } else {
                                        cropRight = imageRect.right;
                                    }
                                }
                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            } else {
                                if (offsetX < 0) {
                                    lockChange4 = false;
                                }

                                if (lockChange4 || (cropWidth + offsetX) < minCropBoxWidth) {
                                    return true;
                                }

                                if ((imageRect.right <= (cropRight + offsetX)) ||
                                        (imageRect.bottom <= (cropBottom + (offsetX * cropAspectRatio)))) {
                                    lockChange4 = true;

                                    float remainRight = imageRect.right - cropRight;
                                    float remainBottom = imageRect.bottom - cropBottom;

                                    float expectedBottom = remainRight * cropAspectRatio;
                                    if (expectedBottom > remainBottom) {
                                        cropBottom += remainBottom;
                                        cropRight += remainBottom / cropAspectRatio;
                                    } else {
                                        cropRight += remainRight;
                                        cropBottom += expectedBottom;
                                    }
                                } else {
                                    cropRight += offsetX;
                                    cropBottom += offsetX * cropAspectRatio;
                                }

                                cropWidth = cropRight - cropLeft;
                                cropHeight = cropBottom - cropTop;
                                invalidate();
                                return true;
                            }
                        }
                    }
                    break;
            }
        }

        // The non-short-circuit | makes both detectors see every event, so each keeps its gesture
        // state in step.
        return this.scaleDetector.onTouchEvent(motionEvent) | this.gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Checks the scale a pinch step would reach. Below minScale or above maxScale it animates to
     * that bound about the view center; otherwise it only clamps the crop box to the image.
     */
    public final void clampScale(ScaleGestureDetector scaleGestureDetector) {
        float scale = getScale();
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        float newScale = scale * scaleFactor;
        if (newScale < minScale) {
            animateScale(minScale, getWidth() / 2.0f, getHeight() / 2.0f);
        } else if (newScale > maxScale) {
            animateScale(maxScale, getWidth() / 2.0f, getHeight() / 2.0f);
        } else {
            setCropBoxBoundary(getMatrixRectF());
        }
    }

    /**
     * Sets the crop box to the drawable fitted into the view, or to the displayed image
     * when that does not fully contain it.
     */
    public final void initCropBox() {
        // Requires a drawable and an image matrix; the callers here check getMaxRectF first.
        Drawable drawable = getDrawable();
        float mDrawableWidth = drawable.getIntrinsicWidth();
        float mDrawableHeight = drawable.getIntrinsicHeight();
        float nw = mDrawableWidth * 1.0f;
        float nh = mDrawableHeight * 1.0f;
        float mw = getMeasuredWidth() * 1.0f;
        float mh = getMeasuredHeight() * 1.0f;
        // Fitted box, e.g. a 2000x1000 drawable in a 1000x1000 view becomes 1000x500 spanning
        // 0..1000 by 250..750.
        float scale = Math.min((mw / nw), (mh / nh));

        cropWidth = mDrawableWidth * scale;
        cropHeight = mDrawableHeight * scale;
        cropLeft = (getMeasuredWidth() / 2f) - (cropWidth / 2f);
        cropTop = (getMeasuredHeight() / 2f) - (cropHeight / 2f);
        cropRight = (getMeasuredWidth() / 2f) + (cropWidth / 2f);
        cropBottom = (getMeasuredHeight() / 2f) + (cropHeight / 2f);

        RectF rect = getMatrixRectF();
        // The box becomes the displayed image bounds whenever the image does not strictly enclose
        // the fitted box. That includes the unzoomed case where both coincide, so the box never
        // starts outside the image.
        if (rect.left >= cropLeft || rect.top >= cropTop || rect.right <= cropRight || rect.bottom <= cropBottom) {
            cropLeft = rect.left;
            cropTop = rect.top;
            cropRight = rect.right;
            cropBottom = rect.bottom;
            cropWidth = cropRight - cropLeft;
            cropHeight = cropBottom - cropTop;
        }
    }

    /**
     * Trims the displayed image bounds to the view rectangle, e.g. an image spanning -200..1200 in
     * a 1000 wide view gives 0..1000. Every handle drag uses this as its limit.
     */
    private RectF getMaxRectF() {
        RectF rect = getMatrixRectF();
        if (rect == null) {
            return null;
        }
        if (rect.right > getWidth()) {
            rect.right = getWidth();
        }
        if (rect.bottom > getHeight()) {
            rect.bottom = getHeight();
        }
        if (rect.top < 0f) {
            rect.top = 0f;
        }
        if (rect.left < 0f) {
            rect.left = 0f;
        }
        return rect;
    }

    /**
     * Locks or frees the crop ratio. With isSet, x and y of 0 mean the fitted image's own ratio,
     * and other values mean y / x; repeating the current pair unlocks it. Without isSet the pair
     * is unlocked only if it is the current one, and nothing is redrawn.
     */
    public final void setCropRatio(float x, float y, boolean isSet) {

        if (isSet) {

            final float minBoxSize = minCropBox;

            if (x == 0 && y == 0) {
                if (getMaxRectF() != null) {
                    initCropBox();

                    // Ratio of the freshly fitted box, height over width, e.g. 0.5 for a 2000x1000
                    // image.
                    float measureRatioX = cropHeight / cropWidth;
                    if (x == proportionWidth && y == proportionHeight) {
                        cropAspectRatio = 0;
                        proportionWidth = -1f;
                        proportionHeight = -1f;
                        minCropBoxWidth = minBoxSize;
                        minCropBoxHeight = minBoxSize;
                    } else {
                        cropAspectRatio = measureRatioX;
                        proportionWidth = x;
                        proportionHeight = y;
                        minCropBoxWidth = minBoxSize;
                        minCropBoxHeight = minBoxSize * measureRatioX;
                    }
                }
            } else {

                RectF rect = getMatrixRectF();
                if (rect == null) {
                    return;
                }

                float measureRatioX = (y / x);
                if (x == proportionWidth && y == proportionHeight) {
                    cropAspectRatio = 0;
                    proportionWidth = -1f;
                    proportionHeight = -1f;
                    minCropBoxWidth = minBoxSize;
                    minCropBoxHeight = minBoxSize;
                } else {
                    cropAspectRatio = measureRatioX;
                    proportionWidth = x;
                    proportionHeight = y;
                    minCropBoxWidth = minBoxSize;
                    minCropBoxHeight = minBoxSize * measureRatioX;
                }
                // Starts with a box as wide as the view and shrinks it, keeping y / x, until it
                // fits the image's integer-truncated size. E.g. view 1000x1600, x 4, y 3, image
                // 1000x500: 1000x750 is too tall, so it is scaled by 500 / 750 to about 667x500.
                cropWidth = getMeasuredWidth();
                cropHeight = (cropWidth * y) / x;
                float drawableWidthOffset = (int) (rect.right - rect.left);
                float drawableHeightOffset = (int) (rect.bottom - rect.top);

                if (drawableWidthOffset < cropWidth) {
                    float operation = (drawableWidthOffset / cropWidth);
                    cropWidth *= operation;
                    cropHeight *= operation;
                }
                if (drawableHeightOffset < cropHeight) {
                    float operation = (drawableHeightOffset / cropHeight);
                    cropHeight *= operation;
                    cropWidth *= operation;
                }

                // Centered with half sizes truncated to whole pixels. In the example: left 500 -
                // 333 = 167, right 833, top 800 - 250 = 550, bottom 1050. setCropBoxBoundary then
                // trims any overflow.
                cropLeft = (getMeasuredWidth() / 2) - (int) (cropWidth / 2);
                cropTop = (getMeasuredHeight() / 2) - (int) (cropHeight / 2);
                cropRight = (getMeasuredWidth() / 2) + (int) (cropWidth / 2);
                cropBottom = (getMeasuredHeight() / 2) + (int) (cropHeight / 2);

                setCropBoxBoundary(rect);
            }
        } else {
            if (x == proportionWidth && y == proportionHeight) {
                cropAspectRatio = 0;
                proportionWidth = -1f;
                proportionHeight = -1f;
            }
            return;
        }
        invalidate();
    }

    /**
     * Turns the image a quarter turn clockwise about the view center, fits it, and carries the
     * crop box along. Returns true only when a fixed proportion is locked and the computed scale
     * is positive; false without a drawable.
     */
    public final boolean rotateImage() {
        Drawable drawable = getDrawable();
        RectF imageRect = getMatrixRectF();

        // 1. 画像とマトリックスが設定されているかチェック
        if (drawable == null || imageRect == null) {
            return false;
        }

        RectF transformedRect = getMatrixRectF();

        // Nếu ảnh quá lớn, scale về cho vừa màn hình trước
        float imageWidth = imageRect.right - imageRect.left;
        float imageHeight = imageRect.bottom - imageRect.top;
        // An image larger than the view is first scaled back to minScale, and the crop box is
        // mapped by the same factor from the old bounds to the new ones.
        if (imageWidth > getWidth() || imageHeight > getHeight()) {
            float originalScale = Math.abs(getScale());
            float scaleToFit = minScale / originalScale;

            // Scale và center ảnh
            matrix.postScale(scaleToFit, scaleToFit, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(matrix);
            centerImage();

            // Update rect sau khi scale
            RectF originalRect = new RectF(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            matrix.mapRect(originalRect);

            // Cập nhật lại imageRect và transformedRect
            imageRect = transformedRect;
            // From here imageRect holds the bounds before this rescale and transformedRect the
            // bounds after it; the rotation mapping below treats transformedRect as the
            // pre-rotation image.
            transformedRect = getMatrixRectF();

            // Scale cropBox theo cùng tỷ lệ
            float scaleX = (originalRect.right - originalRect.left) / (imageRect.right - imageRect.left);
            // Each crop coordinate keeps its offset from the image corner, scaled by the width
            // ratio; e.g. an image width of 2000 becoming 1000 halves an offset of 300 to 150.
            cropLeft = originalRect.left + (cropLeft - imageRect.left) * scaleX;
            cropRight = originalRect.left + (cropRight - imageRect.left) * scaleX;
            cropTop = originalRect.top + (cropTop - imageRect.top) * scaleX;
            cropBottom = originalRect.top + (cropBottom - imageRect.top) * scaleX;

            // Cập nhật kích thước cropBox
            cropWidth = cropRight - cropLeft;
            cropHeight = cropBottom - cropTop;
        }

        // Xoay ảnh 90 độ
        matrix.postRotate(90f, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
        centerImage();

        // Tính toán scale để ảnh vừa với view sau khi xoay
        RectF rotatedOriginalRect = new RectF(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        matrix.mapRect(rotatedOriginalRect);

        // Scale that fits the rotated image inside the view, e.g. a 1000x500 image turned to
        // 500x1000 in a 1000x1000 view gives 1.
        float scale = Math.min(
                getWidth() / (rotatedOriginalRect.right - rotatedOriginalRect.left),
                getHeight() / (rotatedOriginalRect.bottom - rotatedOriginalRect.top)
        );

        // Scale và center ảnh
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
        centerImage();

        // Tính toán lại rect cuối cùng
        RectF finalOriginalRect = new RectF(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        matrix.mapRect(finalOriginalRect);

        // Điều chỉnh crop box theo xoay
        float scaleX = (finalOriginalRect.bottom - finalOriginalRect.top) / (transformedRect.right - transformedRect.left);

        // Transform current crop box position
        float newCropTop = cropTop;
        // scaleX is the rotated image height divided by the pre-rotation width; in the example
        // above it is 1000 / 1000 = 1.
        float newCropLeft = cropLeft;
        float newCropBottom = cropBottom;
        float newCropRight = cropRight;

        // Map crop box dimensions and position to new orientation
        cropRight = finalOriginalRect.right - ((newCropTop - transformedRect.top) * scaleX);
        // Clockwise mapping: distance from the old top becomes distance from the new right, and
        // distance from the old left becomes distance from the new top, each scaled by scaleX.
        // E.g. a box 100 right of the old image left ends 100 below the new image top.
        cropTop = finalOriginalRect.top + ((newCropLeft - transformedRect.left) * scaleX);
        cropBottom = finalOriginalRect.top + ((newCropRight - transformedRect.left) * scaleX);
        cropLeft = finalOriginalRect.right - ((newCropBottom - transformedRect.top) * scaleX);

        // Clamps the remapped box into the rotated image bounds.
        setCropBoxBoundary(finalOriginalRect);

        invalidate();

        // Update các thông số scale min/max
        minScale = getScale();
        // The rotated fit becomes the new zoom floor, so pinching cannot shrink below it.
        maxScale = 3.0f * minScale;

        return scaleX > 0 && proportionWidth > 0 && proportionHeight > 0;
    }


    public void setCropBox(float[] value) {

    }

    public void setCropOriginalBitmap(Bitmap original) {
        cropBitmap = original;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The layout request makes onMeasure run for the new bitmap and apply or fit the matrix.
        super.setImageBitmap(bm);
        requestLayout();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only stored in the field; the base view does not receive it.
        listener = l;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.listener1 = listener;
    }

    public void setOriginalBitmap(Bitmap original) {
        originalBitmap = original;
    }
}
