/*
 * Dialog fragment on a FrameExifBinding layout with sixteen text inputs and fourteen numbered
 * buttons. One FocusChangeListener instance serves every input and one FrameExifClickListener with
 * argument 1 serves every numbered button, while the action button gets its own listener with
 * argument 0; touches on the touch_background view go to an OnTouchDispatcher. selectedItem is a
 * LiveData the dialog observes through an AutoTransferObserver, and clearAllFocus and hideKeyboard
 * drop input focus and the soft keyboard. viewModel and frame are public and not assigned in this
 * class.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import app.binding.FrameExifBinding;
import app.callback.AutoTransferObserver;
import app.core.SwitchingCallback;
import crop.view.OnTouchDispatcher;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

/**
 * The base class owns the binding field, so every method casts it back to FrameExifBinding.
 */
public class ColorPickerDialogFragment extends BaseDownloadDialogFragment<FrameExifBinding> {
    /**
     * Public and assigned outside this class.
     */
    public SwitchingCallback viewModel;
    public FrameEntity frame;
    /**
     * Raw MutableLiveData, so values put into it are not type-checked; loadData registers the
     * observer that reacts to them.
     */
    public final androidx.lifecycle.MutableLiveData selectedItem = new androidx.lifecycle.MutableLiveData();

    @Override
    public final boolean isCancelableOnTouchOutside() {
        // False means a touch outside the dialog does not dismiss it.
        return false;
    }

    @Override
    public final int getThemeResId() {
        // Literal style resource id handed to the base dialog; a literal is not updated if the
        // resources are regenerated.
        return 2132082978;
    }

    @Override
    public final int getHeightParam() {
        // Height value handed to the base class for the dialog window.
        return -1;
    }

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Delegates to the generated FrameExifBinding.inflate with the given inflater and parent.
        return FrameExifBinding.inflate(layoutInflater, viewGroup);
    }

    /**
     * Only the action button is wired here, with argument 0; the numbered buttons get argument 1
     * in loadData.
     */
    @Override
    public final void setupListeners() {
        ((FrameExifBinding) this.binding).actionButton.setOnClickListener(new FrameExifClickListener(this, 0));
    }

    /**
     * Wires the rest of the view: the touch background, the focus listener on all sixteen inputs,
     * the numbered buttons and the selectedItem observer.
     */
    @Override
    public final void loadData() {
        ((FrameExifBinding) this.binding).root.findViewById(R.id.touch_background).setOnTouchListener(new OnTouchDispatcher(this, 4));
        // One instance is shared by every input, so any per-input behaviour depends on the View
        // passed to it.
        FocusChangeListener focusChangeListener = new FocusChangeListener(this, 0);
        ((FrameExifBinding) this.binding).input1.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input2.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input3.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input4.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input5.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input6.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input7.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input8.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input9.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input10.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input11.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input12.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input13.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input14.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input15.setOnFocusChangeListener(focusChangeListener);
        ((FrameExifBinding) this.binding).input16.setOnFocusChangeListener(focusChangeListener);
        // Argument 1 sets these apart from the action button's argument 0; one instance serves all
        // fourteen buttons.
        FrameExifClickListener frameExifClickListener = new FrameExifClickListener(this, 1);
        ((FrameExifBinding) this.binding).button1.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button2.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button3.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button4.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button5.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button6.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button7.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button8.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button9.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button10.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button11.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button12.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button13.setOnClickListener(frameExifClickListener);
        ((FrameExifBinding) this.binding).button14.setOnClickListener(frameExifClickListener);
        // Observing with the fragment as LifecycleOwner makes LiveData drop the observer once the
        // fragment is destroyed.
        this.selectedItem.observe(this, new AutoTransferObserver(this, 4));
    }

    /**
     * Covers all sixteen inputs one by one; an input added to the layout needs a line here and in
     * loadData.
     */
    public final void clearAllFocus() {
        ((FrameExifBinding) this.binding).input1.clearFocus();
        ((FrameExifBinding) this.binding).input2.clearFocus();
        ((FrameExifBinding) this.binding).input3.clearFocus();
        ((FrameExifBinding) this.binding).input4.clearFocus();
        ((FrameExifBinding) this.binding).input5.clearFocus();
        ((FrameExifBinding) this.binding).input6.clearFocus();
        ((FrameExifBinding) this.binding).input7.clearFocus();
        ((FrameExifBinding) this.binding).input8.clearFocus();
        ((FrameExifBinding) this.binding).input9.clearFocus();
        ((FrameExifBinding) this.binding).input10.clearFocus();
        ((FrameExifBinding) this.binding).input11.clearFocus();
        ((FrameExifBinding) this.binding).input12.clearFocus();
        ((FrameExifBinding) this.binding).input13.clearFocus();
        ((FrameExifBinding) this.binding).input14.clearFocus();
        ((FrameExifBinding) this.binding).input15.clearFocus();
        ((FrameExifBinding) this.binding).input16.clearFocus();
    }

    public final void hideKeyboard() {
        // The string service name is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService("input_method");
        // Call only while the dialog exists, since getDialog() is dereferenced directly.
        View currentFocus = getDialog().getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as is.
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog's window exists; a null window skips the
        // adjustments.
        Window window = getDialog().getWindow();
        if (window != null) {
            // Applies the same value to width and height, then clears one window flag and adds
            // another, each time the dialog starts.
            window.setLayout(-1, -1);
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
        }
    }
}
