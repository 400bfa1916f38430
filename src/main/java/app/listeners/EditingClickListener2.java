/*
 * One click handler serves several editing controls. Its action, fixed at construction, picks
 * which: 0 toggles the histogram panel, 1 shows or hides the footer panel, 2 resets the tool
 * state, 3 plays or pauses the video. Any other action commits the current tool edit. The commit
 * runs a step chosen by file type, hides the editor panels, writes the edit through
 * editRepository, and clears the pending-change, selected-tool and lock fields before refreshing
 * the screen.
 */
package app.listeners;

import android.view.View;

import app.binding.VideoCutBinding;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.ArrayList;

/**
 * Click listener for the editing screen; {@code action} selects the handled control.
 */
public final class EditingClickListener2 implements View.OnClickListener {

    /**
     * Values 0 to 3 pick a single control; every other value runs the commit branch.
     */
    public final int action;

    public final EditingActivity activity;

    /**
     * Creates the local click listener.
     */
    public EditingClickListener2(EditingActivity activity, int actionType) {
        this.action = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                int i1 = EditingActivity.EDIT_REQUEST_CODE;
                activity.toggleHistogramPanel();
            }
            case 1 -> {
                int i2 = EditingActivity.EDIT_REQUEST_CODE;
                // Only VISIBLE turns into GONE. GONE or INVISIBLE both become VISIBLE.
                if (((VideoCutBinding) activity.binding).footerPanel.getVisibility() == View.VISIBLE) {
                    ((VideoCutBinding) activity.binding).footerPanel.setVisibility(View.GONE);
                } else {
                    ((VideoCutBinding) activity.binding).footerPanel.setVisibility(View.VISIBLE);
                }
            }
            case 2 -> {
                int i3 = EditingActivity.EDIT_REQUEST_CODE;
                activity.resetToolState();
            }
            case 3 -> {
                // playWhenReady decides the direction. A player that is ready-to-play is paused,
                // and any other player is started.
                if (activity.videoPlayer.getPlayWhenReady()) {
                    activity.videoPlayer.setPlayWhenReady(false);
                    activity.updateToggleIcons(true);
                } else {
                    // A cut end above 0 that has been reached replays from the cut start. Example:
                    // cut 2000..5000 at position 5000 seeks to 2000. Otherwise the player restarts
                    // from 0 when its state is 4 or it is within 30 ms of the duration. Example:
                    // duration 10000 at position 9980 gives a difference of 20, so it seeks to 0.
                    if (activity.editInfo.getEditCutEnd() > 0L && activity.videoPlayer.getCurrentPosition() >= activity.editInfo.getEditCutEnd()) {
                        activity.videoPlayer.seekTo(activity.editInfo.getEditCutStart());
                    } else if (activity.videoPlayer.getPlaybackState() == 4 || Math.abs(activity.videoPlayer.getCurrentPosition() - activity.videoPlayer.getDuration()) < 30L) {
                        // Restart from the beginning when playback has ended
                        activity.videoPlayer.seekTo(0L);
                    }
                    // The icons get false after starting and true after pausing.
                    activity.videoPlayer.setPlayWhenReady(true);
                    activity.updateToggleIcons(false);
                }
            }
            default -> {
                // fileType 0 stores the chosen LUT, while 1 and 2 run the tool step followed by a
                // LUT or frame step. Any other type goes straight to the shared commit below.
                int i4 = activity.fileType;
                switch (i4) {
                    case 0 -> {
                        EditInfoEntity editInfo = activity.editInfo;
                        ArrayList lutList = activity.lutList;
                        // The selected LUT's id and intensity are written to editInfo and also
                        // back onto the list entry, so the list shows the committed intensity.
                        // selectedLutIndex must be a valid index into lutList.
                        editInfo.setEditLutId(((EditLutListBean) lutList.get(activity.selectedLutIndex)).getLutId());
                        activity.editInfo.setEditLutIntensity(activity.lutIntensity);
                        ((EditLutListBean) lutList.get(activity.selectedLutIndex)).setLutIntensity(activity.lutIntensity);

                        ((VideoCutBinding) activity.binding).recyclerView.setVisibility(View.VISIBLE);
                        ((VideoCutBinding) activity.binding).middlePanel.setVisibility(View.VISIBLE);
                    }
                    case 1 -> {
                        activity.applyEditingTool();
                        activity.applyLutFilter();
                    }
                    case 2 -> {
                        activity.applyEditingTool();
                        activity.applyFrameEdit();
                    }
                }

                activity.hidePlaceholderPanel();
                activity.hideEditorViews();
                // The edit is applied to the selection while hasPendingChanges still holds its
                // value, since it is reset below. It is then saved, and crop bitmaps are built
                // from the saved state.
                activity.editRepository.applyEditToSelection(activity.editInfo, activity.hasPendingChanges);
                activity.editRepository.saveEditInfos(false);
                activity.editRepository.createCropBitmaps();

                activity.refreshSelectedTool();
                // These are cleared only after saving, so the next tool starts with no pending
                // edit, no tool and no lock.
                activity.hasPendingChanges = false;
                activity.selectedTool = null;
                activity.isLocked = false;

                activity.applyEditState();
                activity.initEditLuts();
                activity.updateToolbarIcons();
            }
        }
    }
}
