/*
 * Lets DiffUtil compare two snapshots of creator lists position by position, so a RecyclerView
 * adapter can be updated with individual change events.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;

import java.util.List;
import java.util.Objects;

public final class CreatorDiffCallback extends DiffUtil.Callback {
    public CreatorDiffCallback(List<CommunityCreatorListBean.CreatorsBean> oldItems, List<CommunityCreatorListBean.CreatorsBean> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public final List<CommunityCreatorListBean.CreatorsBean> oldItems;

    public final List<CommunityCreatorListBean.CreatorsBean> newItems;

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    /**
     * Identity and content use the same Objects.equals test, so an item whose fields changed is
     * not the same item; DiffUtil reports it as a removal plus an insertion, never as a change.
     * Two null entries count as equal.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final CommunityCreatorListBean.CreatorsBean old = oldItems.get(oldItemPosition);
        final CommunityCreatorListBean.CreatorsBean neew = newItems.get(newItemPosition);
        return Objects.equals(old, neew);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final CommunityCreatorListBean.CreatorsBean old = oldItems.get(oldItemPosition);
        final CommunityCreatorListBean.CreatorsBean neew = newItems.get(newItemPosition);
        return Objects.equals(old, neew);
    }

}
