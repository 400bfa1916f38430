/*
 * Handles a gallery transfer flow for a BurstActivity. Start, completion and dismissal report the
 * transfer as done, and start also finishes the activity with a result. Each transferred request
 * updates the burst grid: onTransfer drops the request from the activity's selectedItems, updates
 * the matching child row and its forwarded-icon flag, recomputes the parent row's check state, and
 * then posts follow-up work to the UI thread. The activity's selectedItems, pendingItems and
 * gridAdapter are the shared state this listener edits.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.core.ActivityRunnable;
import app.solvirix.ui.GalleryActionListener;
import app.analytics.AppUtilManager;
import app.analytics.FilterPredicate;
import app.analytics.ImageHelper;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;

import java.util.ArrayList;

public final class BurstCallback2 implements GalleryActionListener {
    public final BurstActivity activity;

    public BurstCallback2(BurstActivity burstActivity) {
        this.activity = burstActivity;
    }

    @Override
    public final void onComplete() {
        int i = BurstActivity.DEFAULT_FLAG;
        activity.getClass();
        BurstActivity.reportTransferComplete();
    }

    @Override
    public final void onDismiss() {
        int i = BurstActivity.DEFAULT_FLAG;
        activity.getClass();
        BurstActivity.reportTransferComplete();
    }

    /**
     * If the activity was opened to return straight to the gallery, resultType goes back under the
     * result-type extra with result code 202 and the activity finishes. Otherwise types 1, 2 and 3
     * show a string resource message and report completion, and any other type does nothing.
     */
    @Override
    public final void onProgress(int resultType) {
        BurstActivity activity = this.activity;
        if (activity.isDirectReturnGallery) {
            Intent data = new Intent();
            data.putExtra("INTENT_KEY_TRANSFER_ALL_FILES_FINISH_RESULT_TYPE", resultType);
            activity.setResult(202, data);
            activity.finish();
            return;
        }
        int i = BurstActivity.DEFAULT_FLAG;
        if (resultType == 1 || resultType == 2 || resultType == 3) {
            String message = activity.getString(2132017294);
            LlcApplication.getContext().showMsg(message);
            BurstActivity.reportTransferComplete();
        }
    }

    /**
     * Completion is reported before result 206 is set with an empty intent and the activity
     * finishes, so the caller receives that code when this activity closes.
     */
    @Override
    public final void onStart() {
        int i = BurstActivity.DEFAULT_FLAG;
        Activity activity = this.activity;
        activity.getClass();
        BurstActivity.reportTransferComplete();
        Intent data = new Intent();
        activity.setResult(206, data);
        activity.finish();
    }

    @Override
    public final void onTransfer(boolean removedFile, int i, int i1, ImageRequestBean imageRequestBean, GalleryInfoForwardedBean galleryInfoForwardedBean) {

        String dataIdentification = imageRequestBean.getDataIdentification();
        BurstActivity activity = this.activity;
        // Removes every selected entry that the matcher, built from this request and its data
        // identification, accepts.
        activity.selectedItems.removeIf(new ImageRequestMatcher(imageRequestBean, dataIdentification, 0));

        // Only non-burst requests are recorded in the application-wide camera gallery selection;
        // burst requests update the grid below instead.
        if (!imageRequestBean.isBurstType()) {
            LlcApplication.getContext().setCameraGallerySelectedList(imageRequestBean);
        }

        boolean burstType = imageRequestBean.isBurstType();
        ArrayList pendingItems = activity.pendingItems;
        int i5 = 0;
        if (burstType) {
            String burstId = imageRequestBean.getBurstId();
            // Looks for the first non-parent child in the same burst. The break after the checked
            // test means only that first match is handled, whether or not it is checked.
            for (int i3 = 0; i3 < pendingItems.size(); i3++) {
                BurstInfoResponseBean.DataBean.DataChild dataChild = (BurstInfoResponseBean.DataBean.DataChild) pendingItems.get(i3);
                if (!dataChild.isParent() && dataChild.getBurstId().equals(burstId)) {
                    if (dataChild.isChecked()) {
                        // The forwarded icon depends on the child's type. Type 1 needs both
                        // removedFile and a forwarded bean, types 3 and 7 first look at i and i1
                        // respectively, and any other type needs only a bean.
                        switch (dataChild.getType()) {
                            case 1:
                                dataChild.setDisplayForwardedIcon(removedFile && galleryInfoForwardedBean != null);
                                break;
                            case 3:
                                // For type 3, an i of 1 behaves like type 1 and an i of 2 needs
                                // only a bean. For any other i, a present bean shows the icon and
                                // a missing one falls back to searching the stored forwarded list.
                                // For example, i = 2 with a null bean leaves the icon off.
                                if (1 == i) {
                                    dataChild.setDisplayForwardedIcon(removedFile && galleryInfoForwardedBean != null);
                                } else if (2 == i) {
                                    dataChild.setDisplayForwardedIcon(galleryInfoForwardedBean != null);
                                } else if (galleryInfoForwardedBean == null) {
                                    // The icon starts off and turns on at the first stored
                                    // forwarded entry that shares a base name with the child's
                                    // original file name and whose creation time equals the
                                    // child's date parsed with the yyyyMMddHHmmss pattern; the
                                    // break ends the search there.
                                    dataChild.setDisplayForwardedIcon(false);
                                    for (int i2 = 0; i2 < LlcApplication.getContext().getGalleryInfoForwardedList().size(); i2++) {
                                        GalleryInfoForwardedBean galleryInfoForwardedBean2 = (GalleryInfoForwardedBean) LlcApplication.getContext().getGalleryInfoForwardedList().get(i2);

                                        long create_date = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", dataChild.getDate(), false);

                                        String fileName = galleryInfoForwardedBean2.getFileName();
                                        String originalFileName = dataChild.getOriginalFileName();
                                        ImageHelper.getInstance().getClass();
                                        if (ImageHelper.isSameBaseName(fileName, originalFileName) && galleryInfoForwardedBean2.getFileCreateTime() == create_date) {
                                            dataChild.setDisplayForwardedIcon(true);
                                            break;
                                        }
                                    }
                                } else {
                                    dataChild.setDisplayForwardedIcon(true);
                                }
                                break;
                            case 7:
                                // Type 7 mirrors type 3 but keys on i1, with 1 and 6 in place of 1
                                // and 2.
                                if (1 == i1) {
                                    dataChild.setDisplayForwardedIcon(removedFile && galleryInfoForwardedBean != null);
                                } else if (6 == i1) {
                                    dataChild.setDisplayForwardedIcon(galleryInfoForwardedBean != null);
                                } else if (galleryInfoForwardedBean == null) {
                                    dataChild.setDisplayForwardedIcon(false);
                                    for (int i4 = 0; i4 < LlcApplication.getContext().getGalleryInfoForwardedList().size(); i4++) {
                                        GalleryInfoForwardedBean galleryInfoForwardedBean4 = (GalleryInfoForwardedBean) LlcApplication.getContext().getGalleryInfoForwardedList().get(i4);

                                        long create_date3 = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", dataChild.getDate(), false);

                                        String fileName3 = galleryInfoForwardedBean4.getFileName();
                                        String originalFileName3 = dataChild.getOriginalFileName();
                                        ImageHelper.getInstance().getClass();
                                        if (ImageHelper.isSameBaseName(fileName3, originalFileName3) && galleryInfoForwardedBean4.getFileCreateTime() == create_date3) {
                                            dataChild.setDisplayForwardedIcon(true);
                                            break;
                                        }
                                    }
                                } else {
                                    dataChild.setDisplayForwardedIcon(true);
                                }
                                break;
                            default:
                                dataChild.setDisplayForwardedIcon(galleryInfoForwardedBean != null);
                                break;
                        }
                        // Unchecking the child and notifying only its position refreshes that
                        // single row rather than the whole grid.
                        dataChild.setChecked(false);
                        activity.gridAdapter.notifyItemChanged(i3);
                    }
                    break;
                }
            }
        }

        // z is true when any pending item kept by ChildFilterPredicate for this request also
        // passes FilterPredicate(10).
        final boolean z = pendingItems.stream().filter(new ChildFilterPredicate(imageRequestBean, 0)).anyMatch(new FilterPredicate(10));

        // i5 still starts at 0 here. The first parent with the request's parent id is checked only
        // when z is false, and only that parent row is redrawn.
        for (; i5 < pendingItems.size(); i5++) {
            BurstInfoResponseBean.DataBean.DataChild parentChild = (BurstInfoResponseBean.DataBean.DataChild) pendingItems.get(i5);
            if (parentChild.isParent() && parentChild.getParentId() == imageRequestBean.getParentId()) {
                parentChild.setChecked(!z);
                activity.gridAdapter.notifyItemChanged(i5);
                break;
            }
        }

        // The follow-up runnable is posted to the UI thread after all the grid changes above.
        activity.runOnUiThread(new ActivityRunnable(this, 12));
    }
}
