/*
 * Base class for dialog fragments; each subclass supplies the theme, the cancel rule, gravity,
 * height, view binding, data loading and listeners. onCreate applies the theme. onCreateDialog
 * applies the cancel rule and a key listener. onCreateView inflates the binding. onViewCreated
 * calls loadData before setupListeners. onStart sizes the window. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.solvirix.ui;

import androidx.viewbinding.ViewBinding;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

public abstract class BaseDownloadDialogFragment<T extends ViewBinding> extends DialogFragment {
    public Context context;
    public Dialog dialog;
    /**
     * Set in onCreateView and cleared in onDestroyView, so subclasses may use it only while the
     * view exists.
     */
    public T binding;

    public abstract boolean isCancelableOnTouchOutside();

    public abstract int getHeightParam();

    public abstract int getGravity();

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void setupListeners();

    public abstract void loadData();


    public abstract int getThemeResId();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, getThemeResId());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        // One flag controls both touch-outside cancel and back-key cancel, so a subclass cannot
        // allow one without the other.
        setCancelable(isCancelableOnTouchOutside());
        this.dialog.setOnKeyListener(new DialogKeyListener(this, 0));
        return this.dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (T) createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the super call, so the fragment keeps no view references after its view
        // is torn down.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        Window window;
        WindowManager.LayoutParams layoutParams;
        super.onStart();
        Dialog dialog = this.dialog;
        // The window is sized only once onCreateDialog has stored a dialog. The attributes are set
        // again on every start.
        if (dialog != null) {
            window = dialog.getWindow();
            layoutParams = window.getAttributes();
            layoutParams.gravity = getGravity();
            layoutParams.width = getDialogWidth();
            layoutParams.height = getHeightParam();
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData runs first, so anything wired in setupListeners runs after data loading has
        // begun.
        loadData();
        setupListeners();
    }

    /**
     * 取得 Dialog 的宽度（画面宽度(象素) - XML 的 marginTop *2）
     */
    public int getDialogWidth() {
        Activity activity = getActivity();
        int screenWidth = -1;
        if (activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float margin = LlcApplication.getContext().getResources().getDimension(R.dimen.layout_top_margin32);
            // Example: a 1080-pixel screen with a 32-pixel margin gives 1080 - 32 - 32 = 1016.
            // With no activity the width stays -1, which as a LayoutParams width is MATCH_PARENT.
            screenWidth = (int) (metrics.widthPixels - margin - margin);
        }
        return screenWidth;
    }

    /** Closes the dialog at once, as DialogFragment.dismissNow does in later fragment releases. */
    public void dismissNow() {
        dismissAllowingStateLoss();
        if (isAdded()) {
            getParentFragmentManager().executePendingTransactions();
        }
    }
}
