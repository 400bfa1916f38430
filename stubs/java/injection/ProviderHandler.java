/* Stand-in for the messaging service's component registry (not served here): only the members that the app's grouped callback classes name. */
package injection;

public interface ProviderHandler {
    void handle(ValueProvider provider);
}
