/*
 * Runnable that shows the share-failed message through the application context. The fragment
 * passed to the constructor is neither kept nor used.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutShowMessageTask implements Runnable {

    public LutShowMessageTask(LutFragment fragment) {}

    @Override
    public final void run() {
        String msg = LlcApplication.getContext()
                .getString(R.string.key_msg_share_lut_failed_other);
        LlcApplication.getContext().showMsg(msg);
    }
}
