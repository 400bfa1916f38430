/*
 * Shows one seek-bar row per EditingToolColorListBean and reports each row's value to an
 * EditingColorListener. Binding a row sets its title and content visibility, gives the bar a range
 * of 0 to 200 centered on 100, paints a gradient chosen by position as the progress drawable, and
 * calls onColorChanged with the stored default, so the listener hears the current value on every
 * bind. updateList swaps the contents through DiffUtil.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.binding.SeekBarBinding;
import app.listeners.EditingColorListener;

import com.zennolor.jp.lumixlab.bean.EditingToolColorListBean;

import java.util.ArrayList;
import java.util.List;

public final class EditingToolColorAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the first bind, because onBindViewHolder calls it for positions 0 to 2
     * without a null check.
     */
    public EditingColorListener listener;
    public final ArrayList items = new ArrayList();

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof ColorToolViewHolder) {
            ColorToolViewHolder colorToolViewHolder = (ColorToolViewHolder) holder;
            EditingToolColorListBean editingToolColorListBean = (EditingToolColorListBean) this.items.get(position);
            EditingColorListener editingColorListener = this.listener;
            colorToolViewHolder.binding.titleText.setText(editingToolColorListBean.getTitle());
            // During a seek the content layout is INVISIBLE (4) and keeps its space; otherwise it
            // is VISIBLE (0).
            if (editingToolColorListBean.isSeekStart()) {
                colorToolViewHolder.binding.contentLayout.setVisibility(4);
            } else {
                colorToolViewHolder.binding.contentLayout.setVisibility(0);
            }
            int defaultProgress = editingToolColorListBean.getDefaultProgress();
            Context context = colorToolViewHolder.binding.seekBar.getContext();
            SeekBar seekBar = colorToolViewHolder.binding.seekBar;
            TextView textView = colorToolViewHolder.binding.valueText;
            GradientDrawable gradientDrawable = null;
            // Position picks the scale: 0 uses KELVIN_VALUES, 1 uses TINT_VALUES and 2 uses
            // STEP_VALUES, while any other position gets no gradient and no callback but still
            // gets the seek listeners.
            if (position == 0) {
                gradientDrawable = ColorToolViewHolder.createGradientDrawable(new int[]{context.getColor(2131099691), context.getColor(2131100515)}, context);
                seekBar.setMax(200);
                // The shown value is progress minus 100, so a default of 130 shows 30, and that 30
                // is what percentToValue converts for the listener.
                int value = defaultProgress - 100;
                float percentValue = AppUtilManager.percentToValue(value, CameraConstants.KELVIN_VALUES);
                seekBar.setProgress(defaultProgress);
                textView.setText(String.valueOf(value));
                editingColorListener.onColorChanged(editingToolColorListBean.getType(), defaultProgress, position, percentValue);
            } else if (position != 1) {
                if (position == 2) {
                    gradientDrawable = ColorToolViewHolder.createGradientDrawable(new int[]{context.getColor(2131099837), context.getColor(2131099837), context.getColor(2131099845), context.getColor(2131100515), context.getColor(2131100492)}, context);
                    seekBar.setMax(200);
                    int value = defaultProgress - 100;
                    float percentValue = AppUtilManager.percentToValue(value, CameraConstants.STEP_VALUES);
                    seekBar.setProgress(defaultProgress);
                    textView.setText(String.valueOf(value));
                    editingColorListener.onColorChanged(editingToolColorListBean.getType(), defaultProgress, position, percentValue);
                }
            } else {
                gradientDrawable = ColorToolViewHolder.createGradientDrawable(new int[]{context.getColor(2131099845), context.getColor(2131100480)}, context);
                seekBar.setMax(200);
                int value = defaultProgress - 100;
                float percentValue = AppUtilManager.percentToValue(value, CameraConstants.TINT_VALUES);
                seekBar.setProgress(defaultProgress);
                textView.setText(String.valueOf(value));
                editingColorListener.onColorChanged(editingToolColorListBean.getType(), defaultProgress, position, percentValue);
            }
            if (gradientDrawable != null) {
                // The current bounds are saved before the swap and put back on the gradient so the
                // new progress drawable keeps the same size.
                Rect bounds = seekBar.getProgressDrawable().getBounds();
                seekBar.setProgressDrawable(gradientDrawable);
                seekBar.getProgressDrawable().setBounds(bounds);
            }
            // Listeners are attached again on every bind so they hold this row's position and
            // bean, not those of a recycled row.
            seekBar.setOnSeekBarChangeListener(new ColorSeekBarListener(colorToolViewHolder, position, editingColorListener, editingToolColorListBean));
            seekBar.setOnTouchListener(new ThumbTouchListener2(colorToolViewHolder, editingColorListener, editingToolColorListBean, position, 0));
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ColorToolViewHolder(SeekBarBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    /**
     * The diff is computed against the old contents before they are cleared, and updates are
     * dispatched only after items holds the new list, so the adapter reports the new size when
     * RecyclerView applies them.
     */
    public final void updateList(List list) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new EditingToolDiffCallback(this.items, list));
        this.items.clear();
        this.items.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }
}
