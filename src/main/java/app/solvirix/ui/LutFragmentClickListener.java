/*
 * Click handler that hides the main activity's bottom navigation and switches the LUT fragment
 * into batch mode. It does nothing when the fragment has no host.
 */
package app.solvirix.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutFragmentClickListener implements View.OnClickListener {
    public final LutFragment fragment;

    public LutFragmentClickListener(@NonNull final LutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // host is cast to MainActivity, so it must be that activity whenever it is set.
        if (fragment.host != null) {
            ((MainActivity) fragment.host).hideBottomNavigation();
            fragment.setBatchMode(true);
        }
    }
}
