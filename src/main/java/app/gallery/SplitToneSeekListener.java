/*
 * Handles one split-tone slider row. User drags update the value label and pass the progress and
 * derived intensity to the owning listener. Touch start and stop flag the other rows in the
 * activity's filter list so the adapter can redraw them during a drag.
 */
package app.gallery;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.listeners.SplitToneChangeListener;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditingToolSplitToneListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class SplitToneSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BindingViewHolder2 holder;
    public final int index;
    public final SplitToneChangeListener owner;
    public final EditingToolSplitToneListBean toneBean;

    public SplitToneSeekListener(BindingViewHolder2 holder, int index, SplitToneChangeListener owner, EditingToolSplitToneListBean toneBean) {
        this.holder = holder;
        this.index = index;
        this.owner = owner;
        this.toneBean = toneBean;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Row 1 recolors its track by hue. The integer division makes 300 / max a whole step,
            // so max 100 and progress 50 give hue 150, and Math.max guards against a max of 0.
            if (index == 1) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.HSVToColor(new float[]{300 / Math.max(1, seekBar.getMax()) * progress, 1.0f, 1.0f}));
                gradientDrawable.setCornerRadius(holder.binding.getRoot().getResources().getDimensionPixelSize(R.dimen._03_5dp));
                // Copies the old track bounds onto the new drawable so it keeps the bar's current
                // size.
                Rect bounds = holder.binding.seekBar.getProgressDrawable().getBounds();
                holder.binding.seekBar.setProgressDrawable(gradientDrawable);
                holder.binding.seekBar.getProgressDrawable().setBounds(bounds);
            }
            // Intensity is mapped from progress through the offset table, while the label shows
            // the raw progress.
            float intensity = AppUtilManager.percentToValue(progress, CameraConstants.OFFSET_VALUES_M);
            holder.binding.valueText.setText(String.valueOf(progress));
            int filterType = toneBean.getFilterType();
            boolean isShadow = toneBean.isSelectShadow();
            owner.onProgressChanged(isShadow, filterType, index, progress, intensity);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        SplitToneChangeListener listener = owner;
        EditingActivity activity = listener.activity;
        activity.stopPlayback();
        EditingActivity.updateToolbarColor(activity, true);
        int totalItems = activity.filterItems.size();
        for (int i = 0; i < totalItems; i++) {
            // Flags every row except this one as seek-started and redraws it.
            if (index != i) {
                activity.filterItems.get(i).setSeekStart(true);
                activity.splitToneAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SplitToneChangeListener listener = owner;
        EditingActivity activity = listener.activity;
        EditingActivity.updateToolbarColor(activity, false);
        int totalItems = activity.filterItems.size();
        // Stopping clears the flag on every row, this one included.
        for (int i = 0; i < totalItems; i++) {
            activity.filterItems.get(i).setSeekStart(false);
            activity.splitToneAdapter.notifyItemChanged(i);
        }
    }
}
