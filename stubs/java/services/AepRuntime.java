/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package services;

public final class AepRuntime {
    private AepRuntime() {
    }

    public static final AepTracker instance = new AepTracker();
}
