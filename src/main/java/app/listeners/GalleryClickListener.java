/*
 * Handles clicks on the camera gallery screen, with the action code given at construction choosing
 * what a click does. Codes 0 and 1 open the calendar, 2 the menu popup, 3 starts a transfer of the
 * selected items, 4 goes back, 5 opens the transfer settings screen, 6 clears all checks, and any
 * other code opens the filter sheet. Each branch works through the CameraGalleryActivity, reading
 * and changing the selection, dialog and popup state held there.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.FilterPredicate;
import app.binding.ListScreenBinding2;
import app.solvirix.ui.RawTransferFragment;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.ImageTransferSettingsActivity;
import com.zennolor.jp.lumixlab.widget.ThumbnailSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class GalleryClickListener implements View.OnClickListener {
    
    public final int action;
    public final CameraGalleryActivity activity;
    
    public GalleryClickListener(CameraGalleryActivity activity, int mode) {
        this.activity = activity;
        this.action = mode;
    }
    
    @Override
    public final void onClick(View view) {
        int ignoredCode;
        int otherIgnoredCode;
        String token = null;
        switch (action) {
            case 0:
                otherIgnoredCode = CameraGalleryActivity.defaultCode;
                activity.showCalendar();
                return;
            case 1:
                ignoredCode = CameraGalleryActivity.defaultCode;
                activity.showCalendar();
                return;
            case 2:
                CameraGalleryActivity.showMenuPopup(activity, view);
                return;
            case 3:
                ArrayList<ImageRequestBean> selected = activity.selectedItems;
                if (selected != null) {
                    if (!selected.isEmpty()) {
                        // FileSizeAccumulator gets the shared AtomicLong as its running total;
                        // integer division then truncates to whole megabytes, so 3.5 MB of files
                        // is checked as 3.
                        AtomicLong totalSize = new AtomicLong();
                        selected.forEach(new FileSizeAccumulator(totalSize, 2));
                        long sizeMB = totalSize.get() / 1024 / 1024;
                        boolean hasSpace = AppUtilManager.hasEnoughStorage(sizeMB);
                        if (hasSpace) {
                            // The auth token comes from the first displayed entry that is not a
                            // parent row; if that token is empty or no entry qualifies, the click
                            // does nothing.
                            List<GalleryInfoResponseBean.DataBean.DataChild> items = activity.displayItems;
                            for (GalleryInfoResponseBean.DataBean.DataChild item : items) {
                                if (!item.isParent()) {
                                    token = item.getAuthToken();
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(token)) {
                                // The analytics label depends only on whether more than one item
                                // is selected.
                                String mode = selected.size() > 1 ? "複数転送" : "１枚転送";
                                boolean tracking = AnalyticsTracker.isTrackingEnabled();
                                if (tracking) {
                                    HashMap params = new HashMap();
                                    params.put("ScreenName", "画像転送選択画面");
                                    params.put("SendFileType", mode);
                                    AnalyticsTracker.trackAction("SendFileOperation", params);
                                }
                                Fragment f = activity.transferDialogFragment;
                                // The dialog fragment is created once and then reused; a click
                                // while it is already added returns early, so a repeated click
                                // does not show it again.
                                if (f == null) {
                                    RawTransferFragment newFrag = new RawTransferFragment();
                                    activity.transferDialogFragment = newFrag;
                                } else if (f.isAdded()) {
                                    return;
                                }
                                RawTransferFragment dialog = activity.transferDialogFragment;
                                // prepareTransfer receives the token and the selected items before
                                // the dialog is shown.
                                dialog.prepareTransfer(token, selected);
                                RawTransferFragment dialog2 = activity.transferDialogFragment;
                                FragmentManager fm = activity.getSupportFragmentManager();
                                String tag = activity.getString(R.string.progress);
                                // showNow commits the fragment transaction immediately, so the
                                // dialog is attached before observeJpegFormat runs and the
                                // listener is set.
                                dialog2.showNow(fm, tag);
                                dialog.observeJpegFormat();
                                RawTransferFragment dialog3 = activity.transferDialogFragment;
                                CameraGalleryCallback2 callback = new CameraGalleryCallback2(activity);
                                // The listener is attached only after showing;
                                // CameraGalleryCallback2 is given the activity.
                                dialog3.listener = callback;
                            }
                        }
                    }
                }
                return;
            case 4:
                ignoredCode = CameraGalleryActivity.defaultCode;
                activity.handleBack();
                return;
            case 5: {
                otherIgnoredCode = CameraGalleryActivity.defaultCode;
                CameraGalleryActivity cameraActivity = activity;
                cameraActivity.getClass();
                Intent intent = new Intent(cameraActivity.context, ImageTransferSettingsActivity.class);
                // The settings screen is started through the activity's result launcher, so its
                // result comes back to the activity.
                cameraActivity.activityResultLauncher.launch(intent, null);
                return;
            }
            case 6:
                int j = 0;
                // With j = i and i = j + 1 the loop visits each displayed item once; only checked
                // items are unchecked, and only their rows are redrawn.
                for (int i = 0; i < activity.displayItems.size(); i = j + 1) {
                    GalleryInfoResponseBean.DataBean.DataChild item = activity.displayItems.get(i);
                    boolean isSelected = item.isChecked();
                    if (isSelected) {
                        item.setChecked(false);
                        activity.gridAdapter.notifyItemChanged(i);
                    }
                    j = i;
                }
                // After the visible rows, loadedItems is passed through the filter and consumer
                // before reloadSelectedItems(true) is called.
                activity.loadedItems.stream().filter(new FilterPredicate(15)).forEach(new GalleryItemConsumer2(0));
                activity.reloadSelectedItems(true);
                return;
            default: {
                ignoredCode = CameraGalleryActivity.defaultCode;
                CameraGalleryActivity cameraActivity = activity;
                cameraActivity.getClass();
                // A new sheet is created on each click; its top margin is the bottom edge of the
                // section view, and its callback is attached after showAsDropDown.
                cameraActivity.filterPopup = new ThumbnailSheet(cameraActivity.context);
                int anchorBottom = ((ListScreenBinding2) cameraActivity.binding).sectionBinding.rootView.getBottom();
                cameraActivity.filterPopup.setTopMargin(anchorBottom);
                cameraActivity.filterPopup.setItems(cameraActivity.popupItems);
                cameraActivity.filterPopup.showAsDropDown(view);
                cameraActivity.filterPopup.callback = new CameraGalleryCallback(cameraActivity);
            }
        }
    }
}
