/*
 * Carries a list and acts on it according to the constructor used. Type 0 only checks that the
 * receiver is a non-null MetricsState, and type 1 forwards the list to a PlayerListener, so the
 * receiver's class must match the constructor.
 */
package app.core;

import java.util.List;

import player.PlayerListener;
import app.util.ListenerAction;

public final class ListHandler implements ListenerAction {
    public final int type;
    public final List items;

    public ListHandler(DecoderKey key, List items) {
        this.type = 0;
        this.items = items;
    }

    public ListHandler(List items) {
        this.type = 1;
        this.items = items;
    }

    @Override
    public final void applyTo(Object action) {
        switch (this.type) {
            case 0:
                MetricsState state = (MetricsState)action;
                state.getClass();
                break;
            default:
                ((PlayerListener)action).onListUpdated(this.items);
        }
    }
}
