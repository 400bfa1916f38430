/*
 * Shows a full-width bottom sheet that wraps its content height and closes on an outside touch.
 * Its three text rows each get a GalleryPickerClickListener that tells them apart by an index, and
 * the first row is enabled only when confirmEnabled is set.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.TextPairBinding;

public class BottomDialogFragment extends BaseDownloadDialogFragment<TextPairBinding> {
    public GalleryHolder callback;
    /**
     * Only loadData reads this, so changing it has no effect on the row until loadData runs again.
     */
    public boolean confirmEnabled;

    @Override
    public final int getThemeResId() {
        return 2132083012;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return TextPairBinding.inflate(inflater, container);
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final void setupListeners() {
        // The index passed with each listener picks the action, and the order pairs thirdText with
        // 0, firstText with 1 and secondText with 2, which is not the order of the views.
        binding.thirdText.setOnClickListener(new GalleryPickerClickListener(this, 0));
        binding.firstText.setOnClickListener(new GalleryPickerClickListener(this, 1));
        binding.secondText.setOnClickListener(new GalleryPickerClickListener(this, 2));
    }

    @Override
    public final void loadData() {
        binding.firstText.setEnabled(confirmEnabled);
    }
}
