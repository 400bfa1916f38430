/*
 * Compares two LutInfoEntity list snapshots for DiffUtil.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.List;
import java.util.Objects;

public final class LutDiffCallback extends DiffUtil.Callback {
    public LutDiffCallback(List<LutInfoEntity> oldItems, List<LutInfoEntity> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    /**
     * Both lists are kept by reference and are read on every size and position query, so they must
     * stay unchanged until the diff is computed.
     */
    public final List<LutInfoEntity> oldItems;

    public final List<LutInfoEntity> newItems;

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    /**
     * Content and identity both rely on LutInfoEntity equality through Objects.equals, so the diff
     * result depends entirely on how that entity defines equals; null entries equal each other.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final LutInfoEntity old = oldItems.get(oldItemPosition);
        final LutInfoEntity neew = newItems.get(newItemPosition);
        return Objects.equals(old, neew);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final LutInfoEntity old = oldItems.get(oldItemPosition);
        final LutInfoEntity neew = newItems.get(newItemPosition);
        return Objects.equals(old, neew);
    }

}
