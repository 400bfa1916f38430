/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package identity;

import org.json.JSONObject;

public final class IdentityResponse {
    public final JSONObject json;

    public IdentityResponse(JSONObject json) {
        this.json = json;
    }
}
