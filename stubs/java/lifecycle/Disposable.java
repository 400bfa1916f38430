/* Stand-in for the coroutine-to-Rx bridge's internals (not served here): only the members that the app's grouped callback classes name. */
package lifecycle;

public interface Disposable {
    void dispose();
}
