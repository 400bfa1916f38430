/*
 * Shows a centered text message dialog: loadData sets the text and posts dismissTask on the main
 * thread after three seconds, and onDestroyView removes that pending task once the view is gone.
 * Closing by an outside tap follows the cancelable field, and onStart removes the background
 * dimming.
 */
package app.solvirix.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import app.binding.ItemTextBinding;

public class TimedMessageDialog extends BaseDownloadDialogFragment<ItemTextBinding> {
    public String message = "";
    public boolean cancelable;
    /**
     * Bound to the main looper, so the delayed task runs on the UI thread whichever thread creates
     * the dialog.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BackgroundTask2 dismissTask = new BackgroundTask2(this, 1);

    @Override
    public final void setupListeners() {
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return cancelable;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ItemTextBinding.inflate(inflater, container);
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getHeightParam() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final void loadData() {
        binding.textView.setText(message);

        // Each loadData call posts another run after 3000 ms; earlier pending runs are removed
        // only in onDestroyView.
        handler.postDelayed(dismissTask, 3000);
    }

    @Override
    public final void onDestroyView() {
        handler.removeCallbacks(dismissTask);
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Both the dialog and its window are checked because the flag can only be cleared once a
        // window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
