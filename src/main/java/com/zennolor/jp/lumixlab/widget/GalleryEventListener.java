/*
 * Receives transfer callbacks for an ImagePreviewPanel and mirrors each result onto the panel's
 * item lists. Dismiss and complete events report a finished transfer through ImagePreviewPanel,
 * and start events do so only when a callback is set. Progress events move the shown page.
 * onTransfer updates one child row's forwarded-icon flag and checked state, plus its parent row's
 * checked state, in cameraItems matched by data identification or burstItems matched by burst id,
 * depending on host.mode. Each onTransfer ends by posting a PopupItemRefresher to the root view,
 * so the visible refresh runs on the UI thread after the list changes.
 */
package com.zennolor.jp.lumixlab.widget;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.binding.DetailPanelBinding2;
import app.listeners.ChildFilterPredicate;
import app.listeners.ImageRequestMatcher;
import app.solvirix.ui.GalleryActionListener;
import app.solvirix.ui.LutFilterPredicate;

import app.tasks.DebounceTask;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;

// Updates the preview panel's item lists when gallery transfer events arrive
public final class GalleryEventListener implements GalleryActionListener {

    /**
     * The panel whose lists, positions, callback and binding every handler reads and changes.
     */
    public final ImagePreviewPanel host;

    public GalleryEventListener(ImagePreviewPanel panel) {
        this.host = panel;
    }

    @Override
    public void onDismiss() {
        ImagePreviewPanel.reportTransferComplete();
    }

    @Override
    public void onProgress(int pageIndex) {
        // In multiple mode the page change goes through a DebounceTask posted to the root view's
        // queue, so it runs later on the UI thread. Otherwise the callback, if any, is called at
        // once.
        if (host.multiple) {
            ((DetailPanelBinding2) host.binding).rootView.post(new DebounceTask(this, pageIndex, 11));
        } else {
            GalleryListener callback = host.callback;
            if (null != callback) {
                callback.onPageSelected(pageIndex);
            }
        }
    }

    @Override
    public void onStart() {
        // Without a callback the start event is ignored entirely, including the transfer report.
        if (null != host.callback) {
            ImagePreviewPanel.reportTransferComplete();
            host.callback.onStart();
        }
    }

    @Override
    public void onComplete() {
        ImagePreviewPanel.reportTransferComplete();
    }

    @Override
    public void onTransfer(boolean transferred, int actionType, int source, ImageRequestBean requestBean, GalleryInfoForwardedBean forwardedBean) {
        // Both flags stay false unless the matched child is the item at positions[currentIndex].
        // They go to the PopupItemRefresher posted at the end, and that post happens in every
        // mode, even when nothing changed.
        boolean changed = false;
        boolean iconDisplayed = false;

        String identifier = requestBean.getDataIdentification();
        // The finished request leaves sendFiles first, whatever the mode. The matcher is built
        // from the request and its identifier.
        host.sendFiles.removeIf(new ImageRequestMatcher(requestBean, identifier, 2));
        int parentIndex = 0;
        int childIndex = 0;
        // When mode is neither of the two kinds below, no list is touched: only the removal above
        // and the final post happen.
        if (host.mode == ActivityKind.CameraGalleryActivity) {
            while (true) {
                if (childIndex >= host.cameraItems.size()) {
                    break;
                }
                GalleryInfoResponseBean.DataBean.DataChild dataChild = (GalleryInfoResponseBean.DataBean.DataChild) host.cameraItems.get(childIndex);
                // Parent rows are skipped. An unchecked match still ends the search, so its icon
                // flag and checked state stay as they were.
                if (!dataChild.isParent() && dataChild.getDataIdentification().equals(identifier)) {
                    if (dataChild.isChecked()) {
                        // The icon rule depends on the child's type. Type 1 shows the icon only
                        // when transferred and a forwardedBean exists. Types 3 and 7 pick a rule
                        // by actionType or source. Any other type shows it whenever a
                        // forwardedBean exists.
                        switch (dataChild.getType()) {
                            case 1:
                                dataChild.setDisplayForwardedIcon(transferred && forwardedBean != null);
                                break;
                            case 3:
                                boolean hasForwarded = false;
                                // actionType 1 follows the type 1 rule, and actionType 2 needs
                                // only a forwardedBean. For other actions a present forwardedBean
                                // shows the icon, and a missing one falls back to the
                                // application-wide forwarded list.
                                if (1 == actionType) {
                                    dataChild.setDisplayForwardedIcon(transferred && forwardedBean != null);
                                    break;
                                } else if (2 == actionType) {
                                    if (forwardedBean != null) {
                                        hasForwarded = true;
                                    }
                                    dataChild.setDisplayForwardedIcon(hasForwarded);
                                    break;
                                } else if (forwardedBean == null) {
                                    dataChild.setDisplayForwardedIcon(false);
                                    // A forwarded entry counts when its file name has the same
                                    // base name as the child's original name and its creation time
                                    // equals the child's date parsed with pattern yyyyMMddHHmmss.
                                    // The first hit sets the icon and ends the scan; no hit leaves
                                    // it false.
                                    for (int j = 0; j < LlcApplication.getContext().getGalleryInfoForwardedList().size(); j++) {
                                        GalleryInfoForwardedBean galleryInfoForwardedBean = (GalleryInfoForwardedBean) LlcApplication.getContext().getGalleryInfoForwardedList().get(j);
                                        long dateMillis = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", dataChild.getDate(), false);
                                        ImageHelper imageHelper = ImageHelper.getInstance();
                                        String fileName = galleryInfoForwardedBean.getFileName();
                                        String originalFileName = dataChild.getOriginalFileName();
                                        imageHelper.getClass();
                                        if (ImageHelper.isSameBaseName(fileName, originalFileName) && galleryInfoForwardedBean.getFileCreateTime() == dateMillis) {
                                            dataChild.setDisplayForwardedIcon(true);
                                            break;
                                        }
                                    }
                                } else {
                                    dataChild.setDisplayForwardedIcon(true);
                                }
                                break;
                            case 7:
                                // Type 7 chooses by source instead of actionType. Source 1 uses
                                // the transferred rule, source 6 needs only a forwardedBean, and
                                // other sources fall back as in type 3.
                                if (1 == source) {
                                    dataChild.setDisplayForwardedIcon(transferred && forwardedBean != null);
                                    break;
                                } else {
                                    if (6 == source) {
                                        dataChild.setDisplayForwardedIcon(forwardedBean != null);
                                        break;
                                    } else if (forwardedBean == null) {
                                        dataChild.setDisplayForwardedIcon(false);
                                        for (int j = 0; j < LlcApplication.getContext().getGalleryInfoForwardedList().size(); j++) {
                                            GalleryInfoForwardedBean galleryInfoForwardedBean2 = (GalleryInfoForwardedBean) LlcApplication.getContext().getGalleryInfoForwardedList().get(j);
                                            long dateMillis2 = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", dataChild.getDate(), false);
                                            ImageHelper imageHelper2 = ImageHelper.getInstance();
                                            String fileName2 = galleryInfoForwardedBean2.getFileName();
                                            String originalFileName2 = dataChild.getOriginalFileName();
                                            imageHelper2.getClass();
                                            if (ImageHelper.isSameBaseName(fileName2, originalFileName2) && galleryInfoForwardedBean2.getFileCreateTime() == dateMillis2) {
                                                dataChild.setDisplayForwardedIcon(true);
                                                break;
                                            }
                                        }
                                    } else {
                                        dataChild.setDisplayForwardedIcon(true);
                                        break;
                                    }
                                }
                                break;
                            default:
                                dataChild.setDisplayForwardedIcon(forwardedBean != null);
                                break;
                        }
                        // Checked is cleared once the icon is set, so the row leaves the checked
                        // state when its transfer result arrives.
                        dataChild.setChecked(false);
                        // The length check keeps positions from being read past its end. Only the
                        // item currently shown in the panel marks the popup as changed and carries
                        // its icon state.
                        if (host.currentIndex < host.positions.length && childIndex == host.positions[host.currentIndex.intValue()].intValue()) {
                            iconDisplayed = dataChild.isDisplayForwardedIcon();
                            changed = true;
                        }
                    }
                    // Only the first child with this identifier is handled
                    break;
                } else {
                    childIndex++;
                }
            }
            // The stream runs over the whole list after the child update above.
            boolean anyMatch = host.cameraItems.stream().filter(new ChildFilterPredicate(requestBean, 4)).anyMatch(new LutFilterPredicate(18));
            while (true) {
                if (parentIndex >= host.cameraItems.size()) {
                    break;
                }
                GalleryInfoResponseBean.DataBean.DataChild dataChild2 = (GalleryInfoResponseBean.DataBean.DataChild) host.cameraItems.get(parentIndex);
                // Only the first parent row whose parentId equals the request's is touched. It
                // becomes checked only when anyMatch is false.
                if (!dataChild2.isParent() || dataChild2.getParentId() != requestBean.getParentId()) {
                    parentIndex++;
                } else {
                    dataChild2.setChecked(!anyMatch);
                    break;
                }
            }
        } else if (host.mode == ActivityKind.BurstActivity) {
            // In burst mode, a request that is not a burst type is first handed to the
            // application's camera gallery selection.
            if (!requestBean.isBurstType()) {
                LlcApplication.getContext().setCameraGallerySelectedList(requestBean);
            }
            // Burst children match on burst id rather than data identification. As in the camera
            // branch, an unchecked match still ends the search.
            String burstId = requestBean.getBurstId();
            int burstIndex = 0;
            while (true) {
                if (burstIndex >= host.burstItems.size()) {
                    break;
                }
                BurstInfoResponseBean.DataBean.DataChild dataChild3 = (BurstInfoResponseBean.DataBean.DataChild) host.burstItems.get(burstIndex);
                if (!dataChild3.isParent() && dataChild3.getBurstId().equals(burstId)) {
                    if (dataChild3.isChecked()) {
                        // Here checked is cleared before the type switch. The switch never reads
                        // it, so the result matches the camera branch.
                        dataChild3.setChecked(false);
                        // The per-type icon rules are the same as in the camera branch above.
                        switch (dataChild3.getType()) {
                            case 1:
                                dataChild3.setDisplayForwardedIcon(transferred && forwardedBean != null);
                                break;
                            case 3:
                                if (1 == actionType) {
                                    dataChild3.setDisplayForwardedIcon(transferred && forwardedBean != null);
                                    break;
                                } else if (2 == actionType) {
                                    dataChild3.setDisplayForwardedIcon(forwardedBean != null);
                                    break;
                                } else if (forwardedBean == null) {
                                    dataChild3.setDisplayForwardedIcon(false);
                                    for (int j = 0; j < LlcApplication.getContext().getGalleryInfoForwardedList().size(); j++) {
                                        GalleryInfoForwardedBean galleryInfoForwardedBean3 = (GalleryInfoForwardedBean) LlcApplication.getContext().getGalleryInfoForwardedList().get(j);
                                        long dateMillis3 = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", dataChild3.getDate(), false);
                                        ImageHelper imageHelper3 = ImageHelper.getInstance();
                                        String fileName3 = galleryInfoForwardedBean3.getFileName();
                                        String originalFileName3 = dataChild3.getOriginalFileName();
                                        imageHelper3.getClass();
                                        if (ImageHelper.isSameBaseName(fileName3, originalFileName3) && galleryInfoForwardedBean3.getFileCreateTime() == dateMillis3) {
                                            dataChild3.setDisplayForwardedIcon(true);
                                            break;
                                        }
                                    }
                                } else {
                                    dataChild3.setDisplayForwardedIcon(true);
                                    break;
                                }
                                break;
                            case 7:
                                if (1 == source) {
                                    dataChild3.setDisplayForwardedIcon(transferred && forwardedBean != null);
                                    break;
                                } else {
                                    if (6 == source) {
                                        dataChild3.setDisplayForwardedIcon(forwardedBean != null);
                                        break;
                                    } else if (forwardedBean == null) {
                                        dataChild3.setDisplayForwardedIcon(false);
                                        for (int j = 0; j < LlcApplication.getContext().getGalleryInfoForwardedList().size(); j++) {
                                            GalleryInfoForwardedBean galleryInfoForwardedBean4 = (GalleryInfoForwardedBean) LlcApplication.getContext().getGalleryInfoForwardedList().get(j);
                                            long dateMillis4 = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", dataChild3.getDate(), false);
                                            ImageHelper imageHelper4 = ImageHelper.getInstance();
                                            String fileName4 = galleryInfoForwardedBean4.getFileName();
                                            String originalFileName4 = dataChild3.getOriginalFileName();
                                            imageHelper4.getClass();
                                            if (ImageHelper.isSameBaseName(fileName4, originalFileName4) && galleryInfoForwardedBean4.getFileCreateTime() == dateMillis4) {
                                                dataChild3.setDisplayForwardedIcon(true);
                                                break;
                                            }
                                        }
                                    } else {
                                        dataChild3.setDisplayForwardedIcon(true);
                                        break;
                                    }
                                }
                                break;
                            default:
                                dataChild3.setDisplayForwardedIcon(forwardedBean != null);
                                break;
                        }
                        // Same guard as in the camera branch: only the row at
                        // positions[currentIndex] updates changed and iconDisplayed.
                        if (host.currentIndex < host.positions.length && burstIndex == host.positions[host.currentIndex.intValue()].intValue()) {
                            iconDisplayed = dataChild3.isDisplayForwardedIcon();
                            changed = true;
                        }
                    }
                    // Only the first child of this burst is handled
                    break;
                } else {
                    burstIndex++;
                }
            }
            // As in the camera branch, the first parent row with the request's parentId becomes
            // checked only when anyMatch is false.
            boolean anyMatch = host.burstItems.stream().filter(new ChildFilterPredicate(requestBean, 5)).anyMatch(new LutFilterPredicate(19));
            while (true) {
                if (parentIndex >= host.burstItems.size()) {
                    break;
                }
                BurstInfoResponseBean.DataBean.DataChild dataChild4 = (BurstInfoResponseBean.DataBean.DataChild) host.burstItems.get(parentIndex);
                if (!dataChild4.isParent() || dataChild4.getParentId() != requestBean.getParentId()) {
                    parentIndex++;
                } else {
                    dataChild4.setChecked(!anyMatch);
                    break;
                }
            }
        }
        ((DetailPanelBinding2) host.binding).rootView.post(new PopupItemRefresher(host, changed, iconDisplayed, 1));
    }
}
