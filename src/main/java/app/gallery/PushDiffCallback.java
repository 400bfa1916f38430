package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

import java.util.List;
import java.util.Objects;

/**
 * Compares push lists by push id for identity and by entity equality for contents.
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
     * Compares the whole entries, so a change in other fields with the same id is detected.
     */
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
