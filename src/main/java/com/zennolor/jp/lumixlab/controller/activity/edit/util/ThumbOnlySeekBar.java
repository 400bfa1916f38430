/*
 * Restricts a standard seek bar to thumb drags: a press that starts away from the thumb is
 * refused, so tapping the track does not move the value. A down on the thumb claims the gesture
 * from the parent. Moves then decide between a horizontal drag, which stays with the bar, and a
 * vertical one, which hands events back to the parent. The touchOnThumb and dragging flags carry
 * this decision across events and are reset on up or cancel, and events that pass these checks go
 * to the superclass.
 */
package com.zennolor.jp.lumixlab.controller.activity.edit.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class ThumbOnlySeekBar extends AppCompatSeekBar {
    public boolean touchOnThumb = false;
    public boolean dragging = false;
    /**
     * Down position in view pixels, the origin for the 20 px drag thresholds.
     */
    public float touchDownX;
    public float touchDownY;

    public ThumbOnlySeekBar(Context context) {
        super(context);
    }

    public ThumbOnlySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbOnlySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        if (action != 0) {
            handled: {
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            break handled;
                        }
                    } else {
                        if (!this.touchOnThumb) {
                            return false;
                        }

                        float dx = Math.abs(x - this.touchDownX);
                        float dy = Math.abs(y - this.touchDownY);
                        // Horizontal movement starts a drag; vertical movement hands the gesture back to the parent
                        if (!this.dragging) {
                            // Example: a move of dx 30 and dy 10 starts the drag, while dx 10 and
                            // dy 25 releases the parent and refuses the event; smaller moves pass
                            // to the superclass without deciding.
                            if (dx > 20.0F && dx > dy) {
                                this.dragging = true;
                            } else {
                                if (dy > 20.0F) {
                                    if (this.getParent() != null) {
                                        this.getParent().requestDisallowInterceptTouchEvent(false);
                                    }

                                    return false;
                                }
                            }
                        }

                        if (this.dragging && this.getParent() != null) {
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break handled;
                    }
                }

                // Up and cancel share this reset; an up without a drag returns false instead of
                // reaching the superclass, while a cancel always reaches it.
                boolean wasDragging = this.dragging;
                this.touchOnThumb = false;
                this.dragging = false;
                if (this.getParent() != null) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }

                if (!wasDragging && event.getAction() == 1) {
                    return false;
                }
            }
        } else {
            this.touchDownX = x;
            this.touchDownY = y;
            this.dragging = false;
            // Accept only touches that start on the thumb, with a small margin
            Rect thumbRect = new Rect(this.getThumb().getBounds());
            thumbRect.left -= 20;
            thumbRect.right += 20;
            thumbRect.top -= 20;
            thumbRect.bottom += 20;
            if (thumbRect.contains((int) x, (int) y)) {
                this.touchOnThumb = true;
                if (this.getParent() != null) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else {
                this.touchOnThumb = false;
                return false;
            }
        }

        // Any exception from the superclass is printed, and the event is reported as unhandled.
        try {
            boolean result = super.onTouchEvent(event);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
