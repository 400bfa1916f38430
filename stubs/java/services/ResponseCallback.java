/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package services;

public interface ResponseCallback {
    void onNetworkResponse(HttpConnection connection);
}
