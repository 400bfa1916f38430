/*
 * Reacts to player state changes on the add-frame template screen by updating its playback panel.
 * State 3 runs a one-time setup of the seek bar maximum and the action icon, then seeks to the cut
 * start if a seek is pending. State 4 pauses playback, shows the controls and moves the seek bar
 * and subtitle to the end. When the edit info has a positive cut end, lengths come from the cut
 * range, otherwise from the player. onCurveReset sets result code 200 with a media-codec error
 * flag but does not finish the activity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import app.analytics.AppUtilManager;
import app.binding.PlaybackPanelBinding;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.widget.CurveListener;

public final class TemplateFrameListener implements CurveListener {
    public final TemplateAddFrameActivity activity;

    public TemplateFrameListener(TemplateAddFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int state) {
        TemplateAddFrameActivity frameActivity = activity;
        player.ExoPlayerImpl player = frameActivity.player;
        // Events that arrive before the player exists are ignored.
        if (player == null) {
            return;
        }
        if (state != 3) {
            if (state == 4) {
                player.setPlayWhenReady(false);
                frameActivity.setControlsVisible(true);
                long raw;
                long prog;
                if (frameActivity.editInfo.getEditCutEnd() > 0) {
                    ((PlaybackPanelBinding) frameActivity.binding).seekBar.setProgress((int) (frameActivity.editInfo.getEditCutEnd() - frameActivity.editInfo.getEditCutStart()));
                    prog = frameActivity.editInfo.getEditCutEnd() - frameActivity.editInfo.getEditCutStart();
                    // The cut length is divided by 1000 with rounding, so 2500 gives 3; the other
                    // branch uses integer division, where 2500 gives 2.
                    float ms = prog / 1_000f;
                    raw = Math.round(ms);
                } else {
                    ((PlaybackPanelBinding) frameActivity.binding).seekBar.setProgress((int) frameActivity.player.p(), true);
                    raw = frameActivity.player.p() / 1_000;
                }
                String formatted = AppUtilManager.formatDuration(raw);
                ((PlaybackPanelBinding) frameActivity.binding).subtitleView.setText(formatted);
            }
        } else {
            if (frameActivity.needsSetup) {
                if (frameActivity.editInfo.getEditCutEnd() > 0) {
                    ((PlaybackPanelBinding) frameActivity.binding).seekBar.setMax((int) (frameActivity.editInfo.getEditCutEnd() - frameActivity.editInfo.getEditCutStart()));
                } else {
                    ((PlaybackPanelBinding) frameActivity.binding).seekBar.setMax((int) frameActivity.player.p());
                }
                if (frameActivity.player.q()) {
                    ((PlaybackPanelBinding) frameActivity.binding).actionIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable((Context) frameActivity.activityRef.get(), 2131231103));
                }
                // Cleared so the seek bar range and icon are set only on the first ready state.
                frameActivity.needsSetup = false;
            }
            // A pending seek is consumed even without a cut range, and in that case nothing else
            // happens.
            if (frameActivity.seekPending) {
                frameActivity.seekPending = false;
                if (frameActivity.editInfo.getEditCutEnd() > 0) {
                    ((PlaybackPanelBinding) frameActivity.binding).seekBar.setMax((int) (frameActivity.editInfo.getEditCutEnd() - frameActivity.editInfo.getEditCutStart()));
                    frameActivity.player.seekTo(frameActivity.editInfo.getEditCutStart());
                }
            }
        }
    }

    @Override
    public void onCurveReset() {
        Intent intent = new Intent();
        intent.putExtra("EDITING_MEDIACODEC_ERROR", true);
        activity.setResult(200, intent);
    }
}
