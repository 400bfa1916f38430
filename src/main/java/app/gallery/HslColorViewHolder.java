/*
 * Holds one HSL slider row and builds the two-color track gradients that the HSL tool adapter
 * assigns to that row's seek bar.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import app.binding.SeekBarPanelBinding;

import com.zennolor.jp.lumixlab.R;

public final class HslColorViewHolder extends RecyclerView.ViewHolder {
    public final SeekBarPanelBinding binding;
    public boolean expanded;
    /**
     * Set to the row's adapter position on bind; the seek listener reacts only while it is 1, 2 or
     * 3, and the starting -1 matches none of them.
     */
    public int selectedIndex;
    public long timestamp;

    public HslColorViewHolder(SeekBarPanelBinding binding) {
        super(binding.rootLayout);
        this.selectedIndex = -1;
        this.expanded = false;
        this.binding = binding;
    }

    /**
     * Converts each [hue, saturation, value] array to a color and lays the two out left to right
     * with rounded corners; for example {0,0,1} to {0,1,1} runs from white to full red.
     */
    public static GradientDrawable createHueGradient(float[] hsvStart, float[] hsvEnd, Context context) {
        int[] colors = {Color.HSVToColor(hsvStart), Color.HSVToColor(hsvEnd)};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.seek_bar_corner_radius));
        return gradientDrawable;
    }
}
