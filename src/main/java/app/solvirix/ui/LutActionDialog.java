/*
 * Confirmation dialog whose text loadData builds from state and lutName. State 0 hides the message
 * and uses a fixed deletion title. Any other state shows a message formatted with lutName. States
 * 0, 1 and 2 each set their own action label, while other values, including the default -1, leave
 * the label as laid out. The dialog ignores outside touches, wraps its height and is centered.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.ActionDialogBinding;
import androidx.viewbinding.ViewBinding;

public class LutActionDialog extends BaseDownloadDialogFragment<ActionDialogBinding> {
    public String lutName;
    public int state = -1;
    public ActionCallback3 listener;


    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ActionDialogBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        // Confirm and cancel share one listener class, told apart by the index 0 or 1.
        binding.confirmButton.setOnClickListener(new NoticeDialogClickListener(this,0));
        binding.cancelButton.setOnClickListener(new NoticeDialogClickListener(this, 1) );
    }

    @Override
    public final void loadData() {
        binding.messageText.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        binding.titleText.setText(state == 0 ? "LUTを削除" : getString(2132017760));

        if (state != 0) {
            String message = String.format(getString(2132017757), lutName);
            binding.messageText.setText(message);
        }

        switch (state) {
            case 0:
                // LUT deletion
                binding.actionButton.setText(2132017806);
                break;
            case 1:
                binding.actionButton.setText(2132017758);
                break;
            case 2:
                binding.actionButton.setText(2132017759);
                break;
        }
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getGravity() {
        return android.view.Gravity.CENTER;
    }
}
