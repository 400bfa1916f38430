/*
 * Recycler adapter for the split-tone panel: a header row switches between shadow and highlight,
 * and seek rows adjust values for whichever tone is selected. Each bean's holder type decides the
 * row kind, and every bind reads the bean's shadow-or-highlight flag to pick which default
 * progress to use. Header buttons, seek changes and thumb touches all report to the one
 * SplitToneChangeListener, which must be set before seek rows at positions 1 and 2 are bound.
 * Lists are swapped through updateItems with a diff.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.binding.SplitToneHeaderBinding;
import app.binding.SplitToneSeekBinding;
import app.listeners.SplitToneChangeListener;

import com.zennolor.jp.lumixlab.bean.EditingToolSplitToneListBean;

import java.util.ArrayList;
import java.util.List;

public final class SplitToneAdapter extends RecyclerView.Adapter {
    public SplitToneChangeListener listener;
    public final ArrayList<EditingToolSplitToneListBean> items = new ArrayList<>();

    // creates the header holder for view type 0, a seek bar holder otherwise
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new SplitToneHeaderViewHolder(SplitToneHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }
        return new BindingViewHolder2(SplitToneSeekBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    // binds an item to its view holder
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SplitToneHeaderViewHolder) {
            SplitToneHeaderViewHolder viewHolder = (SplitToneHeaderViewHolder) holder;
            EditingToolSplitToneListBean bean = this.items.get(position);
            SplitToneChangeListener listener = this.listener;
            SplitToneHeaderBinding binding = viewHolder.binding;
            Context context = binding.shadowTitle.getContext();
            String textShadow = bean.getShadowTitle();
            binding.shadowTitle.setText(textShadow);
            String textHighlight = bean.getHighlightTitle();
            binding.highlightTitle.setText(textHighlight);
            // The overlay stays visible until isSeekStart is true, and is then removed from layout
            // with GONE.
            if (bean.isSeekStart()) {
                binding.overlay.setVisibility(8);
            } else {
                binding.overlay.setVisibility(0);
            }
            // The selected tone's title and underline take one color and the other tone's take the
            // second color, so the two states mirror each other.
            if (bean.isSelectShadow()) {
                binding.shadowTitle.setTextColor(context.getColor(2131099755));
                binding.highlightTitle.setTextColor(context.getColor(2131099754));
                binding.shadowLine.setBackgroundColor(context.getColor(2131099755));
                binding.highlightLine.setBackgroundColor(context.getColor(2131099754));
            } else {
                binding.highlightTitle.setTextColor(context.getColor(2131099755));
                binding.shadowTitle.setTextColor(context.getColor(2131099754));
                binding.shadowLine.setBackgroundColor(context.getColor(2131099754));
                binding.highlightLine.setBackgroundColor(context.getColor(2131099755));
            }
            // Mode 0 makes the shadow button select shadows, and mode 1 makes the highlight button
            // select highlights, because BooleanClickListener treats any non-zero mode as false.
            BooleanClickListener shadowClickListener = new BooleanClickListener(listener, position, 0);
            binding.shadowButton.setOnClickListener(shadowClickListener);
            BooleanClickListener highlightClickListener = new BooleanClickListener(listener, position, 1);
            binding.highlightButton.setOnClickListener(highlightClickListener);
        }
        if (holder instanceof BindingViewHolder2) {
            BindingViewHolder2 viewHolder = (BindingViewHolder2) holder;
            EditingToolSplitToneListBean bean = this.items.get(position);
            SplitToneChangeListener listener = this.listener;
            SplitToneSeekBinding binding = viewHolder.binding;
            binding.titleText.setText(bean.getTitle());
            // Seek rows hide their overlay with INVISIBLE, which keeps its space, unlike the
            // header, which uses GONE.
            if (bean.isSeekStart()) {
                binding.overlay.setVisibility(4);
            } else {
                binding.overlay.setVisibility(0);
            }
            SeekBar seekBar = binding.seekBar;
            // Progress runs from 0 to 100, and the hue mapping below relies on that range.
            seekBar.setMax(100);
            if (bean.getFilterType() == 9) {
                // hue track: the progress value picks the hue
                int defaultValue = bean.isSelectShadow() ? bean.getDefaultShadowProgress() : bean.getDefaultHighlightProgress();
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Hue is progress times 3 at full saturation and value, so 0 to 100 covers hues 0
                // to 300; for example, 40 gives hue 120. The track color comes from the default
                // progress, not the live one.
                float[] hsv = new float[]{defaultValue * 3, 1.0f, 1.0f};
                int colorValue = Color.HSVToColor(hsv);
                gradientDrawable.setColor(colorValue);
                Resources resources = binding.root.getResources();
                float cornerRadius = resources.getDimensionPixelSize(2131165330);
                gradientDrawable.setCornerRadius(cornerRadius);
                // Bounds are carried over from the old progress drawable, so the replacement keeps
                // the track's current size.
                Drawable drawable = seekBar.getProgressDrawable();
                Rect existingBounds = drawable.getBounds();
                seekBar.setProgressDrawable(gradientDrawable);
                seekBar.getProgressDrawable().setBounds(existingBounds);
            } else {
                Context context = binding.root.getContext();
                Drawable currentDrawable = seekBar.getProgressDrawable();
                Rect existingBounds = currentDrawable.getBounds();
                // Other filter types restore a fixed drawable resource, undoing a hue track left
                // on a recycled row.
                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, 2131231028);
                seekBar.setProgressDrawable(drawable);
                seekBar.getProgressDrawable().setBounds(existingBounds);
            }
            // The value is the default progress of the selected tone, so switching tones rebinds
            // the row with the other default.
            int localValue = bean.isSelectShadow() ? bean.getDefaultShadowProgress() : bean.getDefaultHighlightProgress();
            // Only positions 1 and 2 push their value to the seek bar, the label and the listener
            // at bind time; other seek rows keep whatever progress their bar already had.
            if (position == 1 || position == 2) {
                // The percent is converted through the OFFSET_VALUES_M table, and both the
                // converted value and the raw percent go to the listener.
                float value = AppUtilManager.percentToValue(localValue, CameraConstants.OFFSET_VALUES_M);
                seekBar.setProgress(localValue);
                binding.valueText.setText(String.valueOf(localValue));
                int filterType = bean.getFilterType();
                listener.onProgressChanged(bean.isSelectShadow(), filterType, position, localValue, value);
            }
            // Listeners are replaced on every bind, so they capture this row's position and bean.
            SplitToneSeekListener seekBarChangeListener = new SplitToneSeekListener(viewHolder, position, listener, bean);
            seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            ThumbTouchListener2 touchListener = new ThumbTouchListener2(viewHolder, listener, bean, position, 4);
            seekBar.setOnTouchListener(touchListener);
        }
    }

    // item count
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // view type of the item at the position
    @Override
    public final int getItemViewType(int position) {
        // Positions beyond the list report type 1, which creates a seek holder.
        if (this.items.size() > position) {
            int holderType = this.items.get(position).getHolderType();
            return holderType;
        }
        return 1;
    }

    /**
     * Same diff-then-swap order as the community adapter: diff against the current list, replace
     * its contents, then dispatch.
     */
    public final void updateItems(List<EditingToolSplitToneListBean> newItems) {
        ArrayList<EditingToolSplitToneListBean> currentList = this.items;
        DiffUtil.DiffResult diffResultSwitchableAdapter = DiffUtil.calculateDiff(new SplitToneDiffCallback(currentList, newItems));
        currentList.clear();
        currentList.addAll(newItems);
        diffResultSwitchableAdapter.dispatchUpdatesTo(this);
    }
}
