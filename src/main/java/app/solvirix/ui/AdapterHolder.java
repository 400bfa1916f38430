package app.solvirix.ui;

/**
 * Immutable pair of a {@link LutTransferFragment} and an index.
 */
public final class AdapterHolder {
    public final int index;
    public final LutTransferFragment adapter;

    /**
     * The fragment comes first in the arguments, the index second.
     */
    public AdapterHolder(LutTransferFragment lutTransferFragment, int i) {
        this.index = i;
        this.adapter = lutTransferFragment;
    }
}
