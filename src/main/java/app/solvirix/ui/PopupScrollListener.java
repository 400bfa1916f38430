/*
 * Pauses CommunityFragment's auto scroll while the user drags the list: state 1 (dragging) turns
 * autoScrollEnabled off and sets userScrolled, and state 0 (idle) turns it back on.
 */
package app.solvirix.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ThreadLock;

public final class PopupScrollListener extends RecyclerView.OnScrollListener {
    public final CommunityFragment popupHolder;

    public PopupScrollListener(CommunityFragment popupHolder2) {
        this.popupHolder = popupHolder2;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 2 (settling) changes nothing.
        if (1 == newState) {
            synchronized(ThreadLock.class) {
            }
            this.popupHolder.autoScrollEnabled = false;
            this.popupHolder.userScrolled = true;
        } else if (newState == 0 && !this.popupHolder.autoScrollEnabled) {
            this.popupHolder.autoScrollEnabled = true;
        }

    }
}
