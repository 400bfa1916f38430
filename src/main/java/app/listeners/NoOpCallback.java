package app.listeners;

import remote.EventHandler;
import remote.RemoteEvent;
import remote.RemoteRequest;
import remote.RemoteResult;

/**
 * Ignores the holder and all events. createResult always returns null, so callers get no result.
 */
public final class NoOpCallback implements EventHandler {
   public NoOpCallback(RemoteShootingHolder holder) {
   }

   public final void onEvent(RemoteEvent event) {
   }

   public final RemoteResult createResult(RemoteRequest request) {
      return null;
   }
}
