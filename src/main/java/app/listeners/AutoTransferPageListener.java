/*
 * Tracks page changes in the auto-transfer preview pager. It keeps the activity's currentPosition
 * in step with the selected page, and once scrolling settles it asks the preview adapter to rebind
 * the page that was left, so that page can redraw.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;

public final class AutoTransferPageListener extends ViewPager2.OnPageChangeCallback {
    public final AutoTransferFilesPreviewActivity activity;
    /**
     * Starts at -1, meaning no page has been selected yet; after the first real selection it holds
     * the page to refresh once the scroll goes idle.
     */
    public int lastPage = -1;

    public AutoTransferPageListener(AutoTransferFilesPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        if (this.lastPage != position) {
            // On the first change, the page shown before is taken from the activity. For example,
            // if currentPosition is 2 and the user swipes to 3, lastPage becomes 2 and
            // currentPosition becomes 3.
            if (-1 == this.lastPage) {
                this.lastPage = this.activity.currentPosition;
            }
            this.activity.currentPosition = position;
            this.activity.showItemInfo(position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // State 0 is the idle scroll state. Continuing the example, the adapter rebinds page 2 and
        // lastPage catches up to 3, so a repeated idle event does nothing.
        if (state == 0 && this.lastPage != this.activity.currentPosition) {
            this.activity.previewAdapter.notifyItemChanged(this.lastPage);
            this.lastPage = this.activity.currentPosition;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
