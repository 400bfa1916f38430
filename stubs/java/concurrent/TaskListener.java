/* Stand-in for a futures library internal (package-private in the served library): only the members that the app's grouped callback classes name. */
package concurrent;

/** Resolves its task with the result of the work it was handed. */
public final class TaskListener {
    public final ResolvableTask task;

    public TaskListener(ResolvableTask task) {
        this.task = task;
    }

    public void setException(Exception exception) {
        synchronized (task) {
            if (task.value == null && task.failure == null) {
                task.failure = exception;
            }
        }
    }
}
