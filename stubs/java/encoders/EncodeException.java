/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package encoders;

public class EncodeException extends Exception {
    public EncodeException(String message) {
        super(message);
    }
}
