/*
 * Builds a preview bitmap for one LUT entry in EditingActivity's list and returns the entry's
 * position, or -1 when the activity's current page has changed since the task was created. A
 * preview is rebuilt only when the entry's token differs from the activity's refreshCount.
 * Afterwards the token is set to refreshCount, so repeated calls within one refresh do nothing.
 * The preview is made by setting the LUT into the activity's editResult and running its filter
 * group over cachedBitmap.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.analytics.ImageHelper;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LutBitmapCallable implements Callable {

    public final EditingActivity editingActivity;
    /**
     * The page the task was created for; it is compared with currentPage when the task runs.
     */
    public final int page;
    public final int position;

    public LutBitmapCallable(
            EditingActivity editingActivity,
            int page,
            int position) {
        this.editingActivity = editingActivity;
        this.page = page;
        this.position = position;
    }

    @Override
    public final Object call() {
        int finalI = this.position;
        EditingActivity editingActivity = this.editingActivity;

        if (page == editingActivity.currentPage) {
            try {
                /* Previews are only built while auto lut is allowed and the binder is present. */
                if (editingActivity.allowAutoLut && editingActivity.activityBinder != null) {
                    ArrayList list = editingActivity.lutList;
                    // Positions past the end of the list are returned without any work.
                    if (finalI < list.size()) {
                        /* Get the .lut file. If its token differs from the refresh count, rebuild its preview. */
                        EditLutListBean editLutListBean = (EditLutListBean) list.get(finalI);

                        if (editLutListBean.getLutToken() != editingActivity.refreshCount) {
                            /* Get lutBitmap from its path. */
                            ImageHelper imageHelper = ImageHelper.getInstance();
                            Long lutId = editLutListBean.getLutId();
                            imageHelper.getClass();
                            String lutBitmapPath = ImageHelper.getLutBitmapPath(lutId);
                            ImageHelper.getInstance().getClass();
                            // The LUT bitmap is decoded before the id check, so it is read even
                            // for id -99.
                            Bitmap decodeBitmapFile = ImageHelper.decodeBitmapFile(lutBitmapPath);
                            /* Apply it to editResult */
                            if (editLutListBean.getLutId() != -99) {
                                editingActivity.editResult.setLut(1.0f, decodeBitmapFile, editingActivity.editInfo);
                            } else {
                                editingActivity.editResult.resetLut(editingActivity.editInfo);
                            }
                            Bitmap applyFilterGroup = editingActivity.applyFilterGroup(editingActivity.cachedBitmap, editingActivity.editResult.filterGroup);
                            editLutListBean.setLutBitmap(applyFilterGroup);
                            // The token is updated only after the preview is stored, so an
                            // exception before this point leaves the entry stale for the next
                            // call.
                            editLutListBean.setLutToken(editingActivity.refreshCount);
                        }
                    }
                }
            } catch (Throwable e) {
                /* Failures are ignored; the position is still returned. */
                synchronized (ThreadLock.class) {
                }
            }
        } else {
            // -1 tells the caller that the page moved on and nothing was built.
            finalI = -1;
        }
        return finalI;
    }
}
