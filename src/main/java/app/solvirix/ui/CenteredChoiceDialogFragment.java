/*
 * A dialog fragment over DialogChoiceBinding that outside touches do not close. It uses
 * DialogTheme, returns -2 (Android's WRAP_CONTENT) as its height parameter and 17 (Android's
 * Gravity.CENTER) as its gravity, and loads no data.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.DialogChoiceBinding;

import com.zennolor.jp.lumixlab.R;

public class CenteredChoiceDialogFragment extends BaseDownloadDialogFragment<DialogChoiceBinding> {
    /**
     * Public and not assigned anywhere in this class.
     */
    public GalleryActionCallback contentAdapter;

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
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return DialogChoiceBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void loadData() {
    }

    /**
     * Both buttons get a GalleryConfirmClickListener bound to this fragment; index 0 marks the
     * positive button and index 1 the negative one.
     */
    @Override
    public final void setupListeners() {
        ((DialogChoiceBinding)this.binding).positiveButton.setOnClickListener(new GalleryConfirmClickListener(this,0));
        ((DialogChoiceBinding)this.binding).negativeButton.setOnClickListener(new GalleryConfirmClickListener(this,1));
    }
}
