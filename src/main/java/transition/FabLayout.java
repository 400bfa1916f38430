/*
 * A RevealFrameLayout subclass with only two constructors. The context-only constructor delegates
 * with null attributes.
 */
package transition;

import revealview.RevealFrameLayout;

import android.content.Context;
import android.util.AttributeSet;

public final class FabLayout extends RevealFrameLayout {

    public FabLayout(Context context) {
        this(context, null);
    }

    public FabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
