/*
 * A RecyclerView adapter for the light tool sliders, one per EditingToolLightListBean. Binding
 * sets the title and hides the row's container while its bean is flagged as seeking. It also puts
 * the slider at the bean's default progress and attaches a LightSeekBarListener and a
 * ThumbTouchListener2 for that position. setItems diffs with LightDiffCallback before refilling
 * the shared list in place.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.binding.SeekBarBinding2;
import app.listeners.LightProgressListener;

import com.zennolor.jp.lumixlab.bean.EditingToolLightListBean;

import java.util.ArrayList;
import java.util.List;

/** List Adapter for Light Tool */
public final class LightToolAdapter extends RecyclerView.Adapter {

    /**
     * This backing list is read by position on bind and must hold EditingToolLightListBean items.
     */
    public final ArrayList items = new ArrayList<>();

    /** Light Progress Callback */
    public LightProgressListener callback;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        SeekBarBinding2 binding = SeekBarBinding2.inflate(
                LayoutInflater.from(parent.getContext()), parent);
        return new LightToolViewHolder2(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only builds LightToolViewHolder2, so this check passes for every
        // holder this adapter creates.
        if (holder instanceof LightToolViewHolder2) {
            LightToolViewHolder2 viewHolder = (LightToolViewHolder2) holder;
            EditingToolLightListBean bean = (EditingToolLightListBean) items.get(position);

            LightProgressListener callback = this.callback;

            SeekBarBinding2 binding = viewHolder.binding;
            binding.valueText.setText(bean.getTitle());

            // A row flagged by another row's drag hides its container until that drag ends.
            if (bean.isSeekStart()) {
                binding.container.setVisibility(View.INVISIBLE);
            } else {
                binding.container.setVisibility(View.VISIBLE);
            }

            // Each rebind resets the slider to the bean's default progress, not to the value the
            // user last dragged to.
            int defaultProgress = bean.getDefaultProgress();

            // Progress 0..200 is shown as -100..100
            SeekBar seekBar = binding.seekBar;
            // The max is set before the progress, because setProgress clamps to the current max.
            seekBar.setMax(200);
            seekBar.setProgress(defaultProgress);

            // For example, a default of 100 shows "0" and a default of 0 shows "-100".
            String value = String.valueOf(defaultProgress - 100);
            binding.labelText.setText(value);

            // The new listeners replace any left by an earlier item bound to this recycled holder.
            seekBar.setOnSeekBarChangeListener(new LightSeekBarListener(viewHolder, position, callback, bean));
            seekBar.setOnTouchListener(new ThumbTouchListener2(viewHolder, callback, bean, position, 3));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Call for new Item to Adapter.
     *
     * @param newItems list of new Items.
     */
    public final void setItems(List newItems) {
        ArrayList oldItems = items;
        DiffUtil.Callback callback = new LightDiffCallback(oldItems, newItems);
        // The diff is computed before the clear, since oldItems is the same list the adapter
        // holds.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(callback);
        oldItems.clear();
        oldItems.addAll(newItems);
        diff.dispatchUpdatesTo(this);
    }
}
