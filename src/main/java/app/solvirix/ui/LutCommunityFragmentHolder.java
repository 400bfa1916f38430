/*
 * Wraps one LutCommunityFragment, fixed at construction, for passing as one object.
 */
package app.solvirix.ui;

public final class LutCommunityFragmentHolder {
    public final LutCommunityFragment fragment;

    public LutCommunityFragmentHolder(LutCommunityFragment fragment) {
        this.fragment = fragment;
    }
}
