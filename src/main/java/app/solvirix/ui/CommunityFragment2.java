package app.solvirix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;
import androidx.fragment.app.s0_2;
import androidx.fragment.app.v0_2;

import app.analytics.ThreadLock;
import app.binding.FrameContainerBinding;
import app.viewbinding.LayoutBinding;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;

/**
 * Hosts the community screens in a child fragment container.
 */
public class CommunityFragment2 extends BaseCameraFragment<FrameContainerBinding> {

    /**
     * Cached so openCreatorMain can return to the matching screen. Each is null until its screen
     * has been opened by this instance.
     */
    public CommunityFragment homeFragment;
    public CommunityListFragment lutListFragment;
    public LutCommunityFragment lutTopFragment;

    /**
     * Fetched lazily in each method, because they may run before initListeners.
     */
    public v0_2 fragmentManager;

    @Override
    public final LayoutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FrameContainerBinding.inflate(inflater, container);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListeners() {
        fragmentManager = getChildFragmentManager();
        // homeFragment is assigned only on this path. When the check finds existing content, it
        // stays null and openCreatorMain falls back to fromFragment.
        if (fragmentManager.c.f().isEmpty()) {
            homeFragment = new CommunityFragment();
            a_2 transaction = new a_2(fragmentManager);
            transaction.b(R.id.nav_host_fragment, homeFragment);
            transaction.d("COMMUNITY_HOMEPAGE");
            transaction.h(false);
        }
    }

    public final void popBackStack() {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        try {
            fragmentManager.w(new s0_2(fragmentManager, null, -1, 0), false);
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * authId is stored under "code" and the back destination is always "community". "type" is
     * added only when requestType is non-null.
     */
    public final void openCreatorMain(Fragment fromFragment, String authId, String requestType) {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        a_2 transaction = new a_2(fragmentManager);
        Fragment fragment = new CommunityCreatorMainFragment();
        Bundle arguments = new Bundle();
        arguments.putString("code", authId);
        if (requestType != null) {
            arguments.putString("type", requestType);
        }
        arguments.putString("BUNDLE_KEY_BACK_DESTINATION", "community");
        fragment.setArguments(arguments);
        // For a known requestType with a cached screen, one back-stack entry is popped and that
        // screen is used. Otherwise fromFragment is used.
        if ("community_list".equals(requestType)) {
            if (lutListFragment == null) {
                transaction.j(fromFragment);
            } else {
                popBackStack();
                transaction.j(lutListFragment);
            }
        } else if ("community_luts_top".equals(requestType)) {
            if (lutTopFragment == null) {
                transaction.j(fromFragment);
            } else {
                popBackStack();
                transaction.j(lutTopFragment);
            }
        } else if ("community_new_lut".equals(requestType)) {
            if (homeFragment == null) {
                transaction.j(fromFragment);
            } else {
                popBackStack();
                transaction.j(homeFragment);
            }
        } else {
            transaction.j(fromFragment);
        }
        transaction.f(R.id.nav_host_fragment, fragment, null, 1);
        transaction.d("COMMUNITY_CREATOR_MAIN");
        transaction.h(false);
    }

    /**
     * Unlike openCreatorMain, "type" is always put, even when null.
     */
    public final void openDownloadScreen(Fragment fromFragment, String authId, String requestType) {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        a_2 transaction = new a_2(fragmentManager);
        Fragment fragment = new CommunityDownloadFragment();
        Bundle arguments = new Bundle();
        arguments.putString("code", authId);
        arguments.putString("type", requestType);
        arguments.putString("BUNDLE_KEY_BACK_DESTINATION", "community");
        fragment.setArguments(arguments);
        transaction.j(fromFragment);
        transaction.f(R.id.nav_host_fragment, fragment, null, 1);
        transaction.d("COMMUNITY_DOWNLOAD");
        transaction.h(false);
    }

    public final void openLutList(Fragment fromFragment, String heading, String authId) {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        a_2 transaction = new a_2(fragmentManager);
        // Replaced on every call, so openCreatorMain returns to the most recently opened list.
        lutListFragment = new CommunityListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", heading);
        arguments.putString("code", authId);
        arguments.putString("type", "community_list");
        lutListFragment.setArguments(arguments);
        transaction.j(fromFragment);
        transaction.b(R.id.nav_host_fragment, lutListFragment);
        transaction.d("COMMUNITY_LUT_LIST");
        transaction.h(false);
    }

    public final void openLutTopList(Fragment fromFragment, String heading, String authId, String carouselType) {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        a_2 transaction = new a_2(fragmentManager);
        // Replaced on every call, like lutListFragment.
        lutTopFragment = new LutCommunityFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", heading);
        arguments.putString("code", authId);
        // carouselType is passed under the "region" key.
        arguments.putString("region", carouselType);
        lutTopFragment.setArguments(arguments);
        transaction.j(fromFragment);
        transaction.b(R.id.nav_host_fragment, lutTopFragment);
        transaction.d("COMMUNITY_LUT_TOP_LIST");
        transaction.h(false);
    }
}
