/*
 * Handles two callbacks for the EditingActivity: value changes drive the player UI, and a reset
 * ends the activity with an error result. onValueChanged first looks up the edit for the current
 * gallery item in editInfoMap. Value 4 stops playback and shows the trimmed or full length. Value
 * 3 finishes seek bar, preview and pending start-up work, and other values are ignored. All state
 * read and written lives on the activity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import app.analytics.AppUtilManager;
import app.binding.VideoCutBinding;
import androidx.core.content.ContextCompat;
import app.editing.task.EditFrameTask;
import app.util.StringUtils;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.widget.CurveListener;

import java.util.HashMap;

/**
 * Listener for the video player of the EditingActivity that reacts to playback state changes
 * and reports codec errors back to the caller.
 */
public final class EditingEventHandler implements CurveListener {
    public final EditingActivity activity;

    public EditingEventHandler(EditingActivity editingActivity) {
        this.activity = editingActivity;
    }

    @Override
    public final void onValueChanged(int value) {
        EditingActivity editingActivity = this.activity;
        HashMap editInfoMap = editingActivity.editInfoMap;
        // When this lookup yields null, every value is ignored.
        EditInfoEntity b = (EditInfoEntity) StringUtils.findByKey(editingActivity.galleryInfo, editInfoMap);
        if (b != null) {
            if (value != 3) {
                if (value == 4) {
                    String valueOf;
                    editingActivity.videoPlayer.setPlayWhenReady(false);
                    editingActivity.updateToggleIcons(true);
                    ((VideoCutBinding) editingActivity.binding).framePreview.setSecondCallback(true);
                    // A positive cut end means the clip is trimmed, so the seek bar and elapsed
                    // text show the trimmed length: start 2000 and end 7500 give progress 5500 and
                    // formatDuration(6), since 5.5 rounds up.
                    if (b.getEditCutEnd() > 0L) {
                        ((VideoCutBinding) editingActivity.binding).volumeSeekBar.setProgress((int) (b.getEditCutEnd() - b.getEditCutStart()));
                        valueOf = AppUtilManager.formatDuration(Math.round((b.getEditCutEnd() - b.getEditCutStart()) / 1000.0F));
                    } else {
                        ((VideoCutBinding) editingActivity.binding).volumeSeekBar.setProgress((int) editingActivity.videoPlayer.getDuration(), true);
                        // The untrimmed length is truncated, not rounded: a duration of 7999 ms
                        // formats as 7.
                        valueOf = AppUtilManager.formatDuration(editingActivity.videoPlayer.getDuration() / 1000L);
                    }
                    ((VideoCutBinding) editingActivity.binding).elapsedText.setText(valueOf);
                }
            } else {
                // Runs once per isPlayerBusy: the seek bar maximum becomes the trimmed length, or
                // the full duration when cut end is not positive, and then the flag is cleared.
                if (editingActivity.isPlayerBusy) {
                    if (b.getEditCutEnd() > 0L) {
                        ((VideoCutBinding) editingActivity.binding).volumeSeekBar.setMax((int) (b.getEditCutEnd() - b.getEditCutStart()));
                    } else {
                        ((VideoCutBinding) editingActivity.binding).volumeSeekBar.setMax((int) editingActivity.videoPlayer.getDuration());
                    }
                    // The play button image changes only if the player is already playing.
                    if (editingActivity.videoPlayer.isPlaying()) {
                        ((VideoCutBinding) editingActivity.binding).playBtn.setImageDrawable(ContextCompat.getDrawable((Context) editingActivity.contextRef.get(), 2131231103));
                    }
                    editingActivity.isPlayerBusy = false;
                }
                // The preview view is made visible only while it is attached to a parent.
                if (editingActivity.previewView.getParent() != null) {
                    editingActivity.previewView.setVisibility(0);
                }
                // Once per isActive, the whole duration in seconds is stored as text in lastError,
                // and a trimmed clip seeks to its cut start so playback begins inside the cut.
                if (editingActivity.isActive) {
                    editingActivity.lastError = String.valueOf(editingActivity.videoPlayer.getDuration() / 1000L);
                    editingActivity.isActive = false;
                    if (b.getEditCutEnd() > 0L) {
                        ((VideoCutBinding) editingActivity.binding).volumeSeekBar.setMax((int) (b.getEditCutEnd() - b.getEditCutStart()));
                        editingActivity.videoPlayer.seekTo(b.getEditCutStart());
                    }
                }
                // A pending EditFrameTask runs once here and is then cleared so later callbacks do
                // not run it again.
                EditFrameTask changeListener = editingActivity.changeListener;
                if (changeListener != null) {
                    changeListener.run();
                    editingActivity.changeListener = null;
                }
            }
        }
    }

    /**
     * Result code 200 carries the EDITING_MEDIACODEC_ERROR flag, and postRefresh is called only
     * after the result is set.
     */
    @Override
    public final void onCurveReset() {
        Intent intent = new Intent();
        intent.putExtra("EDITING_MEDIACODEC_ERROR", true);
        this.activity.setResult(200, intent);
        this.activity.postRefresh();
    }
}
