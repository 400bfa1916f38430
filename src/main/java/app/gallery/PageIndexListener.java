/*
 * Forwards a slot selection on one page to the pager's page listener as a removal at that page and
 * index. The listener must be a ColorListRemover, or the cast throws ClassCastException.
 */
package app.gallery;

import app.listeners.ColorListRemover;

public final class PageIndexListener implements IndexCallback {
    public final int mode;
    public final PagedGridAdapter owner;
    public final int page;

    public PageIndexListener(PagedGridAdapter owner, int page, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final void onSelect(int index) {
        PageSelectionListener listener = owner.pageListener;
        if (listener != null) {
            ((ColorListRemover) listener).removeItem(this.page, index);
        }
    }
}
