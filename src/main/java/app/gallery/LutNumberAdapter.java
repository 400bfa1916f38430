/*
 * Each LutNumberBean in items shows its num as text, coloured by whether isSelect is set, and a
 * tap passes this adapter and the row position to an ActionClickListener. Nothing in this class
 * fills items or calls notify; the caller does both.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.CallbackAdapter;
import app.binding.SimpleTextBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.LutNumberBean;

import java.util.ArrayList;

/**
 * The page numbers under a LUT list; the selected page is highlighted, and a tap goes to
 * pageClickListener (ActionClickListener kind 4).
 */
public final class LutNumberAdapter extends RecyclerView.Adapter {
    public String numberType;
    public CallbackAdapter pageClickListener;
    public final ArrayList<LutNumberBean> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LutNameViewHolder viewHolder = (LutNameViewHolder) holder;
        LutNumberBean bean = items.get(position);
        viewHolder.nameView.setText(bean.getNum());
        // One of two colour resources is chosen by isSelect, so only the selected page number
        // stands out.
        viewHolder.nameView.setTextColor(LlcApplication.getContext().getColor(bean.isSelect() ? 2131099684 : 2131099755));
        // The listener is rebuilt on every bind, so a recycled row reports its current position.
        viewHolder.itemView.setOnClickListener(new ActionClickListener(this, position, 4));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleTextBinding binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // The root's width is overridden after inflation, so each number is only as wide as its
        // text.
        binding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new LutNameViewHolder(binding);
    }
}
