/*
 * Lets the user scrub the editing video with a SeekBar. Starting a touch records whether the
 * player was playing and turns tracking on. Progress changes seek the player and update the
 * elapsed-time text only while tracking. Ending the touch turns tracking off, restores
 * playWhenReady to the recorded state and updates the toggle icons.
 */
package app.listeners;

import android.widget.SeekBar;

import app.analytics.AppUtilManager;
import app.binding.VideoCutBinding;
import app.util.StringUtils;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

public final class EditingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EditingActivity activity;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so progress changes outside
     * a drag neither seek nor update the text.
     */
    public boolean tracking;
    public boolean wasPlaying;

    public EditingSeekBarListener(EditingActivity editingActivity) {
        this.activity = editingActivity;
        tracking = false;
        wasPlaying = false;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.tracking) {
            int EDIT_REQUEST_CODE = EditingActivity.EDIT_REQUEST_CODE;
            EditingActivity activity = this.activity;
            if (!activity.isBindingReady()) return;

            EditInfoEntity editInfo = (EditInfoEntity) StringUtils.get(activity.galleryInfo, activity.editInfoMap);
            if (editInfo == null) return;

            // A cut clip is positioned relative to its cut start.
            if (editInfo.getEditCutEnd() > 0) {
                // A positive cut end shifts the seek by the cut start; for example, a cut start of
                // 5000 and progress 2000 seek to 7000.
                activity.videoPlayer.seekTo(editInfo.getEditCutStart() + progress);
            } else {
                activity.videoPlayer.seekTo(progress);
            }

            // Integer division drops the remainder, so progress 65500 is formatted as 65.
            String elapsedText = AppUtilManager.formatDuration(progress / 1000);
            ((VideoCutBinding) activity.binding).elapsedText.setText(elapsedText);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.tracking = true;

        EditingActivity activity = this.activity;

        boolean isPlaying = activity.videoPlayer.isPlaying();

        this.wasPlaying = isPlaying;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.tracking = false;

        EditingActivity activity = this.activity;

        boolean wasPlaying = this.wasPlaying;

        activity.videoPlayer.setPlayWhenReady(wasPlaying);

        // The icons are updated with the inverse of the restored play state.
        activity.updateToggleIcons(!wasPlaying);
    }
}
