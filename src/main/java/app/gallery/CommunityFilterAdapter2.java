/*
 * Binds community filter entries into rows. Each bind fills the title and creator text, reuses any
 * images already cached on the bean, then starts two asynchronous loads, one for the creator icon
 * and one for the thumbnail; each callback gets the holder and the bean. The items list and
 * filterType are shared with replaceItems, which swaps the list and dispatches a DiffUtil result.
 * filterType must be set before the first bind, because onBindViewHolder calls equals on it. The
 * footer and the whole row each get their own listener mode, built with this adapter so it can
 * reach the listener field.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.analytics.AppUtilManager;
import app.analytics.ImageLoader;
import app.binding.FilterItemBinding;
import app.solvirix.ui.CommunityCreatorHolder;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

import java.util.ArrayList;
import java.util.List;

public final class CommunityFilterAdapter2 extends RecyclerView.Adapter {
    public String filterType;
    /**
     * Raw list whose entries are CommunityFilterBean.FilterBean; onBindViewHolder casts each one,
     * so any other type fails when that row is bound.
     */
    public final ArrayList items = new ArrayList();
    public CommunityCreatorHolder listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        CommunityFilterViewHolder2 communityFilterViewHolder2 = (CommunityFilterViewHolder2) itemViewHolder;
        CommunityFilterBean.FilterBean filterBean = (CommunityFilterBean.FilterBean) this.items.get(i);
        // Each bind puts this filter's code on both image views, replacing the tag left by an
        // earlier bind of this recycled holder.
        communityFilterViewHolder2.headImage.setTag(filterBean.getCode());
        communityFilterViewHolder2.urlImage.setTag(filterBean.getCode());
        communityFilterViewHolder2.titleView.setText(filterBean.getTitle());
        communityFilterViewHolder2.creatorView.setText(filterBean.getCreator().getName());
        // Clearing both bitmaps first keeps a recycled row from showing the previous item's images
        // until cached or loaded ones are set.
        communityFilterViewHolder2.headImage.setImageBitmap(null);
        communityFilterViewHolder2.urlImage.setImageBitmap(null);
        communityFilterViewHolder2.downloadBadge.setVisibility(filterBean.isDownloaded() ? 0 : 8);
        // Sizes the thumbnail container from the bean's declared thumbnail dimensions before any
        // bitmap exists; bindUrlImage resizes it again from the real bitmap once one is applied.
        AppUtilManager.resizeLayoutByAspect(communityFilterViewHolder2.thumbnailLayout, filterBean.getThumbnail().getWidth(), filterBean.getThumbnail().getHeight());
        // A drawable cached on the bean by an earlier bind is applied at once; otherwise the
        // default avatar shows until the load below completes.
        if (filterBean.getBitmapDrawableHead() != null) {
            CommunityFilterViewHolder2.bindHeadImage(communityFilterViewHolder2, filterBean.getBitmapDrawableHead(), filterBean);
        } else {
            communityFilterViewHolder2.headImage.setImageResource(R.drawable.ic_user_default);
        }
        if (filterBean.getBitmapDrawableUrl() != null) {
            CommunityFilterViewHolder2.bindUrlImage(communityFilterViewHolder2, filterBean.getBitmapDrawableUrl(), filterBean);
        } else {
            communityFilterViewHolder2.urlImage.setImageDrawable(null);
        }
        // When the creator has no icon, the path part is an empty string, so the request URL is
        // just the base host.
        CommunityFilterBean.FilterBean.CreatorBean.IconBean icon = filterBean.getCreator().getIcon();
        StringBuilder iconUrl = new StringBuilder("https://community.example")
                .append(icon != null ? icon.getPath() : "");

        // The two loads differ in their first flag and in the mode passed to the callback: 0 for
        // the icon request, 1 for the thumbnail request.
        ImageLoader.loadImage(false, false, filterBean.getCode(), iconUrl.toString(),
                new FilterImageCallback2(communityFilterViewHolder2, filterBean, 0));
        ImageLoader.loadImage(true, false, filterBean.getCode(), "https://community.example"
                        + filterBean.getThumbnail().getPath(),
                new FilterImageCallback2(communityFilterViewHolder2, filterBean, 1));
        // The footer is VISIBLE for every filter type except "community_creator" and "lut_detail",
        // where it is GONE; a null filterType throws here.
        if (!this.filterType.equals("community_creator")
                && !this.filterType.equals("lut_detail")) {
            communityFilterViewHolder2.footerLayout.setVisibility(0);
        } else {
            communityFilterViewHolder2.footerLayout.setVisibility(8);
        }
        // Mode 0 goes on the footer and mode 1 on the whole row, so the two click targets run
        // different branches of FilterClickListener3.
        communityFilterViewHolder2.footerLayout.setOnClickListener(new FilterClickListener3(this, filterBean, 0));
        communityFilterViewHolder2.itemView.setOnClickListener(new FilterClickListener3(this, filterBean, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CommunityFilterViewHolder2(FilterItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    /**
     * The type is stored before the items change. The computed diff is dispatched once the
     * items have been replaced.
     */
    public final void replaceItems(String str, List list) {
        // The diff compares the current contents with the new list, so it must be calculated
        // before items is cleared; afterwards it would compare the new list with itself.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FilterDiffCallback3(this.items, list));
        this.filterType = str;
        this.items.clear();
        this.items.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }
}
