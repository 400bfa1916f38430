/*
 * Runnable posted to the main thread that redraws one row of the community LUT list by calling
 * notifyItemChanged at position. Every type value, including the 1 that LutListUpdateTask passes,
 * takes this path.
 */
package app.solvirix.ui;

import androidx.annotation.NonNull;

public final class ListUpdateTask implements Runnable {
    public final int type;
    public final LutCommunityFragment owner;
    public final int position;

    public ListUpdateTask(@NonNull final LutCommunityFragment owner, final int position, final int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
            default:
                owner.adapter.notifyItemChanged(position);
                break;
        }
    }
}
