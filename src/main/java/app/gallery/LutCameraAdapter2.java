package app.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.SimpleTextBinding;
import app.listeners.RemoteShootingCallback;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public final class LutCameraAdapter2 extends w1.z0_2 {
    public RemoteShootingCallback listener;
    public final ArrayList items = new ArrayList();

    public LutCameraAdapter2() {
    }

    @Override
    public final int a() {
        // Effectively unbounded, so the wrapping in binding never reaches an end
        return 2147483647;
    }

    @Override
    public final void g(w1.d1_2 viewHolder, int i) {
        LutNameViewHolder holder = (LutNameViewHolder) viewHolder;
        ArrayList arrayList = this.items;
        // With no items, the holder keeps whatever it showed before
        if (arrayList.size() > 0) {
            // Positions wrap around so the list scrolls endlessly
            int index = (i < 0 ? i + arrayList.size() * 100 : i) % arrayList.size();
            // With 3 items, position 7 shows item 1, and position -1 becomes 299 % 3 = 2
            LutCameraBean.DataBean.DataListBean dataListBean = (LutCameraBean.DataBean.DataListBean) arrayList.get(index);
            holder.nameView.setText(dataListBean.getLutName());
            // The listener gets the wrapped index into items, not the raw position
            holder.a.setOnClickListener(new IndexedClickListener(this, index, dataListBean, 10));
        }
    }

    @Override
    public final w1.d1_2 i(ViewGroup viewGroup, int i) {
        SimpleTextBinding simpleTextBinding = SimpleTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new LutNameViewHolder(simpleTextBinding);
    }

    public final void setItems(List list) {
        ArrayList arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(list);
        // Items are replaced in place, then every index from 0 to size - 1 goes to
        // IndexedActionConsumer
        IntStream.range(0, arrayList.size()).forEach(new IndexedActionConsumer(this, 10));
    }
}
