/* Stand-in for the messaging service's component registry (not served here): only the members that the app's grouped callback classes name. */
package app.components;

public interface FactoryEntry {
    Object create(ScanUtils container);
}
