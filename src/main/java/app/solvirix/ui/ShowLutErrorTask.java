/*
 * A Runnable that reads a string resource from the LUT fragment and shows it with
 * LutFragment.showToast. The fragment must still be attached when it runs, or getString throws.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

/**
 * Shows the LUT error message.
 */
public final class ShowLutErrorTask implements Runnable {

    public final LutFragment fragment;

    public ShowLutErrorTask(LutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String message = fragment.getString(2132017765);
        LutFragment.showToast(message);
    }
}
