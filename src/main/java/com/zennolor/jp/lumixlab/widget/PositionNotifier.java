/*
 * Runnable that GallerySelectionHandler posts to its RecyclerView, so the grid adapter refreshes
 * one row on the UI thread's next turn.
 */
package com.zennolor.jp.lumixlab.widget;

public final class PositionNotifier implements Runnable {

    public final GallerySelectionHandler owner;
    public final int position;
    public final int kind;

    public PositionNotifier(GallerySelectionHandler owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        // Every kind branch makes the same notifyItemChanged call, so kind does not change the
        // result.
        switch (kind) {
            case 0 -> owner.adapter.gridAdapter.notifyItemChanged(position);
            case 1 -> owner.adapter.gridAdapter.notifyItemChanged(position);
            case 2 -> owner.adapter.gridAdapter.notifyItemChanged(position);
            case 3 -> owner.adapter.gridAdapter.notifyItemChanged(position);
            default -> owner.adapter.gridAdapter.notifyItemChanged(position);
        }
    }
}
