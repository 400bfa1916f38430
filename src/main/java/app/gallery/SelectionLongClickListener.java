package app.gallery;

import android.view.View;

/**
 * OnLongClickListener that turns on selection mode of a {@link FrameAdapter}
 * and selects the long-pressed item.
 */
public final class SelectionLongClickListener implements View.OnLongClickListener
{
    public final FrameAdapter owner;
    public final int position;

    public SelectionLongClickListener(FrameAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
   /**
     * Called when an item is long pressed.
     *
     * @param v         item view.
     * @return          consume long click event.
     *
     */
    @Override
    public boolean onLongClick(View v)
    {
        // Once selection mode is on, further long presses change nothing. They are still consumed,
        // so no click follows.
        if (!owner.selectMode) {
            owner.setSelectMode(true);
            owner.selectedPositions.add(position);
            owner.notifyItemChanged(position);
        }
        return true;
    }
}
