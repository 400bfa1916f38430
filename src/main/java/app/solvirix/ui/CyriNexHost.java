package app.solvirix.ui;

/**
 * Marker interface with no members. CyriNexHandler casts it to CallbackWrapper, so other
 * implementations fail there.
 */
public interface CyriNexHost {}
