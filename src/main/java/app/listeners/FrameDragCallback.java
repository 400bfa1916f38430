/*
 * Drag-and-drop handler for the template frame list. Each move relocates the entry in both the
 * view model list and the adapter list and renumbers frame order. When the drag ends, any change
 * is saved to the database on the application executor.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import java.util.ArrayList;
import java.util.Collections;

public final class FrameDragCallback extends ItemTouchHelper.Callback {

    public final TemplateSelectActivity activity;
    /**
     * Set by onMove and cleared after saving, so a drag that never moved an item skips the
     * database write.
     */
    public boolean orderChanged = false;

    public FrameDragCallback(TemplateSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (!orderChanged) return;

        // Reassign frame order, then persist it
        ArrayList<FrameEntity> frames = activity.viewModel.frames;
        for (int i = 0; i < frames.size(); i++) {
            frames.get(i).setFrameOrder(i);
        }

        FrameListViewModel vm = activity.viewModel;
        vm.getClass();
        // With reorder set to true, the saver rewrites each order as size minus one minus the
        // index before storing it. For three frames, list positions 0, 1 and 2 are stored as 2, 1
        // and 0.
        LlcApplication.executor.execute(
                new FrameOrderSaver(vm, frames, true, null, 0));

        orderChanged = false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 15 is UP, DOWN, LEFT and RIGHT (1, 2, 4 and 8) as drag directions, and 0 turns off
        // swiping.
        return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView,
                              RecyclerView.ViewHolder source,
                              RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();

        ArrayList<FrameEntity> frames = activity.viewModel.frames;
        // Example: moving from 0 to 2 in [A, B, C] removes A and then inserts it at 2, giving [B,
        // C, A].
        FrameEntity moved = frames.remove(from);
        frames.add(to, moved);

        // Keep the adapter's own list in the same order
        activity.baseFrameAdapter.frames.add(to, activity.baseFrameAdapter.frames.remove(from));

        for (int i = 0; i < activity.viewModel.frames.size(); i++) {
            activity.viewModel.frames.get(i).setFrameOrder(i);
        }

        activity.baseFrameAdapter.notifyItemMoved(from, to);
        orderChanged = true;
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
