package app.listeners;

import app.binding.ColorPickerBinding;
import app.selection.PositionListener;

import com.zennolor.jp.lumixlab.controller.activity.Template1SelectColorActivity;

import java.util.List;

/**
 * Keeps at most one swatch selected.
 */
public final class ColorSelectionListener
implements PositionListener {
    public final Template1SelectColorActivity activity;

    public ColorSelectionListener(Template1SelectColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void updateSelection(int position) {
        List colors = Template1SelectColorActivity.colorList;
        int index = 0;
        while (index < ((ColorPickerBinding)this.activity.binding).swatchContainer.getChildCount()) {
            ((ColorPickerBinding)this.activity.binding).swatchContainer.getChildAt(index).setSelected(index == position);
            ++index;
        }
    }
}
