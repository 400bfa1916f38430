/*
 * Scroll listener for a CommunityListFragment's LUT grid. While the list moves it sets the
 * adapter's thumbnailsLoaded flag; when scrolling stops it clears the flag, runs an
 * IndexedActionConsumer over every filter index and, if the last item is visible and more pages
 * exist, requests the next page of 50 from the fragment's presenter. The request carries the genre
 * code and selected countries when present, the current item count as offset and the app language
 * code. A progress dialog shows while the request is issued and is closed at once if there is no
 * presenter.
 */
package app.solvirix.ui;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.analytics.AppUtilManager;
import app.community.CommunityRepository;
import app.gallery.FilterAdapter;
import app.gallery.IndexedActionConsumer;

import com.zennolor.jp.lumixlab.bean.CommunityListPostBean;

import java.util.stream.IntStream;

public final class LutListScrollListener extends RecyclerView.OnScrollListener {
    public final CommunityListFragment owner;
    /**
     * Cached from the RecyclerView on the first state change; a layout manager of another type
     * makes the cast throw.
     */
    public StaggeredGridLayoutManager layoutManager;

    public LutListScrollListener(CommunityListFragment communityListFragment) {
        this.owner = communityListFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i3) {
        CommunityListFragment communityListFragment = this.owner;
        FilterAdapter filterAdapter = communityListFragment.adapter;
        boolean z3 = false;
        // Any state other than 0 (idle) counts as moving, so the flag is true while dragging or
        // settling and false once the list stops.
        if (i3 != 0) {
            z3 = true;
        }
        filterAdapter.thumbnailsLoaded = z3;
        if (!z3) {
            IntStream.range(0, filterAdapter.filters.size()).forEach(new IndexedActionConsumer(filterAdapter, 4));
        }
        if (this.layoutManager == null) {
            this.layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        }
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        if (staggeredGridLayoutManager != null && i3 == 0) {
            // Two slots, one per column, matching a two-span staggered grid.
            int[] iArrP0 = new int[2];
            staggeredGridLayoutManager.findLastVisibleItemPositions(iArrP0);
            // load the next page once the last item of either column is visible
            if ((iArrP0[0] == communityListFragment.items.size() - 1 || iArrP0[1] == communityListFragment.items.size() - 1) && communityListFragment.hasMorePages) {
                // Example: with 50 items loaded, item 49 visible in either column and hasMorePages
                // set, a request with offset 50 and limit 50 is sent.
                communityListFragment.showProgressDialog();
                CommunityListPostBean communityListPostBean = new CommunityListPostBean();
                if (!TextUtils.isEmpty(communityListFragment.genreCode)) {
                    communityListPostBean.setGenre_code(communityListFragment.genreCode);
                }
                String[] strArr = communityListFragment.selectedCountries;
                if (strArr != null) {
                    communityListPostBean.setCountries(strArr);
                }
                // Limit and offset are sent as strings; the offset is the number of items already
                // held.
                communityListPostBean.setLimit(String.valueOf(50));
                communityListPostBean.setOffset(String.valueOf(communityListFragment.items.size()));
                communityListPostBean.setLanguage(AppUtilManager.getLanguageCode());
                // The fragment itself is passed as the result callback, along with its lutEntities
                // list.
                CommunityRepository communityRepository = communityListFragment.presenter;
                if (communityRepository != null) {
                    communityRepository.fetchCommunityLuts(communityListFragment.lutEntities, communityListPostBean, communityListFragment);
                } else {
                    // Without a presenter no request is made, so the dialog just shown is closed
                    // here.
                    communityListFragment.dismissProgressDialog();
                }
            }
        }
    }

    /**
     * Only scroll-state changes are used; per-offset scroll events are ignored.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int i3, int i4) {
    }
}
