/*
 * Maps a gallery status code to a cleared selection, an error message and a ReviewFlowManager
 * update on the held GalleryFragment.
 */
package app.solvirix.ui;

import app.analytics.ReviewFlowManager;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

public final class GalleryUpdateStatusHandler {

    public final GalleryFragment fragment;

    public GalleryUpdateStatusHandler(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears the selection and shows the gallery message for status codes 1 to 3.
     */
    public void handleStatus(int statusCode) {
        GalleryFragment f = fragment;
        // Code 1 shows the message with TRUE and calls onImageSuccess(false). Codes 2 and 3 call
        // resetCounts(false) instead, and differ only in passing TRUE or FALSE to
        // showErrorAndReset. Any other code does nothing.
        if (statusCode == 1) {
            f.clearSelection(false);
            // All three branches show the same string resource. Only the Boolean argument varies.
            f.showErrorAndReset(f.getString(2132017617),
                    Boolean.TRUE);
            ReviewFlowManager.getInstance2().onImageSuccess(false);
        } else if (statusCode == 2) {
            synchronized (ThreadLock.class) {
            }
            f.clearSelection(false);
            f.showErrorAndReset(f.getString(2132017617),
                    Boolean.TRUE);
            ReviewFlowManager f2 =
                    ReviewFlowManager.getInstance2();
            f.getString(2132017617);
            f2.resetCounts(false);
        } else if (statusCode == 3) {
            synchronized (ThreadLock.class) {
            }
            f.clearSelection(false);
            f.showErrorAndReset(f.getString(2132017617),
                    Boolean.FALSE);
            ReviewFlowManager f2 =
                    ReviewFlowManager.getInstance2();
            f.getString(2132017617);
            f2.resetCounts(false);
        }
    }
}
