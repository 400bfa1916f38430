/*
 * Handles gallery transfer callbacks for CameraGalleryActivity and turns their outcomes into
 * activity results, messages and grid updates. When the activity is set to return directly, any
 * progress code closes the screen with result 202. Otherwise codes 1 to 3 show a receive-failure
 * message. A per-file result removes the file from the selection, sets its forwarded icon by type,
 * category and forwarded source, unchecks it, then recomputes the checked state of its parent row.
 */
package app.listeners;

import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import app.analytics.AppUtilManager;
import app.analytics.FilterPredicate;
import app.analytics.ImageHelper;
import app.core.ActivityRunnable;
import app.solvirix.ui.GalleryActionListener;

public final class CameraGalleryCallback2 implements GalleryActionListener {
    public final CameraGalleryActivity activity;

    public CameraGalleryCallback2(CameraGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.reportTransferComplete();
    }

    @Override
    public void onProgress(int progressCount) {
        // In direct-return mode the progress code itself is returned as the result extra, and no
        // UI is updated.
        if (activity.isDirectReturnGallery) {
            Intent data = new Intent();
            data.putExtra("INTENT_KEY_TRANSFER_ALL_FILES_FINISH_RESULT_TYPE", progressCount);
            activity.setResult(202, data);
            activity.finish();
            return;
        }

        // Codes 1, 2 and 3 share the failure path; any other code only refreshes the selection UI
        // below.
        switch (progressCount) {
            case 1:
            case 2:
            case 3:
                String transferFailed = activity.getString(R.string.file_receive_fail);
                LlcApplication.getContext().showMsg(transferFailed);
                activity.reportTransferComplete();
                break;
            default:
        }

        activity.updateSelectionUi();
    }

    @Override
    public void onComplete() {
        activity.reportTransferComplete();
        activity.setResult(206, new Intent());
        activity.finish();
    }

    @Override
    public void onDismiss() {
        activity.reportTransferComplete();
    }

    @Override
    public void onTransfer(boolean success, int category, int type, ImageRequestBean imageRequest, GalleryInfoForwardedBean forwardedSource) {
        String requestKey = imageRequest.getDataIdentification();

        activity.selectedItems.removeIf(new ImageRequestMatcher(imageRequest, requestKey, 1));

        // Only the first non-parent row with this data identification is handled. The loop breaks
        // after that row even when it was not checked, so an unchecked row keeps its icon.
        for (int i = 0; i < activity.displayItems.size(); i++) {
            GalleryInfoResponseBean.DataBean.DataChild item = activity.displayItems.get(i);
            if (!item.isParent() && item.getDataIdentification().equals(requestKey)) {
                if (item.isChecked()) {
                    // Type 1 shows the icon only for a successful transfer with a forwarded
                    // source. Types 3 and 7 branch further. Any other type shows it whenever a
                    // forwarded source exists, regardless of success.
                    switch (item.getType()) {
                        case 1:
                            item.setDisplayForwardedIcon(success && forwardedSource != null);
                            break;
                        case 3:
                            // For type 3 the category picks the rule: 1 needs success and a
                            // source, and 2 needs only a source. For any other category, a missing
                            // source falls back to the stored forwarded list, and a present source
                            // shows the icon.
                            if (1 == category) {
                                item.setDisplayForwardedIcon(success && forwardedSource != null);
                            } else if (2 == category) {
                                item.setDisplayForwardedIcon(forwardedSource != null);
                            } else if (null == forwardedSource) {
                                item.setDisplayForwardedIcon(false);
                                // The fallback matches an entry on base file name and creation
                                // time, with the row's date parsed into milliseconds using the
                                // yyyyMMddHHmmss pattern. The first match turns the icon on; no
                                // match leaves it off.
                                for (int j = 0; j < LlcApplication.getContext().getGalleryInfoForwardedList().size(); j++) {
                                    GalleryInfoForwardedBean temp = LlcApplication.getContext().getGalleryInfoForwardedList().get(j);
                                    long createTime = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss",
                                            item.getDate(), false);
                                    if (ImageHelper.getInstance().isSameBaseName(
                                            temp.getFileName(), item.getOriginalFileName())
                                            && temp.getFileCreateTime() == createTime) {
                                        item.setDisplayForwardedIcon(true);
                                        break;
                                    }
                                }
                            } else {
                                item.setDisplayForwardedIcon(true);
                            }
                            break;
                        case 7:
                            // Type 7 follows the same rules as type 3, but keys on type instead of
                            // category, with 1 and 6 in the roles of 1 and 2.
                            if (1 == type) {
                                item.setDisplayForwardedIcon(success && forwardedSource != null);
                            } else if (6 == type) {
                                item.setDisplayForwardedIcon(forwardedSource != null);
                            } else if (null == forwardedSource) {

                                item.setDisplayForwardedIcon(false);
                                for (int j = 0; j < LlcApplication.getContext().getGalleryInfoForwardedList().size(); j++) {
                                    GalleryInfoForwardedBean temp = LlcApplication.getContext().getGalleryInfoForwardedList().get(j);
                                    long createTime = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss",
                                            item.getDate(), false);
                                    if (ImageHelper.getInstance().isSameBaseName(
                                            temp.getFileName(), item.getOriginalFileName())
                                            && temp.getFileCreateTime() == createTime) {
                                        item.setDisplayForwardedIcon(true);
                                        break;
                                    }
                                }
                            } else {
                                item.setDisplayForwardedIcon(true);
                            }
                            break;
                        default:
                            item.setDisplayForwardedIcon(forwardedSource != null);
                            break;
                    }

                    // Unchecking comes after the icon is set, so one notifyItemChanged redraws
                    // both changes.
                    item.setChecked(false);
                    activity.gridAdapter.notifyItemChanged(i);
                }
                break;
            }
        }

        // True when any row passing ChildFilterPredicate for this request also passes
        // FilterPredicate(26). The parent row is then unchecked; otherwise it is checked.
        boolean groupIconVisible = activity.displayItems.stream()
                .filter(new ChildFilterPredicate(imageRequest, 2)).anyMatch(new FilterPredicate(26));

        for (int i = 0; i < activity.displayItems.size(); i++) {
            GalleryInfoResponseBean.DataBean.DataChild item = activity.displayItems.get(i);
            // Only the first parent row with the request's parent id is updated.
            if (item.isParent() && item.getParentId() == imageRequest.getParentId()) {
                item.setChecked(!groupIconVisible);
                activity.gridAdapter.notifyItemChanged(i);
                break;
            }
        }

        activity.runOnUiThread(new ActivityRunnable(this, 14));
    }
}
