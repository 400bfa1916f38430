/* Stand-in for Adobe Experience Platform Mobile SDK (not served here): only what the app calls; sends nothing anywhere. */
package com.adobe.marketing.mobile.identity;

public final class IdentityExtension {
}
