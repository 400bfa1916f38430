/*
 * A Runnable posted by the LUT transfer dialog after one LUT finishes (action 0) or when the
 * transfer ends (any other action). For action 0 it reports progress, then either dismisses the
 * dialog or shows the next counter and posts the next pending LUT through the presenter. Any other
 * action calls the listener's onFinish when autoAdvance is set, or its onStart otherwise, and then
 * dismisses.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;

import app.binding.ProgressRowBinding;

public final class LutNavigationTask implements Runnable {
    public final LutTransferDialog owner;
    public final int action;
    public final int index;
    public final boolean autoAdvance;
    public final long timestamp;

    public LutNavigationTask(LutTransferDialog o, int a, int i, boolean b, long t) {
        owner = o;
        action = a;
        index = i;
        autoAdvance = b;
        timestamp = t;
    }

    @Override public void run() {
        boolean isLast;
        if (action == 0) {
            // index is the zero-based item just finished. Example: index 2 of 3 pending LUTs gives
            // 3 >= 3, so it is the last.
            isLast = index + 1 >= owner.pendingLuts.size();
            if (owner.listener != null) {
                owner.listener.onProgress(timestamp, autoAdvance, isLast);
            } else if (isLast) {
                owner.dismissAllowingStateLoss();
            }
            // The dialog is also closed when there is no presenter or nothing pending, since the
            // next item cannot be posted.
            if (isLast || owner.presenter == null || owner.pendingLuts.isEmpty() || index + 1 >= owner.pendingLuts.size()) {
                owner.dismissAllowingStateLoss();
            } else {
                if (!owner.isRemoving() && owner.isVisible()) {
                    ((ProgressRowBinding) owner.binding).thirdText.setText(String.format(owner.getResources().getString(2132017805), (index + 1) + 1, owner.pendingLuts.size()));
                    owner.setProgress(0);
                }
                LutCameraPostBean bean = owner.pendingLuts.get(index + 1);
                owner.presenter.postLutData(bean, owner);
            }
        } else {
            if (autoAdvance) {
                // In this branch listener is dereferenced without a null check, so it must be set.
                owner.listener.onFinish();
            } else {
                ProgressCallback callback = owner.listener;
                owner.context.getString(2132017343);
                callback.onStart();
            }
            owner.dismissAllowingStateLoss();
        }
    }
}
