/*
 * Drives drag-and-drop reordering of LutFragment's phone and camera LUT lists through
 * ItemTouchHelper. During a drag, onMove reorders the list step by step and notifies the adapter,
 * but refuses targets in the camera list whose id is -1 or whose type is 1 or 2. onChildDraw keeps
 * the dragged view inside the list's bounds. When the drag ends, clearView reads the fragment's
 * dragFromPosition and dragToPosition, renumbers type-3 camera entries and starts a background
 * task. Swiping is never enabled.
 */
package app.solvirix.ui;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListScreenBinding3;
import app.gallery.IndexedActionConsumer;
import adapters.ThumbnailAdapter;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class LutDragCallback extends ItemTouchHelper.Callback {
    public final LutFragment fragment;
    /**
     * This is the list that onMove reorders. The blocking checks in onMove and the work in
     * clearView read the fragment's cameraLutItems instead.
     */
    public final List items;
    public final RecyclerView.Adapter adapter;

    public LutDragCallback(LutFragment fragment, List dataList, RecyclerView.Adapter adapter) {
        this.fragment = fragment;
        this.items = dataList;
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        int i = viewHolder.getPosition();
        int position = viewHolder2.getPosition();
        // The target position is looked up in cameraLutItems, and these guards apply only when the
        // camera list is the one being dragged.
        if (recyclerView == ((ListScreenBinding3) this.fragment.binding).cameraLutList && ((LutCameraBean.DataBean.DataListBean) this.fragment.cameraLutItems.get(position)).getLutId() == -1) {
            return false;
        }
        if (recyclerView == ((ListScreenBinding3) this.fragment.binding).cameraLutList && (((LutCameraBean.DataBean.DataListBean) this.fragment.cameraLutItems.get(position)).getLutType() == 1 || ((LutCameraBean.DataBean.DataListBean) this.fragment.cameraLutItems.get(position)).getLutType() == 2)) {
            return false;
        } else {
            // Adjacent swaps carry the dragged entry to the target while the entries in between
            // shift one step. For example, a move from 1 to 4 swaps (1,2), then (2,3), then (3,4).
            if (i < position) {
                int i2 = i;
                while (i2 < position) {
                    int i3 = i2 + 1;
                    Collections.swap(this.items, i2, i3);
                    i2 = i3;
                }
            } else {
                for (int i4 = i; i4 > position; i4--) {
                    Collections.swap(this.items, i4, i4 - 1);
                }
            }
            this.adapter.notifyItemMoved(i, position);
            return true;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        View view = viewHolder.itemView;
        // dx is clamped so the view's left edge is not drawn below 0 and its right edge not past
        // the list width. For example, left 10 with dx -30 becomes -10. dy is clamped the same way
        // against the top and the list height.
        if (((float) view.getLeft()) + f < 0.0f) {
            f = (float) (-viewHolder.itemView.getLeft());
        } else if (((float) view.getRight()) + f > ((float) recyclerView.getWidth())) {
            f = (float) (recyclerView.getWidth() - viewHolder.itemView.getRight());
        }
        View view2 = viewHolder.itemView;
        if (((float) view2.getTop()) + f2 < 0.0f) {
            f2 = (float) (-viewHolder.itemView.getTop());
        } else if (((float) view2.getBottom()) + f2 > ((float) recyclerView.getHeight())) {
            f2 = (float) (recyclerView.getHeight() - viewHolder.itemView.getBottom());
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setBackgroundColor(0);
        // getPosition now gives the drop position. dragFromPosition is expected to already hold
        // the position where the drag started.
        this.fragment.dragToPosition = viewHolder.getPosition();
        int position;
        if (recyclerView == ((ListScreenBinding3) this.fragment.binding).phoneLutList) {
            new Thread(new BackgroundTask2(this, 9)).start();
        } else {
            // A forward move selects the id of the entry just before the drop position, and a
            // backward move the one just after. Every row between start and drop, both ends
            // included, is redrawn. When the positions are equal, neither branch runs.
            if (this.fragment.dragFromPosition < this.fragment.dragToPosition) {
                position = this.fragment.dragToPosition - 1;
                this.fragment.selectedLutId = ((LutCameraBean.DataBean.DataListBean) this.fragment.cameraLutItems.get(position)).getLutId();
                for (int position2 = this.fragment.dragFromPosition; position2 < this.fragment.dragToPosition + 1; position2++) {
                    this.fragment.thumbnailAdapter.notifyItemChanged(position2);
                }
            } else if (this.fragment.dragFromPosition > this.fragment.dragToPosition) {
                position = this.fragment.dragToPosition + 1;
                this.fragment.selectedLutId = ((LutCameraBean.DataBean.DataListBean) this.fragment.cameraLutItems.get(position)).getLutId();
                for (int position3 = this.fragment.dragToPosition; position3 < this.fragment.dragFromPosition + 1; position3++) {
                    this.fragment.thumbnailAdapter.notifyItemChanged(position3);
                }
            }
            for (int i2 = 0; i2 < this.fragment.cameraLutItems.size(); i2++) {
                // Type-3 entries get ids from their new index. For example, firstLutId 100,
                // typeTwoCount 2 and index 5 give 107.
                if (((LutCameraBean.DataBean.DataListBean) this.fragment.cameraLutItems.get(i2)).getLutType() == 3) {
                    ((LutCameraBean.DataBean.DataListBean) this.fragment.cameraLutItems.get(i2)).setLutId(this.fragment.firstLutId + i2 + this.fragment.typeTwoCount);
                }
            }
            ThumbnailAdapter lutAdapter = this.fragment.thumbnailAdapter;
            ArrayList arrayList = this.fragment.cameraLutItems;
            // The adapter's list is refilled from cameraLutItems, and the consumer runs once for
            // each index.
            lutAdapter.items.clear();
            lutAdapter.items.addAll(arrayList);
            IntStream.range(0, lutAdapter.items.size()).forEach(new IndexedActionConsumer(lutAdapter, 7));
            // Only a real move updates the number selection and starts the background action with
            // the camera LUT id and the selected id.
            if (this.fragment.dragFromPosition != this.fragment.dragToPosition) {
                LutFragment.updateNumberSelection(this.fragment, this.fragment.dragToPosition);
                new Thread(new LutActionTask(this.fragment, this.fragment.selectedCameraLutId, this.fragment.selectedLutId, 2)).start();
            }
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int flags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 15 enables up, down, left and right drags for grids, while 3 allows only up and down
            // for linear lists. Swipe flags are 0.
            flags = ItemTouchHelper.Callback.makeMovementFlags(15, 0);
        } else {
            flags = ItemTouchHelper.Callback.makeMovementFlags(3, 0);
        }
        return flags;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // Any non-idle state, such as the start of a drag, makes the item's background
        // transparent, as clearView also does at the end.
        if (i != 0) {
            viewHolder.itemView.setBackgroundColor(0);
        }
        super.onSelectedChanged(viewHolder, i);
    }
}
