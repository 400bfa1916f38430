/*
 * Pauses the creators adapter's image work while the community list scrolls and, once scrolling
 * stops on the last creator, shows progress and loads more creators when more are available.
 */
package app.solvirix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ThreadLock;
import app.gallery.IndexedActionConsumer;

import java.util.stream.IntStream;

public final class FirmwareListScrollListener extends RecyclerView.OnScrollListener {
    public final CommunityFragment fragment;
    public LinearLayoutManager layoutManager;
    public boolean atBottom = false;

    public FirmwareListScrollListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (fragment.creatorsAdapter != null) {
            // The adapter's imagesLoaded flag is true while the list moves; on idle, every item
            // index is passed to IndexedActionConsumer with 3.
            fragment.creatorsAdapter.imagesLoaded = newState != RecyclerView.SCROLL_STATE_IDLE;
            if (!fragment.creatorsAdapter.imagesLoaded) {
                IntStream.range(0, fragment.creatorsAdapter.items.size())
                        .forEach(new IndexedActionConsumer(fragment.creatorsAdapter, 3));
            }
        }

        if (layoutManager == null) {
            // Fetched once from the RecyclerView and cached for later scroll events.
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        if (layoutManager != null && newState == 0) {
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            // Compares the last visible position with the last creator index; with no creators
            // both are -1, since RecyclerView reports NO_POSITION as -1, so an empty list counts
            // as at bottom.
            atBottom = (lastVisible == fragment.creators.size() - 1)
                    || (lastVisible == fragment.creators.size() - 1);
            fragment.creators.size();
            synchronized (ThreadLock.class) {
            }

            // A new page is requested only when more creators remain, and progress is shown before
            // the load starts.
            if (atBottom && fragment.hasMoreCreators) {
                fragment.showProgress();
                fragment.loadCreators(false);
            }
        }
    }
}
