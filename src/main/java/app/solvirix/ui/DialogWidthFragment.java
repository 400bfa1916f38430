/*
 * A centered dialog whose width is the screen width less a margin on each side and whose height
 * wraps its content. The base dialog class calls the overrides below to build the binding, attach
 * the action button's click listener and size the window. Touches outside the dialog do not
 * dismiss it.
 */
package app.solvirix.ui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.binding.ItemButtonsBinding;
import androidx.viewbinding.ViewBinding;

public class DialogWidthFragment extends BaseDownloadDialogFragment<ItemButtonsBinding> {

    public WifiConnectResultHandler adapter;

    @Override
    public int getThemeResId() {
        return 2132083013;
    }

    @Override public boolean isCancelableOnTouchOutside() { return false; }

    @Override public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return ItemButtonsBinding.inflate(inflater, parent);
    }

    @Override public void setupListeners() {
        binding.actionButton.setOnClickListener(new DialogActionListener(this, 18));
    }

    @Override public void loadData() {
    }

    /**
     * Returns the dialog width in pixels. Example: a 1080 px wide display and a 32.0 px dimension
     * give 1080 - 32 - 32 = 1016. The float result is truncated by the int cast.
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
        // With no attached activity there are no display metrics to read, so the window simply
        // fills its parent's width.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override public int getHeightParam() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override public int getGravity() {
        return Gravity.CENTER;
    }
}
