/*
 * Keeps a GalleryFragment's filter state in step with its filter options. It ticks or unticks one
 * option, keeps a map from type to the checked options of that type, reruns the fragment's
 * filtering, and refreshes the button and the selected count. onConfirm instead resets every
 * option counted by FilterPredicate(17) and clears the map.
 */
package app.solvirix.ui;

import app.analytics.FilterPredicate;
import app.listeners.GalleryItemConsumer2;
import app.listeners.PopupKeyMatcher;

import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.widget.ThumbnailActionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GallerySelectionListener implements ThumbnailActionCallback {

    public final GalleryFragment fragment;

    public GallerySelectionListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int index, boolean isCameraRecorded) {
        GalleryFragment frag = fragment;
        // An index past the end of filterOptions is ignored without any change.
        if (index >= frag.filterOptions.size()) return;

        ArrayList<PopupWindowBean> filterList = frag.filterOptions;
        PopupWindowBean selected = filterList.get(index);
        // The checked state comes straight from the boolean parameter, so the isChecked() calls
        // below see this new value.
        selected.setChecked(isCameraRecorded);
        frag.itemDecoration.adapter.notifyItemChanged(index);

        // Rebuild filter group map
        int filterKey = selected.getType();
        // Types 8 and 4 share one group, so options of either type are filed under key 4.
        if (8 == filterKey) {
            filterKey = 4;
        }
        HashMap<Integer, List<PopupWindowBean>> groups = (HashMap) frag.filterGroups;
        List<PopupWindowBean> group = groups.get(filterKey);
        if (group == null) {
            // An unchecked option with no group creates nothing, and a checked one starts a new
            // list under its key.
            if (selected.isChecked()) {
                List<PopupWindowBean> newGroup = new ArrayList<>();
                newGroup.add(selected);
                groups.put(filterKey, newGroup);
            }
        } else {
            if (selected.isChecked()) {
                group.add(selected);
                groups.replace(filterKey, group);
            } else {
                // Options that PopupKeyMatcher code 3 matches are removed. The key itself is
                // removed once its list is empty, so the map never holds empty groups.
                group.removeIf(new PopupKeyMatcher(selected, 3));
                if (group.isEmpty()) {
                    groups.remove(filterKey);
                }
            }
        }

        // true is passed only when the order key is "0" or "1"; any other key, including null,
        // gives false.
        boolean newestFirst = "0".equals(frag.getOrderKey())
                || "1".equals(frag.getOrderKey());
        frag.applyFilters(newestFirst);

        long checkedCount = filterList.stream()
                .filter(new FilterPredicate(17))
                .count();
        // The button follows whether applyFilters left any visible items.
        frag.setButtonEnabled(!frag.visibleItems.isEmpty());
        GalleryFragment.updateSelectedCountView(frag, checkedCount);
    }

    @Override
    public void onConfirm() {
        GalleryFragment frag = fragment;
        if (frag.filterOptions.isEmpty()) return;

        ArrayList<PopupWindowBean> options = frag.filterOptions;
        // GalleryItemConsumer2 code 10 runs on every option that FilterPredicate(17) accepts. The
        // adapter is then given the same list and the group map is emptied, so filtering restarts
        // from nothing.
        options.stream()
                .filter(new FilterPredicate(17))
                .forEach(new GalleryItemConsumer2(10));

        frag.itemDecoration.adapter.setItems(options);
        frag.filterGroups.clear();

        boolean newestFirst = "0".equals(frag.getOrderKey())
                || "1".equals(frag.getOrderKey());
        frag.applyFilters(newestFirst);

        frag.setButtonEnabled(!frag.visibleItems.isEmpty());
        // The count is set to 0 directly instead of being recounted, since the map has just been
        // cleared.
        GalleryFragment.updateSelectedCountView(frag, 0);
    }
}
