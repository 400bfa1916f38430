/*
 * Builds a grouped gallery list, called once per group with a Long time key and that group's item
 * list. Each call hands the items to ParentIdSetter with the shared counter and sorts them by the
 * value GalleryItemMapper(7) gives. It then appends a header entity, followed by the items, to
 * result. result only grows, so groups appear in the order the calls arrive.
 */
package app.solvirix.ui;

import app.analytics.AppUtilManager;
import app.analytics.GalleryItemMapper;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

public final class GalleryGroupCollector implements BiConsumer {
    public final int type;

    /**
     * Shared across calls. It is read for the header id and then incremented, so each group gets
     * the next id, starting from the caller's value.
     */
    public final AtomicInteger parentCounter;

    public final boolean descending;

    public final ArrayList result;

    public GalleryGroupCollector(AtomicInteger atomicInteger, boolean z, ArrayList arrayList, int i) {
        this.type = i;
        this.parentCounter = atomicInteger;
        this.descending = z;
        this.result = arrayList;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        List list;
        switch (this.type) {
            case 0:
                Long time = (Long) obj;
                // peek gives each item to ParentIdSetter before this call's increment. The sorted
                // list is the collected copy, so obj2 keeps its order.
                list = (List) ((List) obj2).stream().peek(new ParentIdSetter(this.parentCounter, 0)).collect(Collectors.toList());
                if (this.descending) {
                    list.sort(Comparator.comparing(new GalleryItemMapper(7), Comparator.reverseOrder()));
                } else {
                    list.sort(Comparator.comparing(new GalleryItemMapper(7)));
                }
                GalleryInfoEntity galleryInfoEntity = new GalleryInfoEntity();
                galleryInfoEntity.setParent(true);
                galleryInfoEntity.setParentId(this.parentCounter.get());
                // The header holds only the parent flag, the id and the formatted date, and it
                // goes in just before its items.
                galleryInfoEntity.setParentTime(AppUtilManager.formatDateWithWeekday(time));
                this.result.add(galleryInfoEntity);
                this.result.addAll(list);
                this.parentCounter.getAndIncrement();
                break;
            default:
                Long time2 = (Long) obj;
                // Uses a different ParentIdSetter mode and reversed() instead of reverseOrder();
                // both sort the largest key first when descending.
                list = (List) ((List) obj2).stream().peek(new ParentIdSetter(this.parentCounter, 1)).collect(Collectors.toList());
                if (this.descending) {
                    list.sort(Comparator.comparing(new GalleryItemMapper(7)).reversed());
                } else {
                    list.sort(Comparator.comparing(new GalleryItemMapper(7)));
                }
                GalleryInfoEntity galleryInfoEntity2 = new GalleryInfoEntity();
                galleryInfoEntity2.setParent(true);
                galleryInfoEntity2.setParentId(this.parentCounter.get());
                galleryInfoEntity2.setParentTime(AppUtilManager.formatDateWithWeekday(time2));
                this.result.add(galleryInfoEntity2);
                this.result.addAll(list);
                this.parentCounter.getAndIncrement();
                break;
        }
    }
}
