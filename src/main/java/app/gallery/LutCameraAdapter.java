/*
 * Recycler adapter for camera LUT cards. A position is reduced modulo the item count, so positions
 * past the end reuse items in turn. Each bind sets the name text and color, the style icon and a
 * click listener that carries the reduced index.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.analytics.AppUtilManager;
import app.binding.CardItemBinding;
import app.editing.task.TaskRunnable;
import app.listeners.RemoteShootingCallback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;

import java.util.ArrayList;

public final class LutCameraAdapter extends RecyclerView.Adapter {
    public final ArrayList<LutCameraBean.DataBean.DataListBean> items = new ArrayList<>();
    public RemoteShootingCallback selectListener;

    // creates the view holder
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // Posting defers the task to the parent's message queue instead of running it while the
        // holder is created.
        parent.post(new TaskRunnable(13, binding, parent));
        return new LutItemViewHolder(binding);
    }

    // binds an item to its view holder
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LutItemViewHolder viewHolder = (LutItemViewHolder) holder;
        // An empty list binds nothing, which also avoids a modulo by zero.
        if (this.items.size() > 0) {
            // negative positions wrap around into the list
            if (position < 0) {
                position += this.items.size() * 100;
            }
            // For example, with 5 items position 12 maps to index 2, and position -3 becomes 497
            // and then index 2.
            int actualIndex = position % this.items.size();
            LutCameraBean.DataBean.DataListBean bean = this.items.get(actualIndex);
            // With no LUT name the card falls back to "Set" plus the index, for example Set3.
            if (TextUtils.isEmpty(bean.getLutName())) {
                viewHolder.nameText.setTextColor(LlcApplication.getContext().getColor(2131099754));
                String indexText = "Set" + bean.getIndex();
                viewHolder.nameText.setText(indexText);
            } else {
                viewHolder.nameText.setTextColor(LlcApplication.getContext().getColor(2131099755));
                viewHolder.nameText.setText(bean.getLutName());
            }
            TextView textView = viewHolder.nameText;
            // The selection color is applied last and overrides the color chosen just above.
            int color = bean.isSelect() ? 2131099684 : 2131099755;
            textView.setTextColor(LlcApplication.getContext().getColor(color));
            // The icon is cleared first, so a recycled card shows no stale icon when the style has
            // no icon resource (-1).
            viewHolder.colorIcon.setImageDrawable(null);
            int resourceId = AppUtilManager.getLutIconRes(bean.getPhotoStyle());
            if (resourceId != -1) {
                viewHolder.colorIcon.setImageResource(resourceId);
            }
            ActionClickListener2 clickListener = new ActionClickListener2(this, actualIndex, bean, 9);
            viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    // item count
    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
