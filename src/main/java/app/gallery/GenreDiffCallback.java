/*
 * Compares an old and a new genre list for DiffUtil purely through equals, using the same test for
 * identity and for contents.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;

import java.util.List;
import java.util.Objects;

public final class GenreDiffCallback extends DiffUtil.Callback {

    public final List newList;

    public final List oldList;

    /**
     * The first list is the old one and the second is the new one.
     */
    public GenreDiffCallback(List<CommunityGenresBean.GenreBean> list, List<CommunityGenresBean.GenreBean> list2) {
        this.oldList = list;
        this.newList = list2;
    }

    @Override
    public final boolean areItemsTheSame(int oldPos, int newPos) {
        // Because identity is tested with equals, a bean whose fields changed counts as a
        // different item, so DiffUtil reports a removal plus an insertion rather than a change.
        return Objects.equals(this.oldList.get(oldPos), this.newList.get(newPos));
    }

    @Override
    public final boolean areContentsTheSame(int oldPos, int newPos) {
        return Objects.equals(this.oldList.get(oldPos), this.newList.get(newPos));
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
