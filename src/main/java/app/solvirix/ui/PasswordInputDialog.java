/*
 * Dialog fragment showing a title, a message and a text field, laid out according to mode. Mode 2
 * shows the title as a label, gives titleView a fixed string, and sends negative-button clicks
 * through a camera connection listener. Mode 1 also shows titleView and masks the input as a
 * password, as mode 2 does. Other modes put the title in the editable field and hide titleView.
 * The dialog is centered, wraps its height and ignores touches outside.
 */
package app.solvirix.ui;

import androidx.viewbinding.ViewBinding;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.analytics.CallbackAdapter;
import app.binding.EditPanelBinding;
import com.zennolor.jp.lumixlab.widget.CameraConnectionClickListener;

public class PasswordInputDialog extends BaseDownloadDialogFragment<EditPanelBinding> {
    public String title;
    public int mode;
    public CallbackAdapter listener;
    public String message;

    public PasswordInputDialog() {
        // message defaults to empty, so loadData has text to show when the caller sets none.
        this.message = "";
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return EditPanelBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        binding.titleView.setOnClickListener(new DialogButtonListener(this, 0));
        binding.positiveButton.setOnClickListener(new DialogButtonListener(this, 1));
        // mode must be set before setupListeners runs, because it picks the negative button's
        // handler.
        if (mode == 2) {
            binding.negativeButton.setOnClickListener(new CameraConnectionClickListener(getChildFragmentManager(),
                    new ActionAdapter(this, 1)));
        } else {
            binding.negativeButton.setOnClickListener(new DialogButtonListener(this, 2));
        }
    }

    @Override
    public final void loadData() {
        if (mode == 2) {
            binding.label.setVisibility(View.VISIBLE);
            binding.label.setText(title);
        } else {
            binding.input.setText(title);
        }
        binding.subtitleView.setText(message);
        // titleView is hidden first and shown again only for modes 1 and 2, where it is reset to
        // unselected on every load.
        binding.titleView.setVisibility(View.GONE);
        if (mode == 1 || mode == 2) {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setSelected(false);
            binding.input.setTransformationMethod(new PasswordTransformationMethod());
            if (mode == 2) {
                binding.titleView.setText(getString(2132017686));
            }
        }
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
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getHeightParam() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

}
