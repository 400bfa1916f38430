/*
 * Keeps the camera gallery's filters in step with its drop-down menu. Checking or unchecking an
 * entry redraws its row, adds it to or removes it from a per-category group in the activity's
 * filter map, reapplies the filters and refreshes the count. Confirm processes the entries, clears
 * every group and sets the count to zero.
 */
package app.listeners;

import app.analytics.FilterPredicate;

import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.widget.ThumbnailActionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CameraGalleryItemListener implements ThumbnailActionCallback {

    public final CameraGalleryActivity activity;

    public CameraGalleryItemListener(CameraGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int pos, boolean checked) {
        CameraGalleryActivity act = activity;
        // Positions past the end of the menu list are ignored, so a stale position cannot cause an
        // index error.
        if (pos >= act.menuItems.size()) return;

        ArrayList<PopupWindowBean> items = act.menuItems;
        PopupWindowBean item = items.get(pos);
        item.setChecked(checked);
        act.dropDownMenuPopup.adapter.notifyItemChanged(pos);

        // Type 8 is grouped together with type 4
        int category = 8 == item.getType() ? 4 : item.getType();
        HashMap<Integer, List<PopupWindowBean>> filterGroups = act.filterGroups;
        List<PopupWindowBean> group = filterGroups.get(category);

        // A category gets a list only when one of its items is checked; unchecking an item whose
        // group is missing changes nothing.
        if (group == null) {
            if (item.isChecked()) {
                ArrayList<PopupWindowBean> newGroup = new ArrayList<>();
                newGroup.add(item);
                filterGroups.put(category, newGroup);
            }
        } else if (item.isChecked()) {
            group.add(item);
            filterGroups.replace(category, group);
        } else {
            // Unchecking removes the matching entries, and a group left empty is dropped from the
            // map, so no empty category stays behind.
            group.removeIf(new PopupKeyMatcher(item, 0));
            if (group.isEmpty()) {
                filterGroups.remove(category);
            }
        }

        // The count is the number of menu items that pass the filter predicate after this change.
        act.applyFilters(true);
        CameraGalleryActivity.updateFilterCount(act,
                items.stream().filter(new FilterPredicate(17)).count());
    }

    @Override
    public final void onConfirm() {
        CameraGalleryActivity act = activity;
        if (!act.menuItems.isEmpty()) {
            ArrayList<PopupWindowBean> items = act.menuItems;
            items.stream()
                    .filter(new FilterPredicate(17))
                    .forEach(new GalleryItemConsumer2(1));
            // The adapter gets back the same list after each filtered item has been processed, so
            // the menu redraws from it.
            act.dropDownMenuPopup.adapter.setItems(items);
            act.filterGroups.clear();
            act.applyFilters(true);
        }
        // The count is reset even when the menu list is empty.
        CameraGalleryActivity.updateFilterCount(act, 0L);
    }
}
