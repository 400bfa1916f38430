/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package aepservices;

import java.io.File;

public final class ServiceProvider {
    public interface DeviceInfoService {
        File getApplicationCacheDir();
    }

    public DeviceInfoService deviceInfoService;
}
