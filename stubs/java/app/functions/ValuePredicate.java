/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.functions;

public interface ValuePredicate {
    boolean test(Object candidate);
}
