/*
 * Turns drags on one color tool seek bar into editing updates. Each instance is bound to a row
 * index, that row's bean, the holder showing it, and a callback that must be an
 * EditingColorListener, because every handler casts it. While the thumb moves, the row's offset
 * text is updated and the converted value goes to onColorChanged. The start and end of a drag flip
 * the seekStart flag on the activity's colorList beans and rebind those rows, so the other rows
 * can react while one row is being dragged.
 */
package app.gallery;

import android.widget.SeekBar;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.listeners.EditingColorListener;

import com.zennolor.jp.lumixlab.bean.EditingToolColorListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ColorToolViewHolder holder;

    /**
     * Row position: 0, 1 and 2 select the kelvin, tint and step tables, and for any other value
     * onProgressChanged does nothing.
     */
    public final int index;

    public final ColorProgressListener callback;

    public final EditingToolColorListBean bean;

    public ColorSeekBarListener(ColorToolViewHolder colorToolViewHolder, int i, ColorProgressListener colorProgressListener, EditingToolColorListBean editingToolColorListBean) {
        this.holder = colorToolViewHolder;
        this.index = i;
        this.callback = colorProgressListener;
        this.bean = editingToolColorListBean;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Only user drags count, so setting the progress from code does not echo back into
        // onColorChanged.
        if (fromUser) {
            EditingToolColorListBean bean_ = this.bean;
            ColorProgressListener callback_ = this.callback;
            ColorToolViewHolder holder_ = this.holder;
            int position = this.index;
            if (position == 0) {
                // Progress is stored shifted by 100: a raw progress of 150 gives the offset 50,
                // which is both shown and converted through the table.
                int res = i - 100;
                float value = AppUtilManager.percentToValue(res, CameraConstants.KELVIN_VALUES);
                holder_.binding.valueText.setText(String.valueOf(res));
                int type = bean_.getType();
                ((EditingColorListener)callback_).onColorChanged(type, i, position, value);
            } else if (position == 1) {
                int res2 = i - 100;
                float value2 = AppUtilManager.percentToValue(res2, CameraConstants.TINT_VALUES);
                holder_.binding.valueText.setText(String.valueOf(res2));
                int type = bean_.getType();
                ((EditingColorListener)callback_).onColorChanged(type, i, position, value2);
            } else if (position == 2) {
                int res3 = i - 100;
                float value3 = AppUtilManager.percentToValue(res3, CameraConstants.STEP_VALUES);
                holder_.binding.valueText.setText(String.valueOf(res3));
                int type = bean_.getType();
                ((EditingColorListener)callback_).onColorChanged(type, i, position, value3);
            }

        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        EditingColorListener activity = (EditingColorListener) this.callback;
        int requestCode = EditingActivity.EDIT_REQUEST_CODE;
        EditingActivity _EditingActivity = activity.activity;
        _EditingActivity.stopPlayback();
        EditingActivity.updateToolbarColor(_EditingActivity, true);
        // Every row except the dragged one gets seekStart set and is rebound; the dragged row is
        // left alone, so it is not rebound while the user holds it.
        for (int position = 0; position < _EditingActivity.colorList.size(); ++position) {
            if (this.index != position) {
                EditingToolColorListBean colorListBean = (EditingToolColorListBean) _EditingActivity.colorList.get(position);
                colorListBean.setSeekStart(true);
                _EditingActivity.colorAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EditingActivity activity = ((EditingColorListener) callback).activity;
        EditingActivity.updateToolbarColor(activity, false);
        // Unlike the start handler, this clears seekStart on every row, the dragged one included,
        // and rebinds them all.
        for (int position = 0; position < activity.colorList.size(); ++position) {
            EditingToolColorListBean colorListBean = (EditingToolColorListBean) activity.colorList.get(position);
            colorListBean.setSeekStart(false);
            activity.colorAdapter.notifyItemChanged(position);
        }
    }
}
