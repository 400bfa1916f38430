package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * This is a LinearLayoutManager whose canScrollHorizontally() and canScrollVertically() always return false.
 */
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(Context context) {
        super(context);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final boolean canScrollHorizontally() {
        return false;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final boolean canScrollVertically() {
        return false;
    }
}
