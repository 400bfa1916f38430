/*
 * A centered dialog with a single button. Its width is the screen width minus a margin on each
 * side, and its height wraps its content. The base dialog class calls these overrides to inflate
 * the binding, attach the button listener and size the window. It has no data to load, and touches
 * outside the dialog do not dismiss it.
 */
package app.solvirix.ui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.binding.InfoButtonBinding;
import androidx.viewbinding.ViewBinding;

public class ScreenWidthFragment extends BaseDownloadDialogFragment<InfoButtonBinding> {

    @Override public boolean isCancelableOnTouchOutside() { return false; }

    @Override public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return InfoButtonBinding.inflate(inflater, parent);
    }

    @Override public void setupListeners() {
        binding.button.setOnClickListener(new DialogActionListener(this, 17));
    }

    @Override public void loadData() {
    }

    /**
     * Example: a 1440 px wide screen and a 48.0 px dimension give 1440 - 48 - 48 = 1344. The
     * fractional part of the float is dropped by the cast.
     */
    @Override public int getDialogWidth() {
        Activity activity = getActivity();
        if (activity != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            float standardPadding = context.getResources().getDimension(2131165444);
            int availableWidth = (int) (screenWidth - standardPadding - standardPadding);
            return availableWidth;
        }
        // Falls back to matching the parent width while no activity is attached and no display
        // metrics can be read.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override public int getHeightParam() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override public int getGravity() {
        return Gravity.CENTER;
    }

    @Override public int getThemeResId() {
        return 2132083013;
    }
}
