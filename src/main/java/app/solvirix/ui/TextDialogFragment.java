/*
 * Shows a one-button message dialog through BaseDownloadDialogFragment. loadData puts message into
 * the textView of a ButtonTextBinding, and setupListeners wires the button to a
 * DialogActionListener with code 8.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import app.binding.ButtonTextBinding;

public class TextDialogFragment extends BaseDownloadDialogFragment<ButtonTextBinding> {
    /**
     * Set before loadData runs; a null message leaves the text view empty.
     */
    public String message;

    /**
     * Public so the creator can attach it; this class does not read it.
     */
    public LiveDeliveryFinishListener liveDeliveryFinishListener;

    @Override
    public final int getGravity() {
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
        return ButtonTextBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void loadData() {
        ((ButtonTextBinding) this.binding).textView.setText(this.message);
    }

    @Override
    public final void setupListeners() {
        ((ButtonTextBinding) this.binding).button.setOnClickListener(new DialogActionListener(this, 8));
    }
}
