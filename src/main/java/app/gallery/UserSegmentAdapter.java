/*
 * Lists user segments as check boxes. Each box takes its label and checked state from its
 * UserSegmentsBean and reports changes through a new CheckedChangeListener built with the adapter,
 * the bean and the position.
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

public final class UserSegmentAdapter extends RecyclerView.Adapter {
    public CallbackHandler listener;
    public final ArrayList items = new ArrayList();

    public UserSegmentAdapter() {
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CheckBoxViewHolder holder = (CheckBoxViewHolder) viewHolder;
        UserSegmentsBean bean = (UserSegmentsBean) this.items.get(i);
        String name = bean.getName();
        CheckBox checkBox = holder.checkBox;
        checkBox.setText(name);
        // The listener is cleared before setChecked so that restoring a recycled box's state does
        // not fire the previous row's listener with a bean from another position.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(bean.isChecked());
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, bean, i, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CheckBoxBinding checkBoxBinding = CheckBoxBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new CheckBoxViewHolder(checkBoxBinding);
    }
}
