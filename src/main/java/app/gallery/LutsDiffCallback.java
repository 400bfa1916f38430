/*
 * Tells DiffUtil how two community LUT lists differ, comparing entries only through equals.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;

import java.util.List;
import java.util.Objects;


public final class LutsDiffCallback extends DiffUtil.Callback {
    public final List<CommunityLutsTopBean.LutsBean> oldList;
    public final List<CommunityLutsTopBean.LutsBean> newList;

    public LutsDiffCallback(List<CommunityLutsTopBean.LutsBean> old, List<CommunityLutsTopBean.LutsBean> next) {
        oldList = old;
        newList = next;
    }

    // Size of the old list.
    @Override
    public final int getOldListSize() {
        return oldList.size();
    }

    // Size of the new list.
    @Override
    public final int getNewListSize() {
        return newList.size();
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity and contents both use equals, so an entry whose fields change is never matched
        // to its old self. DiffUtil reports it as a removal plus an insertion instead of an
        // in-place change.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
