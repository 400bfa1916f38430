/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package identity;

import com.adobe.marketing.mobile.Event;

public final class IdentityHit {
    public final Event event;

    public IdentityHit(Event event) {
        this.event = event;
    }
}
