/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package accelerometer;

import app.core.MediaListener;

/** Holds the parent whose listener receives media source events. */
public final class SensorHolder {
    public static final class Parent {
        public MediaListener listener;
    }

    public final Parent parent = new Parent();
}
