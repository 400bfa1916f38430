/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.core;

import app.player.TrackFormat;

/** A video format waiting to be reported, with its selection detail and origin. */
public final class ServiceBinder {
    public final TrackFormat format;
    public final int detail;
    public final String origin;

    public ServiceBinder(TrackFormat format, int detail, String origin) {
        this.format = format;
        this.detail = detail;
        this.origin = origin;
    }
}
