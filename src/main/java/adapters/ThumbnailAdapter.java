/*
 * Binds each slot bean in items to a LutItemViewHolder built from CardItemBinding. Each bind sets
 * the name text, a text colour, an icon looked up from the photo style, and a fresh touch
 * listener. Of the public flags, only selectable is read here; callers set it and then rebind to
 * change the highlighting.
 */
package adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppUtilManager;
import app.binding.CardItemBinding;
import app.gallery.LutItemViewHolder;
import app.gallery.LutTouchListener;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.ArrayList;

/**
 * The camera's LUT slots in the LUT screen: a slot without a LUT shows "Set" and its index; when
 * selectable, selected slots are highlighted. highlightIndex is the first slot of type 3.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter {
    public boolean selectable;
    public int highlightIndex = -1;
    public LutFragment fragment;
    public final ArrayList<LutCameraBean.DataBean.DataListBean> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LutItemViewHolder viewHolder = (LutItemViewHolder) holder;
        LutCameraBean.DataBean.DataListBean bean = items.get(position);
        // An empty or null LUT name falls back to "Set" plus the slot index, so a slot with index
        // 2 and no name reads "Set2".
        viewHolder.nameText.setText(TextUtils.isEmpty(bean.getLutName()) ? "Set" + bean.getIndex() : bean.getLutName());
        // Both conditions are needed: a selected bean in an adapter that is not selectable keeps
        // the plain colour.
        boolean highlighted = selectable && bean.isSelect();
        viewHolder.nameText.setTextColor(LlcApplication.getContext().getColor(highlighted ? 2131099684 : 2131099755));
        // Holders are recycled, so the icon is cleared first. Otherwise a style with no icon
        // (lookup result -1) would keep the previous row's image.
        viewHolder.colorIcon.setImageDrawable(null);
        int iconRes = AppUtilManager.getLutIconRes(bean.getPhotoStyle());
        if (iconRes != -1) {
            viewHolder.colorIcon.setImageResource(iconRes);
        }
        // A new listener is set on each bind so it holds this position's bean and holder, not
        // those of an earlier bind of the recycled view.
        viewHolder.itemView.setOnTouchListener(new LutTouchListener(this, bean, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LutItemViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
