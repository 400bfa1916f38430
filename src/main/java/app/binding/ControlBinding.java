package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * The blur controls of the frame screen: the brightness and density sliders, the step and reset
 * buttons, and the views hidden while a slider is dragged. blurRow is the row hidden while the
 * density slider moves (the brightness row), brightnessRow the one hidden while the brightness
 * slider moves (the density row).
 */
public final class ControlBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView increaseButton;
    public final ImageView decreaseButton;
    public final ImageView resetButton;
    public final View headerView;
    public final View footerView;
    public final SeekBarTextBinding blurBrightnessRow;
    public final SeekBarTextBinding blurDensityRow;
    public final SeekBarTextBinding blurRow;
    public final SeekBarTextBinding brightnessRow;

    private ControlBinding(ConstraintLayout root, ImageView increaseButton, ImageView decreaseButton, ImageView resetButton,
            View headerView, View footerView, SeekBarTextBinding blurBrightnessRow, SeekBarTextBinding blurDensityRow) {
        this.root = root;
        this.increaseButton = increaseButton;
        this.decreaseButton = decreaseButton;
        this.resetButton = resetButton;
        this.headerView = headerView;
        this.footerView = footerView;
        this.blurBrightnessRow = blurBrightnessRow;
        this.blurDensityRow = blurDensityRow;
        this.blurRow = blurBrightnessRow;
        this.brightnessRow = blurDensityRow;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ControlBinding bind(View rootView) {
        int[] ids = {R.id.increaseButton, R.id.decreaseButton, R.id.resetButton, R.id.headerView, R.id.footerView,
                R.id.blurBrightnessRow, R.id.blurDensityRow};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new ControlBinding((ConstraintLayout) rootView, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2],
                views[3], views[4], SeekBarTextBinding.bind(views[5]), SeekBarTextBinding.bind(views[6]));
    }
}
