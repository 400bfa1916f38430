/*
 * Keeps the colour swatch row in step with a ViewPager by marking the swatch at the selected page
 * as selected.
 */
package app.listeners;

import app.binding.ColorPickerBinding;
import androidx.viewpager.widget.ViewPager;

import com.zennolor.jp.lumixlab.controller.activity.Template1SelectColorActivity;

import java.util.List;

public final class ColorSelectionListener
extends ViewPager.SimpleOnPageChangeListener {
    public final Template1SelectColorActivity activity;

    public ColorSelectionListener(Template1SelectColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        List colors = Template1SelectColorActivity.savedColors;
        int index = 0;
        // Every swatch child is visited, so the previous selection is cleared. If position is not
        // below the child count, no swatch ends up selected.
        while (index < ((ColorPickerBinding)this.activity.binding).swatchContainer.getChildCount()) {
            ((ColorPickerBinding)this.activity.binding).swatchContainer.getChildAt(index).setSelected(index == position);
            ++index;
        }
    }
}
