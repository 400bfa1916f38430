package app.gallery;

import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;

import java.util.List;
import java.util.Objects;

import w1.u_2;

/**
 * Compares LUT lists with Objects.equals, so results follow LutsBean.equals. Two null entries
 * compare equal.
 */
public final class LutsDiffCallback extends u_2 {
    public final List<CommunityLutsTopBean.LutsBean> oldList;
    public final List<CommunityLutsTopBean.LutsBean> newList;

    public LutsDiffCallback(List<CommunityLutsTopBean.LutsBean> old, List<CommunityLutsTopBean.LutsBean> next) {
        oldList = old;
        newList = next;
    }

    // Size of the old list.
    @Override
    public final int d() {
        return oldList.size();
    }

    // Size of the new list.
    @Override
    public final int c() {
        return newList.size();
    }

    /**
     * Item and content checks use the same equality test.
     */
    @Override
    public final boolean a(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public final boolean b(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
