/*
 * Binds user segments as labelled check boxes: each bind sets the name and checked state, then
 * attaches a fresh CheckedChangeListener in mode 5 for that segment and position.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.binding.CheckBoxBinding;

import com.zennolor.jp.lumixlab.bean.UserSegmentsBean;

import java.util.ArrayList;

public final class SegmentAdapter3 extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList();
    public app.core.CallbackHandler clickListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckBoxViewHolder3 viewHolder = (CheckBoxViewHolder3) holder;
        UserSegmentsBean segment = (UserSegmentsBean) this.items.get(position);

        String name = segment.getName();
        CheckBox checkBox = viewHolder.checkBox;
        checkBox.setText(name);
        boolean isChecked = segment.isChecked();
        // The old listener is removed before setChecked so that restoring the state of a recycled
        // box cannot fire the previous segment's listener.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isChecked);

        // Attached only after the state is set, so only user changes reach it; it holds this
        // adapter, the segment and the position at bind time.
        CheckedChangeListener listener = new CheckedChangeListener(this, segment, position, 5);
        checkBox.setOnCheckedChangeListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CheckBoxBinding binding = CheckBoxBinding.inflate(inflater, parent);
        return new CheckBoxViewHolder3(binding);
    }
}
