/*
 * Turns touch gestures into crop-frame and image changes on an AutoRotateView. onDown works out
 * whether the finger grabbed an edge, a corner or the centre of the frame, and stores that in the
 * view's alignment; onScroll reads it on every move. A centre grab pans the bitmap under a fixed
 * frame. A grab with a set proportion resizes the frame at that aspect and shifts the bitmap to
 * follow. Any other grab moves the edges freely inside the base area. Each resize path ends by
 * calling updateFrame(false) on the frame view.
 */
package crop.view;

import app.analytics.EdgeFlags;
import app.analytics.GalleryChildPredicate;

import android.graphics.RectF;
import android.util.SizeF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zennolor.jp.lumixlab.widget.crop.AutoRotateView;

import java.util.stream.Stream;

/**
 * Keeps no gesture state of its own; the grabbed alignment lives in cropView between onDown and
 * the following onScroll calls, so a drag relies on onDown having run first.
 */
public final class CropGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final AutoRotateView cropView;

    public CropGestureListener(AutoRotateView cropView) {
        this.cropView = cropView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        AutoRotateView cv  = cropView;
        // Sets one EdgeFlags bit for each frame edge whose distance from the raw touch point is
        // below cropView.maxScale. Near a corner two bits are set: a touch 5 px from both the left
        // and top edges with a threshold of 20 gives LEFT and TOP.
        int flags = 0;
        if (Math.abs(e.getRawX() - cropView.frameView.getFrameRectF().left) < cropView.maxScale)
            flags |= EdgeFlags.LEFT.flags;
        if (Math.abs(e.getRawY() - cropView.frameView.getFrameRectF().top) < cropView.maxScale)
            flags |= EdgeFlags.TOP.flags;
        if (Math.abs(e.getRawX() - cropView.frameView.getFrameRectF().right) < cropView.maxScale)
            flags |= EdgeFlags.RIGHT.flags;
        if (Math.abs(e.getRawY() - cropView.frameView.getFrameRectF().bottom) < cropView.maxScale)
            flags |= EdgeFlags.BOTTOM.flags;
        // Takes whichever EdgeFlags value GalleryChildPredicate accepts for the collected bits;
        // when none is accepted the grab counts as CENTER, which onScroll treats as a pan.
        cv.alignment = (EdgeFlags) Stream.of(EdgeFlags.values())
                .filter(new GalleryChildPredicate(flags, 0))
                .findAny()
                .orElse(EdgeFlags.CENTER);
        // SimpleOnGestureListener's default returns false here.
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e1 itself is never read below; the check only skips scrolls the detector delivers
        // without a start event.
        if (e1 == null) return false;
        AutoRotateView cv  = cropView;
        EdgeFlags alignment = cv.alignment;
        RectF startFrameRectF = cv.frameStartRect;
        // Clamps the current raw touch into the frame rect captured at drag start. RectF.contains
        // excludes the right and bottom edges, so the contains checks on newX/newY fail once the
        // finger reaches or passes those two edges. A finger past the left or top edge still
        // counts as inside.
        float newX = Math.max(startFrameRectF.left, Math.min(startFrameRectF.right, e2.getRawX()));
        float newY = Math.max(startFrameRectF.top, Math.min(startFrameRectF.bottom, e2.getRawY()));

        // Margin the free-edge branch keeps between the frame and the base area.
        float extra = cv.frameView.getMarginTotal();
        // A proportion counts only with exactly two entries and a non-negative first one; a zero
        // entry later means the original bitmap's aspect is used.
        boolean hasProportion = cv.proportion != null && cv.proportion.length == 2 && cv.proportion[0] >= 0;

        // Centre grab: the frame stays put and the bitmap is panned.
        if (alignment == EdgeFlags.CENTER) {
            if (startFrameRectF.contains(newX, newY)) {
                // Pans only while the unclamped finger is still inside the starting frame; once it
                // leaves, nothing moves and the frame is not refreshed on this event.
                if (startFrameRectF.contains(e2.getRawX(), e2.getRawY())) {
                    float scale = cv.bitmapView.getBitmapScale();
                    float bitmapRotateDegree = cv.bitmapView.getBitmapRotateDegree();
                    float rad = (float) (bitmapRotateDegree * Math.PI / 180.0);
                    // The sign handling reproduces a rotation of the scroll vector by minus the
                    // bitmap angle. For angles within ±90° it equals xx = dX·cos, xy = −dX·sin, yx
                    // = dY·sin and yy = dY·cos, expressing the move along the bitmap's own axes.
                    int signDistanceX = (distanceX >= 0 ? 1 : -1);
                    int signDistanceY = (distanceY >= 0 ? 1 : -1);
                    int signBitmapRotateDegree = (rad >= 0 ? 1 : -1);
                    float xx = (float) Math.abs(distanceX * Math.cos(rad)) * signDistanceX;
                    float xy = (float) -Math.abs(distanceX * Math.sin(rad)) * signBitmapRotateDegree * signDistanceX;
                    float yx = (float) Math.abs(distanceY * Math.sin(rad)) * signBitmapRotateDegree * signDistanceY;
                    float yy = (float) Math.abs(distanceY * Math.cos(rad)) * signDistanceY;
                    // tempRect gets a copy because getBitmapTransShowArea returns the view's
                    // shared rect; the shifted copy is what applyTransform receives.
                    RectF transShowArea = cv.tempRect;
                    transShowArea.set(cv.bitmapView.getBitmapTransShowArea());
                    // distanceX is the previous position minus the current one, so negating gives
                    // finger travel, which is then divided by the bitmap scale. At 0° and scale 2,
                    // a finger moving 10 px right (distanceX −10) gives disX = 5.
                    float disX = -(xx + yx) / scale;
                    float disY = -(xy + yy) / scale;
                    transShowArea.offset(disX, disY);
                    // Called with the shifted area before transX/transY are updated, so the view
                    // still holds the old translation during this call.
                    cv.applyTransform(scale, cv.bitmapView.getBitmapRotateDegree(), transShowArea, cv.frameView.getFrameRectF().centerX(), cv.frameView.getFrameRectF().centerY());
                    cv.bitmapView.setTransX(cv.bitmapView.getTransX() + disX);
                    cv.bitmapView.setTransY(cv.bitmapView.getTransY() + disY);
                    // Skips invalidate while onDraw is running, since bitmapView sets drawing only
                    // for the span of its onDraw.
                    if (!cv.bitmapView.drawing) cv.bitmapView.invalidate();
                    cv.frameView.updateFrame(false);
                }
            } else {
                // Clamped point outside the start frame: nothing moves, the frame is only
                // refreshed.
                cv.frameView.updateFrame(false);
            }
        } else if (hasProportion) {
            if (startFrameRectF.contains(newX, newY)) {
                // Negated so positive values mean the finger moved right or down.
                float movementX = -distanceX;
                float movementY = -distanceY;
                CropState cropState = cv.cropState;

                RectF scrCroatRect = cv.scratchRect;

                //计算frameRect与裁剪框proportion比例相同的矩形宽度为strokeWidth的大小
                float[] bitmapSize = new float[2];
                // Either entry being zero falls back to the original bitmap's width and height as
                // the aspect; proportion {0, 0} on a 4000×3000 bitmap locks to 4:3.
                if (cv.proportion[0] == 0f || cv.proportion[1] == 0f) {
                    bitmapSize[0] = cv.originalBitmap.getWidth();
                    bitmapSize[1] = cv.originalBitmap.getHeight();
                } else {
                    bitmapSize[0] = cv.proportion[0];
                    bitmapSize[1] = cv.proportion[1];
                }

                SizeF frameTaget;
                // Smallest frame at this aspect whose short side equals strokeWidth. For 16:9 and
                // strokeWidth 40 it is 71.1 × 40, and a square aspect falls to the else branch,
                // giving strokeWidth × strokeWidth.
                if (bitmapSize[0] > bitmapSize[1]) {
                    frameTaget = new SizeF(bitmapSize[0] * cv.strokeWidth / bitmapSize[1], cv.strokeWidth);
                } else {
                    frameTaget = new SizeF(cv.strokeWidth, bitmapSize[1] * cv.strokeWidth / bitmapSize[0]);
                }

                //确保frameRectF在宽或高达到缩放极限值height或width时，才进行相应处理，
                //这样才不会出现滑动到极限值时继续滑动 而导致比例失衡的问题
                scrCroatRect.set(cv.frameView.getFrameRectF());
                // The step is capped at the room left before the width reaches the target, and the
                // cap limits the step size whichever way the finger moves.
                float xOffset = Math.min(Math.abs(movementX), scrCroatRect.width() - frameTaget.getWidth());
                // scrCroatRect holds the current frame here. Width 100, target 71.1 and a 50 px
                // move give a 28.9 px step.
                float vectorX = Math.signum(movementX) * xOffset;

                // Same cap vertically, against the target height.
                float yOffset = Math.min(Math.abs(movementY), scrCroatRect.height() - frameTaget.getHeight());
                float vectorY = Math.signum(movementY) * yOffset;

                // From here the candidate starts as the current frame.
                // set frame rect
                if (alignment == EdgeFlags.LEFT) {
                    // Left edge drag: the right edge stays, and the height is rebuilt from the new
                    // width at the locked aspect, centred on the old middle. At 16:9 and width
                    // 100, moving right by 28.9 leaves 71.1 × 40.
                    scrCroatRect.left = scrCroatRect.left + vectorX;
                    float frameHeight = scrCroatRect.width() / bitmapSize[0] * bitmapSize[1];
                    float centerY = scrCroatRect.centerY();
                    scrCroatRect.top = centerY - frameHeight / 2;
                    scrCroatRect.bottom = centerY + frameHeight / 2;
                }
                if (alignment == EdgeFlags.TOP) {
                    // Top edge drag: the bottom stays, and the width (held in frameHeight) is
                    // rebuilt from the new height and centred on the old horizontal middle.
                    scrCroatRect.top = scrCroatRect.top + vectorY;
                    float frameHeight = scrCroatRect.height() / bitmapSize[1] * bitmapSize[0];
                    float centerX = scrCroatRect.centerX();
                    scrCroatRect.left = centerX - frameHeight / 2;
                    scrCroatRect.right = centerX + frameHeight / 2;
                }
                if (alignment == EdgeFlags.RIGHT) {
                    // Mirror of the left case, with the left edge fixed.
                    scrCroatRect.right = scrCroatRect.right + vectorX;
                    float frameHeight = scrCroatRect.width() / bitmapSize[0] * bitmapSize[1];
                    float centerY = scrCroatRect.centerY();
                    scrCroatRect.top = centerY - frameHeight / 2;
                    scrCroatRect.bottom = centerY + frameHeight / 2;
                }
                if (alignment == EdgeFlags.BOTTOM) {
                    // Mirror of the top case, with the top edge fixed.
                    scrCroatRect.bottom = scrCroatRect.bottom + vectorY;
                    float frameHeight = scrCroatRect.height() / bitmapSize[1] * bitmapSize[0];
                    float centerX = scrCroatRect.centerX();
                    scrCroatRect.left = centerX - frameHeight / 2;
                    scrCroatRect.right = centerX + frameHeight / 2;
                }

                // 角拖动时以移动量较大的方向为准
                boolean xFactorLge = Math.abs(vectorX) > Math.abs(vectorY);

                //用户左上角拖动时
                if (alignment == EdgeFlags.LEFT_TOP) {
                    // For corners the axis with the larger capped step drives, with ties going to
                    // the vertical move. Here the bottom-right corner stays fixed: the dominant
                    // axis moves its edge, and the other edge is placed from the locked aspect.
                    // frameWidth holds the new height when x dominates and the new width
                    // otherwise.
                    if (xFactorLge) {
                        scrCroatRect.left = scrCroatRect.left + vectorX;
                        float frameWidth = scrCroatRect.width() / bitmapSize[0] * bitmapSize[1];
                        scrCroatRect.top = scrCroatRect.bottom - frameWidth;
                    } else {
                        scrCroatRect.top = scrCroatRect.top + vectorY;
                        float frameWidth = scrCroatRect.height() / bitmapSize[1] * bitmapSize[0];
                        scrCroatRect.left = scrCroatRect.right - frameWidth;
                    }
                }
                //用户左下角拖动时
                if (alignment == EdgeFlags.LEFT_BOTTOM) {
                    // Same scheme with the top-right corner fixed.
                    if (xFactorLge) {
                        scrCroatRect.left = scrCroatRect.left + vectorX;
                        float frameWidth = scrCroatRect.width() / bitmapSize[0] * bitmapSize[1];
                        scrCroatRect.bottom = scrCroatRect.top + frameWidth;
                    } else {
                        scrCroatRect.bottom = scrCroatRect.bottom + vectorY;
                        float frameWidth = scrCroatRect.height() / bitmapSize[1] * bitmapSize[0];
                        scrCroatRect.left = scrCroatRect.right - frameWidth;
                    }
                }
                //用户右上角拖动时
                if (alignment == EdgeFlags.RIGHT_TOP) {
                    // Same scheme with the bottom-left corner fixed.
                    if (xFactorLge) {
                        scrCroatRect.right = scrCroatRect.right + vectorX;
                        float frameWidth = scrCroatRect.width() / bitmapSize[0] * bitmapSize[1];
                        scrCroatRect.top = scrCroatRect.bottom - frameWidth;
                    } else {
                        scrCroatRect.top = scrCroatRect.top + vectorY;
                        float frameWidth = scrCroatRect.height() / bitmapSize[1] * bitmapSize[0];
                        scrCroatRect.right = scrCroatRect.left + frameWidth;
                    }
                }
                //用户右下角拖动时
                if (alignment == EdgeFlags.RIGHT_BOTTOM) {
                    // Same scheme with the top-left corner fixed.
                    if (xFactorLge) {
                        scrCroatRect.right = scrCroatRect.right + vectorX;
                        float frameWidth = scrCroatRect.width() / bitmapSize[0] * bitmapSize[1];
                        scrCroatRect.bottom = scrCroatRect.top + frameWidth;
                    } else {
                        scrCroatRect.bottom = scrCroatRect.bottom + vectorY;
                        float frameWidth = scrCroatRect.height() / bitmapSize[1] * bitmapSize[0];
                        scrCroatRect.right = scrCroatRect.left + frameWidth;
                    }
                }


                // The candidate is applied only when it lies wholly inside boundsRect; otherwise
                // the frame keeps its size for this event.
                if (cv.boundsRect.contains(scrCroatRect)) {
                    // Marks the change as a ratio-locked resize.
                    cropState.mode = AutoMode.NotAuto;
                    float centerOffsetX = scrCroatRect.centerX() - cv.frameView.getFrameRectF().centerX();
                    float centerOffsetY = scrCroatRect.centerY() - cv.frameView.getFrameRectF().centerY();
                    // zoom tracks the inverse of the frame's width change: shrinking 100 to 71.1
                    // (ratio 0.711) turns zoom 1 into about 1.41.
                    float widthRatio = scrCroatRect.width() / cv.frameView.getFrameRectF().width();
                    cropState.zoom /= widthRatio;
                    float scale = cv.bitmapView.getBitmapScale();
                    // The old frame's centre and width were read above, before this overwrite.
                    cv.frameView.setFrameRectF(scrCroatRect);

                    // 按新旧框中心的偏移量移动图片
                    float rad = (float) (cv.bitmapView.getBitmapRotateDegree() * Math.PI / 180.0);
                    // Same formula as the pan, fed with the centre shift (new minus old) in place
                    // of the scroll distance, so the bitmap moves by the rotated shift divided by
                    // the scale.
                    int signOffsetX = (centerOffsetX >= 0 ? 1 : -1);
                    int signOffsetY = (centerOffsetY >= 0 ? 1 : -1);
                    int signBitmapRotateDegree = (rad >= 0 ? 1 : -1);
                    float xx = (float) Math.abs(centerOffsetX * Math.cos(rad)) * signOffsetX;
                    float xy = (float) -Math.abs(centerOffsetX * Math.sin(rad)) * signBitmapRotateDegree * signOffsetX;
                    float yx = (float) Math.abs(centerOffsetY * Math.sin(rad)) * signBitmapRotateDegree * signOffsetY;
                    float yy = (float) Math.abs(centerOffsetY * Math.cos(rad)) * signOffsetY;
                    cv.bitmapView.setTransX(cv.bitmapView.getTransX() + -(xx + yx) / scale);
                    cv.bitmapView.setTransY(cv.bitmapView.getTransY() + -(xy + yy) / scale);
                }
            }

            // Refreshes the frame even when the candidate was rejected or the point was outside.
            cv.frameView.updateFrame(false);
        }
        else {//当不是center时

            //若 点在操作区域
            if (startFrameRectF.contains(newX, newY)) {
                //根据点确定frameView大小
                RectF currentFrameRect = cv.scratchRect;
                // Edits a copy of the current frame, so the live frame changes only if the result
                // passes the bounds check.
                currentFrameRect.set(cv.frameView.getFrameRectF());
                //判断手势操作区域
                switch (alignment) {
                    case LEFT:
                        // Each moved edge stays at least extra inside the base area, with 0.1 px
                        // slack. With base left 0, extra 20 and newX 15, 15 − 20 − 0 = −5 < −0.1,
                        // so newX becomes 20.
                        if (newX - extra - cv.frameView.getBaseRectF().left < -0.1) {
                            newX = cv.frameView.getBaseRectF().left + extra;
                        }
                        // The edge also never comes within strokeWidth of the opposite edge, so a
                        // left edge dragged past right − strokeWidth stops there.
                        currentFrameRect.left = newX > currentFrameRect.right - cv.strokeWidth ?
                                currentFrameRect.right - cv.strokeWidth : newX;
                        break;
                    case TOP:
                        if (newY - extra - cv.frameView.getBaseRectF().top < -0.1) {
                            newY = cv.frameView.getBaseRectF().top + extra;
                        }
                        currentFrameRect.top = newY > currentFrameRect.bottom - cv.strokeWidth ?
                                currentFrameRect.bottom - cv.strokeWidth : newY;
                        break;
                    case RIGHT:
                        // Right and bottom use the mirrored test: newX + extra may exceed the base
                        // right by at most 0.1.
                        if (newX + extra - cv.frameView.getBaseRectF().right > 0.1) {
                            newX = cv.frameView.getBaseRectF().right - extra;
                        }
                        currentFrameRect.right = newX < currentFrameRect.left + cv.strokeWidth ?
                                currentFrameRect.left + cv.strokeWidth : newX;
                        break;
                    case BOTTOM:
                        if (newY + extra - cv.frameView.getBaseRectF().bottom > 0.1) {
                            newY = cv.frameView.getBaseRectF().bottom - extra;
                        }
                        currentFrameRect.bottom = newY < currentFrameRect.top + cv.strokeWidth ?
                                currentFrameRect.top + cv.strokeWidth : newY;
                        break;
                    // Corner cases apply both edge clamps independently, so the aspect is free
                    // here.
                    case LEFT_TOP:
                        if (newX - extra - cv.frameView.getBaseRectF().left < -0.1) {
                            newX = cv.frameView.getBaseRectF().left + extra;
                        }
                        if (newY - extra - cv.frameView.getBaseRectF().top < -0.1) {
                            newY = cv.frameView.getBaseRectF().top + extra;
                        }
                        currentFrameRect.left = newX > currentFrameRect.right - cv.strokeWidth ?
                                currentFrameRect.right - cv.strokeWidth : newX;
                        currentFrameRect.top = newY > currentFrameRect.bottom - cv.strokeWidth ?
                                currentFrameRect.bottom - cv.strokeWidth : newY;
                        break;
                    case RIGHT_TOP:
                        if (newY - extra - cv.frameView.getBaseRectF().top < -0.1) {
                            newY = cv.frameView.getBaseRectF().top + extra;
                        }
                        if (newX + extra - cv.frameView.getBaseRectF().right > 0.1) {
                            newX = cv.frameView.getBaseRectF().right - extra;
                        }
                        currentFrameRect.top = newY > currentFrameRect.bottom - cv.strokeWidth ?
                                currentFrameRect.bottom - cv.strokeWidth : newY;
                        currentFrameRect.right = newX < currentFrameRect.left + cv.strokeWidth ?
                                currentFrameRect.left + cv.strokeWidth : newX;
                        break;
                    case LEFT_BOTTOM:
                        if (newX - extra - cv.frameView.getBaseRectF().left < -0.1) {
                            newX = cv.frameView.getBaseRectF().left + extra;
                        }
                        if (newY + extra - cv.frameView.getBaseRectF().bottom > 0.1) {
                            newY = cv.frameView.getBaseRectF().bottom - extra;
                        }
                        currentFrameRect.left = newX > currentFrameRect.right - cv.strokeWidth ?
                                currentFrameRect.right - cv.strokeWidth : newX;
                        currentFrameRect.bottom = newY < currentFrameRect.top + cv.strokeWidth ?
                                currentFrameRect.top + cv.strokeWidth : newY;
                        break;
                    case RIGHT_BOTTOM:
                        if (newX + extra - cv.frameView.getBaseRectF().right > 0.1) {
                            newX = cv.frameView.getBaseRectF().right - extra;
                        }
                        if (newY + extra - cv.frameView.getBaseRectF().bottom > 0.1) {
                            newY = cv.frameView.getBaseRectF().bottom - extra;
                        }
                        currentFrameRect.right = newX < currentFrameRect.left + cv.strokeWidth ?
                                currentFrameRect.left + cv.strokeWidth : newX;
                        currentFrameRect.bottom = newY < currentFrameRect.top + cv.strokeWidth ?
                                currentFrameRect.top + cv.strokeWidth : newY;
                        break;
                    // Other alignments leave the copy equal to the current frame.
                    default:
                        break;
                }
                //若操作后frameView被包含于操作矩阵内时
                if (cv.boundsRect.contains(currentFrameRect)) {
                    // Only reached when the edited copy fits wholly inside boundsRect.
                    CropState cropState = cv.cropState;
                    //当non-auto所做的操作
                    if (cropState.mode != AutoMode.Auto) {
                        // The first free resize after a ratio-locked one, or from the initial X
                        // state, snapshots the frame before the change into previousFrameRect;
                        // later Auto drags keep that snapshot.
                        cropState.mode = AutoMode.Auto;
                        cropState.previousFrameRect.set(cv.frameView.getFrameRectF());
                    }
                    // frameRect mirrors the newest free-resize frame.
                    cropState.frameRect.set(currentFrameRect);

                    //更新FrameRect
                    cv.frameView.setFrameRectF(currentFrameRect);
                }
            }

            // Refreshes the frame whether or not the copy was applied.
            cv.frameView.updateFrame(false);
        }
        // SimpleOnGestureListener's default returns false.
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
