/*
 * On click, shows a loading indicator and starts a LUT share on the application's executor, but
 * only when the fragment has at least one selected LUT.
 */
package app.solvirix.ui;

import android.view.View;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutFragmentClickListener2 implements View.OnClickListener {

    public final LutFragment fragment;

    public LutFragmentClickListener2(LutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LutFragment lutFragment = this.fragment;

        // With an empty selection the click does nothing, and no loading indicator appears.
        if (!lutFragment.selectedLuts.isEmpty()) {
            lutFragment.showLoading();
            Runnable task = new LutShareTask(lutFragment);
            lutFragment.getClass();
            LlcApplication.executor.execute(task);
        }
    }
}
