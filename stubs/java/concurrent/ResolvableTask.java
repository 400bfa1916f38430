/* Stand-in for a futures library internal (package-private in the served library): only the members that the app's grouped callback classes name. */
package concurrent;

/** A task whose value is set once. */
public class ResolvableTask {
    public volatile Object value;
    public volatile Throwable failure;
}
