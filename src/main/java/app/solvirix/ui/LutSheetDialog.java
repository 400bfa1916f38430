/*
 * Configures a centered input dialog that keeps a fixed theme and height setting and ignores
 * touches outside it. Cancel and confirm each get a CameraRemoveClickListener, told apart by
 * action 0 and 1; there is no data to load.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.InputDialogBinding;
import androidx.viewbinding.ViewBinding;

public class LutSheetDialog extends BaseDownloadDialogFragment<InputDialogBinding> {
    public CameraResultHandler listener;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        // Returning false keeps a tap outside the dialog from closing it, so the user must pick
        // cancel or confirm.
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return -2;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        return InputDialogBinding.inflate(inflater, group);
    }

    @Override
    public final void setupListeners() {
        this.binding.cancelButton.setOnClickListener(new CameraRemoveClickListener(this, 0));
        this.binding.confirmButton.setOnClickListener(new CameraRemoveClickListener(this, 1));
    }
}
