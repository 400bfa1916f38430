/*
 * Forwards item actions from a CommunityFragment to its parent fragment, calling openLutList or
 * openLutTopList with the child fragment and the given strings. When there is no parent, or the
 * parent is not a CommunityFragment2, the action is dropped silently.
 */
package app.solvirix.ui;

import androidx.fragment.app.Fragment;

import app.gallery.ItemActionListener;

public final class FragmentCallbackAdapter implements ItemActionListener {
    public final CommunityFragment fragment;

    public FragmentCallbackAdapter(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(String param1, String param2) {
        CommunityFragment frag = this.fragment;
        Fragment parentFrag = frag.getParentFragment();
        if (parentFrag != null) {
            if (parentFrag instanceof CommunityFragment2) {
                CommunityFragment2 parent = (CommunityFragment2) parentFrag;
                // The child fragment is passed along with the strings so the parent knows which
                // tab raised the action.
                parent.openLutList(frag, param1, param2);
            }
        }
    }

    @Override
    public void onItemActionWithExtra(String param1, String param2, String param3) {
        CommunityFragment frag = this.fragment;
        Fragment parentFrag = frag.getParentFragment();
        if (parentFrag != null) {
            if (parentFrag instanceof CommunityFragment2) {
                CommunityFragment2 parent = (CommunityFragment2) parentFrag;
                // This is the three-string variant, routed to openLutTopList instead of
                // openLutList.
                parent.openLutTopList(frag, param1, param2, param3);
            }
        }
    }
}
