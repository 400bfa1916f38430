/*
 * Holds one color tool row's binding and the touch state that ThumbTouchListener2 reads to detect
 * a double tap on the thumb. Also builds rounded left-to-right gradient backgrounds.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SeekBarBinding;

import com.zennolor.jp.lumixlab.R;

public final class ColorToolViewHolder extends RecyclerView.ViewHolder {

	public final SeekBarBinding binding;

	public boolean pressed = false;

	public long lastTapTime;

	public ColorToolViewHolder(SeekBarBinding seekBarBinding) {
		super(seekBarBinding.getRoot());

		this.binding = seekBarBinding;
	}

	/**
	 * Colors run from left to right in array order, and the corner radius comes from the
	 * spot_radius_15 dimension of the given context.
	 */
	public static GradientDrawable createGradientDrawable(int[] leftAndRightGradients, Context context) {
		GradientDrawable gradientDrawable = new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT,
				leftAndRightGradients);

		gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.spot_radius_15));

		return gradientDrawable;
	}
}
