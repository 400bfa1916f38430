/*
 * Passes item actions from a CommunityFragment up to its parent fragment, with the child fragment
 * as the first argument. A plain action opens a LUT list through CommunityFragment2, and an action
 * with an extra opens a LUT top list.
 */
package app.solvirix.ui;

import androidx.fragment.app.Fragment;

import app.gallery.ItemActionListener;

public final class FragmentCallbackForwarder implements ItemActionListener {
    public final CommunityFragment fragment;  // 1. 외부 객체

    // 생성자 파라미터 1개
    public FragmentCallbackForwarder(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemAction(String action, String value) {
        Fragment parent = fragment.getParentFragment();
        // If the parent is missing or is not a CommunityFragment2, the action is silently dropped.
        if (parent != null && parent instanceof CommunityFragment2) {
            CommunityFragment2 parentFragment = (CommunityFragment2) parent;
            parentFragment.openLutList(fragment, action, value);
        }
    }

    @Override
    public final void onItemActionWithExtra(String action, String value, String extra) {
        Fragment parent = fragment.getParentFragment();
        if (parent != null && parent instanceof CommunityFragment2) {
            CommunityFragment2 parentFragment = (CommunityFragment2) parent;
            parentFragment.openLutTopList(fragment, action, value, extra);
        }
    }
}
