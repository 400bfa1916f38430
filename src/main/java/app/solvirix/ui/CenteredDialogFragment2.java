/*
 * A dialog fragment over DialogButtonsBinding4 that outside touches do not close. It uses
 * DialogTheme, returns -2 (Android's WRAP_CONTENT) as its height parameter and 17 (Android's
 * Gravity.CENTER) as its gravity, and loads no data.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.DialogButtonsBinding4;
import app.listeners.TemplateAddFrameListener;

import com.zennolor.jp.lumixlab.R;

public class CenteredDialogFragment2 extends BaseDownloadDialogFragment<DialogButtonsBinding4> {
    /**
     * Public and not assigned anywhere in this class.
     */
    public TemplateAddFrameListener contentAdapter;

    @Override 
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override 
    public final int getThemeResId() {
        return R.style.DialogTheme;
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
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        return DialogButtonsBinding4.inflate(inflater, group);
    }

    @Override
    public final void loadData() {
    }

    /**
     * Both buttons get a DismissClickListener bound to this fragment; index 0 marks the positive
     * button and index 1 the negative one.
     */
    @Override
    public final void setupListeners() {
        ((DialogButtonsBinding4)this.binding).positiveButton.setOnClickListener(new DismissClickListener(this,0));
        ((DialogButtonsBinding4)this.binding).negativeButton.setOnClickListener(new DismissClickListener(this,1));
    }
}
