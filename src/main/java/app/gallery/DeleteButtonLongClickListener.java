/*
 * A long press toggles which slot in ImageSlotAdapter shows its delete button; a selectedPosition
 * of -1 means no slot is selected.
 */
package app.gallery;

import android.view.View;

public final class DeleteButtonLongClickListener implements View.OnLongClickListener {

    public final int position;

    public final ImageSlotAdapter owner;

    public final ItemViewHolder2 holder;

    public DeleteButtonLongClickListener(ImageSlotAdapter imageSlotAdapter, int position, ItemViewHolder2 itemViewHolder2) {
        this.owner = imageSlotAdapter;
        this.position = position;
        this.holder = itemViewHolder2;
    }

    @Override 
    public final boolean onLongClick(View view) {
        ImageSlotAdapter imageSlotAdapter = this.owner;
        int selected = imageSlotAdapter.selectedPosition;
        int clicked = this.position;
        // A previously selected row is refreshed with the UPDATE_DELETE_BUTTON payload, and
        // long-pressing that same row again only clears the selection. Example: with 2 selected,
        // pressing 5 refreshes row 2, selects 5 and shows its button; pressing 5 again refreshes 5
        // and sets -1.
        if (selected != -1) {
            imageSlotAdapter.notifyItemRangeChanged(selected, 1, "UPDATE_DELETE_BUTTON");
            if (imageSlotAdapter.selectedPosition == clicked) {
                imageSlotAdapter.selectedPosition = -1;
                return true;
            }
        }
        imageSlotAdapter.selectedPosition = clicked;
        this.holder.deleteButton.setVisibility(0);
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
