/* Stand-in for Adobe Experience Platform Mobile SDK (not served here): only what the app calls; sends nothing anywhere. */
package events;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's event hub: keeps the registered extensions and the dispatched events.
 */
public final class GalleryBatchManager {

    public static final GalleryBatchManager shared = new GalleryBatchManager();

    public final List<Class> extensions = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();

    public synchronized void registerExtension(Class extensionClass, AdobeCallback<Object> onRegistered) {
        extensions.add(extensionClass);
        onRegistered.call(null);
    }

    public synchronized void dispatch(Event event) {
        events.add(event);
    }
}
