package app.gallery;

import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;

import java.util.List;
import java.util.Objects;

/**
 * Both comparisons use Objects.equals on whole creator beans. Two nulls match, and sizes come
 * straight from the given lists, which must be non-null.
 */
public final class CreatorDiffCallback extends w1.u_2 {
    public CreatorDiffCallback(List<CommunityCreatorListBean.CreatorsBean> oldItems, List<CommunityCreatorListBean.CreatorsBean> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public final List<CommunityCreatorListBean.CreatorsBean> oldItems;

    public final List<CommunityCreatorListBean.CreatorsBean> newItems;

    @Override
    public int d() {
        return oldItems.size();
    }

    @Override
    public int c() {
        return newItems.size();
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        final CommunityCreatorListBean.CreatorsBean old = oldItems.get(oldItemPosition);
        final CommunityCreatorListBean.CreatorsBean neew = newItems.get(newItemPosition);
        return Objects.equals(old, neew);
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        final CommunityCreatorListBean.CreatorsBean old = oldItems.get(oldItemPosition);
        final CommunityCreatorListBean.CreatorsBean neew = newItems.get(newItemPosition);
        return Objects.equals(old, neew);
    }

}
