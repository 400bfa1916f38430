/*
 * Keeps a final reference to a CommunityFragment and nothing else.
 */
package app.solvirix.ui;

public final class FragmentHolder {
    public final CommunityFragment fragment;

    public FragmentHolder(CommunityFragment fragment) {
        this.fragment = fragment;
    }
}
