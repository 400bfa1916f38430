/*
 * Binds a fixed set of crop presets, one card per position, to ItemHolder rows. Each position from
 * 0 to 11 has its own subtitle string and two icons. When StringUtils.setLabelIfPresent returns
 * true for that string and the row's bean, the label is recolored and given the dimension icon
 * through setIconAndColor; otherwise only a fallback icon is set. Taps go to an
 * ActionClickListener built with clickListener, unless the callback field is set, in which case
 * its listener replaces that one.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextCardBinding;
import app.util.StringUtils;
import app.core.CallbackHandler;
import androidx.core.content.ContextCompat;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;

import java.util.ArrayList;

public final class CropListAdapter extends RecyclerView.Adapter {

    /**
     * Holds EditingToolCropListBean objects, and the bind cast fails for any other element type.
     * The list position, not the bean, decides which preset a row shows.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Passed as is, even when null, to each row's ActionClickListener.
     */
    public CallbackHandler clickListener;
    // The editing screen's crop list reports the tapped position here instead of clickListener.
    public com.zennolor.jp.lumixlab.widget.PositionCallback callback;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Holders of any other type are left unbound.
        if (viewHolder instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) viewHolder;
            // position is always below items.size(), because getItemCount reports exactly that
            // count.
            EditingToolCropListBean bean = (EditingToolCropListBean) items.get(position);
            // This local holds the clickListener field and shadows the callback field's name; the
            // field itself is read below through this.callback.
            CallbackHandler callback = clickListener;
            ImageTextCardBinding binding = holder.binding;
            TextView label = binding.textView;
            // Text color and icon are reset first because holders are recycled; positions past 11
            // keep these defaults.
            binding.textView.setTextColor(binding.textView.getContext().getColor(R.color.solvirix_neutral7));
            ImageView icon = binding.imageView;
            icon.setImageDrawable(ContextCompat.getDrawable(binding.imageView.getContext(), R.drawable.icon_crop_freeselect));
            // The switch is on adapter position, so reordering items changes only which bean is
            // passed, not which preset label and icons a row gets.
            switch (position) {
                case 0:
                    // Every case follows one pattern. On a true result, the neutral4 color and the
                    // dimension icon are applied through setIconAndColor. On false, the text keeps
                    // neutral7 and only the case's fallback icon is set.
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_FREE_CUSTOMIZE, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_customize;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop);
                    }
                    break;
                case 1:
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_FREE, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_free;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop_free_off);
                    }

                    break;
                case 2:
                    // Positions 2 and 3 both use 9:16 subtitles and differ only in the string and
                    // icon resources passed.
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_9_16, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_dimension9_16;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop_912);
                    }

                    break;
                case 3:
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_9_16_2, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_dimension9_16_2;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop_916);
                    }
                    break;
                case 4:
                    // Positions 4 and 5 likewise pair two 2.35 subtitles with separate icon
                    // resources.
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_2_35_2, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_dimension2_35_2;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop_102);
                    }

                    break;
                case 5:
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_2_35, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_dimension2_35;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop_210);
                    }
                    break;
                case 6:
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_1_85, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_dimension1_85;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop_181);
                    }
                    break;
                case 7:
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_16_9, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_dimension16_9;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop_169);
                    }
                    break;
                case 8:
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_4_3, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_dimension4_3;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop_43);
                    }
                    break;
                case 9:
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_3_2, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_dimension3_2;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop_32);
                    }

                    break;
                case 10:
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_1_1, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_dimension1_1;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop_11);
                    }
                    break;
                case 11:
                    if(StringUtils.setLabelIfPresent(label, R.string.SPOT_CROPPING_CROP_SUBTITLE_2_3, bean)) {
                        int iconResId = (int)R.drawable.icon_crop_dimension2_3;
                        StringUtils.setIconAndColor(label,R.color.solvirix_neutral4, icon, iconResId);
                    } else {
                        icon.setImageResource(R.drawable.icon_crop_23);
                    }
                    break;
            }

            // The listener captures the bean and the position at bind time, so a row must be
            // rebound after the list changes for taps to report the right entry.
            ActionClickListener clickListener = new ActionClickListener(callback, bean, position);
            binding.container.setOnClickListener(clickListener);
            // Setting a second click listener discards the first, so when callback is set only
            // onValueChanged(position) runs on a tap.
            if (this.callback != null) binding.container.setOnClickListener(v -> this.callback.onValueChanged(position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Every row uses the same card layout, whatever the viewType.
        return new ItemHolder(ImageTextCardBinding.inflate(layoutInflater, parent));
    }
}
