package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.DialogBinding;
import viewbinding.ViewBinding;

/**
 * Centred dialog that ignores taps outside it; cancel and confirm share CameraRemoveClickListener,
 * told apart by 0 and 1.
 */
public class LutSheetDialog extends BaseDownloadDialogFragment<DialogBinding> {
    public CameraResultHandler listener;

    @Override
    public final boolean isCancelOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getWindowHeight() {
        // -2 is the layout value for wrap content, so the height follows the inflated binding.
        return -2;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        return DialogBinding.inflate(inflater, group);
    }

    @Override
    public final void initViews() {
        ((DialogBinding) this.binding).cancelButton.setOnClickListener(new CameraRemoveClickListener(this, 0));
        ((DialogBinding) this.binding).confirmButton.setOnClickListener(new CameraRemoveClickListener(this, 1));
    }
}
