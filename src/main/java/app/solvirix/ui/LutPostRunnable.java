/*
 * Posts a camera LUT through the fragment's repository when run, passing the fragment itself as
 * the last argument.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutPostRunnable implements Runnable {
    public final LutFragment fragment;

    public LutPostRunnable(LutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LutFragment f = this.fragment;
        // The first argument is 2, and the bean is freshly constructed with nothing set on it.
        f.repository.postCameraLut(2, new LutCameraPostBean(), f);
    }
}
