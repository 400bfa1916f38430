/*
 * Handles item selection on the template selection screen in one of three ways, chosen by mode.
 * Mode 0 only enables the action button, mode 1 works on the list of saved frames, and any other
 * mode picks one of the three built-in templates. The last two open TemplateAddFrameActivity by
 * retargeting the activity's own intent, so its existing extras travel along.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;

import app.binding.DetailScreenBinding2;
import app.gallery.FrameAdapter;
import app.gallery.IndexListener;

import java.util.ArrayList;

public final class TemplateSelectClickListener implements IndexListener {

    public final int mode;

    public final TemplateSelectActivity activity;
    public TemplateSelectClickListener(TemplateSelectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        TemplateSelectActivity activity = this.activity;
        switch (mode) {
            // Any position of 0 or more enables the action button, and -1 disables it.
            case 0:
                int initialMode = TemplateSelectActivity.INITIAL_MODE;
                ((DetailScreenBinding2) activity.binding).actionButton.setEnabled(position >= 0);
                break;
            case 1:
                boolean isMultiSelectMode = activity.baseFrameAdapter.selectMode;
                // In multi-select mode a tap only posts the current selection to saveState, and
                // nothing is opened.
                if (isMultiSelectMode) {
                    activity.viewModel.saveState.postValue(activity.baseFrameAdapter.getSelectedFrames());
                } else {
                    final int[] selectionState = activity.selectionState;
                    // The first element of selectionState is compared with 1 here and with 0 in
                    // the default branch, and the second element with the position. A tap matching
                    // both does nothing.
                    if (selectionState[0] != 1 || position != selectionState[1]) {  // 不一样的选择
                        Log.d("============", "templateSelectAdapter.position:" + position);
                        // 重置loading
                        activity.viewModel.loadingFlag.postValue(Boolean.FALSE);
                        FrameAdapter frameAdapter = activity.baseFrameAdapter;
                        ArrayList frames  = activity.viewModel.frames;
                        frameAdapter.getClass();
                        // The adapter gets its own copy of the view model's list, so items later
                        // added to or removed from that list do not change the adapter's frames.
                        frameAdapter.frames = new ArrayList(frames);
                        FrameEntity frameEntity = (FrameEntity) activity.viewModel.frames.get(position);
                        Intent intent = activity.getIntent();
                        intent.setClass(activity, TemplateAddFrameActivity.class);
                        intent.putExtra("INTENT_KEY_SAVED_FRAME_ID", frameEntity.getFrameId());
                        intent.putExtra("INTENT_KEY_TEMPLATE_TYPE", frameEntity.getTemplateType());
                        activity.startActivity(intent);
                    }
                }
                break;
            default:
                int[] selectedTypeState = activity.selectionState;
                if (selectedTypeState[0] != 0 || position != selectedTypeState[1]) {  // 不一样的选择
                    Intent intent = activity.getIntent();
                    intent.setClass(activity, TemplateAddFrameActivity.class);
                    // A saved frame id of -1 marks no stored frame. REORDER_TO_FRONT brings an
                    // already running TemplateAddFrameActivity forward instead of starting
                    // another.
                    intent.putExtra("INTENT_KEY_SAVED_FRAME_ID", -1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // Position 0 picks TEMPLATE1 and position 1 picks TEMPLATE2. Every other
                    // position, negative ones included, picks TEMPLATE3, and the template is
                    // passed as its enum ordinal.
                    switch (position) {
                        case 0:
                            intent.putExtra("INTENT_KEY_TEMPLATE_TYPE", TemplateFrameUtil.TemplateType.TEMPLATE1.ordinal());
                            break;
                        case 1:
                            intent.putExtra("INTENT_KEY_TEMPLATE_TYPE", TemplateFrameUtil.TemplateType.TEMPLATE2.ordinal());
                            break;
                        default:
                            intent.putExtra("INTENT_KEY_TEMPLATE_TYPE", TemplateFrameUtil.TemplateType.TEMPLATE3.ordinal());
                            break;
                    }
                    activity.startActivity(intent);
                }
                break;
        }

    }
}
