/*
 * Updates the blur value label on every seek bar change and keeps at most one pending DebounceTask
 * in the activity's shared debounceTask field. Touching the bar hides the blur row, header and
 * footer of the status row, and lifting the finger shows them again.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;

import app.binding.PlaybackPanelBinding;
import app.binding.SeekBarTextBinding;
import app.tasks.DebounceTask;

/**
 * SeekBar.OnSeekBarChangeListener that hands the blur value to a task posted on the activity's handler,
 * replacing a task that has not run yet.
 */
public final class BlurSeekDelayListener implements SeekBar.OnSeekBarChangeListener
{
    public final TemplateAddFrameActivity activity;
    public final SeekBarTextBinding binding;

    public BlurSeekDelayListener(TemplateAddFrameActivity activity, SeekBarTextBinding binding)
    {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        binding.valueText.setText(String.valueOf(progress));

        // Removing the previous task first means a quick drag from 10 to 40 leaves only the task
        // for 40 pending, if the earlier tasks have not run yet.
        if (activity.debounceTask != null)
        {
            activity.mainHandler.removeCallbacks(activity.debounceTask);
        }

        // The delay is 0, so the task runs on the handler's next turn rather than after a pause.
        // The 5 is passed to DebounceTask as it stands.
        activity.debounceTask = new DebounceTask(this, progress, 5);
        activity.mainHandler.postDelayed(activity.debounceTask, 0L);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
        // These three views are made visible again in onStopTrackingTouch, so the two methods must
        // name the same views.
        TransferBaseActivity activity= this.activity;

        ((PlaybackPanelBinding)activity.binding).statusRow.blurRow.root.setVisibility(View.INVISIBLE);
        ((PlaybackPanelBinding)activity.binding).statusRow.headerView.setVisibility(View.INVISIBLE);
        ((PlaybackPanelBinding)activity.binding).statusRow.footerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        // Restores exactly the views hidden in onStartTrackingTouch.
        TransferBaseActivity activity= this.activity;

        ((PlaybackPanelBinding)activity.binding).statusRow.blurRow.root.setVisibility(View.VISIBLE);
        ((PlaybackPanelBinding)activity.binding).statusRow.headerView.setVisibility(View.VISIBLE);
        ((PlaybackPanelBinding)activity.binding).statusRow.footerView.setVisibility(View.VISIBLE);
    }
}
