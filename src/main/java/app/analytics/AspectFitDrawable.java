/*
 * Wraps another drawable and draws it scaled uniformly so that it covers the whole bounds,
 * centred, with any overflow clipped off. Alpha, colour filter and opacity pass straight through
 * to the wrapped drawable.
 */
package app.analytics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class AspectFitDrawable extends Drawable {
    /**
     * Wrapped drawable. Whenever its intrinsic size is positive, draw replaces its bounds with the
     * computed target rectangle.
     */
    public final Drawable drawable;

    public AspectFitDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int viewWidth = bounds.width();
        int viewHeight = bounds.height();

        int imgWidth = drawable.getIntrinsicWidth();
        int imgHeight = drawable.getIntrinsicHeight();

        // Without a positive intrinsic size there is no aspect ratio, so the inner drawable draws
        // with whatever bounds it already holds.
        if (imgWidth <= 0 || imgHeight <= 0) {
            drawable.draw(canvas);
            return;
        }

        // The larger ratio makes both sides at least fill the bounds. For example, 200x100 bounds
        // and a 100x100 image give scale 2, so the image draws as a 200x200 rect starting at top
        // -50 and loses 50 px above and below.
        float scale = Math.max(
                (float) viewWidth / imgWidth,
                (float) viewHeight / imgHeight
        );

        int scaledWidth = (int) (imgWidth * scale);
        int scaledHeight = (int) (imgHeight * scale);

        int left = bounds.left + (viewWidth - scaledWidth) / 2;
        int top = bounds.top + (viewHeight - scaledHeight) / 2;
        Rect drawRect = new Rect(
                left,
                top,
                left + scaledWidth,
                top + scaledHeight
        );

        // Save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save();
        canvas.clipRect(bounds);
        drawable.setBounds(drawRect);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
}
