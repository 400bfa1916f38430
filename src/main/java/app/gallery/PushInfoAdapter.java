/*
 * Binds stored push notifications to rows: unread mark, title, author, start date and an optional
 * image. The image view carries two tags, the push id it was bound for and a cached bitmap. A
 * rebind of the same push can reuse the bitmap, while a different push clears it and loads through
 * Glide into PushImageTarget. Row taps go to ItemClickListener with kind 3, which reaches the
 * activity through listener.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AppUtilManager;
import app.binding.ItemDetailBinding;
import app.listeners.PushResultCallback;

import com.bumptech.glide.Glide;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public final class PushInfoAdapter extends RecyclerView.Adapter {

    public final ArrayList<PushInfoEntity> pushes = new ArrayList<>();
    public final RecyclerView.RecycledViewPool selection = new RecyclerView.RecycledViewPool();
    /**
     * The click handler uses this callback; while it is null, taps on rows do nothing.
     */
    public PushResultCallback listener;

    @Override
    public final int getItemCount() {
        return pushes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDetailBinding binding = ItemDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new PushViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PushViewHolder viewHolder = (PushViewHolder) holder;
        PushInfoEntity item = pushes.get(position);
        // Status 0 counts as unread. INVISIBLE keeps the mark's space so the text doesn't shift,
        // while a missing image uses GONE and collapses.
        int visibility = item.getPushStatus() == 0 ? View.VISIBLE : View.INVISIBLE;
        viewHolder.unreadMark.setVisibility(visibility);
        int imageVisibility = TextUtils.isEmpty(item.getPushImage()) ? View.GONE : View.VISIBLE;
        viewHolder.imageView.setVisibility(imageVisibility);
        viewHolder.titleText.setText(item.getPushTitile());
        viewHolder.authorText.setText(item.getPushAuthor());
        // The start day is in epoch milliseconds and is formatted in the device zone with the app
        // locale; 0 gives 1970/01/01 in a UTC zone.
        long startDay = item.getPushStartday();
        Boolean usageEnabled = AppUtilManager.shareUsageEnabled;
        Instant instant = Instant.ofEpochMilli(startDay);
        ZoneId zone = ZoneId.systemDefault();
        String formatted = DateTimeFormatter.ofPattern("yyyy/MM/dd")
                .withLocale(AppUtilManager.getLocaleOrDefault())
                .withZone(zone)
                .format(instant);
        viewHolder.dateText.setText(formatted);
        // The image view carries the push id it shows; a new id drops the cached bitmap.
        if (viewHolder.imageView.getTag(R.id.preloadedBitmap) == null) {
            viewHolder.imageView.setTag(R.id.preloadedBitmap, item.getPushId());
            viewHolder.imageView.setTag(2131363048, null);
        } else if (item.getPushId() != (Long) viewHolder.imageView.getTag(R.id.preloadedBitmap)) {
            viewHolder.imageView.setTag(R.id.preloadedBitmap, item.getPushId());
            viewHolder.imageView.setTag(2131363048, null);
        }
        // An empty image URL clears any bitmap left over from a recycled row.
        if (TextUtils.isEmpty(item.getPushImage())) {
            viewHolder.imageView.setImageDrawable(null);
        } else if (item.getPushId() != (Long) viewHolder.imageView.getTag(R.id.preloadedBitmap)) {
            Glide.with(LlcApplication.getContext())
                    .asBitmap()
                    .load(item.getPushImage())
                    .into(new PushImageTarget(this, item, viewHolder));
        } else if (viewHolder.imageView.getTag(2131363048) != null) {
            Bitmap bitmapImage = (Bitmap) viewHolder.imageView.getTag(2131363048);
            viewHolder.imageView.setImageBitmap(bitmapImage);
        } else {
            // There is no cached bitmap yet, so the image is loaded; PushImageTarget receives this
            // adapter, the item and the holder.
            Glide.with(LlcApplication.getContext())
                    .asBitmap()
                    .load(item.getPushImage())
                    .into(new PushImageTarget(this, item, viewHolder));
        }
        // Captures the position at bind time; the click handler refreshes this position after
        // marking the push read.
        ItemClickListener clickListener = new ItemClickListener(this, position, item, 3);
        (viewHolder.root).setOnClickListener(clickListener);
    }
}
