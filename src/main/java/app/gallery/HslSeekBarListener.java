/*
 * Relays slider drags in an HSL row to the editing screen. While the thumb moves, user changes
 * become a signed value that is shown in the row and passed to updateHslValue. Touching down stops
 * playback, tints the toolbar and hides every other row, and lifting the finger restores all rows.
 * The presenter is used as an EditHslCallback, whose activity holds the row list and its adapter.
 */
package app.gallery;

import android.widget.SeekBar;

import app.listeners.EditHslCallback;
import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;

import com.zennolor.jp.lumixlab.bean.EditingToolHslListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class HslSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HslColorViewHolder holder;
    public final HslChangeListener presenter;
    public final EditingToolHslListBean tool;
    public final int position;

    public HslSeekBarListener(HslColorViewHolder holder, HslChangeListener presenter, EditingToolHslListBean bean, int position) {
        this.holder = holder;
        this.presenter = presenter;
        this.tool = bean;
        this.position = position;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as the ones made during bind, are skipped here.
        if (fromUser) {
            HslColorViewHolder holder = this.holder;
            if (holder.selectedIndex == 1 || holder.selectedIndex == 2 || holder.selectedIndex == 3) {
                // Progress 0..200 maps to a value of -100..100
                int value = progress - 100;
                // For progress 150 the value is 50; it is shown as text and converted with
                // SHIFT_RANGE_L, then passed on together with the raw progress.
                float percent = AppUtilManager.percentToValue(value, CameraConstants.SHIFT_RANGE_L);
                holder.binding.valueText.setText(String.valueOf(value));
                int index = holder.selectedIndex;
                int filterType = tool.getFilterType();
                ((EditHslCallback) this.presenter).updateHslValue(index, filterType, progress, percent);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        EditHslCallback editHslCallback = (EditHslCallback) this.presenter;
        editHslCallback.activity.stopPlayback();
        EditingActivity.updateToolbarColor(editHslCallback.activity, true);
        // Every row except the touched one gets seekStart true, which the adapter turns into
        // hidden content on rebind, so only the dragged slider stays visible.
        for (int i = 0; i < editHslCallback.activity.hslList.size(); i++) {
            ((EditingToolHslListBean) editHslCallback.activity.hslList.get(i)).setSeekStart(i != this.position);
            // Each rebind of rows 1 to 3 also calls updateHslValue again with that row's default
            // progress.
            editHslCallback.activity.hslAdapter.notifyItemChanged(i);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EditHslCallback editHslCallback = (EditHslCallback) this.presenter;
        EditingActivity.updateToolbarColor(editHslCallback.activity, false);
        // Clears seekStart on every row, the touched one included, and rebinds them all so every
        // row shows again.
        for (int i = 0; i < editHslCallback.activity.hslList.size(); i++) {
            ((EditingToolHslListBean) editHslCallback.activity.hslList.get(i)).setSeekStart(false);
            editHslCallback.activity.hslAdapter.notifyItemChanged(i);
        }
    }
}
