/*
 * Lists community creators, showing each creator's avatar, background, name and introduction, and
 * making each row clickable. Decoded drawables are cached on the bean by CreatorViewHolder's bind
 * helpers. On later binds those cached drawables are shown at once. Image loads through
 * ImageLoader start on every bind while imagesLoaded stays false.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.analytics.ImageLoader;
import app.binding.CreatorItemBinding;
import app.solvirix.ui.ThumbnailLoadCallback;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;

import java.util.ArrayList;

public final class CreatorAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList<>();
    public ThumbnailLoadCallback listener;
    /**
     * While false, each bind requests both images again; once true, rows show only drawables
     * already cached on the beans.
     */
    public boolean imagesLoaded = false;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        CreatorViewHolder holder = (CreatorViewHolder) vh;
        CommunityCreatorListBean.CreatorsBean creator = (CommunityCreatorListBean.CreatorsBean) items.get(position);
        // Both views get the creator's code as their tag before any load is requested, so the tag
        // names the creator the row currently shows.
        holder.headImage.setTag(creator.getCode());
        holder.backgroundImage.setTag(creator.getCode());
        if (creator.getBitmapDrawableHead() != null) {
            CreatorViewHolder.bindHead(holder, creator.getBitmapDrawableHead(), creator);
        } else {
            // A recycled holder may still show another creator's avatar, so the default icon is
            // set whenever nothing is cached.
            holder.headImage.setImageResource(R.drawable.ic_default_user);
        }
        if (creator.getBitmapDrawableBackground() != null) {
            CreatorViewHolder.bindBackground(holder, creator.getBitmapDrawableBackground(), creator);
        } else {
            holder.backgroundImage.setImageDrawable(null);
        }
        if (!imagesLoaded) {
            // Paths from the bean are appended to a fixed base address; callback kind 0 is used
            // for the icon and 1 for the LUT thumbnail.
            ImageLoader.loadImage(false, false, creator.getCode(), "https://media.example" + creator.getIcon().getPath(), new CreatorAvatarCallback(holder, creator, 0));
            ImageLoader.loadImage(true, true, creator.getCode(), "https://media.example" + creator.getLut_thumbnail().getPath(), new CreatorAvatarCallback(holder, creator, 1));
        }
        String introduction = creator.getIntroduction();
        holder.introText.setText(introduction);
        String name = creator.getName();
        holder.nameText.setText(name);
        ActionClickListener2 clickListener = new ActionClickListener2(3, this, creator);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CreatorItemBinding inflate = CreatorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new CreatorViewHolder(inflate);
    }
}
