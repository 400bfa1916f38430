/*
 * Lists user segments as checkboxes, one per UserSegmentsBean, each showing the segment's name and
 * checked state. Each row's change listener is replaced on every bind.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.binding.CheckBoxBinding;
import app.core.CallbackHandler;

import com.zennolor.jp.lumixlab.bean.UserSegmentsBean;

import java.util.ArrayList;

public final class SegmentAdapter extends RecyclerView.Adapter {
    public CallbackHandler listener;
    public final ArrayList items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckViewHolder viewHolder = (CheckViewHolder) holder;
        UserSegmentsBean segment = (UserSegmentsBean) items.get(position);
        String name = segment.getName();
        CheckBox checkBox = viewHolder.checkBox;
        checkBox.setText(name);
        // The old listener is removed before setChecked. Otherwise restoring a recycled row's
        // state would fire the previous row's listener with the wrong segment and position.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(segment.isChecked());
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, segment, position, 6));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBoxBinding inflate = CheckBoxBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new CheckViewHolder(inflate);
    }
}
