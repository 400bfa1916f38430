/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    /** The value stored for a priority. */
    public static int toValue(int priority) {
        return priority;
    }
}
