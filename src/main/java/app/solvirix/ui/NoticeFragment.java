/*
 * A centered, full-height notice dialog with an optional title, a message and one button. Callers
 * fill title, message and callback through setContent before the dialog loads its data. loadData
 * copies them into the views, and the button gets a click listener built from this dialog. Touches
 * outside the dialog do not dismiss it.
 */
package app.solvirix.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.binding.NoticeBinding;
import androidx.viewbinding.ViewBinding;

public class NoticeFragment extends BaseDownloadDialogFragment<NoticeBinding> {

    public String title = "";
    public String message = "";
    public ActionListener callback;

    /**
     * Must be called before loadData runs, because only then are the fields copied into the views.
     * Later calls do not update a shown dialog.
     */
    public void setContent(String t, String m, ActionListener cb) {
        title = t;
        message = m;
        callback = cb;
    }

    @Override public boolean isCancelableOnTouchOutside() { return false; }

    @Override public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return NoticeBinding.inflate(inflater, parent);
    }

    @Override public void setupListeners() {
        binding.button.setOnClickListener(new DialogActionListener(this, 10));
    }

    @Override public void loadData() {
        // An empty or null title hides the title view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
        // The message is always set. The default is an empty string, so an unset message leaves
        // the text empty rather than failing.
        binding.messageText.setText(message);
    }

    @Override public int getHeightParam()           { return WindowManager.LayoutParams.MATCH_PARENT; }
    @Override public int getGravity()               { return Gravity.CENTER; }
    @Override public int getThemeResId()            { return 2132083013; }
}
