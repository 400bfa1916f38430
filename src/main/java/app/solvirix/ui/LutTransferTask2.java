/*
 * Background job that assigns a LutFragment's selected LUTs to free camera slots and builds post
 * beans for the transfer. It copies the camera data list, filters it with GalleryItemFilter(29),
 * and continues only if both lists are non-empty and fewer LUTs are selected than there are slots.
 * If the selection fits within the slots matching LutFilterPredicate(0), it sorts the selection
 * and pairs each LUT with the first slot that has no name and is not yet claimed. It then posts
 * the beans to the main thread through LutSelectionListener. Otherwise LutNoticeTask is posted.
 * The fragment's loading view is dismissed on every path.
 */
package app.solvirix.ui;

import android.text.TextUtils;

import app.listeners.GalleryItemFilter;
import app.listeners.IndexExtractor;
import app.analytics.ImageHelper;
import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class LutTransferTask2 implements Runnable {

    public final LutFragment fragment;
    public final LutCameraBean bean;
    /**
     * Copied unchanged into every post bean built by run.
     */
    public final int transferType;

    public LutTransferTask2(LutFragment owner, LutCameraBean bean, int type) {
        super();
        this.fragment = owner;
        this.bean = bean;
        this.transferType = type;
    }

    @Override
    public final void run() {

        ArrayList cameraLuts = new ArrayList<>();
        cameraLuts.addAll(bean.getData().getDataList());
        cameraLuts.removeIf(new GalleryItemFilter(29));
        // Uses strict less-than: a selection as large as the slot list only dismisses loading,
        // with no notice posted.
        if (!cameraLuts.isEmpty() && !this.fragment.selectedLuts.isEmpty() && this.fragment.selectedLuts.size() < cameraLuts.size()) {

            long lutCount = cameraLuts.stream().filter(new LutFilterPredicate(0)).count();

            ArrayList result = new ArrayList();
            // Example: 5 matching slots with 3 selected leads to assignment; 6 selected posts the
            // notice instead.
            if ((long) this.fragment.selectedLuts.size() <= lutCount) {
                this.fragment.selectedLuts = (List) this.fragment.selectedLuts.stream().sorted(Comparator.comparingInt(new IndexExtractor(0))).collect(Collectors.toList());

                for (LutInfoEntity entity : (List<LutInfoEntity>) this.fragment.selectedLuts) {
                    for (LutCameraBean.DataBean.DataListBean dataListBean : (ArrayList<LutCameraBean.DataBean.DataListBean>) cameraLuts) {
                        // 取第一个空闲且未被选中的相机槽位
                        if (TextUtils.isEmpty(dataListBean.getLutName()) && !dataListBean.isSelect()) {
                            // cameraLuts holds the same objects as the bean's list, so marking the
                            // slot claimed here also marks it in the bean. This flag makes later
                            // entities skip the slot. An entity that finds no free slot gets no
                            // post bean, so result can be shorter than the selection.
                            dataListBean.setSelect(true);
                            LutCameraPostBean lutPostBean = new LutCameraPostBean();
                            String fileName = AppUtilManager.truncateTo95(entity.getLutName());
                            String filePath = AppUtilManager.getLutLocalPath(entity);
                            ImageHelper imageHelper = ImageHelper.getInstance();
                            int size = imageHelper.getAvailableBytes(new File(filePath));

                            lutPostBean.setLutId(dataListBean.getLutId());
                            lutPostBean.setFilename(fileName);
                            lutPostBean.setFileSize(size);
                            lutPostBean.setTransferType(this.transferType);
                            // The transfer index is the count of beans built so far, giving 0, 1,
                            // 2 … across assigned LUTs only.
                            lutPostBean.setTransferIndex(result.size());
                            lutPostBean.setTransferPath(filePath);
                            lutPostBean.setDeviceLutId(entity.getLutId());
                            result.add(lutPostBean);
                            break;
                        }
                    }
                }

                // Loading is dismissed before the results are posted, and nothing is posted if no
                // slot was assigned.
                this.fragment.dismissLoading();
                if (!result.isEmpty()) {
                    LlcApplication.mainHandler.post(new LutSelectionListener(this, result));
                }
            } else {
                this.fragment.dismissLoading();
                LlcApplication.mainHandler.post(new LutNoticeTask(this));
            }

        } else {
            this.fragment.dismissLoading();
        }
    }
}
