/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package scheduling;

/** Schedules the upload of every transport context that still has events. */
public final class WorkInitializer {
    public final Object store;
    public final UploadScheduler.WorkScheduler scheduler;

    public WorkInitializer(Object store, UploadScheduler.WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
