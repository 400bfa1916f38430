/*
 * Routes a click to one of two actions chosen by the kind given at construction. Kind 0 calls the
 * activity's onBackgroundHook, and any other kind hides the soft keyboard from the view that
 * currently holds focus.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zennolor.jp.lumixlab.controller.activity.Template1SelectColorActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Template1SelectColorActivity activity;

    public ActivityClickListener(Template1SelectColorActivity template1SelectColorActivity, int i) {
        this.kind = i;
        this.activity = template1SelectColorActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Template1SelectColorActivity activity = this.activity;
                activity.onBackgroundHook();
                break;
            default:
                Template1SelectColorActivity template1SelectColorActivity = this.activity;
                View currentFocus = template1SelectColorActivity.getCurrentFocus();
                // With no focused view there is no window token to pass, so the keyboard is left
                // as it is.
                if (currentFocus != null) {
                    ((InputMethodManager) template1SelectColorActivity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    break;
                } else {
                    return;
                }
        }

    }
}
