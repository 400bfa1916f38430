/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package encoding;

public final class PayloadEncoding {
    public final String name;

    private PayloadEncoding(String name) {
        this.name = name;
    }

    public static PayloadEncoding of(String name) {
        return new PayloadEncoding(name);
    }
}
