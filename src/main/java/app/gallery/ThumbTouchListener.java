/*
 * Handles touches for two kinds of view. Kinds 0 to 2 pass the event straight to a
 * GalleryAdapter3's listener with the row position and entity, and return its answer. The
 * remaining kind serves an HSL slider row. On press it records whether the touch landed inside the
 * seek bar's thumb. On a release after such a press, a release within 250 ms of the previous one
 * resets the slider to the default of SHIFT_RANGE_L, writes that value into the activity's colour
 * map, reapplies the filter and refreshes the edit view. That branch returns false every time, so
 * the seek bar still gets the event.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.zennolor.jp.lumixlab.bean.EditingToolHslListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.listeners.EditHslCallback;
import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;

public final class ThumbTouchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * target and payload are typed as Object so one class can serve both uses. kind decides how
     * they are cast.
     */
    public final Object target;
    public final Object payload;
    public final int position;

    public ThumbTouchListener(GalleryAdapter3 galleryAdapter3, int i, GalleryInfoEntity galleryInfoEntity, int kind) {
        this.kind = kind;
        this.target = galleryAdapter3;
        this.position = i;
        this.payload = galleryInfoEntity;
    }

    public ThumbTouchListener(HslColorViewHolder hslColorViewHolder, EditHslCallback editHslCallback, int i) {
        // The HSL constructor always sets kind to 3, which falls into the default branch.
        this.kind = 3;
        this.target = hslColorViewHolder;
        this.payload = editHslCallback;
        this.position = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        int position = this.position;
        Object payload = this.payload;
        Object target = this.target;
        switch(kind) {
            case 0 -> {
                // The adapter's listener is called without a null check.
                return ((GalleryAdapter3)target).listener.onTouchItem(view, motionEvent, position, (GalleryInfoEntity)payload);
            }
            case 1 -> {
                return ((GalleryAdapter3)target).listener.onTouchItem(view, motionEvent, position, (GalleryInfoEntity)payload);
            }
            case 2 -> {
                return ((GalleryAdapter3)target).listener.onTouchItem(view, motionEvent, position, (GalleryInfoEntity)payload);
            }
            default -> {
                HslColorViewHolder hslColorViewHolder = (HslColorViewHolder)target;
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Any other action, or a release after
                // a press outside the thumb, does nothing.
                if (action != 0) {
                    // A second tap on the thumb within 250 ms resets the value to its default
                    if (action == 1 && hslColorViewHolder.expanded) {
                        // A release only stores its time. For releases at 1000 ms and 1200 ms the
                        // second one resets, but at 1000 ms and 1300 ms the second is just stored.
                        // A reset does not update the timestamp.
                        if (System.currentTimeMillis() - hslColorViewHolder.timestamp > 250) {
                            hslColorViewHolder.timestamp = System.currentTimeMillis();
                            return false;
                        }
                        EditHslCallback editHslCallback = (EditHslCallback)payload;

                        final float[] shiftRange = CameraConstants.SHIFT_RANGE_L;
                        final float defaultValue = shiftRange[1];
                        // The stored progress is the default's percent value within the range,
                        // shifted by 100.
                        int resetProgress = AppUtilManager.toPercentValue(defaultValue, shiftRange) + 100;

                        EditingActivity activity = editHslCallback.activity;
                        ((EditingToolHslListBean) activity.hslList.get(position)).setDefaultProgress(resetProgress);
                        ((EditingToolHslListBean) activity.hslList.get(position)).setCurrentProgress(defaultValue);

                        var selectedColor = ((EditingToolHslListBean) activity.hslList.get(position)).getSelectColor();
                        Float[] currentHslValues = (Float[]) activity.hslColorMap.get(selectedColor);

                        if (currentHslValues != null) {
                            // Slider position p writes array slot p - 1, so p must be at least 1
                            // and no larger than the array length.
                            currentHslValues[position - 1] = defaultValue;
                            int filterType = ((EditingToolHslListBean) activity.hslList.get(position)).getFilterType();

                            // All three values are passed, so the filter always receives the full
                            // triple for the selected colour.
                            activity.filterApplier.updateFilterParameter(
                                    filterType,
                                    selectedColor,
                                    currentHslValues[0],
                                    currentHslValues[1],
                                    currentHslValues[2]);

                            activity.refreshEditView(false);
                        }
                    }
                    return false;
                }
                // Press: containment is strict on all four edges, so a touch exactly on the
                // thumb's border does not count.
                SeekBar seekBar = hslColorViewHolder.binding.seekBar;
                Rect bounds = seekBar.getThumb().getBounds();
                hslColorViewHolder.expanded = bounds.left < motionEvent.getX() && bounds.right > motionEvent.getX() && bounds.top < motionEvent.getY() && bounds.bottom > motionEvent.getY();
                return false;
            }
        }
    }
}
