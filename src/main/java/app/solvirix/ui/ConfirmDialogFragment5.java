/*
 * A dialog that shows message as the subtitle of an ItemCheckableBinding layout. Taps on the title
 * go to TipDialogClickListener as type 0, and taps on the check box go to it as type 1. Touching
 * outside the dialog does not cancel it, and onStart clears window flag 2 after the base class has
 * started the dialog.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ItemCheckableBinding;
import app.listeners.EditingActivityHolder;
import androidx.viewbinding.ViewBinding;

public class ConfirmDialogFragment5 extends BaseDownloadDialogFragment<ItemCheckableBinding> {
    /**
     * Defaults to empty, so loadData does not hand null to setText unless a caller assigns null.
     */
    public String message = "";
    public EditingActivityHolder updateInfo;

    @Override
    public final int getGravity() {
        return 17;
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
        return -1;
    }

    @Override
    public final ViewBinding createBinding(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return ItemCheckableBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void setupListeners() {
        ((ItemCheckableBinding) this.binding).titleText.setOnClickListener(new TipDialogClickListener(this, 0));
        ((ItemCheckableBinding) this.binding).checkBox.setOnClickListener(new TipDialogClickListener(this, 1));
    }

    @Override
    public final void loadData() {
        ((ItemCheckableBinding) this.binding).subtitleText.setText(this.message);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The dialog or its window may be absent, and in that case the flag is left unchanged.
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            this.getDialog().getWindow().clearFlags(2);
        }
    }
}
