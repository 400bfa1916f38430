package app.gallery;

import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;

import java.util.List;
import java.util.Objects;

/**
 * Diff callback over genre lists. Items match only when equals holds, and that same test serves
 * both comparisons; c gives the new size, d the old.
 */
public final class GenreDiffCallback extends w1.u_2 {

    public final List newList;

    public final List oldList;

    public GenreDiffCallback(List<CommunityGenresBean.GenreBean> list, List<CommunityGenresBean.GenreBean> list2) {
        this.oldList = list;
        this.newList = list2;
    }

    @Override
    public final boolean a(int oldPos, int newPos) {
        return Objects.equals(this.oldList.get(oldPos), this.newList.get(newPos));
    }

    @Override
    public final boolean b(int oldPos, int newPos) {
        return Objects.equals(this.oldList.get(oldPos), this.newList.get(newPos));
    }

    @Override
    public final int c() {
        return this.newList.size();
    }

    @Override
    public final int d() {
        return this.oldList.size();
    }
}
