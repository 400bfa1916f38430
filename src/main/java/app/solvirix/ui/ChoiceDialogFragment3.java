/*
 * Two-button dialog built from TwoButtonBinding. It is centred, wrap-content in height and not
 * dismissed by a touch outside it. Both buttons route to DialogButtonClickListener4, which reads
 * the public callback field. The second button's text comes from titleResId when the caller has
 * set it.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.analytics.CallbackAdapter;
import app.binding.TwoButtonBinding;
import androidx.viewbinding.ViewBinding;

/**
 * choice dialog
 *
 */
public class ChoiceDialogFragment3 extends BaseDownloadDialogFragment<TwoButtonBinding> {

    /**
     * -1 means unset; loadData uses its default string whenever this value is not above zero.
     */
    public int titleResId = -1;

    public CallbackAdapter callback;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return TwoButtonBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        // Kind 0 marks the first button and kind 1 the second; the listener treats every kind
        // other than 0 like the second.
        binding.firstButton.setOnClickListener(new DialogButtonClickListener4(this, 0));
        binding.secondButton.setOnClickListener(new DialogButtonClickListener4(this, 1));
    }

    @Override
    public final void loadData() {
        if (titleResId > 0) {
            binding.secondButton.setText(context.getString(titleResId));
        } else {
            binding.secondButton.setText(context.getString(2132017382));
        }
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }
}
