/*
 * Applies split-tone edits made in the editing screen. A slider change is stored on the list bean
 * at the given index, forwarded to the filter applier and followed by a view refresh. A select-all
 * toggle updates the shadow selection on every bean and redraws the list adapter.
 */
package app.listeners;

import app.gallery.SplitToneListener;
import com.zennolor.jp.lumixlab.bean.EditingToolSplitToneListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import java.util.ArrayList;

// Implementation of the interface of the adjustment value of the Split Tone shadow / highlight item
public final class SplitToneChangeListener implements SplitToneListener {
    public final EditingActivity activity;

    public SplitToneChangeListener(EditingActivity activity) {
        this.activity = activity;
    }

    /**
     * The integer adjust value becomes the bean's default progress and the float view value its
     * current progress, for either the shadow or the highlight side; index must lie within
     * filterItems or get throws.
     */
    @Override
    public final void onProgressChanged(boolean isShadowColor, int seekBarValue, int index, int adjustValue, float viewAdjustValue) {
        // Set values, apply filters
        if (isShadowColor) {
            ((EditingToolSplitToneListBean) activity.filterItems.get(index)).setDefaultShadowProgress(adjustValue);
            ((EditingToolSplitToneListBean) activity.filterItems.get(index)).setCurrentShadowProgress(viewAdjustValue);
        } else {
            ((EditingToolSplitToneListBean) activity.filterItems.get(index)).setDefaultHighlightProgress(adjustValue);
            ((EditingToolSplitToneListBean) activity.filterItems.get(index)).setCurrentHighlightProgress(viewAdjustValue);
        }
        // Only the float view value goes to the filter applier, wrapped in a one-element array,
        // together with the raw seek bar value and the side flag.
        activity.filterApplier.updateSplitTone(new float[]{viewAdjustValue}, seekBarValue, isShadowColor);
        activity.refreshEditView(false);
    }

    @Override
    public final void setAllShadowSelected(boolean isSelected) {
        // Every element of filterItems must be an EditingToolSplitToneListBean, or the loop throws
        // a ClassCastException part way through.
        for (EditingToolSplitToneListBean bean : (ArrayList<EditingToolSplitToneListBean>) activity.filterItems) {
                bean.setSelectShadow(isSelected);
        }
        // The same list is handed back to the adapter and a full data-set notification redraws all
        // rows, since every row may have changed.
        activity.splitToneAdapter.updateItems(activity.filterItems);
        activity.splitToneAdapter.notifyDataSetChanged();
    }
}
