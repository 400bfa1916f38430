/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package accelerometer;

import app.core.EventCollector;

/** Holds the player whose event collector is told of period changes. */
public final class PlayerHolder {
    public static final class HeldPlayer {
        public EventCollector eventCollector;
    }

    public final HeldPlayer player = new HeldPlayer();
}
