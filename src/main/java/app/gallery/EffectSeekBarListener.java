package app.gallery;

import android.widget.SeekBar;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.listeners.EditingEffectCallback;

import com.zennolor.jp.lumixlab.bean.EditingToolEffectListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

/**
 * OnSeekBarChangeListener for the SeekBar of one image effect.
 *
 * Mode 0 shows the progress as is, mode 1 shows it shifted by 100.
 * While dragging, all other effect items are marked as seeking.
 */
public final class EffectSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    /**
     * kind is both the display mode in onProgressChanged, where only 0 and 1 act, and the item
     * index skipped in onStartTrackingTouch.
     */
    public final EffectViewHolder owner;
    public final int kind;
    public final EffectProgressListener listener;
    public final EditingToolEffectListBean effect;

    public EffectSeekBarListener(EffectViewHolder owner, int type, EffectProgressListener listener, EditingToolEffectListBean effect) {
        this.owner = owner;
        this.kind = type;
        this.listener = listener;
        this.effect = effect;
    }
    /**
     * Called when the progress value is changed.
     *
     * Updates the value text and passes the change to the callback.
     *
     * @param seekBar The SeekBar widget whose progress has changed
     * @param progress The current progress level
     * @param fromUser True if the progress change was initiated by user action
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Only user drags are forwarded. Changes made in code leave the text and effect untouched.
        if (fromUser) {
            EditingToolEffectListBean effectListBean = effect;
            EffectProgressListener callback = listener;
            EffectViewHolder holder = owner;
            int mode = kind;
            float offset;
            switch (mode) {
                case 0:
                    offset = AppUtilManager.percentToValue(progress, CameraConstants.OFFSET_VALUES_N);
                    holder.binding.valueText.setText(String.valueOf(progress));
                    ((EditingEffectCallback) callback).onEffectProgressChanged(effectListBean.getType(), progress, mode, offset);
                    break;
                case 1:
                    // The displayed value and the offset use the shifted value, while the callback
                    // still gets the raw progress. For example, progress 150 shows 50 and 30 shows
                    // -70.
                    int real = progress - 100;
                    offset = AppUtilManager.percentToValue(real, CameraConstants.OFFSET_RANGE_I);
                    holder.binding.valueText.setText(String.valueOf(real));
                    ((EditingEffectCallback) callback).onEffectProgressChanged(effectListBean.getType(), progress, mode, offset);
                    break;
            }
        }
    }

     /**
     * Called when the user starts dragging the SeekBar.
     *
     * Marks every other effect item as seeking and refreshes it.
     *
     * @param seekBar The SeekBar widget being dragged
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        EditingActivity activity = ((EditingEffectCallback) listener).activity;
        activity.stopPlayback();
        EditingActivity.updateToolbarColor(activity, true);
        for (int i = 0; i < activity.effectToolList.size(); i++) {
            if (kind != i) {
                ((EditingToolEffectListBean) activity.effectToolList.get(i)).setSeekStart(true);
                activity.effectAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Called when the user stops dragging the SeekBar.
     *
     * Clears the seeking mark on all effect items and refreshes them.
     *
     * @param seekBar The SeekBar widget that was released
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        EditingActivity activity = ((EditingEffectCallback) listener).activity;
        EditingActivity.updateToolbarColor(activity, false);
        int i = 0;
        // Unlike the start handler, this clears and refreshes every item, index kind included. The
        // size is re-read on each pass.
        while (true) {
            if (i >= activity.effectToolList.size()) return;
            {
                EditingToolEffectListBean item = (EditingToolEffectListBean) activity.effectToolList.get(i);
                item.setSeekStart(false);
                activity.effectAdapter.notifyItemChanged(i);
                i++;
            }
        }


    }



}
