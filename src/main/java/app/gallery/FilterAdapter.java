/*
 * Shows community filters as RecyclerView cards. Each bind fills in the title, creator name and
 * downloaded badge, and sizes the card from the thumbnail metadata. It then reuses bitmaps already
 * cached on the filter item or starts two image loads, whose FilterImageCallback results come back
 * to the same holder. The cached drawables are written back to the item by FilterViewHolder's
 * apply methods. Clicks go to FilterClickListener2, which receives this adapter and the item.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.analytics.AppUtilManager;
import app.analytics.ImageLoader;
import app.analytics.ThreadLock;
import app.binding.FilterItemBinding;
import app.solvirix.ui.LutHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

import java.util.ArrayList;
import java.util.Objects;

public final class FilterAdapter extends RecyclerView.Adapter {

    public final ArrayList<CommunityFilterBean.FilterBean> filters = new ArrayList<>();
    /**
     * Must be set before any bind, since onBindViewHolder calls equals on it; the value
     * community_creator hides the creator row.
     */
    public String screenType;
    public boolean thumbnailsLoaded = false;
    public LutHolder listener;

    @Override
    public final int getItemCount() {
        return filters.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterItemBinding binding = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new FilterViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        Objects.toString(viewHolder);
        synchronized (ThreadLock.class) {
        }
        CommunityFilterBean.FilterBean item = filters.get(position);
        // Both image views are tagged with the filter code, which records the filter the row was
        // last bound to.
        viewHolder.headIconView.setTag(item.getCode());
        viewHolder.thumbnailView.setTag(item.getCode());
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.creatorNameView.setText(item.getCreator().getName());
        viewHolder.downloadedBadge.setVisibility(item.isDownloaded() ? View.VISIBLE : View.GONE);
        // Sizes the card from the declared thumbnail dimensions first; applyThumbnail2 resizes it
        // again from the real bitmap once one is available.
        AppUtilManager.resizeLayoutByAspect(viewHolder.container, item.getThumbnail().getWidth(), item.getThumbnail().getHeight());
        if (item.getBitmapDrawableHead() != null) {
            FilterViewHolder.applyHeadIcon2(viewHolder, item.getBitmapDrawableHead(), item);
        } else {
            viewHolder.headIconView.setImageResource(R.drawable.bg_lutdetail2);
        }
        if (item.getBitmapDrawableUrl() != null) {
            FilterViewHolder.applyThumbnail2(viewHolder, item.getBitmapDrawableUrl(), item);
        } else {
            viewHolder.thumbnailView.setImageDrawable(null);
        }
        CommunityFilterBean.FilterBean.CreatorBean.IconBean creatorIcon = item.getCreator().getIcon();
        // Load the creator icon and the thumbnail unless loading is switched off.
        if (!thumbnailsLoaded) {
            StringBuilder creatorUrl = new StringBuilder().append("https://assets.example");
            if (creatorIcon != null) {
                creatorUrl.append(creatorIcon.getPath());
            } else {
                creatorUrl.append("");
            }
            // Callback kind 0 carries the creator icon request and kind 1 the thumbnail request;
            // only the thumbnail call passes true as the first flag.
            ImageLoader.loadImage(false, false, item.getCode(), creatorUrl.toString(), new FilterImageCallback(viewHolder, item, 0));
            ImageLoader.loadImage(true, false, item.getCode(), ("https://assets.example" + item.getThumbnail().getPath()), new FilterImageCallback(viewHolder, item, 1));
        }
        if (screenType.equals("community_creator")) {
            viewHolder.creatorLayout.setVisibility(View.GONE);
        } else {
            viewHolder.creatorLayout.setVisibility(View.VISIBLE);
        }
        // Kind 0 handles taps on the creator row, and kind 1 handles taps anywhere on the card.
        viewHolder.creatorLayout.setOnClickListener(new FilterClickListener2(this, item, 0));
        viewHolder.itemView.setOnClickListener(new FilterClickListener2(this, item, 1));
    }
}
