/*
 * Consumer that sets the parent id of each GalleryInfoEntity it receives to the counter's current
 * value; both modes do the same thing.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class ParentIdSetter implements Consumer {
    public ParentIdSetter(AtomicInteger counter, int mode) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                ((GalleryInfoEntity)value).setParentId(this.counter.get());
                return;
            default:
                ((GalleryInfoEntity)value).setParentId(this.counter.get());
        }
    }

    public final int mode;
    public final AtomicInteger counter;
}
