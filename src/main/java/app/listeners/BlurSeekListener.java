/*
 * Applies the seek bar value to the activity's frame on every change, with no debounce, and
 * republishes the frame through templateLive so that observers pick up the new brightness. While
 * the bar is dragged, the brightness row, header and footer of the status row are hidden, and they
 * are shown again on release.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;

import app.binding.PlaybackPanelBinding;
import app.binding.SeekBarTextBinding;

public final class BlurSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final TemplateAddFrameActivity activity;

    public final SeekBarTextBinding binding;

    public BlurSeekListener(TemplateAddFrameActivity activity, SeekBarTextBinding binding)
    {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        String progressText = String.valueOf(progress);

        SeekBarTextBinding binding= this.binding;
        binding.valueText.setText(progressText);

        TemplateAddFrameActivity activity = this.activity;

        // the seek bar runs opposite to the stored brightness
        int brightness = 100 - progress;

        // A progress of 30 stores a brightness of 70, and a progress of 0 stores 100.
        activity.frame.setBlurBrightness(brightness);
        // The frame is changed in place, so the same object is set again to notify observers of
        // templateLive.
        activity.templateLive.setValue(activity.frame);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
        TransferBaseActivity activity= this.activity;

        ((PlaybackPanelBinding)activity.binding).statusRow.brightnessRow.root.setVisibility(View.INVISIBLE);
        ((PlaybackPanelBinding)activity.binding).statusRow.headerView.setVisibility(View.INVISIBLE);
        ((PlaybackPanelBinding)activity.binding).statusRow.footerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        // Shows the three views that onStartTrackingTouch hid.
        TransferBaseActivity activity= this.activity;

        ((PlaybackPanelBinding)activity.binding).statusRow.brightnessRow.root.setVisibility(View.VISIBLE);
        ((PlaybackPanelBinding)activity.binding).statusRow.headerView.setVisibility(View.VISIBLE);
        ((PlaybackPanelBinding)activity.binding).statusRow.footerView.setVisibility(View.VISIBLE);
    }
}
