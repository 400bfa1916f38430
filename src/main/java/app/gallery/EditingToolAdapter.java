/*
 * Each EditingToolDetailListBean in items becomes one slider row that shows the bean's title and
 * default progress. Only drags made by the user go out to presenter, with the bean's type, the raw
 * progress, the row position captured at bind time and the progress converted through the row's
 * range. Taps on the thumb are handled separately by ThumbTouchListener2. setItems only swaps the
 * list, so refreshAll has to follow before the rows show the new beans.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.binding.SeekBarTextBinding;
import app.listeners.EditingDetailCallback;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditingToolDetailListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the editing screen's detail tools (sharpness 10, blur 12): one slider row each, as
 * EffectAdapter does for the effect tools. A row reports its value to presenter; blur uses range K,
 * sharpness range J, as the rows are built (EditingActivity.refreshDetailTools).
 */
public final class EditingToolAdapter extends RecyclerView.Adapter {
    /**
     * Read by the slider listener at the moment of each drag, and handed to ThumbTouchListener2
     * when a row is bound, so it should be set before the first bind.
     */
    public EditingDetailCallback presenter;
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        // onCreateViewHolder only creates EditingToolViewHolder, so every row takes this branch.
        if (vh instanceof EditingToolViewHolder) {
            EditingToolViewHolder holder = (EditingToolViewHolder) vh;
            EditingToolDetailListBean bean = (EditingToolDetailListBean) items.get(position);
            holder.binding.titleText.setText(bean.getTitle());
            // Each bind shows the bean's default and not the last dragged value, because the
            // adapter keeps no progress of its own for a row.
            holder.binding.seekBar.setProgress(bean.getDefaultProgress());
            holder.binding.valueText.setText(String.valueOf(bean.getDefaultProgress()));
            // A blur row (type 12) converts through OFFSET_VALUES_K; sharpness (type 10) and any
            // other type use OFFSET_VALUES_J.
            float[] range = bean.getType() == 12 ? CameraConstants.OFFSET_VALUES_K : CameraConstants.OFFSET_VALUES_J;
            // A new listener replaces the previous one on every bind, so a recycled row reports
            // only its current bean and position.
            holder.binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The setProgress call during bind fires this with fromUser false, so binding
                    // a row never sends a value to presenter.
                    if (fromUser) {
                        holder.binding.valueText.setText(String.valueOf(progress));
                        presenter.onDetailProgressChanged(bean.getType(), progress, position, AppUtilManager.percentToValue(progress, range));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Mode 1 of ThumbTouchListener2 uses the holder's bound flag and itemId to reset the
            // row on a quick second tap of the thumb.
            holder.binding.seekBar.setOnTouchListener(new ThumbTouchListener2(holder, presenter, bean, position, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditingToolViewHolder(SeekBarTextBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.seek_bar_text, parent, false)));
    }

    /**
     * No notify happens here; call refreshAll afterwards.
     */
    public final void setItems(List list) {
        items.clear();
        items.addAll(list);
    }

    public final void refreshAll() {
        notifyDataSetChanged();
    }
}
