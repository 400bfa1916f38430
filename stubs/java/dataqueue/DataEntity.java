/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package dataqueue;

import java.util.Date;

/** One queued entry of the SDK's data queue. */
public final class DataEntity {
    public final String uniqueIdentifier;
    public final Date timestamp;
    public final String data;

    public DataEntity(String uniqueIdentifier, Date timestamp, String data) {
        this.uniqueIdentifier = uniqueIdentifier;
        this.timestamp = timestamp;
        this.data = data;
    }
}
