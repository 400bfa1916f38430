/*
 * Keeps the LUT number strip in step with the scrolled LUT list. On every scroll state change it
 * finds the number group of the last visible item, marks only that number selected and passes
 * every index to the number adapter.
 */
package app.solvirix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.bean.LutNumberBean;

import app.gallery.IndexedActionConsumer;
import app.gallery.LutNumberAdapter;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.IntStream;

/**
 * Marks the LUT number matching the first visible list position (six items per group) as selected.
 */
public final class LutScrollListener extends RecyclerView.OnScrollListener {
    public final LutTransferFragment adapter;

    public LutScrollListener(LutTransferFragment lutTransferFragment) {
        this.adapter = lutTransferFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int R0 = 0;
        if (linearLayoutManager != null) {
            R0 = linearLayoutManager.findLastVisibleItemPosition();
        }
        LutTransferFragment fragment = adapter;
        int i2 = fragment.splitIndex;
        // Positions before splitIndex map to group 0 and later ones to groups of six. With
        // splitIndex 4, positions 4 to 9 give (2 + R0) / 6 = 1 and position 10 gives 2.
        int i3 = R0 < i2 ? 0 : (6 - i2 + R0) / 6;
        ArrayList arrayList = fragment.lutNumberList;
        if (arrayList != null && arrayList.size() > 0) {
            // If the computed group lies past the end of the list, no number ends up selected.
            for (int i4 = 0; i4 < fragment.lutNumberList.size(); i4++) {
                ((LutNumberBean) fragment.lutNumberList.get(i4)).setSelect(i4 == i3);
            }
            IntStream stream = IntStream.range(0, fragment.lutNumberList.size());
            LutNumberAdapter adapter2 = fragment.numberAdapter;
            Objects.requireNonNull(adapter2);
            stream.forEach(new IndexedActionConsumer(adapter2, 12));
        }
    }
}
