/*
 * Binds CameraFuncItem entries to start-screen cells inflated from item_start_cell. Each cell
 * first gets the item's own image and title. For action ordinals 0 through 5, the image is then
 * replaced by one of a fixed pair of drawables, chosen by item.selected: the active one with the
 * key-mode text color, or the inactive one with neutral2. item.selected also enables or disables
 * the cell. Clicks go to an ActionClickListener2 in mode 1 that holds this adapter and the item.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.CameraFuncItem;
import app.solvirix.ui.CameraHolder;

import com.zennolor.jp.lumixlab.R;

import java.util.ArrayList;

public final class ModeListAdapter extends RecyclerView.Adapter {

    /**
     * Elements must be CameraFuncItem, because onBindViewHolder casts them without checking.
     */
    public final ArrayList items = new ArrayList();

    public CameraHolder listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Every holder is taken to be a ThumbnailHolder, which onCreateViewHolder guarantees.
        ThumbnailHolder thumnailHolder = (ThumbnailHolder) viewHolder;
        CameraFuncItem item = (CameraFuncItem) items.get(position);
        int imageResId = item.imageRes;
        ImageView imageView = thumnailHolder.thumbnail;
        // This image stays only when the action ordinal is above 5; otherwise each case overwrites
        // it.
        imageView.setImageResource(imageResId);
        String text = item.title;
        TextView textView = thumnailHolder.label;
        textView.setText(text);
        // ordinal() needs a non-null action; a null action throws here.
        int ordinal = item.action.ordinal();
        View itemView = thumnailHolder.itemView;
        // Switching on the ordinal ties each case to the declaration order of the action's enum,
        // so reordering its constants swaps icons between cells.
        switch (ordinal) {
            case 0:
                // A disabled cell keeps its click listener, but a disabled view does not perform
                // clicks, so item.selected also decides whether the cell responds.
                itemView.setEnabled(item.selected);
                if (item.selected) {
                    imageView.setImageResource(R.drawable.start_settings);
                    Context itemContext_ = itemView.getContext();
                    textView.setTextColor(itemContext_.getColor(R.color.solvirix_key_mode));
                } else {
                    imageView.setImageResource(R.drawable.start_settings_de);
                    Context itemContext_ = itemView.getContext();
                    textView.setTextColor(itemContext_.getColor(R.color.solvirix_neutral2));
                }
                break;
            case 1:
                itemView.setEnabled(item.selected);
                if (item.selected) {
                    imageView.setImageResource(R.drawable.start_camera);
                    Context itemContext = itemView.getContext();
                    textView.setTextColor(itemContext.getColor(R.color.solvirix_key_mode));
                } else {
                    imageView.setImageResource(R.drawable.start_camera_de);
                    Context itemContext = itemView.getContext();
                    textView.setTextColor(itemContext.getColor(R.color.solvirix_neutral2));
                }
                break;
            case 2:
                itemView.setEnabled(item.selected);
                if (item.selected) {
                    imageView.setImageResource(R.drawable.start_contents);
                    Context itemContext = itemView.getContext();
                    textView.setTextColor(itemContext.getColor(R.color.solvirix_key_mode));
                } else {
                    imageView.setImageResource(R.drawable.start_contents_de);
                    Context itemContext = itemView.getContext();
                    textView.setTextColor(itemContext.getColor(R.color.solvirix_neutral2));
                }
                break;
            case 3:
                itemView.setEnabled(item.selected);
                if (item.selected) {
                    imageView.setImageResource(R.drawable.start_remote_shooting);
                    Context itemContext = itemView.getContext();
                    textView.setTextColor(itemContext.getColor(R.color.solvirix_key_mode));
                } else {
                    imageView.setImageResource(R.drawable.start_remote_shooting_de);
                    Context itemContext = itemView.getContext();
                    textView.setTextColor(itemContext.getColor(R.color.solvirix_neutral2));
                }
                break;
            case 4:
                itemView.setEnabled(item.selected);
                if (item.selected) {
                    imageView.setImageResource(R.drawable.start_help);
                    Context itemContext = itemView.getContext();
                    textView.setTextColor(itemContext.getColor(R.color.solvirix_key_mode));
                } else {
                    imageView.setImageResource(R.drawable.start_help_de);
                    Context itemContext = itemView.getContext();
                    textView.setTextColor(itemContext.getColor(R.color.solvirix_neutral2));
                }
                break;
            case 5:
                itemView.setEnabled(item.selected);
                if (item.selected) {
                    // Ordinal 5 uses a red and a black arrow rather than an active and inactive
                    // version of one icon.
                    imageView.setImageResource(R.drawable.start_right_arrow_red);
                    Context itemContext = itemView.getContext();
                    textView.setTextColor(itemContext.getColor(R.color.solvirix_key_mode));
                } else {
                    imageView.setImageResource(R.drawable.start_right_arrow_black);
                    Context itemContext = itemView.getContext();
                    textView.setTextColor(itemContext.getColor(R.color.solvirix_neutral2));
                }
                break;
        }
        // A new listener is made on every bind, so it always refers to the item currently bound to
        // this cell.
        itemView.setOnClickListener(new ActionClickListener2(1, (Object) this, (Object) item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so that RecyclerView can add the view itself.
        return new ThumbnailHolder(layoutInflater.inflate(R.layout.item_start_cell, parent, false));
    }
}
