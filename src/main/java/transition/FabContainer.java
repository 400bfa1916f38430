/*
 * A RevealCardView subclass adding nothing but two constructors. The context-only constructor
 * passes null attributes.
 */
package transition;

import circularreveal.RevealCardView;

import android.content.Context;
import android.util.AttributeSet;

public final class FabContainer extends RevealCardView {

    public FabContainer(Context context) {
        this(context, null);
    }

    public FabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
