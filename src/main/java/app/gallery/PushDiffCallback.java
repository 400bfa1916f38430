package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

import java.util.List;

/**
 * Compares push lists by push id alone. Both comparisons use the id.
 */
public final class PushDiffCallback extends DiffUtil.Callback {
    public final List<PushInfoEntity> oldList;
    public final List<PushInfoEntity> newList;

    public PushDiffCallback(List<PushInfoEntity> old, List<PushInfoEntity> next) {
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

    // Entries match when their push ids are equal.
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getPushId() == newList.get(newItemPosition).getPushId();
    }

    /**
     * Repeats the id test from a, so two entries with the same id compare equal even when other
     * fields differ.
     */
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getPushId() == newList.get(newItemPosition).getPushId();
    }
}
