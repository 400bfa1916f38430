/*
 * Centred dialog with no click listeners. Once loadData runs, it posts a BackgroundTask2 with code
 * 7 to run 30 seconds later on its own Handler.
 */
package app.solvirix.ui;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.DelayedDialogBinding;
import com.zennolor.jp.lumixlab.R;

public class DelayedDismissDialog extends BaseDownloadDialogFragment<DelayedDialogBinding> {

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, so the dialog
     * must be constructed on a thread that has a looper, such as the main thread.
     */
    public final Handler handler = new Handler();

    @Override
    public final int getThemeResId() {
        return R.style.Theme_SolvirixLab_Dialog;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DelayedDialogBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {}

    @Override
    public final void loadData() {
        // 30000 ms is 30 seconds. Each loadData call posts one more callback, and this class
        // removes none of them.
        handler.postDelayed(new BackgroundTask2(this, 7), 30000L);
    }
}
