package app.gallery;

import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

import java.util.List;

import w1.u_2;

/**
 * Compares push lists by push id alone. Both comparisons use the id.
 */
public final class PushDiffCallback extends u_2 {
    public final List<PushInfoEntity> oldList;
    public final List<PushInfoEntity> newList;

    public PushDiffCallback(List<PushInfoEntity> old, List<PushInfoEntity> next) {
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

    // Entries match when their push ids are equal.
    @Override
    public final boolean a(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getPushId() == newList.get(newItemPosition).getPushId();
    }

    /**
     * Repeats the id test from a, so two entries with the same id compare equal even when other
     * fields differ.
     */
    @Override
    public final boolean b(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getPushId() == newList.get(newItemPosition).getPushId();
    }
}
