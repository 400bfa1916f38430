/* Stand-in for the messaging service's component registry (not served here): only the members that the app's grouped callback classes name. */
package app.registry;

import app.components.FactoryEntry;
import app.components.ScanUtils;

public final class Registrar {
    private Registrar() {
    }

    public static Object create(FactoryEntry entry, ScanUtils container) {
        return entry.create(container);
    }
}
