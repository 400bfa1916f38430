/* Stand-in for a futures library internal (package-private in the served library): only the members that the app's grouped callback classes name. */
package futures;

import concurrent.ResolvableTask;

public final class AbstractTaskFuture {
    private AbstractTaskFuture() {
    }

    public static final Object NULL_VALUE = new Object();

    public static final class AtomicHelper {
        public boolean casValue(ResolvableTask task, Object expect, Object update) {
            synchronized (task) {
                if (task.value != expect) {
                    return false;
                }
                task.value = update;
                return true;
            }
        }
    }

    public static final AtomicHelper atomicHelper = new AtomicHelper();

    /** Wakes whoever waits for the task. */
    public static void complete(ResolvableTask task) {
        synchronized (task) {
            task.notifyAll();
        }
    }
}
