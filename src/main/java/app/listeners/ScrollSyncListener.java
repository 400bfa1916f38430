/*
 * One scroll listener serves several screens, with its target object and behaviour chosen by mode.
 * Modes 0, 1 and the default copy the first and last visible positions of a LinearLayoutManager
 * into two fields of the burst activity, the camera gallery activity or the gallery fragment. Mode
 * 2 keeps the remote shooting tab strip in step with the item list. Modes 4 and 5 add oldScrollY
 * to a view model's scrollOffset. The target must be of the type its mode casts to, or a
 * ClassCastException is thrown.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.CameraListBinding;
import app.binding.DetailScreenBinding;
import app.binding.ListScreenBinding2;
import app.solvirix.ui.CommunityFragment;
import app.solvirix.ui.CommunityListFragment;
import app.solvirix.ui.LutCommunityFragment;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

public final class ScrollSyncListener implements View.OnScrollChangeListener {

    public final Object target;

    public final int mode;

    public ScrollSyncListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Object target = this.target;

        switch (mode) {
            case 0:
                int flag = BurstActivity.DEFAULT_FLAG;

                BurstActivity activity = (BurstActivity) target;

                LinearLayoutManager layoutManager = (LinearLayoutManager) ((CameraListBinding) activity.binding).listView.getLayoutManager();

                // getLayoutManager returns null when no manager is attached; the stored positions
                // then keep their old values.
                if (layoutManager != null) {

                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();

                    // The first visible position goes to loadedPage and the last to requestCount.
                    // When no item is visible, RecyclerView.NO_POSITION (-1) is returned and
                    // stored as it is.
                    activity.loadedPage = firstPosition;
                    activity.requestCount = lastPosition;
                }
                break;


            case 1:
                int defaultCode = CameraGalleryActivity.defaultCode;

                CameraGalleryActivity activity2 = (CameraGalleryActivity) target;

                LinearLayoutManager layoutManager2 = (LinearLayoutManager) ((ListScreenBinding2) activity2.binding).listView.getLayoutManager();

                if (layoutManager2 != null) {

                    int firstPosition2 = layoutManager2.findFirstVisibleItemPosition();
                    int lastPosition2 = layoutManager2.findLastVisibleItemPosition();


                    // Same reading as mode 0, stored in pendingCount and pendingIndex.
                    activity2.pendingCount = firstPosition2;
                    activity2.pendingIndex = lastPosition2;
                }
                break;


            case 2:
                RemoteShootingActivity activity3 = (RemoteShootingActivity) target;

                LinearLayoutManager layoutManager3 = (LinearLayoutManager) activity3.overlayBinding.itemList.getLayoutManager();

                if (layoutManager3 != null) {

                    // Only a completely visible item counts, so a partly scrolled-off first row
                    // does not move the tab selection.
                    int firstVisiblePosition = layoutManager3.findFirstCompletelyVisibleItemPosition();

                    int currentPageIndex = RemoteShootingActivity.indexOfSelected(activity3.overlayBinding.tabContainer);

                    if (activity3.overlayBinding.tabContainer.getChildCount() > 0) {

                        // Each tab covers six items; keep the matching tab selected and scrolled into view.
                        int gridCols = 6;

                        // For example, position 13 gives tab 13 / 6 = 2, and position -1 gives tab
                        // 0 because integer division truncates toward zero.
                        int targetPageIndex = firstVisiblePosition / gridCols;

                        if (targetPageIndex != currentPageIndex) {

                            RemoteShootingActivity.selectChild(activity3.overlayBinding.tabContainer, targetPageIndex);

                            int targetWidth = activity3.overlayBinding.tabContainer.getChildAt(targetPageIndex).getWidth();

                            // This brings the tab's right edge to the scroll view's right edge. A
                            // tab at left 900 and 200 wide in a 720-wide view gives 900 - 720 +
                            // 200 = 380, and a tab already inside the first screen gives a
                            // negative value, which is raised to 0.
                            int maxX = Math.max(0,
                                    activity3.overlayBinding.tabContainer.getChildAt(targetPageIndex).getLeft()
                                            - activity3.overlayBinding.tabScrollView.getWidth() + targetWidth);

                            activity3.overlayBinding.tabScrollView.smoothScrollTo(maxX, 0);
                        }
                    }
                }
                break;


            case 3:
                ((CommunityFragment) target).presenter.getClass();
                break;


            case 4:
                CommunityListFragment fragment4 = (CommunityListFragment) target;

                // Each callback adds the previous scroll y, so the offset builds up over events;
                // calls with oldScrollY 10 and then 30 add 40.
                fragment4.communityViewModel.scrollOffset += oldScrollY;
                break;


            case 5:
                LutCommunityFragment fragment5 = (LutCommunityFragment) target;

                // Same accumulation as mode 4, applied to the LUT community view model.
                fragment5.viewModel.scrollOffset += oldScrollY;
                break;


            default:
                GalleryFragment fragment6 = (GalleryFragment) target;

                layoutManager = (LinearLayoutManager) ((DetailScreenBinding) fragment6.binding).touchRecyclerView.getLayoutManager();

                if (layoutManager != null) {

                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();

                    // The touch recycler's first and last visible positions are stored in
                    // pendingAddCount and pendingRemoveCount.
                    fragment6.pendingAddCount = firstPosition;
                    fragment6.pendingRemoveCount = lastPosition;
                }
        }
    }
}
