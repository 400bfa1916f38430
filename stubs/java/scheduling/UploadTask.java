/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package scheduling;

/** An upload of the events in the store. */
public final class UploadTask {
    public final Object eventStore;

    public UploadTask(Object eventStore) {
        this.eventStore = eventStore;
    }
}
