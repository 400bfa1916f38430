/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package monitor;

/** Whether a message is on screen now; only one is shown at a time. */
public final class AepDisplayState {
    public boolean displayed;
}
