/*
 * Handles colour picks and saved-colour removals for Template1SelectColorActivity. Saved colours
 * live in the activity's static savedColors, a list of pages that each hold colour ints. A removal
 * deletes one entry, drops a page left empty, and tops up a short page from the next page. It then
 * hands the pages to the adapter and indicators and stores the whole structure as JSON in
 * PreferenceStore.
 */
package app.listeners;

import app.analytics.PreferenceStore;
import app.gallery.ActionListener;
import app.gallery.ConnectionListener;
import app.gallery.PageSelectionListener;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.controller.activity.Template1SelectColorActivity;
import com.zennolor.jp.lumixlab.widget.ColorPickerView;
import com.zennolor.jp.lumixlab.widget.ItemRemoveListener;

import java.util.List;

public final class ColorListRemover implements ItemRemoveListener, ConnectionListener, ActionListener, PageSelectionListener,
        ColorPickerView.OnColorChangedListener {
    public final Template1SelectColorActivity activity;

    public ColorListRemover( Template1SelectColorActivity template1SelectColorActivity) {
        this.activity = template1SelectColorActivity;
    }

    /**
     * A colour picked on the colour field becomes the selected colour.
     */
    @Override
    public void onColorChanged(int color) {
        activity.applyColor(color, false);
    }

    /**
     * i selects the page and i2 the entry within it. An out-of-range i does nothing, while an
     * out-of-range i2 skips the removal but still re-saves the JSON.
     */
    @Override
    public void removeItem(int i, int i2) {
        Template1SelectColorActivity activity = this.activity;
        if ((i >= 0) && i < Template1SelectColorActivity.savedColors.size()) {
            List<Integer> list = (List<Integer>) Template1SelectColorActivity.savedColors.get(i);
            if ((i2 >= 0) && i2 < list.size()) {
                // The marker is read from the page's first entry, whatever i2 is, and the marker
                // path returns without saving.
                int intValue = list.get(0).intValue();
                // A list starting with the 9999999 marker is left untouched
                if (!(intValue == 9999999)) {
                    list.remove(i2);
                    // An emptied page is removed unless it is the only page, so one page, possibly
                    // empty, always remains. After a removal, index i points at the page that used
                    // to follow.
                    if(list.isEmpty()&& i < (Template1SelectColorActivity.savedColors.size()-1)) {
                        Template1SelectColorActivity.savedColors.remove(i);
                    }else if(list.isEmpty()&&Template1SelectColorActivity.savedColors.size()>1) {
                        Template1SelectColorActivity.savedColors.remove(i);

                    }
                    // A page with a following page and fewer than ten entries takes that page's
                    // first colour. For example, with pages of 10 and 4 colours, removing one from
                    // page 0 leaves 9, and borrowing brings it back to 10 while page 1 drops to 3.
                    if((i)< (Template1SelectColorActivity.savedColors.size()-1)) {
                        List<Integer> currentList = (List<Integer>) Template1SelectColorActivity.savedColors.get(i);  // Current List
                        List<List<Integer>> nextList = Template1SelectColorActivity.savedColors;

                        // Refill the current list with the first entry of the following one
                        if((currentList.size()<10)) {

                            Integer firstElement = null;

                            // An empty following page gives nothing to borrow, so the current page
                            // stays short.
                            if ((nextList.get(i + 1).size() > 0)) {
                                firstElement = nextList.get(i + 1).get(0);
                                nextList.get(i+1).remove(0);
                            }

                            if (firstElement != null) {
                                currentList.add(firstElement);
                            }
                        }
                        // A following page that the borrow emptied is deleted.
                        if(nextList.get(i+1).isEmpty()){
                            Template1SelectColorActivity.savedColors.remove(i+1);
                        }


                    }





                    // The adapter receives the result of copySavedColors, and the indicators are
                    // rebuilt to match the new page count.
                    activity.adapter.setPages(Template1SelectColorActivity.copySavedColors());
                    activity.rebuildIndicators(Template1SelectColorActivity.savedColors.size());

                } else
                    return;
            }
            // The full page structure is serialised with Gson and stored through PreferenceStore
            // with the DATA_STORE_FRAME_COLOR_ALL_DATA string.
            Gson gson = new Gson();
            String json = gson.toJson(Template1SelectColorActivity.savedColors);
            PreferenceStore.getInstance().putValue(json, "DATA_STORE_FRAME_COLOR_ALL_DATA");
        }
    }
}
