/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package identity;

import com.adobe.marketing.mobile.Event;

import org.json.JSONObject;

/** Sends identity hits and hands each response to the extension. */
public final class IdentityHitProcessor {
    public interface ResponseHandler {
        void j(IdentityResponse response, Event event);
    }

    public final ResponseHandler extension;

    public IdentityHitProcessor(ResponseHandler extension) {
        this.extension = extension;
    }

    public static IdentityResponse parseResponse(JSONObject json) {
        return new IdentityResponse(json);
    }
}
