/* Stand-in for an AndroidX class of a later release than the one on the class path: only the members that the app's grouped callback classes name. */
package strictmode;

/** A fragment strict-mode violation. */
public class PolicyViolation extends RuntimeException {
    public PolicyViolation(String message) {
        super(message);
    }
}
