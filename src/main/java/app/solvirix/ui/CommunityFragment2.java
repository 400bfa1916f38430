/*
 * Manages a child back stack of community screens inside one container view. initListeners adds
 * the home screen once. Each open method then hides a screen, adds a new one with arguments under
 * keys such as code, type or title, and pushes a named back-stack entry. The home, list and
 * top-list screens are kept in fields, so openCreatorMain can pop the top entry and hide a
 * remembered screen instead of the caller. Every public method fetches the child manager if it is
 * still null, so they work even before initListeners has run.
 */
package app.solvirix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.ThreadLock;
import app.binding.FrameContainerBinding;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;

/**
 * Hosts the community screens in a child fragment container.
 */
public class CommunityFragment2 extends BaseCameraFragment<FrameContainerBinding> {

    /**
     * Set only when initListeners creates the home screen. openCreatorMain reads it for the
     * community_new_lut case.
     */
    public CommunityFragment homeFragment;
    /**
     * Replaced by each openLutList call and read by openCreatorMain for community_list requests.
     */
    public CommunityListFragment lutListFragment;
    /**
     * Replaced by each openLutTopList call and read by openCreatorMain for community_luts_top
     * requests.
     */
    public LutCommunityFragment lutTopFragment;

    /**
     * Child fragment manager, assigned in initListeners or by the first other method that finds it
     * null.
     */
    public FragmentManager fragmentManager;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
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
        // The home screen is added only when the child manager holds no fragments, so a second run
        // with existing children does not stack a second home screen.
        if (fragmentManager.getFragments().isEmpty()) {
            homeFragment = new CommunityFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.nav_host_fragment, homeFragment);
            // Adding the home screen is itself a back-stack entry, so popping it removes the home
            // screen and empties the container.
            transaction.addToBackStack("COMMUNITY_HOMEPAGE");
            transaction.commit();
        }
    }

    /**
     * Queues a pop of the top child entry. Any exception from the manager is caught and dropped,
     * so callers carry on.
     */
    public final void popBackStack() {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        try {
            fragmentManager.popBackStack();
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * Opens the creator screen for authId, and requestType picks which screen is hidden beneath
     * it. A null requestType stores no type argument and hides fromFragment.
     */
    public final void openCreatorMain(Fragment fromFragment, String authId, String requestType) {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new CommunityCreatorMainFragment();
        Bundle arguments = new Bundle();
        arguments.putString("code", authId);
        if (requestType != null) {
            arguments.putString("type", requestType);
        }
        arguments.putString("BUNDLE_KEY_BACK_DESTINATION", "community");
        fragment.setArguments(arguments);
        // When the remembered screen for the type exists, a pop is queued ahead of this
        // transaction's commit and that screen is hidden instead of fromFragment. For example,
        // community_list after an openLutList call hides lutListFragment, while with no list
        // opened yet fromFragment is hidden.
        if ("community_list".equals(requestType)) {
            if (lutListFragment == null) {
                transaction.hide(fromFragment);
            } else {
                popBackStack();
                transaction.hide(lutListFragment);
            }
        } else if ("community_luts_top".equals(requestType)) {
            if (lutTopFragment == null) {
                transaction.hide(fromFragment);
            } else {
                popBackStack();
                transaction.hide(lutTopFragment);
            }
        } else if ("community_new_lut".equals(requestType)) {
            if (homeFragment == null) {
                transaction.hide(fromFragment);
            } else {
                popBackStack();
                transaction.hide(homeFragment);
            }
        } else {
            transaction.hide(fromFragment);
        }
        // Because the add and the hide share one named entry, pressing back removes this screen
        // and shows the hidden one again.
        transaction.add(R.id.nav_host_fragment, fragment, null);
        transaction.addToBackStack("COMMUNITY_CREATOR_MAIN");
        transaction.commit();
    }

    /**
     * Opens the download screen. Unlike openCreatorMain, it always stores type, even when
     * requestType is null, and always hides fromFragment.
     */
    public final void openDownloadScreen(Fragment fromFragment, String authId, String requestType) {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new CommunityDownloadFragment();
        Bundle arguments = new Bundle();
        arguments.putString("code", authId);
        arguments.putString("type", requestType);
        arguments.putString("BUNDLE_KEY_BACK_DESTINATION", "community");
        fragment.setArguments(arguments);
        transaction.hide(fromFragment);
        transaction.add(R.id.nav_host_fragment, fragment, null);
        transaction.addToBackStack("COMMUNITY_DOWNLOAD");
        transaction.commit();
    }

    /**
     * Opens a list screen titled heading, always with type community_list, and remembers it so
     * openCreatorMain can hide it later.
     */
    public final void openLutList(Fragment fromFragment, String heading, String authId) {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        lutListFragment = new CommunityListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", heading);
        arguments.putString("code", authId);
        arguments.putString("type", "community_list");
        lutListFragment.setArguments(arguments);
        transaction.hide(fromFragment);
        transaction.add(R.id.nav_host_fragment, lutListFragment);
        transaction.addToBackStack("COMMUNITY_LUT_LIST");
        transaction.commit();
    }

    /**
     * Opens the top-list screen, passing carouselType under the region key, and remembers it for
     * openCreatorMain's community_luts_top case.
     */
    public final void openLutTopList(Fragment fromFragment, String heading, String authId, String carouselType) {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        lutTopFragment = new LutCommunityFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", heading);
        arguments.putString("code", authId);
        arguments.putString("region", carouselType);
        lutTopFragment.setArguments(arguments);
        transaction.hide(fromFragment);
        transaction.add(R.id.nav_host_fragment, lutTopFragment);
        transaction.addToBackStack("COMMUNITY_LUT_TOP_LIST");
        transaction.commit();
    }
}
