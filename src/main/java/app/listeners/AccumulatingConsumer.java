package app.listeners;

import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * Adds each item's size to a running total before a storage check. Modes 4 and 5 take gallery
 * entries (their file size); the other modes take camera image requests (their size, 0 when
 * unknown).
 */
public final class AccumulatingConsumer implements Consumer {
    public final AtomicLong total;
    public final int mode;

    public AccumulatingConsumer(AtomicLong total, int mode) {
        this.total = total;
        this.mode = mode;
    }

    @Override
    public final void accept(Object item) {
        switch (mode) {
            case 4:
            case 5:
                total.addAndGet(((GalleryInfoEntity) item).getFileSize());
                return;
            default:
                total.addAndGet(((ImageRequestBean) item).getUnNullSize());
        }
    }
}
