/*
 * A centered, wrap-content confirmation dialog whose wording comes from the success flag fixed at
 * construction. OK and cancel get DialogClickListener2 handlers tagged 0 and 1. loadData fills the
 * info text and the cancel button's label. Touching outside the dialog does not cancel it.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ConfirmDialogBinding;
import androidx.viewbinding.ViewBinding;

public final class ConfirmDialogFragment2 extends BaseDownloadDialogFragment {
    public final boolean isSuccess;

    /**
     * Not assigned anywhere in this class; callers set it.
     */
    public ActionCallback listener;

    public ConfirmDialogFragment2(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ConfirmDialogBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        ((ConfirmDialogBinding) binding).buttonOk.setOnClickListener(new DialogClickListener2(this, 0));

        ((ConfirmDialogBinding) binding).cancelButton.setOnClickListener(new DialogClickListener2(this, 1));
    }

    @Override
    public final void loadData() {
        String message;
        String button;

        // The flag picks one of two message and label pairs. Only the info text and the cancel
        // button change, and the OK button keeps its text from the layout.
        if (isSuccess) {
            message = getString(2132017972);
            button = getString(2132017940);
        } else {
            message = getString(2132017949);
            button = getString(2132017939);
        }

        ((ConfirmDialogBinding) binding).infoText.setText(message);

        ((ConfirmDialogBinding) binding).cancelButton.setText(button);
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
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
}
