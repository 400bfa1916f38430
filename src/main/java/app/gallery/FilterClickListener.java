/*
 * Handles clicks on a community filter row, opening either the creator's page or the filter's
 * download screen. The CommunityFragment2 that is the parent of the adapter's fragment does the
 * opening. Kind 0 goes to the creator page; every other kind goes to the download screen. Nothing
 * happens if the adapter has no clickListener or that fragment has no CommunityFragment2 parent.
 */
package app.gallery;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.solvirix.ui.CommunityFragment2;
import app.solvirix.ui.FragmentHolder;

import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final CommunityFilterAdapter owner;
    public final CommunityFilterBean.FilterBean filter;

    public FilterClickListener(CommunityFilterAdapter adapter, CommunityFilterBean.FilterBean filterBean, int kind) {
        this.kind = kind;
        owner = adapter;
        filter = filterBean;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CommunityFilterAdapter adapter = owner;
                FragmentHolder clickHole = adapter.clickListener;
                if (clickHole != null) {
                    // Requires filter.getCreator() and adapter.screenType to be non-null, since
                    // both are dereferenced.
                    String creatorCode = filter.getCreator().getCode();
                    String fromScreen;
                    // Only "community_list" is passed through as the source screen; every other
                    // screen type is reported as "LUT".
                    if (adapter.screenType.equals("community_list")) {
                        fromScreen = adapter.screenType;
                    } else {
                        fromScreen = "LUT";
                    }
                    Fragment fragment = clickHole.fragment;
                    Fragment parentFrag = fragment.getParentFragment();
                    if (parentFrag != null && parentFrag instanceof CommunityFragment2) {
                        ((CommunityFragment2) parentFrag).openCreatorMain(fragment, creatorCode, fromScreen);
                        return;
                    }
                }
                return;
            }
            default: {
                CommunityFilterAdapter adapter = owner;
                FragmentHolder clickHole = adapter.clickListener;
                if (clickHole != null) {
                    String filterCode = filter.getCode();
                    // Unlike the creator path, the download screen receives the adapter's
                    // screenType unchanged.
                    String screenType = adapter.screenType;
                    Fragment fragment = clickHole.fragment;
                    Fragment parentFrag = fragment.getParentFragment();
                    if (parentFrag != null && parentFrag instanceof CommunityFragment2) {
                        ((CommunityFragment2) parentFrag).openDownloadScreen(fragment, filterCode, screenType);
                        return;
                    }
                }
                return;
            }
        }
    }
}
