/*
 * For transfer type 0, assigns the owner fragment's camera LUTs to free camera slots and records
 * one LutCameraPostBean per assignment in selectedLuts. The LUTs are first sorted by the int key
 * IndexExtractor(0) yields, then each scans lutList in order for a qualifying slot, marks it
 * selected and counts it in startTime. For every transfer type a LutIndexRunnable is then posted
 * to the main handler 500 ms later.
 */
package app.solvirix.ui;

import android.text.TextUtils;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.listeners.IndexExtractor;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class LutTransferTask implements Runnable {
    public final LutTransferFragment owner;
    public final int transferType;
    public final int sortKey;
    public final int sortOrder;

    public LutTransferTask(LutTransferFragment owner, int i3, int i4, int i5) {
        this.owner = owner;
        this.transferType = i3;
        this.sortKey = i4;
        this.sortOrder = i5;
    }

    @Override
    public final void run() {
        int i3 = this.transferType;
        if (i3 == 0) {
            LutTransferFragment lutTransferFragment = this.owner;
            // The sorted result is a new list that replaces cameraLuts, so the owner keeps the
            // sorted order afterwards.
            lutTransferFragment.cameraLuts = (List) lutTransferFragment.cameraLuts.stream().sorted(Comparator.comparingInt(new IndexExtractor(0))).collect(Collectors.toList());
            for (LutInfoEntity lutInfoEntity : (List<LutInfoEntity>) lutTransferFragment.cameraLuts) {
                // each LUT takes the first free, unselected slot of type 3
                for (int i4 = 0; i4 < lutTransferFragment.lutList.size(); i4++) {
                    LutCameraBean.DataBean.DataListBean dataListBean = (LutCameraBean.DataBean.DataListBean) lutTransferFragment.lutList.get(i4);
                    // Example: with free slots at 0 and 2, the first LUT takes 0 and the second
                    // takes 2, because setting select on slot 0 excludes it; a LUT that finds no
                    // slot gets no bean.
                    if (TextUtils.isEmpty(dataListBean.getLutName()) && !dataListBean.isSelect() && 3 == dataListBean.getLutType()) {
                        // startTime works as a count of filled slots here; LutNoticeTask sets it
                        // to 0 first.
                        lutTransferFragment.startTime += 1L;
                        dataListBean.setSelect(true);
                        LutCameraPostBean lutCameraPostBean = new LutCameraPostBean();
                        // The LUT name is shortened by truncateTo95 before it becomes the
                        // filename.
                        String strTruncateTo95 = AppUtilManager.truncateTo95(lutInfoEntity.getLutName());
                        String lutLocalPath = AppUtilManager.getLutLocalPath(lutInfoEntity);
                        ImageHelper imageHelper = ImageHelper.getInstance();
                        File file = new File(lutLocalPath);
                        imageHelper.getClass();
                        // The file size sent comes from ImageHelper.getAvailableBytes on the local
                        // LUT file.
                        int availableBytes = ImageHelper.getAvailableBytes(file);
                        lutCameraPostBean.setLutId(dataListBean.getLutId());
                        lutCameraPostBean.setFilename(strTruncateTo95);
                        lutCameraPostBean.setFileSize(availableBytes);
                        lutCameraPostBean.setTransferType(i3);
                        // The size is read before the add, so beans get transfer indexes 0, 1, 2
                        // and so on in assignment order.
                        lutCameraPostBean.setTransferIndex(lutTransferFragment.selectedLuts.size());
                        lutCameraPostBean.setTransferPath(lutLocalPath);
                        lutCameraPostBean.setDeviceLutId(lutInfoEntity.getLutId());
                        // index keeps the slot's position in lutList, while lutId is the camera
                        // slot's id and deviceLutId the local LUT's id.
                        lutCameraPostBean.setIndex(i4);
                        lutTransferFragment.selectedLuts.add(lutCameraPostBean);
                        // Ends the slot scan so each LUT fills at most one slot.
                        break;
                    }
                }
            }
        }
        // Posted for every transfer type, so the follow-up runs on the main thread half a second
        // later even when nothing was assigned.
        LlcApplication.mainHandler.postDelayed(new LutIndexRunnable(this), 500L);
    }
}
