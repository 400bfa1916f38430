/*
 * Lists integer slots as reel items: a slot holding the marker value shows the image view that
 * acts as an add button, and any other value tints a rounded overlay that can be tapped,
 * long-pressed or deleted. The adapter copies the given list into its own items, and the listener
 * objects built during binding receive the adapter itself. A payload bind can hide only the delete
 * button without redoing the whole row.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.callback.ClickDispatcher;

import com.zennolor.jp.lumixlab.R;

import java.util.ArrayList;
import java.util.List;

public final class ImageSlotAdapter extends RecyclerView.Adapter {
    public int selectedPosition = -1;
    public final Context context;
    public final ArrayList<Integer> items;
    public final ConnectionListener clickListener;
    public final ActionListener longClickListener;
    public final IndexCallback selectionListener;

    public ImageSlotAdapter(Context context, ArrayList<Integer> arrayList, ConnectionListener connectionListener, ActionListener actionListener, IndexCallback callback) {
        this.context = context;
        // The caller's list is copied, so later changes to it do not reach the adapter.
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        this.items = arrayList2;
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        this.clickListener = connectionListener;
        this.longClickListener = actionListener;
        this.selectionListener = callback;
        notifyDataSetChanged();
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
        // All three views start GONE (8) because holders are recycled and an earlier bind may have
        // left any of them visible.
        itemViewHolder2.thumbnail.setVisibility(8);
        itemViewHolder2.overlay.setVisibility(8);
        itemViewHolder2.deleteButton.setVisibility(8);
        // 9999999 marks the slot that shows the add button instead of a color
        if (this.items.get(position).intValue() == 9999999) {
            itemViewHolder2.thumbnail.setVisibility(0);
            itemViewHolder2.overlay.setVisibility(8);
            itemViewHolder2.thumbnail.setOnClickListener(new ClickDispatcher(this, position));
        } else {
            itemViewHolder2.thumbnail.setVisibility(8);
            itemViewHolder2.overlay.setVisibility(0);
            // mutate gives this row its own drawable state, so tinting one slot does not recolor
            // other slots that share the same resource.
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.shape_reel_item_overlay).mutate();
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, this.items.get(position).intValue());
            itemViewHolder2.overlay.setBackgroundDrawable(drawable);
            itemViewHolder2.overlay.setOnClickListener(new ItemClickListener(this, position, itemViewHolder2, 5));
            itemViewHolder2.overlay.setOnLongClickListener(new DeleteButtonLongClickListener(this, position, itemViewHolder2));
            itemViewHolder2.deleteButton.setOnClickListener(new ActionClickListener(this, position, 5));
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
        // Only a first payload equal to the string UPDATE_DELETE_BUTTON takes the short path; an
        // empty payload list or any other payload falls back to a full bind.
        if (list.isEmpty() || !(list.get(0) instanceof String) || !list.get(0).equals("UPDATE_DELETE_BUTTON")) {
            onBindViewHolder(itemViewHolder2, position);
        } else {
            itemViewHolder2.deleteButton.setVisibility(8);
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder2(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reel_image, viewGroup, false));
    }
}
