/*
 * Keeps CommunityFragment's country filter in step with the popup's check marks. onPageSelected
 * toggles one item, refreshes its row and keeps cache, a map from item type to that type's checked
 * items, free of empty lists. onConfirm applies GalleryItemConsumer2 to the items passing
 * FilterPredicate 17, resets the adapter and clears the whole cache. Both then update the empty
 * state and reapply the filter through applyCountryFilter.
 */
package app.solvirix.ui;

import app.listeners.GalleryItemConsumer2;
import app.listeners.PopupKeyMatcher;
import app.analytics.FilterPredicate;

import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.widget.ThumbnailActionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PopupFilterListener implements ThumbnailActionCallback {
    public final CommunityFragment popupHolder;

    public PopupFilterListener(CommunityFragment popupHolder2) {
        this.popupHolder = popupHolder2;
    }

    @Override
    public final void onPageSelected(int position, boolean isChecked) {
        // A position at or past the end of countryItems does nothing.
        if (position < this.popupHolder.countryItems.size()) {
            ArrayList arrayList = this.popupHolder.countryItems;
            PopupWindowBean countryItem = (PopupWindowBean) arrayList.get(position);
            countryItem.setChecked(isChecked);
            this.popupHolder.filterPopup.adapter.notifyItemChanged(position);
            int i = countryItem.getType();
            HashMap hashMap = this.popupHolder.cache;
            List list = (List) hashMap.get(Integer.valueOf(i));
            // Example: checking a type-3 item with no entry stores [item] under key 3; unchecking
            // the last type-3 item removes key 3, so the map keeps no empty lists.
            if (list == null) {
                if (countryItem.isChecked()) {
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(countryItem);
                    hashMap.put(Integer.valueOf(i), arrayList2);
                }
            } else if (countryItem.isChecked()) {
                list.add(countryItem);
                // The list was changed in place, so replace stores the same object the map already
                // held.
                hashMap.replace(Integer.valueOf(i), list);
            } else {
                // Entries leave through PopupKeyMatcher built from this item and code 1, not by
                // object identity.
                list.removeIf(new PopupKeyMatcher(countryItem, 1));
                if (list.isEmpty()) {
                    hashMap.remove(Integer.valueOf(i));
                }
            }
            this.popupHolder.updateEmptyState(arrayList.stream().filter(new FilterPredicate(17)).count());
            CommunityFragment.applyCountryFilter(this.popupHolder);
        }

    }

    @Override
    public final void onConfirm() {
        // With no country items, nothing is reset, so cache and the empty state stay as they were.
        if (!this.popupHolder.countryItems.isEmpty()) {
            ArrayList arrayList = this.popupHolder.countryItems;
            arrayList.stream().filter(new FilterPredicate(17)).forEach(new GalleryItemConsumer2(2));
            this.popupHolder.filterPopup.adapter.setItems(arrayList);
            this.popupHolder.cache.clear();
            // The empty state is set straight to 0 rather than recounted with the predicate.
            this.popupHolder.updateEmptyState(0L);
            CommunityFragment.applyCountryFilter(this.popupHolder);
        }

    }
}
