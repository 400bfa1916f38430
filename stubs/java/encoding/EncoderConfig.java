/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package encoding;

import java.util.HashMap;
import java.util.Map;

/** The encoders a data encoder uses by type. */
public final class EncoderConfig {
    public final Map<Class<?>, Object> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
