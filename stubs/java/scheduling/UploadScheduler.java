/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package scheduling;

import transport.TransportTarget;

/** Keeps events in the store and has the work scheduler send them. */
public final class UploadScheduler {
    public interface WorkScheduler {
        void schedule(TransportTarget target, int attempt);
    }

    public final Object eventStore;
    public final WorkScheduler workScheduler;

    public UploadScheduler(Object eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
