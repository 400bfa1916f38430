/*
 * A BiConsumer called with each storage name and its availability, which adds a slot button to the
 * gallery for each entry that fits the SSD or non-SSD mode. A counter shared between calls gives
 * each accepted entry its position. When the counter is 0 and the view is bound, the radio group
 * is first cleared of old buttons.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

import app.binding.ListScreenBinding2;

public final class GalleryStorageConsumer implements BiConsumer
{
    public final AtomicInteger counter;

    public final CameraGalleryActivity activity;

    public final String folderName;

    public final boolean ssdMode;

    public final int index;

    public GalleryStorageConsumer(CameraGalleryActivity activity, boolean ssdMode, AtomicInteger counter, int index, String folderName)
    {
        this.activity= activity;
        this.ssdMode = ssdMode;
        this.counter = counter;
        this.index= index;
        this.folderName = folderName;
    }

    @Override
    public final void accept(Object storage, Object available)
    {
        CameraGalleryActivity gallery = this.activity;

        boolean matches;

        String storageName = (String)storage;

        int code = CameraGalleryActivity.defaultCode;

        // in SSD mode only the SSD slot is taken, otherwise every other slot
        boolean isSSDMode = this.ssdMode;
        if(isSSDMode)
            matches= "SSD".equalsIgnoreCase(storageName);
        else
            matches = !"SSD".equalsIgnoreCase(storageName);

        // Entries that are filtered out do not touch the counter or the view.
        if(!matches) return;

        boolean bound = gallery.isViewBound();
        AtomicInteger count = this.counter;
        // Clearing happens only while the count is still 0, so any earlier buttons are removed
        // just once per pass, before the first new one is added. A counter that does not start at
        // 0 keeps the old buttons.
        if(bound)
        {
            int current = count.get();
            if (current == 0)
            {
                ListScreenBinding2 screenBinding = ((ListScreenBinding2) (gallery.binding));
                screenBinding.radioGroup.removeAllViews();
            }
        }

        // The position is read before the increment, so the first accepted entry gets 0 and the
        // next gets 1.
        int position = count.get();

        boolean slotAvailable = (Boolean)available;

        String folder = this.folderName;
        boolean hasCfSlot = gallery.hasCfExpressSlot;

        gallery.addSlotButton(position, storageName, slotAvailable, this.index, true, hasCfSlot, folder);

        // The increment comes after addSlotButton, so the position passed to it always equals the
        // number of buttons this counter has already counted.
        count.getAndIncrement();
    }
}
