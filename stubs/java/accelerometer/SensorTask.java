/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package accelerometer;

/** A queue update handed to the collector. */
public final class SensorTask {
    public final Object collector;

    public SensorTask(Object collector) {
        this.collector = collector;
    }
}
