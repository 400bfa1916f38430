/*
 * Click handler for a community list fragment, with kind selecting one of four actions. Kind 0
 * clears the view model's items and pops back, but only under a CommunityFragment2 parent. Kind 1
 * builds a fresh ThumbnailDialog dropdown, shifts its content below the footer and anchors it to
 * the clicked view. Kind 2 reloads the list when the network is available. Any other kind hides
 * the top bar first, then does the same reload.
 */
package app.solvirix.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.zennolor.jp.lumixlab.widget.ThumbnailDialog;

import app.binding.ButtonRecyclerBinding;
import app.binding.CropPanelBinding;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final CommunityListFragment fragment;

    public FragmentClickListener(CommunityListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                CommunityListFragment fragment = this.fragment;
                Fragment parentFragment = fragment.getParentFragment();
                // With no parent, or a parent of another type, the click does nothing and the
                // items stay intact.
                if (parentFragment != null && parentFragment instanceof CommunityFragment2) {
                    fragment.communityViewModel.items = null;

                    ((CommunityFragment2) parentFragment).popBackStack();
                }
                return;
            }
            case 1: {
                CommunityListFragment fragment = this.fragment;
                fragment.loadingView = new ThumbnailDialog(fragment.context);
                // The footer's bottom edge, in pixels relative to its parent, becomes the top
                // margin of both the list and the mask view, so the popup content starts below the
                // footer.
                int toolbarLayout = ((CropPanelBinding) fragment.binding).footerSection.root.getBottom();
                ButtonRecyclerBinding panel = (ButtonRecyclerBinding) fragment.loadingView.binding;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panel.wsvItem.getLayoutParams();
                params.topMargin = toolbarLayout;
                panel.wsvItem.setLayoutParams(params);
                View maskView = panel.iconImage;
                params = (RelativeLayout.LayoutParams) maskView.getLayoutParams();
                params.topMargin = toolbarLayout;
                maskView.setLayoutParams(params);
                // Each click builds a new dialog that replaces loadingView. The check listener is
                // attached only after the dialog is shown.
                fragment.loadingView.adapter.setItems(fragment.popupItems);

                fragment.loadingView.showAsDropDown(v);
                fragment.loadingView.setAnimationStyle(2132083841);
                fragment.loadingView.actionCallback = new PopupCheckListener(fragment);
                return;
            }
            case 2: {
                CommunityListFragment fragment = this.fragment;
                if (fragment.isNetworkAvailable()) {
                    fragment.showCommunityList();
                    fragment.requestCommunityPosts();
                }
                return;
            }
            default: {
                CommunityListFragment fragment = this.fragment;
                ((CropPanelBinding) fragment.binding).topBar.setVisibility(View.GONE);
                if (fragment.isNetworkAvailable()) {
                    fragment.showCommunityList();
                    fragment.requestCommunityPosts();
                }
            }
        }
    }
}
