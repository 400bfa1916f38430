/*
 * Callback that ObservableValue invokes on the main thread with the stored value.
 */
package app.camera;

public interface ValueListener {
    void onChanged(Object value);
}
