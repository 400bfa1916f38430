/*
 * A RecyclerView adapter for genre cards, each showing an image, a title and, for top genres, a
 * subtitle. setGenres diffs the new list against the held one with GenreDiffCallback, swaps the
 * contents and then dispatches the changes. Binding tags the avatar with the genre code, starts an
 * image load keyed by that code and wires a click listener. titleFor turns region codes into
 * localized strings and capitalizes any other title.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.ImageLoader;
import app.binding.GenreItemBinding;
import app.core.SwitchingCallback;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GenreAdapter extends RecyclerView.Adapter {

    /** Title string resources for the region genre codes. */
    public static final Map regionTitleResIds = Map.of(
            "all", 2132017372,
            "global", 2132017376,
            "africa", 2132017371,
            "americas", 2132017373,
            "asia", 2132017374,
            "europe", 2132017375,
            "oceania", 2132017377
    );

    /**
     * This is the backing list. setGenres clears and refills this same instance, and binding casts
     * each entry to GenreBean.
     */
    public final ArrayList genres = new ArrayList<>();
    public ItemActionListener listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GenreItemBinding binding = GenreItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent);
        return new GenreThumbViewHolder(binding);
    }

    @Override
    public final int getItemCount() {
        return genres.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenreThumbViewHolder thumbHolder = (GenreThumbViewHolder) holder;
        CommunityGenresBean.GenreBean item = (CommunityGenresBean.GenreBean) genres.get(position);
        String code = item.getCode();

        // Each bind overwrites the tag, replacing the code left by an earlier item in a recycled
        // holder.
        thumbHolder.avatarImage.setTag(code);

        if (item.getBitmapDrawableUrl() != null) {
            GenreThumbViewHolder.bindImageUrl(thumbHolder, item.getBitmapDrawableUrl(), item);
        } else {
            // Without a drawable URL the image is cleared, so a recycled holder doesn't keep the
            // previous genre's picture.
            thumbHolder.avatarImage.setImageDrawable(null);
        }

        String title = titleFor(item.getTitle());
        thumbHolder.titleText.setText(title);
        if (item.isTop()) {
            thumbHolder.subtitleText.setText(2132017380);
            thumbHolder.subtitleText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space, whether or not the genre is
            // top.
            thumbHolder.subtitleText.setVisibility(View.INVISIBLE);
        }

        thumbHolder.itemView.setOnClickListener(new ActionClickListener2(4, this, item));

        // The thumbnail path is appended to a fixed host, so getThumbnail() must be non-null for
        // every genre.
        String imageUrl = "https://media-base.example" + item.getThumbnail().getPath();
        ImageLoader.loadImage(false, false, item.getCode(), imageUrl,
                new SwitchingCallback(11, thumbHolder, item));
    }

    public final void setGenres(List newItems) {
        ArrayList oldItems = genres;
        DiffUtil.Callback callback = new GenreDiffCallback(oldItems, newItems);
        // The diff must be calculated before the clear, because the callback reads oldItems, which
        // is this same list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        oldItems.clear();
        oldItems.addAll(newItems);
        // Updates are dispatched after the refill, so the adapter already reports the new items
        // and count when notifications arrive.
        diffResult.dispatchUpdatesTo(this);
    }

    /** Region codes get their localized title, other titles are capitalized. */
    public static String titleFor(String title) {
        // A null or empty title gives an empty string, which also keeps substring(0, 1) below from
        // failing.
        if (TextUtils.isEmpty(title)) return "";

        // The lookup is exact and case-sensitive, so "Asia" misses the map and is only
        // capitalized.
        Integer resId = (Integer) regionTitleResIds.get(title);
        if (resId != null) {
            return LlcApplication.getContext().getString(resId);
        } else {
            // For example, "portrait" becomes "Portrait"; toUpperCase follows the default locale.
            String first = title.substring(0, 1).toUpperCase();
            return first + title.substring(1);
        }
    }
}
