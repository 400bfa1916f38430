/*
 * Lists saved LUTs with a name, a style badge and either a thumbnail or an edit-mode container
 * with a checkbox. editMode decides which of the two is visible when rows are bound. updateItems
 * swaps in a new list through DiffUtil so only changed rows redraw.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.analytics.AppUtilManager;
import app.binding.LutItemBinding;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.ArrayList;
import java.util.List;

public final class LutAdapter extends RecyclerView.Adapter {
    public boolean editMode;
    public ListItemMarker callback;
    public final ArrayList items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        LutInfoEntity item = (LutInfoEntity) items.get(position);
        int containerVisibility;
        // The container and thumbnail visibilities are always opposite, so exactly one of them
        // shows per row.
        if (editMode) {
            containerVisibility = View.VISIBLE;
        } else {
            containerVisibility = View.GONE;
        }
        viewHolder.container.setVisibility(containerVisibility);
        int thumbVisibility;
        if (!editMode) {
            thumbVisibility = View.VISIBLE;
        } else {
            thumbVisibility = View.GONE;
        }
        ImageView thumbnail = viewHolder.thumbnail;
        thumbnail.setVisibility(thumbVisibility);
        boolean selected = item.isSelected();
        viewHolder.checkBox.setChecked(selected);
        String lutName = item.getLutName();
        viewHolder.titleText.setText(lutName);
        int iconRes = AppUtilManager.getLutIconRes(item.getLutPhotoStyleId());
        ImageView badge = viewHolder.badge;
        // getLutIconRes returning -1 means no badge; the drawable is cleared so a recycled row
        // does not keep another LUT's badge.
        if (iconRes == -1) {
            badge.setImageDrawable(null);
        } else {
            badge.setImageResource(iconRes);
        }
        thumbnail.setOnTouchListener(new MultiTouchListener(0, this, viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LutItemBinding inflate = LutItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new ItemViewHolder(inflate);
    }

    /**
     * The diff runs before the clear because the LutDiffCallback gets this same items list as its
     * old list. The passed entries are then copied into items.
     */
    public final void updateItems(List list) {
        ArrayList arrayList = this.items;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LutDiffCallback(arrayList, list));
        arrayList.clear();
        arrayList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }
}
