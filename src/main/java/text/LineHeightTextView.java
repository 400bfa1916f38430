/*
 * Text view that, when c_2.b returns true for the context and 2130969777, reads a line height from
 * styled attributes and applies it with setLineHeight. Each constructor passes the context through
 * f4.a_2.a before the superclass gets it, then calls applyLineHeight. setTextAppearance repeats
 * the lookup for a newly applied style. Both paths use resolveDimension on attribute indexes 1
 * then 2.
 */
package text;

import com.zennolor.jp.lumixlab.R;
import V3.c_2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that applies the line height of its text appearance when the theme enables it.
 */
public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(final Context context) {
        this(context, null);
    }

    public LineHeightTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(f4.a_2.a(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyLineHeight(attrs, defStyleAttr, 0);
    }

    @Deprecated
    public LineHeightTextView(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {
        super(f4.a_2.a(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        applyLineHeight(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the first non-negative pixel size among the given indexes, in order, and stops at
     * the first hit. It returns -1 when the list is empty or no index gives a size. For example,
     * index 1 unset and index 2 at 12px gives 12.
     */
    public static int resolveDimension(final Context context, final TypedArray a, final int... checkedDimensions) {
        int dimension = -1;
        for (int i = 0; i < checkedDimensions.length && dimension < 0; i++) {
            final int checkedDimension = checkedDimensions[i];
            final TypedValue value = new TypedValue();
            boolean getValueWasSuccessful = a.getValue(checkedDimension, value);
            if (getValueWasSuccessful && value.type == TypedValue.TYPE_ATTRIBUTE) {
                // A TYPE_ATTRIBUTE value holds a referenced attribute id, so it is resolved
                // through the theme. The temporary array is recycled right after the read.
                final TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                dimension = ta.getDimensionPixelSize(0, -1);
                ta.recycle();
            } else {
                dimension = a.getDimensionPixelSize(checkedDimension, -1);
            }
        }
        return dimension;
    }

    public final void applyLineHeight(final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        final Context context = getContext();
        if (c_2.b(context, 2130969777, true)) {
            final Resources.Theme theme = context.getTheme();
            int lineHeight;
            // Line height given directly on the view
            TypedArray a = theme.obtainStyledAttributes(attrs, w3.a_2.C, defStyleAttr, defStyleRes);
            // The fallback below runs only when neither index gives a size.
            lineHeight = resolveDimension(context, a, 1, 2);
            a.recycle();

            if (lineHeight == -1) {
                // Otherwise fall back to the line height of the view's text appearance

                // get the text appearance
                a = theme.obtainStyledAttributes(attrs, w3.a_2.C, defStyleAttr, defStyleRes);
                // A default of -1 means there is no style reference, which skips the fallback.
                int textViewStyle = a.getResourceId(0, -1);
                a.recycle();

                if (textViewStyle != -1) {
                    a = theme.obtainStyledAttributes(
                            textViewStyle, w3.a_2.B);
                    lineHeight = resolveDimension(getContext(), a, 1, 2);
                    a.recycle();
                    // A negative result leaves the current line height unchanged.
                    if (lineHeight >= 0) {
                        setLineHeight(lineHeight);
                    }
                }
            }
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        // The superclass applies the appearance first. The line height is then read from the same
        // style resource through w3.a_2.B.
        super.setTextAppearance(context, resid);
        if (c_2.b(context, 2130969777, true)) {
            // Apply the line height of the new text appearance
            int lineHeight;
            final int[] attrs = w3.a_2.B;
            TypedArray a = context.getTheme().obtainStyledAttributes(resid, attrs);
            lineHeight = resolveDimension(getContext(), a, 1, 2);
            a.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

}
