/*
 * Used as a BiConsumer over a map from a date key to that date's items, each call turns one date
 * group into a header row and appends it to the shared result list, followed by the group's sorted
 * items. The shared counter is handed to the per-item step, read for the header's parent id and
 * advanced only after the group is appended, so groups must be visited one at a time in the order
 * they should appear. The header's checked state comes either from the activity's remembered
 * per-date selection or from the items themselves.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import app.analytics.AppUtilManager;
import app.analytics.FilterPredicate;
import app.analytics.GalleryItemMapper;
import app.dispatch2.TransferItemConsumer;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

/**
 * Builds a parent header for one date group and appends it, followed by the group's
 * sorted items, to the result list.
 */
public final class GalleryGroupCollector implements BiConsumer {

    public final CameraGalleryActivity activity;
    /**
     * Shared across calls. Its current value is the parent id of the group being built.
     */
    public final AtomicInteger parentIdCounter;
    public final String slotName;
    /**
     * "0" sorts each group in descending order of the mapped key, and any other value sorts it in
     * ascending order.
     */
    public final String sortOrder;
    /**
     * When set, and no menu item matches and no date is selected, the header's checked state is
     * restored from the activity's fileKeyMap.
     */
    public final boolean autoCheck;
    public final ArrayList<GalleryInfoResponseBean.DataBean.DataChild> result;

    public GalleryGroupCollector(CameraGalleryActivity activity, AtomicInteger parentIdCounter, String slotName, String sortOrder, boolean autoCheck, ArrayList<GalleryInfoResponseBean.DataBean.DataChild> result) {
        this.activity = activity;
        this.parentIdCounter = parentIdCounter;
        this.slotName = slotName;
        this.sortOrder = sortOrder;
        this.autoCheck = autoCheck;
        this.result = result;
    }

    @Override
    public final void accept(Object o, Object o1) {
        Long date = (Long) o;
        List<GalleryInfoResponseBean.DataBean.DataChild> items = (List) o1;
        int modelNumber = CameraGalleryActivity.defaultCode;
        // peek runs the per-item step on each item while they are copied into a new list, so the
        // sort below does not reorder the caller's list.
        List<GalleryInfoResponseBean.DataBean.DataChild> groupItems = (List) items.stream().peek(new TransferItemConsumer(2, parentIdCounter, slotName)).collect(Collectors.toList());
        if ("0".equals(sortOrder)) {
            groupItems.sort(Comparator.comparing(new GalleryItemMapper(13)).reversed());
        } else {
            groupItems.sort(Comparator.comparing(new GalleryItemMapper(13)));
        }

        GalleryInfoResponseBean.DataBean.DataChild header = new GalleryInfoResponseBean.DataBean.DataChild();
        header.setParentTime(AppUtilManager.formatDateWithWeekday(date));
        header.setParent(true);
        header.setParentId(parentIdCounter.get());
        header.setSlotInfo(slotName);
        if (!groupItems.isEmpty()) {
            // The identification is the slot name, a slash and the first eight characters of the
            // first sorted item's date, so slot "S1" and date "ABCDEFGHIJ" give "S1/ABCDEFGH". An
            // empty group leaves it unset, and a date shorter than eight characters throws.
            String dateTmp = groupItems.get(0).getDate();
            header.setDataIdentification(StringUtils.newBuilder(slotName, "/").append(dateTmp.substring(0, 8)).toString());
        }

        // Only items kept by FilterPredicate(16) decide the header's checked state. If none pass,
        // the header keeps its default.
        List<GalleryInfoResponseBean.DataBean.DataChild> nonParentItems = (List) groupItems.stream().filter(new FilterPredicate(16)).collect(Collectors.toList());
        if (!nonParentItems.isEmpty()) {
            boolean isAllChecked = activity.menuItems.stream().anyMatch(new FilterPredicate(17));
            // On the restore path the header is checked only when fileKeyMap holds Boolean.TRUE
            // for its identification, so a missing key or FALSE leaves it unchecked. A checked
            // header hands the items that pass FilterPredicate(18) to GalleryItemConsumer kind 1
            // and refreshes the selection UI once for this group.
            if (this.autoCheck && !isAllChecked && activity.selectedDate == null) {
                Boolean isCheckAllByDate = (Boolean) activity.fileKeyMap.get(header.getDataIdentification());
                header.setChecked(Boolean.TRUE == isCheckAllByDate ? true : false);
                if (header.isChecked()) {
                    nonParentItems.stream().filter(new FilterPredicate(18)).forEach(new GalleryItemConsumer(activity, 1));
                    activity.updateSelectionUi();
                }
            } else {
                // Otherwise the header is checked exactly when no item matches
                // FilterPredicate(19).
                boolean isContainUnCheckedItem = nonParentItems.stream().anyMatch(new FilterPredicate(19));
                header.setChecked(!isContainUnCheckedItem);
            }
        }

        // The header goes in before its items and the counter advances after them, so the next
        // group gets the next parent id.
        result.add(header);
        result.addAll(groupItems);
        parentIdCounter.getAndIncrement();
    }
}
