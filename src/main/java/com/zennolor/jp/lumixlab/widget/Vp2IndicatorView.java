/*
 * Page-indicator view whose size, spacing and paints are all fixed in the constructor. Size is 6
 * dp and spacing 3 dp, rounded to pixels, with one fill paint for the active color and one for the
 * inactive color. It starts hidden with selectedIndex at -1, and onMeasure derives the height from
 * the spacing.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennolor.jp.lumixlab.R;

public class Vp2IndicatorView extends View {
    public final int indicatorSize;
    public int indicatorSpacing = 0;
    public final ColorStateList inactiveColor;
    public final ColorStateList activeColor;
    public final Paint inactivePaint, activePaint;
    public int selectedIndex = 0;

    public Vp2IndicatorView(final Context context) {
        this(context, null);
    }

    public Vp2IndicatorView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Vp2IndicatorView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inactiveColor = getContext().getColorStateList(R.color.l_caption_dim);
        activeColor = getContext().getColorStateList(R.color.normal_white);
        // dp-to-px with rounding: at density 3.0, 6*3+0.5 = 18.5 truncates to 18, and 3*3+0.5 =
        // 9.5 truncates to 9.
        indicatorSize = (int) (6 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        indicatorSpacing = (int) (3 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        activePaint = new Paint();
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setAntiAlias(true);
        // Falls back to white, and below to gray, if a color state list comes back null.
        activePaint.setColor(activeColor == null ? Color.WHITE : activeColor.getDefaultColor());
        inactivePaint = new Paint();
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setAntiAlias(true);
        inactivePaint.setColor(inactiveColor == null ? Color.GRAY : inactiveColor.getDefaultColor());
        // selectedIndex starts at 0, so this condition always holds and sets it to -1.
        if (selectedIndex >= 0) selectedIndex = -1;
        // GONE means the view takes no layout space until it is made visible.
        setVisibility(GONE);
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // The height is at least twice the spacing: with a spacing of 9 and a spec height of 0,
        // the measured height is 18.
        setMeasuredDimension(-1 * indicatorSize, Math.max(height, indicatorSpacing * 2));
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
