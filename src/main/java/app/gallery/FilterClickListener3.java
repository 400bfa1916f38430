/*
 * Handles taps on a community filter card: kind 0 opens the card's creator page, and any other
 * kind opens the filter itself. Both go through the adapter's CommunityCreatorHolder listener and
 * do nothing when it is unset. The creator path passes the creator code to the parent
 * CommunityFragment2, with type null on the community list and "LUT" elsewhere. The filter path
 * combines the adapter's filterType with the host fragment's resolveBackDestination answer.
 * Depending on both, it either asks the parent CommunityFragment2 to open the download screen or
 * navigates with the filter code and type as arguments.
 */
package app.gallery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.analytics.ThreadLock;
import app.solvirix.ui.CommunityCreatorHolder;
import app.solvirix.ui.CommunityFragment2;

import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;

public final class FilterClickListener3 implements View.OnClickListener {
    public final int kind;
    public final CommunityFilterBean.FilterBean bean;
    public final CommunityFilterAdapter2 host;

    public FilterClickListener3(CommunityFilterAdapter2 communityFilterAdapter2, CommunityFilterBean.FilterBean filterBean, int kind) {
        this.kind = kind;
        this.host = communityFilterAdapter2;
        this.bean = filterBean;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CommunityFilterAdapter2 adapter = this.host;
                CommunityCreatorHolder holder = adapter.listener;
                // Nothing happens when the adapter has no listener.
                if (holder != null) {
                    String creatorCode = this.bean.getCreator().getCode();
                    String type;
                    // filterType is dereferenced here, so it must be non-null for kind 0;
                    // "community_list" sends a null type and anything else sends "LUT".
                    if (adapter.filterType.equals("community_list")) {
                        type = null;
                    } else {
                        type = "LUT";
                    }
                    Fragment fragment = holder.fragment;
                    Fragment parent = fragment.getParentFragment();
                    // Opening is delegated only when the parent is a CommunityFragment2; otherwise
                    // the tap is dropped.
                    if (parent != null && (parent instanceof CommunityFragment2)) {
                        ((CommunityFragment2) parent).openCreatorMain(fragment, creatorCode, type);
                    }
                }
                return;
            }
            default: {
                CommunityFilterAdapter2 adapter = this.host;
                CommunityCreatorHolder holder = adapter.listener;
                if (holder != null) {
                    String filterCode = this.bean.getCode();
                    String type = adapter.filterType;
                    // Any exception thrown in this block is caught and not passed on.
                    try {
                        CommunityCreatorMainFragment communityCreatorMainFragment = holder.fragment;
                        Boolean resolveDestinationForward;
                        if (!TextUtils.isEmpty(type)) {
                            // resolveBackDestination gives a tri-state Boolean; the identity
                            // checks against TRUE and FALSE below let null fall through to no
                            // action.
                            resolveDestinationForward = communityCreatorMainFragment.resolveBackDestination();
                            int destination;
                            // Type strings map to destinations: creator 0, new 1, today 2,
                            // lut_detail 3, and anything else -1.
                            switch (type) {
                                case "community_new_lut":
                                    destination = 1;
                                    break;
                                case "community_today_lut":
                                    destination = 2;
                                    break;
                                case "lut_detail":
                                    destination = 3;
                                    break;
                                case "community_creator":
                                    destination = 0;
                                    break;
                                default:
                                    destination = -1;
                                    break;
                            }
                            // Destinations 0 to 2 open the download screen when the answer is
                            // TRUE. lut_detail navigates only when the answer is FALSE, and
                            // unknown types do nothing. For example, lut_detail with TRUE ends
                            // without action.
                            if (destination != 0 && destination != 1 && destination != 2) {
                                if (destination == 3 && Boolean.FALSE == resolveDestinationForward) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("code", filterCode);
                                    bundle.putString("type", type);
                                    androidx.navigation.NavOptions.Builder builder = new androidx.navigation.NavOptions.Builder();
                                    // Popping up to and including the same destination before
                                    // navigating replaces an existing copy on the back stack
                                    // instead of stacking another.
                                    builder.setPopUpTo(2131363265, true);
                                    androidx.navigation.NavOptions options = builder.build();
                                    NavHostFragment.findNavController(communityCreatorMainFragment).navigate(2131363265, bundle, options);
                                }
                                return;
                            } else if (Boolean.TRUE == resolveDestinationForward) {
                                Fragment parent = communityCreatorMainFragment.getParentFragment();
                                if (parent != null && (parent instanceof CommunityFragment2)) {
                                    ((CommunityFragment2) parent).openDownloadScreen(communityCreatorMainFragment, filterCode, type);
                                    return;
                                }
                                return;
                            }
                            return;
                        } else {
                            // With an empty or null type, TRUE opens the download screen, FALSE
                            // navigates with the code and type, and null does nothing.
                            resolveDestinationForward = communityCreatorMainFragment.resolveBackDestination();
                            if (Boolean.TRUE == resolveDestinationForward) {
                                Fragment parent = communityCreatorMainFragment.getParentFragment();
                                if (parent != null && (parent instanceof CommunityFragment2)) {
                                    ((CommunityFragment2) parent).openDownloadScreen(communityCreatorMainFragment, filterCode, type);
                                    return;
                                }
                                return;
                            } else if (Boolean.FALSE == resolveDestinationForward) {
                                Bundle bundle = new Bundle();
                                bundle.putString("code", filterCode);
                                bundle.putString("type", type);
                                androidx.navigation.NavOptions.Builder builder = new androidx.navigation.NavOptions.Builder();
                                builder.setPopUpTo(2131363265, true);
                                androidx.navigation.NavOptions options = builder.build();
                                NavHostFragment.findNavController(communityCreatorMainFragment).navigate(2131363265, bundle, options);
                                return;
                            } else {
                                return;
                            }
                        }
                    } catch (Exception exc) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                }
                return;
            }
        }
    }
}
