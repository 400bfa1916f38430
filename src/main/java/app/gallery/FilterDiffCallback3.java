/*
 * Lets DiffUtil compare two lists of community filters. Two entries count as both the same item
 * and unchanged content exactly when Objects.equals holds, so FilterBean equality decides every
 * move, insert and change. Null entries match only other nulls.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

import java.util.List;
import java.util.Objects;

public final class FilterDiffCallback3 extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public FilterDiffCallback3(List<CommunityFilterBean.FilterBean> oldList, List<CommunityFilterBean.FilterBean> newList) {
        // The lists are held as passed, so they must not change while DiffUtil runs.
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        return Objects.equals(this.oldList.get(oldPosition), this.newList.get(newPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        return Objects.equals(this.oldList.get(oldPosition), this.newList.get(newPosition));
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
