/*
 * Adds swipe-to-select to the gallery's RecyclerView while the adapter is in selection mode.
 * onInterceptTouchEvent records where and when a press starts and decides whether the gesture is a
 * horizontal drag. Once it returns true, the RecyclerView sends the rest of the gesture to
 * onTouchEvent. That method auto-scrolls near the list's top and bottom edges and toggles the
 * check box under the finger. The list view's tag holds the direction chosen for the current
 * gesture and is reset to NULL when the gesture ends.
 */
package app.solvirix.ui;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DetailScreenBinding;
import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import java.time.Instant;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryDragSelector implements RecyclerView.OnItemTouchListener {
    public final GalleryFragment fragment;
    public final int slop;
    public long downTime;
    public PointF downPoint;
    public boolean dragging;
    public final Rect bounds;

    public GalleryDragSelector(GalleryFragment f) {
        fragment = f;
        // The drag threshold in pixels is one ninth of the screen width, for example 1080 / 9 =
        // 120 px.
        slop = AppUtilManager.getScreenSize().x / 9;
        downPoint = new PointF();
        downTime = 0L;
        dragging = false;
        bounds = new Rect();
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent ev) {
        int i;
        int lastMovedIndex;
        View itemView;
        ConstraintLayout checkbox;
        Rect childRect;
        // Action 1 is ACTION_UP. It clears the gesture state and the direction tag so the next
        // drag chooses its direction afresh.
        if (ev.getAction() == 1) {
            downTime = 0L;
            downPoint = new PointF();
            dragging = false;
            ((DetailScreenBinding) fragment.binding).touchRecyclerView.setTag(SelectionState.NULL);
            return;
        }
        // bounds was filled by onInterceptTouchEvent on ACTION_DOWN. A finger within the
        // dimension's distance of the bottom edge scrolls down three positions past
        // pendingRemoveCount, capped at the last item. Example: 20 items and pendingRemoveCount 10
        // scroll to position 13.
        if (ev.getRawY() > bounds.bottom - fragment.context.getResources().getDimension(2131165556)) {
            if (fragment.visibleItems.size() - 1 > fragment.pendingRemoveCount) {
                ((DetailScreenBinding) fragment.binding).touchRecyclerView.setTouchState(false);
                ((DetailScreenBinding) fragment.binding).touchRecyclerView.onInterceptTouchEvent(ev);
                ((DetailScreenBinding) fragment.binding).touchRecyclerView.smoothScrollToPosition(Math.min(fragment.visibleItems.size() - 1, fragment.pendingRemoveCount + 3));
                ((DetailScreenBinding) fragment.binding).touchRecyclerView.postDelayed(new TouchStateTask(this, 0), 500L);
            }
        }
        // Near the top edge the list scrolls up to pendingAddCount - 3, floored at 0. Example:
        // pendingAddCount 2 scrolls to 0. Touch handling is disabled until the delayed task runs
        // 500 ms later.
        if (ev.getRawY() < bounds.top + fragment.context.getResources().getDimension(2131165556) && fragment.pendingAddCount > 0) {
            ((DetailScreenBinding) fragment.binding).touchRecyclerView.setTouchState(false);
            ((DetailScreenBinding) fragment.binding).touchRecyclerView.onInterceptTouchEvent(ev);
            ((DetailScreenBinding) fragment.binding).touchRecyclerView.smoothScrollToPosition(Math.max(0, fragment.pendingAddCount - 3));
            ((DetailScreenBinding) fragment.binding).touchRecyclerView.postDelayed(new TouchStateTask(this, 1), 500L);
        }
        // The loop visits child indexes 0 through this value inclusive. A negative value skips the
        // loop.
        lastMovedIndex = fragment.pendingRemoveCount - fragment.pendingAddCount;
        childRect = new Rect();
        i = 0;
        while (i <= lastMovedIndex) {
            itemView = ((DetailScreenBinding) fragment.binding).touchRecyclerView.getChildAt(i);
            if (itemView != null) {
                // Each child at these indexes is cast to ConstraintLayout, and only children whose
                // first child is also a ConstraintLayout are hit-tested.
                View root = ((ConstraintLayout) itemView).getChildAt(0);
                if (root instanceof ConstraintLayout) {
                    itemView.getGlobalVisibleRect(childRect);
                    if (childRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        checkbox = ((ConstraintLayout) itemView).findViewById(R.id.img_check);
                        if (checkbox != null) {
                            // The first box touched in a gesture sets the direction to the
                            // opposite of its current state and toggles it. Later boxes are
                            // clicked only when they differ from that direction, so one drag
                            // selects all or unselects all.
                            if (SelectionState.NULL == ((DetailScreenBinding) fragment.binding).touchRecyclerView.getTag()) {
                                ((DetailScreenBinding) fragment.binding).touchRecyclerView.setTag(checkbox.isSelected() ? SelectionState.UNSELECT : SelectionState.SELECT);
                                checkbox.callOnClick();
                            } else if (SelectionState.SELECT == ((DetailScreenBinding) fragment.binding).touchRecyclerView.getTag()) {
                                if (!checkbox.isSelected()) {
                                    checkbox.callOnClick();
                                }
                            } else if (SelectionState.UNSELECT == ((DetailScreenBinding) fragment.binding).touchRecyclerView.getTag() && checkbox.isSelected()) {
                                checkbox.callOnClick();
                            }
                        }
                    }
                }
            }
            i++;
        }
    }

    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
        // Action 0 is ACTION_DOWN. The start time, point and list bounds are recorded only once
        // per gesture, because downTime is 0 only after a reset.
        if (ev.getAction() == 0 && downTime == 0L) {
            downTime = Instant.now().toEpochMilli();
            downPoint = new PointF(ev.getRawX(), ev.getRawY());
            ((DetailScreenBinding) fragment.binding).touchRecyclerView.getGlobalVisibleRect(bounds);
        } else if (ev.getAction() == 2) {
            if (!dragging) {
                // A drag is recognised at most once per gesture. The finger must move more than
                // slop horizontally and less than slop vertically within 1000 ms of the press.
                // Example: with slop 120, moving 150 px sideways and 40 px down after 300 ms
                // qualifies. A zero downPoint.x, the reset value, blocks recognition.
                dragging = downPoint.x != 0.0f && Math.abs(ev.getRawX() - downPoint.x) > ((float) slop) && Math.abs(ev.getRawY() - downPoint.y) < ((float) slop) && Instant.now().toEpochMilli() - downTime < 1000;
            }
        } else if (ev.getAction() != 2) {
            downTime = 0L;
            downPoint = new PointF();
            dragging = false;
            ((DetailScreenBinding) fragment.binding).touchRecyclerView.setTag(SelectionState.NULL);
        }
        // The gesture is taken over only in selection mode, after a recognised drag, and while the
        // list's touch handling is enabled.
        return (fragment.galleryAdapter.selectionMode && dragging && ((DetailScreenBinding) fragment.binding).touchRecyclerView.touchEnabled);
    }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
