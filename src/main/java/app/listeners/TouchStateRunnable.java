/*
 * Re-enables touch on the gallery list view of the owner's activity when its touchEnabled field is
 * false. A view that already accepts touch is left alone.
 */
package app.listeners;

import app.binding.ListScreenBinding2;

import com.zennolor.jp.lumixlab.widget.TouchRecyclerView;

public final class TouchStateRunnable implements Runnable {
    public final GalleryDragSelectListener owner;
    public final int mode;

    public TouchStateRunnable(GalleryDragSelectListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode run the same steps on the same listView.
        switch(mode) {
            case 0:
                TouchRecyclerView listView = ((ListScreenBinding2)owner.activity.binding).listView;
                if (!listView.touchEnabled) {
                    listView.setTouchState(true);
                }

                return;
            default:
                TouchRecyclerView otherListView = ((ListScreenBinding2)owner.activity.binding).listView;
                if (!otherListView.touchEnabled) {
                    otherListView.setTouchState(true);
                }

        }
    }
}
