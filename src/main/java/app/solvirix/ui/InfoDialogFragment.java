/*
 * A centered, wrap-content dialog with one action button, wired to DialogActionListener with tag
 * 5. Touching outside cancels it.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ButtonRowBinding4;
import androidx.viewbinding.ViewBinding;

public class InfoDialogFragment  extends BaseDownloadDialogFragment<ButtonRowBinding4> {

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ButtonRowBinding4.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        ((ButtonRowBinding4) binding).actionButton.setOnClickListener(new DialogActionListener(this,5));
    }

    /**
     * Left empty: everything shown comes from the inflated layout.
     */
    @Override
    public final void loadData() {
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }
    @Override
    public final boolean isCancelableOnTouchOutside() {
        return true;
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
