/*
 * Smooth scroller for the remote shooting screen that lines up its target with the start when
 * scrolling vertically.
 */
package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

public final class DefaultSelectionProvider extends LinearSmoothScroller {
    public DefaultSelectionProvider(RemoteShootingActivity activity, Context context) {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START, which aligns the target's top with the top of
        // the parent.
        return -1;
    }
}
