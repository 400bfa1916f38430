package app.listeners;

import android.widget.SeekBar;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;

import app.analytics.AppUtilManager;
import app.binding.PlaybackPanelBinding;

/**
 * Seeks the player while the user drags the seek bar and restores the play state afterwards.
 */
public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TemplateAddFrameActivity activity;
    public boolean tracking;
    public boolean wasPlaying;

    public ProgressSeekListener(TemplateAddFrameActivity templateAddFrameActivity) {
        this.activity = templateAddFrameActivity;
        this.tracking = false;
        this.wasPlaying = false;
    }

    /**
     * Progress changes outside a drag are ignored. With a cut end set, the cut start is added,
     * e.g. start 2000 plus progress 500 gives 2500. The label shows only the progress, divided by
     * 1000 with integer division.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (tracking && this.activity.binding != null) {
            if (this.activity.editInfo.getEditCutEnd() > 0) {
                this.activity.player.seekTo(this.activity.editInfo.getEditCutStart() + progress);
            } else {
                this.activity.player.seekTo(progress);
            }
            String time = AppUtilManager.formatDuration(progress / 1000);
            ((PlaybackPanelBinding) this.activity.binding).subtitleView.setText(time);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.tracking = true;
        // The value of q() is taken at drag start. On release it is passed back to setPlayWhenReady, and its
        // inverse goes to updateToggleIcon.
        this.wasPlaying = this.activity.player.q();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.tracking = false;
        this.activity.player.setPlayWhenReady(this.wasPlaying);
        this.activity.updateToggleIcon(!this.wasPlaying);
    }
}
