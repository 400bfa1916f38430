/*
 * Holds a reference to one CommunityListFragment and has no behaviour of its own.
 */
package app.solvirix.ui;

public final class LutHolder {
    public final CommunityListFragment owner;

    public LutHolder(CommunityListFragment communityListFragment) {
        this.owner = communityListFragment;
    }
}
