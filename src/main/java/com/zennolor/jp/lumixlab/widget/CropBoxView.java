/*
 * Draws an adjustable crop rectangle over an image view and lets the user move it by its body or
 * resize it by its edges and corner handles, with or without a fixed height-to-width ratio. The
 * allowed area comes from videoMatrix mapping an imageWidth by imageHeight rectangle, offset so
 * that size would sit centred in the view; getMaxRectF then clamps it to the view, and drags clamp
 * against that rect. The box lives in view pixels in cropLeft, cropTop, cropRight and cropBottom,
 * with cropWidth and cropHeight recomputed after changes because drawing and moving read them.
 * videoMatrix and the image size have to be set before setCropBoxVisible or setProportion can
 * place the box, since both leave it alone while the matrix is null. Touch handling picks a drag
 * mode on ACTION_DOWN, applies deltas on ACTION_MOVE and reports each handled move to the change
 * listener.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.zennolor.jp.lumixlab.R;

public class CropBoxView extends AppCompatImageView {
    /**
     * Receives, through cropBoxOnTouch, every event onTouchEvent does not consume, including all
     * events while the box is hidden.
     */
    public CropBoxTouchListener touchListener;
    /**
     * Receives aspectRatio, proportionX and proportionY after each move event handled in a drag
     * mode; onTouchEvent calls it without a null check, so it must be set before the box is
     * dragged.
     */
    public CropBoxChangeListener cropBoxChangeListener;

    // 0 means a free ratio, a negative value means the crop box is not initialised yet
    public float aspectRatio = -1;
    /**
     * Smallest side in pixels, read from a dimension resource; setProportion copies it into
     * minWidth and scales it by the ratio for minHeight.
     */
    public final float minSize = getContext().getResources().getDimension(R.dimen.crop_box_min_size);
    /**
     * Lower size limits for drags. In free mode horizontal drags test width against minWidth and
     * vertical drags test height against minHeight; in fixed-ratio mode every resize mode compares
     * a width-based value against minWidth only.
     */
    public float minWidth = minSize, minHeight = minSize;
    /**
     * Box edges in view pixels, plus its size. cropWidth and cropHeight are not kept in step
     * automatically: each method that moves an edge recomputes them, and the whole-box move and
     * the grid lines in onDraw rely on them being current.
     */
    public float cropLeft, cropTop, cropRight, cropBottom, cropWidth, cropHeight;

    /**
     * Set when a fixed-ratio drag runs into the limit rect, after which that edge or corner
     * ignores further steps; each clears when the finger moves in the shrinking direction, and
     * ACTION_UP clears them all.
     */
    public boolean lockTopLeftCorner = false, lockTopRightCorner = false,
            lockBottomLeftCorner = false, lockBottomRightCorner = false,
            lockTopEdge = false, lockLeftEdge = false,
            lockBottomEdge = false, lockRightEdge = false;

    /**
     * Holds the last processed touch point, not only the down point: ACTION_DOWN sets it and each
     * handled move advances it, so drag deltas are incremental. Edge modes advance only their own
     * axis.
     */
    public float touchDownX = 0, touchDownY = 0;
    // Pinch span of the previous move; EditingActivity resets it to -1 with the touch point on a page change.
    public float lastTouchDistance = -1;
    /**
     * Gates both drawing in onDraw and all crop handling in onTouchEvent.
     */
    public boolean cropVisible = false;
    /**
     * Unscaled image size; getMatrixRectF maps a rectangle of this size through videoMatrix.
     */
    public float imageWidth, imageHeight;
    /**
     * -1 means no proportion chosen; setProportion stores the chosen pair here, and 0, 0 stands
     * for the limit rect's own shape. isCropBoxChanged counts any value above -1 as a change.
     */
    public float proportionX = -1, proportionY = -1;
    // 0-3: right, left, top and bottom edge, 4: whole box, 5-8: top left, top right, bottom left and bottom right corner
    public int dragMode = -1;
    /**
     * Half the side of the square hit zone around each corner in onTouchEvent, and the radius of
     * the drawn corner dots.
     */
    public final float handleRadius = getContext().getResources().getDimension(R.dimen.crop_box_handle_radius);

    /**
     * Positions the image in the view; while null, getMatrixRectF and getMaxRectF return null and
     * the methods relying on them leave the box unchanged.
     */
    public Matrix videoMatrix;
    /**
     * The border paint also draws the thirds grid; the shade paint fills the four areas outside
     * the box; the handle paint fills the corner dots.
     */
    public final Paint borderPaint = new Paint(),
            shadePaint, handlePaint;

    public CropBoxView(Context context) {
        this(context, null);
    }

    public CropBoxView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * The two shorter constructors chain here with null attributes and style 0. The border stroke
     * width dimension set here is read again in onTouchEvent as the minimum move distance.
     */
    public CropBoxView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.crop_box_frame_border));
        borderPaint.setColor(getContext().getColor((R.color.border_white)));

        shadePaint = new Paint();
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setColor(getContext().getColor(R.color.transparent_black));

        handlePaint = new Paint();
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(getContext().getColor(R.color.black));
    }

    /**
     * Returns the image's on-screen rect, or null without a matrix. The image-size rect is mapped
     * by videoMatrix, then shifted by the offset that would centre an unmapped image in the view.
     * Example with an identity matrix, a 1000 by 500 image and a 1080 by 1920 view: mapRect leaves
     * 0,0,1000,500, deltaX is 540 - 500 = 40 and deltaY is 960 - 250 = 710, giving
     * 40,710,1040,1210. A new RectF is built on each call, so callers may change it.
     */
    private RectF getMatrixRectF() {
        RectF matricsRect;
        if (videoMatrix == null)
            return null;
        float wf = imageWidth / 2f;
        float hf = imageHeight / 2f;
        matricsRect = new RectF(0, 0, imageWidth, imageHeight);
        videoMatrix.mapRect(matricsRect);
        float deltaX = getWidth() / 2f - wf;
        float deltaY = getHeight() / 2f - hf;
        matricsRect = new RectF(matricsRect.left + deltaX, matricsRect.top + deltaY, matricsRect.right + deltaX, matricsRect.bottom + deltaY);
        return matricsRect;
    }

    /**
     * Same rect clamped to the view bounds, the area drags are limited to. Example: a matrix rect
     * of -20,100,1100,700 in a 1080-wide view becomes 0,100,1080,700. Null when there is no
     * matrix.
     */
    private RectF getMaxRectF() {
        RectF maxRectF;
        maxRectF = getMatrixRectF();
        if (maxRectF == null)
            return null;

        if (maxRectF.right > getWidth())
            maxRectF.right = getWidth();
        if (maxRectF.bottom > getHeight())
            maxRectF.bottom = getHeight();
        if (maxRectF.top < 0)
            maxRectF.top = 0;
        if (maxRectF.left < 0)
            maxRectF.left = 0;
        return maxRectF;
    }

    /**
     * Returns a new two-element array on each call, so changing it does not touch the fields; -1
     * entries mean no proportion is set.
     */
    public float[] getProportion() {
        return new float[]{
                proportionX,
                proportionY
        };
    }

    /**
     * Edges in view pixels, in left, top, right, bottom order, as a new array.
     */
    public float[] getCropBoxArray() {
        return new float[]{
                cropLeft,
                cropTop,
                cropRight,
                cropBottom
        };
    }

    /**
     * Used by scaleCropBoxToBoundary when the box bottom is at or past the image rect bottom; diff
     * is that overshoot. If the image top is above the box, the whole box slides up by diff
     * keeping its size. Otherwise free mode snaps the bottom to the image bottom, and fixed mode
     * lifts the bottom by diff and narrows the width by diff / aspectRatio, half from each side.
     * Example with aspectRatio 0.5 and diff 20: height shrinks 20 and width 40, so the ratio stays
     * 0.5.
     */
    private void setScaleCropBoxBottomBoundary(RectF rectf) {
        float diff;
        diff = cropBottom - rectf.bottom;
        if (rectf.top < cropTop) {
            cropBottom -= diff;
            cropTop -= diff;
        } else {
            if (aspectRatio == 0) {
                cropBottom = rectf.bottom;
            } else {
                cropLeft += (diff / aspectRatio) / 2f;
                cropBottom -= diff;
                cropRight -= (diff / aspectRatio) / 2f;
            }
        }
    }

    /**
     * Left counterpart: diff is how far the image left edge lies right of the box left edge. With
     * room on the right the box slides right by diff; otherwise free mode snaps the left edge, and
     * fixed mode moves it in by diff and trims diff * aspectRatio of height, half at the top and
     * half at the bottom. Example with aspectRatio 0.5 and diff 20: width shrinks 20, height 10.
     */
    private void setScaleCropBoxLeftBoundary(RectF rectf) {
        float diff;
        diff = rectf.left - cropLeft;
        if (rectf.right > cropRight) {
            cropLeft += diff;
            cropRight += diff;
        } else {
            if (aspectRatio == 0) {
                cropLeft = rectf.left;
            } else {
                cropLeft += diff;
                cropTop += (diff * aspectRatio) / 2f;
                cropBottom -= (diff * aspectRatio) / 2f;
            }
        }
    }

    /**
     * Right counterpart: diff is how far the box right edge passes the image right edge. The box
     * slides left by diff when the image left edge is left of the box; otherwise the right edge
     * comes in, trimming height by diff * aspectRatio in fixed mode as in
     * setScaleCropBoxLeftBoundary.
     */
    private void setScaleCropBoxRightBoundary(RectF rectf) {
        float diff;
        diff = cropRight - rectf.right;
        if (rectf.left < cropLeft) {
            cropRight -= diff;
            cropLeft -= diff;
        } else {
            if (aspectRatio == 0) {
                cropRight = rectf.right;
            } else {
                cropRight -= diff;
                cropTop += (diff * aspectRatio) / 2f;
                cropBottom -= (diff * aspectRatio) / 2f;
            }
        }
    }

    /**
     * Top counterpart: diff is how far the image top lies below the box top. The box slides down
     * by diff when the image bottom is below the box; otherwise free mode snaps the top, and fixed
     * mode lowers it by diff and narrows the width by diff / aspectRatio, split between both
     * sides.
     */
    private void setScaleCropBoxTopBoundary(RectF rectf) {
        float diff;
        diff = rectf.top - cropTop;
        if (rectf.bottom > cropBottom) {
            cropTop += diff;
            cropBottom += diff;
        } else {
            if (aspectRatio == 0) {
                cropTop = rectf.top;
            } else {
                cropTop += diff;
                cropLeft += (diff / aspectRatio) / 2f;
                cropRight -= (diff / aspectRatio) / 2f;
            }
        }
    }

    /**
     * Pulls each edge lying outside the unclamped image rect back onto it, one edge at a time and
     * with no regard to aspectRatio; scaleCropBoxToBoundary is the variant that keeps the ratio.
     * Recomputes the size and redraws; nothing happens without a matrix.
     */
    public final void limitCropBoxToBoundary() {
        RectF matricsRect = getMatrixRectF();
        if (matricsRect == null) return;
        if (cropRight > matricsRect.right) {
            cropRight = matricsRect.right;
        }
        if (cropTop < matricsRect.top) {
            cropTop = matricsRect.top;
        }
        if (cropBottom > matricsRect.bottom) {
            cropBottom = matricsRect.bottom;
        }
        if (cropLeft < matricsRect.left) {
            cropLeft = matricsRect.left;
        }
        cropWidth = cropRight - cropLeft;
        cropHeight = cropBottom - cropTop;
        invalidate();
    }

    /**
     * Reports whether the crop differs from the full image: false without a matrix, true once any
     * proportion is stored, and otherwise true when at least one edge lies inside the image rect.
     * A box exactly matching the image rect with no proportion gives false.
     */
    public final boolean isCropBoxChanged() {
        RectF matricsRect;
        matricsRect = getMatrixRectF();
        if (matricsRect == null) return false;
        if ((proportionX > -1) || (proportionY > -1))
            return true;
        return cropBottom < matricsRect.bottom || cropTop > matricsRect.top || cropLeft > matricsRect.left || cropRight < matricsRect.right;
    }

    /**
     * Brings a box that reaches or crosses the image rect back inside it, keeping the ratio in
     * fixed mode. The helpers run left, top, right, bottom, each reading the edges the earlier
     * ones left, and the >= and <= tests also fire for an edge lying exactly on the bound, where
     * diff is 0 and nothing moves. Width and height are recomputed once at the end, so the helpers
     * only touch the edges.
     */
    public final void scaleCropBoxToBoundary() {
        RectF matricsRect = getMatrixRectF();
        if (matricsRect == null) return;
        if (matricsRect.left >= cropLeft) {
            setScaleCropBoxLeftBoundary(matricsRect);
        }
        if (matricsRect.top >= cropTop) {
            setScaleCropBoxTopBoundary(matricsRect);
        }
        if (matricsRect.right <= cropRight) {
            setScaleCropBoxRightBoundary(matricsRect);
        }
        if (matricsRect.bottom <= cropBottom) {
            setScaleCropBoxBottomBoundary(matricsRect);
        }
        cropWidth = cropRight - cropLeft;
        cropHeight = cropBottom - cropTop;
        invalidate();
    }

    /**
     * Applies a chosen proportion, proportionY over proportionX being height over width. Choosing
     * the pair already stored toggles back to free mode and clears the stored pair. With
     * isFirstCrop false only that toggle happens and the box, limits and redraw are left alone.
     * With isFirstCrop true the box is also rebuilt: 0, 0 fills the limit rect and locks its
     * shape, and any other pair gets a centred box of that shape.
     */
    public final void setProportion(float proportionX, float proportionY, boolean isFirstCrop) {
        float aspectRatio;
        RectF maxRectF;

        if (isFirstCrop) {
            float minSize = this.minSize;
            // 0, 0 takes the ratio from the limit rect itself: a 1080 by 720 limit rect gives
            // aspectRatio 720 / 1080, about 0.667, and a minHeight of two thirds of minSize.
            // Without a matrix nothing here changes, but the view still redraws.
            if ((proportionX == 0) && (proportionY == 0)) {
                maxRectF = getMaxRectF();
                if (maxRectF != null) {
                    cropLeft = maxRectF.left;
                    cropTop = maxRectF.top;
                    cropRight = maxRectF.right;
                    cropBottom = maxRectF.bottom;
                    cropWidth = cropRight - cropLeft;
                    cropHeight = cropBottom - cropTop;
                    aspectRatio = cropHeight / cropWidth;
                    // The same 0, 0 pair again means free mode, though the box still fills the
                    // limit rect.
                    if (proportionX == this.proportionX && proportionY == this.proportionY) {
                        this.aspectRatio = 0;
                        this.proportionX = -1;
                        this.proportionY = -1;
                        this.minWidth = minSize;
                        this.minHeight = minSize;
                    } else {
                        this.aspectRatio = aspectRatio;
                        this.proportionX = proportionX;
                        this.proportionY = proportionY;
                        this.minWidth = minSize;
                        this.minHeight = minSize * this.aspectRatio;
                    }
                }
            } else {
                RectF matrixRec;
                matrixRec = getMatrixRectF();
                if (matrixRec == null)
                    return;
                float aspectRatio2;
                // A non-zero proportionX is expected on this path, since both the ratio and
                // cropHeight divide by it.
                aspectRatio2 = proportionY / proportionX;

                // Same toggle as above; the box below is still sized from the passed pair even
                // when the result is free mode.
                if (proportionX == this.proportionX && proportionY == this.proportionY) {
                    this.aspectRatio = 0;
                    this.proportionX = -1;
                    this.proportionY = -1;
                    this.minWidth = minSize;
                    this.minHeight = minSize;
                } else {
                    this.aspectRatio = aspectRatio2;
                    this.proportionX = proportionX;
                    this.proportionY = proportionY;
                    this.minWidth = minSize;
                    this.minHeight = minSize * this.aspectRatio;
                }

                // Size starts at the full view width with the requested shape, then shrinks to the
                // image rect's width, then to its height, each time scaling both sides by one
                // factor so the shape holds. Example for 1:1 in a 1080 by 1920 view with a 1080 by
                // 720 image rect: 1080 by 1080, the width already fits, then 720 / 1080 scales it
                // to 720 by 720.
                cropWidth = getMeasuredWidth();
                cropHeight = (cropWidth * proportionY) / proportionX;
                // The image rect size is truncated to whole pixels before the comparisons.
                int matrixRection = (int) (matrixRec.right - matrixRec.left);
                int matrixRectien = (int) (matrixRec.bottom - matrixRec.top);
                if (matrixRection < getMeasuredWidth()) {
                    float ratioMatrix = (float) matrixRection / (float) getMeasuredWidth();
                    cropWidth = getMeasuredWidth() * ratioMatrix;
                    cropHeight = ratioMatrix * cropHeight;
                }
                if (matrixRectien < cropHeight) {
                    float ratioMatrix2 = (float) matrixRectien / (float) cropHeight;
                    cropHeight *= ratioMatrix2;
                    cropWidth *= ratioMatrix2;
                }
                // The box is centred in the view, not in the image rect; with the numbers above it
                // spans 180,600 to 900,1320.
                cropLeft = (getMeasuredWidth() / 2f) - (cropWidth / 2f);
                cropTop = (getMeasuredHeight() / 2f) - (cropHeight / 2f);
                cropRight = (getMeasuredWidth() / 2f) + (cropWidth / 2f);
                cropBottom = (getMeasuredHeight() / 2f) + (cropHeight / 2f);
            }
        } else if (!isFirstCrop) {
            // Only toggles free mode off a repeated pair; a new pair is not applied when
            // isFirstCrop is false.
            if ((proportionX == this.proportionX) && (proportionY == this.proportionY)) {
                this.aspectRatio = 0;
                this.proportionX = -1;
                this.proportionY = -1;
            }
            return;
        }
        // Reached only on the isFirstCrop path, unless the non-zero branch returned for a missing
        // matrix.
        invalidate();
    }

    /**
     * The first time the box is shown with a matrix present, aspectRatio is still negative as it
     * starts, so the box is set to fill the limit rect in free mode. Later calls only change
     * visibility and keep the box. If the matrix is missing on that first call, setup waits for a
     * later visible call.
     */
    public final void setCropBoxVisible(boolean cropVisible) {
        RectF maxRectF;
        this.cropVisible = cropVisible;
        maxRectF = getMaxRectF();
        if (aspectRatio < 0 && maxRectF != null && cropVisible) {
            this.aspectRatio = 0;
            cropLeft = maxRectF.left;
            cropTop = maxRectF.top;
            cropRight = maxRectF.right;
            cropBottom = maxRectF.bottom;
            cropWidth = cropRight - cropLeft;
            cropHeight = cropBottom - cropTop;
        }
        invalidate();
    }

    /**
     * Draws nothing extra while hidden; otherwise draws the frame, a thirds grid at one and two
     * thirds of cropWidth and cropHeight, the shading outside and a dot on each corner. The shade
     * uses four non-overlapping bands: full-width strips above and below the box and two side
     * strips limited to the box's own height, so no area is shaded twice.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!cropVisible)
            return;
        canvas.drawRect(cropLeft, cropTop, cropRight, cropBottom, borderPaint);
        canvas.drawLine(cropLeft, cropTop + cropHeight / 3.0f, cropRight, cropTop + cropHeight / 3.0f, borderPaint);
        canvas.drawLine(cropLeft, cropBottom - cropHeight / 3.0f, cropRight, cropBottom - cropHeight / 3.0f, borderPaint);
        canvas.drawLine(cropLeft + cropWidth / 3.0f, cropTop, cropLeft + cropWidth / 3.0f, cropBottom, borderPaint);
        canvas.drawLine(cropRight - cropWidth / 3.0f, cropTop, cropRight - cropWidth / 3.0f, cropBottom, borderPaint);
        canvas.drawRect(0, 0, getWidth(), cropTop, shadePaint);
        canvas.drawRect(0, cropTop, cropLeft, cropBottom, shadePaint);
        canvas.drawRect(0, cropBottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(cropRight, cropTop, getWidth(), cropBottom, shadePaint);
        canvas.drawCircle(cropLeft, cropTop, handleRadius, handlePaint);
        canvas.drawCircle(cropRight, cropTop, handleRadius, handlePaint);
        canvas.drawCircle(cropLeft, cropBottom, handleRadius, handlePaint);
        canvas.drawCircle(cropRight, cropBottom, handleRadius, handlePaint);
    }

    /**
     * ACTION_DOWN picks dragMode from where the finger lands, ACTION_MOVE resizes or moves the box
     * by the delta since the last processed point, and ACTION_UP clears the mode and locks.
     * Returns true only for events it handled; the rest go to touchListener and return false, and
     * under the usual Android dispatch a gesture whose ACTION_DOWN returns false delivers no later
     * events here.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Whether this view consumes the event; it decides between returning true and forwarding
        // to touchListener.
        boolean cropOnTouchEventBoo;
        cropOnTouchEventBoo = false;
        RectF maxRectF;
        if (cropVisible) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchDownX = motionEvent.getX();
                    touchDownY = motionEvent.getY();
                    if (touchDownX >= cropLeft - handleRadius && touchDownX <= cropLeft + handleRadius && touchDownY >= cropTop - handleRadius && touchDownY <= cropTop + handleRadius) {
                        // Corners are tested first, each as a square reaching handleRadius either
                        // side of the corner, so a touch near a corner resizes from the corner
                        // rather than from an edge.
                        this.dragMode = 5;
                    } else if (touchDownX >= cropRight - handleRadius && touchDownX <= cropRight + handleRadius && touchDownY >= cropTop - handleRadius && touchDownY <= cropTop + handleRadius) {
                        this.dragMode = 6;
                    } else if (touchDownX >= cropLeft - handleRadius && touchDownX <= cropLeft + handleRadius && touchDownY >= cropBottom - handleRadius && touchDownY <= cropBottom + handleRadius) {
                        this.dragMode = 7;
                    } else if (touchDownX >= cropRight - handleRadius && touchDownX <= cropRight + handleRadius && touchDownY >= this.cropBottom - handleRadius && this.touchDownY <= cropBottom + handleRadius) {
                        this.dragMode = 8;
                    } else if (touchDownX > this.cropLeft + 10.0f && this.touchDownX < this.cropRight - 10.0f && this.touchDownY > this.cropTop + 10.0f && this.touchDownY < this.cropBottom - 10.0f) {
                        // A touch more than 10 pixels inside every edge moves the whole box.
                        this.dragMode = 4;
                    } else if (touchDownX < this.cropRight + 10.0f && this.touchDownX > this.cropRight - 10.0f) {
                        // The edge tests check one axis only: a touch within 10 pixels of the
                        // right edge's x selects it whatever its y, even well above or below the
                        // box. The order right, left, top, bottom decides overlaps.
                        this.dragMode = 0;
                    } else if (touchDownX < this.cropLeft + 10.0f && this.touchDownX > this.cropLeft - 10.0f) {
                        this.dragMode = 1;
                    } else if (touchDownY < this.cropTop + 10.0f && this.touchDownY > this.cropTop - 10.0f) {
                        this.dragMode = 2;
                    } else if (touchDownY >= this.cropBottom + 10.0f || this.touchDownY <= this.cropBottom - 10.0f) {
                        // Touches outside every zone leave dragMode as it was and are not
                        // consumed.
                        break;
                    } else {
                        this.dragMode = 3;
                    }
                    cropOnTouchEventBoo = true;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Moves shorter than the border width on both axes are ignored and do not
                    // advance the last point, so slow movement accumulates until one axis reaches
                    // the threshold. Example with a 3-pixel width and 1-pixel steps: the third
                    // step passes with a 3-pixel delta.
                    float cropBoxMinMoveSize = getContext().getResources().getDimension(R.dimen.crop_box_frame_border);
                    if (!(Math.abs(touchDownX - motionEvent.getX()) < cropBoxMinMoveSize) || !(Math.abs(touchDownY - motionEvent.getY()) < cropBoxMinMoveSize)) {
                        // With dragMode -1 no case matches, the event stays unhandled and goes to
                        // touchListener.
                        switch (dragMode) {
                            case 0:
                                maxRectF = getMaxRectF();
                                if (maxRectF == null) {
                                    cropOnTouchEventBoo = true;
                                    break;
                                }
                                float x1;
                                // The anchor advances before the size checks, so a step refused
                                // for the minimum is dropped rather than accumulated.
                                x1 = motionEvent.getX() - touchDownX;
                                touchDownX = motionEvent.getX();
                                if (aspectRatio == 0) {
                                    // Free mode right edge: steps leaving the box narrower than
                                    // minWidth are refused; otherwise the edge moves and stops at
                                    // the limit rect. Example: right 900, limit 1080, a step of
                                    // +200 ends at 1080.
                                    if (cropWidth + x1 < minWidth) {
                                        cropOnTouchEventBoo = true;
                                        break;
                                    }
                                    if (cropRight + x1 <= maxRectF.right)
                                        cropRight += x1;
                                    else
                                        cropRight = maxRectF.right;
                                    cropWidth = cropRight - cropLeft;
                                    cropHeight = cropBottom - cropTop;
                                    invalidate();
                                } else {
                                    // Moving left shrinks the box, which releases a lock set by an
                                    // earlier collision.
                                    if (x1 < 0f)
                                        lockRightEdge = false;
                                    if (!lockRightEdge && !((cropWidth + x1) <= minWidth)) {
                                        // If the grown box still fits, the right edge moves by x1
                                        // and height grows by x1 * aspectRatio, split equally
                                        // between top and bottom so the box grows about its
                                        // vertical centre.
                                        if (!((maxRectF.right <= (cropRight + x1)) || (maxRectF.top >= (cropTop - ((x1 * aspectRatio) / 2f))) || (maxRectF.bottom <= (cropBottom + (x1 / 2f))))) {
                                            cropRight += x1;
                                            cropTop -= (x1 * aspectRatio) / 2f;
                                            cropBottom += (x1 * aspectRatio) / 2f;
                                        } else {
                                            // Grows by what still fits, then locks. The vertical
                                            // room used is the smaller of the top and bottom gaps,
                                            // added on both sides with the matching width. Example
                                            // with aspectRatio 1, 100 pixels free to the right, 30
                                            // above and 50 below: right / aspectRatio = 100 > 30,
                                            // and 30 is not above 50, so the box grows 60 wide and
                                            // 30 up and down.
                                            lockRightEdge = true;
                                            float right = maxRectF.right - cropRight;
                                            float top = cropTop - maxRectF.top;
                                            float bottom = maxRectF.bottom - cropBottom;
                                            float nat = right / aspectRatio;
                                            if (nat > top) {
                                                if (top > bottom) {
                                                    cropRight += (bottom * 2f) / aspectRatio;
                                                    cropTop -= bottom;
                                                    cropBottom += bottom;
                                                } else {
                                                    cropRight += (top * 2f) / aspectRatio;
                                                    cropTop -= top;
                                                    cropBottom += top;
                                                }
                                            } else if (nat > bottom) {
                                                cropRight += (bottom * 2f) / aspectRatio;
                                                cropTop -= bottom;
                                                cropBottom += bottom;
                                            } else {
                                                cropRight += right;
                                                cropTop -= (right * aspectRatio) / 2f;
                                                cropBottom += (right * aspectRatio) / 2f;
                                            }
                                        }
                                        // Size is refreshed only when a step was applied; a locked
                                        // or too-small step leaves the box as it was.
                                        cropWidth = cropRight - cropLeft;
                                        cropHeight = cropBottom - cropTop;
                                        invalidate();
                                    }
                                }
                                // Consumed even when nothing changed, so the change listener below
                                // is still called.
                                cropOnTouchEventBoo = true;
                                break;
                            // Left edge, mirroring case 0 with the sign reversed: x2 > 0 narrows
                            // the box and releases the lock, and growth moves cropLeft left while
                            // height grows equally at top and bottom.
                            case 1:
                                maxRectF = this.getMaxRectF();
                                if (maxRectF == null) {
                                    cropOnTouchEventBoo = true;
                                    break;
                                }
                                float x2;
                                x2 = motionEvent.getX() - touchDownX;
                                touchDownX = motionEvent.getX();
                                if (aspectRatio == 0) {
                                    if (cropWidth - x2 < minWidth) {
                                        cropOnTouchEventBoo = true;
                                        break;
                                    }
                                    if (cropLeft + x2 >= maxRectF.left)
                                        cropLeft += x2;
                                    else
                                        cropLeft = maxRectF.left;
                                    cropWidth = cropRight - cropLeft;
                                    cropHeight = cropBottom - cropTop;
                                    invalidate();
                                } else {
                                    if (x2 > 0f)
                                        lockLeftEdge = false;
                                    if (!lockLeftEdge && !((cropWidth - x2) <= minWidth)) {
                                        if (!((maxRectF.left >= (cropLeft + x2)) || (maxRectF.top >= (cropTop + ((x2 * aspectRatio) / 2f))) || (maxRectF.bottom <= (cropBottom - (x2 / 2f))))) {
                                            cropLeft += x2;
                                            cropTop += (x2 * aspectRatio) / 2.0f;
                                            cropBottom -= (x2 * aspectRatio) / 2.0f;
                                        } else {
                                            // Same fit-what-remains rule as case 0, with the left
                                            // gap in place of the right one.
                                            lockLeftEdge = true;
                                            float left = cropLeft - maxRectF.left;
                                            float top = cropTop - maxRectF.top;
                                            float bottom = maxRectF.bottom - cropBottom;
                                            float nat = left / aspectRatio;
                                            if (nat > top) {
                                                if (top > bottom) {
                                                    cropLeft -= (bottom * 2f) / aspectRatio;
                                                    cropTop -= bottom;
                                                    cropBottom += bottom;
                                                } else {
                                                    cropLeft -= (top * 2f) / aspectRatio;
                                                    cropTop -= top;
                                                    cropBottom += top;
                                                }
                                            } else if (nat > bottom) {
                                                cropLeft -= (bottom * 2f) / aspectRatio;
                                                cropTop -= bottom;
                                                cropBottom += bottom;
                                            } else {
                                                cropLeft -= left;
                                                cropTop -= (left * aspectRatio) / 2f;
                                                cropBottom += (left * aspectRatio) / 2f;
                                            }
                                        }
                                        cropWidth = cropRight - cropLeft;
                                        cropHeight = cropBottom - cropTop;
                                        invalidate();
                                    }
                                }
                                cropOnTouchEventBoo = true;
                                break;
                            // Top edge. Free mode moves only the top, refusing steps below
                            // minHeight and stopping at the limit rect. In fixed mode y1 moves the
                            // top and changes width by y1 / aspectRatio, half on each side, so the
                            // box grows about its horizontal centre. Example with aspectRatio 0.5
                            // and y1 of -10: height grows 10 and width 20.
                            case 2:
                                maxRectF = this.getMaxRectF();
                                if (maxRectF == null) {
                                    cropOnTouchEventBoo = true;
                                    break;
                                }
                                float y1;
                                y1 = motionEvent.getY() - touchDownY;
                                touchDownY = motionEvent.getY();
                                if (aspectRatio == 0) {
                                    if (cropHeight - y1 < minHeight) {
                                        cropOnTouchEventBoo = true;
                                        break;
                                    }
                                    if (cropTop + y1 >= maxRectF.top)
                                        cropTop += y1;
                                    else
                                        cropTop = maxRectF.top;
                                    cropWidth = cropRight - cropLeft;
                                    cropHeight = cropBottom - cropTop;
                                    invalidate();
                                } else {
                                    // Moving down shrinks the box and releases the lock.
                                    if (y1 > 0f)
                                        lockTopEdge = false;
                                    if (!lockTopEdge && !((cropWidth - y1) <= minWidth)) {
                                        if (!((maxRectF.left >= (cropLeft + y1)) || (maxRectF.top >= (cropTop + ((y1 * aspectRatio) / 2.0f))) || (maxRectF.right <= cropRight))) {
                                            cropLeft += y1 / aspectRatio / 2.0f;
                                            cropTop += y1;
                                            cropRight -= y1 / aspectRatio / 2.0f;
                                        } else {
                                            // Grows by what still fits sideways or above, then
                                            // locks; in each branch height grows by the width gain
                                            // times aspectRatio. Example with aspectRatio 0.5 and
                                            // 100 pixels free on the left, 30 above and 100 on the
                                            // right: 400 > 30 and 30 is not above 400, so the box
                                            // grows 30 up and 30 on each side.
                                            lockTopEdge = true;
                                            float left = cropLeft - maxRectF.left;
                                            float top = cropTop - maxRectF.top;
                                            float right = maxRectF.right - cropRight;
                                            float nat = left / aspectRatio * 2f;
                                            if (nat > top) {
                                                if (top > right / aspectRatio * 2.0f) {
                                                    cropLeft -= right;
                                                    cropTop -= (right * 2.0f) * aspectRatio;
                                                    cropRight += right;
                                                } else {
                                                    cropLeft -= (top / 2.0f) / aspectRatio;
                                                    cropTop -= top;
                                                    cropRight += (top / 2.0f) / aspectRatio;
                                                }
                                            } else if (left > right) {
                                                cropLeft -= right;
                                                cropTop -= (right * 2.0f) * aspectRatio;
                                                cropRight += right;
                                            } else {
                                                cropLeft -= left;
                                                cropTop -= (left * 2.0f) * aspectRatio;
                                                cropRight += left;
                                            }
                                        }
                                        cropWidth = cropRight - cropLeft;
                                        cropHeight = cropBottom - cropTop;
                                        invalidate();
                                    }
                                }
                                cropOnTouchEventBoo = true;
                                break;
                            // Bottom edge, mirroring case 2: in fixed mode y2 > 0 drags the bottom
                            // down and widens the box by y2 / aspectRatio, half per side, y2 < 0
                            // releases the lock, and a locked or too-small step ends the case
                            // early.
                            case 3:
                                maxRectF = this.getMaxRectF();
                                if (maxRectF == null) {
                                    cropOnTouchEventBoo = true;
                                    break;
                                }
                                float y2;
                                y2 = motionEvent.getY() - this.touchDownY;
                                this.touchDownY = motionEvent.getY();
                                if (this.aspectRatio == 0) {
                                    if (this.cropHeight + y2 < this.minHeight) {
                                        cropOnTouchEventBoo = true;
                                        break;
                                    }
                                    if (this.cropBottom + y2 <= maxRectF.bottom)
                                        this.cropBottom += y2;
                                    else
                                        this.cropBottom = maxRectF.bottom;
                                    this.cropWidth = this.cropRight - this.cropLeft;
                                    this.cropHeight = this.cropBottom - this.cropTop;
                                    this.invalidate();
                                } else {
                                    if (y2 < 0f)
                                        this.lockBottomEdge = false;
                                    if (this.lockBottomEdge || (this.cropWidth + y2) <= this.minWidth) {
                                        cropOnTouchEventBoo = true;
                                        break;
                                    }
                                    // Past a limit the box takes the remaining room by the same
                                    // rules as the top edge, with the gap below the box in place
                                    // of the gap above, then locks.
                                    if (maxRectF.left >= (this.cropLeft - y2) || maxRectF.bottom <= (this.cropBottom + (this.aspectRatio * y2) / 2.0f) || maxRectF.right <= this.cropRight) {
                                        this.lockBottomEdge = true;
                                        float left = this.cropLeft - maxRectF.left;
                                        float bottom = maxRectF.bottom - this.cropBottom;
                                        float right = maxRectF.right - this.cropRight;
                                        if ((left / this.aspectRatio * 2f) > bottom) {
                                            if (bottom > right / this.aspectRatio * 2.0f) {
                                                this.cropLeft -= right;
                                                this.cropBottom += right * 2.0f * this.aspectRatio;
                                                this.cropRight += right;
                                            } else {
                                                this.cropLeft -= bottom / 2.0f / this.aspectRatio;
                                                this.cropBottom += bottom;
                                                this.cropRight += bottom / 2.0f / this.aspectRatio;
                                            }
                                        } else if (left > right) {
                                            this.cropLeft -= right;
                                            this.cropBottom += right * 2.0f * this.aspectRatio;
                                            this.cropRight += right;
                                        } else {
                                            this.cropLeft -= left;
                                            this.cropBottom += left * 2.0f * this.aspectRatio;
                                            this.cropRight += left;
                                        }
                                    } else {
                                        this.cropLeft -= y2 / this.aspectRatio / 2.0f;
                                        this.cropBottom += y2;
                                        this.cropRight += y2 / this.aspectRatio / 2.0f;
                                    }
                                    this.cropWidth = this.cropRight - this.cropLeft;
                                    this.cropHeight = this.cropBottom - this.cropTop;
                                    this.invalidate();
                                }
                                cropOnTouchEventBoo = true;
                                break;
                            // Whole-box move: all four edges shift by the finger delta, then any
                            // edge past the limit rect is pinned and the opposite edge placed
                            // cropWidth or cropHeight away, so the size is kept. Example: limit
                            // left 0, box left 10 with width 500, delta -30: left becomes -20,
                            // then 0 with right at 500.
                            case 4:
                                maxRectF = this.getMaxRectF();
                                if (maxRectF == null) {
                                    cropOnTouchEventBoo = true;
                                    break;
                                } else {
                                    this.cropLeft += motionEvent.getX() - this.touchDownX;
                                    this.cropRight += motionEvent.getX() - this.touchDownX;
                                    this.cropTop += motionEvent.getY() - this.touchDownY;
                                    this.cropBottom += motionEvent.getY() - this.touchDownY;
                                    this.touchDownX = motionEvent.getX();
                                    this.touchDownY = motionEvent.getY();
                                    // Tests run left, right, top, bottom, so when a box wider or
                                    // taller than the limit rect crosses both sides, the later
                                    // test sets its position.
                                    if (maxRectF.left >= this.cropLeft) {
                                        this.cropLeft = maxRectF.left;
                                        this.cropRight = maxRectF.left + this.cropWidth;
                                    }
                                    if (maxRectF.right <= this.cropRight) {
                                        this.cropLeft = maxRectF.right - this.cropWidth;
                                        this.cropRight = maxRectF.right;
                                    }
                                    if (maxRectF.top >= this.cropTop) {
                                        this.cropTop = maxRectF.top;
                                        this.cropBottom = maxRectF.top + this.cropHeight;
                                    }
                                    if (maxRectF.bottom <= this.cropBottom) {
                                        this.cropTop = maxRectF.bottom - this.cropHeight;
                                        this.cropBottom = maxRectF.bottom;
                                    }
                                    this.invalidate();
                                    cropOnTouchEventBoo = true;
                                    break;
                                }
                            // Top-left corner. Free mode handles each axis separately, skipping an
                            // axis that would drop below its minimum and stopping each edge at the
                            // limit rect.
                            case 5:
                                maxRectF = this.getMaxRectF();
                                if (maxRectF == null) {
                                    cropOnTouchEventBoo = true;
                                    break;
                                } else {
                                    float x5;
                                    float y5;
                                    x5 = motionEvent.getX() - this.touchDownX;
                                    y5 = motionEvent.getY() - this.touchDownY;
                                    this.touchDownX = motionEvent.getX();
                                    this.touchDownY = motionEvent.getY();
                                    if (this.aspectRatio == 0) {
                                        if (this.cropWidth - x5 >= this.minWidth)
                                            if (this.cropLeft + x5 >= maxRectF.left)
                                                this.cropLeft += x5;
                                            else
                                                this.cropLeft = maxRectF.left;
                                        if (this.cropHeight - y5 >= this.minHeight)
                                            if (this.cropTop + y5 >= maxRectF.top)
                                                this.cropTop += y5;
                                            else
                                                this.cropTop = maxRectF.top;
                                        this.cropWidth = this.cropRight - this.cropLeft;
                                        this.cropHeight = this.cropBottom - this.cropTop;
                                        this.invalidate();
                                    } else {
                                        // In fixed mode only the horizontal delta counts: the left
                                        // edge moves by x5 and the top by x5 * aspectRatio,
                                        // anchoring the bottom-right corner. x5 > 0 shrinks the
                                        // box and releases the lock.
                                        if (x5 > 0f)
                                            this.lockTopLeftCorner = false;
                                        if (!this.lockTopLeftCorner && !(this.cropWidth - x5 < this.minWidth)) {
                                            if (!(maxRectF.left >= this.cropLeft + x5 || maxRectF.top >= this.cropTop + x5 * this.aspectRatio)) {
                                                this.cropLeft += x5;
                                                this.cropTop += x5 * this.aspectRatio;
                                            } else {
                                                this.lockTopLeftCorner = true;
                                                float left = this.cropLeft - maxRectF.left;
                                                float top = this.cropTop - maxRectF.top;
                                                // Grows to whichever limit is reached first, then
                                                // locks. Example with aspectRatio 0.5, 40 pixels
                                                // free on the left and 10 above: 40 * 0.5 = 20 > 10,
                                                // so the top moves up 10 and the left out 20.
                                                if (left * this.aspectRatio > top) {
                                                    this.cropTop -= top;
                                                    this.cropLeft -= top / this.aspectRatio;
                                                } else {
                                                    this.cropLeft -= left;
                                                    this.cropTop -= left * this.aspectRatio;
                                                }
                                            }
                                            this.cropWidth = this.cropRight - this.cropLeft;
                                            this.cropHeight = this.cropBottom - this.cropTop;
                                            this.invalidate();
                                        }
                                    }
                                    cropOnTouchEventBoo = true;
                                    break;
                                }
                            // Top-right corner, as case 5 but with the right edge driven by x6; x6
                            // < 0 shrinks the box and releases the lock, and growth moves the top
                            // up by x6 * aspectRatio.
                            case 6:
                                maxRectF = this.getMaxRectF();
                                if (maxRectF == null) {
                                    cropOnTouchEventBoo = true;
                                    break;
                                } else {
                                    float x6;
                                    float y6;
                                    x6 = motionEvent.getX() - this.touchDownX;
                                    y6 = motionEvent.getY() - this.touchDownY;
                                    this.touchDownX = motionEvent.getX();
                                    this.touchDownY = motionEvent.getY();
                                    if (this.aspectRatio == 0) {
                                        if (this.cropHeight - y6 >= this.minHeight)
                                            if (this.cropTop + y6 >= maxRectF.top)
                                                this.cropTop += y6;
                                            else
                                                this.cropTop = maxRectF.top;
                                        if (this.cropWidth + x6 >= this.minWidth)
                                            if (this.cropRight + x6 <= maxRectF.right)
                                                this.cropRight += x6;
                                            else
                                                this.cropRight = maxRectF.right;
                                        this.cropWidth = this.cropRight - this.cropLeft;
                                        this.cropHeight = this.cropBottom - this.cropTop;
                                        this.invalidate();
                                    } else {
                                        if (x6 < 0f)
                                            this.lockTopRightCorner = false;
                                        if (!this.lockTopRightCorner && !(this.cropWidth + x6 < this.minWidth)) {
                                            if (!(maxRectF.right <= this.cropRight + x6 || maxRectF.top >= this.cropTop - x6 * this.aspectRatio)) {
                                                this.cropRight += x6;
                                                this.cropTop -= x6 * this.aspectRatio;
                                            } else {
                                                this.lockTopRightCorner = true;
                                                float right = maxRectF.right - this.cropRight;
                                                float top = this.cropTop - maxRectF.top;
                                                // Same first-limit rule as case 5, using the right
                                                // gap.
                                                if (right * this.aspectRatio > top) {
                                                    this.cropTop -= top;
                                                    this.cropRight += top / this.aspectRatio;
                                                } else {
                                                    this.cropRight += right;
                                                    this.cropTop -= right * this.aspectRatio;
                                                }
                                            }
                                            this.cropWidth = this.cropRight - this.cropLeft;
                                            this.cropHeight = this.cropBottom - this.cropTop;
                                            this.invalidate();
                                        }
                                    }
                                    cropOnTouchEventBoo = true;
                                    break;
                                }
                            // Bottom-left corner. Free mode handles each axis separately as in
                            // case 5.
                            case 7:
                                maxRectF = this.getMaxRectF();
                                if (maxRectF == null) {
                                    cropOnTouchEventBoo = true;
                                    break;
                                } else {
                                    float y7;
                                    float x7;
                                    y7 = motionEvent.getY() - this.touchDownY;
                                    x7 = motionEvent.getX() - this.touchDownX;
                                    this.touchDownX = motionEvent.getX();
                                    this.touchDownY = motionEvent.getY();
                                    if (this.aspectRatio == 0f) {
                                        if (this.cropHeight + y7 >= this.minHeight)
                                            if (this.cropBottom + y7 <= maxRectF.bottom)
                                                this.cropBottom += y7;
                                            else
                                                this.cropBottom = maxRectF.bottom;
                                        if (this.cropWidth - x7 >= this.minWidth)
                                            if (this.cropLeft + x7 >= maxRectF.left)
                                                this.cropLeft += x7;
                                            else
                                                this.cropLeft = maxRectF.left;
                                        this.cropWidth = this.cropRight - this.cropLeft;
                                        this.cropHeight = this.cropBottom - this.cropTop;
                                        this.invalidate();
                                    } else {
                                        // In fixed mode the vertical delta y7 drives both edges:
                                        // the left edge moves out by y7 and the bottom down by y7
                                        // * aspectRatio. Example with aspectRatio 0.5 and y7 of
                                        // 10: width grows 10, height 5. y7 < 0 releases the lock.
                                        if (y7 < 0f)
                                            this.lockBottomLeftCorner = false;
                                        if (!this.lockBottomLeftCorner && !(this.cropWidth + y7 < this.minWidth)) {
                                            if (!(maxRectF.left >= this.cropLeft - y7 || maxRectF.bottom <= this.cropBottom + y7 * this.aspectRatio)) {
                                                this.cropLeft -= y7;
                                                this.cropBottom += y7 * this.aspectRatio;
                                            } else {
                                                this.lockBottomLeftCorner = true;
                                                float left = this.cropLeft - maxRectF.left;
                                                float bottom = maxRectF.bottom - this.cropBottom;
                                                // First-limit rule with the left gap and the gap
                                                // below.
                                                if (left * this.aspectRatio > bottom) {
                                                    this.cropBottom += bottom;
                                                    this.cropLeft -= bottom / this.aspectRatio;
                                                } else {
                                                    this.cropLeft -= left;
                                                    this.cropBottom += left * this.aspectRatio;
                                                }
                                            }
                                            this.cropWidth = this.cropRight - this.cropLeft;
                                            this.cropHeight = this.cropBottom - this.cropTop;
                                            this.invalidate();
                                        }
                                    }
                                    cropOnTouchEventBoo = true;
                                    break;
                                }
                            // Bottom-right corner: in fixed mode x8 moves the right edge and moves
                            // the bottom by x8 * aspectRatio, anchoring the top-left corner; x8 <
                            // 0 releases the lock.
                            case 8:
                                maxRectF = this.getMaxRectF();
                                if (maxRectF == null) {
                                    cropOnTouchEventBoo = true;
                                    break;
                                } else {
                                    float x8;
                                    float y8;
                                    x8 = motionEvent.getX() - this.touchDownX;
                                    y8 = motionEvent.getY() - this.touchDownY;
                                    this.touchDownX = motionEvent.getX();
                                    this.touchDownY = motionEvent.getY();
                                    if (this.aspectRatio == 0) {
                                        if (this.cropHeight + y8 >= this.minHeight)
                                            if (this.cropBottom + y8 <= maxRectF.bottom)
                                                this.cropBottom += y8;
                                            else
                                                this.cropBottom = maxRectF.bottom;
                                        if (this.cropWidth + x8 >= this.minWidth)
                                            if (this.cropRight + x8 <= maxRectF.right)
                                                this.cropRight += x8;
                                            else
                                                this.cropRight = maxRectF.right;
                                        this.cropWidth = this.cropRight - this.cropLeft;
                                        this.cropHeight = this.cropBottom - this.cropTop;
                                        this.invalidate();
                                    } else {
                                        if (x8 < 0.0f)
                                            this.lockBottomRightCorner = false;
                                        if (!lockBottomRightCorner && (cropWidth + x8) >= this.minWidth) {
                                            if (maxRectF.right <= cropRight + x8 || maxRectF.bottom <= cropBottom + x8 * aspectRatio) {
                                                lockBottomRightCorner = true;
                                                float right = maxRectF.right - cropRight;
                                                float bottom = maxRectF.bottom - cropBottom;
                                                // First-limit rule with the right gap and the gap
                                                // below, as in the other corners.
                                                if ((right * aspectRatio) > bottom) {
                                                    cropBottom = bottom + cropBottom;
                                                    cropRight = (bottom / aspectRatio) + cropRight;
                                                } else {
                                                    cropRight = (right) + cropRight;
                                                    cropBottom = (right * aspectRatio) + cropBottom;
                                                }
                                            } else {
                                                cropRight += x8;
                                                cropBottom += x8 * aspectRatio;
                                            }
                                            cropWidth = cropRight - cropLeft;
                                            cropHeight = cropBottom - cropTop;
                                            invalidate();
                                        }
                                    }
                                    cropOnTouchEventBoo = true;
                                    break;
                                }
                        }
                        // Called for every consumed move, including ones that did not change the
                        // box.
                        if (cropOnTouchEventBoo != false)
                            cropBoxChangeListener.proportionChange(aspectRatio, proportionX, proportionY);
                    }
                    break;
                }
                // Clears the drag mode and all locks so the next gesture starts unlocked; the
                // event itself is not consumed and goes to touchListener.
                case MotionEvent.ACTION_UP: {
                    cropOnTouchEventBoo = false;
                    dragMode = -1;
                    lockTopLeftCorner = false;
                    lockTopRightCorner = false;
                    lockBottomLeftCorner = false;
                    lockBottomRightCorner = false;
                    lockTopEdge = false;
                    lockLeftEdge = false;
                    lockBottomEdge = false;
                    lockRightEdge = false;
                }
            }
        }
        // Unconsumed events, including every event while the box is hidden, go to touchListener
        // when one is set.
        if (cropOnTouchEventBoo) {
            return true;
        } else {
            if (touchListener != null) {
                touchListener.cropBoxOnTouch(motionEvent);
            }
            return false;
        }
    }

    /**
     * An overload taking a CropBoxTouchListener, not View.OnTouchListener; it only stores the
     * listener for the forwarding at the end of onTouchEvent.
     */
    public void setOnTouchListener(CropBoxTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Stores the listener that onTouchEvent notifies after handled moves.
     */
    public void setOnCropBoxChangeListener(CropBoxChangeListener cropBoxChangeListener) {
        this.cropBoxChangeListener = cropBoxChangeListener;
    }

    /**
     * Stores the matrix reference; it is read again on every limit lookup, so later changes to
     * that Matrix object affect the next drag.
     */
    public void setVideoMatrix(Matrix videoMatrix) {
        this.videoMatrix = videoMatrix;
    }
}
