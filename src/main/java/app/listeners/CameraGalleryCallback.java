/*
 * Reacts to two events on the camera gallery screen: a row picked in the filter popup, and the
 * result of an activity the screen launched. Picking a row moves the checked mark in
 * activity.popupItems to that row, shows its value in the header text, reloads the gallery with
 * its key and closes the popup. Most result codes are copied back to the caller and the screen
 * finishes. Result 202 without a transfer type instead unchecks every item in the application's
 * shared selected list, either in the preview popup or in the grid, then queues a delayed message.
 */
package app.listeners;

import app.analytics.AppUtilManager;
import app.analytics.FilterPredicate;
import app.analytics.ImageHelper;
import app.binding.DetailPanelBinding2;
import app.binding.ListScreenBinding2;
import app.solvirix.ui.LutFilterPredicate;

import android.content.Intent;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.widget.ImagePreviewPanel;
import com.zennolor.jp.lumixlab.widget.PopupItemRefresher;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles popup item selection and activity results for the camera gallery screen.
 */
public final class CameraGalleryCallback implements androidx.activity.result.ActivityResultCallback, com.zennolor.jp.lumixlab.widget.PositionCallback {

    /**
     * Screen whose popup items, display items, popups and result this callback reads and changes.
     * Every handler works through this one instance.
     */
    public final CameraGalleryActivity activity;

    /**
     * Creates the callback bridge.
     */
    public CameraGalleryCallback(CameraGalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes activity.popupItems. A position at or past the list size changes nothing
     * but still closes the popup.
     */
    @Override
    public void onValueChanged(int position) {
        // Handle position change
        ArrayList popupItems = activity.popupItems;
        if (position < popupItems.size()) {
            PopupWindowBean selectedItem = (PopupWindowBean) popupItems.get(position);
            ((ListScreenBinding2) activity.binding).sectionBinding.topText.setText(selectedItem.getValue());

            // Only the first checked row is cleared, so this keeps at most one mark. Example: rows
            // [A checked, B, C] and position 2 leave A unchecked and C checked. Picking the row
            // that is already checked unchecks it here and checks it again below.
            for (int i = 0; i < popupItems.size(); i++) {
                PopupWindowBean item = (PopupWindowBean) popupItems.get(i);
                if (item.isChecked()) {
                    item.setChecked(false);
                    break;
                }
            }
            selectedItem.setChecked(true);
            // Hands the changed list back to the popup so it redraws the moved mark before the
            // gallery reload starts.
            activity.filterPopup.setItems(popupItems);
            activity.loadGalleryItems(activity.getCheckedButton(), selectedItem.getKey(), true, false);
        }
        
        if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }
    }

    /**
     * The result is cast to ActivityResult, and a null result returns before anything changes.
     * Codes other than 201, 202, 205, 206 and 209 are ignored, and the screen stays open.
     */
    @Override
    public void onActivityResult(Object result) {
        // Handles activity result
        var resultObj = (androidx.activity.result.ActivityResult) result;
        int i1 = CameraGalleryActivity.defaultCode;
        if (null == resultObj) {
            return;
        }
        int resultCode = resultObj.getResultCode();
        final Intent data = resultObj.getData();

        if (201 == resultCode) {
            activity.setResult(201, new Intent());
            activity.finish();
        } else if (202 == resultCode) {
            if (null != data) {
                Intent intent = new Intent();
                // -1 is the default when the extra is absent. Any other value means a transfer
                // finished, and the screen closes with the same type.
                int resultType = data.getIntExtra("INTENT_KEY_TRANSFER_ALL_FILES_FINISH_RESULT_TYPE", -1);
                if (-1 != resultType) {
                    activity.isCancelled = false;
                    // Closes the preview popup before setResult and finish, so the popup is not
                    // left showing over a finished screen.
                    if (activity.confirmPopup != null && activity.confirmPopup.isShowing()) {
                        activity.confirmPopup.dismiss();
                    }
                    intent.putExtra("INTENT_KEY_TRANSFER_ALL_FILES_FINISH_RESULT_TYPE", resultType);
                    activity.setResult(202, intent);
                    activity.finish();
                } else {
                    // No transfer type: the screen stays open and its selection is reloaded. The
                    // burst extra then picks whether the preview popup or the grid is updated.
                    activity.reloadSelectedItems(false);
                    boolean isBurstBackToPreviewPage = data.getBooleanExtra("INTENT_KEY_BURST_BACK_TO_PREVIEW_PAGE", false);
                    if (isBurstBackToPreviewPage) {
                        ImagePreviewPanel popup = activity.confirmPopup;
                        if (popup != null) {
                            // Unpauses the popup even when it is not showing. The item update
                            // below only runs for a showing popup.
                            popup.paused = false;
                            if (popup.isShowing()) {
                                ImagePreviewPanel shownPopup = activity.confirmPopup;
                                boolean resetCurrent = false;
                                boolean currentForwarded = false;
                                // For each request in the shared selected list, the first
                                // non-parent row with the same data identification is found. Only
                                // a still-checked row has its forwarded icon recomputed and is
                                // unchecked. One PopupItemRefresher is posted per request, and
                                // resetCurrent and currentForwarded carry over from earlier
                                // requests.
                                for (ImageRequestBean imageRequestBean : LlcApplication.getContext()
                                        .getCameraGallerySelectedList()) {
                                    String dataIdentification = imageRequestBean.getDataIdentification();
                                    for (int i = 0; i < shownPopup.cameraItems.size(); i++) {
                                        GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) shownPopup.cameraItems.get(i);
                                        if (!child.isParent() && child.getDataIdentification().equals(dataIdentification)) {
                                            if (child.isChecked()) {
                                                child.setDisplayForwardedIcon(false);
                                                // The row's date is read with the yyyyMMddHHmmss
                                                // pattern into milliseconds. A forwarded entry
                                                // matches only when its base name is the same and
                                                // its create time equals these milliseconds exactly.
                                                // The icon is cleared first, so a row with no match
                                                // ends up without it.
                                                long fileTimeMillis = AppUtilManager.parseDateToMillis(
                                                        "yyyyMMddHHmmss",
                                                        child.getDate(),
                                                        false
                                                );
                                                for (GalleryInfoForwardedBean galleryItem : LlcApplication.getContext()
                                                        .getGalleryInfoForwardedList()) {
                                                    if (ImageHelper.getInstance().isSameBaseName(galleryItem.getFileName(), child.getOriginalFileName())
                                                            && galleryItem.getFileCreateTime() == fileTimeMillis) {
                                                        child.setDisplayForwardedIcon(true);
                                                        break;
                                                    }
                                                }
                                                child.setChecked(false);
                                                int currentIndex = shownPopup.currentIndex;
                                                Integer[] positions = shownPopup.positions;
                                                // positions maps a page index to a row index, and
                                                // currentIndex is range-checked first. Example:
                                                // currentIndex 2 and positions[2] == 7 with i == 7
                                                // mark the shown page for refresh with this row's
                                                // icon state.
                                                if (currentIndex < positions.length && i == positions[shownPopup.currentIndex]) {
                                                    currentForwarded = child.isDisplayForwardedIcon();
                                                    resetCurrent = true;
                                                }
                                            }
                                            // The search stops at the first identification match,
                                            // whether or not that row was checked.
                                            break;
                                        }
                                    }
                                    // Update the parent entry of the affected group
                                    boolean isSelected = shownPopup.cameraItems.stream().filter(new ChildFilterPredicate(imageRequestBean, 3))
                                            .anyMatch(new LutFilterPredicate(16));
                                    // Only the first parent row with the request's parentId is
                                    // updated. Its checked flag is set to the inverse of the
                                    // stream result computed just above.
                                    for (int j = 0; j < shownPopup.cameraItems.size(); j++) {
                                        GalleryInfoResponseBean.DataBean.DataChild currObj = (GalleryInfoResponseBean.DataBean.DataChild) shownPopup.cameraItems.get(j);
                                        if (currObj.isParent() && currObj.getParentId() == imageRequestBean.getParentId()) {
                                            currObj.setChecked(!isSelected);
                                            break;
                                        }
                                    }
                                    ((DetailPanelBinding2) shownPopup.binding).rootView
                                            .post(new PopupItemRefresher(shownPopup, resetCurrent, currentForwarded, 0));
                                }
                                // The shared list is emptied only here, after a showing popup was
                                // processed. If the popup is null or hidden, the list is left as
                                // it is. Message 27 follows after 1000 ms.
                                LlcApplication.getContext().getCameraGallerySelectedList().clear();
                                activity.sendDelayedMessage(27, 1000L);
                            }
                        }
                    } else {
                        // Grid path: the same matching as the popup path, run against
                        // activity.displayItems. Here each changed row and parent is redrawn
                        // through the adapter.
                        activity.isCancelled = false;
                        List<ImageRequestBean> transferedLists = LlcApplication.getContext().getCameraGallerySelectedList();
                        for (ImageRequestBean imageRequestBean : transferedLists) {
                            String dataIdentification = imageRequestBean.getDataIdentification();
                            for (int i = 0; i < activity.displayItems.size(); i++) {
                                GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) activity.displayItems.get(i);
                                if (!child.isParent() && child.getDataIdentification().equals(dataIdentification)) {
                                    if (child.isChecked()) {
                                        // Reset selection and refresh the grid item to reflect the new transfer status
                                        long fileTimeMillis = AppUtilManager.parseDateToMillis(
                                                "yyyyMMddHHmmss",
                                                child.getDate(),
                                                false
                                        );
                                        List<GalleryInfoForwardedBean> items = LlcApplication.getContext().getGalleryInfoForwardedList();
                                        // Same match rule as the popup path: base name and exact
                                        // create time. The icon is set once from the result.
                                        boolean matchFound = false;
                                        for (GalleryInfoForwardedBean galleryItem : items) {
                                            if (ImageHelper.getInstance().isSameBaseName(galleryItem.getFileName(), child.getOriginalFileName())
                                                    && galleryItem.getFileCreateTime() == fileTimeMillis) {
                                                matchFound = true;
                                                break;
                                            }
                                        }
                                        child.setDisplayForwardedIcon(matchFound);
                                        child.setChecked(false);
                                        // Redraws only this row, so the icon and check change show
                                        // without rebinding the whole grid.
                                        activity.gridAdapter.notifyItemChanged(i);
                                    }
                                    break;
                                }
                            }
                            // Update the parent entry of the affected group
                            boolean isSelected = activity.displayItems.stream().filter(new ChildFilterPredicate(imageRequestBean, 1)).anyMatch(new FilterPredicate(14));
                            for (int j = 0; j < activity.displayItems.size(); j++) {
                                GalleryInfoResponseBean.DataBean.DataChild currObj = (GalleryInfoResponseBean.DataBean.DataChild) activity.displayItems.get(j);
                                if (currObj.isParent() && currObj.getParentId() == imageRequestBean.getParentId()) {
                                    currObj.setChecked(!isSelected);
                                    // The parent row is redrawn as well, so its group check state
                                    // matches its children.
                                    activity.gridAdapter.notifyItemChanged(j);
                                    break;
                                }
                            }
                            // Runs after each request, so the action bar follows selectedItems as
                            // each one is processed.
                            activity.updateActionBar(!activity.selectedItems.isEmpty());
                        }
                        // Clear the selection state
                        LlcApplication.getContext().getCameraGallerySelectedList().clear();
                        // Same clear and delay as the popup path, but queues message 25 instead of
                        // 27.
                        activity.sendDelayedMessage(25, 1000L);
                    }
                }
            } else {
                // A 202 result with no data only clears the cancel flag, and the screen stays
                // open.
                activity.isCancelled = false;
            }
        } else if (205 == resultCode) {
            if (null != data) {
                // -1 means the connection-source extra is missing. In that case nothing happens
                // and the screen stays open.
                int rebootExceptionType = data.getIntExtra("INTENT_KEY_OPERATE_WIFI_CONNECTION_SOURCE", -1);
                if (-1 != rebootExceptionType) {
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_KEY_OPERATE_WIFI_CONNECTION_SOURCE", rebootExceptionType);
                    activity.setResult(205, intent);
                    activity.finish();
                }
            }
        } else if (206 == resultCode) {
            // Results 201, 206 and 209 pass back an empty Intent with the same code. Only 202 and
            // 205 forward an extra.
            activity.setResult(206, new Intent());
            activity.finish();
        } else if (209 == resultCode) {
            activity.setResult(209, new Intent());
            activity.finish();
        }
    }
}
