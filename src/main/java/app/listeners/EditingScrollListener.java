/*
 * Keeps the editing screen's visible items loaded while its list scrolls. A drag (state 1) turns
 * allowAutoLut off and idle (state 0) turns it back on, while settling leaves it unchanged. Every
 * state change and every scroll step calls loadVisibleItems.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;


import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class EditingScrollListener extends RecyclerView.OnScrollListener {
    public final EditingActivity activity;

    public EditingScrollListener(EditingActivity editingActivity) {
        this.activity = editingActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        EditingActivity editingActivity = this.activity;
        if (i == 1) {
            editingActivity.allowAutoLut = false;
        } else if (i == 0) {
            editingActivity.allowAutoLut = true;
        }
        EditingActivity.loadVisibleItems(editingActivity, recyclerView);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        EditingActivity.loadVisibleItems(this.activity, recyclerView);
    }
}
