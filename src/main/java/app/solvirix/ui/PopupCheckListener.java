/*
 * Keeps the community list's filter selection in step with popup check changes. onPageSelected
 * sets the checked flag of one popup item and refreshes that row. It then adds the item to
 * selectionMap under its type, or removes it and drops the type once its list is empty. onConfirm
 * applies GalleryItemConsumer2(3) to items matching FilterPredicate(17), redraws the list and
 * clears the map. Both paths then update the filter count and rerun handleFilteredCommunityData.
 */
package app.solvirix.ui;

import app.listeners.GalleryItemConsumer2;
import app.listeners.PopupKeyMatcher;
import app.analytics.FilterPredicate;

import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.widget.ThumbnailActionCallback;

import java.util.ArrayList;
import java.util.List;

public final class PopupCheckListener implements ThumbnailActionCallback {


    public final CommunityListFragment popupFragment;

    public PopupCheckListener(CommunityListFragment popupFragment) {
        super();
        this.popupFragment = popupFragment;
    }

    @Override
    public final void onPageSelected(int position, boolean selected) {
        CommunityListFragment fragment = this.popupFragment;
        // Positions at or past the end of popupItems are ignored.
        if (position < fragment.popupItems.size()) {
            ArrayList items = fragment.popupItems;

            PopupWindowBean popupBean = (PopupWindowBean) items.get(position);
            popupBean.setChecked(selected);
            fragment.loadingView.adapter.notifyItemChanged(position);
            int type = popupBean.getType();
            List data = (List) fragment.selectionMap.get(type);
            // The first check for a type creates its list. Unchecking a type that has no list
            // leaves the map unchanged.
            if (data == null) {
                if (popupBean.isChecked()) {
                    ArrayList result = new ArrayList<>();
                    result.add(popupBean);
                    fragment.selectionMap.put(type, result);
                }
            } else if (popupBean.isChecked()) {
                data.add(popupBean);
                fragment.selectionMap.replace(type, data);
            } else {
                // Entries are matched with PopupKeyMatcher(popupBean, 2). An emptied list is
                // removed, so a type with no selections has no key.
                data.removeIf(new PopupKeyMatcher(popupBean, 2));
                if (data.isEmpty()) {
                    fragment.selectionMap.remove(type);
                }
            }
            // The count passed is the number of popup items matching FilterPredicate(17), not the
            // number of map entries.
            fragment.updateFilterCount(items.stream().filter(new FilterPredicate(17)).count());
            CommunityListFragment.handleFilteredCommunityData(fragment);
        }

    }

    @Override
    public final void onConfirm() {
        CommunityListFragment fragmentHolder = this.popupFragment;
        // With no popup items, nothing happens, including the map clear and count reset.
        if (!fragmentHolder.popupItems.isEmpty()) {
            ArrayList items = fragmentHolder.popupItems;
            items.stream().filter(new FilterPredicate(17)).forEach(new GalleryItemConsumer2(3));
            fragmentHolder.loadingView.adapter.setItems(items);

            fragmentHolder.selectionMap.clear();
            // The count is reset to 0 to match the cleared map before the data is filtered again.
            fragmentHolder.updateFilterCount(0L);
            CommunityListFragment.handleFilteredCommunityData(fragmentHolder);
        }
    }
}
