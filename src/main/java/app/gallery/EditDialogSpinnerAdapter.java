/*
 * Shows EditDialogSpinnerBean entries as title rows. The selected row shows its leading icon with
 * complementary text color, and other rows hide the icon and use the primary text color. Each
 * row's content layout gets an ActionClickListener built from the presenter, the row position and
 * kind 1.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.ListItemBinding;
import app.solvirix.ui.ActionAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;

import java.util.ArrayList;

public final class EditDialogSpinnerAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList();
    /**
     * Read at bind time and captured in each row's click listener, so rows bound before it is set
     * carry null.
     */
    public ActionAdapter presenter;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder builds only SpinnerViewHolder, whatever the view type.
        if (holder instanceof SpinnerViewHolder) {
            SpinnerViewHolder spinnerHolder = (SpinnerViewHolder) holder;
            EditDialogSpinnerBean bean = (EditDialogSpinnerBean) this.items.get(position);
            ActionAdapter presenter = this.presenter;
            ListItemBinding binding = spinnerHolder.binding;
            binding.labelText.setText(bean.getTitle());
            boolean isSelect = bean.isSelect();
            TextView textView = binding.labelText;
            ImageView leadingIcon = binding.leadingIcon;
            // Both branches set the icon and the color, so a recycled row never keeps the previous
            // row's selection look.
            if (isSelect) {
                leadingIcon.setVisibility(0);
                textView.setTextColor(textView.getContext().getColor(R.color.complementary));
            } else {
                leadingIcon.setVisibility(8);
                textView.setTextColor(textView.getContext().getColor(R.color.textPrimary));
            }
            // The position is captured at bind time; if items move without a rebind, a click
            // reports the old index.
            binding.contentLayout.setOnClickListener(new ActionClickListener(presenter, position, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpinnerViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
