/*
 * Lists LUT thumbnails as square cells one sixth of the parent width: onCreateViewHolder sets
 * itemSize, and each bind sizes the cell and its overlay from it, then shows the thumbnail,
 * selection state, style icon and title. Clicks report the holder's current position to the
 * EditingCallbacks listener. submitList computes a LutDiffCallback2 diff against the current
 * items, swaps the contents and dispatches the changes.
 */
package app.gallery;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AppUtilManager;
import app.binding.ThumbnailItemBinding;
import app.listeners.EditingCallbacks;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;

import java.util.ArrayList;
import java.util.List;

public final class LutListAdapter extends RecyclerView.Adapter {
    public EditingCallbacks listener;
    /**
     * Cell edge in pixels, set in onCreateViewHolder and read by every bind, so it is only
     * meaningful once a holder has been created.
     */
    public int itemSize;
    public final ArrayList items = new ArrayList();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindingViewHolder3) {
            BindingViewHolder3 viewHolder = (BindingViewHolder3) holder;
            EditLutListBean item = (EditLutListBean) this.items.get(position);
            EditingCallbacks listener = this.listener;
            int itemSize = this.itemSize;
            ThumbnailItemBinding binding = viewHolder.binding;

            // A bean with no bitmap shows a placeholder resource instead of an empty image.
            if (item.getLutBitmap() == null) {
                binding.thumbnail.setImageResource(2131099681);
            } else {
                binding.thumbnail.setImageBitmap(item.getLutBitmap());
            }

            Context ctx = binding.overlay.getContext();
            float borderWidth = ctx.getResources().getDimension(2131165555);

            View icon = binding.overlay;
            ViewGroup.LayoutParams iconParams = icon.getLayoutParams();
            // The overlay is inset by the border dimension: itemSize 180 with a 6 px border gives
            // 174.
            iconParams.width = (int) ((float) itemSize - borderWidth);
            iconParams.height = (int) ((float) itemSize - borderWidth);

            // The content area is kept square at exactly itemSize on both sides.
            ViewGroup.LayoutParams params = binding.content.getLayoutParams();
            params.height = itemSize;
            params.width = itemSize;

            binding.badge.setVisibility(View.GONE);
            boolean selected = item.isSelect();
            TextView label = binding.label;
            ImageView preview = binding.preview;

            // A selected item shows the overlay with the selection background; its preview shows
            // at every position except 0.
            if (selected) {
                icon.setVisibility(View.VISIBLE);
                icon.setBackgroundResource(2131231070);
                if (position == 0) {
                    preview.setVisibility(View.GONE);
                } else {
                    preview.setVisibility(View.VISIBLE);
                }
                label.setTextColor(label.getContext().getColor(2131099684));
            } else {
                icon.setVisibility(View.GONE);
                preview.setVisibility(View.GONE);
                // Unselected items hide the overlay, except for LUTs whose source is "magicLut",
                // which show it with a different background.
                if ("magicLut".equals(item.getLutSource())) {
                    icon.setBackgroundResource(2131231073);
                    icon.setVisibility(View.VISIBLE);
                }
                label.setTextColor(label.getContext().getColor(2131099841));
            }

            int styleResId = AppUtilManager.getLutIconRes(item.getPhotoStyle());
            ImageView styleIcon = binding.icon;
            // -1 from getLutIconRes means no style icon, so the view is hidden rather than left
            // showing a recycled drawable.
            if (styleResId != -1) {
                styleIcon.setVisibility(View.VISIBLE);
                styleIcon.setImageDrawable(AppCompatResources.getDrawable(styleIcon.getContext(), styleResId));
            } else {
                styleIcon.setVisibility(View.GONE);
            }

            label.setText(item.getCubeTitle());

            // The listener reads the holder's current position at click time.
            binding.bottomBar.setOnClickListener(v -> {
                int currentPosition = viewHolder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // The current position is passed to ActionClickListener in mode 2;
                    // NO_POSITION, as while the holder is being removed, is ignored.
                    new ActionClickListener(listener, currentPosition, 2).onClick(v);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ThumbnailItemBinding binding = ThumbnailItemBinding.inflate(inflater, parent);
        RecyclerView.ViewHolder holder = new BindingViewHolder3(binding);

        int parentWidth = parent.getWidth();
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Integer division: a 1080 px parent gives 180 px cells, and the remainder of up to 5 px
        // is dropped.
        itemSize = parentWidth / 6;
        params.width = itemSize;

        return holder;
    }

    public void submitList(List list) {
        // The callback reads this.items itself, so it goes to DiffUtil.calculateDiff before the list
        // is cleared and refilled.
        DiffUtil.Callback callback = new LutDiffCallback2(this.items, list);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        this.items.clear();
        this.items.addAll(list);
        // Dispatch runs after items already hold the new list, so any rebind it triggers reads the
        // new beans.
        result.dispatchUpdatesTo(this);
    }
}
