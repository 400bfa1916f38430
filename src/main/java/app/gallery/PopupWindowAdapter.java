/*
 * A multi-type RecyclerView adapter for a popup list of PopupWindowBean entries. Each bean's type
 * picks its view type. That type becomes a thumbnail row, a light tool row with up to five images,
 * a placeholder, a title, a loading row, or a genre check row for every remaining type. Binding
 * shows each bean's value and checked state and attaches ToggleClickListener and
 * CheckChangeListener instances carrying the position and a mode number. setItems refills the list
 * and then runs an IndexedActionConsumer over each index.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.LightToolItemBinding;
import app.binding.LoadingBinding;
import app.binding.PlaceholderItemBinding;
import app.binding.GenreCheckItemBinding;
import app.binding.ThumbnailItemBinding;
import app.binding.TitleItemBinding;
import app.solvirix.ui.ActionAdapter;

import com.zennolor.jp.lumixlab.bean.PopupWindowBean;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public final class PopupWindowAdapter extends RecyclerView.Adapter {

    /**
     * replaceItems clears and refills this same instance and sends no change notification itself.
     */
    public final ArrayList items = new ArrayList<>();
    public ActionAdapter itemListener;
    public ActionAdapter secondaryListener;

    @Override
    public final int getItemViewType(int position) {
        // Types 0 through 8 and type 11 pass through unchanged; any other type, such as 9 or 10,
        // becomes -1.
        int type = ((PopupWindowBean) items.get(position)).getType();
        return switch (type) {
            case 0 -> 0;
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            case 4 -> 4;
            case 5 -> 5;
            case 6 -> 6;
            case 7 -> 7;
            case 8 -> 8;
            case 11 -> 11;
            default -> -1;
        };
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1, 2, 3, 5, 8 and 11 all fall through to the default genre check row, and -1 gets
        // the loading row.
        return switch (viewType) {
            case 0 -> {
                ThumbnailItemBinding b = ThumbnailItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent);
                yield new ThumbnailViewHolder2(b);
            }
            case 4 -> {
                LightToolItemBinding b = LightToolItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent);
                yield new LightToolViewHolder(b);
            }
            case 6 -> {
                PlaceholderItemBinding b = PlaceholderItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent);
                yield new PlaceholderViewHolder(b);
            }
            case 7 -> {
                TitleItemBinding b = TitleItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent);
                yield new TitleViewHolder2(b);
            }
            case -1 -> {
                LoadingBinding b = LoadingBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent);
                yield new LoadingViewHolder(b);
            }
            default -> {
                GenreCheckItemBinding b = GenreCheckItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent);
                yield new GenreCheckViewHolder(b);
            }
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList list = items;
        PopupWindowBean item = (PopupWindowBean) list.get(position);

        // Placeholder and loading holders match none of these branches and are left unbound.
        if (holder instanceof ThumbnailViewHolder2) {
            // The last row drops its divider; in a list of 4 only position 3 does.
            boolean isLast = position == list.size() - 1;
            ThumbnailViewHolder2 vh = (ThumbnailViewHolder2) holder;

            String label = item.getValue();
            boolean selected = item.isChecked();

            vh.label.setText(label);
            vh.rootLayout.setSelected(selected);
            vh.label.setSelected(selected);
            // When unselected, the check image is INVISIBLE rather than GONE, so it keeps its
            // space.
            vh.image.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            vh.divider.setVisibility(isLast ? View.GONE : View.VISIBLE);

            vh.rootLayout.setOnClickListener(new ToggleClickListener(this, position, 0));

        } else if (holder instanceof LightToolViewHolder) {
            LightToolViewHolder vh = (LightToolViewHolder) holder;

            // The key must be non-null, since a switch on a null String throws. Any key other than
            // "1" to "5" leaves the images as a recycled holder last set them.
            String key = item.getKey();
            boolean checked = item.isChecked();

            vh.rootLayout.setSelected(checked);
            // The old listener is removed before setChecked, so restoring the bound state does not
            // fire the previous item's listener.
            vh.checkBox.setOnCheckedChangeListener(null);
            vh.checkBox.setChecked(checked);

            // The key "1".."5" is the number of images shown
            switch (key) {
                case "1":
                    vh.firstImage.setVisibility(View.VISIBLE);
                    vh.secondImage.setVisibility(View.INVISIBLE);
                    vh.thirdImage.setVisibility(View.INVISIBLE);
                    vh.fourthImage.setVisibility(View.INVISIBLE);
                    vh.fifthImage.setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    vh.firstImage.setVisibility(View.VISIBLE);
                    vh.secondImage.setVisibility(View.VISIBLE);
                    vh.thirdImage.setVisibility(View.INVISIBLE);
                    vh.fourthImage.setVisibility(View.INVISIBLE);
                    vh.fifthImage.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    vh.firstImage.setVisibility(View.VISIBLE);
                    vh.secondImage.setVisibility(View.VISIBLE);
                    vh.thirdImage.setVisibility(View.VISIBLE);
                    vh.fourthImage.setVisibility(View.INVISIBLE);
                    vh.fifthImage.setVisibility(View.INVISIBLE);
                    break;
                case "4":
                    vh.firstImage.setVisibility(View.VISIBLE);
                    vh.secondImage.setVisibility(View.VISIBLE);
                    vh.thirdImage.setVisibility(View.VISIBLE);
                    vh.fourthImage.setVisibility(View.VISIBLE);
                    vh.fifthImage.setVisibility(View.INVISIBLE);
                    break;
                case "5":
                    vh.firstImage.setVisibility(View.VISIBLE);
                    vh.secondImage.setVisibility(View.VISIBLE);
                    vh.thirdImage.setVisibility(View.VISIBLE);
                    vh.fourthImage.setVisibility(View.VISIBLE);
                    vh.fifthImage.setVisibility(View.VISIBLE);
                    break;
            }

            // Listeners are attached only after the checked state is restored, so binding itself
            // reports no change.
            vh.rootLayout.setOnClickListener(new ToggleClickListener(this, position, 1));
            vh.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position, 0));

        } else if (holder instanceof TitleViewHolder2) {
            TitleViewHolder2 vh = (TitleViewHolder2) holder;
            vh.titleText.setText(item.getValue());

        } else if (holder instanceof GenreCheckViewHolder) {
            GenreCheckViewHolder vh = (GenreCheckViewHolder) holder;

            String label = item.getValue();
            boolean checked = item.isChecked();

            // Unlike the thumbnail rows, only the first genre row shows its divider.
            vh.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            vh.rootLayout.setSelected(checked);
            // The listener is cleared first for the same reason as in the light tool branch.
            vh.checkBox.setOnCheckedChangeListener(null);
            vh.checkBox.setChecked(checked);
            vh.label.setText(label);

            vh.rootLayout.setOnClickListener(new ToggleClickListener(this, position, 2));
            vh.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position, 1));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void setItems(List newItems) {
        // The list is replaced before the per-index pass, so the consumer sees the new items and
        // size.
        replaceItems(newItems);
        // For an empty list the range is empty and the consumer never runs.
        IntStream.range(0, items.size())
                .forEach(new IndexedActionConsumer(this, 8));
    }

    public final void replaceItems(List newItems) {
        // newItems must be a different list from items, because clearing first would empty it if
        // the same list were passed.
        items.clear();
        items.addAll(newItems);
    }
}
