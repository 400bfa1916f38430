/*
 * Loading prompt shown as a dialog that outside touches cannot dismiss. loadData shows the
 * progress bar, sets the message given at construction and sets an overlay to half opacity.
 * onStart removes the window's dim-behind flag and stretches the window to full width, while the
 * dialog stays centered with wrap-content height.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.binding.LoadingDialogBinding;
import androidx.viewbinding.ViewBinding;

/**
 * 加载提示相关Fragment
 */
public final class LoadingDialogFragment extends BaseDownloadDialogFragment<LoadingDialogBinding> {
    /**
     * Fixed at construction and shown by loadData.
     */
    public final String message;

    public LoadingDialogFragment(String message) {
        this.message = message;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return LoadingDialogBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {

    }

    @Override
    public final void loadData() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.messageText.setText(message);
        // 0.5f is half opacity; with FLAG_DIM_BEHIND cleared in onStart, this overlay provides the
        // dimming instead of the window.
        binding.overlay.setAlpha(0.5f);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog or its window may be null, and in that case the window changes are skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Applied after super.onStart, where DialogFragment shows the dialog, so the full
            // width goes onto the live window.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

}
