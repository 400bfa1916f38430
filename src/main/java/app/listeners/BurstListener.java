package app.listeners;

/**
 * The holder that the burst screen's BurstMessageHandler is built with (BurstCallback, which holds
 * the screen); the handler casts it back to reach the screen.
 */
public interface BurstListener {
}
