/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package app.scheduling;

import java.util.logging.Logger;

import app.holder.ExecutorHolder;
import app.transport.TransportRegistry;

/** Schedules encoded events on the transport registered for their backend. */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("DefaultScheduler");

    public final TransportRegistry registry;
    public final ExecutorHolder executorHolder;

    public EventScheduler(TransportRegistry registry, ExecutorHolder executorHolder) {
        this.registry = registry;
        this.executorHolder = executorHolder;
    }
}
