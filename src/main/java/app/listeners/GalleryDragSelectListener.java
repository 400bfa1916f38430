/*
 * Lets the user select or unselect gallery thumbnails by dragging a finger sideways across the
 * list, and scrolls the list when the finger nears its top or bottom edge. onInterceptTouchEvent
 * records where and when a press starts. It turns drag mode on once a move passes the sideways
 * threshold within one second while staying under it vertically. After it returns true, the
 * RecyclerView sends the rest of the gesture to onTouchEvent. The list's tag holds the gesture's
 * SelectState, and both methods reset it to NULL on release or cancel.
 */
package app.listeners;

import app.binding.ListScreenBinding2;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import java.time.Instant;

public final class GalleryDragSelectListener implements RecyclerView.OnItemTouchListener {
    public final CameraGalleryActivity activity;
    //Swipe threshold
    public final int dragThreshold;
    // Pointer start position
    public PointF startPoint;
    // Gets the initial touch time
    public long startTime;
    // Whether a horizontal drag selection has started.
    public boolean dragStarted;
    // Visible bounds of the list view.
    public final Rect visibleRect;

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public GalleryDragSelectListener(CameraGalleryActivity activity) {
        this.activity = activity;
        // This is a ninth of the screen width, for example 120 px on a 1080 px wide screen. It is
        // the minimum sideways travel and also the maximum vertical travel for a drag.
        this.dragThreshold = AppUtilManager.getScreenSize().x / 9;
        this.startPoint = new PointF();
        this.startTime = 0;
        this.dragStarted = false;
        this.visibleRect = new Rect();
    }

    // Called when the monitor receives the delivered touch event.
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Any event other than a move ends the gesture, clearing the timing, start point, drag
        // flag and the list's SelectState tag.
        if (e.getAction() != MotionEvent.ACTION_MOVE) {
            startTime = 0;
            startPoint = new PointF();
            dragStarted = false;
            ((ListScreenBinding2) activity.binding).listView.setTag(SelectState.NULL);
        } else {
            // Scroll the list when dragging near its bottom or top edge.
            if (e.getRawY() > visibleRect.bottom - activity.context.getResources().getDimension(2131165556)) {
                // This scrolls down only while pendingIndex is below the last index, aiming three
                // items further on and clamped to the last item. visibleRect is refreshed, touch
                // is turned off, and a TouchStateRunnable is posted 200 ms later.
                if (activity.displayItems.size() - 1 > activity.pendingIndex) {
                    ((ListScreenBinding2) activity.binding).listView.getGlobalVisibleRect(visibleRect);
                    ((ListScreenBinding2) activity.binding).listView.setTouchState(false);
                    ((ListScreenBinding2) activity.binding).listView.onInterceptTouchEvent(e);
                    ((ListScreenBinding2) activity.binding).listView.smoothScrollToPosition(Math.min(activity.displayItems.size() - 1,
                            activity.pendingIndex + 3));
                    ((ListScreenBinding2) activity.binding).listView.postDelayed(new TouchStateRunnable(this, 0), 200);
                }
            }
            if (e.getRawY() < visibleRect.top +
                    activity.context.getResources().getDimension(2131165556)) {
                // Mirrors the bottom case: while pendingCount is above 0, it scrolls toward
                // pendingCount - 3, never below index 0.
                if (activity.pendingCount > 0) {
                    ((ListScreenBinding2) activity.binding).listView.getGlobalVisibleRect(visibleRect);
                    ((ListScreenBinding2) activity.binding).listView.setTouchState(false);
                    ((ListScreenBinding2) activity.binding).listView.onInterceptTouchEvent(e);
                    ((ListScreenBinding2) activity.binding).listView.smoothScrollToPosition(Math.max(0,
                            activity.pendingCount - 3));
                    ((ListScreenBinding2) activity.binding).listView.postDelayed(new TouchStateRunnable(this, 1), 200);
                }
            }

            // Child indices from 0 to this difference inclusive are checked. Missing children, and
            // items whose second child is not a ConstraintLayout, are skipped.
            int visibleCount = activity.pendingIndex - activity.pendingCount;

            Rect outRect = new Rect();
            for (int i = 0; i <= visibleCount; i++) {
                ConstraintLayout itemView = (ConstraintLayout) ((ListScreenBinding2) activity.binding).listView.getChildAt(i);
                if (itemView == null || !(itemView.getChildAt(1) instanceof ConstraintLayout)) {
                    continue;
                }
                itemView.getGlobalVisibleRect(outRect);
                // Touch event in the rectangle coordinate in progress.
                if (outRect.contains((int) e.getRawX(), (int) e.getRawY())) {
                    itemView = itemView.findViewById(R.id.ivThumbnailView);
                    if (itemView == null) {
                        continue;
                    }

                    // The first thumbnail touched fixes the gesture mode. An unselected one sets
                    // SELECT, a selected one sets UNSELECT, and it is clicked to flip. Later
                    // thumbnails are clicked only if their state differs from that mode, so
                    // passing back over an item does not flip it again.
                    if (SelectState.NULL == ((ListScreenBinding2) activity.binding).listView.getTag()) {
                        ((ListScreenBinding2) activity.binding).listView.setTag(itemView.isSelected() ? SelectState.UNSELECT : SelectState.SELECT);
                        itemView.callOnClick();
                    } else if (SelectState.SELECT == ((ListScreenBinding2) activity.binding).listView.getTag()) {
                        if (!itemView.isSelected()) {
                            itemView.callOnClick();
                        }
                    } else if (SelectState.UNSELECT == ((ListScreenBinding2) activity.binding).listView.getTag()) {
                        if (itemView.isSelected()) {
                            itemView.callOnClick();
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A startTime of 0 marks that no gesture is in progress, so only the first press records
        // the start point and the list bounds.
        if (e.getAction() == MotionEvent.ACTION_DOWN && startTime == 0) {
            startTime = Instant.now().toEpochMilli();
            startPoint = new PointF(e.getRawX(), e.getRawY());
            ((ListScreenBinding2) activity.binding).listView.getGlobalVisibleRect(visibleRect);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            if (!dragStarted) {
                // A startPoint.x of 0 means no start was recorded, and once dragStarted is true it
                // stays true until the gesture resets. On a 1080 px screen, a move 150 px sideways
                // and 40 px down within 1 s starts a drag.
                dragStarted = (startPoint.x != 0 && Math.abs(e.getRawX() - startPoint.x) > dragThreshold &&
                        Math.abs(e.getRawY() - startPoint.y) < dragThreshold &&
                        (Instant.now().toEpochMilli() - startTime < 1000));
            }
        } else if (e.getAction() != MotionEvent.ACTION_MOVE) {
            startTime = 0;
            startPoint = new PointF();
            dragStarted = false;
            ((ListScreenBinding2) activity.binding).listView.setTag(SelectState.NULL);
        }

        // Intercept only while a drag selection is active.
        return dragStarted && ((ListScreenBinding2) activity.binding).listView.touchEnabled;
    }
}
