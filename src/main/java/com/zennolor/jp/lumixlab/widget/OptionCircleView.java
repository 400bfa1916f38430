/*
 * Image view that draws a filled circle in a colour taken from a theme attribute, with an optional
 * white outline ring, and then draws its image on top.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.callback.ResourceIds;

import com.zennolor.jp.lumixlab.R;

public class OptionCircleView extends AppCompatImageView {
    public final Context context;
    public final Paint paint;
    public final int optionColor;
    public boolean showBack = false;
    public static final int DEFAULT_FLAG = 0;
    public OptionCircleView(Context context) {
        this(context , null);
    }

    public OptionCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.themeIds);
        // Reads the first attribute of ResourceIds.themeIds. The default of -1 is opaque white as
        // an ARGB int.
        optionColor = array.getColor(0, -1);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Integer halving: a width of 101 gives 50. The centre is (x, x), so it sits in the middle
        // only when height equals width.
        float x = (float) (getWidth() / 2);
        // Radius is half the width minus the padding dimension.
        float y = x - context.getResources().getDimension(R.dimen.CONTENT_PADDING);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(optionColor);
        canvas.drawCircle(x, x, y, paint);

        if (showBack) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(context.getColor(R.color.white));
            paint.setStrokeWidth(context.getResources().getDimension(R.dimen.BUTTON_OUTLINE_WIDTH));
            // The ring is inset from the edge by the stroke width.
            float r1 = x - context.getResources().getDimension(R.dimen.BUTTON_OUTLINE_WIDTH);
            canvas.drawCircle(x, x, r1, paint);
        }

        // Called last, so the image is drawn over the circle and the ring.
        super.onDraw(canvas);
    }

    public void setIsShowBack(boolean isShowBack) {
        showBack = isShowBack;
        invalidate();
    }
}
