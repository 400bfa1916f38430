/* Stand-in for Adobe Experience Platform Mobile SDK (not served here): only what the app calls; sends nothing anywhere. */
package com.adobe.marketing.mobile;

import java.util.Map;

/**
 * Unlike the SDK's Event, this one carries no unique identifier or timestamp, and its parts are
 * public fields rather than getters.
 */
public final class Event {

    public final String name;
    public final String type;
    public final String source;
    public final Map<String, Object> data;

    Event(String name, String type, String source, Map<String, Object> data) {
        this.name = name;
        this.type = type;
        this.source = source;
        this.data = data;
    }

    public static final class Builder {
        private final String name;
        private final String type;
        private final String source;
        private Map<String, Object> data;

        public Builder(String name, String type, String source) {
            this.name = name;
            this.type = type;
            this.source = source;
        }

        public Builder setEventData(Map data) {
            this.data = data;
            return this;
        }

        public Event build() {
            return new Event(name, type, source, data);
        }
    }
}
