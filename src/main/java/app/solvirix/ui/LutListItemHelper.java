/*
 * Smooth-scrolls a LUT list so that the target item ends up aligned with the top of the list.
 */
package app.solvirix.ui;

import android.content.Context;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class LutListItemHelper extends LinearSmoothScroller {

    public LutListItemHelper(LutFragment lutFragment, Context context) {
        // The fragment argument is not kept; only the context reaches the scroller.
        super(context);
    }

    /**
     * Always snaps to the start (-1).
     */
    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}
