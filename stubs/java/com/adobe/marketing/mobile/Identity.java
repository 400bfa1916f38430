/* Stand-in for Adobe Experience Platform Mobile SDK (not served here): only what the app calls; sends nothing anywhere. */
package com.adobe.marketing.mobile;

import java.util.UUID;

public final class Identity {

    private static String ecid;

    private Identity() {
    }

    /** Gives the Experience Cloud ID, made once on this device. */
    public static synchronized void a(AdobeCallback<String> callback) {
        if (ecid == null) {
            ecid = UUID.randomUUID().toString().replace("-", "");
        }
        callback.call(ecid);
    }
}
