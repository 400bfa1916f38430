/*
 * Configures a dialog fragment holding a single button. The dialog can be dismissed by touching
 * outside it and loads no data. Its layout comes from ButtonBinding, and the button's click goes
 * to a ClickDispatcher built with this fragment and action code 12.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import app.callback.ClickDispatcher;
import app.binding.ButtonBinding;

public class ButtonFragment extends BaseDownloadDialogFragment<ButtonBinding> {
    @Override
    public final boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    /**
     * Nothing to load here, because the dialog's content comes only from the inflated layout.
     */
    @Override
    public final void loadData() {
    }

    @Override
    public final int getHeightParam() {
        return -2;
    }

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ButtonBinding.inflate(inflater, container);
    }

    /**
     * The click handling lives in ClickDispatcher, which selects its behaviour from code 12 and
     * receives this fragment to act on.
     */
    @Override
    public final void setupListeners() {
        ((ButtonBinding) this.binding).button.setOnClickListener(new ClickDispatcher(this, 12));
    }
}
