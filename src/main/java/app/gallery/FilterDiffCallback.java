package app.gallery;

import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

import java.util.List;
import java.util.Objects;

/**
 * Uses Objects.equals for both checks, so null entries are allowed and two nulls count as the
 * same, unchanged item.
 */
public final class FilterDiffCallback extends w1.u_2 {
    public final List oldList;
    public final List newList;

    public FilterDiffCallback(List<CommunityFilterBean.FilterBean> oldList, List<CommunityFilterBean.FilterBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean a(int oldPosition, int newPosition) {
        return Objects.equals(oldList.get(oldPosition), newList.get(newPosition));
    }

    @Override
    public final boolean b(int oldPosition, int newPosition) {
        return Objects.equals(oldList.get(oldPosition), newList.get(newPosition));
    }

    @Override
    public final int c() {
        return newList.size();
    }

    @Override
    public final int d() {
        return oldList.size();
    }
}
