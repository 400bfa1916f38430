/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package aepservices;

public final class ServiceRegistry {
    private ServiceRegistry() {
    }

    public static ServiceProvider provider;
}
