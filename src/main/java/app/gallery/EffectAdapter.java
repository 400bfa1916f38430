/*
 * Binds editing-effect rows, each a SeekBar with a title, marker and value label. Binding a row
 * also reports its default progress to the EditingEffectCallback, so the callback hears the
 * starting value whenever a row is bound. updateItems replaces the list through DiffUtil so only
 * changed rows are redrawn.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.binding.SeekBarTextBinding;
import app.listeners.EditingEffectCallback;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditingToolEffectListBean;

import java.util.ArrayList;
import java.util.List;

public final class EffectAdapter extends RecyclerView.Adapter {
    public EditingEffectCallback listener;
    public final ArrayList items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        if (vh instanceof EffectViewHolder) {
            final EffectViewHolder holder = (EffectViewHolder) vh;
            EditingToolEffectListBean effect = (EditingToolEffectListBean) items.get(position);
            final EditingEffectCallback editingEffectCallback = listener;
            SeekBarTextBinding bindingEffect = holder.binding;
            TextView title = bindingEffect.titleText;
            title.setText(effect.getTitle());
            // When the effect reports isSeekStart, the marker is hidden but still takes its space
            // (INVISIBLE, not GONE), so the layout does not shift.
            if (effect.isSeekStart()) {
                bindingEffect.marker.setVisibility(View.INVISIBLE);
            } else {
                bindingEffect.marker.setVisibility(View.VISIBLE);
            }
            final SeekBar seekBar = bindingEffect.seekBar;
            float scaledValue;
            final int defaultProgress = effect.getDefaultProgress();
            TextView tvEffectPercent = bindingEffect.valueText;
            // Only the first two positions get progress set here; rows at position 2 and later
            // keep whatever progress and label they already had and get only the listeners below.
            if (position != 0) {
                if (position == 1) {
                    // Row 1 is centred: range 0..200 is shown as -100..100. For example, a default
                    // progress of 150 shows "50" and is scaled with OFFSET_RANGE_I as 50.
                    seekBar.setMax(200);
                    scaledValue = AppUtilManager.percentToValue(defaultProgress - 100, CameraConstants.OFFSET_RANGE_I);
                    seekBar.setProgress(defaultProgress);
                    tvEffectPercent.setText(String.valueOf(defaultProgress - 100));
                    editingEffectCallback.onEffectProgressChanged(effect.getType(), defaultProgress, position, scaledValue);
                }
            } else {
                // Row 0 uses the default progress as is, with the default SeekBar maximum, and
                // scales it with OFFSET_VALUES_N.
                float baseValue = AppUtilManager.percentToValue(defaultProgress, CameraConstants.OFFSET_VALUES_N);
                seekBar.setProgress(defaultProgress);
                tvEffectPercent.setText(String.valueOf(defaultProgress));
                editingEffectCallback.onEffectProgressChanged(effect.getType(), defaultProgress, position, baseValue);
            }
            seekBar.setOnSeekBarChangeListener(new EffectSeekBarListener(holder, position, editingEffectCallback, effect));
            seekBar.setOnTouchListener(new ThumbTouchListener2(holder, editingEffectCallback, effect, position, 2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(SeekBarTextBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.seek_bar_text, parent, false)));
    }

    /**
     * The diff must be computed before the clear: the callback holds this same items list as its
     * old list. Clearing first would make every row look newly inserted. The new list's entries
     * are copied in, so later changes to the passed list do not reach the adapter.
     */
    public final void updateItems(List list) {
        ArrayList arrayList = this.items;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new EffectDiffCallback(arrayList, list));
        arrayList.clear();
        arrayList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }
}
