/*
 * DiffUtil callback over two lists of community filter beans that treats entries as the same only
 * when they are equal. Because the same test serves for identity and content, an edited bean
 * counts as removed and re-inserted rather than changed. Objects.equals makes two null entries
 * match, so null entries are tolerated.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

import java.util.List;
import java.util.Objects;

public final class FilterDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public FilterDiffCallback(List<CommunityFilterBean.FilterBean> oldList, List<CommunityFilterBean.FilterBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        return Objects.equals(oldList.get(oldPosition), newList.get(newPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        return Objects.equals(oldList.get(oldPosition), newList.get(newPosition));
    }

    @Override
    public final int getNewListSize() {
        return newList.size();
    }

    @Override
    public final int getOldListSize() {
        return oldList.size();
    }
}
