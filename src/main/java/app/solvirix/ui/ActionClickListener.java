/*
 * Handles every tap on the community screen with one listener, where the integer action picked at
 * construction decides the response. The codes open push notifications, switch to tab 1 or tab 2,
 * close the drawer and update the badge, retry loading, open the country filter popup, or open a
 * creator's page. All branches read and change state held on the shared CommunityFragment, such as
 * its binding, presenter, item lists and progress indicator. The tab and retry branches load data
 * only when the fragment reports that a reload is needed.
 */
package app.solvirix.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.analytics.NetworkUtils;
import app.binding.ButtonRecyclerBinding;
import app.binding.MainScreenBinding2;
import app.community.CommunityRepository;

import com.zennolor.jp.lumixlab.bean.CommunityCreatorResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.widget.ThumbnailDialog;

public final class ActionClickListener implements View.OnClickListener{
    /**
     * Codes 0 to 6 have their own branches, and any other value reaches the default branch that
     * opens a creator page.
     */
    public final int action;
    public final CommunityFragment fragment;

    public ActionClickListener(CommunityFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The callback may be null, and in that case the tap does nothing; when it is set
                // it must be a MainActivity for the cast to succeed.
                ConnectionStateListener host = fragment.callback;
                if (host != null) {
                    ((MainActivity) host).openPushNotifications();
                }
                break;
            case 1:
                fragment.switchTab(1);
                // With a validated network the offline footer is hidden and data is loaded only if
                // a reload is needed; without one the footer is shown and nothing is loaded.
                if (NetworkUtils.isNetworkValidated()) {
                    ((MainScreenBinding2) fragment.binding).footerLayout.setVisibility(View.GONE);
                    if (fragment.needsPickupReload()) {
                        fragment.showProgress();
                        // When there are no pickup items yet, local LUTs are loaded first, with
                        // the fragment passed as both callbacks; otherwise onViewReady drives the
                        // reload directly.
                        if (fragment.pickupItems.isEmpty()) {
                            fragment.presenter.loadLocalLuts(true, fragment, fragment);
                        } else {
                            fragment.onViewReady();
                        }
                    }
                } else {
                    ((MainScreenBinding2) fragment.binding).footerLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                fragment.switchTab(2);
                if (NetworkUtils.isNetworkValidated()) {
                    ((MainScreenBinding2) fragment.binding).footerLayout.setVisibility(View.GONE);
                    if (fragment.needsCreatorsReload()) {
                        // Creators need the country list, so countries are fetched first when it
                        // is empty; if there is no presenter, the progress shown just before is
                        // dismissed so it does not stay on screen.
                        if (fragment.countryItems.isEmpty()) {
                            fragment.showProgress();
                            CommunityRepository presenter = fragment.presenter;
                            if (presenter != null) {
                                presenter.fetchCountries(fragment);
                            } else {
                                fragment.dismissProgress();
                            }
                        } else if (fragment.creators.isEmpty()) {
                            // This runs only when countries exist but no creators are loaded, and
                            // the flag is set to true before calling loadCreators(true).
                            fragment.hasMoreCreators = true;
                            fragment.showProgress();
                            fragment.loadCreators(true);
                        }
                    }
                } else {
                    ((MainScreenBinding2) fragment.binding).footerLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                ((MainActivity) fragment.callback).updateBadgeAndCloseDrawer();
                break;
            case 4:
                // The network check runs first, and because of short-circuit evaluation the reload
                // checks run only when the network is available; the retry happens if either list
                // needs a reload.
                if (fragment.ensureNetworkAvailable()
                        && (fragment.needsPickupReload() || fragment.needsCreatorsReload())) {
                    fragment.showProgress();
                    fragment.onViewReady();
                }
                break;
            case 5:
                ((MainScreenBinding2) fragment.binding).panelLayout.setVisibility(View.GONE);
                if (fragment.ensureNetworkAvailable()) {
                    fragment.showProgress();
                    fragment.onViewReady();
                }
                break;
            case 6:
                // A new popup is created on each tap and stored on the fragment, replacing any
                // earlier reference.
                fragment.filterPopup = new ThumbnailDialog(fragment.context);
                int headerTop = ((MainScreenBinding2) fragment.binding).listContainerLeft.getTop();
                // The offset is the top of listContainerLeft plus the bottom of bottomRelative;
                // for example, a top of 40 and a bottom of 120 give a top margin of 160 for both
                // the popup list and the line view.
                int totalMargin = headerTop + ((MainScreenBinding2) fragment.binding).bottomRelative.getBottom();
                ButtonRecyclerBinding b = (ButtonRecyclerBinding) fragment.filterPopup.binding;
                RelativeLayout.LayoutParams lpList = (RelativeLayout.LayoutParams) b.wsvItem.getLayoutParams();
                lpList.topMargin = totalMargin;
                b.wsvItem.setLayoutParams(lpList);
                View line = b.iconImage;
                RelativeLayout.LayoutParams lpLine = (RelativeLayout.LayoutParams) line.getLayoutParams();
                lpLine.topMargin = totalMargin;
                line.setLayoutParams(lpLine);
                fragment.filterPopup.adapter.setItems(fragment.countryItems);
                fragment.filterPopup.setAnimationStyle(2132083841);
                fragment.filterPopup.showAsDropDown(v);
                // The filter callback is attached after the popup is shown and is bound to the
                // same fragment.
                fragment.filterPopup.actionCallback = new PopupFilterListener(fragment);
                break;
            default:
                // The tap is ignored unless a creator response exists, its code is non-empty and
                // the parent fragment is a CommunityFragment2.
                CommunityCreatorResponseBean creatorResponse = fragment.creatorResponse;
                if (creatorResponse != null) {
                    if (!TextUtils.isEmpty(creatorResponse.getCode())) {
                        Fragment parent = fragment.getParentFragment();
                        if (parent instanceof CommunityFragment2) {
                            ((CommunityFragment2) parent).openCreatorMain(fragment, fragment.creatorResponse.getCode(), "community_today_lut");
                        }
                    }
                }
        }
    }
}
