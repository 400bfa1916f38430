/*
 * The dialog carries fixed content from its layout and a single button whose click goes to the
 * shared dialog action handler.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import databinding.LiveDeliveryItemBinding;

/**
 * Centered, wrap-content notice dialog with one button. Touching outside does not cancel it.
 */
public class LiveDeliveryItemFragment extends BaseDownloadDialogFragment<LiveDeliveryItemBinding> {
    @Override
    public final int getGravity() {
        // Gravity, height and theme return the same values as TextDialogFragment, so the two
        // dialogs are placed and themed alike.
        return 17;
    }

    @Override
    public final int getHeightParam() {
        return -2;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return LiveDeliveryItemBinding.inflate(layoutInflater, viewGroup);
    }

    /**
     * Nothing is bound here; the dialog shows only what its layout inflates.
     */
    @Override
    public final void loadData() {
    }

    /**
     * The button uses DialogActionListener action 12.
     */
    @Override
    public final void setupListeners() {
        ((LiveDeliveryItemBinding) this.binding).button.setOnClickListener(new DialogActionListener(this, 12));
    }
}
