/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package encoding;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import encoders.EncodeException;

/** Writes an object as JSON text; here an object is written as its string form. */
public final class JsonWriterContext {
    public final Writer writer;
    public final Map<Class<?>, Object> objectEncoders;
    public final Map<Class<?>, Object> valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonWriterContext(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public void encode(Object value) throws IOException, EncodeException {
        if (value == null) {
            throw new EncodeException("Nothing to encode");
        }
        writer.write(org.json.JSONObject.quote(String.valueOf(value)));
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
