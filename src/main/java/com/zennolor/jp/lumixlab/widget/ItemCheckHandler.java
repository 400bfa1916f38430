/*
 * Reacts to check toggles and a confirm action in the filter popup's item list. It writes the
 * check state into the shared items list, then refreshes the adapter and the count on the host.
 * When the list panel is visible, it rebuilds the host's grouped filter map and reapplies filters.
 * Otherwise it passes the matching items to applyStyleFilter.
 */
package com.zennolor.jp.lumixlab.widget;

import android.view.View;

import app.binding.RecyclerPanelBinding;

import app.analytics.FilterPredicate;

import app.listeners.GalleryItemConsumer2;

import app.listeners.PopupKeyMatcher;

import com.zennolor.jp.lumixlab.bean.PopupWindowBean;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class ItemCheckHandler implements ThumbnailActionCallback {

    public final GalleryFilterPopup host;
    /**
     * Shared with the popup adapter through setItems in onConfirm; each entry is cast to
     * PopupWindowBean.
     */
    public final List items;

    public ItemCheckHandler(GalleryFilterPopup host, List items) {
        this.host = host;
        this.items = items;
    }

    // ---- ThumbnailActionCallback ----

    @Override
    public void onPageSelected(int position , boolean checked) {
        // Positions at or past the end of the list are ignored, so a late callback after the list
        // shrinks does nothing.
        if (position >= items.size()) return;
        PopupWindowBean bean = (PopupWindowBean) items.get(position);
        bean.setChecked(checked);
        GalleryFilterPopup host = this.host;
        host.dropDownPopup.adapter.notifyItemChanged(position);

        // Collected after the toggle so the count and the style filter see the new state.
        List checkedList = (List) items.stream()
                .filter(new FilterPredicate(17))
                .collect(Collectors.toList());

        host.updateCount(checkedList.size());

        if (((RecyclerPanelBinding) host.binding).listRecyclerView.getVisibility() == View.VISIBLE) {
            int group = bean.getType();
            // Type 8 shares the section keyed 4, so both kinds end up in one filterGroups entry.
            if (8 == group) group = 4;

            List<PopupWindowBean> sectionList = (List<PopupWindowBean>) host.filterGroups.get(group);

            // Unchecking an item with no section changes nothing; a section is created only when
            // the first item of its group is checked.
            if (sectionList == null) {
                if (bean.isChecked()) {
                    List<PopupWindowBean> newList = new ArrayList<>();
                    newList.add(bean);
                    host.filterGroups.put(group, newList);
                }
            } else if (bean.isChecked()) {
                sectionList.add(bean);
                host.filterGroups.replace(Integer.valueOf(group), sectionList);
            } else {
                sectionList.removeIf(new PopupKeyMatcher(bean, 4));
                // Empty sections are removed, so filterGroups keeps only groups that still hold
                // entries.
                if (sectionList.isEmpty()) {
                    host.filterGroups.remove(Integer.valueOf(group));
                }
            }

            boolean isAll = "0".equals(host.getSelectedKey()) || "1".equals(host.getSelectedKey());
            host.applyFilters(isAll);
        } else {
            // With the list panel hidden the grouped map is left untouched, and the style filter
            // gets the matching items directly.
            GalleryFilterPopup.applyStyleFilter(host, checkedList);
        }
    }

    @Override
    public void onConfirm() {
        List items = this.items;
        // An empty list returns before the adapter, count or filters are touched.
        if (items.isEmpty()) return;

        items.stream()
                .filter(new FilterPredicate(17))
                .forEach(new GalleryItemConsumer2(16));

        GalleryFilterPopup host = this.host;
        host.dropDownPopup.adapter.setItems(items);
        // The count is reset to zero without recounting the list.
        host.updateCount(0L);

        if (((RecyclerPanelBinding) host.binding).listRecyclerView.getVisibility() == View.VISIBLE) {
            // Every group is dropped before reapplying, so applyFilters runs with no group
            // selections.
            host.filterGroups.clear();
            boolean isAll = "0".equals(host.getSelectedKey()) || "1".equals(host.getSelectedKey());
            host.applyFilters(isAll);
        } else {
            // A fresh empty list is passed, so the style filter sees no selections.
            GalleryFilterPopup.applyStyleFilter(host, new ArrayList());
        }
    }
}
