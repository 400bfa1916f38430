/*
 * Dispatches clicks for the text input dialog by action index. Action 0 closes the dialog, 1 hides
 * the soft keyboard, 2 checks and submits the text, and any other value swaps the confirm view
 * back to the error view.
 */
package app.solvirix.ui;

import android.text.TextUtils;
import android.view.View;

import app.analytics.AppUtilManager;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int action;
    public final TextInputFragment dialog;

    public DialogClickListener3(TextInputFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                TextInputFragment fragment = this.dialog;
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened
                // explicitly stays open.
                fragment.inputMethodManager.hideSoftInputFromWindow(fragment.binding.input.getWindowToken(), 2);
                break;
            case 2:
                TextInputFragment fragmentNext = this.dialog;
                String inputStr = fragmentNext.binding.input.getText().toString();
                // Empty input does nothing. Text with any non-ASCII character shows the confirm
                // view instead of being submitted, and only all-ASCII text reaches the listener
                // and closes the dialog.
                if (!TextUtils.isEmpty(inputStr)) {
                    if (AppUtilManager.hasNonAsciiChars(inputStr)) {
                        fragmentNext.binding.errorView.setVisibility(View.INVISIBLE);
                        fragmentNext.binding.confirmView.setVisibility(View.VISIBLE);
                    } else {
                        fragmentNext.listener.onText(fragmentNext.binding.input.getText().toString());
                        fragmentNext.dismiss();
                    }
                }
                break;
            default:
                fragmentNext = this.dialog;
                fragmentNext.binding.confirmView.setVisibility(View.GONE);
                fragmentNext.binding.errorView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
