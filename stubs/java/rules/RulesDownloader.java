/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package rules;

import helpers.StreamUtils;

import java.io.InputStream;
import java.util.Map;

/** Downloads rules for one source name. */
public class RulesDownloader {
    public final String name;

    public RulesDownloader(String name) {
        this.name = name;
    }

    public RulesLoadResult processContent(String key, InputStream stream, Map<String, String> metadata) {
        String data = StreamUtils.readAsString(stream);
        return new RulesLoadResult(data, data == null ? RulesLoadStatus.NO_DATA : RulesLoadStatus.SUCCESS);
    }
}
