/*
 * Marker type with no methods; RemoteMessageHandler casts instances of it to
 * ShutterRemoteCallback.
 */
package app.solvirix.ui;

public interface ShutterErrorListener {
}
