/*
 * Handles one slot entry, a name and a flag, from the camera gallery activity and adds a slot
 * button for it when it matches the activity's SSD mode. The shared AtomicInteger numbers the
 * buttons in the order entries pass, so all consumers used for one pass must share one counter.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

public final class DeviceListConsumer implements BiConsumer {
    public final CameraGalleryActivity activity;
    public final AtomicInteger counter;
    public final int index;
    public final String name;

    public DeviceListConsumer(CameraGalleryActivity act, AtomicInteger atomic, int i, String str) {
        this.activity = act;
        this.counter = atomic;
        this.index = i;
        this.name = str;
    }

    @Override
    public final void accept(Object t, Object u) {
        String key = (String) t;
        Boolean value = (Boolean) u;
        CameraGalleryActivity activity = this.activity;
        // With SSD mode on, only the entry named SSD (in any case) passes; with it off, every
        // other entry passes.
        if (activity.ssdEnabled ? "SSD".equalsIgnoreCase(key) : !"SSD".equalsIgnoreCase(key)) {
            AtomicInteger counter = this.counter;
            int count = counter.get();
            boolean editCheck = value;
            boolean transSlot = activity.hasCfExpressSlot;
            int position = this.index;
            String ssdLabel = this.name;
            activity.addSlotButton(count, key, editCheck, position, false, transSlot, ssdLabel);
            counter.getAndIncrement();
        }
    }
}
