/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package checklist;

/** Marker of the listeners a check list hands its items to. */
public interface CheckListener {
}
