/*
 * Records a kind into a MetricsState: the latest kind is always kept, and sawKindOne stays set
 * once kind 1 has been seen. The key and both positions are ignored.
 */
package app.core;

import app.player.PlaybackPosition;
import app.util.ListenerAction;

public final class FlagHandler implements ListenerAction {
    public final int kind;

    public FlagHandler(DecoderKey key, int kind, PlaybackPosition previous, PlaybackPosition current) {
        this.kind = kind;
    }

    @Override
    public final void applyTo(Object action) {
        MetricsState state = (MetricsState)action;
        state.getClass();
        if (this.kind == 1) {
            state.sawKindOne = true;
        }

        int newKind = this.kind;
        state.lastKind = newKind;
    }
}
