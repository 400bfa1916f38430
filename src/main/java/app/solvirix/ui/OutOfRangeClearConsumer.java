/*
 * Redraws list rows whose index falls outside the inclusive window min to max and skips those
 * inside it. kind decides how target is read. With 0 it is cast to GalleryScrollListener and its
 * fragment's gallery adapter is used. Any other value casts it to ScrollPreloader and uses its
 * grid adapter.
 */
package app.solvirix.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.widget.ScrollPreloader;

import java.util.function.IntConsumer;

public final class OutOfRangeClearConsumer implements IntConsumer {

    public final int kind;
    public final RecyclerView.OnScrollListener target;
    public final int min;
    public final int max;

    public OutOfRangeClearConsumer(RecyclerView.OnScrollListener target, int min, int max, int kind) {
        this.kind = kind;
        this.target = target;
        this.min = min;
        this.max = max;
    }

    @Override
    public final void accept(int index) {
        switch (this.kind) {
            case 0:
                // target must match kind, or the cast throws ClassCastException.
                GalleryScrollListener listener = (GalleryScrollListener) this.target;
                listener.getClass();
                // Example: with min 10 and max 20, indices 9 and 21 are redrawn, while 10 and 20
                // are not.
                if (index < this.min || index > this.max) {
                    listener.fragment.galleryAdapter.notifyItemChanged(index);
                    return;
                }
                return;
            default:
                ScrollPreloader listener2 = (ScrollPreloader) this.target;
                listener2.getClass();
                if (index < this.min || index > this.max) {
                    listener2.adapter.gridAdapter.notifyItemChanged(index);
                    return;
                }
                return;
        }
    }
}
