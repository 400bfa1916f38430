package app.dispatch2;

import app.listeners.TransferBaseActivity;
import app.solvirix.ui.BaseCameraFragment;

import com.zennolor.jp.lumixlab.bean.AutoTransferResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * Per-item step of the camera's file lists. Modes 1 and 4 turn one entry of an auto transfer page
 * into a transfer request, appended to the pending files of a screen (1) or of the camera
 * fragment (4), and add its size to the page total. Mode 2 stamps one camera gallery item with
 * the id of its date group and the slot it was read from.
 */
public final class TransferItemConsumer implements Consumer {
    public final int mode;
    public final Object target;
    public final Object extra;

    public TransferItemConsumer(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 1:
                collect(((TransferBaseActivity) target).pendingFiles, (AutoTransferResponseBean.DataBean.DataChild) obj);
                break;
            case 4:
                collect(((BaseCameraFragment) target).pendingItems, (AutoTransferResponseBean.DataBean.DataChild) obj);
                break;
            case 2:
                GalleryInfoResponseBean.DataBean.DataChild item = (GalleryInfoResponseBean.DataBean.DataChild) obj;
                item.setParentId(((AtomicInteger) target).get());
                item.setSlotInfo((String) extra);
                break;
            default:
                break;
        }
    }

    private void collect(List pending, AutoTransferResponseBean.DataBean.DataChild child) {
        ImageRequestBean bean = new ImageRequestBean(null, child.getSlotInfo(), -1, child.getImageId(),
                child.getOriginalFileName(), child.getType(), String.valueOf(-1), 0, 0, child.getSize(),
                child.getRawSize(), child.getTime(), child.getDate(), child.getPhotoStyle(), child.getRating(),
                child.getOrientation(), false, false, false, child.getHiresoMode(), child.getSynthesis());
        pending.add(bean);
        ((AtomicLong) extra).addAndGet(bean.getUnNullSize());
    }
}
