/*
 * Wraps one fixed string as a Glide lazy header, so building it just returns the string.
 */
package model;

import com.bumptech.glide.load.model.LazyHeaderFactory;

/** One fixed header value, for RequestHeaders. */
public final class HeaderValue implements LazyHeaderFactory {
    private final String value;

    public HeaderValue(String value) {
        this.value = value;
    }

    @Override
    public String buildHeader() {
        return value;
    }

    /**
     * Compared and hashed by the string, which therefore must not be null.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof HeaderValue && value.equals(((HeaderValue) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
