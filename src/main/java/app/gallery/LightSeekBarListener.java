/*
 * A seek bar listener for one row of the light tool list, tied to its holder, row index, bean and
 * a LightProgressListener. User drags turn the 0..200 progress into a -100..100 display value.
 * That value is mapped through a per-row range with AppUtilManager.percentToValue, written to the
 * row's label and forwarded to the callback. Starting a drag stops playback, changes the toolbar
 * color and flags every other row as seeking. Stopping restores the toolbar and clears the flag on
 * all rows, and each changed row is rebound through the activity's light adapter.
 */
package app.gallery;

import android.widget.SeekBar;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.listeners.LightProgressListener;

import com.zennolor.jp.lumixlab.bean.EditingToolLightListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class LightSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LightToolViewHolder2 holder;
    public final int index;
    public final LightProgressListener callback;
    public final EditingToolLightListBean bean;

    public LightSeekBarListener(LightToolViewHolder2 holder, int position, LightProgressListener callback,
                                EditingToolLightListBean bean) {
        this.holder = holder;
        this.index = position;
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user-driven changes act, so a setProgress made during binding does not feed values
        // back to the callback.
        if (fromUser) {
            EditingToolLightListBean bean = this.bean;
            LightProgressListener callback = this.callback;
            LightToolViewHolder2 holder = this.holder;
            int index = this.index;

            switch (index) {
                // Rows 0, 1 and 2 each have their own range, while rows 3 and 4 share
                // SHIFT_RANGE_E.
                case 0, 1, 2 -> {
                    float value;
                    // For example, progress 150 gives a display value of 50, progress 0 gives -100
                    // and progress 100 gives 0.
                    int displayProgress = progress - 100;
                    if (index == 0) {
                        value = AppUtilManager.percentToValue(displayProgress, CameraConstants.SHIFT_RANGE_B);
                    } else if (index == 1) {
                        value = AppUtilManager.percentToValue(displayProgress, CameraConstants.SHIFT_RANGE_C);
                    } else {
                        value = AppUtilManager.percentToValue(displayProgress, CameraConstants.SHIFT_RANGE_D);
                    }

                    holder.binding.labelText.setText(String.valueOf(displayProgress));
                    int lightType = bean.getType();
                    // The raw 0..200 progress is passed along with the mapped value, not the
                    // -100..100 display number.
                    callback.applyLightProgress(lightType, progress, index, value);
                }
                case 3, 4 -> {
                    int displayProgress = progress - 100;
                    float value = AppUtilManager.percentToValue(displayProgress, CameraConstants.SHIFT_RANGE_E);
                    holder.binding.labelText.setText(String.valueOf(displayProgress));
                    int lightType = bean.getType();
                    callback.applyLightProgress(lightType, progress, index, value);
                }
                // Rows at index 5 and above ignore drags entirely, including their label.
                default -> { /* other indices: no-op */ }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        LightProgressListener l = callback;
        int requestCode = EditingActivity.EDIT_REQUEST_CODE;
        EditingActivity editingActivity = l.activity;
        editingActivity.stopPlayback();
        EditingActivity.updateToolbarColor(editingActivity, true);
        // Mark every other light tool as being in a seek
        for (int i = 0; i < editingActivity.lightToolList.size(); i++) {
            // The touched row is skipped. The other rows get seekStart set, and the adapter hides
            // their containers on rebind while the touched row stays visible.
            if (this.index != i) {
                ((EditingToolLightListBean) editingActivity.lightToolList.get(i)).setSeekStart(true);
                editingActivity.lightAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        LightProgressListener callback = this.callback;
        EditingActivity activity = callback.activity;
        EditingActivity.updateToolbarColor(activity, false);
        // Every row, the touched one included, is reset and rebound, which makes the hidden
        // containers visible again.
        for (int i = 0; i < activity.lightToolList.size(); i++) {
            ((EditingToolLightListBean) activity.lightToolList.get(i)).setSeekStart(false);
            activity.lightAdapter.notifyItemChanged(i);
        }
    }
}
