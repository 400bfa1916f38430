package app.solvirix.ui;

/**
 * Holds a reference to the community LUT fragment.
 */
public final class ControllerHolder {
    /**
     * Only keeps the fragment reference.
     */
    public final LutCommunityFragment owner;

    public ControllerHolder(LutCommunityFragment owner) {
        this.owner = owner;
    }
}
