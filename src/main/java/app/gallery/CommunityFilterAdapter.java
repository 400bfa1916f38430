/*
 * Feeds a RecyclerView an endless, repeating run of community filter cards. Each adapter position
 * is folded onto the items list by remainder. The card is then filled from drawables cached on the
 * bean, or from placeholders, and two image loads are started, one for the creator icon and one
 * for the thumbnail. The caller must fill items and set screenType before the first bind, and each
 * card's container and whole view get their own click handler built from this adapter and the
 * bean.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.CommunityFilterItemBinding;
import app.solvirix.ui.FragmentHolder;
import app.analytics.ImageLoader;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

import java.util.ArrayList;

public final class CommunityFilterAdapter extends RecyclerView.Adapter {

    public FragmentHolder clickListener;

    /**
     * Must hold at least one bean before any bind, because onBindViewHolder divides the position
     * by its size and an empty list would throw.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Compared with "community_creator" on every bind, so it must be set before the first bind.
     */
    public String screenType;

    // Effectively endless list; positions wrap around the items
    @Override
    public final int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, final int i) {
        final CommunityFilterViewHolder communityFilterViewHolder = (CommunityFilterViewHolder) itemViewHolder;
        // Folds the position into the list: with 5 items, position 12 binds items.get(2), so one
        // bean is bound at many positions.
        final CommunityFilterBean.FilterBean filterBean = (CommunityFilterBean.FilterBean) this.items.get(i % this.items.size());
        // Records the adapter position, not the list index; because beans repeat, it holds
        // whichever position bound the bean last.
        filterBean.setPosition(i);
        communityFilterViewHolder.headImage.setTag(filterBean.getCode());
        communityFilterViewHolder.urlImage.setTag(filterBean.getCode());
        // A recycled holder still shows the previous item's images, so both views are cleared
        // before anything new is set.
        communityFilterViewHolder.headImage.setImageBitmap(null);
        communityFilterViewHolder.urlImage.setImageBitmap(null);
        // Reuses a drawable cached on the bean by an earlier bind; the helper clears that cache if
        // the drawable turns out unusable.
        if (filterBean.getBitmapDrawableHead() != null) {
            CommunityFilterViewHolder.bindHeadImage(communityFilterViewHolder, filterBean.getBitmapDrawableHead(), filterBean);
        } else {
            communityFilterViewHolder.headImage.setImageResource(R.drawable.ic_default_head2);
        }
        if (filterBean.getBitmapDrawableUrl() != null) {
            CommunityFilterViewHolder.bindUrlImage(communityFilterViewHolder, filterBean.getBitmapDrawableUrl(), filterBean);
        } else {
            communityFilterViewHolder.urlImage.setImageDrawable(null);
        }
        communityFilterViewHolder.titleText.setText(filterBean.getTitle());
        communityFilterViewHolder.creatorText.setText(filterBean.getCreator().getName());
        communityFilterViewHolder.downloadedIcon.setVisibility(filterBean.isDownloaded() ? View.VISIBLE : View.GONE);
        // The creator icon path is appended to the host prefix only when an icon exists; otherwise
        // the bare prefix is requested.
        String str = "https://media-host.example";
        CommunityFilterBean.FilterBean.CreatorBean.IconBean icon = filterBean.getCreator().getIcon();
        if (icon != null) {
            str = str + icon.getPath();
        }
        // Both loads start on every bind, even when cached drawables were just shown; the head
        // load passes 0 and the thumbnail load passes 1 to ThumbnailCallback.
        ImageLoader.loadImage(false, false, filterBean.getCode(), str, new ThumbnailCallback(communityFilterViewHolder, filterBean, 0));
        ImageLoader.loadImage(false, false, filterBean.getCode(), "https://media-host.example" + filterBean.getThumbnail().getPath(), new ThumbnailCallback(communityFilterViewHolder, filterBean, 1));
        if (this.screenType.equals("community_creator")) {
            communityFilterViewHolder.containerLayout.setVisibility(View.GONE);
        } else {
            communityFilterViewHolder.containerLayout.setVisibility(View.VISIBLE);
        }
        // The container and the whole item get separate handlers, told apart by the 0 and 1 passed
        // along with the bean.
        communityFilterViewHolder.containerLayout.setOnClickListener(new FilterClickListener(this, filterBean, 0));
        communityFilterViewHolder.itemView.setOnClickListener(new FilterClickListener(this, filterBean, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CommunityFilterViewHolder(CommunityFilterItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
