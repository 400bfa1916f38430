/*
 * Owner and extra are cast per mode: mode 0 needs a LutAdapter and an ItemViewHolder, mode 1 an
 * EditingActivity and a view, and other modes a TemplateAddFrameActivity and an int array of
 * length one or more. Between events, the picker mode keeps its state in fields of the activity:
 * the pointer position, the offset from finger to pointer and the scaled grab flag. The array
 * carries the last sampled color from move events to the release.
 */
package app.gallery;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.analytics.ThreadLock;
import app.binding.PlaybackPanelBinding;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

/**
 * OnTouchListener shared by several screens, chosen by {@link #mode}:
 * <p>
 * 0 presses a LUT item, 1 finishes a gesture on the editing screen and
 * any other value drags the color picker pointer of the frame template screen.
 */
public final class MultiTouchListener implements View.OnTouchListener
{
    public final int mode;

    public final Object owner;

    public final Object extra;

    public MultiTouchListener(int kind, Object owner, Object extra) {
        this.mode = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Handles a touch event according to the listener's mode.
     *
     * @param v             view that received the touch event
     * @param event         touch event object containing pointer movement
     * @return              true if the event is consumed
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (mode) {
            case 0: {
                LutAdapter adapter = (LutAdapter) owner;
                ItemViewHolder holder = (ItemViewHolder) extra;
                // The tag is set to true on every event before the action is checked, so on
                // ACTION_DOWN the following test always passes and a press always starts a drag.
                holder.thumbnail.setTag(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!(holder.thumbnail.getTag() == null) && ((boolean) holder.thumbnail.getTag())) {
                            ((LutFragment) adapter.callback).startDrag(holder, true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        holder.thumbnail.setTag(null);
                        break;
                }
                // Every event is consumed in this mode, including moves, so no other listener on
                // the row receives them.
                return true;
            }
            case 1: {
                // Only a release while the activity is marked dirty is handled. A zoomable view is
                // reset first, then the edit view is refreshed, then the flag is cleared, so later
                // releases do nothing until dirty is set again.
                if (event.getAction() == MotionEvent.ACTION_UP && ((EditingActivity) owner).dirty) {
                    if (((View) extra) instanceof ZoomImageView) {
                        ((ZoomImageView) (View) extra).resetImage();
                    }
                    ((EditingActivity) owner).refreshEditView(true);
                    ((EditingActivity) owner).dirty = false;
                    return true;
                }
                // Returning false leaves all other events, including presses and moves, to the
                // view's own handling.
                return false;
            }
            default: {
                TemplateAddFrameActivity act = (TemplateAddFrameActivity) owner;
                // One-element array shared with the creator. value[0] holds the most recently
                // sampled color and survives between events.
                int[] value = (int[]) extra;
                float eventX = event.getX();
                float eventY = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        Log.d("sss", "getcolor:" + value[0]);
                        String.format("#%06X", 0xFFFFFF & value[0]);
                        // Each coordinate is read from touchX/touchY when the color set type is
                        // FRAME and from lastX/lastY otherwise. The same split applies below to
                        // offsetX/startX, offsetY/startY, pivotX/anchorX and pivotY/anchorY.
                        float evex = act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME ? act.touchX : act.lastX;
                        // Converts the pointer to a fraction of the displayed image and clamps it
                        // to the range 0 to 1. For example, x 540 on a 1080-wide display gives
                        // 0.5, and x 1200 gives 1.
                        evex = evex / act.layoutSetting.getWidthImgDisplay();
                        if (evex < 0) evex = 0;
                        if (evex > 1) evex = 1;

                        float evey = act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME ? act.touchY : act.lastY;
                        evey = evey / act.layoutSetting.getHeightImgDisplay();
                        if (evey < 0) evey = 0;
                        if (evey > 1) evey = 1;
                        if (act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME) {
                            act.pivotX = evex;
                        } else {
                            act.anchorX = evex;
                        }
                        if (act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME) {
                            act.pivotY = evey;
                        } else {
                            act.anchorY = evey;
                        }
                        // The last sampled color is applied on release and the grab flag is
                        // cleared, so the next press decides afresh whether it grabs the pointer.
                        act.setColorValue(value[0]);
                        act.scaled = false;
                        return true;
                    case MotionEvent.ACTION_DOWN:
                        // A stored pointer with either coordinate exactly 0 counts as not yet
                        // placed, so no grab test is made and the press goes straight to move
                        // handling.
                        if ((act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME ? act.touchX : act.lastX) != 0.0f &&
                                (act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME ? act.touchY : act.lastY) != 0.0f) {
                            // The offset from pointer to finger is saved so that later moves keep
                            // that distance instead of snapping the pointer under the finger.
                            float offsetX = eventX - (act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME ? act.touchX : act.lastX);
                            if (act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME) {
                                act.offsetX = offsetX;
                            } else {
                                act.startX = offsetX;
                            }
                            float offsetY = eventY - (act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME ? act.touchY : act.lastY);
                            if (act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME) {
                                act.offsetY = offsetY;
                            } else {
                                act.startY = offsetY;
                            }
                            float distance = (float) Math.sqrt(
                                    Math.pow(act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME ? act.offsetX : act.startX, 2) +
                                            Math.pow(act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME ? act.offsetY : act.startY, 2)
                            );
                            // The grab radius in pixels is 100 dp times 1.2, truncated. For
                            // density 3.0 the tolerance is 300, so a press closer than 360 pixels
                            // to the pointer grabs it.
                            int tolerance = (int) (act.getResources().getDisplayMetrics().density * 100.0f);
                            if (distance < (int) (tolerance * 1.2f)) {
                                act.scaled = true;
                                return true;
                            }
                        }
                        // A press that does not grab the pointer is handled like a move.
                    case MotionEvent.ACTION_MOVE:
                        // While grabbed, the saved offset is subtracted. For example, with the
                        // pointer at 200 and a press at 230 the offset is 30, so moving the finger
                        // to 300 puts the pointer at 270.
                        if (act.scaled) {
                            eventX -= act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME ? act.offsetX : act.startX;
                            eventY -= act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME ? act.offsetY : act.startY;
                        }
                        // The new position is stored before the bounds test, so an out-of-range
                        // position stays stored even when the event then returns false.
                        if (act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME) {
                            act.touchX = eventX;
                        } else {
                            act.lastX = eventX;
                        }
                        if (act.colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME) {
                            act.touchY = eventY;
                        } else {
                            act.lastY = eventY;
                        }
                        boolean isInZoomRange = false;
                        if (act.isVideo) {

                            if (act.cropBounds != null) {
                                // For video, cropBounds holds insets from the left, right, top and
                                // bottom of cropView, in that index order; a point outside the
                                // inner rectangle is rejected.
                                isInZoomRange = (eventX < act.cropBounds[0] || eventX > (act.cropView.getWidth() - act.cropBounds[1]) ||
                                        eventY < act.cropBounds[2] || eventY > (act.cropView.getHeight() - act.cropBounds[3]));
                            }

                            if (eventX < 0 || eventY < 0 || isInZoomRange || eventX > act.cropView.getWidth() || eventY > act.cropView.getHeight())
                                return false;
                        } else {
                            // Empty blocks only act as memory barriers.
                            synchronized (ThreadLock.class) {
                            }
                            ((PlaybackPanelBinding) act.binding).playButton.getWidth();
                            ((PlaybackPanelBinding) act.binding).playButton.getHeight();
                            synchronized (ThreadLock.class) {
                            }
                            if (eventX < 0 || eventY < 0 || eventX > ((PlaybackPanelBinding) act.binding).playButton.getWidth()
                                    || eventY > ((PlaybackPanelBinding) act.binding).playButton.getHeight())
                                return false;

                        }

                        // Video samples the color at the view coordinates directly. A still image
                        // is first mapped to bitmap coordinates, and a point outside the bitmap
                        // keeps the previous value[0].
                        if (act.isVideo) {
                            value[0] = act.sampleColorAt(eventX, eventY);
                        } else {
                            float[] points = act.mapToImage(eventX, eventY);
                            if (act.isInsideBitmap(points[0], points[1])) {
                                value[0] = act.averageColorAt(points[0], points[1]);
                            }
                        }

                        act.showMagnifier(value[0], eventX, eventY);
                        act.setColorValue(value[0]);
                        return true;
                }
                return false;
            }


        }
    }
}
