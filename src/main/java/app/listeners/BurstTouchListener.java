/*
 * Implements drag-to-select over the burst grid. While the adapter's selecting flag is set, the
 * RecyclerView intercepts touches and passes them to onTouchEvent. That method finds the cell
 * under the finger and toggles the cell's selection view by calling its click handler. The list
 * view's tag holds a SelectState that fixes the mode for the whole drag: the first cell touched
 * decides between SELECT and UNSELECT. Any non-move event ends the drag by clearing selecting and
 * resetting the tag to NULL.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;

import app.binding.CameraListBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BurstTouchListener implements RecyclerView.OnItemTouchListener {

    public final BurstActivity activity;

    public BurstTouchListener(BurstActivity burstActivity) {
        this.activity = burstActivity;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Action 2 is MotionEvent.ACTION_MOVE. Any other action resets the drag, so interception
        // continues only while the finger moves with selecting already on.
        if (motionEvent.getAction() != 2) {
            BurstActivity burstActivity = this.activity;
            burstActivity.gridAdapter.selecting = false;
            ((CameraListBinding) burstActivity.binding).listView.setTag(SelectState.NULL);
        }
        return this.activity.gridAdapter.selecting;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP. It ends the drag without touching any cell.
        if (motionEvent.getAction() == 1) {
            BurstActivity burstActivity = this.activity;
            burstActivity.gridAdapter.selecting = false;
            ((CameraListBinding) burstActivity.binding).listView.setTag(SelectState.NULL);
            return;
        }
        BurstActivity burstActivity2 = this.activity;
        // Children are scanned from index 0 through requestCount − loadedPage inclusive.
        // getChildAt returns null past the last child, and the null check below skips those.
        int itemCount = burstActivity2.requestCount - burstActivity2.loadedPage;
        Rect rect = new Rect();
        for (int i = 0; i <= itemCount; i++) {
            ConstraintLayout constraintLayout = (ConstraintLayout) ((CameraListBinding) this.activity.binding).listView.getChildAt(i);
            // Only cells whose third child is a ConstraintLayout are treated as selectable.
            if (constraintLayout != null && (constraintLayout.getChildAt(2) instanceof ConstraintLayout)) {
                constraintLayout.getGlobalVisibleRect(rect);
                // Raw coordinates and the global visible rect are both in screen space, so they
                // can be compared directly.
                if (rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) constraintLayout.findViewById(2131362073);
                    if (constraintLayout2 != null) {
                        // On the first cell of a drag, an already selected cell sets the mode to
                        // UNSELECT and an unselected one sets SELECT; either way the cell is
                        // clicked to flip it. Later cells are clicked only when their state
                        // differs from the mode, so dragging back over a cell does not flip it
                        // again.
                        if (SelectState.NULL == ((CameraListBinding) this.activity.binding).listView.getTag()) {
                            ((CameraListBinding) this.activity.binding).listView.setTag(constraintLayout2.isSelected() ? SelectState.UNSELECT : SelectState.SELECT);
                            constraintLayout2.callOnClick();
                        } else if (SelectState.SELECT == ((CameraListBinding) this.activity.binding).listView.getTag()) {
                            if (!constraintLayout2.isSelected()) {
                                constraintLayout2.callOnClick();
                            }
                        } else if (SelectState.UNSELECT == ((CameraListBinding) this.activity.binding).listView.getTag() && constraintLayout2.isSelected()) {
                            constraintLayout2.callOnClick();
                        }
                    }
                }
            }
        }
    }
}
