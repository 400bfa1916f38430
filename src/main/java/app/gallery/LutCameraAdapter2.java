/*
 * Shows camera LUT names in an endlessly scrolling RecyclerView. It reports Integer.MAX_VALUE
 * items and maps each position onto the real list by remainder, so the same names repeat. Taps go
 * to ActionClickListener2 with the wrapped index and the bean, and setItems replaces the list
 * before running IndexedActionConsumer over each index.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.SimpleTextBinding;
import app.listeners.RemoteShootingCallback;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public final class LutCameraAdapter2 extends RecyclerView.Adapter {
    public RemoteShootingCallback listener;
    public final ArrayList items = new ArrayList();

    public LutCameraAdapter2() {
    }

    @Override
    public final int getItemCount() {
        return 2147483647;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LutNameViewHolder holder = (LutNameViewHolder) viewHolder;
        ArrayList arrayList = this.items;
        // With an empty list nothing is bound, so a recycled row keeps its old text and click
        // listener.
        if (arrayList.size() > 0) {
            // Positions wrap around so the list scrolls endlessly
            int index = (i < 0 ? i + arrayList.size() * 100 : i) % arrayList.size();
            LutCameraBean.DataBean.DataListBean dataListBean = (LutCameraBean.DataBean.DataListBean) arrayList.get(index);
            holder.nameView.setText(dataListBean.getLutName());
            holder.itemView.setOnClickListener(new ActionClickListener2(this, index, dataListBean, 10));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SimpleTextBinding simpleTextBinding = SimpleTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new LutNameViewHolder(simpleTextBinding);
    }

    public final void setItems(List list) {
        ArrayList arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(list);
        IntStream.range(0, arrayList.size()).forEach(new IndexedActionConsumer(this, 10));
    }
}
