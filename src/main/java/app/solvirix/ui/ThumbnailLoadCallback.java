/*
 * Puts a loaded thumbnail into one of two CommunityFragment image views, chosen by mode. Mode 1
 * shows the left icon only for a bitmap with positive width and height; otherwise it hides and
 * clears that icon. Any other mode draws the label icon as a rounded bitmap. It falls back to a
 * fixed drawable when the bitmap is missing or empty, and always leaves the label icon visible.
 */
package app.solvirix.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.binding.MainScreenBinding2;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import thumbnail.ThumbnailCallback;

public final class ThumbnailLoadCallback implements ThumbnailCallback, ConnectionPollListener {
    public final CommunityFragment owner;
    public final int mode;

    public ThumbnailLoadCallback(CommunityFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onImageLoaded(String url, int isMirror, String ignore, BitmapDrawable drawable)  {
		switch (this.mode) {
			case 1: {
				final BaseCameraFragment o = this.owner;
				boolean runFlag = true;

				// A null drawable or null bitmap is handled like a zero-sized bitmap: the left
				// image is hidden and emptied.
				if (drawable != null && drawable.getBitmap() != null) {
					int width = drawable.getBitmap().getWidth();
					int height = drawable.getBitmap().getHeight();
					if (width <= 0 || height <= 0) {
						runFlag = false;
					}

					if (runFlag) {
						((MainScreenBinding2) o.binding).leftIconImage.setImageDrawable(drawable);
						((MainScreenBinding2) o.binding).imageLeft.setVisibility(View.VISIBLE);
					} else {
						((MainScreenBinding2) o.binding).imageLeft.setVisibility(View.GONE);
						((MainScreenBinding2) o.binding).leftIconImage.setImageDrawable(null);
					}
				} else {
					((MainScreenBinding2) o.binding).imageLeft.setVisibility(View.GONE);
					((MainScreenBinding2) o.binding).leftIconImage.setImageDrawable(null);
				}
				break;
			}
			default: {
				final BaseCameraFragment o = this.owner;
				boolean runFlag = true;

				if (drawable != null && drawable.getBitmap() != null) {
					int width = drawable.getBitmap().getWidth();
					int height = drawable.getBitmap().getHeight();

					if (width <= 0 || height <= 0) {
						runFlag = false;
					}

					if (runFlag) {
						RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(LlcApplication.getContext().getResources(), (drawable.getBitmap()));
						// The radius is half the longer side; for example, a 120x80 bitmap gets
						// radius 60, and a square bitmap becomes a circle.
						roundedBitmapDrawable.setCornerRadius(((float) Math.max(width, height)) / 2);
						roundedBitmapDrawable.setAntiAlias(true);
						((MainScreenBinding2) o.binding).labelIconImage.setImageDrawable(roundedBitmapDrawable);
					} else {
						((MainScreenBinding2) o.binding).labelIconImage.setImageResource(2131231000);
					}
				} else {
					((MainScreenBinding2) o.binding).labelIconImage.setImageResource(2131231000);
				}

				((MainScreenBinding2) o.binding).labelIconImage.setVisibility(View.VISIBLE);
				break;
			}
		}
    }
}
