/*
 * Pages a creator's post grid. When scrolling settles and either of the two staggered columns
 * shows the last loaded post, and the fragment still reports more posts, it shows a progress
 * dialog and asks the presenter for the next page. The size of filterList serves both as the end
 * marker and as the offset, so each page the presenter appends moves the trigger point forward.
 */
package app.solvirix.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zennolor.jp.lumixlab.bean.CommunityListPostBean;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;

import app.analytics.AppUtilManager;

public final class CommunityPostsScrollListener extends RecyclerView.OnScrollListener {
    public StaggeredGridLayoutManager layoutManager;
    public final CommunityCreatorMainFragment fragment;

    public CommunityPostsScrollListener(CommunityCreatorMainFragment communityCreatorMainFragment) {
        this.fragment = communityCreatorMainFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // The layout manager is looked up once, on the first scroll-state event, and reused after
        // that.
        if (this.layoutManager == null) {
            this.layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        }
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        // When scrolling stops at the last post, load the next page
        if (staggeredGridLayoutManager != null && i == 0) {
            // Holds one last-visible adapter position per span, so it is sized for a two-column
            // grid.
            int[] column = new int[2];
            staggeredGridLayoutManager.findLastVisibleItemPositions(column);
            CommunityCreatorMainFragment fragment = this.fragment;
            if ((column[0] == fragment.filterList.size() - 1 || column[1] == fragment.filterList.size() - 1) && fragment.hasMore) {
                fragment.showProgressDialog();
                CommunityListPostBean bean = new CommunityListPostBean();
                bean.setCreator_code(fragment.creatorCode);
                bean.setLimit(String.valueOf(50));
                // Example: with 50 posts loaded, the request asks for the next 50 starting at
                // offset 50, ordered by created date descending.
                bean.setOffset(String.valueOf(fragment.filterList.size()));
                bean.setOrderOrder("created", "desc");
                bean.setLanguage(AppUtilManager.getLanguageCode());
                fragment.presenter.fetchCommunityLuts(fragment.creatorList, bean, fragment);
            }
        }
    }
}
