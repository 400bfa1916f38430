/*
 * Keeps an integer type chosen at construction and, when applied to a receiver, casts it to
 * MetricsState and calls getClass on it. Every branch does the same, so each applyTo call only
 * checks that the receiver is a non-null MetricsState. applyState casts its listener the same way
 * and never reads the player state. The only state is the final type field, so one instance can be
 * applied to any number of receivers.
 */
package app.core;

import app.engine.PlayerFault;
import app.player.ExoPlayerState;
import app.util.ListenerAction;
import app.util.StateAction;

/**
 * Implements both ListenerAction and StateAction, so one object can be passed wherever either
 * callback type is expected.
 */
public final class ActionHandler implements ListenerAction, StateAction {
    /**
     * Selects the applyTo branch. It is set once by a constructor and never changed. Values 0 to
     * 28 each have a case except 10, which goes to default like any other unlisted value.
     */
    public final int type;

    /**
     * Stores the index as the type without checking it. Any int is accepted because unmatched
     * values reach the default branch, which has the same effect as the listed cases.
     */
    public ActionHandler(int receiverIndex) {
        this.type = receiverIndex;
    }

    /**
     * Fixes the type at 19. Neither the key nor the fault is stored, so they have no effect on
     * later calls.
     */
    public ActionHandler(DecoderKey key, PlayerFault fault) {
        this.type = 19;
    }

    @Override
    public void applyTo(Object action) {
        // Each branch casts to MetricsState, so a receiver of another class throws
        // ClassCastException. The following getClass call throws NullPointerException when the
        // receiver is null.
        switch (this.type) {
            // Cases 0 to 9 behave identically; only the type value that reaches them differs.
            case 0: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 1: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 2: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 3: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 4: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 5: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 6: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 7: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 8: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 9: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            // Type 10 has no case of its own and is handled by default, with the same result.
            case 11: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 12: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 13: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 14: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 15: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 16: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 17: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 18: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 19: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 20: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 21: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 22: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 23: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 24: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 25: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 26: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 27: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            case 28: {
                MetricsState state = (MetricsState) action;
                state.getClass();
                break;
            }
            // Reached by type 10, negative types and types above 28. It performs the same cast and
            // null check as the listed cases.
            default: {
                MetricsState state = (MetricsState) action;
                state.getClass();
            }
        }
    }

    @Override
    public void applyState(Object listener, ExoPlayerState playerState) {
        // Only the cast is applied here and getClass is not called. A null listener therefore
        // passes without error, while a non-null listener of another class throws
        // ClassCastException. playerState is ignored.
        MetricsState state = (MetricsState)listener;
    }
}
