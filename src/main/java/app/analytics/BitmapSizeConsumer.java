/*
 * Receives a loaded Bitmap, sizes an ImageView and its enclosing ConstraintLayout to fit it, then
 * shows it. If the view has no drawable, or the new bitmap's height differs from the current
 * drawable's intrinsic height, it computes a height that fits within both targetWidth and
 * maxHeight. It writes that height into the shared Point and applies it to both views. Otherwise
 * it only brings the container height in line with the ImageView's laid-out height. The variant
 * field decides whether layout passes are also requested explicitly.
 */
package app.analytics;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import io.reactivex.rxjava3.functions.Consumer;


public final class BitmapSizeConsumer implements Consumer {
    // 0 only sets the layout params, any other value also requests a new layout pass
    public final int variant;
    public final ConstraintLayout container;
    public final ImageView imageView;
    public final int maxHeight;
    public final Point size;
    public final int targetWidth;

    public BitmapSizeConsumer(ImageView imageView, int targetWidth, int maxHeight, Point size, ConstraintLayout container, int variant) {
        this.variant = variant;
        this.imageView = imageView;
        this.targetWidth = targetWidth;
        this.maxHeight = maxHeight;
        this.size = size;
        this.container = container;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // A missing drawable or a changed height means the views must be resized; an equal
                // height reuses the current sizing.
                if (this.imageView.getDrawable() == null || height != this.imageView.getDrawable().getIntrinsicHeight()) {
                    // The scale is the smaller of the width fit and the height fit, so the image
                    // stays inside both limits. For example, a 4000x3000 bitmap with targetWidth
                    // 1000 and maxHeight 600 gives 0.25 and 0.2; 0.2 wins, so the height is 600.
                    // The int cast truncates any fraction.
                    int min = (int) (((float) height) * Math.min((((float) this.targetWidth) * 1.0f) / ((float) width), (((float) this.maxHeight) * 1.0f) / ((float) height)));
                    Point point = this.size;
                    // The Point is changed in place, so whoever passed it in sees the new height.
                    point.y = min;
                    ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
                    layoutParams.height = min;
                    this.container.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams2 = this.imageView.getLayoutParams();
                    layoutParams2.height = min;
                    this.imageView.setLayoutParams(layoutParams2);
                    this.imageView.setImageBitmap(bitmap);
                    return;
                }
                // The height is unchanged, but the container may no longer match the ImageView's
                // measured height, so only the container is corrected.
                if (this.imageView.getHeight() != this.container.getHeight()) {
                    ViewGroup.LayoutParams layoutParams3 = this.container.getLayoutParams();
                    layoutParams3.height = this.imageView.getHeight();
                    this.container.setLayoutParams(layoutParams3);
                }
                this.imageView.setImageBitmap(bitmap);
                return;
            // Same logic as case 0, except that each setLayoutParams is followed by an explicit
            // requestLayout.
            default:
                Bitmap bitmap2 = (Bitmap) obj;
                int width2 = bitmap2.getWidth();
                int height2 = bitmap2.getHeight();
                if (this.imageView.getDrawable() == null || height2 != this.imageView.getDrawable().getIntrinsicHeight()) {
                    int min2 = (int) (((float) height2) * Math.min((((float) this.targetWidth) * 1.0f) / ((float) width2), (((float) this.maxHeight) * 1.0f) / ((float) height2)));
                    Point point2 = this.size;
                    point2.y = min2;
                    ViewGroup.LayoutParams layoutParams4 = this.container.getLayoutParams();
                    layoutParams4.height = min2;
                    this.container.setLayoutParams(layoutParams4);
                    // Requests a new layout pass right after the params change, for both the
                    // container and the image.
                    this.container.requestLayout();
                    ViewGroup.LayoutParams layoutParams5 = this.imageView.getLayoutParams();
                    layoutParams5.height = min2;
                    this.imageView.setLayoutParams(layoutParams5);
                    this.imageView.requestLayout();
                    this.imageView.setImageBitmap(bitmap2);
                    return;
                }
                if (this.imageView.getHeight() != this.container.getHeight()) {
                    ViewGroup.LayoutParams layoutParams6 = this.container.getLayoutParams();
                    layoutParams6.height = this.imageView.getHeight();
                    this.container.setLayoutParams(layoutParams6);
                    this.container.requestLayout();
                }
                this.imageView.setImageBitmap(bitmap2);
                return;
        }
    }
}
