/*
 * Drives paging in the camera gallery grid from scroll events. onScrolled records the latest
 * vertical direction in the activity's pendingFlag: TRUE for dy < 0, FALSE for dy > 0, and null
 * when there is no vertical movement. When scrolling settles, onScrollStateChanged re-enables
 * touch and consumes that flag. It then calls resetThumbnailLoading if more items remain and the
 * list edge that matches the sort order is fully visible.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListScreenBinding2;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

public final class CameraGalleryScrollListener extends RecyclerView.OnScrollListener {

    public final CameraGalleryActivity activity;

    public CameraGalleryScrollListener(CameraGalleryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // newState 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs only once scrolling has
        // stopped.
        if (newState == 0) {
            CameraGalleryActivity galleryActivity = this.activity;
            label52:
            {
                int code = CameraGalleryActivity.defaultCode;
                if (galleryActivity.isViewBound()) {
                    ((ListScreenBinding2)galleryActivity.binding).listView.setTouchState(true);
                    // With no layout manager, no displayed items or no paging parameters there is
                    // nothing to page, so only the touch state is restored.
                    if (galleryActivity.gridLayoutManager != null && !galleryActivity.displayItems.isEmpty() && galleryActivity.pagingRequestParam != null) {
                        int loadedCount = galleryActivity.loadedItems.size();
                        // More items remain only while loaded plus corrupt files stay below the
                        // total. For example, 40 loaded + 2 corrupt < 50 goes on to check the
                        // edges, while 48 + 2 does not.
                        if (loadedCount + galleryActivity.pagingRequestParam.getCorruptFilesCount() < galleryActivity.pagingRequestParam.getTotalCount()) {
                            View firstView = galleryActivity.gridLayoutManager.findViewByPosition(galleryActivity.gridLayoutManager.findFirstCompletelyVisibleItemPosition());
                            int firstPosition;
                            // When no item is completely visible the result is -1, which never
                            // matches the top-edge check below.
                            if (firstView == null) {
                                firstPosition = -1;
                            } else {
                                firstPosition = galleryActivity.gridLayoutManager.getPosition(firstView);
                            }

                            int lastPosition = galleryActivity.gridLayoutManager.findLastCompletelyVisibleItemPosition();
                            Boolean scrollingUp = galleryActivity.pendingFlag;
                            // When no scroll delta was recorded, the list view's own
                            // swipeDirection decides the direction.
                            if (scrollingUp == null) {
                                scrollingUp = ((ListScreenBinding2)galleryActivity.binding).listView.swipeDirection;
                            }

                            // Clearing the flag stops a later idle event from reusing this
                            // direction; that event falls back to swipeDirection instead.
                            galleryActivity.pendingFlag = null;
                            // Load more when the list end matching the sort order is reached.
                            if ("0".equals(galleryActivity.getSelectedPopupKey())) {
                                // With sort key "0", paging needs a downward scroll (FALSE) with
                                // the last item completely visible. Any other key needs an upward
                                // scroll (TRUE) with position 0 visible.
                                if (Boolean.FALSE == scrollingUp && lastPosition == galleryActivity.gridLayoutManager.getItemCount() - 1) {
                                    galleryActivity.resetThumbnailLoading();
                                    break label52;
                                }
                            } else if (Boolean.TRUE == scrollingUp && firstPosition == 0) {
                                galleryActivity.resetThumbnailLoading();
                            }
                        }
                    }
                }
            }

        }

    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        CameraGalleryActivity galleryActivity = this.activity;
        Boolean direction;
        if (dy < 0) {
            direction = Boolean.TRUE;
        } else if (dy > 0) {
            direction = Boolean.FALSE;
        } else {
            direction = null;
        }

        galleryActivity.pendingFlag = direction;
    }
}
