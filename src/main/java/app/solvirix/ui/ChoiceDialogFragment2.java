/*
 * Shows a centered confirmation dialog that wraps its content height and cannot be dismissed by
 * touching outside. Its title depends on mode, and its positive and negative buttons each get a
 * DialogClickListener7, tagged 0 and 1. mode must be set before setupListeners runs, because the
 * title is chosen there.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ChoiceDialogBinding;
import androidx.viewbinding.ViewBinding;

public class ChoiceDialogFragment2 extends BaseDownloadDialogFragment<ChoiceDialogBinding> {

    public AdapterHolder callback;
    public int selectedIndex;
    /**
     * Read only when the title is set: 0 selects one title string, and every other value selects
     * the other.
     */
    public int mode;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ChoiceDialogBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        // mode 0 picks the first string resource, and any other value, such as 1 or -1, picks the
        // second.
        binding.titleText.setText(getString(0 == mode ? 2132017803 : 2132017798));
        // Both buttons share this fragment and differ only by tag, 0 for positive and 1 for
        // negative.
        binding.positiveButton.setOnClickListener(new DialogClickListener7(this, 0));
        binding.negativeButton.setOnClickListener(new DialogClickListener7(this, 1));
    }

    @Override
    public final void loadData() {

    }
}
