/*
 * On the action, looks up the LUT at the fragment's selectedPosition and starts LutActionTask mode
 * 1 on a new thread with that LUT's id and position.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutDownloadClickListener implements ActionCallback3 {
    public final LutFragment fragment;

    public LutDownloadClickListener(LutFragment lutFragment) {
        this.fragment = lutFragment;
    }

    @Override
    public final void onAction() {
        // 开启线程
        int lutId = ((LutCameraBean.DataBean.DataListBean) fragment.cameraLutItems.get(fragment.selectedPosition)).getLutId();
        new Thread(new LutActionTask(fragment, lutId, fragment.selectedPosition, 1)).start();
    }
}
