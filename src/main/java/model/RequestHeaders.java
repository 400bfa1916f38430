/*
 * Flattens a map of names to HeaderValue lists into the name-to-string map Glide sends, rebuilding
 * the strings on each call.
 */
package model;

import com.bumptech.glide.load.model.Headers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Glide request headers built from a HeadersBuilder map; several values of one name are joined with commas. */
public final class RequestHeaders implements Headers {
    private final Map<String, List<HeaderValue>> headers;

    public RequestHeaders(Map<String, List<HeaderValue>> headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<HeaderValue>> entry : headers.entrySet()) {
            StringBuilder value = new StringBuilder();
            for (HeaderValue header : entry.getValue()) {
                // A comma goes only between values: "a" and "b" give "a,b", one value stands
                // alone, and an empty list gives "".
                if (value.length() > 0) {
                    value.append(',');
                }
                value.append(header.buildHeader());
            }
            result.put(entry.getKey(), value.toString());
        }
        return result;
    }

    /**
     * Equality and hash follow the source map, so equal names with equal value lists make equal
     * headers.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RequestHeaders && headers.equals(((RequestHeaders) o).headers);
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }
}
