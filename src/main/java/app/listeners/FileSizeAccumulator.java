package app.listeners;

import com.zennolor.jp.lumixlab.bean.ImageRequestBean;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * Adds the size of each transfer request (the RAW size for a RAW file) to a running total, for the
 * storage check before a batch is downloaded.
 */
public final class FileSizeAccumulator implements Consumer {
    public final AtomicLong total;
    public final int mode;

    public FileSizeAccumulator(AtomicLong total, int mode) {
        this.total = total;
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        total.addAndGet(((ImageRequestBean) obj).getUnNullSize());
    }
}
