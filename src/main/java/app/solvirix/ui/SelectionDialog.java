/*
 * Centred dialog that shows one of two layouts, chosen by showFirstOption. One is the first-option
 * layout with its action button and one message string. The other is the option layout with a
 * different message. The action button gets a CameraConnectionClickListener built from the child
 * fragment manager and an ActionAdapter with code 3. optionsSource is a public field that this
 * class does not read.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.SelectionDialogBinding;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.CameraConnectionClickListener;

public class SelectionDialog extends BaseDownloadDialogFragment<SelectionDialogBinding> {

    /**
     * Defaults to true, so the first-option layout appears unless a caller clears the flag before
     * loadData runs.
     */
    public boolean showFirstOption = true;
    public LiveDeliveryCallback optionsSource;

    @Override
    public final int getThemeResId() {
        return R.style.Theme_SolvirixLab_Dialog;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SelectionDialogBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        // getChildFragmentManager requires the dialog to be attached to a host when setupListeners
        // runs.
        CameraConnectionClickListener listener = new CameraConnectionClickListener(
                getChildFragmentManager(),
                new ActionAdapter(this, 3)
        );
        binding.actionButton.setOnClickListener(listener);
    }

    @Override
    public final void loadData() {
        // All three views are hidden first, so each branch shows only what it needs. In the else
        // branch the action button stays hidden.
        binding.optionLayout.setVisibility(View.GONE);
        binding.firstOptionLayout.setVisibility(View.GONE);
        binding.actionButton.setVisibility(View.GONE);

        if (showFirstOption) {
            binding.firstOptionLayout.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.messageText.setText(getString(R.string.string_popup_onboarding_forcewifi));
        } else {
            binding.optionLayout.setVisibility(View.VISIBLE);
            binding.messageText.setText(getString(R.string.string_popup_onboarding_selectpair));
        }
    }
}
