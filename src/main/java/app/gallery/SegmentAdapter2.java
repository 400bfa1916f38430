/*
 * Shows user segments as a list of checkboxes, taking each label and checked state from the bean
 * at that position. Rows are built from the inflated checkbox binding, and item count follows the
 * segments list.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.CallbackHandler;
import app.binding.CheckBoxBinding;

import com.zennolor.jp.lumixlab.bean.UserSegmentsBean;

import java.util.ArrayList;

public final class SegmentAdapter2 extends RecyclerView.Adapter {
	public CallbackHandler listener;
	public final ArrayList segments = new ArrayList();

	@Override
	public final int getItemCount() {
		return this.segments.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		CheckBoxViewHolder2 holder = (CheckBoxViewHolder2) viewHolder;
		UserSegmentsBean userSegmentsBean = (UserSegmentsBean) this.segments.get(i);
		holder.checkBox.setText(userSegmentsBean.getName());
		// The old listener is removed before setChecked, so a recycled box does not report the
		// restored state as a user change; a new listener with code 4 is then bound to this bean
		// and position.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(userSegmentsBean.isChecked());
		holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, userSegmentsBean, i, 4));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		CheckBoxBinding inflate = CheckBoxBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
		return new CheckBoxViewHolder2(inflate);
	}
}
