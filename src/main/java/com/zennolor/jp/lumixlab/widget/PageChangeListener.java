/*
 * Tracks the page a ViewPager2 is showing and keeps an image preview panel in step with it.
 * onPageSelected stores the new position on the container and fills the panel's icons, file info
 * and date header from camera or burst data. onPageScrollStateChanged waits for scrolling to
 * settle before refreshing the page that was left. Both methods share currentPage, which lags
 * behind pager.currentPosition until the pager goes idle.
 */
package com.zennolor.jp.lumixlab.widget;

import android.text.TextUtils;

import app.binding.DetailPanelBinding2;

import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;

public final class PageChangeListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {

    /**
     * -1 means no page has been seen yet; otherwise this is the page last refreshed, not the one
     * just selected.
     */
    public int currentPage = -1;
    public final ViewPager2ContainerView pager;

    public PageChangeListener(ViewPager2ContainerView pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager2's idle state, so no refresh happens while a drag or settle is
        // still running.
        if (state != 0) return;
        int currentPage = this.currentPage;
        ViewPager2ContainerView pager = this.pager;
        if (currentPage == pager.currentPosition) {
            return;
        }
        // Rebinds the page just left, then catches currentPage up; moving from page 2 to 3
        // refreshes item 2 once the scroll stops.
        pager.previewAdapter.notifyItemChanged(currentPage);
        this.currentPage = pager.currentPosition;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        int currentPage = this.currentPage;
        if (currentPage == position) {
            return;
        }

        ViewPager2ContainerView pager = this.pager;
        // On the first selection the pager's earlier position is recorded, so the next idle
        // callback refreshes that page rather than index -1.
        if (-1 == currentPage) {
            this.currentPage = pager.currentPosition;
        }
        pager.currentPosition = position;

        SelectionMarker callback = pager.viewPagerCallback;
        if (callback != null) {
            HostHolder holder = (HostHolder) callback;
            Integer integer = position;
            ImagePreviewPanel panel = holder.host;
            // The panel reached through the HostHolder receives the new pager index before its
            // content is rebuilt.
            panel.currentIndex = integer;

            String date = null;
            Integer[] positions = panel.positions;
            // positions maps a pager index to an index in the camera or burst list; if either
            // index is out of range, date stays null and the header keeps its old text.
            if (position < positions.length) {
                int intValue = positions[position];

                if (panel.mode == ActivityKind.CameraGalleryActivity && intValue < panel.cameraItems.size()) {
                    GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) panel.cameraItems.get(intValue);
                    panel.setForwardIconVisible(child.isDisplayForwardedIcon());
                    panel.setTypeIcon(child.getType());
                    // Burst entries show the share icon and pass false for both flags; other
                    // entries hide it and pass the shooting-mode restriction result plus true.
                    if (child.isBurstType()) {
                        boolean checked = child.isChecked();
                        panel.bindFileInfo(child.getOriginalFileName(), checked, false, false);
                        panel.setShareVisible(true);
                    } else {
                        panel.setShareVisible(false);
                        boolean checked = child.isChecked();
                        panel.bindFileInfo(child.getOriginalFileName(), checked, AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getResolution()), true);
                    }
                    date = ((GalleryInfoResponseBean.DataBean.DataChild) panel.cameraItems.get(intValue)).getDate();

                } else if (panel.mode == ActivityKind.BurstActivity && intValue < panel.burstItems.size()) {
                    // In burst mode share is always hidden and the restriction check is never
                    // applied.
                    BurstInfoResponseBean.DataBean.DataChild child = (BurstInfoResponseBean.DataBean.DataChild) panel.burstItems.get(intValue);
                    panel.setForwardIconVisible(child.isDisplayForwardedIcon());
                    panel.setTypeIcon(child.getType());
                    panel.setShareVisible(false);
                    boolean checked = child.isChecked();
                    panel.bindFileInfo(child.getOriginalFileName(), checked, false, true);
                    date = ((BurstInfoResponseBean.DataBean.DataChild) panel.burstItems.get(intValue)).getDate();
                }
            }

            // The value must exceed 12 characters; a null, empty or shorter date leaves the
            // previous title and subtitle in place.
            if (!TextUtils.isEmpty(date) && date.length() > 12) {
                DetailPanelBinding2 binding = (DetailPanelBinding2) panel.binding;
                // Characters 0-3, 4-5 and 6-7 form the slash-joined title; characters 8-9 and
                // 10-11 form the colon-joined subtitle.
                binding.title.setText(date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8));
                String time = date.substring(8, 10) + ":" + date.substring(10, 12);
                binding.subtitle.setText(time);
            }
        }
    }
}
