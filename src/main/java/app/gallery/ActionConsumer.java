/*
 * Holds three captured objects and a mode so one Consumer type serves two jobs: in mode 0 it
 * counts gallery children that share a reference child's parent id, and in any other mode it posts
 * a frame task for a bitmap to the activity's UI thread. What first, second and third mean depends
 * on mode, and accept casts them to match, so a mode that does not fit the constructor arguments
 * fails with ClassCastException.
 */
package app.gallery;

import app.listeners.FrameComposer;
import app.listeners.FrameTaskRunnable;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public final class ActionConsumer implements Consumer {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionConsumer(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        boolean isParent;
        long parentId;
        long parentId2;
        // Mode 0 expects obj and first to be DataChild and second and third to be AtomicLong
        // counters that the caller reads once the consumer has run over its items.
        switch (this.mode) {
            case 0:
                GalleryInfoResponseBean.DataBean.DataChild dataChild = (GalleryInfoResponseBean.DataBean.DataChild) obj;
                GalleryInfoResponseBean.DataBean.DataChild dataChild2 = (GalleryInfoResponseBean.DataBean.DataChild) this.first;
                AtomicLong atomicLong = (AtomicLong) this.second;
                AtomicLong atomicLong2 = (AtomicLong) this.third;
                isParent = dataChild.isParent();
                // Parent entries are skipped, so only child items reach the counters.
                if (isParent) {
                    return;
                }
                parentId = dataChild.getParentId();
                parentId2 = dataChild2.getParentId();
                // Example: three non-parent items with the reference's parent id, one of them of
                // type 5, leave second at 3 and third at 1.
                if (parentId == parentId2) {
                    atomicLong.getAndIncrement();
                    if (5 == dataChild.getType()) {
                        atomicLong2.getAndIncrement();
                        break;
                    }
                }
                break;
            // Any mode other than 0 reads obj as the thumbnail, first as the activity, second as
            // the composer and third as the frame bitmap, and runOnUiThread makes the
            // FrameTaskRunnable run on the main thread whichever thread calls accept.
            default:
                Bitmap thumbnail = (Bitmap) obj;
                int defaultCode = TemplateAddFrameActivity.defaultCode;
                TemplateAddFrameActivity activity = (TemplateAddFrameActivity) this.first;
                FrameComposer frameComposer = (FrameComposer) this.second;
                Bitmap frame = (Bitmap) this.third;
                activity.runOnUiThread(new FrameTaskRunnable(activity, thumbnail, frameComposer, frame));
                break;
        }
    }
}
