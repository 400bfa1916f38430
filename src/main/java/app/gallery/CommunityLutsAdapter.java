/*
 * Recycler adapter for community LUT rows. Each bind shows any cached thumbnail at once, starts an
 * image load keyed by the LUT code, and wires the row and the download icon to click listeners.
 * The list is replaced through updateItems, which computes a diff before swapping contents.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import app.analytics.ImageLoader;
import app.binding.CommunityLutItemBinding;
import app.core.SwitchingCallback;
import app.solvirix.ui.LutCommunityFragmentHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;

import java.util.ArrayList;
import java.util.List;

public final class CommunityLutsAdapter extends RecyclerView.Adapter {
    public final ArrayList<CommunityLutsTopBean.LutsBean> items = new ArrayList<>();
    public LutCommunityFragmentHolder imageLoader = null;

    // creates the view holder
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommunityLutItemBinding binding = CommunityLutItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new CommunityLutViewHolder(binding);
    }

    // binds an item to its view holder
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommunityLutViewHolder viewHolder = (CommunityLutViewHolder) holder;
        CommunityLutsTopBean.LutsBean bean = this.items.get(position);
        String keyCode = bean.getCode();
        // Tagging the thumbnail with the code gives asynchronous loads a key to check the row
        // against after the view is recycled.
        viewHolder.thumbnail.setTag(keyCode);
        // A cached drawable is shown immediately; otherwise the image is cleared, so a recycled
        // row does not keep the previous LUT's picture.
        if (bean.getBitmapDrawableUrl() != null) {
            CommunityLutViewHolder.applyThumbnail(viewHolder, bean.getBitmapDrawableUrl(), bean);
        } else {
            viewHolder.thumbnail.setImageDrawable(null);
        }
        String str = bean.getCode();
        String urlString = "https://community-host.example" + bean.getThumbnail().getPath();
        // The load is started on every bind, even when a cached drawable was already shown.
        ImageLoader.loadImage(false, false, str, urlString, new SwitchingCallback(12, viewHolder, bean));
        // The displayed index is one-based: position 0 shows 1.
        String positionStr = String.valueOf(position + 1);
        viewHolder.indexText.setText(positionStr);
        String title = bean.getTitle();
        viewHolder.titleText.setText(title);
        String name = bean.getCreator().getName();
        viewHolder.creatorText.setText(name);
        ActionClickListener2 clickListener = new ActionClickListener2(5, this, bean);
        viewHolder.itemView.setOnClickListener(clickListener);
        boolean selected = bean.isDownloaded();
        viewHolder.downloadedToggle.setSelected(selected);
        viewHolder.downloadedToggle.setOnClickListener(new ItemClickListener(this, bean, position, 0));
    }

    // item count
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final void updateItems(List<CommunityLutsTopBean.LutsBean> newItems) {
        ArrayList<CommunityLutsTopBean.LutsBean> currentList = this.items;
        // The diff must be computed before the list is cleared, because the callback reads the
        // current list; it is dispatched only after the new items are in place.
        DiffUtil.DiffResult diffResultSwitchableAdapter = DiffUtil.calculateDiff(new LutsDiffCallback(currentList, newItems));
        currentList.clear();
        currentList.addAll(newItems);
        diffResultSwitchableAdapter.dispatchUpdatesTo(this);
    }
}
